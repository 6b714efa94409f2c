/*
 * Four public fields, null or zero until assigned: name, count, code, description.
 */
package com.ralmelin.carowner.event;

public class Quad {
    public String name;
    public int count;
    public String code;
    public String description;
}
