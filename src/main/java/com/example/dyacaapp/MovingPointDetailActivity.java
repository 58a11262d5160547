/*
 * Shows one swipeable page per task item passed in by the launching intent, and lets the user
 * count scanned parts and submit each count. Barcodes arrive by three routes: the ICallBack binder
 * callback (handed to the main thread through mHandler), a ScanReceiver broadcast when _phone ends
 * with one of two suffixes, or a key broadcast that asks mIzkcService to scan. All of these end in
 * onScan, which finds the matching item, adds one to its quantity field and jumps to its page.
 * Pressing a page's OK button submits that count through upPdTaskCheck and moves on, and on the
 * last page a dialog offers to close. SetPageView must run in onCreate before any page is selected
 * or any scan is handled, because onScan reads the pages from the adapter.
 */
package com.example.dyacaapp;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.RemoteException;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.app.data.MovingPointData;
import com.app.data.UserinfoData;
import com.app.data.wcfData;
import com.example.dyaca.adapter.BindPagerAdapter;
import com.smartdevice.aidl.ICallBack;

import java.util.ArrayList;
import java.util.List;

public class MovingPointDetailActivity extends BaseActivity {	
	
	TextView txt_warehouse;
	TextView txt_fittingsname;
	TextView txt_fittingscoding;
	TextView txt_carmodel;
	TextView txt_fitcount;
	TextView txt_pdresult;
	TextView txt_oemcode;
	ViewPager _vpage;
	List<View> ViewList;
	BindPagerAdapter _ViewPage_Adapter;
	/**
	 * Shared with RemoteControlReceiver, where it alternates between 0 and 1 so that key
	 * broadcasts are handled in pairs.
	 */
	int count=0;
	IntentFilter filter;
	ScanReceiver receiver;
	ArrayList<MovingPointData> pdList;
	/**
	 * True until the first callback on model 3505 is dropped or until any RemoteControlReceiver
	 * broadcast clears it.
	 */
	private boolean beginToReceiverData = true;
	RemoteControlReceiver screenStatusReceiver = null;
	String pdtype;
	/**
	 * Holds the last code decoded on the binder thread so the main-thread handler can read it.
	 */
	public String txtCode = "";
	Handler mHandler = new Handler(new Handler.Callback(){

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
			// On model 3505 the first callback is discarded
			if(beginToReceiverData && DEVICE_MODEL == 3505)
			{
				beginToReceiverData = false;
			}
			else
			{
				// Decodes only the first size bytes, using the platform default charset.
				String codeStr = new String(buffer,0,size);
				txtCode = codeStr;
				mHandler.obtainMessage(1, codeStr).sendToTarget();
			}
		}
	};

