/*
 * Scanner relay started by MainActivity on the CRUISE / PDT-90F devices. Their built-in scanner
 * service broadcasts each result as com.android.server.scannerservice.broadcast with the text in
 * the "scannerdata" extra; this service passes every result on as
 * seuic.android.scanner.scannertestreciever with the text in the "barcode" extra, which the
 * screens' ScanReceivers listen for.
 */
package com.app.sercice;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

public class ScannerService extends Service {

	/** 系统扫描服务的结果广播 */
	private static final String SCANNER_ACTION = "com.android.server.scannerservice.broadcast";
	/** 各界面 ScanReceiver 监听的广播 */
	private static final String BARCODE_ACTION = "seuic.android.scanner.scannertestreciever";

	private final BroadcastReceiver scanReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String barcode = intent.getStringExtra("scannerdata");
			if (barcode != null && barcode.length() > 0) {
				Intent out = new Intent(BARCODE_ACTION);
				out.putExtra("barcode", barcode.replace("\r\n", ""));
				sendBroadcast(out);
			}
		}
	};

	@Override
	public void onCreate() {
		super.onCreate();
		registerReceiver(scanReceiver, new IntentFilter(SCANNER_ACTION));
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		return START_STICKY;
	}

	@Override
	public void onDestroy() {
		unregisterReceiver(scanReceiver);
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
