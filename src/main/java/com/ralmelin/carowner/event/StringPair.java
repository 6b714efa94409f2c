/*
 * Two public string fields, both null until a caller assigns them.
 */
package com.ralmelin.carowner.event;

public class StringPair {
    public String first;
    public String second;
}
