/*
 * Pairs an int index with a File. The one-argument constructor leaves file null, so getFile
 * returns null until setFile is called.
 */
package com.ralmelin.carowner.event;

import java.io.File;

public class FileTask {
    private int index ;
    private File file;

    public FileTask(int index){
        this.index = index;
    }

    public FileTask(int index, File file){
        this.index = index;
        this.file = file;
    }

    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
