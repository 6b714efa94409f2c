/*
 * Holds one mutable title string, with a getter and a setter.
 */
package com.ralmelin.carowner.event;

public class Title {
    private String title;

    public Title(String title){
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
