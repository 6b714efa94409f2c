/*
 * Holds two mutable strings. The one-argument constructor leaves second null, so getSecond returns
 * null until setSecond is called.
 */
package com.ralmelin.carowner.event;

public class TwoStrings {
    private String first;
    private String second;

    public TwoStrings(String first){
        this.first = first;
    }

    public TwoStrings(String first, String second){
        this.first = first;
        this.second = second;
    }

    public String getSecond() {
        return second;
    }

    public void setSecond(String second) {
        this.second = second;
    }

    public String getFirst() {
        return first;
    }

    public void setFirst(String first) {
        this.first = first;
    }
}
