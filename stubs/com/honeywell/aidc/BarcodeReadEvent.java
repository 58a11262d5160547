/*
 * Stand-in for the Honeywell AIDC scanner SDK (com.honeywell.aidc), a device library that cannot be
 * had here.
 */
package com.honeywell.aidc;

public class BarcodeReadEvent {

	private final String barcodeData;

	public BarcodeReadEvent(String barcodeData) {
		this.barcodeData = barcodeData;
	}

	public String getBarcodeData() {
		return barcodeData;
	}
}
