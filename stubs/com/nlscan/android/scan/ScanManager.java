/*
 * Stand-in for the Newland scanner SDK class com.nlscan.android.scan.ScanManager, a device library
 * that cannot be had here. It keeps the output mode the callers set.
 */
package com.nlscan.android.scan;

public class ScanManager {

	private static ScanManager instance;
	private int outputMode;

	public static synchronized ScanManager getInstance() {
		if (instance == null)
			instance = new ScanManager();
		return instance;
	}

	/** Name as the SDK spells it. */
	public void setOutpuMode(int mode) {
		outputMode = mode;
	}
}
