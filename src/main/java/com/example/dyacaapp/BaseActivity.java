/*
 * Shared base activity for the app's screens. At creation it reads Build.MODEL and, by suffix
 * match on that string, wires up one of several barcode-scanner paths: broadcast receivers, a
 * bound AIDL service, or a scanner-manager singleton with a listener. Every path passes decoded
 * text to onScan, which subclasses override. Set-up in onCreate/onResume is paired with teardown
 * in onPause/onDestroy through the same suffix tests. It also offers a wait dialog, a list "load
 * more" footer, WebTask dispatch with empty listener hooks, notifications, screen wake, prompt
 * sounds, and CPCL label printing through PrinterHelper, where each label is a run of drawing
 * calls ending in Form then Print.
 */
package com.example.dyacaapp;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.KeyguardManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.device.ScanManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.PowerManager;
import android.os.RemoteException;
import android.os.Vibrator;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.android.scanner.impl.ReaderManager;
import com.app.data.FuHuoDYData;
import com.app.data.UserinfoData;
import com.app.data.fitPrintData;
import com.app.data.ware_PDADisplayInfoData;
import com.app.net.TaskConstants;
import com.app.net.WebTask;
import com.app.net.WebTaskListener;
import com.app.sercice.ScannerInterface;
import com.app.unit.SoundUtils;
import com.app.unit.TimeCommon;
import com.app.widget.LodingDiaLogActivity;
import com.nlscan.android.scan.ScanSettings;
import com.smartdevice.aidl.ClientConfig;
import com.smartdevice.aidl.ICallBack;
import com.smartdevice.aidl.IZKCService;
import com.zltd.industry.ScannerManager;

import cpcl.PrinterHelper;

import java.io.IOException;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;

/**
 * Subclasses receive list scroll events through requesOnScroll and requesOnScrollStateChange, and
 * WebTask results through the WebTaskListener methods. Every one of these hooks is empty here, so
 * a subclass only overrides what it needs. Scanned barcodes reach the subclass only through
 * onScan.
 */
