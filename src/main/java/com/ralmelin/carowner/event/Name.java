/*
 * Holds one public name string set by the constructor.
 */
package com.ralmelin.carowner.event;

public class Name {
    public String name;

    public Name(String name){
        this.name = name;
    }
}
