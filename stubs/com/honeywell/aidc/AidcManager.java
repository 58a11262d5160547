/*
 * Stand-in for the Honeywell AIDC scanner SDK (com.honeywell.aidc), a device library that cannot be
 * had here.
 */
package com.honeywell.aidc;

import android.content.Context;

public class AidcManager {

	public interface CreatedCallback {
		void onCreated(AidcManager manager);
	}

	/** Hands the new manager to the callback once it is ready, here at once. */
	public static void create(Context context, CreatedCallback callback) {
		callback.onCreated(new AidcManager());
	}

	public BarcodeReader createBarcodeReader() {
		return new BarcodeReader();
	}
}
