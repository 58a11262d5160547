/*
 * Shows a list of box numbers fetched from a remote service and lets the user find one by typing
 * it, by camera scanning, or by a hardware scanner; a match is moved to the top of the list and
 * passed to the adapter. Request starts the fetch, and onTaskComplete receives the result under
 * the same numeric flag. Input from the camera, the base-class scan hook, the service callback and
 * the handler all end in setPageBarcode, which updates the text field and packageNo and then
 * reorders the list. Which scanner path is wired up depends on the suffix of _phone, checked again
 * in onResume and onPause.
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
import com.app.data.wcfData;
import com.example.dyaca.adapter.DiaoBoAdapter;
import com.smartdevice.aidl.ICallBack;

import java.util.List;

public class DiaoBoActivity extends BaseActivity {
	
	//请求码
	private static final int SCANNIN_GREQUEST_CODE = 2;
	
	/*箱号列表*/
	ListView listrootView;
	
	/*数据适配器*/
	DiaoBoAdapter adapter;

	/*箱号集合*/
	List<String>plist;
	
	
	/*完成*/
	ImageButton btnfinish;
	/**
	 * The box number last typed or scanned; Request(1) submits this value.
	 */
	public String packageNo="";
	/*箱号*/
	EditText txt_cwm;
	/**
	 * Counts key broadcasts so that only every second one triggers a scan; see
	 * RemoteControlReceiver.
	 */
	int count=0;
	IntentFilter filter;//意图过滤器
	ScanReceiver receiver;//广播接受者
	
	/**
	 * While true on model 3505, the next service callback is dropped; any broadcast to
	 * RemoteControlReceiver clears it.
	 */
	private boolean beginToReceiverData = true;
	RemoteControlReceiver screenStatusReceiver = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dyaca_diaobo_activity);
		
		txt_cwm=(EditText)findViewById(R.id.dyaca_dioabo_edittext_xhselect);
		
		listrootView=(ListView)findViewById(R.id.dyaca_dioabo_lv_main);
		

		// Loads the box list as soon as the views exist, so rearrangementList has data to search.
		Request(0);
		//单击事件
		setBtnClick();

		if( _phone.endsWith("PDA_3505"))
		{
			/*3505扫描*/
			screenStatusReceiver = new RemoteControlReceiver();
			IntentFilter screenStatusIF = new IntentFilter();
			screenStatusIF.addAction(Intent.ACTION_SCREEN_ON);
			screenStatusIF.addAction(Intent.ACTION_SCREEN_OFF);
			screenStatusIF.addAction(Intent.ACTION_SHUTDOWN);
			screenStatusIF.addAction("com.zkc.keycode"); 
			// Scan keys and screen power changes for this device type arrive as broadcasts, which
			// RemoteControlReceiver turns into service calls.
			registerReceiver(screenStatusReceiver, screenStatusIF);
			
			try {
				// Scanned data for this device type comes back through mCallback on a binder
				// thread, not as a broadcast.
				mIzkcService.registerCallBack("Scanner", mCallback);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
		
		if(_phone.endsWith("CRUISE")||_phone.endsWith("PDT-90F")) 
		{
			receiver=new DiaoBoActivity.ScanReceiver();
			// Only created here; registration waits for onResume and is undone in onPause, so the
			// two always run as a pair for the same suffixes.
			filter=new IntentFilter("seuic.android.scanner.scannertestreciever");
		}
	}
	 @Override
	protected void onResume() {
		super.onResume();
		if(_phone.endsWith("CRUISE")||_phone.endsWith("PDT-90F")) 
			registerReceiver(receiver,filter);
	}
	//暂停
	@Override
	protected void onPause() {
		//取消监听
		if(_phone.endsWith("CRUISE")||_phone.endsWith("PDT-90F")) 
			unregisterReceiver(receiver);
		super.onPause();
	}

	
	/**
	 * 按钮
	 */
	private void setBtnClick()
	{
		/*完成*/
		btnfinish=(ImageButton)this.findViewById(R.id.dyaca_dioabo_imgbtn_finish);
		btnfinish.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		
		/*扫描二维码*/
		Button btnpjm=(Button)this.findViewById(R.id.dyaca_dioabo_btn_sm);
		btnpjm.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(DiaoBoActivity.this,MipcaActivityCapture.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivityForResult(intent, SCANNIN_GREQUEST_CODE);
			}
		});
		
		Button btnSelect=(Button)this.findViewById(R.id.dyaca_dioabo_btn_select);
		btnSelect.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) 
			{
				// The button looks up the typed number in the loaded list rather than asking the
				// server.
				packageNo=txt_cwm.getText().toString();
				if(packageNo.equals(""))
				{
					Toast.makeText(DiaoBoActivity.this, "请输入箱号", Toast.LENGTH_SHORT).show();
				}
				else
				{
					rearrangementList(packageNo);
				}				
			}
		});
	}
	
	
	/**
	 * 请求方式
	 * @param IsCheckType 0:获取箱号列表   1:提交箱号
	 */
	public void Request(int IsCheckType)
	{
		// The wait dialog is closed here only on the no-network path; otherwise onTaskComplete
		// closes it.
		startWaitDialog();//开启等待框
		//网络判断
		if (!isNetworkConnected(this))
		{
			finishWaitDialog();
			Toast.makeText(this, "网络异常,请检查！", Toast.LENGTH_SHORT).show();
		}
		else
		{	
			switch (IsCheckType) 
			{
			
			case 0:
					// The flag passed here (256 for the list, 257 for submit) is the value
					// onTaskComplete switches on.
					taskRequst(TagGetDBSend_packagebox,wcfData.GetDBSend_packagebox());
				break;
			case 1:
					taskRequst(TagUpsend_packageboxreceive,wcfData.upsend_packageboxreceive(packageNo));
				break;

			default:
				break;
			}
		}
	}

	/**
	 * 公共处理回调
	 */
	@Override
	public void onTaskComplete(int flags, Object obj) {
		finishWaitDialog();
		if (Constants.timeout) 
		{
			// The timeout flag is shared and static, so it is reset here or the next reply would
			// also be reported as a timeout.
			Constants.timeout = false;
			Toast.makeText(this, "网络超时", Toast.LENGTH_SHORT).show();
		} 
		else 
		{
			switch (flags) 
			{
				case TagGetDBSend_packagebox:
					if(obj!=null){
						plist=(List<String>)obj;
						BindList(plist,"");
					}
					break;
					
				case TagUpsend_packageboxreceive:
						// After a submit the list is fetched again so it matches the server.
						Request(0);
					break;
				default:
					break;
			}
		}
	}
	
	/**
	 * @param plData 列表集合
	 */
	void BindList(List<String>plData,String currentData)
	{
		// A new adapter is built each time; currentData is passed through so the adapter can tell
		// which entry was just matched.
		adapter=new DiaoBoAdapter(this,plData,currentData);
		listrootView.setAdapter(adapter);
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) 
		{
		// Matches SCANNIN_GREQUEST_CODE; resultCode is not checked, so any returned Intent is
		// used.
		case SCANNIN_GREQUEST_CODE:
			//处理扫描结果（在界面上显示）
			if (null != data) 
			{
				Bundle bundle = data.getExtras();
				String result = bundle.getString("result");
				if(UserinfoData.getScanBSBValid().equals("\"1\""))
				{
					// When the scan setting equals the quoted "1", only the text before the first
					// space is kept: "A12 B" becomes "A12", and text with no space stays as it is.
					result = result.split(" ")[0];
				}
				
				setPageBarcode(result);

			}
			break;
		default:
			break;
		}
	}
	void setPageBarcode(String barcode)
	{
		txt_cwm.setText(barcode);
		packageNo=barcode;
		rearrangementList(packageNo);
	}
	/**
	 * 数据集的重新排列
	 * @param id
	 */
	private void rearrangementList(String id) 
	{
		//检查箱号是否存在于列表中
		if (plist != null && plist.indexOf(id)!=-1) 
		{
				// remove(Object) drops the first equal entry and add(0, …) puts it back at the
				// front: with [A, B, C] and id C the list becomes [C, A, B].
				plist.remove(id);
				plist.add(0,id);
				BindList(plist,id);
		}
		else//不存在
		{
			// Reached both for an unknown number and when the list has not loaded yet (plist
			// null).
			playRaw(R.raw.err);
			Toast.makeText(this, "该箱号不存在！",Toast.LENGTH_SHORT).show();
		}
	}
	/**
	 * 扫描
	 */
	@Override
	protected void onScan(String barcode)
	{
		if(barcode!=null)
		{
			if(mSoundUtils!=null)
			{
				mSoundUtils.success();
			}
			if(UserinfoData.getScanBSBValid().equals("\"1\""))
			{
				barcode = barcode.split(" ")[0];
			}
			setPageBarcode(barcode);
		}
	}

	/**
	 * 广播接受者
	 *
	 */
	public class ScanReceiver extends BroadcastReceiver 
	{
		@Override
		public void onReceive(Context context, Intent intent)
		{
			String barcode = intent.getExtras().getString("barcode");
			if(UserinfoData.getScanBSBValid().equals("\"1\""))
			{
				barcode = barcode.split(" ")[0];
			}
			
			setPageBarcode(barcode);
		}
	}
	
	
	public String txtCode = "";
	/**
	 * Created on the activity's main thread, so setPageBarcode runs on the UI thread even though
	 * mCallback is called from a binder thread; the message carries the value between them.
	 */
	Handler mHandler = new Handler(new  Handler.Callback()
	{
		@Override
		public boolean handleMessage(Message msg) 
		{
			 txtCode = (String) msg.obj;
			 if(UserinfoData.getScanBSBValid().equals("\"1\""))
			 {
					txtCode = txtCode.split(" ")[0];
			 }
			 setPageBarcode(txtCode);
	        return true;
		}
	});
	
	ICallBack.Stub mCallback = new ICallBack.Stub()
	{
		@Override
		public void onReturnValue(final byte[] buffer, final int size) throws RemoteException 
		{
			// On model 3505, while the flag is still set, the first callback is dropped; it also
			// clears the flag, so the next one is handled.
			if(beginToReceiverData&&DEVICE_MODEL == 3505)
			{
				beginToReceiverData = false;
			}
			else
			{
				// Decodes the first size bytes with the platform's default charset.
				String codeStr = new String(buffer, 0, size); // get code
				txtCode = codeStr;
				mHandler.obtainMessage(1, codeStr).sendToTarget();
			}
		}
	};
	
	
	
	public class RemoteControlReceiver extends BroadcastReceiver 
	{
		private static final String TAG = "RemoteControlReceiver";

		@Override
		public void onReceive(Context context, Intent intent) 
		{
			 String action = intent.getAction();
			 // Any broadcast, including screen events, clears the flag, so mCallback handles the
			 // very next scan.
			 beginToReceiverData = false;
			 Log.i(TAG, "System message " + action);
			 if (action.equals("com.zkc.keycode")) 
			 {
				 // The first broadcast only raises count to 1; the second sees 1 > 0, resets to 0
				 // and acts, so one key press that sends two broadcasts triggers one scan.
				 if(count++ > 0)
				 {
					 count = 0; // receive twice
					 int keyValue = intent.getIntExtra("keyvalue", 0);
					 Log.i(TAG, "KEY VALUE:" + keyValue);
					 if(keyValue == KeyEvent.KEYCODE_F6 || keyValue == KeyEvent.KEYCODE_F5 || keyValue == KeyEvent.KEYCODE_F1) 
					 {
						 Log.i(TAG, "Scan key down.........");
						 try 
						 {
							 if (mIzkcService != null) 
							 {
								 mIzkcService.scan();
							 }
						 } 
						 catch (RemoteException e)
						 {
							 e.printStackTrace();
						 }
					 }
				 }
			 } 
			 else if (action.equals("android.intent.action.SCREEN_ON")) 
			 {
				 Log.i(TAG, "Power off,Close scan modules power.........");
				 if (mIzkcService != null) 
				 {
					// When the screen turns on, the scanner is set up again through the base
					// class.
					initScanSet();
				 }
			}
			else if (action.equals("android.intent.action.SCREEN_OFF")) 
			{
				 Log.i(TAG, "ACTION_SCREEN_OFF,Close scan modules power.........");
				 try
				 {
					 if (mIzkcService != null) 
					 {
						 // The scanner is switched off when the screen goes off or the device
						 // shuts down.
						 mIzkcService.openScan(false);
					 }
				 } 
				 catch (RemoteException e) 
				 {
					 e.printStackTrace();
				}
			}
			else if (action.equals("android.intent.action.ACTION_SHUTDOWN"))
			{
				 Log.i(TAG, "ACTION_SCREEN_ON,Open scan modules power.........");
				 try 
				 {
					 if (mIzkcService != null)
					 {
						 mIzkcService.openScan(false);
					 }
				 } 
				 catch (RemoteException e) 
				 {
					 e.printStackTrace();
				 }
			}
		}
	}

	@Override
	protected void onDestroy() {
		releaseServiceScan(screenStatusReceiver, mCallback);
		super.onDestroy();
	}
}
