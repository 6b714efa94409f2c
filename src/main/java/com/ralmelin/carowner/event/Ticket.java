/*
 * Holds one private string value, which is set only by the constructor.
 */
package com.ralmelin.carowner.event;

public class Ticket {
    private String value;

    public Ticket(String value){
        this.value = value;
    }
}
