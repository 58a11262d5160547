/*
 * Shows a stock-up task list on a handheld scanner and lets the user confirm picked parts by
 * scanning them. onCreate restores the saved sort mode and requests the task list (flag 22).
 * onTaskComplete stores the result in plist and rebuilds the bill-number spinner, and the
 * spinner's selection filters the list shown. Scans arrive by a broadcast receiver, an AIDL
 * callback relayed through mHandler, or a ScannerManager listener, depending on the _phone suffix,
 * and all end in onScan. onScan matches the code against plist and sends a count update (flag 23)
 * whose success reloads the list.
 */
package com.example.dyacaapp;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.RemoteException;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.app.data.Constants;
import com.app.data.StockUpData;
import com.app.data.UserinfoData;
import com.app.data.wcfData;
import com.app.imagepicker.SelectDialog;
import com.app.unit.SoundUtils;
import com.app.widget.BHOrderIdPopupWindow;
import com.example.dyaca.adapter.StockUpLVAdapter;
import com.smartdevice.aidl.ICallBack;
import com.zltd.industry.ScannerManager;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class StockupActivity extends BaseActivity {
	Spinner _billnoSpinner;
	private ArrayAdapter<String> arr_adapter;
	List<String> data_list;
	ListView listrootView;
	BHOrderIdPopupWindow lrwPopWindow;
	StockUpLVAdapter stockUpLVAdapter;
	/**
	 * Sort mode sent to the server as "0", "1" or "2"; it is loaded from shared preferences with
	 * default 1 and replaced when the user picks a mode in ShowPz.
	 */
	int OrderType = 0;
	/**
	 * Full, unfiltered task list from the last flag 22 result; onScan and BindDll read it, and
	 * BindList derives the filtered view from it.
	 */
	List<StockUpData> plist = new ArrayList<StockUpData>();
	/**
	 * Counter used by RemoteControlReceiver so that only every second keycode broadcast starts a
	 * scan.
	 */
	int count = 0;
	IntentFilter filter;
	Button btn_cx;
	TextView edit_fhcw;

	protected SoundUtils mSoundUtils;

	private static final int SCANNIN_GREQUEST_CODE_Order = 1;

	StockupActivity.ScanReceiver receiver;

	/**
	 * While true on a 3505 device, the next AIDL scan callback is dropped; any broadcast reaching
	 * RemoteControlReceiver clears it.
	 */
	private boolean beginToReceiverData = true;

	RemoteControlReceiver screenStatusReceiver = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dyaca_stockup_activity);
		listrootView = (ListView) findViewById(R.id.dyaca_lv_main);
		SetBtnClick();
		// Must run before Request(0), because the request sends OrderType; SetBtnClick must also
		// come first, since Request(0) reads edit_fhcw.
		GetSPStockOrderType();
		Request(0);
		// PDA_3505 devices scan through mIzkcService: the receiver reacts to screen, shutdown and
		// key broadcasts, and mCallback receives the decoded data.
		if ((_phone.endsWith("PDA_3505"))) {

			// 注册接收Receiver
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
		// The receiver is only created here; onResume registers it and onPause unregisters it, so
		// scans reach the activity only while it is in the foreground.
		if (_phone.endsWith("CRUISE") || _phone.endsWith("PDT-90F")) {
			receiver = new StockupActivity.ScanReceiver();
			filter = new IntentFilter("seuic.android.scanner.scannertestreciever");
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
		if (_phone.endsWith("CRUISE") || _phone.endsWith("PDT-90F"))
			registerReceiver(receiver, filter);
	}

	@Override
	protected void onPause() {
		if (_phone.endsWith("CRUISE") || _phone.endsWith("PDT-90F"))
			unregisterReceiver(receiver);
		super.onPause();
	}


	@Override
	protected void onScan(String barcode) {
		if (null != barcode) {
			if (mSoundUtils != null)
				mSoundUtils.success();
			
			// While the order-entry popup is open, the raw code is passed to it as a bill number
			// and not matched against tasks.
			if (lrwPopWindow.isShowing())
				lrwPopWindow.SetOrderID(barcode);
			else {
				// When the user setting equals the quoted string "1", only the text before the
				// first space is kept.
				if (UserinfoData.getScanBSBValid().equals("\"1\""))
					barcode = barcode.split(" ")[0];
				if (getActivieyName().equals(".StockupActivity")) {

					int Stockedcounts = 1;
					// Strips separators and keeps the text before the first '|', so "AB-12 3|X"
					// becomes "AB123".
					barcode = barcode.replace(" ", "").replace("-", "").replace("%", "").replace("?", "")
							.replace(",", "").split("\\|")[0];
					int index = -1;
					// A matching item that is already complete sets index to -2 and the loop
					// continues, so a later incomplete row with the same code can still take the
					// scan. The first incomplete match books one unit and stops the loop.
					for (StockUpData item : plist) {
						String fitid = item.getFittingscoding().replace(" ", "").replace("-", "");
						if (fitid.equals(barcode) || item.originalparts.equals(barcode)
								|| item.numfit.equals(barcode) || item.factoryclassscan.equals(barcode)
								|| item.factoryclassscan.equals(barcode)) {
							index = plist.indexOf(item);
							if (item.getStockcounts().equals(item.getStockedcounts())) {
								index = -2;
								continue;
							}
							playRaw(R.raw.zhengque);
							// Remembered so that setListIndex highlights and scrolls to this row
							// when the list is rebuilt after the update succeeds.
							serial = item.getSerial();
							UpdataStockCount(item.getSerial(), Stockedcounts + "");
							break;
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
		}
	}

	/**
	 * An empty billnoSelected shows every row; otherwise only rows of that bill are kept. A new
	 * adapter is built each time.
	 */
	void BindList(List<StockUpData> plData) {

		if (!billnoSelected.equals("")) {
			List<StockUpData> pl = new ArrayList<StockUpData>();
			for (StockUpData item : plData) {
				if (item.getBillno().equals(billnoSelected)) {
					pl.add(item);
				}
			}
			plData = pl;
		}
		stockUpLVAdapter = new StockUpLVAdapter(this, plData);
		listrootView.setAdapter(stockUpLVAdapter);
		setListIndex();

	}

	int listViewPosition = -1;
	public String serial = "";

	/**
	 * Sets colorflag to 1 on the row whose serial equals the last scanned serial and to 0 on all
	 * others. The position stays 0 when no row matches.
	 */
	void setListIndex() {
		listViewPosition = 0;
		for (StockUpData item: stockUpLVAdapter.getList()) {
			if (item.getSerial().equals(serial)) {
				item.colorflag = 1;
				listViewPosition = stockUpLVAdapter.getList().indexOf(item);
			} else {
				item.colorflag = 0;
			}
		}
		stockUpLVAdapter.notifyDataSetChanged();
		// Posted so that the selection is applied after the new adapter's rows are laid out.
		listrootView.post(new Runnable() { // 在UI线程上执行
			public void run() {
				listrootView.setSelection(listViewPosition);

			}
		});

	}

	/**
	 * Wires the buttons: save-all calls Request(1), refresh calls Request(2), query calls
	 * Request(0). It also creates the popup, which onScan dereferences, so it must run before any
	 * scan arrives.
	 */
	void SetBtnClick() {
		TextView btn_lrw = (TextView) findViewById(R.id.dyaca_stockup_txt_lrw);
		btn_lrw.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 录入单号
				showPop();
			}
		});
		// 返回
		ImageButton btnfinish = (ImageButton) findViewById(R.id.dyaca_imgbtn_finish);
		btnfinish.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// 确认所有
		ImageButton btnsaveall = (ImageButton) findViewById(R.id.dyaca_imgbtn_savealltask);
		btnsaveall.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (stockUpLVAdapter != null) Request(1);
			}
		});

		ImageButton btnSelectAll = (ImageButton) findViewById(R.id.dyaca_imgbtn_selectall);
		btnSelectAll.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 刷新
				Request(2);
			}
		});

		ImageButton imgbtn_shaixuan = (ImageButton) findViewById(R.id.dyaca_stockup_imgbtn_shaixuan);
		imgbtn_shaixuan.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ShowPz();
			}
		});
		edit_fhcw = (TextView) findViewById(R.id.dyaca_stockup_edit_fhcw);
		btn_cx = (Button) findViewById(R.id.dyaca_stockup_btn_cx);
		btn_cx.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 刷新
				Request(0);
			}
		});
		lrwPopWindow = new BHOrderIdPopupWindow(this);
		lrwPopWindow.setOutsideTouchable(false);
		lrwPopWindow.setTouchable(true);
	}

	/**
	 * Dims the window to half alpha while the popup shows; the dismiss listener restores full
	 * alpha.
	 */
	void showPop() {
		// 设置背景颜色变暗
		setAlpha(0.5f);
		lrwPopWindow.showAtLocation((View) findViewById(R.id.ly), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
		// 设置popupwindow关闭监听，恢复背景颜色变亮
		lrwPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				setAlpha(1f);
			}
		});
	}

	void setAlpha(Float f) {
		Window window = getWindow();
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.alpha = f;
		window.setAttributes(lp);
	}

	/**
	 * The chosen position (0, 1 or 2) becomes the order type; it is saved and the list is fetched
	 * directly with flag 22, skipping Request's wait dialog and network check.
	 */
	private void ShowPz() {
		final List<String> names = new ArrayList<String>();
		names.add("按单排序");
		names.add("按仓位排序");
		names.add("按付货仓位排序");
		showDialog(new SelectDialog.SelectDialogListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				String payplacename = edit_fhcw.getText().toString();
				if (position == 0) {
					SaveSPStockOrderType(0);
					taskRequst(TagGetTakeBillandStockData,
							wcfData.GetTakeBillandStockData("0", payplacename));
				} else if (position == 1) {
					SaveSPStockOrderType(1);
					taskRequst(TagGetTakeBillandStockData,
							wcfData.GetTakeBillandStockData("1", payplacename));
				} else {
					SaveSPStockOrderType(2);
					taskRequst(TagGetTakeBillandStockData,
							wcfData.GetTakeBillandStockData("2", payplacename));
				}
			}
		}, names);
	}

	void SaveSPStockOrderType(int type) {
		OrderType = type;
		// commit writes synchronously, so the mode is stored before the fetch is sent.
		getSharedPreferences("dyaca_sp", MODE_PRIVATE).edit().putInt("OrderType", OrderType).commit();
	}

	void GetSPStockOrderType() {
		SharedPreferences settings = getSharedPreferences("dyaca_sp", MODE_PRIVATE);
		OrderType = settings.getInt("OrderType", 1);
	}

	private SelectDialog showDialog(SelectDialog.SelectDialogListener listener, List<String> names) {
		SelectDialog dialog = new SelectDialog(this, R.style.transparentFrameWindowStyle, listener, names);
		if (!isFinishing()) {
			dialog.show();
		}
		return dialog;
	}

	/**
	 * Builds the spinner entries: the placeholder at index 0, then each bill number once, in
	 * first-seen order. k records where the current filter bill lands so that the filter survives
	 * reloads. For example, bills A, A, B with B selected give [placeholder, A, B] and k = 2; if
	 * the bill is gone, k stays 0.
	 */
	public void BindDll() {
		data_list = new ArrayList<String>();
		data_list.add("请选择");
		int k = 0;
		int i = 0;
		for (StockUpData item : plist) {
			if (data_list.indexOf(item.getBillno()) < 0) {
				i += 1;
				if (item.getBillno().equals(billnoSelected))
					k = i;
				data_list.add(item.getBillno());
			}
		}
		if (_billnoSpinner == null)
			_billnoSpinner = (Spinner) findViewById(R.id.dyaca_stockup_spinner);
		arr_adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, data_list);
		arr_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		_billnoSpinner.setAdapter(arr_adapter);

		_billnoSpinner.setSelection(k);
		_billnoSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				String selectedTxt = "" + parent.getItemAtPosition(position);

				// Choosing the placeholder clears the filter; BindList is only called from this
				// listener.
				if (selectedTxt.equals("请选择")) {
					billnoSelected = "";
				} else {
					billnoSelected = selectedTxt;
				}
				BindList(plist);
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
	}

	public void UpdataStockCount(String serial, String dealcount) {
		// Sent with flag 23. The count comes first in the wcfData call, the reverse of this
		// method's parameter order.
		taskRequst(TagUpdataStockCount, wcfData.UpdataStockCount(dealcount, serial));
	}

	public void upsend_PDAAcceptStockTaskByBill(String billno) {
		startWaitDialog();
		if (!isNetworkConnected(this)) {
			finishWaitDialog();
			Toast.makeText(this, "网络异常,请检查！", Toast.LENGTH_SHORT).show();
		} else {
			// On a quoted "1" reply, onTaskComplete closes the popup and reloads the list.
			taskRequst(Tagupsend_PDAAcceptStockTaskByBill, wcfData.upsend_PDAAcceptStockTaskByBill(billno));
		}
	}

	public void Stockonlyone(String plstockInfo) {
		taskRequst(TagSaveStockUp, wcfData.SaveStockUpAll(plstockInfo));
	}

	//完成全部（列表键盘“完成全部?”的“是”经反射调用）
	public void savealltask() {
		Request(1);
	}

	void Request(int key) {
		// Every key opens the wait dialog; it is closed here when there is no network, otherwise
		// by onTaskComplete.
		startWaitDialog();
		if (!isNetworkConnected(this)) {
			finishWaitDialog();
			Toast.makeText(this, "网络异常,请检查！", Toast.LENGTH_SHORT).show();
		} else {
			switch (key) {
			// 获取备货单
			case 0:
				String payplacename = edit_fhcw.getText().toString();
				taskRequst(TagGetTakeBillandStockData,
						wcfData.GetTakeBillandStockData(OrderType + "", payplacename));
				break;
			// 分批保存全部备货
			case 1:
				String plstockInfo = "";
				int i = 0;
				plstockInfo = "";
				// Each row becomes "billno/DAUACA/stocktype/DAUACA/code/DAUACA/serial,", with '+'
				// in the code replaced by "2BJH". Since i is checked before it is incremented, the
				// first batch sends on the 11th row and later batches every 10 rows. Any remainder
				// is sent after the loop; with exactly 11 rows that trailing call carries an empty
				// encoded string.
				for (StockUpData item : stockUpLVAdapter.getList()) {
					plstockInfo += item.getBillno() + "/DAUACA/" + item.getStocktype() + "/DAUACA/"
							+ item.getFittingscoding().replace("+", "2BJH") + "/DAUACA/" + item.getSerial() + ",";
					if (i == 10) {
						try {

							plstockInfo = URLEncoder.encode(plstockInfo, "utf-8");
						} catch (UnsupportedEncodingException e) {
							e.printStackTrace();
						}
						taskRequst(TagSaveStockUp, wcfData.SaveStockUpAll(plstockInfo));
						plstockInfo = "";
						i = 0;
					}
					i += 1;
				}
				try {

					plstockInfo = URLEncoder.encode(plstockInfo, "utf-8");
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				// Each flag 24 reply triggers Request(2), which in turn reloads through flag 71,
				// so several batches cause several refreshes.
				taskRequst(TagSaveStockUp, wcfData.SaveStockUpAll(plstockInfo));
				break;
			case 2:
				// Its flag 71 reply only chains to Request(0).
				taskRequst(Tagupsub_palmRushTakeRefresh, wcfData.upsub_palmRushTakeRefresh(2));
				break;
			default:
				break;
			}
		}
	}

	@Override
	public void onTaskComplete(int flags, Object obj) {
		finishWaitDialog();
		// Constants.timeout is a shared flag that is reset here; when it is set, the result is
		// discarded whatever the flag.
		if (Constants.timeout) {
			Constants.timeout = false;
			Toast.makeText(this, "网络超时", Toast.LENGTH_SHORT).show();
		} else {
			switch (flags) {
			case TagGetTakeBillandStockData:
				// A null result keeps the current list; otherwise plist is replaced by the
				// returned list and the spinner is rebuilt.
				if (obj != null) {
					plist.clear();
					plist = (List<StockUpData>) obj;
					BindDll();
				}
				break;
			case TagUpdataStockCount:
				// The server reports success as the quoted string "1"; any other reply text is
				// shown as is.
				if (obj == null) break;
				if (obj.toString().equals("\"1\"")) {
					Request(0);
					break;
				} else {
					Toast.makeText(StockupActivity.this, obj.toString(), Toast.LENGTH_SHORT).show();
				}
				break;
			case TagSaveStockUp:
				// The server message is shown, then the chain refresh (71) followed by reload (22)
				// runs.
				if (obj == null) break;
				Toast.makeText(StockupActivity.this, obj.toString(), Toast.LENGTH_SHORT).show();
				Request(2);
				break;
			case Tagupsend_PDAAcceptStockTaskByBill:
				if (obj == null) break;
				if (obj.toString().equals("\"1\"")) {
					Toast.makeText(StockupActivity.this, "领取成功", Toast.LENGTH_SHORT).show();
					lrwPopWindow.close();
					Request(0);

				} else {
					Toast.makeText(StockupActivity.this, obj.toString(), Toast.LENGTH_SHORT).show();
				}
				break;
			case Tagupsub_palmRushTakeRefresh:
				Request(0);
				break;
			default:
				break;
			}
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case R.id.movingpointdetailcallback:
			Request(0);
			break;
		// 扫描配件条码
		case SCANNIN_GREQUEST_CODE_Order:
			if (data != null) {
				Bundle bundle = data.getExtras();
				String result = bundle.getString("result");
				onScan(result);
			}
			break;
		}

	}

	public class ScanReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			// The scanner broadcast carries the code in the "barcode" extra.
			String barcode = intent.getExtras().getString("barcode");
			onScan(barcode);
		}

	}

	private void setScan() {
		// mSoundUtils is assigned only here, which is why onScan checks it for null before playing
		// the success sound.
		mSoundUtils = SoundUtils.getInstance();
		mSoundUtils.init(this);

		mScannerManager = ScannerManager.getInstance();
		scanSwitch(true);
		mScannerManager.addScannerStatusListener(mIScannerStatusListener1);
	}

	private void scanSwitch(boolean scanSwitch) {
		mScannerManager.scannerEnable(scanSwitch);
	}

	String billnoSelected = "";

	/**
	 * 广播接收器
	 * <p/>
	 * 接收屏幕状态、关机及扫描按键广播，控制扫描模块
	 */
	public class RemoteControlReceiver extends BroadcastReceiver {

		private static final String TAG = "RemoteControlReceiver";

		@Override
		public void onReceive(Context arg0, Intent arg1) {
			String intentAction = arg1.getAction();
			// Any broadcast, including screen events, clears the flag, so the next AIDL callback
			// is no longer dropped.
			beginToReceiverData = false;
			Log.i(TAG, "System message " + intentAction);
			if (intentAction.equals("com.zkc.keycode")) {
				// Post-increment: the first keycode broadcast only raises count from 0 to 1; the
				// second resets it and scans, giving one scan per pair of broadcasts.
				if ((count++) > 0) {
					count = 0;
					int keyValue = arg1.getIntExtra("keyvalue", 0);
					Log.i(TAG, "KEY VALUE:" + keyValue);
					// Only these three key values trigger a scan; other keys are just logged.
					if (keyValue == KeyEvent.KEYCODE_F6 || keyValue == KeyEvent.KEYCODE_F5 || keyValue == KeyEvent.KEYCODE_F1) {
						Log.i(TAG, "Scan key down.........");
						try {
							if (mIzkcService != null) {
								mIzkcService.scan();
							}
						} catch (RemoteException e) {
							e.printStackTrace();
						}
					}
				}
			} else if (intentAction.equals(Intent.ACTION_SCREEN_ON)) {
				Log.i(TAG, "Power off,Close scan modules power.........");
				// When the screen turns on, the scanner is reconfigured through initScanSet;
				// screen-off and shutdown both turn the scan module off.
				if (mIzkcService != null) {
					initScanSet();
				}
			} else if (intentAction.equals(Intent.ACTION_SCREEN_OFF)) {
				Log.i(TAG, "ACTION_SCREEN_OFF,Close scan modules power.........");
				try {
					if (mIzkcService != null) {
						mIzkcService.openScan(false);
					}
				} catch (RemoteException e) {
					e.printStackTrace();
				}
			} else if (intentAction.equals(Intent.ACTION_SHUTDOWN)) {
				Log.i(TAG, "ACTION_SCREEN_ON,Open scan modules power.........");
				try {
					if (mIzkcService != null) {
						mIzkcService.openScan(false);
					}
				} catch (RemoteException e) {
					e.printStackTrace();
				}
			}
		}
	}

	private ScannerManager mScannerManager;
	private Handler mHandlerScan = new Handler();

	private ScannerManager.IScannerStatusListener mIScannerStatusListener1 = new ScannerManager.IScannerStatusListener() {
		@Override
		public void onScannerStatusChanage(int scanStatus) {
		}

		@Override
		public void onScannerResultChanage(final byte[] scanData) {
			// Results are posted to mHandlerScan, which was created with the activity and so runs
			// on its thread, because onScan updates views and shows toasts.
			mHandlerScan.post(new Runnable() {
				@Override
				public void run() {
					try {
						String resultStr = new String(scanData, "UTF-8");
						onScan(resultStr);
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}
				}
			});
		}
	};

	public String txtCode = "";
	/**
	 * Hands each code from the binder thread to the thread that created this handler; the code
	 * travels in its own message, so a second callback cannot replace it.
	 */
	Handler mHandler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			txtCode = (String) msg.obj;
			onScan(txtCode);
			return true;
		}

	});

	ICallBack.Stub mCallback = new ICallBack.Stub() {

		@Override
		public void onReturnValue(byte[] buffer, int size) throws RemoteException {
			// Decodes the first size bytes with the platform default charset. On a 3505 device,
			// the first callback after the flag is set is discarded.
			if (beginToReceiverData && DEVICE_MODEL == 3505) {
				beginToReceiverData = false;
			} else {
				String codeStr = new String(buffer, 0, size);
				txtCode = codeStr;
				mHandler.obtainMessage(1, codeStr).sendToTarget();
			}
		}

	};

	@Override
	protected void onDestroy() {
		releaseServiceScan(screenStatusReceiver, mCallback);
		super.onDestroy();
	}
}
