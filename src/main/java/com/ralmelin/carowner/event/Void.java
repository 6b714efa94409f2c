/*
 * Declares an empty class. Within this package, its simple name Void shadows java.lang.Void.
 */
package com.ralmelin.carowner.event;

public class Void {
}
