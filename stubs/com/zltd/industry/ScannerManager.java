/*
 * Stand-in for the zltd industrial scanner SDK (com.zltd.industry.ScannerManager), a device
 * library that cannot be had here. It keeps the enabled flag and the listeners the callers set;
 * with no scan engine here, no status or result ever reaches them.
 */
package com.zltd.industry;

import java.util.ArrayList;
import java.util.List;

public class ScannerManager {

	/** Method names as the SDK spells them. */
	public interface IScannerStatusListener {
		void onScannerStatusChanage(int status);

		void onScannerResultChanage(byte[] result);
	}

	private static ScannerManager instance;
	private final List<IScannerStatusListener> listeners = new ArrayList<IScannerStatusListener>();
	private boolean enabled;

	public static synchronized ScannerManager getInstance() {
		if (instance == null)
			instance = new ScannerManager();
		return instance;
	}

	public void scannerEnable(boolean enable) {
		enabled = enable;
	}

	public void addScannerStatusListener(IScannerStatusListener listener) {
		if (!listeners.contains(listener))
			listeners.add(listener);
	}

	public void removeScannerStatusListener(IScannerStatusListener listener) {
		listeners.remove(listener);
	}
}
