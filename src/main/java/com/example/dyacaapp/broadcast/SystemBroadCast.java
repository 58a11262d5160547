/*
 * Action name and extra key for barcode scanner broadcasts, matched against an intent's action and
 * extras.
 */
package com.example.dyacaapp.broadcast;

public class SystemBroadCast {

	// Barcode Scan
	public static final String SCN_CUST_ACTION_SCODE = "com.android.server.scannerservice.broadcast";
	public static final String SCN_CUST_EX_SCODE = "scannerdata";

}
