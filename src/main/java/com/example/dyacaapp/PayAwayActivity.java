/*
 * Shows a list of PayAwayData shelving rows fetched from the server for the location typed or
 * scanned into txt_cwm, and records shelved counts as item barcodes are scanned. Request and the
 * update methods start a wait dialog, check the network and call taskRequst with a flag.
 * onTaskComplete branches on those same flag values: it rebinds the list for 5 and chains further
 * requests for the others. Scans arrive from the capture activity result, a broadcast receiver or
 * the scanner service callback, and all end in onScan or setPageBarcode. serial keeps the last
 * matched row so setListIndex can highlight it and scroll to it after every reload.
 */
package com.example.dyacaapp;

import android.annotation.SuppressLint;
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
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.app.data.Constants;
import com.app.data.PayAwayData;
import com.app.data.UserinfoData;
import com.app.data.wcfData;
import com.app.imagepicker.SelectDialog;
import com.example.dyaca.adapter.PayAwayListViewAdapter;
import com.smartdevice.aidl.ICallBack;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("deprecation")
public class PayAwayActivity  extends BaseActivity {
	
	ListView listrootView;
	PayAwayListViewAdapter payawayAdapter;
	/**
	 * Holds the last flag-5 response and is what onScan searches; it stays null until the first
	 * such response arrives.
	 */
	List<PayAwayData> plist;
	EditText txt_cwm;
	
