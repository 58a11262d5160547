/*
 * Loads shipping-out documents from the server into a list and lets the operator pick them by
 * scanning, then hands the chosen bills to a shipping screen. Scans arrive through a broadcast
 * receiver, a bound-service callback or a scanner-manager listener, and every path ends in onScan.
 * onScan chooses a lookup by barcode length and by the isSaoDanHao mode. Requests go out through
 * taskRequst under keys 88 (plain list) and 89 (scan lookup), and onTaskComplete rebinds the
 * adapter. In bill-number mode, heBao keeps accname, lastDeliverylocation, billCount and
 * checkedData across scans so that bills at one location are gathered before FHDY starts shipping;
 * sort order, scan mode and printer address persist in the "dyaca_sp" preferences.
 */
package com.example.dyacaapp;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.app.HanYin.CPCL.BTActivity;
import com.app.data.Constants;
import com.app.data.FHCKData;
import com.app.data.UserinfoData;
import com.app.data.wcfData;
import com.app.imagepicker.SelectDialog;
import com.app.unit.SoundUtils;
import com.app.widget.FHCK_FH_PopWindow;
import com.example.dyaca.adapter.FHCK_DJLVAdapter;
import com.smartdevice.aidl.ICallBack;
import com.zltd.industry.ScannerManager;

import cpcl.PrinterHelper;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

/***
 * 发货出库
 */
public class FHCK_DJActivity extends BaseActivity {
	ListView listrootView;
	FHCK_DJLVAdapter _LVAdapter;
	Button btn_cx;
	EditText edit_fhcw;
	TextView txt_dayin;
	FHCK_FH_PopWindow fhPopWindow;
	/**
	 * Sort key sent with every list request; read from preferences in onCreate (default 3) and set
	 * to 1, 2 or 3 by the sort dialog.
	 */
	int OrderType = 0;
	public int isSaoDanHao = 0; //0是扫码 1是扫单号
	/**
	 * First argument of the key-0 list request; the two toolbar buttons set it to 1 or 0 before
	 * reloading, while scan lookups always pass 2 instead.
	 */
	int HavingFlag = 1;
	/**
	 * Bills gathered by scans in bill-number mode; setCheckBoxClick adds without duplicating a
	 * bill number, and FHDY or a scan at another location empties it.
	 */
	public List<FHCKData> checkedData = new ArrayList<>();
	/**
	 * Empty means no group is being gathered; otherwise the location shared by the bills being
	 * collected.
	 */
	String lastDeliverylocation = "";
	public String accname = "";
	/**
	 * Number of other bills sharing the first scanned bill's location; the group is complete once
	 * checkedData holds billCount+1 entries.
	 */
	int billCount = 0;

	int listViewPosition = -1;//扫码后自动选中并滚动到最近扫码的位置

	@Override
	protected void onScan(String barcode) {
		if (barcode != null) {
			if (mSoundUtils != null) {
				mSoundUtils.success();
			}
			// The flag is compared with the quote characters included; when it matches, only the
			// text before the first space is kept, e.g. "A123 XYZ" becomes "A123".
			if(UserinfoData.getScanBSBValid().equals("\"1\"")){
				String[] strList = barcode.split(" ");
				barcode = strList[0];
			}
			// Scans are ignored unless getActivieyName reports this activity.
			if (getActivieyName().equals(".FHCK_DJActivity")) {
				// Three- or four-character codes go to key 10, which sends them as the delivery
				// location; longer codes are bill numbers and their handling depends on the mode
				// checkbox.
				if(barcode.length()==3 || barcode.length()==4){
					RequestBarcode(10, barcode);
				}else{
					if(isSaoDanHao==0){
						//合包
						RequestBarcode(11, barcode);
					}else{
						// In bill-number mode the match is made against the rows already loaded,
						// with no server call unless heBao falls back to key 12.
						heBao(barcode);
						ShowPop();
					}
				}
			}
		}
	}
	/***
	 * 注册扫描广播
	 */
	FHCK_DJActivity.ScanReceiver receiver;
	IntentFilter filter;
	/***
	 * 扫描广播
	 *
	 */
	public class ScanReceiver extends BroadcastReceiver {
		/**
		 * Reads the "barcode" extra; this receiver is registered only between onResume and onPause
		 * on the device suffixes checked there.
		 */
		public void onReceive(Context context, Intent intent) {
			Bundle bundle = intent.getExtras();
			String barcode = bundle.getString("barcode");
			onScan(barcode);
		}
	}


