/*
 * Stand-in for the Newland scanner SDK class com.nlscan.android.scan.ScanSettings, a device library
 * that cannot be had here.
 */
package com.nlscan.android.scan;

public class ScanSettings {

	public static class Global {
		/** Output mode in which results are sent as broadcasts. */
		public static final int VALUE_OUT_PUT_MODE_BROADCAST = 1;
	}
}
