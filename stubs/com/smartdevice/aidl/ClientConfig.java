/*
 * Stand-in for the client settings of the smartdevice (zkc) PDA SDK, a device library that cannot
 * be had here.
 */
package com.smartdevice.aidl;

public class ClientConfig {

	/** No scanner settings are stored on this host, so each option reads as off. */
	public static boolean getBoolean(String key) {
		return false;
	}
}
