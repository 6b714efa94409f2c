/*
 * Holds one mutable int value, with a getter and a setter.
 */
package com.ralmelin.carowner.event;

public class IntValue {
    private int value;

    public IntValue(int value){
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
