/*
 * Settings interface of the built-in scanner on the "Android" / "95W Series" devices. The scanner
 * service takes its settings as broadcasts; in broadcast output mode it sends each result as
 * android.intent.action.SCANRESULT with the text in the "value" extra.
 */
package com.app.sercice;

import android.content.Context;
import android.content.Intent;

public class ScannerInterface {

	/** 输出模式设置广播，同名 int 附加值为模式 */
	private static final String KEY_OUTPUT_ACTION = "android.intent.action.BARCODEOUTPUT";

	private Context mContext;

	public ScannerInterface(Context context) {
		this.mContext = context;
	}

	/**
	 * 设置扫描输出模式：0 直接填入焦点输入框，1 广播输出
	 */
	public void setOutputMode(int mode) {
		Intent intent = new Intent(KEY_OUTPUT_ACTION);
		intent.putExtra(KEY_OUTPUT_ACTION, mode);
		mContext.sendBroadcast(intent);
	}
}
