/*
 * Declares an empty class with no fields, constructors or methods.
 */
package com.ralmelin.carowner.event;

public class Filler {
}