	/**
	 * Collects the loaded rows whose accname and delivery location equal the current group; the
	 * popup opens only when at least two rows match, so a lone bill shows nothing.
	 */
	public void ShowPop(){
		List<FHCKData> newPlist = new ArrayList<FHCKData>();
		for(FHCKData fData : _LVAdapter.getList()){
			if(fData.accname.equals(accname) && fData.deliverylocation.equals(lastDeliverylocation)){
				newPlist.add(fData);
			}
		}
		if(newPlist.size()>1){
			// Dismisses a popup that is still open so only one is on screen.
			if(fhPopWindow != null && fhPopWindow.isShowing()){
				fhPopWindow.dismiss();
			}
			// Dims the window to half opacity while the popup shows; the dismiss listener below
			// restores full opacity.
			bgAlpha(0.5f);
			fhPopWindow = new FHCK_FH_PopWindow(FHCK_DJActivity.this, newPlist);
			fhPopWindow.showAtLocation((View) FHCK_DJActivity.this.findViewById(R.id.dyaca_lv_main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			fhPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener(){

				@Override
				public void onDismiss() {
					FHCK_DJActivity.this.bgAlpha(1f);
				}

			});
		}
	}

	/**
	 * Sets window alpha and adds FLAG_DIM_BEHIND; the flag is added on every call and is not
	 * cleared here.
	 */
	private void bgAlpha(float bgAlpha){
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.alpha = bgAlpha;
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		getWindow().setAttributes(lp);
	}

	/**
	 * Acts on the first loaded row whose bill number equals the barcode and does nothing if none
	 * matches. The branch depends on lastDeliverylocation: empty starts a group, equal adds to it,
	 * different discards it and starts again.
	 */
	public void heBao(String barcode){
		if (_LVAdapter == null) return;
		for(FHCKData data : _LVAdapter.getList()) {
			if (data.getBillno().equals(barcode)) {
				accname = data.accname;
				if ("".equals(lastDeliverylocation)) {
					for (FHCKData fData : _LVAdapter.getList()) {
						// Counts other bills at the scanned bill's location; the first match
						// records the location and checks the scanned bill, every match increments
						// billCount. Example: a bill at X with two other X bills leaves billCount
						// at 2.
						if (data.getDeliverylocation().equals(fData.getDeliverylocation())
								&& !data.getBillno().equals(fData.getBillno())) {
							if(billCount ==0){
								Toast.makeText(FHCK_DJActivity.this, "检测到同仓位的其他单据", Toast.LENGTH_SHORT).show();
								lastDeliverylocation = data.getDeliverylocation();
								setCheckBoxClick(data,true);
							}
							billCount++;
						}
					}
					// No other bill shares the location, so the bill is fetched with key 12; a
					// one-row result is shipped at once by BindListFit.
					if ("".equals(lastDeliverylocation)) {
						RequestBarcode(12, barcode);
					}
				}
				else if(lastDeliverylocation.equals(data.getDeliverylocation())){
					setCheckBoxClick(data,true);
					// Completion test: with billCount 2, the third distinct bill checked at that
					// location sends the whole group to FHDY.
					if (checkedData.size() >= billCount+1 ) {
						//直接发货打印
						FHDY(data, checkedData);
					}
				} else {
					// A scan from another location drops the current group and unchecks every row
					// before starting again.
					checkedData.clear();
					lastDeliverylocation = "";
					billCount = 0;
					setCheckBoxState();
					// Counts the other bills at the new location as the first scan does, so the
					// restarted group is complete only once all of them are checked.
					for (FHCKData fData : _LVAdapter.getList()) {
						if (data.getDeliverylocation().equals(fData.getDeliverylocation())
								&& !data.getBillno().equals(fData.getBillno())) {
							lastDeliverylocation = data.getDeliverylocation();
							setCheckBoxClick(data, true);
							billCount++;
						}
					}
					if ("".equals(lastDeliverylocation)) {
						RequestBarcode(12, barcode);
					}
				}
				break;
			}
		}
	}

	/**
	 * Keeps a row's isScan flag and checkedData in step; duplicates are detected by bill number
	 * through checkedBills.
	 */
	public void setCheckBoxClick(FHCKData item, Boolean isScan){
		item.isScan = isScan;
		if(isScan){
			if(!checkedBills().contains(item.getBillno()))
			{
				checkedData.add(item);
			}

			// Remembered position of the scanned row, used to scroll the list to it.
			listViewPosition=_LVAdapter.getList().indexOf(item);

			_LVAdapter.notifyDataSetChanged();

			// Posted so setSelection runs on a later pass of the UI thread, after the adapter
			// change has been handled.
			listrootView.post(new Runnable() {
				@Override
				public void run() {
					listrootView.setSelection(listViewPosition);
				}
			});

		}
		else
		{
			checkedData.remove(item);
			_LVAdapter.notifyDataSetChanged();
		}

	}

	/**
	 * Clears isScan on every row but leaves checkedData alone; heBao clears that list itself.
	 */
	public void setCheckBoxState(){
		for(FHCKData item : _LVAdapter.getList()){
			item.isScan = false;
		}
		_LVAdapter.notifyDataSetChanged();
	}

	/**
	 * Builds a fresh list of bill numbers from checkedData on every call.
	 */
	public List<String> checkedBills(){
		List<String> checkedBillNoList = new ArrayList<String>();
		for(FHCKData data : checkedData){
			checkedBillNoList.add(data.billno);
		}
		return checkedBillNoList;
	}

	/**
	 * 说明:按设备型号注册扫描
	 **/
	void BindPDAScan()
	{
		// On this device suffix, screen, shutdown and key broadcasts drive the scan module, and
		// scan results arrive through mCallback registered with mIzkcService.
		if (_phone.endsWith("PDA_3505"))
		{
			screenStatusReceiver=new RemoteControlReceiver();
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
		// On these suffixes only the receiver and filter are built here; onResume and onPause
		// register and unregister them, so scans are received only while this screen is in front.
		if(_phone.endsWith("CRUISE") || _phone.endsWith("PDT-90F"))
		{
			receiver = new ScanReceiver();
			filter = new IntentFilter("seuic.android.scanner.scannertestreciever");
		}

	}


	/**
	 * Preferences are read before SetBtnClick so the checkbox shows the saved mode, and
	 * SetBtnClick must run before Request(0) because the request reads edit_fhcw, which
	 * SetBtnClick finds.
	 */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dyaca_fhck_dj_activity);
		listrootView = (ListView) findViewById(R.id.dyaca_lv_main);

		GetSPStockOrderType();
		GetSPIsSaoDanHao();
		SetBtnClick();
		Request(0);
		BindPDAScan();
	}