	@Override
	protected void onScan(String barcode) {
		if(barcode == null) return;
		if(mSoundUtils != null)
			mSoundUtils.success();
		int index = -1 ;
		if(UserinfoData.getScanBSBValid().equals("\"1\""))
		{
			String temp[] = barcode.split(" ");
			barcode = temp[0];
		}
		barcode = barcode.replace(" ", "").replace("-", "");
		for(MovingPointData item : pdList)
		{	
			// Item codes are normalised the same way before comparing, but numfit is compared
			// exactly. Only the first matching item is counted.
			if(item.getFittingscoding().replace(" ", "").replace("-", "").equals(barcode)|| item.numfit.equals(barcode))
			{
				index = pdList.indexOf(item);
				// This relies on the page order matching pdList order, which is how SetPageView
				// builds them.
				EditText edittextnum = (EditText)_ViewPage_Adapter.getItemView(index).findViewById(R.id.dyaca_movingpointdetail_edittext_num);
				String strNum = ""+edittextnum.getText();
				// An empty field counts as 0, so the first scan into an empty field gives 1.
				if(strNum.equals("")){
					strNum = "0";
				}
				int num = Integer.valueOf(strNum);
				num++;
				edittextnum.setText(""+num);
				_ViewPage_Adapter.notifyDataSetChanged();
				_vpage.setCurrentItem(index);
				break;
			}
		}	
		if(index == -1)
		{
			// Shown only when no item matched, and it includes the normalised barcode.
			Toast.makeText(this, barcode + " |无任务", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dyaca_movingpoint_detail);
		// The list must be supplied, because SetPageView iterates over it.
		pdList = (ArrayList<MovingPointData>)getIntent().getSerializableExtra("MovingList");
		pdtype = getIntent().getStringExtra("pdtype");
		// The pdtype extra must be present, because equals is called on it. The value "2" switches
		// the page title.
		if(pdtype.equals("2"))
		{
			((TextView)findViewById(R.id.dyaca_movingpointDetail_txt_title)).setText("盘点");
		}
		SetPageView();		
		ImageButton btnfinish = (ImageButton)findViewById(R.id.dyaca_movingpoint_imgbtn_finish);
		btnfinish.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// Opens on the page given by keyid, or on the first page if keyid is absent.
		_vpage.setCurrentItem(getIntent().getIntExtra("keyid", 0));
		
		// The receiver and filter exist only under this condition. onResume and onPause test the
		// same condition, so registering and unregistering stay paired.
		if(_phone.endsWith("CRUISE")||_phone.endsWith("PDT-90F"))
		{
			receiver = new ScanReceiver();
			filter = new IntentFilter("seuic.android.scanner.scannertestreciever");
		}
	}

	@Override
	protected void onResume() {
		super.onResume();		
		if(_phone.endsWith("CRUISE")||_phone.endsWith("PDT-90F"))
		{
			registerReceiver(receiver, filter);
		}
	}

	@Override
	protected void onPause() {
		if(_phone.endsWith("CRUISE")||_phone.endsWith("PDT-90F"))
		{
			unregisterReceiver(receiver);
		}
		super.onPause();
	}

	View.OnClickListener btnOnClick = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// Both tags are set in SetPageView: the item and the page view that holds this button.
			MovingPointData pd = (MovingPointData)v.getTag(R.id.tag_first);
			View _view = (View)v.getTag(R.id.tag_second);
			EditText editNum = (EditText)_view.findViewById(R.id.dyaca_movingpointdetail_edittext_num);
			// The count is submitted as typed, even when it is an empty string.
			upPdTaskCheck(pd.getSerial(),editNum.getText().toString());	
			if(!editNum.getText().toString().equals(""))
			{
				// The result is the entered count minus the expected count. For example, fitcount
				// 10 and an entry of 8 give "-2". It is shown only when the item shows numbers.
				String Pdresult = String.valueOf(-Integer.valueOf(pd.fitcount)+Integer.valueOf(editNum.getText().toString()));
				TextView txt_Pdresult = (TextView)_view.findViewById(R.id.dyaca_movingpointdetail_txt_pdresult);				
				if(pd.isMovePointShowNum.equals("0"))
				{
					txt_Pdresult.setText(Pdresult);
				}				
			}
			_vpage.setCurrentItem(_vpage.getCurrentItem()+1);
			// Last page: ask whether to return
			if(ViewList.indexOf(_view) == (_ViewPage_Adapter.getCount() -1))
			{				
				// The button labelled no only dismisses the dialog, and the button labelled yes
				// calls btnclick, which finishes the activity.
				new AlertDialog.Builder(MovingPointDetailActivity.this)
				.setMessage("设置完成返回？").setPositiveButton("否", null)
				.setNegativeButton("是", btnclick).show();				
			}
		}
	};

	android.content.DialogInterface.OnClickListener btnclick = new DialogInterface.OnClickListener() {
		
		@Override
		public void onClick(DialogInterface dialog, int which) {
			finish();
		}
	};

	/**
	 * Expects a "barcode" string in the broadcast extras. onReceive runs on the main thread, so
	 * onScan is called directly.
	 */
	public class ScanReceiver extends BroadcastReceiver{
		@Override
		public void onReceive(Context context, Intent intent) {
			Bundle bundle = intent.getExtras();
			String barcode = bundle.getString("barcode");
			onScan(barcode);
		}		
	}

	public void upPdTaskCheck(int serial,String pdCount){
		Toast.makeText(this, "提交动点任务更新", Toast.LENGTH_SHORT).show();
		// Builds the request with a fixed first argument of "0" and this item's serial, then hands
		// it to taskRequst with code 3.
		String url = wcfData.upPdTaskCheck("0",serial, pdCount);
		taskRequst(TagUpPdTaskCheck, url);
	}
	
	/**
	 * Builds one page per item in pdList order. The txt_ fields are overwritten on every pass, so
	 * after the loop they refer to the last page only.
	 */
	void SetPageView(){
		_vpage = (ViewPager)findViewById(R.id.dyaca_movingpointDetial_viewpage);
		ViewList = new ArrayList<View>();
		_ViewPage_Adapter = new BindPagerAdapter(ViewList);
		LayoutInflater mInflater = getLayoutInflater();		
		for(int i = 0;i < pdList.size();i++){
			View v = mInflater.inflate(R.layout.dyaca_movingpointdetial_pageviewitem, null);
			MovingPointData data = pdList.get(i);
			txt_warehouse = (TextView)v.findViewById(R.id.dyaca_movingpointDetail_txt_warehouse);
			txt_fittingsname = (TextView)v.findViewById(R.id.dyaca_movingpointdetail_txt_fittingsname);
			txt_fittingscoding = (TextView)v.findViewById(R.id.dyaca_movingpointdetail_txt_fittingscoding);
			txt_carmodel = (TextView)v.findViewById(R.id.dyaca_movingpointdetail_txt_carmodel);
			txt_fitcount = (TextView)v.findViewById(R.id.dyaca_movingpointdetail_txt_fitcount);
			txt_pdresult = (TextView)v.findViewById(R.id.dyaca_movingpointdetail_txt_pdresult);
			txt_oemcode = (TextView)v.findViewById(R.id.dyaca_movingpointdetail_txt_oemcode);
			TextView txt_movewarehouse = (TextView)v.findViewById(R.id.dyaca_movintpointDetail_txt_movewarehouse);			
			TextView txt_lastchangetime = (TextView)v.findViewById(R.id.dyaca_movingpointdetail_txt_lastchangetime);
			txt_lastchangetime.setText(data.lastchangetime);
			txt_warehouse.setText(data.getWarehouse());	
			txt_fittingsname.setText(data.getFittingsname());
			txt_fittingscoding.setText(data.getFittingscoding());
			txt_carmodel.setText(data.getCarmodel());
			txt_oemcode.setText(data.oemcode);
			
			txt_movewarehouse.setText(data.movewarehouse);
			Button btnok = (Button)v.findViewById(R.id.dyaca_movingpointDetail_btn_ok);
			btnok.setTag(R.id.tag_first, pdList.get(i));
			btnok.setTag(R.id.tag_second, v);
			btnok.setOnClickListener(btnOnClick);
			EditText edittextnum = (EditText)v.findViewById(R.id.dyaca_movingpointdetail_edittext_num);			
			// With "0", the expected quantity and result are shown and the quantity field starts
			// at the expected value. Otherwise both are masked with "-" and the field starts
			// empty.
			if(data.isMovePointShowNum.equals("0")){
				txt_fitcount.setText(""+data.getFitcount());
				edittextnum.setText(""+data.getFitcount());
				txt_pdresult.setText(""+data.getPdresult());
			}else {				
				txt_fitcount.setText("-");
				txt_pdresult.setText("-");
			}
			ViewList.add(v);
		}		
		// The adapter is attached only after every page has been added to ViewList.
		_vpage.setAdapter(_ViewPage_Adapter);
	}
	
	public class RemoteControlReceiver extends BroadcastReceiver {
		private static final String TAG = "RemoteControlReceiver";
		@Override
	    public void onReceive(Context context, Intent intent) {
	        String action = intent.getAction();
	        // Any broadcast clears this flag, so the next callback on model 3505 is not dropped.
	        beginToReceiverData = false;
	        Log.i(TAG, "System message "+action);
	        if (action.equals("com.zkc.keycode")){
	        	// Only every second key broadcast is handled
            	if(count++>0) {
	            	count  = 0;
	            	int keyValue = intent.getIntExtra("keyvalue", 0);
	            	Log.i(TAG,"KEY VALUE:"+keyValue);
					if(keyValue == KeyEvent.KEYCODE_F6 || keyValue == KeyEvent.KEYCODE_F5 || keyValue == KeyEvent.KEYCODE_F1){
						Log.i(TAG,"Scan key down.........");
						try {
							if(mIzkcService != null)
								mIzkcService.scan();
						} catch (RemoteException e) {
							e.printStackTrace();
						}
					}
            	}
	        }else if(action.equals("android.intent.action.SCREEN_ON")){
	        	Log.i(TAG,"Power off,Close scan modules power.........");
	        	if(mIzkcService != null){
	        		// When the screen turns on and the service is bound, initScanSet reapplies the
	        		// scanner setup.
	        		initScanSet();
	        	} 
	        }else if(action.equals("android.intent.action.SCREEN_OFF")){
	        	Log.i(TAG,"ACTION_SCREEN_OFF,Close scan modules power.........");
	        	try {
	        		if(mIzkcService != null)
	        		{
	        			// When the screen turns off, the scanner is switched off.
	        			mIzkcService.openScan(false);
	        		}
				} catch (RemoteException e) {
					e.printStackTrace();
				}
	        }else if(action.equals("android.intent.action.ACTION_SHUTDOWN")){
	        	Log.i(TAG,"ACTION_SCREEN_ON,Open scan modules power.........");
	        	try {
	        		// Shutdown also switches the scanner off, if the service is bound.
	        		if(mIzkcService != null)
					mIzkcService.openScan(false);
				} catch (RemoteException e) {
					e.printStackTrace();
				}
	        }
        }
	}
}
