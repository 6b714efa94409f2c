/*
 * Holds a public int index and string label, both set together.
 */
package com.ralmelin.carowner.event;

public class IdLabel {

    public int index;
    public String label;

    public IdLabel(int index, String label){
        this.index = index;
        this.label = label;
    }

}
