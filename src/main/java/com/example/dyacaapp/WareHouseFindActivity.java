/*
 * Looks up the parts stored at a warehouse location and counts them by scanning. A code typed or
 * scanned into the empty location field is sent as a query (flag 48), and the answer becomes the
 * list adapter. Once the field holds a location, each later scan is matched against the listed
 * parts; the matching part's count goes up and its row is highlighted. Barcodes come from several
 * sources chosen by the _phone model: a scanner service callback, a vendor broadcast, the base
 * class onScan, or the camera capture screen. The submit-all button sends every non-zero count in
 * one request (flag 121), and a success reloads the location.
 */
package com.example.dyacaapp;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.RemoteException;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.Toast;

import com.app.data.Constants;
import com.app.data.UserinfoData;
import com.app.data.warehouseFitMod;
import com.app.data.wcfData;
import com.example.dyaca.adapter.WareHouseFindLVAdapter;
import com.smartdevice.aidl.ICallBack;

import java.util.ArrayList;
import java.util.List;

public class WareHouseFindActivity extends BaseActivity {
	ListView listrootView;
	ImageButton btnfinish;
	WareHouseFindLVAdapter loader;
	EditText txt_cwm;
	/**
	 * Code of the last part matched by a scan, empty until the first match; setListIndex
	 * highlights the item that carries it.
	 */
	public String fittingscoding = "";
	/**
	 * 请求扫描
	 */
	private static final int SCANNIN_GREQUEST_CODE = 1;
	/**
	 * Counts com.zkc.keycode broadcasts so that only every second one starts a scan.
	 */
	int count = 0;
	/**
	 * Starts true. On model 3505 the first scanner callback is discarded while it is still set,
	 * and any broadcast to RemoteControlReceiver clears it.
	 */
	private boolean beginToReceiverData = true;
	RemoteControlReceiver screenStatusReceiver = null;
	int listViewPosition;
	/**
	 * Hand-off slot between the scanner callback and mHandler, which reads it on the thread that
	 * built the handler.
	 */
	public String txtCode = "";
	Handler mHandler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			txtCode = (String) msg.obj;
			// When the scan setting reads "1", only the text before the first space is kept, so
			// "A123 5" becomes "A123". Every barcode path applies the same trim.
			if (UserinfoData.getScanBSBValid().equals("\"1\"")) {
				txtCode = txtCode.split(" ")[0];
			}
			setPageBarcode(txtCode);
			return true;
		}
	});

	@Override
	protected void onScan(String barcode) {
		if (barcode == null)
			return;
		// The success sound plays before any matching, so it sounds even for a code that is later
		// not found.
		if (null != mSoundUtils)
			mSoundUtils.success();
		if (UserinfoData.getScanBSBValid().equals("\"1\"")) {
			barcode = barcode.split(" ")[0];
		}
		setPageBarcode(barcode);
	}

	/**
	 * An empty location field means the barcode is a location code: it is written into the field
	 * and queried. Otherwise the barcode is taken as a part code, but only while this screen or
	 * the capture screen is in front.
	 */
	void setPageBarcode(String barcode) {
		if (txt_cwm.getText().toString().equals("")) {
			txt_cwm.setText(barcode);
			Request(0);
		} else {
			String ActName = getActivieyName();
			if (!ActName.equals(".WareHouseFindActivity")
					&& !ActName.equals(".MipcaActivityCapture") || loader == null) {
				return;
			}
			int i = -1;
			for (warehouseFitMod item : loader.getList()) {
				// Spaces and hyphens are dropped from both sides, so "AB-12 3" matches "AB123".
				// The loop stops at the first matching item.
				String tmp_fitid = item.getFittingscoding().replace(" ", "")
						.replace("-", "");
				String tmp_barcode = barcode.replace(" ", "").replace("-", "");
				if (tmp_fitid.equals(tmp_barcode)) {
					i = loader.getList().indexOf(item);
					// Sound choice: czdge when this part differs from the previously matched one,
					// and zhengque when it is the same part or the first match.
					if (!fittingscoding.equals("")) {
						if (!fittingscoding.equals(item.fittingscoding)) {
							playRaw(R.raw.czdge);
						} else {
							playRaw(R.raw.zhengque);
						}
					} else {
						playRaw(R.raw.zhengque);
					}
					fittingscoding = item.getFittingscoding();
					// Counts are kept as strings: null or empty becomes "1", and "4" becomes "5".
					if (item.pdNum != null && !item.pdNum.equals("")) {
						item.pdNum = String.valueOf(Integer.valueOf(item.pdNum)
								+ 1);
					} else {
						item.pdNum = "1";
					}
					setListIndex();
					break;
				}
			}
			// No listed part matched, so the error sound plays and a toast names the code.
			if (i == -1) {
				playRaw(R.raw.cuowu);
				Toast.makeText(this, barcode + " |无任务", Toast.LENGTH_SHORT)
						.show();
			}
		}
	}

	/**
	 * Used on CRUISE and PDT-90F models. Unlike the other paths, it always treats the barcode as a
	 * location code, overwriting the field and querying again.
	 */
	public class ScanReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			Bundle bundle = intent.getExtras();
			String barcode = bundle.getString("barcode");

			if (UserinfoData.getScanBSBValid().equals("\"1\"")) {
				barcode = barcode.split(" ")[0];
			}
			txt_cwm.setText(barcode);

			Request(0);
		}

	}

	IntentFilter filter;
	ScanReceiver receiver;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dyaca_warehousefind_activity);
		listrootView = (ListView) findViewById(R.id.dyaca_lv_main);
		setbtnClick();
		txt_cwm = (EditText) findViewById(R.id.dyaca_warehousefind_edittext_pjselect);
		// On PDA_3505 the scanner is driven through mIzkcService. Screen, shutdown and key
		// broadcasts go to RemoteControlReceiver, and scan results come back through mCallback.
		if (_phone.endsWith("PDA_3505")) {
			screenStatusReceiver = new RemoteControlReceiver();
			IntentFilter screenStatusIF = new IntentFilter();
			screenStatusIF.addAction(Intent.ACTION_SCREEN_ON);
			screenStatusIF.addAction(Intent.ACTION_SCREEN_OFF);
			screenStatusIF.addAction(Intent.ACTION_SHUTDOWN);
			screenStatusIF.addAction("com.zkc.keycode");
			registerReceiver(screenStatusReceiver, screenStatusIF);
			try {
				mIzkcService.registerCallBack("Scanner", mCallback);
			} catch (RemoteException e) {

				e.printStackTrace();
			}
		}
		if (_phone.endsWith("CRUISE") || _phone.endsWith("PDT-90F")) {
			receiver = new ScanReceiver();
			filter = new IntentFilter("seuic.android.scanner.scannertestreciever");
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (_phone.endsWith("CRUISE") || _phone.endsWith("PDT-90F")) {
			// Registered only between onResume and onPause, so these scans reach this screen only
			// while it is in front.
			registerReceiver(receiver, filter);
		}
	}

	@Override
	protected void onPause() {
		if (_phone.endsWith("CRUISE") || _phone.endsWith("PDT-90F")) {
			unregisterReceiver(receiver);
		}
		super.onPause();
	}

	public class RemoteControlReceiver extends BroadcastReceiver {
		private static final String TAG = "RemoteControlReceiver";

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			// Any broadcast clears beginToReceiverData, so later scanner callbacks are no longer
			// skipped.
			beginToReceiverData = false;
			Log.i(TAG, "System message " + action);
			if (action.equals("com.zkc.keycode")) {
				// count++ > 0 is false on the first broadcast, which leaves count at 1. It is true
				// on the second, which resets count to 0 and acts. So every other keycode
				// broadcast with F1, F5 or F6 starts a scan.
				if (count++ > 0) {
					count = 0;
					int keyValue = intent.getIntExtra("keyvalue", 0);
					Log.i(TAG, "KEY VALUE:" + keyValue);
					switch (keyValue) {
					// 扫描按键
					case KeyEvent.KEYCODE_F6:
					case KeyEvent.KEYCODE_F5:
					case KeyEvent.KEYCODE_F1:
						Log.i(TAG, "Scan key down.........");
						try {
							if (mIzkcService != null)
								mIzkcService.scan();
						} catch (RemoteException e) {
							e.printStackTrace();
						}
						break;
					}
				}
			} else if (action.equals(Intent.ACTION_SCREEN_ON)) {
				// Screen on re-applies the scanner settings; screen off and shutdown both switch
				// scanning off.
				Log.i(TAG, "Power off,Close scan modules power.........");
				if (mIzkcService != null)
					initScanSet();
			} else if (action.equals(Intent.ACTION_SCREEN_OFF)) {
				Log.i(TAG, "ACTION_SCREEN_OFF,Close scan modules power.........");
				try {
					if (mIzkcService != null)
						mIzkcService.openScan(false);
				} catch (RemoteException e) {
					e.printStackTrace();
				}
			} else if (action.equals(Intent.ACTION_SHUTDOWN)) {
				Log.i(TAG, "ACTION_SCREEN_ON,Open scan modules power.........");
				try {
					if (mIzkcService != null)
						mIzkcService.openScan(false);
				} catch (RemoteException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Runs outside the main thread, so it only stores the decoded text in txtCode and leaves the
	 * UI work to mHandler. The bytes are decoded with the platform default charset.
	 */
	ICallBack.Stub mCallback = new ICallBack.Stub() {

		@Override
		public void onReturnValue(byte[] buffer, int size)
				throws RemoteException {
			// With DEVICE_MODEL 3505 and the flag still set, this first result is dropped and the
			// flag is cleared.
			if (beginToReceiverData && DEVICE_MODEL == 3505) {
				beginToReceiverData = false;
			} else {
				String codeStr = new String(buffer, 0, size);
				// 显示到输入框上
				txtCode = codeStr;
				mHandler.obtainMessage(1, codeStr).sendToTarget();
			}
		}
	};

	void setbtnClick() {
		btnfinish = (ImageButton) findViewById(R.id.dyaca_warehouse_finish);
		btnfinish.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		Button btnpjm = (Button) findViewById(R.id.dyaca_warehousefind_btn_sm);
		// 扫描
		btnpjm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(WareHouseFindActivity.this,
						MipcaActivityCapture.class);
				// The capture screen returns its code in the "result" extra under request code 1,
				// which onActivityResult handles.
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivityForResult(intent, SCANNIN_GREQUEST_CODE);

			}
		});

		Button btnSelect = (Button) findViewById(R.id.dyaca_warehousefind_btn_select);
		btnSelect.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (("" + txt_cwm.getText()).equals("")) {
					Toast.makeText(WareHouseFindActivity.this, "请输入仓位码",
							Toast.LENGTH_SHORT).show();
				} else {
					Request(0);
				}
			}
		});

		Button btn_wcqb = (Button) findViewById(R.id.dyaca_warehousefind_btn_wcqb);
		btn_wcqb.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (loader == null) {
					return;
				}
				// Builds one string of code, TX9696TX, count and TX2323TX for each counted part,
				// skipping parts whose count is missing or zero. For example, A with 2 and B with
				// 1 give ATX9696TX2TX2323TXBTX9696TX1TX2323TX. Nothing is sent when no part was
				// counted.
				String fitidNum = "";
				for (warehouseFitMod item : loader.getList()) {
					if (item.pdNum == null || item.pdNum.equals("") || item.pdNum.equals("0")) {
						continue;
					}
					fitidNum += item.fittingscoding + "TX9696TX" + item.pdNum
							+ "TX2323TX";
				}
				if (!fitidNum.equals("")) {
					taskRequst(TagupSub_PalmAddPDdataResultAll,
							wcfData.upSub_PalmAddPDdataResultAll(fitidNum));
				}
			}
		});

	}

	void BindList(List<warehouseFitMod> plData) {
		// A new adapter is made on every query; setListIndex then re-highlights the last scanned
		// part if it is in the new list.
		loader = new WareHouseFindLVAdapter(this, plData);
		listrootView.setAdapter(loader);
		setListIndex();
	}

	void setListIndex() {

		// Falls back to row 0 when no item is highlighted.
		listViewPosition = 0;
		for (warehouseFitMod item : loader.getList()) {
			if (item.fittingscoding.equals(fittingscoding)) {

				item.colorflag = 1;
				listViewPosition = loader.getList().indexOf(item);
			} else {
				item.colorflag = 0;
			}
		}
		loader.notifyDataSetChanged();
		// Posted so that the scroll runs after the list has taken in the changed data.
		listrootView.post(new Runnable() {
			@Override
			public void run() {
				listrootView.setSelection(listViewPosition);
			}
		});
	}

	/**
	 * Only 0 is handled: it queries the parts at the location in the text field (flag 48).
	 */
	public void Request(int IsCheckType) {
		startWaitDialog();
		if (!isNetworkConnected(this)) {
			finishWaitDialog();
			Toast.makeText(this, "网络异常,请检查！", Toast.LENGTH_SHORT).show();
		} else {
			switch (IsCheckType) {
			case 0:
				taskRequst(TagGetFitByWarehouse,
						wcfData.GetFitByWarehouse(txt_cwm.getText() + ""));
				break;
			}
		}
	}

	@Override
	public void onTaskComplete(int flags, Object obj) {
		finishWaitDialog();
		if (Constants.timeout == true) {
			Constants.timeout = false;
			Toast.makeText(this, "网络超时", Toast.LENGTH_SHORT).show();
		} else {
			switch (flags) {
			case TagGetFitByWarehouse:
				if (obj != null) {
					BindList((ArrayList<warehouseFitMod>) obj);
				}
				break;
			// Flags 70 and 121 are handled the same way. A quoted "1" reply means success and
			// reloads the location; any other reply is shown as the message.
			case TagupSub_PalmAddPDdataResult:
			case TagupSub_PalmAddPDdataResultAll:
				if (obj == null) break;
				if (obj.toString().equals("\"1\"")) {
					Toast.makeText(WareHouseFindActivity.this, "提交成功",
							Toast.LENGTH_SHORT).show();
					Request(0);
				} else {
					Toast.makeText(WareHouseFindActivity.this, obj.toString(),
							Toast.LENGTH_SHORT).show();
				}
				break;
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		switch (requestCode) {
		case SCANNIN_GREQUEST_CODE:
			// A missing result Intent leaves the list unchanged.
			if (data != null) {
				Bundle bundle = data.getExtras();
				String result = bundle.getString("result");
				if (UserinfoData.getScanBSBValid().equals("\"1\"")) {
					result = result.split(" ")[0];
				}
				setPageBarcode(result);
			}
			break;
		}
	}

	@Override
	protected void onDestroy() {
		releaseServiceScan(screenStatusReceiver, mCallback);
		super.onDestroy();
	}
}
