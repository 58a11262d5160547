/*
 * Stand-in for the handheld's scanner SDK class com.android.scanner.impl.ReaderManager, a device
 * library that cannot be had here. It keeps the settings the callers set; with no scan engine here,
 * it never decodes anything.
 */
package com.android.scanner.impl;

public class ReaderManager {

	private static ReaderManager instance;
	private boolean active, enableScankey, decoding;
	private int outPutMode, endCharMode;

	public static synchronized ReaderManager getInstance() {
		if (instance == null)
			instance = new ReaderManager();
		return instance;
	}

	public boolean GetActive() {
		return active;
	}

	public void SetActive(boolean active) {
		this.active = active;
	}

	public boolean isEnableScankey() {
		return enableScankey;
	}

	public void setEnableScankey(boolean enable) {
		enableScankey = enable;
	}

	public int getOutPutMode() {
		return outPutMode;
	}

	public void setOutPutMode(int mode) {
		outPutMode = mode;
	}

	public void setEndCharMode(int mode) {
		endCharMode = mode;
	}

	public void stopScanAndDecode() {
		decoding = false;
	}

	/** Gives the reader up; the next getInstance makes a new one. */
	public void Release() {
		synchronized (ReaderManager.class) {
			if (instance == this)
				instance = null;
		}
	}
}
