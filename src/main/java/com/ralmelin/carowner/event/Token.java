/*
 * Holds one private string value, which is set only by the constructor.
 */
package com.ralmelin.carowner.event;

public class Token {
    private String value;

    public Token(String value){
        this.value = value;
    }
}