	@Override
	protected void onResume() {
		super.onResume();
		if(_phone.endsWith("CRUISE") || _phone.endsWith("PDT-90F"))
		{
			// Uses the same suffix test as onPause so every register is matched by an unregister.
			registerReceiver(receiver, filter);
		}
	}

	@Override
	protected void onPause() {
		if(_phone.endsWith("CRUISE") || _phone.endsWith("PDT-90F"))
		{
			unregisterReceiver(receiver);
		}
		super.onPause();
	}

	void BindList(List<FHCKData> plData) {
		// A new adapter replaces the old one on each load, so isScan marks on the previous rows
		// are no longer shown, while checkedData still holds those row objects.
		_LVAdapter = new FHCK_DJLVAdapter(FHCK_DJActivity.this, plData);
		listrootView.setAdapter(_LVAdapter);
	}

	void BindListFit(List<FHCKData> plData) {
		_LVAdapter = new FHCK_DJLVAdapter(FHCK_DJActivity.this, plData);
		listrootView.setAdapter(_LVAdapter);
		// A scan lookup that returns exactly one row is shipped at once, with that one-row list as
		// the group.
		if(plData != null && plData.size()==1){
			FHDY(plData.get(0), plData);
		}
	}

	/**
	 * Builds a comma-terminated bill list, e.g. bills A and B give "A,B,", and opens the packing
	 * or shipping screen with the chosen bill's details.
	 */
	public void FHDY(FHCKData data, List<FHCKData> list){
		Intent _intent = new Intent();
		String billnoStr = "";
		// For the 货站发货 modality with DirectSend equal to the quoted "0", bills are grouped by
		// delivery location for FHCK_ZXActivity; otherwise they are grouped by accid for
		// FHCK_FHActivity.
		if (data.delivermodality.equals("货站发货") && UserinfoData.DirectSend.equals("\"0\"")) {
			_intent.setClass(FHCK_DJActivity.this, FHCK_ZXActivity.class);
			for (FHCKData item : list) {
				if (item.deliverylocation.equals(data.deliverylocation)) {
					billnoStr += (item.billno + ",");
				}
			}
		} else {
			for (FHCKData item : list) {
				if (item.accid == data.accid) {
					billnoStr += (item.billno + ",");
				}
			}
			_intent.setClass(FHCK_DJActivity.this, FHCK_FHActivity.class);
		}

		_intent.putExtra("billnoStr", billnoStr);
		_intent.putExtra("accid", data.accid + "");
		_intent.putExtra("accname", data.accname);
		_intent.putExtra("deliverylocation", data.deliverylocation);
		_intent.putExtra("transportserial", data.transportserial + "");
		_intent.putExtra("billway", data.billway);
		_intent.putExtra("selltype", data.selltype);
		_intent.putExtra("packboxno", "");
		_intent.putExtra("delivermodality", data.delivermodality);
		// Group state is reset and the popup closed before launching so the next scan starts
		// fresh; request code R.id.fh makes onActivityResult reload the list on return.
		lastDeliverylocation = "";
		billCount = 0;
		checkedData.clear();
		if (fhPopWindow != null) fhPopWindow.dismiss();
		startActivityForResult(_intent, R.id.fh);
	}

