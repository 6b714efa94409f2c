/*
 * Holds one mutable int count, set at construction or through setCount.
 */
package com.ralmelin.carowner.event;

public class Counter {
    private int count;

    public Counter(int count){
        this.count = count;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
