/*
 * Pairs an int count with an enabled flag. Both are set by the constructor, whose enable parameter
 * fills enabled, and both can be changed through setters.
 */
package com.ralmelin.carowner.event;

public class CountFlag {
    private int count;
    private boolean enabled;

    public CountFlag(int count, boolean enable){
        this.count = count;
        this.enabled = enable;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