public abstract class BaseActivity extends Activity implements
		AbsListView.OnScrollListener ,WebTaskListener, TaskConstants {

	/**
	 * The single wait dialog currently on screen. finishWaitDialog clears it, so at most one
	 * dialog is referenced at a time.
	 */
	Dialog myDialog;
	private ActionBar actionBar;
	/**
	 * title, message and bCancel are not used. This overload behaves exactly like the no-argument
	 * startWaitDialog.
	 */
	public void startWaitDialog(String title, String message, boolean bCancel)

	{
		// Any dialog still open is dismissed before the reference is replaced. Otherwise the old
		// dialog would stay visible with no field left pointing at it.
		finishWaitDialog();
		myDialog = new LodingDiaLogActivity(this, R.style.MyDialog);
		myDialog.show();
		// Touches outside the dialog do not close it, so callers must call finishWaitDialog when
		// their work ends.
		myDialog.setCanceledOnTouchOutside(false);
	}

	/**
	 * 显示等待框
	 */
	public void startWaitDialog() {
		finishWaitDialog();
		myDialog = new LodingDiaLogActivity(this, R.style.MyDialog);
		myDialog.show();
		myDialog.setCanceledOnTouchOutside(false);
	}

	/**
	 * 取消等待框
	 */
	public void finishWaitDialog() {

		// The null check makes the call idempotent. Calling it twice, or before any dialog was
		// started, does nothing.
		if (myDialog != null) {
			myDialog.dismiss();
			myDialog = null;
		}
	}

	public String DeviceId = "";
	/**
	 * Returns the short class name of the top activity in the most recent task, for example
	 * ".MainActivity" when the class lies in the application package. PollingThread compares
	 * against exactly that form. get(0) assumes getRunningTasks returns at least one task.
	 */
	protected String getActivieyName() {
		ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
		ComponentName cn = am.getRunningTasks(1).get(0).topActivity;
		 String shortname = cn.getShortClassName();
		return shortname;
	}

	/**
	 * Read once per instance. Every hardware branch below tests it with endsWith. A model
	 * "XYZ-PDA" matches the "PDA" branch, while "PDA_3505" does not, because it ends in "3505". A
	 * model that matches no suffix gets no scanner wiring, and onScan is never called.
	 */
	String _phone = Build.MODEL;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Locks every subclass to portrait.
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		// Must be set before taskRequst runs, because WebTask receives mContext. Requests
		// therefore belong after super.onCreate in subclasses.
		mContext = this;
		
		Toast.makeText(mContext, "_phone:"+_phone, Toast.LENGTH_SHORT);
		// These models use the ScannerManager path. setScan enables the scanner and attaches
		// mIScannerStatusListener, which posts results to onScan.
		if (_phone.endsWith("simphone")|| _phone.endsWith("thimfone")||_phone.endsWith("N5")) {
			setScan();
		}
		// Hides the soft keyboard and reads the module flag from the launching intent, defaulting
		// to 8. It then binds the AIDL service. module_flag is static, so the activity created
		// last decides the value sent on connect.
		if (_phone.endsWith("PDA_3505")) {
			InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);    
			  imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
			module_flag = getIntent().getIntExtra(MODULE_FLAG, 8);
			bindService();
		}
		// For this model family only the vibrator is fetched here. The scanner itself is opened in
		// onResume by initScan, and its receiver follows the resume/pause cycle.
		if (_phone.endsWith("i6300A") || _phone.endsWith("i6310C")||_phone.endsWith("i6310A")
				|| _phone.endsWith("i6200S") || _phone.endsWith("i6200s")
				|| _phone.endsWith("i6310") || _phone.endsWith("i6292s")
				|| _phone.endsWith("I6300") || _phone.endsWith("DT50")|| _phone.endsWith("DT48S")|| _phone.endsWith("i6292S")|| _phone.endsWith("CT48")) {
			mVibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
		}

		// Models ending in "PDA" register scanDataReceiver once for the whole life of the
		// activity, then fetch the ReaderManager singleton and configure it. onDestroy releases
		// the reader.
		if (_phone.endsWith("PDA")) {
			IntentFilter intentFilter = new IntentFilter("com.android.server.scannerservice.broadcast");
			registerReceiver(scanDataReceiver, intentFilter);
			 readerManager = ReaderManager.getInstance();
			 initScanner();
		}

		// Only the output mode is set here. The result receiver is registered and removed per
		// resume/pause by the private registerReceiver/unRegisterReceiver pair.
		if (_phone.endsWith("NLS-MT66")||_phone.endsWith("NLS-MT90")) {
			mScanMgr = com.nlscan.android.scan.ScanManager.getInstance();
			mScanMgr.setOutpuMode(ScanSettings.Global.VALUE_OUT_PUT_MODE_BROADCAST);
		}

		// These models listen on the same scanner-service action as the "PDA" branch, but through
		// IWRISTScanReceiver, which reads the "scannerdata" extra. onDestroy unregisters it.
		if (_phone.endsWith("IWRIST i7") || _phone.endsWith("IWRIST i12")) {
			iwscanReceiver = new IWRISTScanReceiver();
			iwsFilter = new IntentFilter();
			iwsFilter.addAction("com.android.server.scannerservice.broadcast");
			registerReceiver(iwscanReceiver, iwsFilter);
		}
		
		// Four prompt players are created once per instance. playRaw reuses them for the matching
		// raw ids; any other id makes a new player on each call, released when it has played.
		if(mpOK==null)
		mpOK = MediaPlayer.create(this, R.raw.ok);
		if(mpERR==null)
		mpERR = MediaPlayer.create(this, R.raw.err);
		
		if(mpZhengQue==null)
			mpZhengQue = MediaPlayer.create(this, R.raw.zhengque);
		if(mpCuoWu==null)
			mpCuoWu = MediaPlayer.create(this, R.raw.cuowu);
	
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	 /**
	  * Prompt players built in onCreate and restarted by playMp. They are null before onCreate, so
	  * playRaw must not be called earlier.
	  */
	 MediaPlayer mpOK ;
	 MediaPlayer mpERR ;
	 MediaPlayer mpZhengQue ;
	 MediaPlayer mpCuoWu ;
     protected Context mContext;  
	@Override
	protected void onDestroy() {
		super.onDestroy();
		mpOK.release();
		mpERR.release();
		// Each teardown below repeats the suffix test of its set-up branch in onCreate. A model
		// must sit in both lists, or set-up and teardown stop being paired.
		if (_phone.endsWith("simphone")|| _phone.endsWith("thimfone")||_phone.endsWith("N5")) {
			SoundUtils.getInstance().release();
		}
		if (_phone.endsWith("PDA_3505")) {
			unbindService();
		}
		if (_phone.endsWith("PDA")) {
			// Released and cleared, so later reader calls on this instance cannot reach the
			// released reader through this field.
			readerManager.Release();
			readerManager = null;
		}

		if (_phone.endsWith("IWRIST i7") || _phone.endsWith("IWRIST i12")) {
			// The null check keeps unregisterReceiver from being called with a receiver that was
			// never created.
			if (iwscanReceiver != null) {
				unregisterReceiver(iwscanReceiver);
			}
		}
	
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Attaches again the scanner listener that onPause removed (once, also after onCreate).
		if (mScannerManager != null) {
			mScannerManager.removeScannerStatusListener(mIScannerStatusListener);
			mScannerManager.addScannerStatusListener(mIScannerStatusListener);
		}

		// For this family the scanner is opened and mScanReceiver registered on every resume.
		// onPause undoes both.
		if (_phone.endsWith("i6300A") || _phone.endsWith("i6310C")||_phone.endsWith("i6310A")
				|| _phone.endsWith("i6200S") || _phone.endsWith("i6200s")
				|| _phone.endsWith("i6310") || _phone.endsWith("i6292s")
				|| _phone.endsWith("I6300") || _phone.endsWith("DT50")|| _phone.endsWith("DT48S")|| _phone.endsWith("i6292S")|| _phone.endsWith("CT48")) {
			try {
				initScan();
				 IntentFilter filter = new IntentFilter();
				// Two device parameters are read, and only the first entry is used. If it is a
				// non-empty string, it becomes the action to listen for; if it is null or empty,
				// SCAN_ACTION is used instead.
				String value_buf[] = mScanManager.getParameterString(new int[] {
						200000, 200002 });
				if (value_buf != null && value_buf[0] != null
						&& !value_buf[0].equals("")) {
					filter.addAction(value_buf[0]);
				} else {
					filter.addAction(SCAN_ACTION);
				}
				registerReceiver(mScanReceiver, filter);
			} catch (Exception e) {
				Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
			}
		}

		if (_phone.endsWith("PDA")) {
			// The reader is reactivated and reconfigured every time the screen returns to the
			// foreground, not only once in onCreate.
			initScanner();
		}

		// A fresh receiver and filter are built on every resume. onPause unregisters them and
		// nulls both fields.
		if (_phone.endsWith("m71")) {
			receiver = new DecodeWedgeIntentReceiver();
			filter = new IntentFilter();
			filter.addAction("com.android.decodewedge.decode_action");
			registerReceiver(receiver, filter);
		}
		// Any model name ending in "Android" or "95W Series" takes this path. initScanneriData50
		// sets scanner output mode 1 and registers ScannerResultReceiver; onPause sets mode 0
		// again.
		if (_phone.endsWith("Android")||_phone.endsWith("95W Series")) {
			initScanneriData50();
		}
		if (_phone.endsWith("NLS-MT66")||_phone.endsWith("NLS-MT90")) {
			// This is the private no-argument overload declared below, not
			// Context.registerReceiver.
			registerReceiver();
		}

		
	}

	@Override
	protected void onPause() {
		
		super.onPause();

        // Removes the listener that setScan attached in onCreate; onResume attaches it again.
        if(mScannerManager != null){
            mScannerManager.removeScannerStatusListener(mIScannerStatusListener);
        }
		if (_phone.endsWith("i6300A") || _phone.endsWith("i6310C")||_phone.endsWith("i6310A")
				|| _phone.endsWith("i6200S") || _phone.endsWith("i6200s")
				|| _phone.endsWith("i6310") || _phone.endsWith("i6292s")
				|| _phone.endsWith("I6300") || _phone.endsWith("DT50")|| _phone.endsWith("DT48S")|| _phone.endsWith("i6292S")|| _phone.endsWith("CT48")) {
			// stopDecode runs only once initScan has created the manager. When onResume failed
			// before registering mScanReceiver there is nothing to unregister.
			if (mScanManager != null) {
				mScanManager.stopDecode();
			}
			try { unregisterReceiver(mScanReceiver); } catch (IllegalArgumentException e) {}
		}
		if (_phone.endsWith("m71")) {
			// Both fields are cleared so the next onResume builds a new receiver and filter.
			unregisterReceiver(receiver);
			receiver =null;
			filter=null;
		}
		if (_phone.endsWith("Android")||_phone.endsWith("95W Series")) {
			        // The null checks cover the case where initScanneriData50 never ran for this
			        // instance.
			        if(scanReceiver != null){
						unregisterReceiver(scanReceiver);
					}
					if(scanner != null){
						scanner.setOutputMode(0);
					}
		}
		if (_phone.endsWith("NLS-MT66")||_phone.endsWith("NLS-MT90")) {
			// The wrapper swallows the exception thrown when mResultReceiver is not registered, so
			// repeated pauses cause no harm.
			unRegisterReceiver();
		}
		
	}

	@SuppressLint("ResourceAsColor")
	public void setTextStyle(TextView txt,LinearLayout ln,String code) {
		if (UserinfoData.plWare_PDADisplayInfoData != null) {
			for (int i = 0; i < UserinfoData.plWare_PDADisplayInfoData.size(); i++) {
				ware_PDADisplayInfoData data = UserinfoData.plWare_PDADisplayInfoData
						.get(i);
				if (data.InfoCode.equals(code)) {
					if(data.display.equals("True"))
					{
						ln.setVisibility(View.VISIBLE);
					}else
					{
						ln.setVisibility(View.GONE);
					}
					if(data.special.equals("True"))
					{
						txt.setTextColor(Color.RED);
					}else
					{
						txt.setTextColor(Color.BLACK);
					}
					return;
				}
			}
		}
	}
	
	// / NLS /////
		private static final String RES_ACTION = "android.intent.action.SCANRESULT";
		private com.nlscan.android.scan.ScanManager mScanMgr;
	/**
	 * Handles "com.android.action.SEND_SCAN_RESULT". The first result byte array is decoded as GBK
	 * and sent to onScan. When that array is missing, an empty string is sent instead, so
	 * subclasses may see a scan with no text.
	 */
	private BroadcastReceiver mResultReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				String action = intent.getAction();
				if("com.android.action.SEND_SCAN_RESULT".equals(action)){
					byte[] bvalue1 = intent.getByteArrayExtra("scan_result_one_bytes");
					byte[] bvalue2 = intent.getByteArrayExtra("scan_result_two_bytes");
					String svalue1=null,svalue2=null;
					try {
						if(bvalue1 != null){
							svalue1 = new String(bvalue1,"GBK");
						}
						if(bvalue2 != null){
							svalue2 = new String(bvalue1,"GBK");
						}
						if(svalue1==null) {svalue1="";}
						onScan(svalue1);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		};
		
		/**
		 * Overloads Context.registerReceiver with a no-argument version. Calls with no arguments
		 * inside this class resolve here.
		 */
		private void registerReceiver(){
			IntentFilter intFilter = new IntentFilter("com.android.action.SEND_SCAN_RESULT");
			registerReceiver(mResultReceiver, intFilter);
		}
		
		private void unRegisterReceiver(){
			try{
				unregisterReceiver(mResultReceiver);
			}catch(Exception e){
				
			}
		}
		
		/**
		 * Used only by the m71 branch, built in onResume and cleared in onPause.
		 */
		private BroadcastReceiver receiver = null;
		private IntentFilter filter = null;
		
		// PDA
		private ReaderManager readerManager;
		/**
		 * Reader state captured by initScanner before each setting is forced.
		 */
		private boolean isActive;
		private boolean enableScankey;
		private int outPutMode;
		private int endCharMode;
		
		/**
		 * Reads the "scannerdata" extra, strips line breaks, passes it to onScan, then stops the
		 * current scan and sets the static isScan flag. A missing extra throws inside the try and
		 * is only logged.
		 */
		private BroadcastReceiver scanDataReceiver = new BroadcastReceiver() {  
		    @Override  
			public void onReceive(Context context, Intent data) {  
		      if(data.getAction().equals("com.android.server.scannerservice.broadcast"))
				try {
					String message = data.getStringExtra("scannerdata");
					 Log.d("ScanTest", "-------ScannerService----------message = " + message);

					// replace removes every "\r\n" pair. "ABC\r\n" becomes "ABC", while a lone
					// "\n" stays.
					onScan(message.replace("\r\n", ""));
					    readerManager.stopScanAndDecode();
					    isScan = true;
				} catch (Exception e) {
					e.printStackTrace();
					  Log.e("ScannerService", e.toString());
				}
		    }  
		};
		
		private void initScanner() {
			// Each setting is read first and written only when it differs from the wanted value.
			// The reader ends up active, with the scan key enabled and output mode 2.
			isActive = readerManager.GetActive();
			if (!isActive) {
				readerManager.SetActive(true);
			}
			enableScankey = readerManager.isEnableScankey();
			Log.d("ScanTest", "-------ScannerService----------enableScankey---" + enableScankey);
			if (!enableScankey) {
				readerManager.setEnableScankey(true);
				Log.d("ScanTest", "-------ScannerService----------isEnableScankey---" + readerManager.isEnableScankey());
			}
			outPutMode = readerManager.getOutPutMode();
			if (outPutMode != 2) {
				readerManager.setOutPutMode(2);
			}
			if (endCharMode != 3) {
				readerManager.setEndCharMode(3);
			}
		}
		
		
		// i6300A
		private ScanManager mScanManager;
		/**
		 * Set only for the i6300A family in onCreate. mScanReceiver vibrates through it.
		 */
		private Vibrator mVibrator;
		private SoundPool soundpool = null;
		private int soundid;
		private static final String SCAN_ACTION = "android.intent.ACTION_DECODE_DATA";
		/**
		 * Plays the loaded scan sound and vibrates for 100 ms. It then builds the text from the
		 * first "length" bytes of the "barcode" extra in the platform default charset. A missing
		 * length gives 0 and so an empty string. The barcode type is only logged.
		 */
		private BroadcastReceiver mScanReceiver = new BroadcastReceiver() {

			@Override
			public void onReceive(Context context, Intent intent) {
				soundpool.play(soundid, 1, 1, 0, 0, 1);
				mVibrator.vibrate(100);
				byte barcode[] = intent.getByteArrayExtra("barcode");
				int barcodelen = intent.getIntExtra("length", 0);
				byte temp = intent.getByteExtra("barcodeType", (byte) 0);
				android.util.Log.i("debug", "----codetype--" + temp);
				String barcodeStr = new String(barcode, 0, barcodelen);

				onScan(barcodeStr.replace("\r\n", ""));
			}

		};
		
		// Android / 95W Series
		ScannerInterface scanner;
		/**
		 * Scanner wiring for the "Android" / "95W Series" branch, created by initScanneriData50.
		 */
		IntentFilter intentFilter;
		BroadcastReceiver scanReceiver;
		
		/**
		 * Output mode is set before the receiver is registered. ScannerResultReceiver only accepts
		 * RES_ACTION intents.
		 */
		private void initScanneriData50() {
			scanner = new ScannerInterface(this);
			scanner.setOutputMode(1);
			intentFilter = new IntentFilter();
			intentFilter.addAction(RES_ACTION);
			scanReceiver = new ScannerResultReceiver();
			registerReceiver(scanReceiver, intentFilter);
		}
		
		/**
		 * Log tag for DecodeWedgeIntentReceiver.
		 */
		private static final String TAG = "IntentWedgeSample";

		// Incoming Intent: Defining the name of resulting action we will receive
		public static final String ACTION_BROADCAST_RECEIVER = "com.android.decodewedge.decode_action";

		// Outgoing Intent: Defining the name of the starting decode action
		public static final String ACTION_START_DECODE = "com.android.decode.action.START_DECODE";

		// Outgoing Intent: Defining the name of the stopping decode action
		public static final String ACTION_STOP_DECODE = "com.android.decode.action.STOP_DECODE";

		// Incoming Intent: The intent bundle identifier for the barcode data
		public static final String EXTRA_BARCODE_STRING = "com.android.decode.intentwedge.barcode_string";

		// Incoming Intent: The intent bundle identifier for the barcode type
		public static final String EXTRA_BARCODE_TYPE = "com.android.decode.intentwedge.barcode_type";
		
	// /////i7/////
		IWRISTScanReceiver iwscanReceiver;
		/**
		 * Filter for the IWRIST receiver, holding the scanner-service broadcast action.
		 */
		IntentFilter iwsFilter;
		
		//// 3505
		public static IZKCService mIzkcService;
		public static String MODULE_FLAG = "module_flag";
		/**
		 * Read from the launching intent for PDA_3505 and sent to the service in
		 * onServiceConnected. Value 3 also turns the backlight on.
		 */
		public static int module_flag = 0;
		/**
		 * Filled from the service when it connects, and stays 0 until then.
		 */
		public static int DEVICE_MODEL = 0;
	    public static String paper = "0";
	    
	    /**
	     * Pushes five ClientConfig booleans to the service, but only while connected. A
	     * RemoteException stops the remaining calls.
	     */
	    void initScanSet(){
			if (mIzkcService !=null) {
				try {
					mIzkcService.openScan(ClientConfig.getBoolean("open_scan"));
					mIzkcService
							.dataAppendEnter(ClientConfig.getBoolean("data_append_enter"));
					mIzkcService
							.appendRingTone(ClientConfig.getBoolean("append_ringtone"));
					mIzkcService.continueScan(ClientConfig
							.getBoolean("continue_scan"));
					mIzkcService
							.scanRepeatHint(ClientConfig.getBoolean("scan_repeat"));
					
				} catch (RemoteException e) {
					e.printStackTrace();
				}
			}
	    }
	
	private void initScan() {
		// A new ScanManager is created on every resume and switched to output mode 0. The sound
		// pool holds one stream. SoundPool.load is asynchronous, so a scan arriving just after
		// resume can play nothing.
		mScanManager = new ScanManager();
		mScanManager.openScanner();
		mScanManager.switchOutputMode(0);
		soundpool = new SoundPool(1, AudioManager.STREAM_NOTIFICATION, 100);
		String pathString = "/etc/Scan_new.ogg";
		soundid = soundpool.load(pathString, 1);// the second para is priority.
	}
	
	/**
	 * The package is set so the intent names the service explicitly, which recent Android versions
	 * require for bindService. BIND_AUTO_CREATE starts the service if it is not running.
	 */
	public void bindService(){
		Intent intent = new Intent(
				"com.zkc.aidl.all");
		intent.setPackage("com.smartdevice.aidl");
		bindService(intent, mServiceConn, Context.BIND_AUTO_CREATE);
	}
	
	/**
	 * Releases the key receiver and the scanner-service callback that a screen registered in
	 * onCreate for the service model; a null receiver means that screen registered neither.
	 */
	protected void releaseServiceScan(BroadcastReceiver keys, ICallBack callback) {
		if (keys != null) {
			unregisterReceiver(keys);
			try {
				if (mIzkcService != null) mIzkcService.unregisterCallBack("Scanner", callback);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Must follow a successful bindService, because unbinding a connection that was never bound
	 * throws IllegalArgumentException.
	 */
	public void unbindService(){
		unbindService(mServiceConn);
	}
	
	/**
	 * Static flag set to true after each scan on the "PDA" path.
	 */
	static boolean isScan = true;
	/**
	 * True only after onServiceConnected obtained a non-null proxy. Cleared on disconnect.
	 */
	public boolean bindSuccessFlag = false;
	
	private ServiceConnection mServiceConn = new ServiceConnection() {

		@Override
		public void onServiceDisconnected(ComponentName name) {
            
			Log.e("client", "onServiceDisconnected");
			// Clearing the static proxy makes initScanSet, and any other null-checking caller,
			// skip the service until it reconnects.
			mIzkcService = null;
			bindSuccessFlag = false;

		}

		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {

			Log.e("client", "onServiceConnected");
			mIzkcService = IZKCService.Stub.asInterface(service);

			if (mIzkcService != null) {
				try {
					
					Toast.makeText(BaseActivity.this, "注册成功", Toast.LENGTH_SHORT).show();
					// Order on connect: read the device model, send the module flag, apply the
					// scan settings, and for module 3 turn the backlight on. A RemoteException
					// skips the rest of these steps.
					BaseActivity.DEVICE_MODEL = mIzkcService.getDeviceModel();
					
					mIzkcService.setModuleFlag(module_flag);
					initScanSet();
					if(module_flag==3){
					   mIzkcService.openBackLight(1);
				    }
			    } catch (RemoteException e) {
				e.printStackTrace();
			    }
		
				// Set even when a remote call above failed, as long as a proxy was obtained.
				bindSuccessFlag = true;
			}
			
		}
	};
	

	///
	// 加载更多
	// 页码
	public int pageIndex = 1;
	// 分页-每页条数
	public int pax = 10;
	// 全部条数
	public int totleSize = 100;
	public int visibleLastIndex;
	public boolean isScrollRequest = true;
	
    /**
     * Forwards the raw scroll values unchanged. Subclasses put paging logic in requesOnScroll.
     */
    @Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
    	requesOnScroll(firstVisibleItem,  visibleItemCount,  totalItemCount) ;

	}
    
    /**
     * Empty hook for subclasses.
     */
    public void requesOnScroll(int firstVisibleItem, int visibleItemCount,
			int totalItemCount) {
		
	}
	
    
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Forwards the state unchanged to the overridable hook.
		requesOnScrollStateChange( scrollState);
		

	}
	
	 public void requesOnScrollStateChange( int scrollState)
	 {
		 
	 }
	

	/**
	 * Footer views created by loadingView. showLoading, loadFinish and setButtomText use them
	 * directly, so loadingView must run first or those calls throw.
	 */
	public LinearLayout mLoadLayout;
	public LinearLayout layout;
	public ProgressBar mProgressBar;
	public TextView mTipContent;
	
	/**
	 * Builds a vertical container with a 1-pixel text view as a divider on top, then a horizontal
	 * row holding the spinner and the tip text. The returned container is meant for use as a list
	 * footer.
	 */
	public View loadingView() {
		mLoadLayout = new LinearLayout(this);
		mLoadLayout.setOnClickListener(null);
		mLoadLayout.setMinimumHeight(60);
		mLoadLayout.setGravity(Gravity.CENTER);
		mLoadLayout.setOrientation(LinearLayout.VERTICAL);
		mLoadLayout.setBackgroundColor(Color.parseColor("#f1f1f1"));
		TextView tv = new TextView(this);
		tv.setTextColor(Color.parseColor("#444444"));
		tv.setHeight(1);
		// mMatch and the other layout-param fields are initialised at construction, before any
		// method can run, so they are ready here.
		mLoadLayout.addView(tv,mMatch);
		layout = new LinearLayout(this);
		layout.setMinimumHeight(60);
		layout.setGravity(Gravity.CENTER);
		layout.setOrientation(LinearLayout.HORIZONTAL);
		mLoadLayout.addView(layout,mMatch);
		mProgressBar = new ProgressBar(this);
		mProgressBar.setPadding(0, 0, 5, 0);
		Drawable draw = getResources().getDrawable(R.drawable.progressbar);
		mProgressBar.setIndeterminateDrawable(draw);
		layout.addView(mProgressBar, mProgressBarLayoutParams);
		mTipContent = new TextView(this); 
		mTipContent.setText("正在加载更多");
		mTipContent.setPadding(0, 30, 0, 35);
		mTipContent.setTextColor(Color.parseColor("#444444")); 
		mTipContent.setTextSize(16);
		layout.addView(mTipContent,mTipContentLayoutParams);

		return mLoadLayout;
	}

	/**
	 * Showing also resets the spinner and the "loading more" text, undoing an earlier loadFinish
	 * or error text.
	 */
	public void showLoading(boolean isshow) {
		if (isshow) {
			mProgressBar.setVisibility(View.VISIBLE);
			mTipContent.setText("正在加载更多");
			mLoadLayout.setVisibility(View.VISIBLE);
			
		} else {
			mLoadLayout.setVisibility(View.GONE);
		}
	}
	
	
	/**
	 * Hides the footer. The "all loaded" text and the hidden spinner stay in place until
	 * showLoading(true) restores them.
	 */
	public void loadFinish() {
		mProgressBar.setVisibility(View.GONE);
		mTipContent.setText("已全部加载");
		mLoadLayout.setVisibility(View.GONE);

	}
	

	/**
	 * Changes only the text. Visibility is left as it was.
	 */
	public void setButtomText() {
		mTipContent.setText("加载错误，稍后重试");

	}
	


	
	private final ViewGroup.LayoutParams mProgressBarLayoutParams = new LinearLayout.LayoutParams(
			LinearLayout.LayoutParams.WRAP_CONTENT,
			LinearLayout.LayoutParams.WRAP_CONTENT);
	private final ViewGroup.LayoutParams mTipContentLayoutParams = new LinearLayout.LayoutParams(
			LinearLayout.LayoutParams.WRAP_CONTENT,
			LinearLayout.LayoutParams.WRAP_CONTENT);
	private final ViewGroup.LayoutParams mMatch = new LinearLayout.LayoutParams(
			LinearLayout.LayoutParams.MATCH_PARENT,
			LinearLayout.LayoutParams.MATCH_PARENT);
	/**
	 * A null list is ignored.
	 */
	public void removeFooterView(ListView list)
	
	{
		if(list!=null)
		{
		  list.removeFooterView(mLoadLayout);
		}
	}
	
	/**
	 * Holds the latest task. Each taskRequst replaces it without touching the earlier task.
	 */
	public WebTask mCurrentTask;
	    /**
	     * Creates a WebTask with this activity as listener, so results come back through the
	     * onTask* methods below. The request object and mContext are handed to execute.
	     */
	    public void taskRequst(int requestCode, Object requestStr) {
		mCurrentTask = WebTask.newTask(requestCode, this);
		mCurrentTask.execute(requestStr,mContext);
		}
	 /**
	  * Empty listener hooks. Subclasses override the ones they use.
	  */
	 @Override
		public void onTaskTimeUp(int flags) {
			
		}

		@Override
		public void onTaskCanceled(int flags) {
			
		}
		@Override
		public void onTaskComplete(int flags, Object obj) {

		}

		@Override
		public void onTaskError(int flags) {
		}
	
		/** 判断是否有网络连接  当前使用ConnectivityManager做:如果有联网，返回true */
		public boolean isNetworkConnected(Context context) {
			// Returns false for a null context or when there is no active network. Otherwise it
			// returns whether that network reports itself available.
			if (context != null) {
				ConnectivityManager mConnectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
				NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
				if (mNetworkInfo != null) {
					return mNetworkInfo.isAvailable();
				} 
			}
			return false;
		}
		
		
		/**
		 * Takes a snapshot of the view through its drawing cache. Caching is forced on and the
		 * cache background made transparent. The view is re-measured with UNSPECIFIED specs so it
		 * lays out at its natural size. The cache bitmap is copied before destroyDrawingCache,
		 * then the view's flags and colour are restored.
		 */
		public Bitmap getViewBitmap(View v) {
			Bitmap bitmap = null;
			try
			{
			v.clearFocus();
			v.setPressed(false);
			v.setDrawingCacheEnabled(true);

			boolean willNotCache = v.willNotCacheDrawing();
			v.setWillNotCacheDrawing(false);

			// Reset the drawing cache background color to fully transparent
			// for the duration of this operation
			int color = v.getDrawingCacheBackgroundColor();
			v.setDrawingCacheBackgroundColor(0);
			// A non-zero previous background colour means any existing cache was drawn with it.
			// That cache is discarded so the rebuilt one is transparent.
			if (color != 0) {
				v.destroyDrawingCache();
			}
			v.buildDrawingCache();
			v.measure(View.MeasureSpec.makeMeasureSpec(0,
					View.MeasureSpec.UNSPECIFIED), View.MeasureSpec
					.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
			v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());

			Bitmap cacheBitmap = v.getDrawingCache();
			if (cacheBitmap == null) {
				// Returns null when no cache bitmap could be produced.
				return null;
			}
			bitmap = Bitmap.createBitmap(cacheBitmap);

			// Restore the view
			v.destroyDrawingCache();
			v.setWillNotCacheDrawing(willNotCache);
			v.setDrawingCacheBackgroundColor(color);
			}
			catch (OutOfMemoryError e) {
				e.printStackTrace();
			}
			return bitmap;
		}
	
	


	
		/**
		 * Returns an empty string when the package is not found.
		 */
		public String getVerName(Context context) {
			String verName = "";
			try {
				verName = context.getPackageManager().getPackageInfo(
						"com.example.dyacaapp", 0).versionName;
			} catch (PackageManager.NameNotFoundException e) {
			}
			return verName;

		}

		/**
		 * Falls back to 1 when the package is not found.
		 */
		public int getVerCode(Context context) {
			int verCode = 1;
			try {
				verCode = context.getPackageManager().getPackageInfo(
						"com.example.dyacaapp", 0).versionCode;
			} catch (PackageManager.NameNotFoundException e) {
			}
			return verCode;
		}


	
	/**
	 * Starts cls with one Serializable extra under strkey. oldactivity is used only to resolve the
	 * class, and this activity starts it. Any exception is swallowed, so a failed start gives no
	 * sign to the caller.
	 */
	public void myIntent(Context oldactivity, Class<?> cls, String strkey,
			Serializable obj) {
		try {
			Intent it = new Intent();
			Bundle bundle = new Bundle();
			it.setClass(oldactivity, cls);
			bundle.putSerializable(strkey, obj);
			it.putExtras(bundle);
			startActivity(it);
		} catch (Exception e) {
			String s = e.getMessage();
		}
	}

	/**
	 * toast显示提示信息
	 */
	public void showToast(String strtxt) {
		Toast.makeText(this, strtxt, Toast.LENGTH_SHORT).show();
	}
	
	/**
	 * Both notification methods use R.string.app_name as id and request code. Each call replaces
	 * the previous notification, whichever method posted it. FLAG_ONE_SHOT lets this PendingIntent
	 * fire only once.
	 */
	public void addNotificaction(){
		//获得系统的通知管理器
		NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		
		Notification notification = new Notification();
		//系统通知框的图标
		notification.icon = R.drawable.logo_dyaca;
		//当通知来了的时候在状态栏显示的文字
		notification.tickerText="你有一个动点任务需要处理";
		//声音，震动等的默认值
		notification.defaults = Notification.DEFAULT_SOUND;
		//使用默认音频流
		notification.audioStreamType=Notification.STREAM_DEFAULT;
		//点击就自动清除
		notification.flags=Notification.FLAG_AUTO_CANCEL;
		//当点击通知框的时候要出发的意图,打开MovingPointActivity
		Intent intent = new Intent(this, MovingPointActivity.class);
		// CLEAR_TOP finishes any activities above an existing MovingPointActivity instead of
		// stacking a new copy on top.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		PendingIntent pendingIntent = PendingIntent.getActivity(this, R.string.app_name, intent,PendingIntent.FLAG_ONE_SHOT );
		//通知框里的标题、内容
		notification = new Notification.Builder(this).setSmallIcon(notification.icon).setTicker(notification.tickerText).setDefaults(notification.defaults).setAutoCancel(true).setContentTitle("示例快运").setContentText("你有1个动点任务要处理").setContentIntent(pendingIntent).build();
		//唯一标识
		manager.notify(R.string.app_name, notification);
	}
	
	
	/**
	 * Same id as addNotificaction, so it replaces that notification. FLAG_UPDATE_CURRENT reuses a
	 * matching PendingIntent and updates its extras.
	 */
	public void addNotificactionPending(){
		   //通知管理器
		NotificationManager nm = (NotificationManager)this.getSystemService(NOTIFICATION_SERVICE);
		Notification n = new Notification(R.drawable.logo_dyaca, "你有一个任务要处理!", System.currentTimeMillis());
				
				//点击就自动清除
				n.flags = Notification.FLAG_AUTO_CANCEL;
				n.defaults = Notification.DEFAULT_SOUND;   /* 声音为系统默认提醒声音 */                                      

		
				//点击通知时打开MainActivity
		Intent i = new Intent(this,MainActivity.class);
			i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
			PendingIntent contentIntent = PendingIntent.getActivity(this, R.string.app_name, i, PendingIntent.FLAG_UPDATE_CURRENT);
		
			//设置标题和内容
			n = new Notification.Builder(this).setSmallIcon(n.icon).setTicker(n.tickerText).setDefaults(n.defaults).setAutoCancel(true).setContentTitle("示例快运").setContentText("你有一个任务要处理").setContentIntent(contentIntent).build();
			nm.notify(R.string.app_name, n);
			
	}
	
	///屏幕亮屏
		private PowerManager pm;  
		/**
		 * Set only by wakeAndUnlock(true) and read by wakeAndUnlock(false).
		 */
		private PowerManager.WakeLock wl;  
		private KeyguardManager.KeyguardLock kl;  
		private KeyguardManager km;
		/**
		 * 亮屏解锁、锁屏加锁  
		 */
	protected  void wakeAndUnlock(boolean b)  
	{  
	    // true: acquires a bright wake lock that also turns the screen on, then disables the
	    // keyguard. false: re-enables the keyguard and releases the lock from the earlier true
	    // call. Calling false before any true call throws NullPointerException.
	    if(b)  
	    {  
	        //获取电源管理器对象  
	        pm=(PowerManager) this.getSystemService(Context.POWER_SERVICE);  
	        //点亮屏幕  
	        wl=this.pm.newWakeLock(PowerManager.ACQUIRE_CAUSES_WAKEUP|PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "bright");  
	        // Acquired without a timeout, so it is held until wakeAndUnlock(false).
	        wl.acquire();  
	          
	        //得到键盘锁管理器  
	        km= (KeyguardManager) this.getSystemService(Context.KEYGUARD_SERVICE);  
	        kl = km.newKeyguardLock("unLock");  
	        //解锁  
	        kl.disableKeyguard();  
	    }  
	    else  
	    {  
	        //锁屏  
	        kl.reenableKeyguard();  
	        //释放wakeLock，关灯  
	        wl.release();  
	    }  
	}  
	
	
	    /**扫描结果回调，由子类实现    */
		protected void onScan(String barcode) {}
	
		
		
		

////////////////扫描///////////////////////////////////////////
		private ScannerManager mScannerManager;
	    /**
	     * Initialised in setScan, only for the ScannerManager models.
	     */
	    protected SoundUtils mSoundUtils;
	 /**
	  * Initialises sounds, enables the scanner, then attaches the listener, so results start
	  * flowing only once everything is ready. Runs once, from onCreate.
	  */
	 private void setScan() {
	        mSoundUtils = SoundUtils.getInstance();
	        mSoundUtils.init(this);
	        mScannerManager = ScannerManager.getInstance();
	        scanSwitch(true);  //开启扫描
	        
	        mScannerManager.addScannerStatusListener(mIScannerStatusListener);
	    }
	    private void scanSwitch(boolean scanSwitch) {
	        mScannerManager.scannerEnable(scanSwitch);
	    }
		/**
		 * Results are re-posted to mHandlerScan, so onScan runs on the thread that built that
		 * handler. The handler is a field initialiser run while the activity is constructed, which
		 * puts it on the main thread.
		 */
		private ScannerManager.IScannerStatusListener mIScannerStatusListener = new ScannerManager.IScannerStatusListener() {
	           @Override
	           public void onScannerStatusChanage(int i) {}
	           @Override
	           public void onScannerResultChanage(final byte[] result) {
	               mHandlerScan.post(new Runnable() {
	                   @Override
	                   public void run() {
	                	   try {
	                		   // This path decodes as UTF-8, while mResultReceiver uses GBK.
	                		   String scanText=new String(result, "UTF-8");
							 onScan(scanText.replace("\r\n", ""));
						} catch (UnsupportedEncodingException e) {
							e.printStackTrace();
						}
	                   }
	               });
	           }
	       };
	       /**
	        * A Handler built without an explicit Looper binds to the looper of the constructing
	        * thread.
	        */
	       private Handler mHandlerScan = new Handler();
	       
	       
	/////////////提示音////////////////////////////////////////
			private Boolean mpIsOpen=true;
			/**
			 * Plays the tsy sound 5 seconds after the call. mpIsOpen gates overlaps: with calls at
			 * 0 s and 2 s, only the first plays, and the gate reopens when playback completes. The
			 * handler needs a looper on the calling thread.
			 */
			public void soundRing() throws IllegalArgumentException, SecurityException, IllegalStateException, IOException, InterruptedException{

				 // A player is created on every call, including calls the gate then ignores.
				 final MediaPlayer mp= MediaPlayer.create(this, R.raw.tsy); 
					 if (mpIsOpen) {
					 
					  mpIsOpen=false; 
					  new Handler().postDelayed(new Runnable()
					  { 
						  public void run() { 
							  mp.start();
							  
							  mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

									@Override
									public void onCompletion(MediaPlayer mp) {
										mpIsOpen=true; 
									}
								}); 
							 }
						  }, 5000); 
					 }

	        	}
				
				
			/**
			 * Starts the player 200 ms later on the calling thread's looper. Restarting a player
			 * that has completed plays it again from the beginning. The completion listener
			 * releases a player made for one call and keeps the four preloaded ones.
			 */
			void playMp(final MediaPlayer m)
			{
					 new Handler().postDelayed(new Runnable()
					 { 
						 public void run() { 
							 m.start();
						     m.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

								@Override
								public void onCompletion(MediaPlayer mp) {
									if (mp != mpOK && mp != mpERR && mp != mpZhengQue && mp != mpCuoWu) mp.release();
								}
							 
						  
						     }); 
							 } 
					 }, 200); 
		         }
				
			
			/**
			 * The four preloaded ids reuse their players. Any other id creates a new player per
			 * call. All exceptions are swallowed, including a null player from MediaPlayer.create.
			 */
			public void playRaw(int rawid)	
			{
				try{
				  switch (rawid) {
				case R.raw.cuowu:
					playMp(mpCuoWu);
					break;
				case R.raw.err:
					playMp(mpERR);
					break;
				case R.raw.ok:
					playMp(mpOK);
					break;
				case R.raw.zhengque:
					playMp(mpZhengQue);
					break;

				default:
					playMp(MediaPlayer.create(this, rawid));
					break;
				}
			 }catch(Exception e)
			 {}
			}	
			
			
	      
			/**
			 * Message-only dialog with no buttons.
			 */
			public void ShowDialog(String Msg)
			{
				AlertDialog alertDialog2= new AlertDialog.Builder(this)
			    .setTitle("提示")
			    .setMessage(Msg)
			    .create();
		     alertDialog2.show();
			}

			/**
			 * A tag of -1 means that button sends no request. For example, ShowDialog(msg, 5, url,
			 * -1, null) calls taskRequst(5, url) on OK and only closes on Cancel.
			 */
			public void ShowDialog(String Msg,final int tagOK,final String urlOK,final int tagQX,final String urlQX)
			{
				AlertDialog alertDialog2= new AlertDialog.Builder(this)
			    .setTitle("提示")
			    .setMessage(Msg)
			    .setPositiveButton("确定", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						if(tagOK!=-1)
						taskRequst(tagOK, urlOK);
					}
				})
				.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
						if(tagQX!=-1)
						taskRequst(tagQX, urlQX);
					}
				}).create();
			    
		        alertDialog2.show();
			}
			
			
			 public class ScanReceiver extends BroadcastReceiver {
				    @Override
				    public void onReceive(Context context, Intent intent) {
				       String barcode = "barcode";
				       
				        onScan(barcode.replace("\r\n", ""));
				    }
				  }
			 
			 /**
			  * Accepts only ACTION_BROADCAST_RECEIVER. The barcode type extra is read but not
			  * used, and a null barcode string is ignored.
			  */
			 public class DecodeWedgeIntentReceiver extends BroadcastReceiver {
				    @Override
				    public void onReceive(Context context, Intent wedgeIntent) {
				        String action = wedgeIntent.getAction();
				        Log.i(TAG, "action = " + action);
				        if (action.equals(ACTION_BROADCAST_RECEIVER)) {
				            String barcodestring = wedgeIntent.getStringExtra(EXTRA_BARCODE_STRING);
				            wedgeIntent.getStringExtra(EXTRA_BARCODE_TYPE);
				            if (barcodestring != null) {
				                onScan(barcodestring.replace("\r\n", ""));
				            }
				        }
				    }
				  }
			 
			 /**
			  * Checks no action and reads only "scannerdata". A missing extra is ignored.
			  */
			 public class IWRISTScanReceiver extends BroadcastReceiver{
					 @Override
					 public void onReceive(Context context, Intent intent) {
						  String barCode = intent.getStringExtra("scannerdata");
								if(barCode!=null)
								{
								 onScan(barCode.replace("\r\n", ""));
							  	 }
					 }
				
			 }
			 
			 /**
			  * Reads the "value" extra for RES_ACTION. Empty text shows a decode-failure toast
			  * instead of calling onScan.
			  */
			 private class ScannerResultReceiver extends BroadcastReceiver {
				    @Override
				    public void onReceive(Context context, Intent intent) {
				        Log.d("111", "intent.getAction()-->" + intent.getAction());
				        String scanResult = intent.getStringExtra("value");
				        if (intent.getAction().equals(RES_ACTION)) {
				            if (scanResult.length() > 0) {
				                onScan(scanResult.replace("\r\n", ""));
				            } else {
				                Toast.makeText(getApplicationContext(), "解码失败！", Toast.LENGTH_SHORT).show();
				            }
				        }
				    }
			 }
			
			 
			 /**
				* 打印资料
				*/
			public void setTestPage() { 
				// Prints a fixed sample label. y accumulates downward in printer units: 0, 50,
				// 100, 155 for the first rule, 165, 225 for the QR row, 260, 295, 365 for the
				// second rule, 373, 408, 443, 503. The last line stays inside the 630-high print
				// area.
				int x=0,y=0;
				
				try {
				PrinterHelper.Speed("0");
				// Sets the label height to 630. Content must stay above that y value to print.
				PrinterHelper.printAreaSize("0", "0", "0", "630", "1");
				PrinterHelper.Align(PrinterHelper.LEFT);
				
				PrinterHelper.SetBold("0");
				PrinterHelper.SetMag("1", "1");
				x=0; y=0;
				PrinterHelper.Text(PrinterHelper.TEXT, "8", "0", String.valueOf(x), String.valueOf(y),
						"");
				
				///收
				PrinterHelper.SetBold("1");
				// Magnification 2×2 enlarges the heading character, then later calls set it back
				// to 1×1.
				PrinterHelper.SetMag("2", "2");
				PrinterHelper.Text(PrinterHelper.TEXT, "8", "0", "10", String.valueOf(y),
						"收");
				
				///单位名称/人
				PrinterHelper.SetMag("1", "1");
				PrinterHelper.SetBold("0");
				PrinterHelper.SetMag("2", "2");
				PrinterHelper.Text(PrinterHelper.TEXT, "1", "0", "100", String.valueOf(y),
						"示例收货单位");
				
				y+=50;
				PrinterHelper.Text(PrinterHelper.TEXT, "1", "0", "100", String.valueOf(y),
						"张三四五");
				PrinterHelper.Text(PrinterHelper.TEXT, "3", "0", "300", String.valueOf(y),
						"18888888888");
				y+=50;
				PrinterHelper.SetBold("1");
				PrinterHelper.Text(PrinterHelper.TEXT, "8", "0", "100", String.valueOf(y),
						"葫芦岛");
				PrinterHelper.Text(PrinterHelper.TEXT, "8", "0", "400", String.valueOf(y),
						"1000件");
				PrinterHelper.SetBold("0");
				
				y+=55;
				//水平线
				PrinterHelper.SetBold("2"); 
				// A full-width rule from x 0 to 750 at the current y, with line width 2.
				PrinterHelper.Line("0", String.valueOf(y), "750", String.valueOf(y), "2");	
				PrinterHelper.SetBold("0");
				
				y+=10;
				PrinterHelper.SetBold("1");
				PrinterHelper.Text(PrinterHelper.TEXT, "1", "0", String.valueOf(x), String.valueOf(y),
						"发货车次：");
				PrinterHelper.Text(PrinterHelper.TEXT, "1", "0", "200", String.valueOf(y),
						"长吉葫芦岛早班车");
				PrinterHelper.SetBold("0");
				PrinterHelper.SetMag("1", "1");
			    
			   
				y+=60;
				// The QR sits at the left edge. The text beside it starts at x=150 to clear the
				// code.
				PrinterHelper.PrintQR(PrinterHelper.BARCODE, String.valueOf(x), String.valueOf(y), "4", "6",
						"ABC123");
				PrinterHelper.Text(PrinterHelper.TEXT, "8", "0", "150", String.valueOf(y),
						"34567(等通知放货)");
				y+=35;
				PrinterHelper.Text(PrinterHelper.TEXT, "8", "0", "150", String.valueOf(y),
						"运费已付");
				y+=35;
				PrinterHelper.Text(PrinterHelper.TEXT, "8", "0", "150", String.valueOf(y),
						"保价：44444");

				y+=70;
				PrinterHelper.SetBold("2");
				PrinterHelper.SetMag("2", "2");
				PrinterHelper.Line("-5", String.valueOf(y), "750", String.valueOf(y), "2");
				PrinterHelper.SetMag("1", "1");
				PrinterHelper.SetBold("0");
				
				y+=8;
				PrinterHelper.SetBold("1");
				
				PrinterHelper.SetMag("2", "2");
				PrinterHelper.Text(PrinterHelper.TEXT, "8", "0", "10", String.valueOf(y),
						"发");
				
				PrinterHelper.SetMag("1", "1");
				PrinterHelper.SetBold("0");
				PrinterHelper.Text(PrinterHelper.TEXT, "8", "0", "200", String.valueOf(y),
						"示例发货单位");
				
				y+=35;
				PrinterHelper.Text(PrinterHelper.TEXT, "8", "0", "100", String.valueOf(y),
						"开单人");
				PrinterHelper.Text(PrinterHelper.TEXT, "8", "0", "200", String.valueOf(y),
						"23255555");
				PrinterHelper.Text(PrinterHelper.TEXT, "8", "0", "400", String.valueOf(y),
						"发货人 王一");
				y+=35;
				PrinterHelper.Text(PrinterHelper.TEXT, "8", "0", "100", String.valueOf(y),
						"出库库房");
				PrinterHelper.Text(PrinterHelper.TEXT, "8", "0", "200", String.valueOf(y),
						"打包人 王一");
				PrinterHelper.Text(PrinterHelper.TEXT, "8", "0", "400", String.valueOf(y),
						"0.01*0.01*0.01=0.0001 500K");

				y+=60;
				PrinterHelper.Text(PrinterHelper.TEXT, "8", "0", String.valueOf(x), String.valueOf(y),
						"开单备注：饮用前请检查包装完整性，胀包误饮！");

				// PrinterHelper buffers the commands above. Form and then Print end the CPCL label
				// and send it, so nothing prints if an exception occurs earlier.
				PrinterHelper.Form();
				PrinterHelper.Print();
				} catch (Exception e) {
					Log.e("HPRTSDKSample", "Activity_Main --> onClickWIFI "
							+ e.getMessage());
				}
			
			}
			
			
			public void setTestPage_YS() {
				// The label is 800 high, and w=760 is the length of each inverse rule. y runs 0,
				// 50 for the first rule, 55, 170 for the receiver line, 370 for the count, 420 for
				// the second rule, 425, 445, 505, 565, 630, 690 for the third rule, and 710 for
				// the notice.
				int h=800,w=760;
				int x=0,y=0;
				 
				
				try {
					String bq="示例线路";
				PrinterHelper.Speed("0");
				PrinterHelper.printAreaSize("0", "0", "0", h+"", "1");
				PrinterHelper.Align(PrinterHelper.LEFT);
				///收
				PrinterHelper.SetBold("1");
				PrinterHelper.SetMag("2", "2");
				PrinterHelper.Text(PrinterHelper.TEXT, "20", "0", "50", String.valueOf(y),
						"示例站点");
				PrinterHelper.Text(PrinterHelper.TEXT, "20", "0", "350", String.valueOf(y),
						TimeCommon.NowDateTime());
				
				y+=50;
				PrinterHelper.InverseLine("0", String.valueOf(y), 
						String.valueOf(w), String.valueOf(y), "2");
				y+=5;
				
				// The side heading is drawn one character per row at fixed y 105, 155 and 205, not
				// from y, so it stays put when the running y changes.
				PrinterHelper.Text(PrinterHelper.TEXT, "24", "0", String.valueOf(x), "105",
						"收");
				PrinterHelper.Text(PrinterHelper.TEXT, "24", "0", String.valueOf(x), "155",
						"货");
				PrinterHelper.Text(PrinterHelper.TEXT, "24", "0", String.valueOf(x), "205",
						"人");
				// x goes 0 → 60 → 65 for the main text column. Later, x-=65 brings it back to 0
				// for the second side heading.
				x+=60;
				PrinterHelper.Line("60", "60", "10", "400", "2");
				x+=5;
				
				y+=110+5;
				PrinterHelper.SetMag("3", "3");
				PrinterHelper.Text(PrinterHelper.TEXT, "20", "0", String.valueOf(x), String.valueOf(y),
						"示例收货人 13800000000");
				
				PrinterHelper.SetMag("2", "2");
				y+=200;
				PrinterHelper.Text(PrinterHelper.TEXT, "24", "0", String.valueOf(x), String.valueOf(y),
						"件数 999");
				
				y+=50;
				PrinterHelper.InverseLine("0", String.valueOf(y), 
						String.valueOf(w), String.valueOf(y), "2");
				
				
				x-=65;
				y+=5;
				PrinterHelper.Text(PrinterHelper.TEXT, "24", "0", String.valueOf(x), "475",
						"物");
				PrinterHelper.Text(PrinterHelper.TEXT, "24", "0", String.valueOf(x), "525",
						"流");
				PrinterHelper.Text(PrinterHelper.TEXT, "24", "0", String.valueOf(x), "575",
						"方");
				PrinterHelper.Text(PrinterHelper.TEXT, "24", "0", String.valueOf(x), "625",
						"式");
				x+=60;
				PrinterHelper.Line("60", (475-45)+"", "10", "680","2");
				x+=5;
				
				y+=20;
				PrinterHelper.Text(PrinterHelper.TEXT, "24", "0", String.valueOf(x), String.valueOf(y),
						bq+"  "+"A8");
				y+=60;
				PrinterHelper.Text(PrinterHelper.TEXT, "20", "0", String.valueOf(x), String.valueOf(y),
						"发货地：");
				y+=60;
				PrinterHelper.Text(PrinterHelper.TEXT, "24", "0", String.valueOf(x), String.valueOf(y),
						"珠三角线2");
				y+=65;
				// These two items use a fixed y of 632, not the running y. That places them inside
				// the box drawn from 620 to 680.
				PrinterHelper.Text(PrinterHelper.TEXT, "20", "0", 75 + "", 632+ "", "示例网点");
				PrinterHelper.Text(PrinterHelper.TEXT, "20", "0", 365+ "", 632 + "", "T22010400003");
				
				y+=60;
				PrinterHelper.InverseLine("0", String.valueOf(y), 
						String.valueOf(w), String.valueOf(y), "2");

				y+=20;
					PrinterHelper.Text(PrinterHelper.TEXT, "20", "0", "0", String.valueOf(y),
							"注意：提货时请当场验收，超3天不受理，谢谢合作！"+"000-00000000");
				
					PrinterHelper.Box("65", "620", "265","680" , "3");
					PrinterHelper.PrintQR(PrinterHelper.BARCODE, "400", "500", "6", "6", "ABC123");
					// The receiving unit and address go through AutLine at fixed positions (65,60)
					// and (65,230) rather than Text. Their placement does not depend on y.
					PrinterHelper.AutLine("65", "60", 500, 0,true,true,"示例收货单位单位单位");
					PrinterHelper.AutLine("65", "230", 500, 3,true,true,"收货地:示例省示例市示例区示例街道示例路8号示例门店");
					
				PrinterHelper.Form();
				PrinterHelper.Print();
				} catch (Exception e) {
					Log.e("HPRTSDKSample", "Activity_Main --> onClickWIFI "
							+ e.getMessage());
				}
			
			}
			
			
			
			///返货标签
			public void printFHCK(FuHuoDYData data)
			{
				// dyFlag "1" prints the outbound layout and "2" the loading layout. Any other
				// value prints nothing.
				if(data.dyFlag.equals("1"))
				 {
					printFHCK01(data);
				 }
				if(data.dyFlag.equals("2"))
				{
				   printFHCK02(data);
				}
			}
			/**
			 * 返货标签(返货出库单)
			 */
			public void printFHCK01(FuHuoDYData data)
			{
				// Same layout as setTestPage with data fields. x=2, and most columns are shifted
				// by 2 (12, 102, 202, 302, 402), except the QR-row text at 162 and the train value
				// at 152.
				int x=0,y=0;
				
				try {
				PrinterHelper.Speed("0");
				PrinterHelper.printAreaSize("0", "0", "0", "630", "1");
				PrinterHelper.Align(PrinterHelper.LEFT);
				
				PrinterHelper.SetBold("0");
				PrinterHelper.SetMag("1", "1");
				x=2; y=0;
				PrinterHelper.Text(PrinterHelper.TEXT, "8", "0", String.valueOf(x), String.valueOf(y),
						"");
				
				///收
				PrinterHelper.SetBold("1");
				PrinterHelper.SetMag("2", "2");
				PrinterHelper.Text(PrinterHelper.TEXT, "8", "0", "12", String.valueOf(y),
						"收");
				
				///单位名称/人
				PrinterHelper.SetMag("1", "1");
				PrinterHelper.SetBold("0");
				PrinterHelper.SetMag("2", "2");
				PrinterHelper.Text(PrinterHelper.TEXT, "1", "0", "102", String.valueOf(y),
						data.shgsm);
				
				// The step here is 60, not the 50 used in setTestPage.
				y+=60;
				PrinterHelper.Text(PrinterHelper.TEXT, "1", "0", "102", String.valueOf(y),
						data.shr);
				PrinterHelper.Text(PrinterHelper.TEXT, "3", "0", "302", String.valueOf(y),
						data.shTel);
				
				y+=50;
				PrinterHelper.SetBold("1");
				PrinterHelper.Text(PrinterHelper.TEXT, "8", "0", "102", String.valueOf(y),
						data.shdz);
				PrinterHelper.Text(PrinterHelper.TEXT, "8", "0", "402", String.valueOf(y),
						data.shjs);
				PrinterHelper.SetBold("0");
				
				y+=55;
				//水平线
				PrinterHelper.SetBold("2"); 
				PrinterHelper.Line("0", String.valueOf(y), "750", String.valueOf(y), "2");	
				PrinterHelper.SetBold("0");
				
				y+=10;
				PrinterHelper.SetBold("1");
				PrinterHelper.Text(PrinterHelper.TEXT, "1", "0", String.valueOf(x), String.valueOf(y),
						"发货车次：");
				PrinterHelper.Text(PrinterHelper.TEXT, "1", "0", "152", String.valueOf(y),
						data.fhccm);
				PrinterHelper.SetBold("0");
				PrinterHelper.SetMag("1", "1");
			    
				
				
				y+=60;
				// x+"1" is string concatenation, so with x=2 the QR's x is "21". The QR is drawn
				// only when erwm is non-empty.
				if(!data.erwm.equals(""))
				PrinterHelper.PrintQR(PrinterHelper.BARCODE, x+"1", String.valueOf(y), "4", "6",
						data.erwm);
				PrinterHelper.Text(PrinterHelper.TEXT, "8", "0", "162", String.valueOf(y),
						data.dsje);
				y+=35;								
				PrinterHelper.Text(PrinterHelper.TEXT, "8", "0", "162", String.valueOf(y),
						data.yfffbz);
				y+=35;
				PrinterHelper.Text(PrinterHelper.TEXT, "8", "0", "162", String.valueOf(y),
						data.bjje.equals("")?"":"保价："+data.bjje);

				y+=70;
				PrinterHelper.SetBold("2");
				PrinterHelper.SetMag("2", "2");
				PrinterHelper.Line("-5", String.valueOf(y), "750", String.valueOf(y), "2");
				PrinterHelper.SetMag("1", "1");
				PrinterHelper.SetBold("0");
				
				y+=8;
				PrinterHelper.SetBold("1");
				
				PrinterHelper.SetMag("2", "2");
				PrinterHelper.Text(PrinterHelper.TEXT, "8", "0", "12", String.valueOf(y),
						"发");
				
				PrinterHelper.SetMag("1", "1");
				PrinterHelper.SetBold("0");
				PrinterHelper.Text(PrinterHelper.TEXT, "8", "0", "202", String.valueOf(y),
						data.fhgsm);
				
				y+=35;
				PrinterHelper.Text(PrinterHelper.TEXT, "8", "0", "102", String.valueOf(y),
						data.kdr);
				PrinterHelper.Text(PrinterHelper.TEXT, "8", "0", "202", String.valueOf(y),
						data.fhTel);
				y+=35;
				PrinterHelper.Text(PrinterHelper.TEXT, "8", "0", "102", String.valueOf(y),
						"01");
				PrinterHelper.Text(PrinterHelper.TEXT, "8", "0", "202", String.valueOf(y),
						"打包人 "+data.dbr);
				
				y+=40;
				PrinterHelper.Text(PrinterHelper.TEXT, "8", "0", String.valueOf(x), String.valueOf(y),
						data.kdbz.equals("")?"":("开单备注："+data.kdbz));
				y+=40;
				PrinterHelper.Text(PrinterHelper.TEXT, "8", "0", String.valueOf(x), String.valueOf(y),
						data.tsxx);
				PrinterHelper.Form();
				PrinterHelper.Print();
				} catch (Exception e) {
					Log.e("HPRTSDKSample", "Activity_Main --> onClickWIFI "
							+ e.getMessage());
				}
			        
			
			}
			/**
			 * 返货标签(返货装车单)
			***/
			public void printFHCK02(FuHuoDYData data)
			{
				// Same layout and y progression as setTestPage_YS, with the sample text replaced
				// by data fields.
				int h=800,w=760;
				int x=0,y=0;
				 
				
				try {
				
				PrinterHelper.Speed("0");
				PrinterHelper.printAreaSize("0", "0", "0", h+"", "1");
				PrinterHelper.Align(PrinterHelper.LEFT);
				///收
				PrinterHelper.SetBold("1");
				PrinterHelper.SetMag("2", "2");
				PrinterHelper.Text(PrinterHelper.TEXT, "20", "0", "50", String.valueOf(y),
						data.khm);
				PrinterHelper.Text(PrinterHelper.TEXT, "20", "0", "350", String.valueOf(y),
						TimeCommon.NowDateTime());
				

				y+=50;
				PrinterHelper.InverseLine("0", String.valueOf(y), 
						String.valueOf(w), String.valueOf(y), "2");
				y+=5;
				
				PrinterHelper.Text(PrinterHelper.TEXT, "24", "0", String.valueOf(x), "105",
						"收");
				PrinterHelper.Text(PrinterHelper.TEXT, "24", "0", String.valueOf(x), "155",
						"货");
				PrinterHelper.Text(PrinterHelper.TEXT, "24", "0", String.valueOf(x), "205",
						"人");
				x+=60;
				PrinterHelper.Line("60", "60", "10", "400", "2");
				x+=5;
				
				y+=110+5;
				PrinterHelper.SetMag("3", "3");
				PrinterHelper.Text(PrinterHelper.TEXT, "20", "0", String.valueOf(x), String.valueOf(y),
						data.shr+" "+data.shTel);
				
				PrinterHelper.SetMag("2", "2");
				y+=200;
				PrinterHelper.Text(PrinterHelper.TEXT, "24", "0", String.valueOf(x), String.valueOf(y),
						"件数 "+data.shjs);
				
				y+=50;
				PrinterHelper.InverseLine("0", String.valueOf(y), 
						String.valueOf(w), String.valueOf(y), "2");
				
				
				x-=65;
				y+=5;
				PrinterHelper.Text(PrinterHelper.TEXT, "24", "0", String.valueOf(x), "475",
						"物");
				PrinterHelper.Text(PrinterHelper.TEXT, "24", "0", String.valueOf(x), "525",
						"流");
				PrinterHelper.Text(PrinterHelper.TEXT, "24", "0", String.valueOf(x), "575",
						"方");
				PrinterHelper.Text(PrinterHelper.TEXT, "24", "0", String.valueOf(x), "625",
						"式");
				x+=60;
				PrinterHelper.Line("60", (475-45)+"", "10", "680","2");
				x+=5;
				
				y+=20;
				PrinterHelper.Text(PrinterHelper.TEXT, "24", "0", String.valueOf(x), String.valueOf(y),
						data.fhccm+"  "+data.fhcw);
				y+=60;
				PrinterHelper.Text(PrinterHelper.TEXT, "20", "0", String.valueOf(x), String.valueOf(y),
						"发货地：");
				y+=60;
				PrinterHelper.Text(PrinterHelper.TEXT, "24", "0", String.valueOf(x), String.valueOf(y),
						data.fhd);
				y+=65;
				// bm and erwm sit at the fixed row 632 inside the box, and erwm also feeds the QR
				// below.
				PrinterHelper.Text(PrinterHelper.TEXT, "20", "0", 75 + "", 632+ "", data.bm);
				PrinterHelper.Text(PrinterHelper.TEXT, "20", "0", 365+ "", 632 + "", data.erwm);
				
				y+=60;
				PrinterHelper.InverseLine("0", String.valueOf(y), 
						String.valueOf(w), String.valueOf(y), "2");

				y+=20;
					PrinterHelper.Text(PrinterHelper.TEXT, "20", "0", "0", String.valueOf(y),
						data.tsxx);
				
					PrinterHelper.Box("65", "620", "265","680" , "3");
					PrinterHelper.PrintQR(PrinterHelper.BARCODE, "400", "500", "6", "6", data.erwm);
					PrinterHelper.AutLine("65", "60", 500, 0,true,true,data.shgsm);
					PrinterHelper.AutLine("65", "230", 500, 3,true,true,"收货地:"+data.shdz);
				
				PrinterHelper.Form();
				PrinterHelper.Print();
				} catch (Exception e) {
					Log.e("HPRTSDKSample", "Activity_Main --> onClickWIFI "
							+ e.getMessage());
				}
			
			}
			
			
			public void printFit_QR(fitPrintData data){
				// Small 220-high label. The QR sits at the top right (x=400) and the text column
				// at x=10, stepping y by 35: 0, 35, 70, 105, 140, 175.
				int x=0,y=0;
				
				try {
				PrinterHelper.Speed("0");
				PrinterHelper.printAreaSize("0", "0", "0", "220", "1");
				PrinterHelper.Align(PrinterHelper.LEFT);		
				PrinterHelper.SetMag("2", "2");			
				PrinterHelper.SetBold("0");
				x=10;
				y=0;
				PrinterHelper.PrintQR(PrinterHelper.BARCODE, "400", "0", "4", "6", data.fittingscoding);							
				PrinterHelper.Text(PrinterHelper.TEXT, "3", "0", String.valueOf(x), String.valueOf(y), data.fittingscoding);		
				
				y+=35;
				PrinterHelper.Text(PrinterHelper.TEXT, "3", "0", String.valueOf(x), String.valueOf(y), data.oemcode);		
				y+=35;
				// Names longer than 10 characters are cut to their first 9. A 12-character name
				// prints 9 characters, while a 10-character name stays whole. The cut is written
				// back into data, so the caller's object changes.
				if(data.fittingsname!=null&&data.fittingsname.length()>10){
					data.fittingsname = data.fittingsname.substring(0, 9);
				}
				PrinterHelper.Text(PrinterHelper.TEXT, "3", "0", String.valueOf(x), String.valueOf(y), data.fittingsname);			
				y+=35;
				if(data.carmodel!=null&&data.carmodel.length()>10){
					data.carmodel = data.carmodel.substring(0, 9);
				}
				PrinterHelper.Text(PrinterHelper.TEXT, "3", "0", String.valueOf(x), String.valueOf(y), data.carmodel);	
				y+=35;
				PrinterHelper.Text(PrinterHelper.TEXT, "3", "0", String.valueOf(x), String.valueOf(y), data.warehouse);
				PrinterHelper.Text(PrinterHelper.TEXT, "3", "0", "410", String.valueOf(y), data.depname);
				y+=35;
				PrinterHelper.Text(PrinterHelper.TEXT, "3", "0", String.valueOf(x), String.valueOf(y), data.newwarehouse);
				PrinterHelper.Text(PrinterHelper.TEXT, "3", "0", "360", String.valueOf(y), data.printTime);	
				PrinterHelper.Form();
				PrinterHelper.Print();
				} catch (Exception e) {
					Log.e("HPRTSDKSample", "Activity_Main --> onClickWIFI " + e.getMessage());
				}
				
			}
			
			
			
			
			
			/**
			 * QR at the left (10,20) with text in a column at x=210, stepping y by 40. The billno
			 * line prints only when billno is non-empty.
			 */
			public void printFit_QR2(fitPrintData data){
				int x=0,y=0;
				
				try {
				PrinterHelper.Speed("0");
				PrinterHelper.printAreaSize("0", "0", "0", "220", "1");
				PrinterHelper.Align(PrinterHelper.LEFT);		
				PrinterHelper.SetMag("2", "2");			
				PrinterHelper.SetBold("0");
				x=10;
				y=0;
				PrinterHelper.PrintQR(PrinterHelper.BARCODE, String.valueOf(x), "20", "4", "6", data.fittingscoding);							
				PrinterHelper.Text(PrinterHelper.TEXT, "3", "0", "210", String.valueOf(y), data.fittingscoding);		
				y+=40;
				if(data.fittingsname!=null&&data.fittingsname.length()>10){
					data.fittingsname = data.fittingsname.substring(0, 9);
				}
				PrinterHelper.Text(PrinterHelper.TEXT, "3", "0", "210", String.valueOf(y), data.fittingsname);			
				y+=40;
				PrinterHelper.Text(PrinterHelper.TEXT, "3", "0", "210", String.valueOf(y), data.warehouse);
				y+=40;
				if(data.billno!=null&&!"".equals(data.billno)){
					// 只打印单号的后5位，不足5位时打印全部
					int begin = Math.max(0, data.billno.length()-5);
					int end = data.billno.length();
					data.billno = data.billno.substring(begin, end);
					PrinterHelper.Text(PrinterHelper.TEXT, "3", "0", "210", String.valueOf(y), data.billno);		
				}
				
				PrinterHelper.Form();
				PrinterHelper.Print();
				} catch (Exception e) {
					Log.e("HPRTSDKSample", "Activity_Main --> onClickWIFI " + e.getMessage());
				}
				
			}
			
	/**
	 * A 250-high label with a code128 barcode of fittingscoding at the top. The text starts at
	 * y=60 below it, with steps of 35, 37 and 39. No field is shortened here.
	 */
	public void printFit_TM(fitPrintData data){
		int x=0,y=0;
		
		try {
		PrinterHelper.Speed("0");
		PrinterHelper.printAreaSize("0", "0", "0", "250", "1");
		PrinterHelper.Align(PrinterHelper.LEFT);		
		PrinterHelper.SetMag("2", "2");			
		PrinterHelper.SetBold("0");
		x=10;
		y=0;
		PrinterHelper.Barcode(PrinterHelper.BARCODE,  PrinterHelper.code128,  "2",  "1",  "60", "0",  "0",false,  "7",  "0",  "5",data.fittingscoding);
		y+=60;
		PrinterHelper.Text(PrinterHelper.TEXT, "3", "0", String.valueOf(x), String.valueOf(y), data.fittingscoding);		
		
		y+=35;
		PrinterHelper.Text(PrinterHelper.TEXT, "3", "0", String.valueOf(x), String.valueOf(y), data.oemcode);		
		PrinterHelper.Text(PrinterHelper.TEXT, "3", "0", "310", String.valueOf(y), data.warehouse);

		y+=37;
		PrinterHelper.Text(PrinterHelper.TEXT, "3", "0", String.valueOf(x), String.valueOf(y), data.fittingsname);			
		PrinterHelper.Text(PrinterHelper.TEXT, "3", "0", "310", String.valueOf(y), data.newwarehouse);
				
		
		y+=39;						
		PrinterHelper.Text(PrinterHelper.TEXT, "3", "0", String.valueOf(x), String.valueOf(y), data.carmodel);									
		PrinterHelper.Text(PrinterHelper.TEXT, "3", "0", "210", String.valueOf(y), data.depname);
		PrinterHelper.Text(PrinterHelper.TEXT, "3", "0", "360", String.valueOf(y), data.printTime);	
		PrinterHelper.Form();
		PrinterHelper.Print();
		} catch (Exception e) {
			Log.e("HPRTSDKSample", "Activity_Main --> onClickWIFI " + e.getMessage());
		}
		
	}
	
	  /**
	   * Inner class, so getActivieyName runs against the enclosing activity. Looper.prepare lets
	   * code that builds a Handler run on this thread. The outer loop restarts the inner loop
	   * after any exception, including an interrupt, so the thread never ends by itself.
	   */
	  class PollingThread extends Thread {
	        MainActivity _mainActivity;
	        public PollingThread(MainActivity mainActivity) {
	            this._mainActivity = mainActivity;
	        }
	        @Override
	        public void run() {
	            Looper.prepare();
	            // 出现异常后继续轮询
	            while (true) {
	            try {
	                while (true) {
	                    // waitingTimeInt is in seconds: 30 gives a 30000 ms pause. A negative
	                    // value makes sleep throw, and the outer loop retries at once.
	                    Thread.sleep(UserinfoData.waitingTimeInt * 1000);
	                    // On top of the task it always polls. Elsewhere it polls only while
	                    // isRefresh is 1.
	                    if(getActivieyName().equals(".MainActivity"))
	                    {
	                      // Request(1) is called on this polling thread, not on the UI thread.
	                      _mainActivity.Request(1);
	                    }
	                    else
	                    {
	                    	if (UserinfoData.isRefresh == 1) {
		                    	_mainActivity.Request(1);
	                    	}
	                    	
	                    }
	                    
	                }

	            } catch (Exception e) {

	            }
	            }
	        }
	    }
}
