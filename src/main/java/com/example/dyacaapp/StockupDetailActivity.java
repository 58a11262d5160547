/*
 * Shows a stock-up task list as swipeable pages and records picked quantities from barcode scans
 * or manual entry. Scans come from three sources depending on the device: the Honeywell AIDC
 * BarcodeReader listener, a remote scanner service callback relayed through mHandler, or a scanner
 * broadcast handled by ScanReceiver. Every source normalises the code, finds the matching
 * StockUpData item and raises the stocked count shown on that item's page. The count is capped at
 * the item's stock count, and the change is sent through UpdataStockCount. The scanner claim and
 * the broadcast receiver follow onResume/onPause, and the reader listeners are removed in
 * onDestroy.
 */
package com.example.dyacaapp;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.RemoteException;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.app.data.StockUpData;
import com.app.data.UserinfoData;
import com.app.data.wcfData;
import com.example.dyaca.adapter.BindPagerAdapter;
import com.honeywell.aidc.BarcodeFailureEvent;
import com.honeywell.aidc.BarcodeReadEvent;
import com.honeywell.aidc.BarcodeReader;
import com.honeywell.aidc.ScannerNotClaimedException;
import com.honeywell.aidc.ScannerUnavailableException;
import com.honeywell.aidc.TriggerStateChangeEvent;
import com.honeywell.aidc.UnsupportedPropertyException;
import com.smartdevice.aidl.ICallBack;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

