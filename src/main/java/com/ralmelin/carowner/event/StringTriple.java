/*
 * Three public string fields, all null until a caller assigns them.
 */
package com.ralmelin.carowner.event;

public class StringTriple {
    public String first;
    public String second;
    public String third;
}
