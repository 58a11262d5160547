/*
 * Shows the details of one scanned fitting for an outbound stock check, identified by the "serial"
 * extra. A barcode can arrive from the on-screen button, from a scanner broadcast (ScanReceiver),
 * or from the scan service callback (mCallback → mHandler). Every path ends in Request, which
 * records the code in edit_fitid and starts task 56. onTaskComplete then fills the four text views
 * through BindPage. Which scanner path is set up depends on the suffix of _phone.
 */
package com.example.dyacaapp;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.app.data.Constants;
import com.app.data.UserinfoData;
import com.app.data.fitCheckData;
import com.app.data.wcfData;
import com.smartdevice.aidl.ICallBack;

import java.util.ArrayList;
import java.util.List;

public class stockOutDetailActivity extends BaseActivity {

    //出库盘点详情   stockOutDetailActivity
	
	int count=0;
	/**
	 * Starts true so that mCallback can drop one early result on model 3505. Any broadcast to
	 * RemoteControlReceiver sets it to false, after which every callback result is handled.
	 */
	private boolean beginToReceiverData = true;
	RemoteControlReceiver screenStatusReceiver = null;
	
	TextView txt_fittingsname;
	TextView txt_oemcode;
	TextView txt_warehouseO;
	TextView txt_warehouseT;
	
	EditText edit_fitid;

