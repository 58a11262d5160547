/*
 * Stand-in for the Honeywell AIDC scanner SDK (com.honeywell.aidc), a device library that cannot be
 * had here.
 */
package com.honeywell.aidc;

/** The reader was used before claim(). */
public class ScannerNotClaimedException extends Exception {
}
