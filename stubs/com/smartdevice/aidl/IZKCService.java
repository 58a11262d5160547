/*
 * Stand-in for the scanner service interface of the smartdevice (zkc) PDA SDK, an AIDL interface
 * of a device service that cannot be had here.
 */
package com.smartdevice.aidl;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IZKCService {

	String DESCRIPTOR = "com.smartdevice.aidl.IZKCService";

	int getDeviceModel() throws RemoteException;

	void setModuleFlag(int flag) throws RemoteException;

	void openScan(boolean open) throws RemoteException;

	void dataAppendEnter(boolean append) throws RemoteException;

	void appendRingTone(boolean append) throws RemoteException;

	void continueScan(boolean continuous) throws RemoteException;

	void scanRepeatHint(boolean hint) throws RemoteException;

	void openBackLight(int value) throws RemoteException;

	void registerCallBack(String tag, ICallBack callBack) throws RemoteException;

	void unregisterCallBack(String tag, ICallBack callBack) throws RemoteException;

	void scan() throws RemoteException;

	abstract class Stub {
		/** The service's interface when the binder holds it in this process, else null. */
		public static IZKCService asInterface(IBinder binder) {
			if (binder == null)
				return null;
			IInterface local = binder.queryLocalInterface(DESCRIPTOR);
			return local instanceof IZKCService ? (IZKCService) local : null;
		}
	}
}
