/*
 * Runs a grouped stock-up screen: it loads stock-up tasks from the server, lists them filtered by
 * bill number, and counts one unit each time a scanned barcode matches an unfinished task. Server
 * calls go out through Request and taskRequst, and each reply comes back in onTaskComplete, which
 * chains the next request. On start the chain is refresh (3), then allocate (0), then fetch (2),
 * then the bill spinner is rebuilt, then the list is rebuilt. Scans arrive through one of three
 * paths depending on the device model (scanner service callback, broadcast receiver, or
 * ScannerManager listener), and all of them end in onScan on the main thread.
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
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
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
import com.example.dyaca.adapter.StockUp_FenZuLVAdapter;
import com.smartdevice.aidl.ICallBack;
import com.zltd.industry.ScannerManager;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class Stockup_FenZuActivity extends BaseActivity {

	ListView listrootView;
	/**
	 * Order type 0, 1 or 2, read from and saved to the "dyaca_sp" preferences; it is sent as text
	 * with every task fetch.
	 */
	int OrderType = 0;// 排序方式
	/**
	 * Full task list from the last fetch; the spinner and the filtered list are both built from
	 * it.
	 */
	List<StockUpData> plist = new ArrayList<StockUpData>();
	ScanReceiver receiver;
	IntentFilter filter;

	/**
	 * Counts "com.zkc.keycode" broadcasts so that only every second one triggers a scan.
	 */
	int count = 0;
	/**
	 * Cleared by any broadcast to RemoteControlReceiver; while it is still true on model 3505, the
	 * first scanner callback is dropped.
	 */
	private boolean beginToReceiverData = true;
	RemoteControlReceiver screenStatusReceiver = null;
	public String txtCode = "";
	StockUp_FenZuLVAdapter stockUpLVAdapter;
	/**
	 * Created on the activity's thread, so scan results from the binder callback are handed to
	 * onScan on the UI thread.
	 */
	Handler mHandler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			txtCode = (String) msg.obj;
			onScan(txtCode);
			return true;
		}
	});

	@Override
	public void onTaskComplete(int flags, Object obj) {
		// Constants.timeout is a shared static flag; it is reset here so the next reply is not
		// also reported as a timeout.
		finishWaitDialog();
		if (Constants.timeout) {
			Constants.timeout = false;
			Toast.makeText(this, "网络超时", Toast.LENGTH_SHORT).show();
		} else {
			switch (flags) {
			case TagGetTakeBillandStockData:// 获取备货任务信息
				if (obj != null) {
					plist.clear();
					// The reply list replaces plist, and BindDll rebuilds the spinner, which in
					// turn drives the list rebuild.
					plist = (List<StockUpData>) obj;
					BindDll();
				}
				break;
			case TagUpdataStockCount:
				if (obj == null) break;
				// The server answers with a JSON-quoted string, so success is the literal "1"
				// including the quotes; on success the tasks are reloaded so the counts update.
				if (obj.toString().equals("\"1\"")) {
					Request(2);
				} else {
					Toast.makeText(Stockup_FenZuActivity.this, obj.toString(),
							Toast.LENGTH_SHORT).show();
				}
				break;
			case TagSaveStockUp:// 备货
				// Each uploaded batch's reply triggers its own reload.
				Request(2);

				break;
			case Tagupsend_AllocatePDAByWareGroup:// 分配备货任务
				if (obj == null) break;
				// A quoted "-1" means nothing was allocated; any other reply goes on to fetch the
				// tasks.
				if (obj.toString().equals("\"-1\"")) {
					Toast.makeText(Stockup_FenZuActivity.this, "无备货任务",
							Toast.LENGTH_SHORT).show();
				} else if (obj.toString().contains("error")) {
					Request(2);
				} else {
					Request(2);
				}
				break;
			case Tagupsub_palmRushTakeRefresh:
				// A refresh is always followed by allocation, which then fetches the tasks.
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
		// Returning from any started activity, whatever its result, restarts the chain at
		// allocation.
		Request(0);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dyaca_stockup_activity);
		listrootView = (ListView) findViewById(R.id.dyaca_lv_main);

		SetBtnClick();
		GetSPStockOrderType();
		// Starts the refresh, allocate and fetch chain.
		Request(3);
		// 3505扫描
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
		} else if (_phone.endsWith("CRUISE") || _phone.endsWith("PDT-90F")) {
			// Receiver and filter are created only for these two models, so onResume and onPause
			// must test the same condition before registering or unregistering.
			receiver = new ScanReceiver();
			filter = new IntentFilter("seuic.android.scanner.scannertestreciever");
		}
	}
	@Override
	protected void onResume() {
		super.onResume();
		if (_phone.endsWith("CRUISE") || _phone.endsWith("PDT-90F")) {// CRUISE
			// 扫描
			registerReceiver(receiver, filter);
		}
	}
	public class ScanReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			// The barcode is read from the "barcode" extra of the scanner broadcast.
			String barcode = intent.getExtras().getString("barcode");
			onScan(barcode);
		}
	}

	@Override
	protected void onPause() {
		if (_phone.endsWith("CRUISE") || _phone.endsWith("PDT-90F")) {// CRUISE
			// 扫描
			unregisterReceiver(receiver);
		}
		super.onPause();
	}

	public class RemoteControlReceiver extends BroadcastReceiver {

		private static final String TAG = "RemoteControlReceiver";

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			beginToReceiverData = false;
			Log.i(TAG, "System message " + action);
			if (action.equals("com.zkc.keycode")) {
				// Acts on every second key broadcast. The first one sees count 0, skips, and
				// leaves count at 1. The second sees 1, resets count to 0 and handles the key. F1,
				// F5 and F6 start a scan.
				if (count++ > 0) {
					count = 0;
					int keyValue = intent.getIntExtra("keyvalue", 0);
					Log.i(TAG, "KEY VALUE:" + keyValue);
					if (keyValue == KeyEvent.KEYCODE_F6 || keyValue == KeyEvent.KEYCODE_F5 || keyValue == KeyEvent.KEYCODE_F1) {
						Log.i(TAG, "Scan key down.........");
						try {
							if (null != mIzkcService) {
								mIzkcService.scan();
							}
						} catch (RemoteException e) {
							e.printStackTrace();
						}
					}
				}
			} else if (action.equals(Intent.ACTION_SCREEN_ON)) {
				Log.i(TAG, "Power off,Close scan modules power.........");
				if (null != mIzkcService) {
					// When the screen turns on, the scanner settings are set up again; when it
					// turns off or the device shuts down, the scan module is switched off.
					initScanSet();
				}
			} else if (action.equals(Intent.ACTION_SCREEN_OFF)) {
				Log.i(TAG, "ACTION_SCREEN_OFF,Close scan modules power.........");
				try {
					if (null != mIzkcService) {
						mIzkcService.openScan(false);
					}
				} catch (RemoteException e) {
					e.printStackTrace();
				}
			} else if (action.equals(Intent.ACTION_SHUTDOWN)) {
				Log.i(TAG, "ACTION_SCREEN_ON,Open scan modules power.........");
				try {
					if (null != mIzkcService) {
						mIzkcService.openScan(false);
					}
				} catch (RemoteException e) {
					e.printStackTrace();
				}
			}
		}
	}

	ICallBack.Stub mCallback = new ICallBack.Stub() {
		@Override
		public void onReturnValue(byte[] buffer, int size)
				throws RemoteException {
			// Runs on a binder thread. The result is passed through mHandler so that onScan and
			// the UI calls run on the main thread.
			if (beginToReceiverData && DEVICE_MODEL == 3505) {
				beginToReceiverData = false;
			} else {
				String codeStr = new String(buffer, 0, size);
				txtCode = codeStr;
				mHandler.obtainMessage(1, codeStr).sendToTarget();
			}
		}
	};

	/**
	 * Part code of the last accepted scan; setListIndex highlights and scrolls to the rows with
	 * this code.
	 */
	public String fittingscoding = "";
	@Override
	protected void onScan(String barcode) {
		if (barcode == null)
			return;
		if (mSoundUtils != null) {
			mSoundUtils.success();
		}
		int index = -1;
		// The flag is compared with the quoted string "1". When it is set, only the text before
		// the first space is kept.
		if (UserinfoData.getScanBSBValid().equals("\"1\"")) {
			barcode = barcode.split(" ")[0];
		}
		if (getActivieyName().equals(".Stockup_FenZuActivity")) {
			// The barcode is normalised by removing spaces, '-', '%', '?' and ',' and keeping only
			// the text before the first '|'. For example, "AB-12 3|X" becomes "AB123".
			barcode = barcode.replace(" ", "").replace("-", "").replace("%", "")
					.replace("?", "").replace(",", "").split("\\|")[0];
			for (StockUpData item : plist) {
				String fitid = item.getFittingscoding().replace(" ", "").replace("-", "");
				// A task matches if its code without spaces or hyphens, its original part number,
				// its part number or its label equals the barcode, or if the barcode is longer
				// than a non-empty label and starts with it.
				if (fitid.equals(barcode) // 编码
						|| item.originalparts.equals(barcode) // 原厂件号
						|| item.numfit.equals(barcode) // 配件件号
						|| item.factoryclassscan.equals(barcode) // 标签
						|| item.factoryclassscan.equals(barcode)
						|| (item.factoryclassscan.length() > 0
								&& item.factoryclassscan.length() < barcode
										.length() && barcode
								.substring(0, item.factoryclassscan.length())
								.equals(item.factoryclassscan))) {// 标签
					index = plist.indexOf(item);

					int Stockedcounts = 1;// 备货数量
					// Only a task whose planned count differs from its stocked count takes the
					// scan. The scan adds one unit through UpdataStockCount and stops the search,
					// so at most one task is updated per scan.
					if (!item.getStockcounts().equals(item.getStockedcounts())) {
						playRaw(R.raw.ok);
						fittingscoding = item.getFittingscoding();

						// 备货
						UpdataStockCount(item.getSerial(),Stockedcounts+"");
						break;
					} else {
						// 已完成，继续查找下一条匹配的任务
						index = -2;
					}
				}

			}
			// -1 means no task matched. -2 means at least one task matched, all matched tasks were
			// already complete, and no update was sent.
			if (index == -1) {// 没有匹配成功
				playRaw(R.raw.err);
				Toast.makeText(this, barcode + " |无备货任务", Toast.LENGTH_SHORT)
						.show();
			} else if (index == -2) {// 已完成
				playRaw(R.raw.err);
				Toast.makeText(this, barcode + "|备货数量已完成！", Toast.LENGTH_SHORT)
						.show();

			}
		}
	}

	void BindList(List<StockUpData> plData) {
		// An empty billnoSelected means no filter. Otherwise only tasks with that bill number are
		// shown, in a new list, so plist stays whole.
		if(!billnoSelected.equals("")){
			List<StockUpData> pl=new ArrayList<StockUpData>();
			for(StockUpData item:plData){
				if(item.getBillno().equals(billnoSelected) ){
					pl.add(item);
				}
			}
			plData = pl;
		}
		
		stockUpLVAdapter = new StockUp_FenZuLVAdapter(this,plData);
		listrootView.setAdapter(stockUpLVAdapter);
		setListIndex();
		

	}
	int listViewPosition ;
	void setListIndex(){
		// Each row whose code equals fittingscoding is flagged, and the last such row is the one
		// scrolled to. If none matches, the list goes to the top.
		listViewPosition = 0;
		for (StockUpData item : stockUpLVAdapter.getList()) {
			if(item.getFittingscoding().equals(fittingscoding)){
				item.colorflag = 1;
				listViewPosition = stockUpLVAdapter.getList().indexOf(item);//获取当前选中备货任务所对应的列表索引
			}else{
				item.colorflag = 0;
			}
		}
		stockUpLVAdapter.notifyDataSetChanged();//刷新列表
		// 保证listview设置setSelection生效
		listrootView.post(new Runnable() {
			@Override
			public void run() {
				listrootView.setSelection(listViewPosition);
			}
		});
	}
	void SetBtnClick() {
		// 完成返回
		ImageButton btnfinish = (ImageButton) findViewById(R.id.dyaca_imgbtn_finish);
		btnfinish.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Stockup_FenZuActivity.this.finish();
			}

		});
		// 全部上传
		ImageButton btnsaveall = (ImageButton) findViewById(R.id.dyaca_imgbtn_savealltask);
		btnsaveall.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Upload is only possible once a list has been bound, because Request(1) reads the
				// adapter.
				if (stockUpLVAdapter != null) Request(1);

			}

		});
		// 刷新任务
		ImageButton btnSelectAll = (ImageButton)findViewById(R.id.dyaca_imgbtn_selectall);
		btnSelectAll.setOnClickListener(new View.OnClickListener() {
				@Override
			public void onClick(View v) {
					Request(3);
			}
				
		});
		//筛选
		ImageButton imgbtn_shaixuan = (ImageButton) findViewById(R.id.dyaca_stockup_imgbtn_shaixuan);
		imgbtn_shaixuan.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				ShowPz();
			}
			
		});

		TextView txt_title = (TextView) findViewById(R.id.dyaca_stockup_txt_title);
		txt_title.setText("分组备货");
		TextView txt_lrw = (TextView) findViewById(R.id.dyaca_stockup_txt_lrw);
		txt_lrw.setVisibility(View.GONE);
	}
	
	// 配置
		private void ShowPz() {
			
			List<String> names = new ArrayList<String>();
			names.add("按单排序");
			names.add("按仓位排序");
			names.add("按付货仓位排序");
			showDialog(new SelectDialog.SelectDialogListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					// Positions 0, 1 and 2 map to order types "0", "1" and "2"; any other position
					// also falls to 2. The choice is saved, then the tasks are fetched at once
					// with an empty pay-place name.
					if (position == 0) {
						
						SaveSPStockOrderType(0);
						taskRequst(TagGetTakeBillandStockData, wcfData.GetTakeBillandStockData("0",""));
					} else if (position == 1) {
						SaveSPStockOrderType(1);
						taskRequst(TagGetTakeBillandStockData, wcfData.GetTakeBillandStockData("1",""));
					} else {
						SaveSPStockOrderType(2);
						taskRequst(TagGetTakeBillandStockData, wcfData.GetTakeBillandStockData("2",""));
					}
				}
			}, names);
		}
		// 保存配置
		void SaveSPStockOrderType(int type) {
			OrderType = type;

			SharedPreferences shares = getSharedPreferences("dyaca_sp", MODE_PRIVATE);
			// commit writes synchronously, so the saved order type is on disk before the fetch
			// starts.
			shares.edit().putInt("OrderType", OrderType).commit();
		}
		// 获取配置
		void GetSPStockOrderType() {
			SharedPreferences shares = getSharedPreferences("dyaca_sp", MODE_PRIVATE);
			OrderType =shares.getInt("OrderType", 0);

		}
	private SelectDialog showDialog(SelectDialog.SelectDialogListener listener,
			List<String> names) {
		SelectDialog dialog = new SelectDialog(this,
				R.style.transparentFrameWindowStyle, listener, names);
		// The dialog is shown only while the activity is not finishing, but it is returned either
		// way.
		if (!this.isFinishing()) {
			dialog.show();
		}
		return dialog;
	}
	List<String> data_list;
	private ArrayAdapter<String> arr_adapter;
	String billnoSelected = "";
	Spinner _billnoSpinner;

	public void BindDll() {
		data_list = new ArrayList<String>();
		// Index 0 is a placeholder meaning no filter, so the first distinct bill number lands at
		// index 1.
		data_list.add("请选择");
		// 遍历集合，获取单号set集合，并绑定适配器
		int k = 0;
		int i=0;
		for(StockUpData item:plist){ 
			if(data_list.indexOf(item.getBillno())<0){
				 // i counts distinct bill numbers in order, so k ends as the spinner position of
				 // the previously chosen bill. If that bill is gone, k stays 0 and the filter
				 // falls back to the placeholder.
				 i++;
				if(item.getBillno().equals(billnoSelected)){
					k = i;
				}
				data_list.add(item.getBillno()); 
			} 
		}  
		if (_billnoSpinner == null) {

			_billnoSpinner = (Spinner) findViewById(R.id.dyaca_stockup_spinner);
		}
	
		// 适配器
		arr_adapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, data_list);
		// 设置样式
		arr_adapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		// 加载适配器
		_billnoSpinner.setAdapter(arr_adapter);
		_billnoSpinner.setSelection( k );

		_billnoSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				// Choosing the placeholder clears the filter; any other choice filters the list by
				// that bill number.
				String selectedTxt = parent.getItemAtPosition(position) + "";
				if(selectedTxt.equals("请选择")){
					billnoSelected = "";
				}else{
					billnoSelected = selectedTxt;
				}
				BindList(plist);
				
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}

		});

	}
	public void UpdataStockCount(String serial,String dealcount) {
		// 备货数量
		taskRequst(TagUpdataStockCount, wcfData.UpdataStockCount(dealcount,serial));
	}

	public void Stockonlyone(String plstockInfo) {

		// 备货
		taskRequst(TagSaveStockUp, wcfData.SaveStockUpAll(plstockInfo));
	}

	//完成全部（列表键盘“完成全部?”的“是”经反射调用）
	public void savealltask() {
		Request(1);
	}
	void Request(int key) {
		// The wait dialog is closed here on a network failure; otherwise it is closed in
		// onTaskComplete.
		startWaitDialog();
		if (!isNetworkConnected(this)) {
			finishWaitDialog();
			Toast.makeText(this, "网络异常,请检查！", Toast.LENGTH_SHORT).show();
			return;
		}
		switch (key) {
		
		case 1:// 备货
			String plstockInfo = "";
			int i = 0;
			for (i=0;i<stockUpLVAdapter.getCount();i++) {
			
			}
			i = 0;
			for (StockUpData item : stockUpLVAdapter.getList()) {
				// Each record holds bill number, stock type, part code and serial, separated by
				// "/DAUACA/" and ending with a comma. Any '+' in the part code is replaced with
				// "2BJH" before URL encoding.
				plstockInfo += item.getBillno() + "/DAUACA/"
						+ item.getStocktype() + "/DAUACA/"
						+ item.getFittingscoding().replace("+", "2BJH")
						+ "/DAUACA/" + item.getSerial() + ",";

				// 分批上传
				if (i == 10) {
					i = 0;
					try {
						plstockInfo = URLEncoder.encode(plstockInfo, "utf-8");
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}

					Stockonlyone(plstockInfo);
					plstockInfo = "";
				}
				i++;
			}
			try {
				plstockInfo = URLEncoder.encode(plstockInfo, "utf-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			// The remainder is sent even when it is empty, for example after exactly 21 records.
			Stockonlyone(plstockInfo);
			break;
		case 2:// 获取任务
			String payplacename = "";// 付货仓位名称
			// Fetches with the saved order type and an empty pay-place name.
			taskRequst(TagGetTakeBillandStockData, wcfData.GetTakeBillandStockData(OrderType + "",payplacename));
			break;
			
		case 3:// 刷新任务
			taskRequst(Tagupsub_palmRushTakeRefresh, wcfData.upsub_palmRushTakeRefresh(2));
			break;
		case 0:// 分配任务
			taskRequst(Tagupsend_AllocatePDAByWareGroup, wcfData.upsend_AllocatePDAByWareGroup());
			break;
		}
	}
	
	
	protected SoundUtils mSoundUtils;
	private ScannerManager mScannerManager;

	/**
	 * 初始化扫描相关设置
	 */
	private void setScan(){
		// Sets up the click sounds used by onScan and turns on the ScannerManager scanner. Its
		// results go through mIScannerStatusListener1.
		mSoundUtils = SoundUtils.getInstance();
		mSoundUtils.init(this); // 初始化声音
		mScannerManager = ScannerManager.getInstance();
		scanSwitch(true);
		mScannerManager.addScannerStatusListener(mIScannerStatusListener1);
	}
	
	/**
	 * 扫描开关
	 */
	private void scanSwitch(boolean scanSwitch) {
		mScannerManager.scannerEnable(scanSwitch);
	}
	private Handler mHandlerScan = new Handler();

	private ScannerManager.IScannerStatusListener mIScannerStatusListener1 = new ScannerManager.IScannerStatusListener() {
		@Override
		public void onScannerStatusChanage(int statusCode) {

		}

		@Override
		public void onScannerResultChanage(final byte[] result) {
			// Results are decoded as UTF-8 and posted to the main thread before onScan runs.
			mHandlerScan.post(new Runnable() {
				@Override
				public void run() {
					try {
						String code = new String(result, "UTF-8");
						onScan(code);
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}
				}
			});
		}
	};

	@Override
	protected void onDestroy() {
		// The receiver is null unless the model is 3505; it is handed to the base class together
		// with the scanner callback.
		releaseServiceScan(screenStatusReceiver, mCallback);
		super.onDestroy();
	}
}
