/*
 * Launch screen that sets up a full-screen portrait window, then on a background thread tries to
 * reopen the saved Bluetooth printer and waits two seconds. It then reads the saved user settings
 * into UserinfoData and sends the user to the login or main screen. Control moves from welcome's
 * worker thread to logHandler on the UI thread, which calls GetUserFromSp and then welcome1.
 * welcome runs again whenever the activity resumes after a pause. A separate timer, handler and
 * dialog let the user open wireless settings or go on to the main screen.
 */
package com.example.dyacaapp;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.app.data.UserinfoData;
import com.app.unit.Eutils;
import com.app.widget.AlertDiaLogActivity;

import cpcl.PrinterHelper;

import java.util.Timer;
import java.util.TimerTask;

public class Door extends BaseActivity
{ 
	/**
	 * Set in onPause so that onResume knows a pause has happened, since onResume also runs right
	 * after onCreate.
	 */
	private boolean isPause=false; 
	@Override
	protected void onPause()
	{
		super.onPause();
		isPause=true;
		
	}
	@Override
	protected void onResume()
	{
		super.onResume();
		if(isPause)
		{
			welcome();
		}
	}
	
	
	@Override  
	public void onCreate(Bundle savedInstanceState)
	{ 
		super.onCreate(savedInstanceState);
		Eutils.createImageFile(this);
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);  
        // Must come before setContentView, or Android throws when setting window features.
        requestWindowFeature(Window.FEATURE_NO_TITLE);  
        final Window win = getWindow();  
        win.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,   
        WindowManager.LayoutParams.FLAG_FULLSCREEN);  
		
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.activity_door);
		
		DisplayMetrics dm = new DisplayMetrics(); 
		this.getWindowManager().getDefaultDisplay().getMetrics(dm); 
        int view_w = dm.widthPixels; 
        int view_h = dm.heightPixels; 
         String sdk=Build.VERSION.SDK;
         String model=Build.MODEL;
         String release=Build.VERSION.RELEASE;
         welcome();
		
	}
	private String getIp(){ 
		WifiManager wifiManager = (WifiManager)getSystemService(Context.WIFI_SERVICE);
		WifiInfo wifiInfo = wifiManager.getConnectionInfo(); 
		int ipAddress = wifiInfo.getIpAddress(); 
		// The int holds the address with the first octet in its lowest byte, so the bytes are
		// printed from low to high.
		String ip = String.format("%d.%d.%d.%d", (ipAddress & 0xff),(ipAddress >> 8 & 0xff),(ipAddress >> 16 & 0xff), (ipAddress >> 24 & 0xff));
		return ip; 
	} 
	
	Timer timer = new Timer();  
    /**
     * Runs on the thread that created the activity; the TimerTask below runs on the Timer's thread
     * and can only reach the UI through this handler.
     */
    Handler handler = new Handler() {   
        @Override  
        public void handleMessage(Message msg) {  
        	switch(msg.what){  
            	case 1:  
            		
            		SetingNetDialog();
                    break;  
                default:  
                       break;  
        	}  
            super.handleMessage(msg);  
        }  
    };  
     TimerTask task = new TimerTask() {   
          @Override
          public void run() {    
              //execute the task   
              Message message = new Message();   
              message.what = 1;   
              handler.sendMessage(message);
          }   
     };
	/**
	 * Runs on the UI thread, so welcome1 can start activities after the worker thread's delay.
	 */
	Handler logHandler=new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			//下面判断 进入主界面还是登录界面 (暂停后再次计时的只走一次)
			if (isFinishing()) return;
			GetUserFromSp();
		    welcome1();
		}
	};
	public void welcome() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					try {
						// Uses whatever address UserinfoData holds right now; a non-zero return or
						// an exception clears it, so a printer that fails is not tried again.
						if(!UserinfoData.selectedBDAddress.equals("")){
							int req = PrinterHelper.portOpenBT(getApplicationContext(), UserinfoData.selectedBDAddress);
						    if (req != 0)
						    {
						    	UserinfoData.selectedBDAddress = "";
						    }
						}
					} catch (Exception e) {
						e.printStackTrace();
						UserinfoData.selectedBDAddress = "";
					}
					// Keeps the launch screen up for at least two seconds before moving on.
					Thread.sleep(2000);
					Message m = new Message();
					logHandler.sendMessage(m);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}).start();
	}
	// 从sp读取用户信息
	public void GetUserFromSp()
	{
		GetUserFromSp(this);
	}
	public static void GetUserFromSp(Context context)
	{
		// A missing key gives "", and welcome1 treats an empty username as not logged in.
		SharedPreferences sp = context.getSharedPreferences("dyaca_sp", Context.MODE_PRIVATE);
		UserinfoData.setUsername(sp.getString("username", ""));
		UserinfoData.setDepid(sp.getString("depid", ""));
		UserinfoData.setPdaid(sp.getString("pdaid", ""));
		UserinfoData.setServiceUrl(sp.getString("serviceUrl", ""));
		UserinfoData.setUploadurl(sp.getString("uploadurl", ""));
		UserinfoData.setSelectedBDAddress(sp.getString("selectedBDAddress", ""));
	}
	public void welcome1()
	{
		SharedPreferences firstLand=getSharedPreferences("first",Context.MODE_PRIVATE);
		Intent it = new Intent();
		// On the very first launch the login screen is always shown and the marker "0" is saved,
		// so later launches choose based on the stored username.
		if(firstLand.getString("first", "").equals(""))
		{
			it.setClass(Door.this, LoginActivity.class);
			firstLand.edit().putString("first","0").commit();
		}
		else
		{
			if(UserinfoData.getUsername().equals(""))
			{
				it.setClass(Door.this, LoginActivity.class);
			}
			else
			{
				it.setClass(Door.this, MainActivity.class);
			}
		}
		startActivity(it);
		// Finishing here keeps this screen out of the back stack.
		finish();
	}
	//返回键按下 杀死进程
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		if(keyCode==KeyEvent.KEYCODE_BACK)
		{
			// The process ends here, so super.onKeyDown is reached only for other keys.
			android.os.Process.killProcess(android.os.Process.myPid());
		}
		return super.onKeyDown(keyCode, event);
	}
	/**
	 * 检查网络是否可用
	 * @param context
	 * @return
	 */
	@Override
	public boolean isNetworkConnected(Context context)
	{
		if (context != null) {  
		    ConnectivityManager mConnectivityManager = (ConnectivityManager) context  
			        .getSystemService(Context.CONNECTIVITY_SERVICE);  
		    // A null context or no active network both give false.
		    NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
		    if (mNetworkInfo != null) {  
		        return mNetworkInfo.isAvailable();  
		    }  
	    }  
	    return false;  
	}
	/**
	 * 对话框的按钮颜色变换事件
	 */
	private View.OnTouchListener ot_textColor = new View.OnTouchListener() {
		@Override
		public boolean onTouch(View view, MotionEvent event) {
			TextView v = (TextView) view;
			if (event.getAction() == android.view.MotionEvent.ACTION_DOWN) {
				v.setTextColor(Color.parseColor("#339966"));
			} else if (event.getAction() == android.view.MotionEvent.ACTION_UP) {
				v.setTextColor(Color.parseColor("#333333"));
			} else if (event.getAction() == android.view.MotionEvent.ACTION_CANCEL) {
				v.setTextColor(Color.parseColor("#333333"));
			}
			// Returns false so the touch is not consumed and the views' click listeners still
			// fire.
			return false;
		}
	};
	/**
	 * 设置网络提示对话框
	 */
	public void SetingNetDialog()
	{
		final Dialog dialog = new AlertDiaLogActivity(Door.this, R.style.MyDialog);  
		
		// The views are looked up only after show(), once the dialog has been created and its
		// layout is in place.
		dialog.show();
		dialog.setCanceledOnTouchOutside(false); 
		TextView alert_message = (TextView) dialog.findViewById(R.id.alert_message); 
		TextView alert_title = (TextView) dialog.findViewById(R.id.alert_title);  
		alert_title.setText("网络提示");
		alert_message.setText("你的网络连接有问题，请重新设置网络吗?");
		TextView alert_ok = (TextView) dialog.findViewById(R.id.alert_ok); 
		alert_ok.setText("设置网络");
		alert_ok.setOnClickListener(new View.OnClickListener() 
		{ 
			@Override 
			public void onClick(View arg0) {
				Intent wifiSettingsIntent = new Intent("android.settings.WIRELESS_SETTINGS");
				startActivity(wifiSettingsIntent);    
				dialog.dismiss();
			} 
		});  
		
		final TextView alert_back = (TextView) dialog.findViewById(R.id.alert_back);
		alert_back.setText("继续访问");
		alert_back.setOnClickListener(new View.OnClickListener() 
		{
		    @Override
			public void onClick(View arg0)
		    {
		    	Intent it = new Intent();
		    	it.setClass(Door.this, MainActivity.class);
		    	startActivity(it);
				// Leaves this screen for the main screen without checking the network again.
				finish();
				dialog.dismiss();
		    } 
		}); 
		alert_ok.setOnTouchListener(ot_textColor);
		alert_back.setOnTouchListener(ot_textColor);
	}
}
