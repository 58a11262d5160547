/*
 * Stand-in for the scan result callback of the smartdevice (zkc) PDA SDK, an AIDL interface of a
 * device service that cannot be had here.
 */
package com.smartdevice.aidl;

import android.os.RemoteException;

public interface ICallBack {

	/** size bytes of buffer hold one scan result. */
	void onReturnValue(byte[] buffer, int size) throws RemoteException;

	/** What a caller subclasses to receive results. */
	abstract class Stub implements ICallBack {
	}
}
