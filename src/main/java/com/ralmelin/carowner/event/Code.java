/*
 * Holds one private string value, which is set only by the constructor.
 */
package com.ralmelin.carowner.event;

public class Code {
    private String value;

    public Code(String value){
        this.value = value;
    }
}
