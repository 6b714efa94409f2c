/*
 * Holds three strings, with a getter and setter for each. The fields are public, so callers can
 * also read and change them directly without the accessors.
 */
package com.ralmelin.carowner.event;

public class ThreeFields {
    public String first;
    public String second;
    public String third;

    public String getFirst() {
        return first;
    }

    public void setFirst(String first) {
        this.first = first;
    }

    public String getSecond() {
        return second;
    }

    public void setSecond(String second) {
        this.second = second;
    }

    public String getThird() {
        return third;
    }

    public void setThird(String third) {
        this.third = third;
    }

    /**
     * The only constructor takes all three values, so there is no no-argument form.
     */
    public ThreeFields(String first, String second, String third){
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
