/*
 * Shows the item list for one outbound bill and turns barcode scans into stock-pay requests and
 * then a stock-up and label printing step. onCreate reads the bill from Intent extras, wires the
 * buttons, loads the list with Request(0) and sets up device-specific scanning. Every scanner
 * source (the PDA_3505 service callback, the CRUISE/PDT-90F broadcast and the ScannerManager
 * listener) ends in onScan on the main thread. Server calls go through taskRequst with a numeric
 * flag, and onTaskComplete dispatches the reply on that same flag, usually reloading the list with
 * Request(0) afterwards.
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
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.Toast;

import com.app.data.Constants;
import com.app.data.FHCKData;
import com.app.data.FuHuoDYData;
import com.app.data.UserinfoData;
import com.app.data.wcfData;
import com.app.imagepicker.SelectDialog;
import com.app.unit.SoundUtils;
import com.example.dyaca.adapter.FHCK_FHLVAdapter;
import com.smartdevice.aidl.ICallBack;
import com.zltd.industry.ScannerManager;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FHCK_FHActivity extends BaseActivity {

	FHCK_FHLVAdapter _myLVAdapter;
	ListView listrootView;
	int listViewPosition;
	/**
	 * Filter index chosen in the ShowPz dialog (0, 1 or 2) and sent with every list request.
	 */
	int OrderType=0;
	/**
	 * Must arrive as an Intent extra: BindList calls equals on it, and a non-empty value hides the
	 * stock-up controls.
	 */
	public String packboxno="" ;
	/**
	 * Code of the last item that was successfully scanned; setListIndex highlights rows with this
	 * code, so after a rejected scan the previous item stays highlighted.
	 */
	public String fittingscoding="" ;
	String billnoStr;
	public String billway;
	public String selltype;
	public String accid;
	public String accname;
	public String transportserial;
	public String delivermodality;
	/**
	 * Carries the copy count from print to the 117 reply, which prints that many times and then
	 * resets it to 1.
	 */
	int printNum=1;
	EditText edittext_xs;
	Button btn_fhck;
	FHCK_FHActivity.ScanReceiver receiver;
	IntentFilter filter;
	
	
	private ScannerManager mScannerManager;
	protected SoundUtils mSoundUtils;
	@Override
	protected void onScan(String result){
		// A null result is ignored entirely, with no sound or toast.
		if (result!=null ) {
			if(mSoundUtils!=null){
				mSoundUtils.success();
			}
			int index = -1;
			String PCodeT = result;
			// When the setting equals the quoted string "\"1\"", only the text before the first
			// space is matched, so "ABC 12" is matched as "ABC".
			if (UserinfoData.getScanBSBValid().equals("\"1\"")) {
				PCodeT = result.split(" ")[0];
			}
			if(getActivieyName().equals(".FHCK_FHActivity") && _myLVAdapter != null){
				// Spaces and hyphens are stripped from both the scan and each item's three codes,
				// so "AB-12 3" matches "AB123".
				PCodeT=PCodeT.replace(" ", "").replace("-", "");
				
				for(FHCKData item:_myLVAdapter.getList()){
					String inputid=item.fittingscoding.replace(" ", "").replace("-", "");
					String factoryclassscan=item.factoryclassscan.replace(" ", "").replace("-", "");
					String factoryclass=item.factoryclass.replace(" ", "").replace("-", "");
					
					// A matching row that is already complete sets index to -2 but the loop
					// continues. With two rows sharing a code, where the first is full and the
					// second is not, the second is still sent. Only the first open match is sent,
					// with a count of 1.
					if(inputid.equals(PCodeT)||factoryclassscan.equals(PCodeT) || factoryclass.equals(PCodeT)){
						if(item.stockedcounts==item.payedcount+item.fhNum)
						{
							index=-2;
							continue;
						}
						playRaw(R.raw.zhengque);
						upware_StockPayFitPDA(item.billno,item.fittingscoding,item.stocktype,1);
						index=_myLVAdapter.getList().indexOf(item);
						
						fittingscoding = item.fittingscoding;
						break;
					}
				}
				
				// index stays -1 when nothing matched and -2 when every match was already
				// complete, and each case gets its own error sound and toast.
				if(index==-1){
					playRaw(R.raw.cuowu);
					Toast.makeText(this, PCodeT+" |无任务", Toast.LENGTH_SHORT).show();
				} 
				if(index==-2){
					playRaw(R.raw.cuowu);
					Toast.makeText(this, PCodeT+"|数量已完成！",
							Toast.LENGTH_SHORT).show();
				}
			
				// Runs even after a failed scan, so the list re-scrolls to the last successful
				// item.
				setListIndex();
				return;
			}
		}
	}
	
	/**
	 * Must run after onCreate's layout setup. For PDA_3505 it registers the key and screen
	 * receiver and the service scan callback. For CRUISE/PDT-90F it only builds the receiver and
	 * filter, which onResume registers.
	 */
	void BindPDAScan(){
		if(_phone.endsWith("PDA_3505")){
			/* 注册接收系统Key键信息的BroadcastReceiver */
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
		if(_phone.endsWith("CRUISE") || _phone.endsWith("PDT-90F")){
			receiver = new FHCK_FHActivity.ScanReceiver();
			filter = new IntentFilter("seuic.android.scanner.scannertestreciever");
		}
	}
	
	//CRUISE 
	@Override
	protected void onResume() {
		super.onResume();
		// Depends on BindPDAScan having created receiver and filter in onCreate, which runs before
		// the first onResume.
		if(_phone.endsWith("CRUISE") || _phone.endsWith("PDT-90F")){
			registerReceiver(receiver , filter);
		}
	}
	 @Override
	protected void onPause() {
	    // Mirrors onResume, so the receiver is registered only while the activity is in the
	    // foreground.
	    if(_phone.endsWith("CRUISE") || _phone.endsWith("PDT-90F")){
		unregisterReceiver(receiver); 
	    }
	    super.onPause();
	}
	 
	 //硬键盘输入
	int count=0;
	/**
	 * Starts true. On a 3505 device the first service callback is dropped while it is true, and
	 * any broadcast to RemoteControlReceiver clears it.
	 */
	private boolean beginToReceiverData = true;
	RemoteControlReceiver screenStatusReceiver =null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dyaca_fhck_fh_activity);
		listrootView=(ListView) findViewById(R.id.dyaca_lv_main);
		packboxno=getIntent().getStringExtra("packboxno");
		billnoStr=getIntent().getStringExtra("billnoStr");
		billway=getIntent().getStringExtra("billway");
		selltype=getIntent().getStringExtra("selltype");
		accid=getIntent().getStringExtra("accid");
		accname=getIntent().getStringExtra("accname");
		transportserial=getIntent().getStringExtra("transportserial");
		delivermodality=getIntent().getStringExtra("delivermodality");
		SetBtnClick();
		Request(0);
		
		BindPDAScan();
	}
	
	/**
	 * Scanner results arrive as raw bytes. They are decoded as UTF-8 and posted through
	 * mHandlerScan so that onScan runs on the thread that created the activity.
	 */
	private ScannerManager.IScannerStatusListener mIScannerStatusListener1 = new ScannerManager.IScannerStatusListener() {

		@Override
        public void onScannerStatusChanage(final int status) {
        }

        @Override
        public void onScannerResultChanage(final byte[] result) {
        	
            mHandlerScan.post(new Runnable() {

                @Override
                public void run() {
                	 try {
						    String  barcode=new String(result,"UTF-8");
							onScan(barcode);
						} catch (UnsupportedEncodingException e) {
							e.printStackTrace();
						}
                }
            });
        }
    };
    /**
     * Created at field initialisation on the activity's thread, so posted runnables run there.
     */
    private Handler mHandlerScan = new Handler();
	
	public  class RemoteControlReceiver extends BroadcastReceiver {
		private static final String TAG = "RemoteControlReceiver";			    
	    @Override
	    public void onReceive(Context context, Intent intent) {
	    	String action = intent.getAction();
	        beginToReceiverData = false;
	    	Log.i(TAG, "System message " + action);
	        if (action.equals("com.zkc.keycode")) {
	    		// count alternates, so only every second keycode broadcast is handled. The first
	    		// raises count to 1, and the second passes the test and resets it to 0.
	    		if (count++ > 0) {
	    			count = 0;
	    			int keyValue = intent.getIntExtra("keyvalue", 0);// get extra of keyCode
	    			Log.i(TAG, "KEY VALUE:"+ keyValue);
	    			// Only these three key values trigger a scan, and only when the scanner
	    			// service is bound.
	    			if (keyValue == KeyEvent.KEYCODE_F6 || keyValue == KeyEvent.KEYCODE_F5 || keyValue == KeyEvent.KEYCODE_F1) {// 扫描键
	    				Log.i(TAG, "Scan key down.........");
	    				try {
	    					if(mIzkcService !=null){
	    						mIzkcService.scan();
	    					}
	    				} catch (RemoteException e) {
	    					e.printStackTrace();
	    				}
	    			}
	    		}
	    	} 
	        else if (action.equals(Intent.ACTION_SCREEN_ON)) {
	            Log.i(TAG, "Power off,Close scan modules power.........");
	            // On screen-on the scan setup is reapplied through initScanSet if the service is
	            // bound.
	            if(mIzkcService != null ){
					initScanSet();
				}
	    	}
	    	else if (action.equals(Intent.ACTION_SCREEN_OFF)) {
	            Log.i(TAG, "ACTION_SCREEN_OFF,Close scan modules power.........");
	            // Screen-off and shutdown both switch the scan module off with openScan(false).
	            try {
					if(mIzkcService !=null){
						mIzkcService.openScan(false);
					}
				} catch (RemoteException e) {
					e.printStackTrace();
				}
	    	}
	    	else if (action.equals(Intent.ACTION_SHUTDOWN)) {
	    		Log.i(TAG, "ACTION_SCREEN_ON,Open scan modules power.........");
	    		try {
					if(mIzkcService !=null){
						mIzkcService.openScan(false);
					}
				} catch (RemoteException e) {
					e.printStackTrace();
				}
	    	}
	    }
	}
	/*
	 * CRUISE和PDT-90F扫描监听  
	 */
	public class ScanReceiver extends BroadcastReceiver{
		@Override
		public void onReceive(Context context, Intent intent) {
			// The barcode is read from the "barcode" extra of the broadcast Intent.
			Bundle bundle = intent.getExtras();
			String barcode = bundle.getString("barcode");
            onScan(barcode);
		}
	}
	ICallBack.Stub mCallback = new ICallBack.Stub() {
		
		@Override
		public void onReturnValue(byte[] buffer, int size) throws RemoteException {
			// AIDL callbacks arrive on a binder thread, so the code is stored in txtCode and
			// handed to mHandler instead of calling onScan directly.
			if (beginToReceiverData && DEVICE_MODEL == 3505) {
				beginToReceiverData = false;
			} else {
				// Decoded with the platform default charset, using only the first size bytes.
				String codeStr = new String(buffer, 0, size);
				txtCode = codeStr;
				mHandler.obtainMessage(1, codeStr).sendToTarget();
			}
		}
	};
	public String txtCode="";
	/**
	 * Runs onScan with the code each message carries.
	 */
	Handler mHandler = new Handler(new Handler.Callback() {
		
		@Override
		public boolean handleMessage(Message msg) {
			txtCode = (String) msg.obj;
			onScan(txtCode);
			return true;
		}
	});
	
	/**
	 * listViewPosition ends at the last row whose code equals fittingscoding, or 0 when none does.
	 * Every other row has its colorflag cleared.
	 */
	void setListIndex(){
		listViewPosition=0;
		for(FHCKData item:_myLVAdapter.getList()){
			if(item.fittingscoding.equals(fittingscoding))
			{
				item.colorflag=1;
				listViewPosition=_myLVAdapter.getList().indexOf(item);
				continue;
			}
			item.colorflag=0;
		}
		_myLVAdapter.notifyDataSetChanged();
		
		// Posted so that setSelection runs after the ListView has processed notifyDataSetChanged.
		listrootView.post(new Runnable() {
		    public void run() {
		        listrootView.setSelection(listViewPosition);
		    }
		});
	}
	
	/**
	 * Replaces the adapter on every reload, then sets visibility for the stock-up button and the
	 * count field from the rows and the bill's delivery mode.
	 */
	void BindList(List<FHCKData> plData)
	{
		 _myLVAdapter = new FHCK_FHLVAdapter(this,plData);
		 listrootView.setAdapter(_myLVAdapter);
		
		setListIndex();
		 
		// isFh becomes true if any row's payedcount differs from stockcounts. In that case both
		// controls are hidden.
		boolean isFh=false;
		 if(plData!=null)
		    for(FHCKData w:plData){
		    	 if(w.payedcount!=w.stockcounts){
		    		 isFh=true;
		    		 break;
		    	 }
		    }
		// A non-empty packboxno hides the controls whatever the row state.
		if(!packboxno.equals("")){
			btn_fhck.setVisibility(View.GONE);
			edittext_xs.setVisibility(View.GONE);
		}
		 else if(!isFh)
		 {
			 // When every row is settled, direct-send bills with delivery mode 货站发货 show both the
			 // button and the count field. Other 货站发货 bills hide the field, and all of them show
			 // the button.
			 if(UserinfoData.DirectSend.equals("\"1\"")&&delivermodality.equals("货站发货")){
					btn_fhck.setVisibility(View.VISIBLE);
					edittext_xs.setVisibility(View.VISIBLE);
			 }
			 else
			 {
				 if(delivermodality.equals("货站发货"))
					 edittext_xs.setVisibility(View.GONE);
				 btn_fhck.setVisibility(View.VISIBLE); 
			 }
		 }
		 else
		 {
			 btn_fhck.setVisibility(View.GONE);
			 edittext_xs.setVisibility(View.GONE);
		 }
	}
	
	void SetBtnClick(){
		ImageButton btnfinish = (ImageButton) findViewById(R.id.dyaca_imgbtn_finish);
		btnfinish.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		ImageButton imgbtn_shaixuan=(ImageButton) findViewById(R.id.dyaca_imgbtn_shaixuan);
		imgbtn_shaixuan.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ShowPz();
			}
		});
		
		btn_fhck=(Button) findViewById(R.id.dyaca_fhck_btn_fhck);
		btn_fhck.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try{
				     // Hidden to block repeat taps. The 114 reply and the catch block make it
				     // visible again.
				     btn_fhck.setVisibility(View.GONE);
				     if(UserinfoData.DirectSend.equals("\"1\"") && delivermodality.equals("货站发货") ){
				    	 // The count typed in the field is used as the package count. A
				    	 // non-numeric value throws from Integer.valueOf and is reported by the
				    	 // catch. An empty value sends nothing and shows the button again.
				    	 String num=edittext_xs.getText()+"";
				    	 if(!num.equals(""))
				    		 upsend_WareStockUpBySellbill(Integer.valueOf(num));
				    	 else
				    		 btn_fhck.setVisibility(View.VISIBLE);
				     }
				     else
				     {
				    	 upsend_WareStockUpBySellbill(1);
				     }
				}catch(Exception e){
					 btn_fhck.setVisibility(View.VISIBLE);
					ShowDialog(e.getMessage());
				}
			}
		});
		
		 edittext_xs=(EditText) findViewById(R.id.dyaca_fhck_edittext_xs);
	}
	
	/**
	 * Offers three filters (show all, show unpaid, show not stocked). The chosen position becomes
	 * OrderType, and the list is reloaded.
	 */
	private void ShowPz(){

		List<String> names = new ArrayList<String>();
		names.add("显示全部");
		names.add("显示未付");
		names.add("显示未备");
		 
		
		showDialog(new SelectDialog.SelectDialogListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					OrderType=position;
					Request(0);
				}
			}, names);
	}
	
	/**
	 * The dialog is shown only if the activity is not finishing, but it is returned either way.
	 */
	private SelectDialog showDialog(SelectDialog.SelectDialogListener listener,List<String> names) {
		SelectDialog dialog = new SelectDialog(this, R.style.transparentFrameWindowStyle,listener, names);
		if (!this.isFinishing()){
			dialog.show();
		}
		return dialog;
	}
	
	/**
	 * Sends the scanned item's bill, code and stock type along with packboxno. The reply comes
	 * back under flag 101.
	 */
	public void upware_StockPayFitPDA(String billno,String fittingscoding,String stocktype,int dealcount) {
		String data = wcfData.upware_StockPayFitPDA(billno,fittingscoding,stocktype,dealcount,packboxno);
		taskRequst(Tagupware_StockPayFitPDA, data);
	}
	
	public void upware_StockPayFitPDACancel(String billno,String fittingscoding,String stocktype,int dealcount){
		// The count is negated before sending, so a cancel of 1 is sent as -1. The reply comes
		// back under flag 102.
		String data = wcfData.upware_StockPayFitPDACancel(billno,fittingscoding,stocktype,dealcount*-1,packboxno);
		taskRequst(Tagupware_StockPayFitPDACancel, data);
	}
	
	public void upware_OverStockBackToWare(String billno){
		String data = wcfData.upware_OverStockBackToWare(billno);
		taskRequst(Tagupware_OverStockBackToWare, data);
	}
	
	public void upsend_PackageBoxAdditionGroup(int billserial,int packcount){
		String data = wcfData.upsend_PackageBoxAdditionGroup(accid,accname,transportserial,billway,billserial,packcount);
		taskRequst(Tagupsend_PackageBoxAdditionGroup, data);
	}
	
	public void upsend_WareStockUpBySellbill(int packagecount){
		String data = wcfData.upsend_WareStockUpBySellbill(billnoStr,packagecount,accid,accname,billway,selltype);
		taskRequst(Tagupsend_WareStockUpBySellbill, data);
	}

	/**
	 * Records the copy count in printNum and asks for print data for one box, answered under flag
	 * 117.
	 */
	public void print(String packboxno,int num){
		printNum=num;
	    String data = wcfData.GetDaYinData(packboxno,0,num+"",accid);	
		taskRequst(TagGetDaYinData, data);
	}
	
	
	/**
	 * Shows the wait dialog first. With no network it is closed again and only a toast appears.
	 * Otherwise key 0 requests the list under flag 100.
	 */
	void Request(int key){
		startWaitDialog();
		if (!isNetworkConnected(this)) {
			finishWaitDialog();
			Toast.makeText(this, "网络异常,请检查！", Toast.LENGTH_SHORT).show();
		} else {
			switch(key)
			{
			    case 0:
			    	String data = wcfData.GetFHList(billnoStr,OrderType);
					taskRequst(TagGetFHList, data);
			    	break;
			}
		}
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public void onTaskComplete(int flags, Object obj) {
		finishWaitDialog();
		// Constants.timeout is a shared flag. It is cleared here so that the next reply is handled
		// normally, and the current reply is dropped.
		if (Constants.timeout) {
			Constants.timeout = false;
			Toast.makeText(this, "网络超时", Toast.LENGTH_SHORT).show();
		} else {
			switch (flags) {
				case TagGetFHList:
					if (obj != null) {
						BindList((List<FHCKData>)obj);
						if(((List<FHCKData>)obj).size()==0){
							Toast.makeText(this, "暂无数据", Toast.LENGTH_SHORT).show();
						}
						
					}
					break;
					
				// A reply marked "error" is shown in a dialog after the reload has already been
				// started.
				case Tagupware_StockPayFitPDA:
					if (obj != null) {
						try{
						  Request(0);
						  if(obj.toString().contains("error"))
						  {
							 ShowDialog(obj.toString());
						  }
						}catch(Exception e){
							ShowDialog(e.getMessage());
						}
					}
					break;
					
				case Tagupware_StockPayFitPDACancel:
					// The quoted string "\"1\"" counts as success and triggers a reload. Any other
					// reply text is toasted.
					if (obj == null) break;
					if (obj.equals("\"1\"")) {
						Request(0);
					} else {
						Toast.makeText(this, obj.toString(),Toast.LENGTH_SHORT).show();
					}
					break;
					
				case TagGetDaYinData:
					try{
						if (obj != null) {
							FuHuoDYData itemData=(FuHuoDYData)obj;
							// The same print data is printed printNum times.
							for(int n=0;n<printNum;n++){
								printFHCK(itemData);
							}
						}
						else
							Toast.makeText(this, "暂无数据", Toast.LENGTH_SHORT).show();
					 }catch(Exception e)
					 {
						ShowDialog(e.getMessage());
					 }
					
					break;	
					
				case Tagupsend_PackageBoxAdditionGroup:
						if (obj != null) {
							Request(0);
							if(obj.toString().contains("error"))
							  {
								 ShowDialog(obj.toString());
							  }
						}
						break;	
					
				// The button is re-shown first, so every 114 reply re-enables it, including error
				// replies.
				case Tagupsend_WareStockUpBySellbill:
					btn_fhck.setVisibility(View.VISIBLE);
					if (obj != null) {
						try{
							Map<String, String> crosslist = (Map<String, String>) obj;
							// An "error" key shows the whole map and stops the handling, so
							// nothing is printed and the activity stays open.
							if(crosslist.get("error")!=null){
								ShowDialog(obj.toString());
								break;
							}
							if (crosslist.get("sendboxserial") != null) {
								// Quotes are stripped and the value is split on commas, so
								// "\"B1,B2\"" prints B1 and then B2.
								String sendboxserial = crosslist.get("sendboxserial")
										.replace("\"", "");
								String boxserials[] = sendboxserial.split(",");
								for (String s : boxserials) {
									// An empty entry stops the loop, so later box numbers are
									// skipped.
									if (s.equals(""))
										break;
									// Direct-send 货站发货 bills print the number of copies typed in
									// the field, or 1 if it is empty.
									if(UserinfoData.DirectSend.equals("\"1\"") && delivermodality.equals("货站发货") ){
										String num=edittext_xs.getText()+"";
										if(num.equals(""))
											print(s,1);
										else
											print(s, Integer.valueOf(num));
									}
									else
									{
										// Other bills print one copy per box, except when the
										// delivery mode is 用户自提.
										if(!delivermodality.equals("用户自提"))
											print(s,1);
									}
								}
							}
							
							// If the reply has a non-empty message, it is shown and the activity
							// closes when OK is tapped. Otherwise the activity closes at once.
							if (crosslist.get("sendmsg") != null &&!"".equals(crosslist.get("sendmsg"))) {
								AlertDialog dialog = new AlertDialog.Builder(this)
										.setTitle("提示")
										.setMessage(crosslist.get("sendmsg"))
										.setPositiveButton("确定",new DialogInterface.OnClickListener() {
													public void onClick(
															DialogInterface dialogInterface,int i) {
														finish();
													}
												}).create();
								dialog.show();
							}else{
								finish();
							}
						}catch(Exception e)
						{
							 btn_fhck.setVisibility(View.VISIBLE);
							ShowDialog(e.getMessage());
						}
					}
					break;	
				
			   case Tagupware_OverStockBackToWare:
					if (obj == null) break;
					if (obj.equals("\"1\"")) {
						Request(0);
					} else {
						Toast.makeText(this, obj.toString(),Toast.LENGTH_SHORT).show();
					}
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
	
	 /**
	  * Enables the ScannerManager scanner and attaches mIScannerStatusListener1. SoundUtils is set
	  * up here too, and onScan checks mSoundUtils for null before using it.
	  */
	 private void setScan() {
		    mSoundUtils = SoundUtils.getInstance();
	        mSoundUtils.init(this);
	        mScannerManager = ScannerManager.getInstance();
	        scanSwitch(true);
	        mScannerManager.addScannerStatusListener(mIScannerStatusListener1);
	        
		}

	    private void scanSwitch(boolean scanSwitch){
	        mScannerManager.scannerEnable(scanSwitch);
	    }
	    

	@Override
	protected void onDestroy() {
		releaseServiceScan(screenStatusReceiver, mCallback);
		super.onDestroy();
	}
}
