/*
 * Stand-in for the Honeywell AIDC scanner SDK (com.honeywell.aidc), a device library that cannot be
 * had here.
 */
package com.honeywell.aidc;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps the listeners, properties and claim the callers set. With no scan engine here, no read or
 * trigger event ever comes from it.
 */
public class BarcodeReader {

	public interface BarcodeListener {
		void onBarcodeEvent(BarcodeReadEvent event);

		void onFailureEvent(BarcodeFailureEvent event);
	}

	public interface TriggerListener {
		void onTriggerEvent(TriggerStateChangeEvent event);
	}

	private final List<BarcodeListener> barcodeListeners = new ArrayList<BarcodeListener>();
	private final List<TriggerListener> triggerListeners = new ArrayList<TriggerListener>();
	private final Map<String, String> properties = new HashMap<String, String>();
	private boolean claimed, aiming, lit, decoding;

	public void addBarcodeListener(BarcodeListener listener) {
		barcodeListeners.add(listener);
	}

	public void removeBarcodeListener(BarcodeListener listener) {
		barcodeListeners.remove(listener);
	}

	public void addTriggerListener(TriggerListener listener) {
		triggerListeners.add(listener);
	}

	public void removeTriggerListener(TriggerListener listener) {
		triggerListeners.remove(listener);
	}

	/**
	 * Stores any name and value without checking, unlike the Honeywell SDK, which throws
	 * UnsupportedPropertyException for an unsupported property.
	 */
	public void setProperty(String name, String value) throws UnsupportedPropertyException {
		properties.put(name, value);
	}

	/**
	 * Always succeeds here, unlike the SDK, which throws when the scanner is unavailable.
	 */
	public void claim() throws ScannerUnavailableException {
		claimed = true;
	}

	public void release() {
		claimed = aiming = lit = decoding = false;
	}

	private void checkClaimed() throws ScannerNotClaimedException {
		if (!claimed)
			throw new ScannerNotClaimedException();
	}

	public void aim(boolean on) throws ScannerNotClaimedException, ScannerUnavailableException {
		checkClaimed();
		aiming = on;
	}

	public void light(boolean on) throws ScannerNotClaimedException, ScannerUnavailableException {
		checkClaimed();
		lit = on;
	}

	public void decode(boolean on) throws ScannerNotClaimedException, ScannerUnavailableException {
		checkClaimed();
		decoding = on;
	}
}