	void SetBtnClick() {
		ImageButton btnfinish = (ImageButton) findViewById(R.id.dyaca_imgbtn_finish);
		btnfinish.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				FHCK_DJActivity.this.finish();
			}
		});
		ImageButton imgbtn_ybw = (ImageButton) findViewById(R.id.dyaca_imgbtn_ybw);
		imgbtn_ybw.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				HavingFlag = 1;
				Request(0);
			}
		});
		ImageButton imgbtn_qbdj = (ImageButton) findViewById(R.id.dyaca_imgbtn_qbdj);
		imgbtn_qbdj.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				HavingFlag = 0;
				Request(0);
			}
		});


		ImageButton imgbtn_shaixuan = (ImageButton) findViewById(R.id.dyaca_imgbtn_shaixuan);
		imgbtn_shaixuan.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				ShowPz();
			}
		});

		// Opens device selection with request code 0; the chosen address returns through
		// onActivityResult and connectBT.
		txt_dayin = (TextView)findViewById(R.id.dyaca_txt_dayin);
		txt_dayin.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(FHCK_DJActivity.this,
						BTActivity.class);
				intent.putExtra("TAG", 0);
				startActivityForResult(intent, 0);
			}
		});

		//连接上了蓝牙
		if(!UserinfoData.selectedBDAddress.equals(""))
		{
			txt_dayin.setText("连接成功");
		}
		edit_fhcw = (EditText) findViewById(R.id.dyaca_fhck_edit_fhcw);
		btn_cx = (Button) findViewById(R.id.dyaca_fhck_btn_cx);
		btn_cx.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Request(0);
			}
		});
		CheckBox cb_isDanHao = (CheckBox)findViewById(R.id.dyaca_fhck_cb_isdanhao);

		// Set before the listener is attached, so restoring the saved state does not write it
		// back.
		cb_isDanHao.setChecked(isSaoDanHao==1);

		cb_isDanHao.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener(){

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// Mode 1 sends later bill-number scans through heBao; mode 0 looks them up with
				// key 11.
				isSaoDanHao = isChecked?1:0;
				if (_LVAdapter != null) _LVAdapter.notifyDataSetChanged();
				SaveSPIsSaoDanHao(isSaoDanHao);
			}

		});
	}


	/**
	 * 说明:选择排序方式
	 **/
	private void ShowPz()
	{
		List<String> names = new ArrayList<String>();
		names.add("发货车次排序");
		names.add("完成比例排序");
		names.add("付货仓位排序");
		showDialog(new SelectDialog.SelectDialogListener()
		{

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id)
			{
				// Maps list position to sort key: 0 gives 1, 1 gives 2, anything else 3, then the
				// list reloads with the new order.
				if(position == 0)
				{
					SaveSPStockOrderType(1);
				}
				else if(position == 1)
				{
					SaveSPStockOrderType(2);
				}
				else
				{
					SaveSPStockOrderType(3);
				}
				Request(0);
			}
		}, names);
	}

	void SaveSPStockOrderType(int type) {
		OrderType = type;
		// commit writes synchronously, so the value is saved before the reload that follows.
		getSharedPreferences("dyaca_sp", MODE_PRIVATE)
				.edit().putInt("FHCK_DJ_OrderType", OrderType).commit();
	}

	void GetSPStockOrderType() {
		OrderType = getSharedPreferences("dyaca_sp", MODE_PRIVATE)
				.getInt("FHCK_DJ_OrderType", 3);
	}

	void SaveSPIsSaoDanHao(int value) {
		isSaoDanHao = value;
		getSharedPreferences("dyaca_sp", MODE_PRIVATE)
				.edit().putInt("isSaoDanHao", value).commit();
	}

	void GetSPIsSaoDanHao() {
		// Defaults to 0, scan-code mode, when never saved.
		isSaoDanHao= getSharedPreferences("dyaca_sp", MODE_PRIVATE)
				.getInt("isSaoDanHao", 0);
	}

	/**
	 * 弹出选择对话框
	 *
	 * @param l
	 */
	private SelectDialog showDialog(SelectDialog.SelectDialogListener l,
									List<String> panNameList)
	{
		SelectDialog dialog = new SelectDialog(this, R.style.transparentFrameWindowStyle, l,
				panNameList);
		// The dialog is not shown while the activity is finishing, but it is still returned.
		if (!isFinishing())
		{
			dialog.show();
		}
		return dialog;
	}
	void Request(int key) {
		// The wait dialog opened here is closed at once when offline, otherwise by onTaskComplete.
		startWaitDialog();
		if (!isNetworkConnected(this)) {
			finishWaitDialog();
			Toast.makeText(FHCK_DJActivity.this,
					"网络异常,请检查！", Toast.LENGTH_SHORT).show();
		} else {
			switch (key) {
				// 读取数据
				case 0:
					// The location text box filters the key-0 list; an empty box is sent as an
					// empty string.
					String deliverylocation = edit_fhcw.getText().toString();
					taskRequst(TagGetFHCK_DanJu, wcfData.GetFHCK_DanJu(HavingFlag, OrderType, deliverylocation, ""));
					break;
			}
		}
	}

	void RequestBarcode(int key, String barcode) {
		startWaitDialog();
		if (!isNetworkConnected(this)) {
			finishWaitDialog();
			Toast.makeText(FHCK_DJActivity.this,
					"网络异常,请检查！", Toast.LENGTH_SHORT).show();
		} else {
			switch (key) {
				// 读取数据
				case 10:
					taskRequst(TagGetFHCK_DanJuByFit, wcfData.GetFHCK_DanJu(2, OrderType, barcode, ""));
					break;
				// 读取数据
				case 11:
					//合包
					taskRequst(TagGetFHCK_DanJuByFit, wcfData.GetFHCK_DanJuByFit(barcode));
					break;
				case 12:
					// Key 12 sends the barcode in the last position, as a bill number, with an
					// empty location.
					taskRequst(TagGetFHCK_DanJuByFit, wcfData.GetFHCK_DanJu(2, OrderType, "", barcode));
					break;

			}
		}
	}

	@Override
	public void onTaskComplete(int flags, Object obj) {
		finishWaitDialog();
		// Constants.timeout is a shared flag consumed here: it is reset, a timeout message is
		// shown and the result is discarded.
		if (Constants.timeout) {
			Constants.timeout = false;
			Toast.makeText(FHCK_DJActivity.this, "网络超时",
					Toast.LENGTH_SHORT).show();
		} else {
			switch (flags) {
				// 读取数据
				case TagGetFHCK_DanJu:
					// A null result leaves the current list and adapter unchanged.
					if (obj != null) {
						BindList((List<FHCKData>)obj);
						if(((List<FHCKData>)obj).size()==0){
							Toast.makeText(FHCK_DJActivity.this,
									"暂无数据", Toast.LENGTH_SHORT).show();
						}
					}
					break;
				// 读取数据
				case TagGetFHCK_DanJuByFit:
					if (obj != null)
					{
						BindListFit((List<FHCKData>)obj);
						if(((List<FHCKData>)obj).size()==0){
							Toast.makeText(FHCK_DJActivity.this,
									"暂无数据", Toast.LENGTH_SHORT).show();
						}
					}
					break;
			}
		}
	}

	protected void onActivityResult(int requestCode,int resultCode, Intent data) {
		try {
			// Returning from the shipping screen reloads the list so shipped bills are refreshed.
			if (requestCode == R.id.fh) {
				Request(0);
			} else {
				// Other request codes need result data; returning here skips the super call.
				if (data == null) {
					return;
				}
				//获取蓝牙地址
				switch (resultCode) {
					// Result code 0 carries the printer address chosen in BTActivity.
					case 0:
						String selectedBDAddress = data
								.getStringExtra("SelectedBDAddress");
						connectBT(selectedBDAddress);
						break;
				}
			}
		} catch (Exception ex) {
			Log.e("SDKSample", "Activity_Main --> onActivityResult " + ex.getMessage());
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	private void connectBT(final String selectedBDAddress) {

		// A null or empty address does nothing, leaving the current printer state.
		if(!TextUtils.isEmpty(selectedBDAddress))
		{
			final ProgressDialog progressDialog = new ProgressDialog(this);
			progressDialog.setMessage(getString(R.string.activity_devicelist_connect));
			progressDialog.show();
			new Thread(){
				public void run(){
					super.run();
					try{
						// Opening the port runs on a background thread; 0 counts as success, and
						// any other value clears the stored address in UserinfoData and in
						// preferences.
						final int result = PrinterHelper.portOpenBT(getApplicationContext(), selectedBDAddress);
						// Label and preference updates are posted to the UI thread because
						// TextView must be changed there.
						runOnUiThread(new Runnable(){
							public void run(){
								if(result == 0 ) {
									txt_dayin.setText("连接成功");
									UserinfoData.selectedBDAddress=selectedBDAddress;
									getSharedPreferences("dyaca_sp", MODE_PRIVATE).edit().putString("selectedBDAddress",selectedBDAddress).commit();
								}else{
									UserinfoData.selectedBDAddress="";
									txt_dayin.setText("无打印机");
									getSharedPreferences("dyaca_sp", MODE_PRIVATE).edit().putString("selectedBDAddress","").commit();
								}
							}
						});
						progressDialog.dismiss();
					}
					catch(Exception e){
						progressDialog.dismiss();
					}
				}
			}.start();
		}
	}

	//=======================================================================
	// 说明:初始化扫描模块
	//=======================================================================
	public class RemoteControlReceiver extends BroadcastReceiver {
		private static final String TAG = "RemoteControlReceiver";

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			// Any broadcast turns beginToReceiverData off, so mCallback stops discarding results
			// after the first system event.
			beginToReceiverData = false;
			Log.i(TAG, "System message " + action);
			if (action.equals("com.zkc.keycode")) {

				// count alternates between 0 and 1, so only every second keycode broadcast acts:
				// the first raises count to 1 and is skipped, the second resets it and checks the
				// key.
				if (count++ > 0) {
					count = 0;
					int keyValue = intent.getIntExtra("keyvalue", 0);
					Log.i(TAG, "KEY VALUE:" + keyValue);
					// Only these three key values start a scan through mIzkcService.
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

			} else if (action.equals(Intent.ACTION_SCREEN_ON)) {
				// Screen on reruns initScanSet; screen off and shutdown both switch the scan
				// module off with openScan(false).
				Log.i(TAG, "Power off,Close scan modules power.........");
				if (mIzkcService != null) {
					initScanSet();
				}

			} else if (action.equals(Intent.ACTION_SCREEN_OFF)) {
				Log.i(TAG, "ACTION_SCREEN_OFF,Close scan modules power.........");
				try {
					if (mIzkcService != null) {
						mIzkcService.openScan(false);
					}
				} catch (RemoteException e) {

					e.printStackTrace();
				}

			} else if (action.equals(Intent.ACTION_SHUTDOWN)) {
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

	/**
	 * Gets the sound and scanner singletons, enables scanning and registers the listener that
	 * feeds onScan.
	 */
	private void setScan() {
		mSoundUtils = SoundUtils.getInstance();
		mSoundUtils.init(this);

		mScannerManager = ScannerManager.getInstance();      //获得zltd扫码实例
		scanSwitch(true);

		mScannerManager.addScannerStatusListener(mIScannerStatusListener1);   //注册扫码监听
	}

	private void scanSwitch(boolean scanSwitch) {
		mScannerManager.scannerEnable(scanSwitch);  //扫码枪控制
	}

	private ScannerManager mScannerManager;   //zltd扫码实例
	protected SoundUtils mSoundUtils;
	private Handler mHandlerScan = new Handler();

	private ScannerManager.IScannerStatusListener mIScannerStatusListener1 = new ScannerManager.IScannerStatusListener() {
		@Override
		public void onScannerStatusChanage(int i) { }                       // 扫码器状态变化时触发
		@Override
		public void onScannerResultChanage(final byte[] data) {
			// Results are posted to mHandlerScan, created with the activity on the main thread, so
			// onScan runs on the UI thread and decodes the bytes as UTF-8.
			mHandlerScan.post(new Runnable() {
				@Override
				public void run() {
					try {

						String value = new String(data, "UTF-8");

						onScan(value);


					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}

				}
			});

		}                  // 扫码器扫到数据时触发
	};

	int count = 0;
	/**
	 * Starts true so the first mCallback result can be dropped on model 3505.
	 */
	private boolean beginToReceiverData = true;
	RemoteControlReceiver screenStatusReceiver=null;

	public String txtCode = "";
	/**
	 * Passes txtCode to onScan on the main thread; txtCode is shared, so it must be set before the
	 * message is sent.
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

			// On model 3505 the first result is dropped while beginToReceiverData is still true;
			// later buffers decode only their first size bytes with the platform's default
			// charset.
			if (beginToReceiverData && DEVICE_MODEL == 3505) {
				beginToReceiverData = false;
			} else {

				String codeStr = new String(buffer, 0, size);
				txtCode=codeStr;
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
