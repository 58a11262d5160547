/*
 * Shows one pager page per PayAwayData item from the "payAwayList" intent extra and lets the user
 * record handled quantities, either by scanning a barcode or by typing a number and pressing OK.
 * Each accepted change updates the page's text views and sends an UpdataCountOnsale request. Scans
 * arrive by a route chosen from the `_phone` suffix. On CRUISE or PDT-90F devices, ScanReceiver
 * broadcasts feed onScan directly. On PDA_3505 devices, the mCallback service callback posts to
 * mHandler, which calls onScan on the main thread. Running totals are read back from the page
 * views rather than from listData, so the views hold the current state.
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
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.app.data.PayAwayData;
import com.app.data.UserinfoData;
import com.app.data.wcfData;
import com.example.dyaca.adapter.BindPagerAdapter;
import com.smartdevice.aidl.ICallBack;

import java.util.ArrayList;
import java.util.List;

public class PayAwayDetailActivity extends BaseActivity{
	
	/**
	 * Used only on CRUISE and PDT-90F devices. It reads the "barcode" extra and passes it straight
	 * to onScan.
	 */
	public class ScanReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			String barcode = intent.getExtras().getString("barcode");
			onScan(barcode);
		}
	}
	ViewPager viewpage;
	/**
	 * Same order as the pager pages, because bindViewPager builds one view per item in list order;
	 * onScan relies on this to map an item index to its page.
	 */
	List<PayAwayData> listData;
	BindPagerAdapter viewPageAdapter;
	
	@Override
	protected void onScan(String barcode) {
		if (barcode != null) {
			// The success sound plays for every non-null barcode, including ones that match no
			// item.
			if (mSoundUtils != null)
				mSoundUtils.success();
			int index = -1;
			// When this setting equals the quoted string "1", only the text before the first space
			// is kept.
			if(UserinfoData.getScanBSBValid().equals("\"1\"")){
				barcode = barcode.split(" ")[0];
			}
			barcode = barcode.replace(" ", "").replace("-", "");
			for (PayAwayData item : listData) {
				// numfit is compared against the normalised barcode without being normalised
				// itself.
				if (item.getFittingscoding().replace(" ","").replace("-", "").equals(barcode)||item.numfit.equals(barcode)) {
					index = listData.indexOf(item);
					
					View _view = viewPageAdapter.getItemView(index);
					TextView txt_dealcount = (TextView)_view.findViewById(R.id.dyaca_payawayDetial_txt_dealcount);
					TextView txt_sumdealcount = (TextView)_view.findViewById(R.id.dyaca_payawayDetial_txt_sumdealcount);
					// Because the total is read from the TextView, successive scans accumulate on
					// screen; non-numeric text throws NumberFormatException here.
					int sumdealcount = Integer.valueOf(txt_sumdealcount.getText()+"") + 1;
					if(sumdealcount<=Integer.valueOf(item.getFitcount()))
					{
						txt_sumdealcount.setText(""+sumdealcount);
						txt_dealcount.setText("1");
						
						UpdataCountOnsale(item.getSerial(),"1");					
					}					
					viewPageAdapter.notifyDataSetChanged();					
					viewpage.setCurrentItem(index);
					break;
				}
			}
			if (index == -1) {
				Toast.makeText(this, barcode + " |无上架任务", Toast.LENGTH_SHORT).show();
			}			
		}
	}
	
	/**
	 * Toggled by RemoteControlReceiver to let only alternate key broadcasts through.
	 */
	int count = 0;
	// 是否开始接收数据
	private boolean beginToReceiverData = true;

	
	IntentFilter filter;
	ScanReceiver receiver;
	RemoteControlReceiver screenStatusReceiver = null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dyaca_payaway_detail_activity);
		
		viewpage=(ViewPager) findViewById(R.id.dyaca_payawaydetial_viewpage);
		// If the extra is absent, listData is null and bindViewPager throws NullPointerException
		// on size().
		listData =  (List<PayAwayData>) getIntent().getSerializableExtra("payAwayList");
		
		bindViewPager();

		ImageButton btnfinish = (ImageButton)findViewById(R.id.dyaca_payawaydetail_imgbtn_finish);
		btnfinish.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				finish();
			}			
		});	
		
		// A missing "keyid" defaults to 0, which opens the first page.
		int keyid = getIntent().getIntExtra("keyid", 0);
		viewpage.setCurrentItem(keyid);
		
		// Registration happens once, here. Both the screen/key receiver and mCallback are released
		// together in onDestroy through releaseServiceScan.
		if(_phone.endsWith("PDA_3505"))
		{
			// Broadcast monitoring intent setting
			screenStatusReceiver = new RemoteControlReceiver();
			
			IntentFilter screenStatusIF = new IntentFilter();
			screenStatusIF.addAction("android.intent.action.SCREEN_ON");
			screenStatusIF.addAction("android.intent.action.SCREEN_OFF");
			screenStatusIF.addAction("android.intent.action.ACTION_SHUTDOWN");
			screenStatusIF.addAction("com.zkc.keycode");

			registerReceiver(screenStatusReceiver, screenStatusIF);

			// Scan hardware module service monitoring
			try {
				mIzkcService.registerCallBack("Scanner", mCallback);// Register to receive scan data
			} catch (RemoteException e) {
				e.printStackTrace();
			}

		}
		
		// On these devices the receiver is only built here. It is registered in onResume and
		// unregistered in onPause, so scans count only while the activity is in the foreground.
		// All three model checks must stay identical, or onPause would unregister a receiver that
		// was never registered, which throws IllegalArgumentException.
		if(_phone.endsWith("CRUISE")||_phone.endsWith("PDT-90F")){
			receiver = new ScanReceiver();
			filter = new IntentFilter("seuic.android.scanner.scannertestreciever");
		}
			
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		if(_phone.endsWith("CRUISE")||_phone.endsWith("PDT-90F"))
			registerReceiver(receiver, filter);
	}
	@Override
	protected void onPause() {
		super.onPause();
		if(_phone.endsWith("CRUISE")||_phone.endsWith("PDT-90F"))			
			unregisterReceiver(receiver);
	}	
	
	void bindViewPager(){
		List<View> mListViews = new ArrayList<View>();
		// The adapter wraps mListViews before the views are added. Position i in mListViews
		// matches position i in listData.
		viewPageAdapter = new BindPagerAdapter(mListViews);
		for(int i=0;i<listData.size();i++){
			mListViews.add(viewItem(listData.get(i)));
		}
		viewpage.setAdapter(viewPageAdapter);	
	}
	
	/**
	 * The dealcount view shows sumdealcount minus dealcount (4 and 1 give 3). The edit box is
	 * prefilled with the remaining quantity, fitcount minus sumdealcount (10 and 4 give 6).
	 * Non-numeric fields throw NumberFormatException.
	 */
	View viewItem(PayAwayData item){
		View v = getLayoutInflater().inflate(R.layout.dyaca_payawaydetail_pageview_item,null);
		
		TextView txt_factoryclass = (TextView)v.findViewById(R.id.dyaca_payawaydetail_txt_factoryclass);
		TextView txt_warehouse = (TextView)v.findViewById(R.id.dyaca_payawayDetail_txt_warehouse);
		TextView txt_deliverylocation=(TextView)v.findViewById(R.id.dyaca_payawayDetail_txt_deliverylocation);
		TextView txt_fittingsname = (TextView)v.findViewById(R.id.dyaca_payawaydetail_txt_fittingsname);
		TextView txt_fittingscoding = (TextView)v.findViewById(R.id.dyaca_payawaydetail_txt_fittingscoding);
		TextView txt_fitcount = (TextView)v.findViewById(R.id.dyaca_payawayDetail_txt_fitcount);
		TextView txt_carmodel = (TextView)v.findViewById(R.id.dyaca_movingpointdetail_txt_carmodel);
		
		TextView txt_sumdealcount = (TextView)v.findViewById(R.id.dyaca_payawayDetial_txt_sumdealcount);
		TextView txt_agentsellcount = (TextView)v.findViewById(R.id.dyaca_payawayDetial_txt_agentsellcount);
		TextView txt_dealcount = (TextView)v.findViewById(R.id.dyaca_payawayDetial_txt_dealcount);
		
		TextView txt_insertype = (TextView)v.findViewById(R.id.dyaca_payawayDetail_txt_insertype);		
		TextView txt_insertloginid = (TextView)v.findViewById(R.id.dyaca_payawayDetial_txt_insertloginid);
		TextView txt_oemcode = (TextView)v.findViewById(R.id.dyaca_payawaydetail_txt_oemcode);
		txt_factoryclass.setText(item.getFactoryclass());
		txt_oemcode.setText(item.getOemcode());
		txt_fittingscoding.setText(item.getFittingscoding());
		txt_fittingsname.setText(item.getFittingsname());
		txt_warehouse.setText(item.getWarehouse());
		txt_deliverylocation.setText(item.getDeliverylocation());
		txt_carmodel.setText(item.getCarmodel());
		txt_fitcount.setText(item.getFitcount());
		txt_sumdealcount.setText(item.getSumdealcount());
		txt_agentsellcount.setText(item.getAgentsellcount());
		txt_dealcount.setText(""+(Integer.parseInt(item.getSumdealcount())-Integer.parseInt(item.getDealcount())));
		// insertype "0" and "1" each get their own label; every other value falls to the third
		// label.
		if(item.getInsertype().equals("0"))
			txt_insertype.setText("采购");
		else if(item.getInsertype().equals("1"))
			txt_insertype.setText("退货");
		else
			txt_insertype.setText("未出库退货");
		txt_insertloginid.setText(item.getLoginname());
		Button btnok = (Button)v.findViewById(R.id.dyaca_payawaydetail_btn_ok);
		// The item and its page view travel as tags, so the single shared btnokOnClick knows which
		// page was pressed.
		btnok.setTag(R.id.tag_first, item);
		btnok.setTag(R.id.tag_second, v);
		btnok.setOnClickListener(btnokOnClick);
		EditText edittextnum = (EditText) v.findViewById(R.id.dyaca_payawaydetail_edittext_num);
		int num = Integer.valueOf(item.getFitcount()) - Integer.valueOf(item.getSumdealcount());
		edittextnum.setText("" + num);
		return v;
	}
	
	public String txtCode = "";//返回动作接收值
	/**
	 * Created during construction on the main thread, so onScan runs there even when data comes
	 * from the service callback thread.
	 */
	Handler mHandler = new Handler(new Handler.Callback(){
		@Override
		public boolean handleMessage(Message msg) {
			txtCode = (String) msg.obj;
			onScan(txtCode);
			return true;
		}
	});
	
	/**
	 * The entered number is added to the page total only if the result stays within fitcount.
	 * Example: 4 + 6 = 10 with fitcount 10 is accepted, the request is sent and the pager moves to
	 * the next page; 4 + 7 = 11 is dropped without a message. An empty box skips the update.
	 */
	View.OnClickListener btnokOnClick = new View.OnClickListener(){
		@Override
		public void onClick(View v) {
			PayAwayData data = (PayAwayData)v.getTag(R.id.tag_first);
			View _view = (View)v.getTag(R.id.tag_second);
			EditText edit = (EditText)_view.findViewById(R.id.dyaca_payawaydetail_edittext_num);
			if(!edit.getText().toString().equals(""))
			{
				TextView txt_dealcount = (TextView)_view.findViewById(R.id.dyaca_payawayDetial_txt_dealcount);
				TextView txt_sumdealcount = (TextView)_view.findViewById(R.id.dyaca_payawayDetial_txt_sumdealcount);	
				int sumdealcount = Integer.valueOf(txt_sumdealcount.getText()+"") + Integer.valueOf(edit.getText().toString());
				if(sumdealcount<=Integer.valueOf(data.getFitcount()))
				{
					txt_sumdealcount.setText(""+sumdealcount);
					txt_dealcount.setText(edit.getText().toString());
					UpdataCountOnsale(data.getSerial(), edit.getText().toString());
					viewpage.setCurrentItem(viewpage.getCurrentItem()+1);
				}
				
			}
			// The last-page check runs whether or not the entry was accepted. Finishing is wired
			// to the negative button, which carries the "是" label.
			if(viewPageAdapter.mListViews.indexOf(_view) == viewPageAdapter.getCount()-1)
			{
			new AlertDialog.Builder(PayAwayDetailActivity.this).setMessage("设置完成返回？")
			.setPositiveButton("否", null)
			.setNegativeButton("是", btnclick)
			.show();
			}
		}
	};
	
	DialogInterface.OnClickListener btnclick = new DialogInterface.OnClickListener(){
		@Override
		public void onClick(DialogInterface dialog, int which) {
			finish();
		}};
	/**
	 * Shared by both onScan and the OK button. It builds the request with
	 * wcfData.updataCountOnsale and hands it to taskRequst under TagUpdataCountOnsale.
	 */
	public void  UpdataCountOnsale(String serial,String dealcount){
		taskRequst(TagUpdataCountOnsale,wcfData.updataCountOnsale(serial, dealcount));
	}
	
	/**
	 * Used to receive a power key to invoke the scan state
	 */
	public class RemoteControlReceiver extends BroadcastReceiver {
		private static final String TAG = "RemoteControlReceiver";
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			// Any broadcast clears this flag, so mCallback no longer drops its next result.
			beginToReceiverData = false;
			Log.i(TAG, "System message " + action);

			if (action.equals("com.zkc.keycode")) {
				// Only every second key broadcast triggers a scan
				if (count++ > 0) {
					count = 0;
				}else{ return; }

				// Intercept broadcast to open scanning module
				int keyValue = intent.getIntExtra("keyvalue", 0);

				Log.i(TAG, "KEY VALUE:" + keyValue);

				// Only F6, F5 and F1 start a scan; other key values are logged and ignored.
				if (keyValue == KeyEvent.KEYCODE_F6
						|| keyValue == KeyEvent.KEYCODE_F5
						|| keyValue == KeyEvent.KEYCODE_F1
						) {
					Log.i(TAG, "Scan key down.........");
					try {
						if (null != mIzkcService) {
							mIzkcService.scan();
						}
					} catch (RemoteException e) {
						e.printStackTrace();
					}
				}

			}

			// Screen off and then lit to trigger
			else if (action.equals("android.intent.action.SCREEN_ON")) {
				Log.i(TAG, "Power off,Close scan modules power.........");
				// initScanSet runs only when the service handle exists.
				if (null != mIzkcService) {
					initScanSet();
				}

			} else if (action.equals("android.intent.action.SCREEN_OFF")) {
				Log.i(TAG, "ACTION_SCREEN_OFF,Close scan modules power.........");
				try {
					if (null != mIzkcService) {
						// Off the scanning module power
						mIzkcService.openScan(false);
					}
				} catch (RemoteException e) {
					e.printStackTrace();
				}

			} else if (action.equals("android.intent.action.ACTION_SHUTDOWN")) {
				Log.i(TAG, "ACTION_SCREEN_ON,Open scan modules power.........");
				try {
					if (null != mIzkcService) {
						// Off the scanning module power
						mIzkcService.openScan(false);
					}
				} catch (RemoteException e) {
					e.printStackTrace();
				}
			}
		}
	}
	
	/**
	 * Scan the data receiving interface
	 */
	ICallBack.Stub mCallback = new ICallBack.Stub() {
		@Override
		public void onReturnValue(byte[] buffer, int size) throws RemoteException {
			// While the flag is still set on a 3505 device, a single callback is dropped and the
			// flag cleared. Every later callback decodes the first size bytes with the platform
			// default charset.
			if (beginToReceiverData && DEVICE_MODEL == 3505) {
				beginToReceiverData = false;
			} else {
				// Decode the returned bytes into a string
				String codeStr = new String(buffer, 0, size);
				txtCode = codeStr;
				// Hand the result to the handler so it is processed on the main thread
				mHandler.obtainMessage(1, codeStr).sendToTarget();
			}
		}
	};

	@Override
	protected void onDestroy() {
		// Called before super.onDestroy. On devices other than PDA_3505, screenStatusReceiver is
		// still null here.
		releaseServiceScan(screenStatusReceiver, mCallback);
		super.onDestroy();
	}
}
