/*
 * Shows one account's boxes in a list. The list is loaded from the server at start and reloaded
 * after each add-box, send-checked, print-status or returned-activity result. Each request goes
 * out through taskRequst with a numeric flag, and onTaskComplete switches on that same flag to
 * bind the list, reload it or show the server's reply. Barcodes arrive by a broadcast receiver, a
 * remote service callback or a ScannerManager listener depending on the device, and each path ends
 * in onScan on the main thread. Checkbox state lives on the FHCKData items the adapter holds, so
 * select-all and the send button share that one list.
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
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.app.data.Constants;
import com.app.data.FHCKData;
import com.app.data.FuHuoDYData;
import com.app.data.UserinfoData;
import com.app.data.wcfData;
import com.app.unit.SoundUtils;
import com.example.dyaca.adapter.FHCK_ZXLVAdapter;
import com.smartdevice.aidl.ICallBack;
import com.zltd.industry.ScannerManager;

import java.io.UnsupportedEncodingException;
import java.util.List;

public class FHCK_ZXActivity extends BaseActivity {

	 ListView listrootView;
	 FHCK_ZXLVAdapter _myLVAdapter;
	 public String accid;
	 public String accname;
	 public String billnoStr;
	 public String deliverylocation;
	 public String transportserial;
	 public String billway;
	 public String delivermodality;
	 /**
	  * Sent unchanged with every add-box request; nothing in this class ever changes it from 0.
	  */
	 int isgroup=0;

    protected SoundUtils mSoundUtils;
	 
		IntentFilter filter;
		ScanReceiver receiver;
	    //扫描
	    private Handler mHandlerScan = new Handler();
	    @Override
	   	protected void onScan(String txtCode) {
	    	// Plays the success sound only when mSoundUtils has been set, which happens only in
	    	// setScan.
	    	if (txtCode != null) {
	    		if (mSoundUtils != null) {
	    			mSoundUtils.success();
	    		}
				// The setting is compared with the quote characters included, so only a value of
				// "1" in quotes cuts the code at the first space, for example "AB12 X" becomes
				// "AB12".
				if (UserinfoData.getScanBSBValid().equals("\"1\""))
				{
					txtCode = txtCode.split(" ")[0];
					
				}
				if (getActivieyName().equals(".FHCK_ZXActivity"))
				{
		    		
		    	}
	    	}
	   	}

		private ScannerManager mScannerManager;
		private ScannerManager.IScannerStatusListener mIScannerStatusListener1 = new ScannerManager.IScannerStatusListener() {

			@Override
			public void onScannerStatusChanage(int status) {
			}

			@Override
			public void onScannerResultChanage(final byte[] result) {
				// The listener is called off the UI thread; mHandlerScan was created during
				// construction on the main thread, so posting to it runs onScan there.
				mHandlerScan.post(new Runnable() {
							@Override
							public void run() {
								try {
									// If UTF-8 decoding throws, the exception is only logged and
									// that scan is dropped.
									String str = new String(result, "UTF-8");
									onScan(str);
								} catch (UnsupportedEncodingException e) {
									e.printStackTrace();
								}
							}
						});
			}
		};

		/**
		 * 广播 接收 扫描
		 */
		 public class ScanReceiver extends BroadcastReceiver{
			@Override
			public void onReceive(Context context, Intent intent) {
				String str = intent.getExtras().getString("barcode");
				onScan(str);


			}
		}
		
		
		  /**
		   * Shared across key broadcasts, so only every second one is handled: the first sees 0
		   * and leaves count at 1, the second sees 1, resets it to 0 and reads the key value.
		   */
		  int count=0;
			public class RemoteControlReceiver extends BroadcastReceiver  {
		    	
			      private static final String TAG = "RemoteControlReceiver";

			@Override
					  public void onReceive(Context context, Intent intent) {
					   final String action = intent.getAction();
					   // Every broadcast, whatever its action, clears this flag, so the next
					   // service callback is treated as scan data instead of being skipped.
					   beginToReceiverData = false;
					   Log.i(TAG, "System message " + action);
					   if (action.equals("com.zkc.keycode")) {
						   if(count++ > 0){
							   count = 0;
							   int keyValue = intent.getIntExtra("keyvalue", 0);
							   Log.i(TAG, "KEY VALUE:"+keyValue);
							   // Only these three key values start a scan through the service; any
							   // other value is logged and ignored.
							   if(keyValue==KeyEvent.KEYCODE_F6 
							       || keyValue==KeyEvent.KEYCODE_F5
							       || keyValue == KeyEvent.KEYCODE_F1
							       ){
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
			    	} 
					   else if (action.equals(Intent.ACTION_SCREEN_ON)){//screen on
						   Log.i(TAG, "Power off,Close scan modules power.........");
						   // On screen-on, initScanSet is called only when the service is bound.
						   if (mIzkcService != null)
							   initScanSet();
			    	}
					   else if (action.equals(Intent.ACTION_SCREEN_OFF)){ //screen off
						   Log.i(TAG, "ACTION_SCREEN_OFF,Close scan modules power.........");
						   // Screen-off and shutdown both turn the scanner off through
						   // openScan(false) when the service is bound.
						   try {
					       if (mIzkcService != null)
					           mIzkcService.openScan(false);
					   } catch (RemoteException e) {
					       e.printStackTrace();
					   }
			    	}
					   else if (action.equals(Intent.ACTION_SHUTDOWN)){  //shutdown
						   Log.i(TAG, "ACTION_SCREEN_ON,Open scan modules power.........");
						   try {
					       if (mIzkcService != null)
					       mIzkcService.openScan(false);
					   } catch (RemoteException e) {
					       e.printStackTrace();
					   }
			    	}			   }
			    }
		    RemoteControlReceiver screenStatusReceiver = null;   		
		    /**
		     * 绑定pda扫描
		     */
	void BindPDAScan()
	{ 
		// Picks a scan path by the suffix of _phone: one model gets the key and screen receiver
		// plus the service callback. Two others only build the receiver and filter here, which
		// onResume registers. This method must therefore run in onCreate before the first
		// onResume.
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
		
		if (_phone.endsWith("CRUISE")||_phone.endsWith("PDT-90F")) {
			receiver = new ScanReceiver();

			// This action string must match the scanner's broadcast; ScanReceiver then reads its
			// "barcode" extra.
			filter = new IntentFilter("seuic.android.scanner.scannertestreciever");
		}
		
	}
		    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dyaca_fhck_zx_activity);
		listrootView = (ListView)findViewById(R.id.dyaca_lv_main);
		// accid, accname, transportserial and billway feed the add-box request; accid also selects
		// the box list and the print data.
		accid = getIntent().getStringExtra("accid");
		accname = getIntent().getStringExtra("accname");
		billnoStr = getIntent().getStringExtra("billnoStr");
		deliverylocation = getIntent().getStringExtra("deliverylocation");
		transportserial = getIntent().getStringExtra("transportserial");
		billway = getIntent().getStringExtra("billway");

        delivermodality = getIntent().getStringExtra("delivermodality");
			
		// Buttons are wired first, then the list is requested under flag 96, then scanning is
		// bound.
		SetBtnClick();//按钮绑定
		Request(0);
		BindPDAScan();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Registered here and removed in onPause under the same condition, so the receiver only
		// gets broadcasts while the activity is in front and unregister always matches a
		// registration.
		if (_phone.endsWith("CRUISE")||_phone.endsWith("PDT-90F")) {
			registerReceiver(receiver, filter);
		}
	}
	@Override
	protected void onPause() {
		if (_phone.endsWith("CRUISE")||_phone.endsWith("PDT-90F")) {
			unregisterReceiver(receiver);
		}
		super.onPause();
	}
	void BindList(List<FHCKData> plData)
	{
		// A new adapter is built on every bind, so callers pass the list they want shown,
		// including a list they have just changed.
		_myLVAdapter = new FHCK_ZXLVAdapter(this, plData);
		listrootView.setAdapter(_myLVAdapter);
	}
	
	//按钮绑定
	void SetBtnClick()
	{
		ImageButton btnfinish = (ImageButton)findViewById(R.id.dyaca_imgbtn_finish);
		btnfinish.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				FHCK_ZXActivity.this.finish();
			}
		});

		TextView txt_xzxh = (TextView)findViewById(R.id.dyaca_fhck_txt_xzxh);
		txt_xzxh.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				//新增箱
				 taskRequst(Tagupsend_PackageBoxAddition, wcfData.upsend_PackageBoxAddition(accid, accname, transportserial, billway, isgroup));
			}
		});
		
		Button btn_wcck = (Button)findViewById(R.id.dyaca_fhck_btn_wcck);
		btn_wcck.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String packagenoall="";
				if (_myLVAdapter == null) return;
				List<FHCKData> pl = _myLVAdapter.getList();
				// Joins checked box numbers with a trailing comma, for example "A" and "B" checked
				// give "A,B,". A null isChecked counts as unchecked, and nothing is sent when no
				// box is checked.
				for (FHCKData item : pl) {
					if (item.isChecked != null && item.isChecked == true) {
						packagenoall = packagenoall + item.packboxno+",";
					}
				}
				if (!packagenoall.equals("")) {
					taskRequst(Tagupsend_WareStockUpByBox, wcfData.upsend_WareStockUpByBox(packagenoall));
				}
			}
		});
		
		//全选
		CheckBox cb=(CheckBox)findViewById(R.id.dyaca_cb_all);
		cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// Writes the new state into every item, then rebinds so each row redraws with it.
				if (_myLVAdapter == null) return;
				List<FHCKData> pl = _myLVAdapter.getList();
				for (FHCKData item : pl) {
					item.isChecked = isChecked;
				}
				BindList(pl);
			}
		});
	}
	public void print(String packboxno)
	{
		// Flag 117 returns the print data, which onTaskComplete passes to printFHCK when it is not
		// null.
		taskRequst(TagGetDaYinData, wcfData.GetDaYinData(packboxno, 1, "",accid));
	}
	
	public void upsend_PackFeeBillUpdatePrintStatus(String packboxno,int isinform)
	{
		// Flag 112: a reply of exactly "1" in quotes reloads the list; any other reply is shown in
		// a dialog.
		taskRequst(Tagupsend_PackFeeBillUpdatePrintStatus, wcfData.upsend_PackFeeBillUpdatePrintStatus(packboxno,  isinform));
	}

	void Request(int key) {
		// The wait dialog is closed here when offline, otherwise in onTaskComplete. Only key 0
		// sends a request: the box list for accid under flag 96.
		startWaitDialog();
		if (!isNetworkConnected(this)) {
			finishWaitDialog();
			Toast.makeText(this, "网络异常,请检查！", Toast.LENGTH_SHORT).show();
		} else {
			switch (key) {
			case 0:
				taskRequst(TagGetFHCK_XiangHao, wcfData.GetFHCK_XiangHao(accid));
				break;
			default:
				break;
			}
		}
	}
	
	@Override
	public void onTaskComplete(int flags, Object obj) {
		finishWaitDialog();
		// Shared timeout flag: it is cleared here so each timeout is reported once, and that
		// call's result is ignored.
		if (Constants.timeout) {
			Constants.timeout = false;
			Toast.makeText(this, "网络超时", Toast.LENGTH_SHORT).show();
		} else {
			switch (flags) {
			// Flags 89 and 96 both bind the list; an empty list is still bound, and then a toast
			// says there is no data.
			case TagGetFHCK_DanJuByFit:
				if (obj != null) {
					BindList((List<FHCKData>) obj);
					if (((List<FHCKData>) obj).size() == 0) {
						Toast.makeText(this, "暂无数据", Toast.LENGTH_SHORT).show();
					}
				}
				break;
			case TagGetFHCK_XiangHao: 
				if (obj != null) {
					BindList((List<FHCKData>) obj);
					if (((List<FHCKData>) obj).size() == 0) {
						Toast.makeText(this, "暂无数据", Toast.LENGTH_SHORT).show();
					}
				}
				break;
			case Tagupsend_PackageBoxAddition: // 新增箱
				// Any non-null reply reloads the list, and if its text contains "error" the dialog
				// shows it as well.
				if (obj != null) 
				{
					Request(0);
					if(obj.toString().contains("error"))
					{
						ShowDialog(obj.toString());
					}
				}
				break;
			case Tagupsend_PackageBoxDelPDA:
				// Compared with the quoted "1" exactly; any other reply goes into the dialog.
				if (obj == null) break;
				if (obj.equals("\"1\"")) {
					Request(0);
				}
				else
				{
					ShowDialog(obj.toString());
				}
				break;
			case Tagupsend_WareStockUpByBox:
				if (obj != null) 
				{
					Request(0);
					if(obj.toString().contains("error"))
					{
						ShowDialog(obj.toString());
					}
				}
				break;
			case Tagupsend_PackFeeBillUpdatePrintStatus:
				if (obj == null) break;
				if(obj.equals("\"1\""))
				{
					Request(0);
				}
				else
				{
					ShowDialog(obj.toString());
				}
				break;
			case TagGetDaYinData: 
				if (obj != null) {
					printFHCK((FuHuoDYData)obj);
				}
				else
				{
					Toast.makeText(FHCK_ZXActivity.this, "暂无数据", Toast.LENGTH_SHORT).show();
				}
				break;
			default:
				break;
			}
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Reloads the list whatever the request or result code.
		Request(0);
	}





	/**************************** ScannerManager PDA beg *********************************/
	private void setScan() {
		// mSoundUtils is assigned only here, which turns on onScan's success sound; the scanner is
		// enabled before the listener is added.
		mSoundUtils = SoundUtils.getInstance();
		mSoundUtils.init(FHCK_ZXActivity.this);
		mScannerManager = ScannerManager.getInstance();
		scanSwitch(true); //scan init

		mScannerManager.addScannerStatusListener(mIScannerStatusListener1);
	}

	private void scanSwitch(boolean scanSwitch) {
		mScannerManager.scannerEnable(scanSwitch);
	}
	/**************************** ScannerManager PDA end *********************************/

	private boolean beginToReceiverData = true;
	public String txtCode = "";
	/**
	 * The code travels through the shared txtCode field, not the message, so a second callback
	 * before this runs overwrites the first code.
	 */
	Handler mHandler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			txtCode = (String) msg.obj;
			//接收数据并进行
			onScan(txtCode);

			return true;
		}
	});

	ICallBack.Stub mCallback = new ICallBack.Stub() {

		@Override
		public void onReturnValue(byte[] buffer, int size)
				throws RemoteException {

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
	protected void onDestroy() {
		releaseServiceScan(screenStatusReceiver, mCallback);
		super.onDestroy();
	}
}
