/*
 * Runs a stocktaking screen: it loads count tasks for the pdType from the intent and matches
 * scanned barcodes against them. Scans come in through three routes, depending on the device-model
 * suffix in _phone: a scanner-service callback, a key broadcast that starts a service scan, or a
 * barcode broadcast. All three end in onScan. A match posts the item's count plus one under flag
 * 3, and a successful reply reloads the list. BindList and setListIndex then highlight and scroll
 * to the row whose serial was last scanned.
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
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.app.data.Constants;
import com.app.data.MovingPointData;
import com.app.data.UserinfoData;
import com.app.data.wcfData;
import com.app.widget.ActionItem;
import com.app.widget.TitlePopup;
import com.example.dyaca.adapter.MovingPointAdapter;
import com.smartdevice.aidl.ICallBack;

import java.util.ArrayList;
import java.util.List;

public class MovingPointActivity extends BaseActivity {
	/**
	 * These buttons are wired in setbtnClick, where each one maps to a finish, save-all or filter
	 * request.
	 */
	ImageButton btnfinish, btnsavealltask,btnselectweidian,btnselectall,btnselectyichang;
	ArrayList<MovingPointData> plist;
	MovingPointAdapter loader;
	ListView listrootView;
	/**
	 * Comes from the "pdtype" intent extra and goes into every load and save-all request. A value
	 * of "2" also changes the title text.
	 */
	public String pdType;
	IntentFilter filter;
	MovingPointActivity.ScanReceiver receiver;
	/**
	 * Holds the serial of the last scanned item. setListIndex highlights the row with this serial,
	 * so before the first scan no row is marked unless one has serial -1.
	 */
	public int serial = -1;
	/**
	 * Holds the code of the last matched item. Empty means nothing has matched yet, and onScan
	 * uses it to choose which confirmation sound to play.
	 */
	public String fittingscoding = "";
	int listViewPosition;
	/**
	 * Counts "com.zkc.keycode" broadcasts so that only every second one starts a scan.
	 */
	int count = 0;
	
	RemoteControlReceiver remoteControlReceiver = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dyaca_moving_point);
		listrootView = (ListView) findViewById(R.id.dyaca_lv_main);
		pdType = (String) getIntent().getSerializableExtra("pdtype");
		if(pdType.equals("2")){
			TextView titletxt=(TextView) findViewById(R.id.dyaca_movingpoint_txt_title);
			titletxt.setText("盘点");
		}
		Request(0);
		setbtnClick();
		// Registers for screen, shutdown and key broadcasts and attaches mCallback to the scanner
		// service. If the callback registration fails, the error is only logged, and scans from
		// the service will not arrive.
		if(_phone.endsWith("PDA_3505")){
			remoteControlReceiver = new MovingPointActivity.RemoteControlReceiver();
			IntentFilter screenStatusIF = new IntentFilter();
			screenStatusIF.addAction(Intent.ACTION_SCREEN_ON);
			screenStatusIF.addAction(Intent.ACTION_SCREEN_OFF);
			screenStatusIF.addAction(Intent.ACTION_SHUTDOWN);
			screenStatusIF.addAction("com.zkc.keycode");
			registerReceiver(remoteControlReceiver, screenStatusIF);
			try {
				mIzkcService.registerCallBack("Scanner", mCallback);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
		
		// The receiver is only created here. onResume and onPause register and unregister it under
		// the same condition, so the two calls always stay paired.
		if (_phone.endsWith("CRUISE") ||_phone.endsWith("PDT-90F") ) {
			receiver = new MovingPointActivity.ScanReceiver();
			filter = new IntentFilter("seuic.android.scanner.scannertestreciever");
		}
	}
	 /**
	  * Each load replaces the adapter, so setListIndex runs afterwards to reapply the highlight.
	  */
	 void BindList(List<MovingPointData> plData){
		 loader=new MovingPointAdapter(this,plData);
		 listrootView.setAdapter(loader);
		setListIndex();
	}
	 /**
	  * Example: rows with serials [5, 7, 9] and serial 7 give row 1 colorflag 1 and the others 0,
	  * and listViewPosition becomes 1. The post delays setSelection until the list has handled the
	  * new data.
	  */
	 void setListIndex(){
		 listViewPosition=0;
			for (MovingPointData item : loader.getList()) {
				if (item.serial == serial) {
					item.colorflag = 1;
					listViewPosition = loader.getList().indexOf(item);
				}else{
					item.colorflag=0;
				}
			}
			loader.notifyDataSetChanged();
			listrootView.post(new Runnable() {
				@Override
				public void run() {
					// 选择到刚才的行
					listrootView.setSelection(listViewPosition);
				}
			});
	 }
	@Override
	protected void onResume() {
		super.onResume();
		if (_phone.endsWith("CRUISE") ||_phone.endsWith("PDT-90F") ) {
			registerReceiver(receiver, filter);
		}
	}

	@Override
	protected void onPause() {
		if (_phone.endsWith("CRUISE") ||_phone.endsWith("PDT-90F") ) {
			unregisterReceiver(receiver);
		}
		super.onPause();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any returning child activity triggers a reload, whatever its request or result code.
		Toast.makeText(this, "刷新", Toast.LENGTH_SHORT).show();
		 Request(0);
	}
	void setbtnClick(){
		btnfinish=(ImageButton) findViewById(R.id.dyaca_movingpoint_imgbtn_finish);
		btnfinish.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		btnsavealltask=(ImageButton) findViewById(R.id.dyaca_movingpoint_imgbtn_savealltask);
		btnsavealltask.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				savealltask();
			}
		});
		btnselectall=(ImageButton) findViewById(R.id.dyaca_movingpoint_imgbtn_selectall);
		btnselectall.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Request(0);
			}
		});
		btnselectweidian=(ImageButton) findViewById(R.id.dyaca_movingpoint_imgbtn_selectweidianhuo);
		btnselectweidian.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Request(1);
			}
		});
		btnselectyichang = (ImageButton) findViewById(R.id.dyaca_movingpoint_imgbtn_selectyichang);
		btnselectyichang.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Request(2);
			}
		});
	}
	/**
	 * The filter types 0, 1 and 2 are sent as the strings "0", "1" and "2" under the same flag 2.
	 * The three buttons map to all items, items not yet counted, and items with count anomalies,
	 * and every reply replaces the whole list.
	 */
	public  void Request(int IsCheckType){
		this.startWaitDialog();
		if (!isNetworkConnected(MovingPointActivity.this)) {
			this.finishWaitDialog();
			Toast.makeText(this, "网络异常,请检查！", Toast.LENGTH_SHORT).show();
		} else {
		switch (IsCheckType) {
		case 0:
			
			taskRequst(TagMovingPoint, wcfData.getSTakeStockData(pdType,"0"));
			break;
		case 1:
			taskRequst(TagMovingPoint, wcfData.getSTakeStockData(pdType,"1"));
			break;
		case 2:
			taskRequst(TagMovingPoint, wcfData.getSTakeStockData(pdType, "2"));
			break;
		}}
	} 
	@Override
	public void onTaskComplete(int flags, Object obj) {
		this.finishWaitDialog();
		// The timeout flag is shared and cleared here, so it affects only one reply.
		if (Constants.timeout) {
			/*超时*/
			Constants.timeout = false;
			Toast.makeText(this, "网络超时", Toast.LENGTH_SHORT).show();
		}else{
			switch (flags) {
			case TagMovingPoint:
				if(obj!=null){
					plist=(ArrayList<MovingPointData>) obj;
					BindList(plist);
				}
				break;
			case TagUpPdTaskCheck:
				// This is the reply to upPdTaskCheck. A success reloads the list, which moves the
				// highlight to the scanned serial, and any other text is shown as a toast.
				if (obj == null) break;
				if (obj.toString().equals("\"1\"")) {
					Request(0);
				} else {
					Toast.makeText(this, obj.toString(), Toast.LENGTH_SHORT).show();
				}
				break;
			// This is the save-all reply from the confirmation dialog. A success reloads the list,
			// and any other reply is ignored.
			case Tagsavealltask:
				/* 完成全部任务返回 */
				if (obj == null) break;
				if (obj.toString().equals("\"1\"")) {
					Request(0);
				}
				break;
			default:
				break;
			}
		}
		
	}
	
	
	@Override
	protected void onScan(String txtCode) {
		if (txtCode != null) {
			if (mSoundUtils != null) {
				mSoundUtils.success();//扫描成功提示音
			}
			int index = -1;
			String barcode = txtCode;
			// When the quoted setting equals "1", only the text before the first space counts. For
			// example, "AB-12 5" becomes "AB-12".
			if(UserinfoData.getScanBSBValid().equals("\"1\"")){
				barcode=txtCode.split(" ")[0];
			}
			// Scans are handled only while getActivieyName reports this activity.
			if (this.getActivieyName().equals(".MovingPointActivity") && plist != null) {
				for (MovingPointData item : plist) {
					// Spaces and hyphens are removed from both sides before comparing, so "AB-12
					// 3" matches a stored code of "AB123". The numfit comparison uses the barcode
					// unchanged.
					String fitid = item.getFittingscoding().replace(" ", "").replace("-", "");
					String codeStr = barcode.replace(" ", "").replace("-", "");
					if (fitid.equals(codeStr)
						|| item.numfit.equals(barcode)) {
						index = plist.indexOf(item);						
						// The czdge sound plays when the match differs from the previously scanned
						// code. The first scan, or a repeat of the same code, plays ok.
						if (!fittingscoding.equals("")
								&& !fittingscoding.equals(item.fittingscoding)) {
							playRaw(R.raw.czdge);
						}else{
							playRaw(R.raw.ok);
						}
						serial = item.serial;
						fittingscoding=item.getFittingscoding();
						// Posts the local pdcount plus one. The local list is not updated here, so
						// the new count shows only after the reload triggered by the flag-3 reply.
						// The break stops at the first matching row.
						upPdTaskCheck(item.serial, String.valueOf(item.pdcount+1));
						break;
					}
				}
				if (index == -1) {
					 playRaw(R.raw.err);
					Toast.makeText(this, barcode+" |无任务",Toast.LENGTH_SHORT).show();
					 
				} 
			}
		}
	}
	/**
	 * 盘点
	 * 
	 * @param serial
	 * @param pdCount
	 */
	public void upPdTaskCheck(int serial,String pdCount) {
		// Sends the fixed first argument "0", the row serial and the new count, and the reply is
		// handled under flag 3.
		taskRequst(TagUpPdTaskCheck, wcfData.upPdTaskCheck("0", serial, pdCount));

	}
	
	/**
	 * 
	 * 完成全部
	 * 
	 */
	void savealltask() {
		// The save-all request for this pdType goes out only after the user confirms, and its
		// reply is handled under flag 4.
		AlertDialog alertDialog2 = new AlertDialog.Builder(this)
				.setTitle("提示")
				.setMessage("确认要完成全部吗？")
				.setIcon(R.drawable.logo_dyaca)
				.setPositiveButton("确定",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialogInterface,
									int i) {
								taskRequst(Tagsavealltask, wcfData.saveAllTask(pdType));
							}
						})
				.setNegativeButton("取消",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialogInterface,
									int i) {
							}
						}).create();
		alertDialog2.show();
	}
	
	private TitlePopup titlePopup;
	private ImageButton titleBtn;
	/**
	 * Builds a popup behind the filter button with four titled actions. Picking one only toasts
	 * its title.
	 */
	private void initView() {

		titleBtn = (ImageButton) findViewById(R.id.dyaca_movingpoint_imgbtn_shaixuan);  
		titleBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				titlePopup.show(v);
			}
		});

		titlePopup = new TitlePopup(this, LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		titlePopup.setItemOnClickListener(new TitlePopup.OnItemOnClickListener() {
			@Override
			public void onItemClick(ActionItem item, int position) {
				showToast(item.mTitle.toString());
			}
		});

		// 给标题栏弹窗添加子类
		initData();
	}
	private void initData() {
		titlePopup.addAction(new ActionItem(this, "完成全部",
				R.drawable.mm_title_btn_compose_normal));
		titlePopup.addAction(new ActionItem(this, "显示全部",
				R.drawable.mm_title_btn_compose_normal));
		titlePopup.addAction(new ActionItem(this, "未点货",
				R.drawable.mm_title_btn_receiver_normal));
		titlePopup.addAction(new ActionItem(this, "异常点货",
				R.drawable.mm_title_btn_keyboard_normal));
	}
	
	/**
	 * When DEVICE_MODEL is 3505, the first service callback is dropped while this is true. Any
	 * RemoteControlReceiver broadcast clears it, so later callbacks get through.
	 */
	private boolean beginToReceiverData = true;	
	ICallBack.Stub mCallback = new ICallBack.Stub() {	
		@Override
		public void onReturnValue(byte[] buffer, int size) throws RemoteException {
			if(beginToReceiverData && DEVICE_MODEL==3505){
				beginToReceiverData = false;
				return;
			}
			String codeStr = new String(buffer, 0, size);
			txtCode = codeStr;
			mHandler.obtainMessage(1, codeStr).sendToTarget();
		}
	};
	
	public String txtCode = "";
	Handler mHandler=new Handler(new Handler.Callback() {		
		@Override
		public boolean handleMessage(Message msg) {			
			txtCode = (String) msg.obj;
			onScan(txtCode);			
			return true;	
		}
	});
	
	public class RemoteControlReceiver extends BroadcastReceiver {
		private static final String TAG = "RemoteControlReceiver";
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();		
			boolean isScreenOn = false;
			// Any broadcast at all, including screen events, turns off the first-callback skip.
			beginToReceiverData = false;
			Log.i(TAG, "System message " + action);
			if (action.equals("com.zkc.keycode")) {
				// The post-increment passes on the second broadcast. The first sets count to 1 and
				// is skipped, and the second resets it to 0 and is handled.
				if (count++ > 0){
					count = 0;
					//get keyvalue
					int keyCode = intent.getIntExtra("keyvalue", 0);	
					Log.i(TAG, "KEY VALUE:" + keyCode);		
					switch (keyCode) {				
						case KeyEvent.KEYCODE_F5://ScanKey 1
						case KeyEvent.KEYCODE_F6:
						case KeyEvent.KEYCODE_F1: 
							Log.i(TAG, "Scan key down.........");
							try {
								if(mIzkcService != null){
									mIzkcService.scan();
								}							
							} catch (RemoteException e) {
								e.printStackTrace(); 
							}							 
							break;
						default:break;	
					}
					
				}				
			} 
			
			// Screen-on reruns initScanSet when the service is present. Screen-off and shutdown
			// both turn the scanner off through openScan(false).
			if(action.equals(Intent.ACTION_SCREEN_ON)) {
				isScreenOn = true;
			}else if (action.equals(Intent.ACTION_SCREEN_OFF)) {
				isScreenOn = false;
			}
			
			
			if(isScreenOn){
				Log.i(TAG, "Power off,Close scan modules power.........");
				
				if(mIzkcService != null){
					initScanSet();
				}
			}
			else if(action.equals(Intent.ACTION_SCREEN_OFF)){
				Log.i(TAG, "ACTION_SCREEN_OFF,Close scan modules power.........");
				try {
					if(mIzkcService != null){
						mIzkcService.openScan(false);
					}
				} catch (RemoteException e) {
					e.printStackTrace();
				}
			}else if(action.equals(Intent.ACTION_SHUTDOWN)){
				Log.i(TAG, "ACTION_SCREEN_ON,Open scan modules power.........");
				try {
					if(mIzkcService != null){
						mIzkcService.openScan(false);
					}
				} catch (RemoteException e) {
					e.printStackTrace();
				}
			}
		}
		
	}
	
	public class ScanReceiver extends BroadcastReceiver {
		 @Override
		 public void onReceive(Context context, Intent intent) {
		
		        // The barcode is read from the "barcode" extra, and onScan ignores a null value.
		        String barcode= intent.getExtras().getString("barcode");
		        onScan(barcode);
		 }
	}

	@Override
	protected void onDestroy() {
		releaseServiceScan(remoteControlReceiver, mCallback);
		super.onDestroy();
	}
}