	/**
	 * Stock-out record id taken from the launching intent, 0 when the extra is absent, and sent
	 * with every check request.
	 */
	int serial;
	ScanReceiver receiver;
	IntentFilter filter;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.stockoutdetail_activity);
	
		SetBtnClick();
		
		
		//注册按键广播
		if (_phone.endsWith("PDA_3505")) {
			// Listens for screen on/off, shutdown and the device's key broadcast, so the scan
			// service can follow the screen state and scan keys can trigger it.
			screenStatusReceiver = new RemoteControlReceiver();
			IntentFilter screenStatusIF = new IntentFilter();
			screenStatusIF.addAction(Intent.ACTION_SCREEN_ON);
			screenStatusIF.addAction(Intent.ACTION_SCREEN_OFF);
			screenStatusIF.addAction(Intent.ACTION_SHUTDOWN);
			screenStatusIF.addAction("com.zkc.keycode");
			registerReceiver(screenStatusReceiver, screenStatusIF);

			try {
				// callback触发读到的数据
				mIzkcService.registerCallBack("Scanner", mCallback);
			} catch (RemoteException e) {
				e.printStackTrace();
			}

		}
		
		if (_phone.endsWith("CRUISE") ||
				_phone.endsWith("PDT-90F")){
			// Only created for these models; onResume and onPause test the same condition, so they
			// never use a null receiver.
			receiver = new ScanReceiver();
			filter = new IntentFilter(
					"seuic.android.scanner.scannertestreciever");
		}
		
		Intent intent = getIntent();
		serial=intent.getIntExtra("serial",0);
		
		List<fitCheckData> plist=new ArrayList<fitCheckData>();
		// An empty list makes BindPage clear all four text views before any scan.
		BindPage(plist);
	}
	

	@Override
	protected void onResume() {
		super.onResume();

		// When starting this Activity in onResume method
		// Register Receivers of PDT service of Barcode module
	
		if (_phone.endsWith("CRUISE") ||
				_phone.endsWith("PDT-90F")) {
		registerReceiver(receiver, filter);
		}
	}


	@Override
	protected void onPause() {

		// When leaving this Activity
		// Unregister Receivers of PDT service of Barcode module!!!!
		if (_phone.endsWith("CRUISE") ||
				_phone.endsWith("PDT-90F"))
		unregisterReceiver(receiver);

		super.onPause();
	}
	

	
	@Override
	protected void onScan(String code) {
		if (code != null) {
		     // A null code is ignored with no sound and no request.
		     if (mSoundUtils != null) mSoundUtils.success();
		     Request(0,code);
		}
		
	}
	
	void SetBtnClick(){
		ImageButton btnfinish = (ImageButton) this.findViewById(R.id.dyaca_imgbtn_finish);
		btnfinish.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		txt_fittingsname = (TextView) this.findViewById(R.id.dyaca_stockOutDetail_txt_fittingsname);
		txt_oemcode = (TextView) this.findViewById(R.id.dyaca_stockOutDetail_txt_oemcode);
		txt_warehouseO = (TextView) this.findViewById(R.id.dyaca_stockOutDetail_txt_warehouseO);
		txt_warehouseT = (TextView) this.findViewById(R.id.dyaca_stockOutDetail_txt_warehouseT);
		
		edit_fitid = (EditText) this.findViewById(R.id.dyaca_stockOutDetail_edit_fitid);
		Button btn_dh=(Button) this.findViewById(R.id.dyaca_stockOutDetail_btn_dh);
		
		btn_dh.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Concatenating with "" turns the Editable into a String, so manual entry goes
				// through the same path as a scan.
				Request(0, "" + edit_fitid.getText());
			}
		});
	}
	
	//订单详情返回绑定UI
	public void BindPage(List<fitCheckData> plData){
		// Only the first record is shown; any further entries in the list are ignored.
		if(plData.size()>0){
			fitCheckData pid=plData.get(0);
			
			txt_fittingsname.setText(pid.fittingsname);
			txt_oemcode.setText(pid.oemcode);
			txt_warehouseO.setText(pid.warehouseO);
			txt_warehouseT.setText(pid.warehouseT);
			
			printWarehouse(pid);
		}else{
			txt_fittingsname.setText("");
			txt_oemcode.setText("");
			txt_warehouseO.setText("");
			txt_warehouseT.setText("");
		}
	}
	
	void printWarehouse(fitCheckData idata){
	}
	
	
	void Request(int key,String barcode){
		// The dialog opens first and must always be closed: here when offline, otherwise in
		// onTaskComplete.
		startWaitDialog();
		
		if(!isNetworkConnected(this)){
			finishWaitDialog();
			Toast.makeText(this, "网络异常,请检查！", Toast.LENGTH_SHORT).show();
		}else
			switch (key) {
			case 0:
				// The setting is compared with the quoted text "1", quote marks included. When it
				// matches, only the text before the first space is kept, so "ABC 12" becomes
				// "ABC".
				if(UserinfoData.getScanBSBValid().equals("\"1\"")){
					barcode=(barcode.split(" "))[0];
				}
				edit_fitid.setText(barcode);
				taskRequst(Tagupbuy_stockoutchecked, wcfData.upbuy_stockoutchecked(serial,barcode,1));
				break;
			default:
				break;
			}
	}

	@Override
	public void onTaskComplete(int taskCode, Object data) {
		finishWaitDialog();
		// Constants.timeout is a shared static flag. Clearing it here keeps a stale timeout from
		// hiding the next result.
		if(Constants.timeout){
			Constants.timeout=false;
			Toast.makeText(this, "网络超时", Toast.LENGTH_SHORT).show();
		}else{
			switch (taskCode) {
			case Tagupbuy_stockoutchecked:
				if(data!=null){
					// Null data means the code was not found or was already handled; a list, even
					// an empty one, goes to BindPage.
					BindPage((List<fitCheckData>) data);
				}else{
					Toast.makeText(this, "编码不存在，或已处理！", Toast.LENGTH_SHORT).show();
				}
				break;
			}
		}
			
	}
	
	
	public class RemoteControlReceiver extends BroadcastReceiver {
		private static final String TAG = "RemoteControlReceiver";

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			beginToReceiverData = false;

			Log.i(TAG, "System message " + action);
			if (action.equals("com.zkc.keycode")) {
								
				// The key action runs only on every second keycode broadcast. The first raises
				// count to 1 and does nothing; the second resets it to 0 and reads keyvalue.
				if(count++ > 0) {
					count=0;
					final int keyValue = intent.getIntExtra("keyvalue", 0);
					Log.i(TAG, "KEY VALUE:" + keyValue);
					
					if ((keyValue == KeyEvent.KEYCODE_F6)||(keyValue == KeyEvent.KEYCODE_F5)||(keyValue == KeyEvent.KEYCODE_F1)) {// 扫描按键
						Log.i(TAG, "Scan key down.........");
						try {
							if(mIzkcService != null)
								mIzkcService.scan();
						} catch (RemoteException e) {
							e.printStackTrace();
						}
					}
				}
			} else if (action.equals(Intent.ACTION_SCREEN_ON)) {
				Log.i(TAG, "Power off,Close scan modules power.........");
				// Turning the screen back on re-initialises the scanner through initScanSet.
				if(mIzkcService != null) initScanSet();
			} else if (action.equals(Intent.ACTION_SCREEN_OFF)) {
				Log.i(TAG, "ACTION_SCREEN_OFF,Close scan modules power.........");
				try {
					if(mIzkcService != null)
						mIzkcService.openScan(false);
				} catch (RemoteException e) {
					e.printStackTrace();
				}
			} else if (action.equals(Intent.ACTION_SHUTDOWN)) {
				Log.i(TAG, "ACTION_SCREEN_ON,Open scan modules power.........");
				try {
					if(mIzkcService != null)
					mIzkcService.openScan(false);
				} catch (RemoteException e) {
					e.printStackTrace();
				}
			}
		}
	}
	
	public class ScanReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {

			final Bundle b = intent.getExtras();
			// The code is read from the "barcode" extra; Request then writes it into edit_fitid.
			String barcode = b.getString("barcode");
			
			Request(0,barcode);
		
		}
	}
	
	/**
	 * Created when the activity is constructed, so handleMessage runs on the main thread. This
	 * lets Request touch views even when the callback did not.
	 */
	Handler mHandler = new Handler(new Handler.Callback() {

		@Override
		public boolean handleMessage(android.os.Message msg) {
			txtCode = (String) msg.obj;
			Request(0,txtCode);
			return true;
		}
	});

	public String txtCode = "";
	/**
	 * The service returns raw bytes, which are decoded with the platform default charset. The text
	 * is passed through txtCode and an empty message to mHandler rather than calling Request
	 * directly.
	 */
	ICallBack.Stub mCallback = new ICallBack.Stub() {

		@Override
		public void onReturnValue(byte[] buffer, int size)
				throws RemoteException {
			//获取数据源
			if (beginToReceiverData && (DEVICE_MODEL == 3505)) {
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
