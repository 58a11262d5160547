/*
 * Stand-in for the Honeywell AIDC scanner SDK (com.honeywell.aidc), a device library that cannot be
 * had here.
 */
package com.honeywell.aidc;

/** The scan engine cannot be reached. */
public class ScannerUnavailableException extends Exception {
}
