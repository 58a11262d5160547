/*
 * Matches scanned barcodes against a list of StockUpData rows and reports each accepted pick to a
 * server. Barcodes arrive through an AIDL callback relayed by a Handler, a broadcast receiver, or
 * a ScannerManager listener, and each path ends in onScan. onScan picks the first matching row
 * that still has stock outstanding, stores its serial and sends a count update. A reply of "1"
 * makes onTaskComplete call Request again, and when a list reply arrives BindList rebinds it and
 * scrolls to the row with the stored serial. The shared fields plist and serial are what connect
 * scanning to list highlighting.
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
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.app.data.Constants;
import com.app.data.StockUpData;
import com.app.data.UserinfoData;
import com.app.data.wcfData;
import com.app.imagepicker.SelectDialog;
import com.app.unit.SoundUtils;
import com.example.dyaca.adapter.StockUp_DanHaoLVAdapter;
import com.smartdevice.aidl.ICallBack;
import com.zltd.industry.ScannerManager;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class Stockup_DanHaoActivity extends BaseActivity {
	ListView listrootView;
	StockUp_DanHaoLVAdapter stockUpLVAdapter;
	Button btn_ksbh;
	/**
	 * onCreate overwrites this from shared preferences, with 1 as the default when nothing is
	 * stored.
	 */
	int OrderType = 0;
	Spinner _billnoSpinner;
	TextView edit_orderid;
	/**
	 * The list onScan searches; onTaskComplete repoints it at each list the server returns, and
	 * that same object is bound to the adapter.
	 */
	List<StockUpData> plist = new ArrayList<StockUpData>();
	private ArrayAdapter<String> arr_adapter;
	/**
	 * Toggled by RemoteControlReceiver, so only every second key broadcast can start a scan.
	 */
	int count = 0;
	private ScannerManager mScannerManager;
	// 声音
	protected SoundUtils mSoundUtils;
	/**
	 * On model 3505 the first callback is dropped and this flag is cleared. Any
	 * RemoteControlReceiver broadcast also clears it.
	 */
	private boolean beginToReceiverData = true;
	RemoteControlReceiver screenStatusReceiver = null;
	// 扫描广播过滤
	IntentFilter filter;
	// 扫描返回
	ScanReceiver receiver;

	// Scan回调接口
	Handler mHandler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			// obj carries the decoded barcode posted by mCallback, so onScan runs on this
			// Handler's looper rather than the binder thread.
			txtCode = (String) msg.obj;
			onScan(txtCode);
			return true;
		}
	});
	public String txtCode = "";
	/**
	 * Registered with the scanner service in onCreate and handed to releaseServiceScan in
	 * onDestroy.
	 */
	ICallBack.Stub mCallback = new ICallBack.Stub() {
		@Override
		public void onReturnValue(byte[] buffer, int size) throws RemoteException {
			// 3505设备丢弃首次回调的数据
			if (beginToReceiverData && DEVICE_MODEL == 3505) {
				beginToReceiverData = false;
			} else {
				// Only the first size bytes are decoded, using the platform default charset.
				String codeStr = new String(buffer, 0, size);
				txtCode = codeStr;
				mHandler.obtainMessage(1, codeStr).sendToTarget();
			}
		}
	};

	@Override
	protected void onScan(String barcode) {
		if (barcode == null) {
			return;
		}
		if (mSoundUtils != null) {
			mSoundUtils.success();
		}
		// -1 means no row matched, -2 means the last matching row was already fully stocked, and 0
		// or more means a row was accepted.
		int index = -1;
		// When the flag is the quoted string "1", only the text before the first space is kept, so
		// "AB12 X" becomes "AB12".
		if (UserinfoData.getScanBSBValid().equals("\"1\"")) {
			barcode = barcode.split(" ")[0];
		}
		// Matching runs only under this name; any other name only plays the success sound.
		if (getActivieyName().equals(".StockupActivity")) {
			// Removes spaces, hyphens, percent signs, question marks and commas, then keeps the
			// text before the first pipe, so "A-1 2|x" becomes "A12".
			barcode = barcode.replace(" ", "").replace("-", "").replace("%", "").replace("?", "").replace(",", "")
					.split("\\|")[0];
			for (StockUpData item : plist) {
				String fitid = item.getFittingscoding().replace(" ", "").replace("-", "");
				// A row also matches when factoryclassscan is a non-empty, strictly shorter prefix
				// of the barcode: "FC" matches "FC123" but not "FC".
				if (fitid.equals(barcode)
						|| item.originalparts.equals(barcode)
						|| item.numfit.equals(barcode)
						|| item.factoryclassscan.equals(barcode)
						|| item.factoryclassscan.equals(barcode)
						|| (item.factoryclassscan.length() > 0
						&& item.factoryclassscan.length() < barcode.length()
						&& barcode.subSequence(0, item.factoryclassscan.length()).equals(item.factoryclassscan))) {
					index = plist.indexOf(item);
					int Stockedcounts = 1;
					// The counts are compared as strings. A row whose two counts differ is still
					// open, so it takes the scan and the search stops.
					if (!item.getStockcounts().equals(item.getStockedcounts())) {
						playRaw(R.raw.zhengque);
						// Saved so setListIndex highlights this row after the refreshed list is
						// bound.
						serial = item.getSerial();
						UpdataStockCount(item.getSerial(), Stockedcounts + "");
						break;
					} else {
						// 该零件已备完，继续查找其他匹配项
						index = -2;
					}
				}
			}
			if (index == -1) {
				playRaw(R.raw.cuowu);
				Toast.makeText(this, barcode + " |无备货任务", Toast.LENGTH_SHORT).show();
			}
			if (index == -2) {
				playRaw(R.raw.err);
				Toast.makeText(this, barcode + "|备货数量已完成！", Toast.LENGTH_SHORT).show();
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dyaca_stockup_danhao_activity);
		listrootView = (ListView) findViewById(R.id.dyaca_lv_main);
		SetBtnClick();
		GetSPStockOrderType();
		Request(0);
		// Only devices whose name ends with PDA_3505 get the screen and key receiver and the
		// service callback.
		if (_phone.endsWith("PDA_3505")) {
			screenStatusReceiver = new RemoteControlReceiver();
			IntentFilter screenStatusIF = new IntentFilter();
			screenStatusIF.addAction(Intent.ACTION_SCREEN_ON);
			screenStatusIF.addAction(Intent.ACTION_SCREEN_OFF);
			screenStatusIF.addAction(Intent.ACTION_SHUTDOWN);
			screenStatusIF.addAction("com.zkc.keycode");
			// 注册广播
			registerReceiver(screenStatusReceiver, screenStatusIF);
			// 设置扫描callback
			try {
				mIzkcService.registerCallBack("Scanner", mCallback);
			} catch (RemoteException e) {
				e.printStackTrace();
			}

		}

		// These devices deliver barcodes as broadcasts. The receiver is built here but registered
		// only between onResume and onPause.
		if (_phone.endsWith("CRUISE")|| _phone.endsWith("PDT-90F")) {
			receiver = new ScanReceiver();
			filter = new IntentFilter("seuic.android.scanner.scannertestreciever");
		}
	}
	@Override
	protected void onResume() {
		super.onResume();
		if (_phone.endsWith("CRUISE")|| _phone.endsWith("PDT-90F")) {
			registerReceiver(receiver, filter);
		}
	}

	@Override
	protected void onPause() {
		if (_phone.endsWith("CRUISE")|| _phone.endsWith("PDT-90F")) {
			unregisterReceiver(receiver);
		}
		super.onPause();
	}

	public class ScanReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
				// If the extra is missing, onScan returns at once on the null.
				String barcode = intent.getExtras().getString("barcode");
						onScan(barcode);
		}
	}
	void BindList(List<StockUpData> plData) {
		// A new adapter is created on every bind, so setListIndex has to restore the scroll
		// position.
		stockUpLVAdapter = new StockUp_DanHaoLVAdapter(this, plData);
		listrootView.setAdapter(stockUpLVAdapter);
		setListIndex();
	}
	// 设置list位置
	void setListIndex() {
		// If no row has the saved serial, the list scrolls to the top. If several rows do, the
		// last one wins.
		listViewPosition = 0;
		for (StockUpData item : stockUpLVAdapter.getList()) {
			if (item.getSerial().equals(serial)) {
				item.colorflag = 1;
				listViewPosition = stockUpLVAdapter.getList().indexOf(item);
			} else {
				item.colorflag = 0;
			}
		}
		stockUpLVAdapter.notifyDataSetChanged();
		// Posted so the selection is applied after the ListView has laid out the new adapter.
		listrootView.post(new Runnable() {
			@Override
			public void run() {
				listrootView.setSelection(listViewPosition);
			}
		});
	}
	int listViewPosition = -1;
	public String serial = "";
	// 绑定控件点击事件
	void SetBtnClick() {
		ImageButton btnfinish = (ImageButton) findViewById(R.id.dyaca_imgbtn_finish);
		btnfinish.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		ImageButton btnsaveall = (ImageButton) findViewById(R.id.dyaca_imgbtn_savealltask);
		btnsaveall.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Batch submit reads the adapter, so it runs only after a list has been bound.
				if (stockUpLVAdapter != null) Request(1);
			}
		});
		ImageButton btnSelectAll = (ImageButton) findViewById(R.id.dyaca_imgbtn_selectall);
		btnSelectAll.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Request(2);
			}
		});
		ImageButton imgbtn_shaixuan = (ImageButton) findViewById(R.id.dyaca_stockup_imgbtn_shaixuan);
		imgbtn_shaixuan.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
			}
		});
		edit_orderid = (TextView) findViewById(R.id.dyaca_stockup_edit_orderid);
		btn_ksbh = (Button) findViewById(R.id.dyaca_stockup_btn_ksbh);
		btn_ksbh.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Request(0);
			}
		});
	}
	void SaveSPStockOrderType(int type) {
		OrderType = type;
		// commit writes synchronously before returning.
		getSharedPreferences("dyaca_sp", Context.MODE_PRIVATE).edit().putInt("OrderType", OrderType).commit();
	}
	void GetSPStockOrderType() {
		OrderType = getSharedPreferences("dyaca_sp", Context.MODE_PRIVATE).getInt("OrderType", 1);
	}
	private SelectDialog showDialog(SelectDialog.SelectDialogListener listener, List<String> names) {
		SelectDialog dialog = new SelectDialog(this,
				R.style.transparentFrameWindowStyle,
				listener,
				names);
		// The dialog is returned even when the activity is finishing and it was not shown.
		if (!isFinishing()) {
			dialog.show();
		}
		return dialog;
	}
	//校验数量
	public void UpdataStockCount(String serial, String dealcount) {
		// wcfData takes the count first and the serial second, the reverse of this method's
		// parameters.
		taskRequst(TagUpdataStockCount, wcfData.UpdataStockCount(dealcount, serial));
	}
	public void Stockonlyone(String plstockInfo) {
		taskRequst(TagSaveStockUp, wcfData.SaveStockUpAll(plstockInfo));
	}
	void Request(int key) {
		// The wait dialog closes here when there is no network; otherwise onTaskComplete closes
		// it.
		startWaitDialog();
		if (!isNetworkConnected(this)) {
			finishWaitDialog();
			Toast.makeText(this, "网络异常,请检查！", Toast.LENGTH_SHORT).show();
		} else {
			switch (key) {
				case 0:
					break;
				case 1:
					int i = 0;
					// 批量提交
					String plstockInfo = "";
					for (i = 0; i < stockUpLVAdapter.getCount(); i++) {
					}
					// Each entry is billno, stocktype, fitting code (with "+" replaced by "2BJH")
					// and serial, joined by "/DAUACA/" and followed by a comma. Because i is
					// checked after appending, the first chunk sent holds 11 entries and later
					// chunks hold 10. Each chunk is URL-encoded before it is sent.
					i = 0;
					for (StockUpData item : stockUpLVAdapter.getList()) {
						plstockInfo = plstockInfo + item.getBillno() + "/DAUACA/" + item.getStocktype()
								+ "/DAUACA/" + item.getFittingscoding().replace("+", "2BJH") + "/DAUACA/"
								+ item.getSerial() + ",";
						if (i == 10) {
							try {
								plstockInfo = URLEncoder.encode(plstockInfo, "utf-8");
							} catch (UnsupportedEncodingException e) {
								e.printStackTrace();
							}
							taskRequst(TagSaveStockUp, wcfData.SaveStockUpAll(plstockInfo));
							i = 0;
							plstockInfo = "";
						}
						i++;
					}
					// Whatever remains after the last full chunk is encoded and sent here.
					try {
						plstockInfo = URLEncoder.encode(plstockInfo, "utf-8");
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}
					taskRequst(TagSaveStockUp, wcfData.SaveStockUpAll(plstockInfo));
					break;

				case 2:
					// 选中所有
					taskRequst(Tagupsub_palmRushTakeRefresh, wcfData.upsub_palmRushTakeRefresh(2));
					break;
				default:
					break;
			}
		}
	}

	/*
	 * UI接收成功返回
	 */
	@Override
	public void onTaskComplete(int flags, Object obj) {
		finishWaitDialog();
		// Constants.timeout is a shared static flag. It is reset here so the next reply is
		// processed normally.
		if (Constants.timeout) {
			Constants.timeout = false;
			Toast.makeText(this, "网络超时", Toast.LENGTH_SHORT).show();
		} else {
			switch (flags) {
				case Tagupsub_palmRushTakeRefresh:
					Request(0);
					break;
				case TagGetTakeBillandStockData:
					if (obj != null) {
						// This clears the old list, which the current adapter also holds, before
						// plist is repointed at the returned list.
						plist.clear();
						plist = (List<StockUpData>) obj;
						BindList(plist);
					}
					break;
				case TagUpdataStockCount:
					if (obj == null) break;
					// Only the quoted reply "1" counts as accepted and triggers Request(0); any
					// other text is shown to the user.
					if (obj.toString().equals("\"1\"")) {
						Request(0);
					} else {
						Toast.makeText(this, obj.toString(), Toast.LENGTH_SHORT).show();
					}
					break;
				case TagSaveStockUp:
					if (obj == null) break;
					Toast.makeText(this, obj.toString(), Toast.LENGTH_SHORT).show();
					break;
				default:
					break;
			}
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Runs regardless of requestCode or resultCode.
		Request(0);
	}
	/**
	 * Created on the activity's thread, so posted ScannerManager results run onScan there.
	 */
	private Handler mHandlerScan = new Handler();

	/**
	 * 单次扫描回调监听
	 */
	private ScannerManager.IScannerStatusListener mIScannerStatusListener1 = new ScannerManager.IScannerStatusListener() {

		@Override
		public void onScannerStatusChanage(int status) {
		}

		@Override
		public void onScannerResultChanage(final byte[] result) {

			mHandlerScan.post(new Runnable() {
				@Override
				public void run() {
					try {
						// Decoded as UTF-8, unlike mCallback, which uses the default charset.
						String s = new String(result, "UTF-8");
						onScan(s);
					} catch (java.io.UnsupportedEncodingException e) {
						e.printStackTrace();
					}
				}
			});

		}
	};
	/**
	 * 初始化扫描设置
	 */
	private void setScan() {
		// Until this runs, mSoundUtils is null and onScan skips the success sound.
		mSoundUtils = SoundUtils.getInstance();
		mSoundUtils.init(this);
		mScannerManager = ScannerManager.getInstance();
		scanSwitch(true);
		mScannerManager.addScannerStatusListener(mIScannerStatusListener1);
	}
	/**
	 * 设置扫码开关
	 */
	private void scanSwitch(boolean scanSwitch) {
		mScannerManager.scannerEnable(scanSwitch);
	}
	public class RemoteControlReceiver extends BroadcastReceiver {

		private static final String TAG = "RemoteControlReceiver";

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			beginToReceiverData = false;

			Log.i(TAG, "System message " + action);

			if (action.equals("com.zkc.keycode")) {
				// The first broadcast only sets count to 1; the second resets it to 0 and may
				// scan.
				if(count++>0){
					count = 0;
					int keyValue = intent.getIntExtra("keyvalue", 0);
					Log.i(TAG, "KEY VALUE:" + keyValue);
					if (keyValue == KeyEvent.KEYCODE_F6
							|| keyValue == KeyEvent.KEYCODE_F5
							|| keyValue == KeyEvent.KEYCODE_F1) {
						// 按下扫描键
						Log.i(TAG, "Scan key down.........");

						try {
							if (mIzkcService != null)
								mIzkcService.scan();
						} catch (RemoteException e) {
							e.printStackTrace();
						}
					}
				}
			} else if (action.equals(Intent.ACTION_SCREEN_ON)) {
				Log.i(TAG, "Power off,Close scan modules power.........");
				// When the screen turns on, the scan settings are applied again if the service is
				// bound.
				if (mIzkcService != null)
					initScanSet();
			} else if (action.equals(Intent.ACTION_SCREEN_OFF)) {
				// 关闭扫描模块电源
				Log.i(TAG, "ACTION_SCREEN_OFF,Close scan modules power.........");
				try {
					// 关闭扫描电源
					if (mIzkcService != null)
						mIzkcService.openScan(false);
				} catch (RemoteException e) {
					e.printStackTrace();
				}
			} else if (action.equals(Intent.ACTION_SHUTDOWN)) {
				// 关机时关闭扫描模块电源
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

	@Override
	protected void onDestroy() {
		// screenStatusReceiver is still null here on devices other than PDA_3505.
		releaseServiceScan(screenStatusReceiver, mCallback);
		super.onDestroy();
	}
}
