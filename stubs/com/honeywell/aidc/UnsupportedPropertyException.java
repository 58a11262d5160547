/*
 * Stand-in for the Honeywell AIDC scanner SDK (com.honeywell.aidc), a device library that cannot be
 * had here.
 */
package com.honeywell.aidc;

/** The reader has no such property. */
public class UnsupportedPropertyException extends Exception {
}
