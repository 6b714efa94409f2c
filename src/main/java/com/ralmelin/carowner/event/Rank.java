/*
 * Holds one public int rank set by the constructor.
 */
package com.ralmelin.carowner.event;

public class Rank {
    public int rank;

    public Rank(int rank){
        this.rank = rank;
    }
}