public class StockupDetailActivity extends BaseActivity implements BarcodeReader.BarcodeListener,BarcodeReader.TriggerListener{
	/**
	 * Toggle for the key broadcasts in RemoteControlReceiver: only every second "com.zkc.keycode"
	 * intent starts a scan.
	 */
	int count = 0;
	private BarcodeReader barcodeReader;
	/**
	 * Set to false by any RemoteControlReceiver broadcast. While it is still true on model 3505,
	 * mCallback drops the first scanner result.
	 */
	private boolean beginToReceiverData = true;
	/**
	 * Created only on the models checked in onCreate and null elsewhere, so registering and
	 * unregistering them in onResume/onPause uses the same model check.
	 */
	ScanReceiver receiver;IntentFilter filter;//对扫码枪
	RemoteControlReceiver screenStatusReceiver = null;
	/**
	 * Hands the last code from mCallback's binder thread to mHandler. Only the latest value is
	 * kept, so a second result arriving before the message is handled replaces the first.
	 */
	public String txtCode = "";
	/**
	 * The Handler is created while the activity is built on the main thread, so handleMessage runs
	 * onScan on the UI thread, where views may be changed.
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
	protected void onScan(String sCode) {		
		if(sCode!=null) {			
			Toast.makeText(this, sCode+" |1212121", Toast.LENGTH_SHORT).show();		
			if (mSoundUtils!=null) mSoundUtils.success();
			int index = -1;
			// When barcode recognition is on, only the text before the first space is kept. For
			// example, "AB-12 34" becomes "AB-12" and then "AB12"; with recognition off it becomes
			// "AB1234".
			if (UserinfoData.getScanBSBValid().equals("\"1\""))//启用条码识别 
				sCode = sCode.split(" ")[0];
			sCode = sCode.replace(" ", "").replace("-", "");
			// A full item sets index to -2 but the loop goes on, so a later matching item that
			// still has room overrides it and breaks out. The result stays -2 only if no match had
			// room.
			for (StockUpData item : listData) {
				if (item.getFittingscoding().replace(" ", "").replace("-", "").equals(sCode)
					|| item.numfit.equals(sCode) //纯数字检查
				){
					index = listData.indexOf(item);
					TextView txt_stockedcounts = (TextView) viewPageAdapter.getItemView(index).findViewById(R.id.dyaca_stockupdetail_txt_stockedcounts) ;
					// Reads the current count back from the page's TextView, which must hold a
					// number or Integer.valueOf throws. For example, "4" with a stock count of 5
					// becomes 5 and is accepted; a further scan gives 6, so the text is reset to 5
					// instead.
					int Stockedcounts = Integer.valueOf(txt_stockedcounts.getText() + "") + 1;
					if (Stockedcounts <= Integer.valueOf(item.getStockcounts()).intValue()) {
						txt_stockedcounts.setText(Stockedcounts + "");
						// Each accepted scan reports a quantity of "1" for that item's serial.
						UpdataStockCount(item.getSerial(), "1");
						break;
					} else{
						txt_stockedcounts.setText(item.getStockcounts());
						index=-2;//备货数量已完成
					}
				}					
			}					
			if(index>-1) {
				// After a successful scan, the manual quantity field is set to 1 and the pager
				// jumps to the matched page.
				EditText editNum = (EditText) viewPageAdapter.getItemView(index).findViewById(R.id.dyaca_stockupDetail_edittext_num) ;
				editNum.setText("1");		
				viewPageAdapter.notifyDataSetChanged();
				viewpage.setCurrentItem(index);
			}else if(index==-1) {
				playRaw(R.raw.cuowu);
				Toast.makeText(this, sCode+" |无备货任务", Toast.LENGTH_SHORT).show();				
			}else if(index==-2) {
				playRaw(R.raw.err);
				Toast.makeText(this, sCode+"|备货数量已完成！", Toast.LENGTH_SHORT).show();				
			}
		}
	}	
	public class ScanReceiver extends BroadcastReceiver{
		@Override
		public void onReceive(Context context, Intent intent){
			// The code is read from the "barcode" extra of the scanner broadcast. An intent
			// without extras throws here.
			String barcode = intent.getExtras().getString("barcode");
			onScan(barcode);
		}
	}	
	ViewPager viewpage;
	BindPagerAdapter viewPageAdapter;
	List<StockUpData> listData;
	@SuppressWarnings("unchecked")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dyaca_stockupdetail_activity);

		viewpage = (ViewPager) findViewById(R.id.dyaca_Detial_viewpage);
		// The list must arrive in the intent as "list". bindViewPager builds one page per item, in
		// list order, and onScan relies on that order when it maps an item's position to a page.
		listData = (List<StockUpData>) getIntent().getSerializableExtra("list");
		bindViewPager();

		ImageButton btnfinish = (ImageButton) findViewById(R.id.dyaca_stockupdetail_imgbtn_finish);
		btnfinish.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				StockupDetailActivity.this.finish();
			}
		});
		// Opens on the page given by "keyid", falling back to page 0.
		int keyid=getIntent().getIntExtra("keyid", 0);
		viewpage.setCurrentItem(keyid);
    	//情况1 切换屏幕手机会自动切换到 横屏,恢复为竖屏幕
        setRequestedOrientation (ActivityInfo. SCREEN_ORIENTATION_PORTRAIT );								
		
//condition:java callback
		barcodeReader = MainActivity.getBarcodeObject();
		// The reader is only present on devices where MainActivity obtained one. Client control
		// mode sends trigger presses to onTriggerEvent, which drives aim, light and decode itself.
		if (barcodeReader != null) { // register bar code event listener	
			barcodeReader.addBarcodeListener(this);	
			try {
				barcodeReader.setProperty("TRIG_CONTROL_MODE",
						"clientControl");
			} catch (UnsupportedPropertyException e1) {				
				Toast.makeText(this, "Failed to apply properties", Toast.LENGTH_SHORT).show();
			}			
			barcodeReader.addTriggerListener(this);			     
		}		
//condition:PDA_3505		
		if(_phone.endsWith("PDA_3505")){
			// This receiver listens for screen on/off, shutdown and hardware key broadcasts to
			// start scans and to power the scan module. Its results return through mCallback.
			screenStatusReceiver = new RemoteControlReceiver();
			IntentFilter screenStatusIF = new IntentFilter();
			screenStatusIF.addAction(Intent.ACTION_SCREEN_ON);// 开屏
			screenStatusIF.addAction(Intent.ACTION_SCREEN_OFF);// 锁屏
			screenStatusIF.addAction(Intent.ACTION_SHUTDOWN);// 关机	
			screenStatusIF.addAction("com.zkc.keycode");
			registerReceiver(screenStatusReceiver,screenStatusIF);// 注册holder的广播接收器
			try {
				mIzkcService.registerCallBack("Scanner", mCallback);
			} catch (RemoteException e) {
				e.printStackTrace();
			}					
		}	//scaner		
//condition: CRUISE
		if(_phone.endsWith("CRUISE")||_phone.endsWith("PDT-90F")){
			// Only prepared here. Registration happens in onResume so that scans are received only
			// while the activity is in the foreground.
			receiver = new ScanReceiver();
			filter = new IntentFilter("seuic.android.scanner.scannertestreciever");
		}
	}

	public class RemoteControlReceiver extends BroadcastReceiver {
	    private static final String TAG = "RemoteControlReceiver";
	 
	    @Override
	    public void onReceive(Context context, Intent intent) {
	        String action = intent.getAction();
	        // Any broadcast, including screen events, clears the flag that lets mCallback skip its
	        // first result.
	        beginToReceiverData = false;
	        Log.i(TAG, "System message " + action);
	        if(action.equals("com.zkc.keycode")){
	        	// The first key intent only sets count to 1, and the second resets it to 0 and
	        	// acts, so only every second broadcast can trigger a scan.
	        	if(count++ > 0){
	        		count = 0;
        			int keyValue = intent.getIntExtra("keyvalue", 0 );
        			Log.i(TAG, "KEY VALUE:"+keyValue);
        			// Only these three key values start a scan; other key values are logged and
        			// ignored.
        			if(keyValue == KeyEvent.KEYCODE_F6 || keyValue == KeyEvent.KEYCODE_F5||keyValue == KeyEvent.KEYCODE_F1){
        				Log.i(TAG, "Scan key down.........");
        				try {
        					if(mIzkcService != null)
        						mIzkcService.scan();
						} catch (RemoteException e) {
							e.printStackTrace();
						}
        			}
	        	}
	        }else 
	        	//power on scanner modules
	        	if(action.equals(Intent.ACTION_SCREEN_ON)){
		        	Log.i(TAG, "Power off,Close scan modules power.........");
	        		// When the screen turns on, the scan settings are set up again through
	        		// initScanSet, but only if the service is bound.
	        		if(mIzkcService != null)
	        			initScanSet();
		 
		        }else
		        	// power off scanner modules
		        	if(action.equals(Intent.ACTION_SCREEN_OFF)){
			        	Log.i(TAG, "ACTION_SCREEN_OFF,Close scan modules power.........");
			        	try {
		        			 // Both screen off and shutdown turn the scan module off with
		        			 // openScan(false).
		        			 if(mIzkcService != null)
		 	        			mIzkcService.openScan(false);
						} catch (RemoteException e) {
							e.printStackTrace();
						}
			        }else
			        
			        if(action.equals(Intent.ACTION_SHUTDOWN)){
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
	
	ICallBack.Stub mCallback = new ICallBack.Stub() {

		@Override
		public void onReturnValue(byte[] buffer, int size)
				throws RemoteException {
			String code;
			// Called on a binder thread. The payload is decoded with the platform default charset
			// and passed to the UI thread through txtCode and mHandler, not handled here.
			if(beginToReceiverData&&DEVICE_MODEL == 3505){
				beginToReceiverData = false;
			}else{				
				code = new String(buffer, 0, size);
				txtCode = code;
				mHandler.obtainMessage(1, code).sendToTarget();
			}
		}
	};	
	
	@Override
	protected void onResume() {
		super.onResume();
//condition: CRUISE		
		if(_phone.endsWith("CRUISE")||_phone.endsWith("PDT-90F")){
			// 引用注册我的扫码广播接收者
			registerReceiver(receiver, filter);
		}
		if (barcodeReader!= null) {
			try {
				// The reader must be claimed before trigger, aim and decode calls work. If it is
				// unavailable, the user gets a toast and scanning is not possible until the next
				// resume.
				barcodeReader.claim();
			}
			catch (ScannerUnavailableException e) {
				e.printStackTrace();
				Toast.makeText(this, "Scanner unavailable", Toast.LENGTH_SHORT).show();
			}			
		}
	}
	
	@Override
	protected void onPause() {		
//condition: CRUISE	
		if(_phone.endsWith("CRUISE")||_phone.endsWith("PDT-90F")){
			// Must pair with the registration in onResume under the same model check;
			// unregistering a receiver that was never registered throws.
			unregisterReceiver(receiver); // 取消注册我的扫码广播接收者
		}		
		super.onPause();
		
//condition:java callback
		// release the scanner claim so we don't get any scanner
        // notications while paused.
		if (barcodeReader != null) {
			// Gives the claim back so no scan events arrive while paused; onResume claims it
			// again.
			barcodeReader.release();
		}		
	}
	
	void bindViewPager() {
		// The adapter keeps this list, and the pages are added after the adapter is created but
		// before setAdapter. The page index equals the item's index in listData.
		List<View> mListViews = new ArrayList<View>();//当前页面中包含的子视图view
		viewPageAdapter = new BindPagerAdapter(mListViews);

		for (int i = 0; i < listData.size(); i++) {
			mListViews.add(viewItem(listData.get(i)));
		}
		viewpage.setAdapter(viewPageAdapter);
	}

	View viewItem(StockUpData item) {
		// Builds one page and fills it with every displayed field of the item. Each optional row
		// is passed to setTextStyle with its field key.
		View v = this.getLayoutInflater().inflate(R.layout.dyaca_stockupdetail_vpitem, null);
		TextView txt_ergent = (TextView) v.findViewById(R.id.dyaca_stockupdetail_txt_ergent);
		TextView txt_billno = (TextView) v.findViewById(R.id.dyaca_stockupdetail_txt_billno);
		TextView txt_warehouse = (TextView) v.findViewById(R.id.dyaca_stockupdetail_txt_warehouse);
		TextView txt_targetwarehouse = (TextView) v.findViewById(R.id.dyaca_stockupdetail_txt_targetwarehouse);
		TextView txt_fittingsname = (TextView) v.findViewById(R.id.dyaca_stockupdetail_txt_fittingsname);
		TextView txt_fittingscoding = (TextView) v.findViewById(R.id.dyaca_stockupdetail_txt_fittingscoding);
		TextView txt_oemcode = (TextView) v.findViewById(R.id.dyaca_stockupdetail_txt_oemcode);
		TextView txt_carmodel = (TextView) v.findViewById(R.id.dyaca_stockupdetail_txt_carmodel);
		TextView txt_sellsAndunit = (TextView) v.findViewById(R.id.dyaca_stockupdetail_txt_sellsAndunit);
		TextView txt_stockcounts = (TextView) v.findViewById(R.id.dyaca_stockupdetail_txt_stockcounts);
		TextView txt_ejectedcount = (TextView) v.findViewById(R.id.dyaca_stockupdetail_txt_ejectedcount);
		TextView txt_stockedcounts = (TextView) v.findViewById(R.id.dyaca_stockupdetail_txt_stockedcounts);
		TextView txt_deliverylocation = (TextView) v.findViewById(R.id.dyaca_stockupdetail_txt_deliverylocation);
		TextView txt_unit = (TextView) v.findViewById(R.id.dyaca_stockupdetail_txt_unit);
		TextView txt_loginname = (TextView) v.findViewById(R.id.dyaca_stockupdetail_txt_loginname);
		TextView txt_accname = (TextView) v.findViewById(R.id.dyaca_stockupdetail_txt_accname);
		TextView txt_remark = (TextView) v.findViewById(R.id.dyaca_stockupdetail_txt_remark);
		TextView txt_sendware = (TextView) v.findViewById(R.id.dyaca_stockupdetail_txt_sendware);//货位
		TextView txt_transplanname = (TextView) v.findViewById(R.id.dyaca_stockupdetail_txt_transplanname);
		TextView txt_lastchangetime = (TextView) v.findViewById(R.id.dyaca_stockupdetail_txt_lastchangetime);
		txt_lastchangetime.setText(item.lastchangetime);
		txt_transplanname.setText(item.transplanname);
		txt_sendware.setText(item.getSendware());
		txt_loginname.setText(item.getLoginname());
		txt_accname.setText(item.getAccname());
	
		txt_ergent.setText(item.getErgent());
		txt_billno.setText(item.getBillno());
		txt_warehouse.setText(item.getWarehouse());
		txt_targetwarehouse.setText(item.getTargetwarehouse());
		txt_fittingsname.setText(item.getFittingsname());
		txt_fittingscoding.setText(item.getFittingscoding());
		txt_oemcode.setText(item.getOemcode());
		txt_carmodel.setText(item.getCarmodel());
		txt_sellsAndunit.setText(item.getSells());
		txt_stockcounts.setText(item.getStockcounts());
		txt_ejectedcount.setText(item.getEjectedcount());
		txt_stockedcounts.setText(item.getStockedcounts());
		txt_deliverylocation.setText(item.getDeliverylocation());
		txt_unit.setText(item.getUnit());
		txt_remark.setText(item.getRemark());
		
		LinearLayout oemcode = (LinearLayout) v.findViewById(R.id.oemcode);
		LinearLayout fittingsname = (LinearLayout) v.findViewById(R.id.fittingsname);
		LinearLayout carmodel = (LinearLayout) v.findViewById(R.id.carmodel);
		LinearLayout accname = (LinearLayout) v.findViewById(R.id.accname);
		LinearLayout loginname = (LinearLayout) v.findViewById(R.id.loginname);
		LinearLayout remark = (LinearLayout) v.findViewById(R.id.remark);
		LinearLayout transplanname= (LinearLayout) v.findViewById(R.id.transplanname);
		setTextStyle(txt_oemcode, oemcode, "oemcode");
		setTextStyle(txt_fittingsname, fittingsname, "fittingsname");
		setTextStyle(txt_carmodel, carmodel, "carmodel");
		setTextStyle(txt_accname, accname, "accname");
		setTextStyle(txt_loginname, loginname, "loginname");
		setTextStyle(txt_remark, remark, "billremark");
		setTextStyle(txt_remark, remark, "detailremark");	
		setTextStyle(txt_transplanname, transplanname, "transplanname");
		
		Button btnok = (Button) v.findViewById(R.id.dyaca_stockupDetail_btn_ok);
		// The OK button carries both its item and its page view in tags, so one shared listener
		// can serve every page.
		btnok.setTag(R.id.tag_first, item);
		btnok.setTag(R.id.tag_second, v);
		btnok.setOnClickListener(btnokOnClick);
		EditText edittextnum = (EditText) v.findViewById(R.id.dyaca_stockupDetail_edittext_num);
		// The quantity field starts at the remaining amount, for example 10 − 7 = 3. Both counts
		// must be numeric strings.
		edittextnum.setText(Integer.valueOf(item.getStockcounts()).intValue()
				- Integer.valueOf(item.getStockedcounts()).intValue() + "");
		return v;
	}

	View.OnClickListener btnokOnClick = new View.OnClickListener() {
		public void onClick(View btn) {
			StockUpData data = (StockUpData) btn.getTag(R.id.tag_first);
			View _view = (View) btn.getTag(R.id.tag_second);
			EditText editNum = (EditText) _view.findViewById(R.id.dyaca_stockupDetail_edittext_num);
			// An empty quantity changes nothing, but the last-page check below still runs.
			if (!editNum.getText().toString().equals("")) {
				TextView txt_stockedcounts = (TextView) _view.findViewById(R.id.dyaca_stockupdetail_txt_stockedcounts);
				// The manual amount is added to the displayed count. Totals above the stock count
				// are silently ignored: with a stock count of 10 and 7 already stocked, entering 3
				// gives 10 and is accepted, while entering 4 gives 11 and is rejected.
				int Stockedcounts = Integer.valueOf(txt_stockedcounts.getText() + "")
						+ Integer.valueOf(editNum.getText().toString()).intValue();
				if (Stockedcounts <= Integer.valueOf(data.getStockcounts()).intValue()) {
					txt_stockedcounts.setText(Stockedcounts + "");

					UpdataStockCount(data.getSerial(), editNum.getText().toString());

					// After an accepted entry the pager moves to the next page. On the last page
					// this call changes nothing.
					viewpage.setCurrentItem(viewpage.getCurrentItem() + 1);
				}
			}

			// On the last page the confirmation dialog appears every time OK is pressed. Only the
			// negative button, labelled "是", runs btnclick; the positive button, labelled "否",
			// just closes the dialog.
			if (viewPageAdapter.mListViews.indexOf(_view) == viewPageAdapter.getCount() - 1) {
				new AlertDialog.Builder(StockupDetailActivity.this).setMessage("设置完成返回？")
						.setPositiveButton("否", null).setNegativeButton("是", btnclick).show();
			}
		}
	};

	DialogInterface.OnClickListener btnclick = new DialogInterface.OnClickListener() {
		public void onClick(DialogInterface dialog, int which) {
			// Opens the stock-up list screen again and finishes this one, so this detail screen
			// does not stay in the back stack.
			myIntent(StockupDetailActivity.this, StockupActivity.class, null, null);
			StockupDetailActivity.this.finish();
		}
	};

	public void UpdataStockCount(String serial, String dealcount) {
		// Sends request code 23 with the payload from wcfData.UpdataStockCount. Note that the
		// arguments are passed in the order count, then serial.
		taskRequst(TagUpdataStockCount, wcfData.UpdataStockCount(dealcount, serial));
	}

	@Override
	public void onBarcodeEvent(final BarcodeReadEvent event) {
		// Reader events can arrive off the main thread, so all view and toast work is posted with
		// runOnUiThread.
		runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				try {
					// The raw data is turned back into bytes with ISO-8859-1 and decoded again as
					// GBK so that Chinese text reads correctly.
					String sCode = new String(event.getBarcodeData().getBytes("ISO-8859-1"), "GBK");//解析中文
					if (!sCode.isEmpty()) {
						if (UserinfoData.getScanBSBValid().equals("\"1\""))//启用条码识别 
							sCode = sCode.split(" ")[0];		
						sCode = sCode.replace(" ", "").replace("-", "");
						int index = -1;
						// This path matches fittingscoding only, not numfit, and stops at the
						// first matching item.
						for (StockUpData item : listData) 
							if (item.getFittingscoding().replace(" ", "").replace("-", "").equals(sCode)) {
								index = listData.indexOf(item);
								TextView txt_stockedcounts = (TextView) viewPageAdapter.getItemView(index)
										.findViewById(R.id.dyaca_stockupdetail_txt_stockedcounts);
								int Stockedcounts = Integer.valueOf(txt_stockedcounts.getText() + "") + 1;
								UpdataStockCount(item.getSerial(), "1");
								if (Stockedcounts <= Integer.valueOf(item.getStockcounts()).intValue()) {
									txt_stockedcounts.setText(Stockedcounts + "");
								}
								viewpage.setCurrentItem(index);
								break;
							}
							if (index == -1) {
								Toast.makeText(StockupDetailActivity.this, sCode + " |无备货任务", Toast.LENGTH_SHORT).show();
							}
							
					}
					// The normalised code is shown in a toast every time, whether or not an item
					// matched.
					Toast.makeText(StockupDetailActivity.this, sCode +"", Toast.LENGTH_SHORT).show();
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
			}
		}); 
	}

	@Override
	public void onTriggerEvent(TriggerStateChangeEvent event) {
		try {
			// Starts or stops aiming, illumination and decoding together from the trigger's
			// pressed state. The reader must have been claimed in onResume.
			barcodeReader.aim(event.getState());
			barcodeReader.light(event.getState());
			barcodeReader.decode(event.getState());
		}
		catch (ScannerNotClaimedException e){
			e.printStackTrace();
			runOnUiThread(new Runnable() {
				public void run() {
					Toast.makeText(StockupDetailActivity.this, "Scanner is not claimed", Toast.LENGTH_SHORT).show();
				}
			});
		}
		catch (ScannerUnavailableException e){
			e.printStackTrace();
			runOnUiThread(new Runnable() {
				public void run() {
					Toast.makeText(StockupDetailActivity.this, "Scanner unavailable", Toast.LENGTH_SHORT).show();
				}
			});
		}
	}


	@Override
	public void onFailureEvent(BarcodeFailureEvent event){
		runOnUiThread(new Runnable() {
			@Override
			public void run(){
				// A failed decode only shows a toast; the counts and the current page stay as they
				// are.
				Toast.makeText(StockupDetailActivity.this, "No data", Toast.LENGTH_SHORT).show();
			}
		}); 
	}
	@Override
	public void onDestroy() {
		super.onDestroy();				
		// Removes the listeners added in onCreate so that the shared reader from MainActivity no
		// longer calls into this finished activity.
		if (barcodeReader != null) {
			// unregister barcode event listener honeywell 
			barcodeReader.removeBarcodeListener(this);
			barcodeReader.removeTriggerListener(this);
		}		
		releaseServiceScan(screenStatusReceiver, mCallback);
	}

}
