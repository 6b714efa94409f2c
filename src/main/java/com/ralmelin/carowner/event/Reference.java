/*
 * Holds one private string value, which is set only by the constructor.
 */
package com.ralmelin.carowner.event;

public class Reference {
    private String value;

    public Reference(String value){
        this.value = value;
    }
}