	private static final int SCANNIN_GREQUEST_CODE = 1;
	boolean isUseScanware=false;//是否使用硬扫
	/**
	 * Static, so it is shared by every instance; Request(0) sets it true whenever txt_cwm is
	 * non-empty.
	 */
	public static boolean isScanware = false;//硬扫是否可用
	public String fittingscoding="";//配件序号
	/**
	 * Set by onScan on a match and read by setListIndex, so the matched row stays highlighted
	 * across reloads.
	 */
	public String serial="";//任务序号
	/**
	 * Counts com.zkc.keycode broadcasts so that only every second one triggers a scan.
	 */
	int count = 0;
	/**
	 * Starts true; cleared by the first broadcast to RemoteControlReceiver or by the first dropped
	 * service callback.
	 */
	private boolean beginToReceiverData = true;
	RemoteControlReceiver screenStatusReceiver = null;
	/**
	 * Carries the decoded scan from the binder callback to mHandler, which runs onScan on the main
	 * thread.
	 */
	public String txtCode = "";
	int listViewPosition;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dyaca_payaway_activity);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		
		listrootView = (ListView) findViewById(R.id.dyaca_lv_main);
		txt_cwm=(EditText)findViewById(R.id.dyaca_payaway_edittext_pjselect);
		SetBtnClick();
		// Initial load; txt_cwm is empty at this point, so an empty location filter is sent.
		Request(0);
		
		if(_phone.endsWith("PDA_3505"))
		{
			screenStatusReceiver = new RemoteControlReceiver();// 开机屏幕唤醒广播广播
			IntentFilter screenStatusIF = new IntentFilter();
			screenStatusIF.addAction("android.intent.action.SCREEN_ON");
			screenStatusIF.addAction(Intent.ACTION_SCREEN_OFF);
			screenStatusIF.addAction("android.intent.action.ACTION_SHUTDOWN");

			screenStatusIF.addAction("com.zkc.keycode");

			registerReceiver(screenStatusReceiver, screenStatusIF);// 注册广播
			
			try {
				mIzkcService.registerCallBack("Scanner", mCallback);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
		
		// Only created here; onResume registers it and onPause unregisters it, so these devices
		// deliver scans only while the activity is in the foreground.
		if (_phone.endsWith("CRUISE")||_phone.endsWith("PDT-90F")) {
			receiver = new ScanReceiver();
			filter = new IntentFilter("seuic.android.scanner.scannertestreciever");
		}
	}
		 
	//定义更新List
	void BindList(List<PayAwayData> plData)
	{
		// A fresh adapter is built for every response, so the highlight must be reapplied by
		// setListIndex.
		payawayAdapter = new PayAwayListViewAdapter(this, plData);
		listrootView.setAdapter(payawayAdapter);
		setListIndex();
	}

	/**
	 * Marks the row whose serial equals the last matched serial with colorflag 1 and every other
	 * row with 0. If several rows match, the last one gives the position; if none match, the
	 * position stays 0.
	 */
	void setListIndex()
	{
		listViewPosition=0;
		for(PayAwayData it:payawayAdapter.getList())
		{
			if(it.getSerial().equals(serial))
			{
				it.colorflag=1;
				listViewPosition=payawayAdapter.getList().indexOf(it);
			}
			else
			{
				it.colorflag=0;
			}
		}
		payawayAdapter.notifyDataSetChanged();
		// Posting defers setSelection until the ListView has handled the new adapter; calling it
		// directly may not scroll.
		listrootView.post(new Runnable() {
			@Override
			public void run() {
			  listrootView.setSelection(listViewPosition);
			}
		});
	}
	
	@Override
	protected void onResume() {
		super.onResume();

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

	void SetBtnClick()
	{
		ImageButton btnfinish =(ImageButton)findViewById(R.id.dyaca_payaway_imgbtn_finish);
		btnfinish.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		//保存所有货位
		ImageButton btnsaveall=(ImageButton)findViewById(R.id.dyaca_payaway_imgbtn_savealltask);
		btnsaveall.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Request(1) and the following Request(0) are both sent at once, without waiting
				// for the save to finish.
				if (payawayAdapter != null) Request(1);
			    if("1".equals(UserinfoData.ScanWarehouseOnRoost))
			    {
			    	txt_cwm.setText("");
			    	Request(0);
			    }
			}
		});
		
		//全选
		ImageButton btnSelectAll =(ImageButton)findViewById(R.id.dyaca_payaway_imgbtn_selectall);
		btnSelectAll.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Request(2);
			}
		});

		//扫码
		Button btn_saoma = (Button)findViewById(R.id.dyaca_payaway_btn_saoma);
		btn_saoma.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(PayAwayActivity.this, MoveWarehouseZDActivity.class);
				startActivity(intent);
			}
		});
		
		Button btnpjm =(Button)findViewById(R.id.dyaca_payaway_btn_sm);
		// In mode "0" the location entry row is hidden. Otherwise save-all stays hidden until
		// Request(0) runs with non-empty text, and the scan button opens the capture screen for a
		// result.
		if("0".equals(UserinfoData.ScanWarehouseOnRoost))
		{
			LinearLayout linelayout = (LinearLayout) findViewById(R.id.dyaca_warehousefind);
			linelayout.setVisibility(View.GONE);
		}
		else
		{
			btnsaveall.setVisibility(View.GONE);
			btnpjm.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent();
					intent.setClass(PayAwayActivity.this, MipcaActivityCapture.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivityForResult(intent, SCANNIN_GREQUEST_CODE);
				}
			});
		}
 
		ImageButton btn_shaixuan=(ImageButton)findViewById(R.id.dyaca_movingpoint_imgbtn_shaixuan);
		btn_shaixuan.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ShowPz();
			}
		});
	}
	
	private SelectDialog showDialog(SelectDialog.SelectDialogListener sdl, List<String> nameList) {
		SelectDialog dialog = new SelectDialog(PayAwayActivity.this, R.style.transparentFrameWindowStyle,
				sdl, nameList);
		if (!this.isFinishing()) {
			dialog.show();
		}
		return dialog;
	}
	
	private void ShowPz() { 
		final List<String> names = new ArrayList<String>();
		names.add("点货");names.add("退货");names.add("未出库退货");
		showDialog(new SelectDialog.SelectDialogListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) 
			{
				// The chosen position maps directly to the second argument: 0 gives "0", 1 gives
				// "1", anything else gives "2". The current txt_cwm text is sent each time.
				if(position == 0){
					taskRequst(TagGetPayAwayInfo,wcfData.getPutStorageRackData(""+txt_cwm.getText(), "0"));
				}else if(position == 1){
					taskRequst(TagGetPayAwayInfo,wcfData.getPutStorageRackData(""+txt_cwm.getText(), "1"));
				}else{
					taskRequst(TagGetPayAwayInfo,wcfData.getPutStorageRackData(""+txt_cwm.getText(), "2"));
				}			
			}
		}, names);
	}
	
	//更新上架数量
	public void UpdataCountOnsale(String serial,String dealcount)
	{
		// Uses flag 6, like savaOnsale, so both share the reload-or-toast handling; it sends
		// without a network check.
		taskRequst(TagUpdataCountOnsale,wcfData.updataCountOnsale(serial,dealcount));
	}
	
	public void savaOnsale(String serial)
	{
		startWaitDialog();
		
		if(!isNetworkConnected(PayAwayActivity.this))
		{
			finishWaitDialog();
			Toast.makeText(PayAwayActivity.this,"网络异常,请检查！",Toast.LENGTH_SHORT).show();
		}
		else
		{
			taskRequst(TagUpdataCountOnsale,wcfData.savaOnsale(serial));
		}
	}
	
	//完成全部（列表键盘“完成全部?”的“是”经反射调用）
	public void savealltask()
	{
		Request(1);
	}
	
	//请求加载List数据s
	void Request(int key)
	{
		startWaitDialog();
		
		if(!isNetworkConnected(PayAwayActivity.this))
		{
			finishWaitDialog();
			Toast.makeText(PayAwayActivity.this,"网络异常,请检查！",Toast.LENGTH_SHORT).show();
		}
		else
		{
			switch(key)
			{
				case 0://小车号
					String s=txt_cwm.getText()+"";
					if(s!=null&&!"".equals(s)){
						isScanware = true;
						ImageButton btnsaveall =(ImageButton)findViewById(R.id.dyaca_payaway_imgbtn_savealltask);
						btnsaveall.setVisibility(View.VISIBLE);
					}else{
						isScanware = false;
					}
					// An empty field sends "" as the location.
					taskRequst(TagGetPayAwayInfo,wcfData.getPutStorageRackData(txt_cwm.getText()+"", ""));
					break;
				case 1://保存
					// Joins every row's serial with a trailing slash; for example, serials 12 and
					// 15 become "12/15/".
					String serial="";
					for(PayAwayData it:payawayAdapter.getList())
					{
						serial=serial+it.getSerial()+"/";
					}
					taskRequst(TagSavaOnsale,wcfData.savaOnsale(serial));
					break; 
				case 2://全选
					// Its completion (flag 71) calls Request(0), so the list reloads afterwards.
					taskRequst(Tagupsub_palmRushTakeRefresh,wcfData.upsub_palmRushTakeRefresh(1));
					break;
				default:
					break;
			}
		}
	}
	
	@Override
	public void onTaskComplete(int flags, Object obj) {
		finishWaitDialog();
		
		// Static flag consumed and reset here so it does not affect the next response; no flag
		// branch runs on a timeout.
		if(Constants.timeout)
		{
			Constants.timeout=false;
			Toast.makeText(PayAwayActivity.this,"网络超时",Toast.LENGTH_SHORT).show();
			return;
		}
		
		switch (flags) {
		case TagGetPayAwayInfo:
			if(obj!=null)
			{
				plist=(List<PayAwayData>)obj;
				BindList(plist);
			}
			break;
		case TagUpdataCountOnsale:
		case TagUpdataCountOnsaleAndSave:
			// Success is the quoted string "1", quotes included. On success the list reloads;
			// otherwise the server text is shown and the current list is re-highlighted.
			if (obj == null) break;
			if(obj.toString().equals("\"1\""))
			{
				Request(0);
			}
			else
			{
				Toast.makeText(PayAwayActivity.this,obj.toString(),Toast.LENGTH_SHORT).show();
				setListIndex(); 

			}
			break;
		case TagSavaOnsale:
			if (obj == null) break;
			if(obj.equals("\"1\""))
			{
				Toast.makeText(PayAwayActivity.this,"完成全部成功！",Toast.LENGTH_SHORT).show();
			}
			else
			{
				Toast.makeText(PayAwayActivity.this,obj.toString(),Toast.LENGTH_SHORT).show();
			}
			// A save-all therefore always ends with the chain 7 → 71 → 5, refreshing the list
			// whatever the outcome.
			Request(2);
			break;
		case Tagupsub_palmRushTakeRefresh:
			Request(0);
			break;
		default:
			break;
		}
	}
	
	@SuppressLint("ShowToast")
	@Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
	        case SCANNIN_GREQUEST_CODE:
	            if (data != null) {
	                String result = data.getExtras().getString("result");
	                // In this mode only the text before the first space is kept; for example, "A12
	                // B" becomes "A12".
	                if(UserinfoData.getScanBSBValid().equals("\"1\""))
    				{  
	                	result=result.split(" ")[0];
    				} 
	                setPageBarcode(result);
	            }
	            break;
        }
        // Runs for every returned request, including a cancelled capture, and reloads with
        // whatever txt_cwm holds.
        Request(0);
    }
	
	@Override
	protected void onScan(String code) {
		  if(null!=code)
		  {
			  if(null!=mSoundUtils){ mSoundUtils.success(); }
			  
			  int index=-1;
			  
			  if(UserinfoData.getScanBSBValid().equals("\"1\""))
				{
	                code=code.split(" ")[0];
				}
			  
			  if(code.length()>5)
			  {
				  // In rack mode "1", a code longer than 5 characters with '-' at index 2, 3 or 4
				  // is taken as a location. For example, "A1-03-2" has '-' at index 2, so it fills
				  // txt_cwm and reloads instead of being matched against rows.
				  if("1".equals(UserinfoData.ScanWarehouseOnRoost)&&(code.charAt(2)=='-'||code.charAt(3)=='-'||code.charAt(4)=='-'))
				  {
					  setPageBarcode(code);
					  return;
				  }
			  }
			  // Spaces and dashes are stripped from the code and from fittingscoding and
			  // factoryclass, so "AB-12 3" matches "AB123". numfit is compared without stripping.
			  code=code.replace(" ", "").replace("-", "");
			 
			  // Matching only runs while getActivieyName reports this activity.
			  if(getActivieyName().equals(".PayAwayActivity") && plist != null){
			  for(PayAwayData it:plist)
			  {
				  String fitid=it.getFittingscoding().replace(" ", "").replace("-", "");
				  String factoryclass=it.getFactoryclass().replace(" ", "").replace("-", "");
				  if(fitid.equals(code)||it.numfit.equals(code)||factoryclass.equals(code))
				  {
					  index=plist.indexOf(it);
					  fittingscoding = it.getFittingscoding();
					  serial = it.getSerial();
					  index=plist.indexOf(it);
					  // A match that is not fully shelved sends a +1 update and stops the loop. A
					  // fully shelved match sets -2 and the loop continues, so a later incomplete
					  // match still wins. -1 means nothing matched.
					  if(Integer.parseInt(it.getFitcount())!=Integer.parseInt(it.getSumdealcount()))
					  {
						  playRaw(R.raw.ok);
						  UpdataCountOnsale(it.getSerial(),"1");
						  break;
					  }
					  else
					  {
						  index = -2;
					  }
				  }
			  }
			  if(index==-1)
			  {
				  playRaw(R.raw.err);
				  Toast.makeText(PayAwayActivity.this,code+"|无上架任务",Toast.LENGTH_SHORT).show();
			  }
			  if(index==-2)
			  {
				  playRaw(R.raw.err);
				  Toast.makeText(PayAwayActivity.this,code+"|上架已完成！",Toast.LENGTH_SHORT).show();
			  }
		  }
		  }
	}
	
	void setPageBarcode(String barcode) {
		txt_cwm.setText(barcode);
		Request(0);
	}

	IntentFilter filter;
	ScanReceiver receiver;

	public class ScanReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			Bundle bundle = intent.getExtras();
			// The scanner broadcast carries the code in the "barcode" extra.
			String barcode = bundle.getString("barcode");
			onScan(barcode);
		}
	}
		public class RemoteControlReceiver  extends BroadcastReceiver {
			   
			  private static final String TAG = "RemoteControlReceiver";
			  @Override
			  public void onReceive(Context context, Intent intent) {
			   String action = intent.getAction();
			   // Any broadcast clears the flag, so the service's first value is no longer dropped
			   // after this point.
			   beginToReceiverData = false;
			   Log.i(TAG, "System message " + action);
			   if (action.equals("com.zkc.keycode")) {    // 当接收到按键时
			    // The first key broadcast only increments count; the second triggers and resets
			    // it, so a scan fires on every second broadcast.
			    if(count++>0){
			     count = 0;
			     int keyValue = intent.getIntExtra("keyvalue", 0);
			     Log.i(TAG, "KEY VALUE:" + keyValue);
			     // Only these three key values start a service scan; any other key is just logged.
			     if(keyValue == KeyEvent.KEYCODE_F6 || keyValue == KeyEvent.KEYCODE_F5 || keyValue == KeyEvent.KEYCODE_F1){// 调用扫描
			      Log.i(TAG, "Scan key down.........");
			      try {
					if(mIzkcService != null)
						mIzkcService.scan();
				} catch (RemoteException e) {
					e.printStackTrace();
				}
			     } 
			    }
			   } else if (action.equals(Intent.ACTION_SCREEN_ON)) { // 开机唤醒
			    Log.i(TAG, "Power off,Close scan modules power.........");
			    // initScanSet is called on screen-on only when the service is bound.
			    if(mIzkcService != null)
			    	initScanSet();
			   } else if (action.equals(Intent.ACTION_SCREEN_OFF)) {// 屏幕关闭
			    Log.i(TAG, "ACTION_SCREEN_OFF,Close scan modules power.........");
			    try {
					if(mIzkcService != null)
						mIzkcService.openScan(false);
				} catch (RemoteException e) {
					e.printStackTrace();
				}
			   } else if (action.equals("android.intent.action.ACTION_SHUTDOWN")) {// 关机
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
		/**
		 * Created on the activity's thread, so onScan runs there even though the service callback
		 * arrives on a binder thread.
		 */
		Handler mHandler = new Handler(new Handler.Callback() {
			public boolean handleMessage(Message msg) {
				txtCode = (String) msg.obj;
				onScan(txtCode);
				return true;
			}
		});
		
		// 扫描服务回调：3505 首次返回的数据被丢弃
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
