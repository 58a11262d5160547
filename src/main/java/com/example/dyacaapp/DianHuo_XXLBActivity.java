/*
 * Drives a counting screen for one order (`buynoStr`), where rows are loaded from the server and
 * barcode scans either add to a row's count or move the selected row to a new location. Scans
 * arrive from a vendor scanner listener, a broadcast receiver, a remote service callback or the
 * camera activity, and all of them end in `onScan` on the UI thread. Server calls go out through
 * `taskRequst` with a numeric code and come back in `onTaskComplete`. A location change runs as a
 * chain: 86 (stock check), then 84 (move), then 83 (count upload), then 82 (reload). The fields
 * `serial`, `SplitAIWH`, `dhNum`, `buyno`, `fitid` and `newwarehouse` carry the pending row from
 * one step of that chain to the next.
 */
package com.example.dyacaapp;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.RemoteException;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.Toast;

import com.app.data.Constants;
import com.app.data.TallyingData;
import com.app.data.UserinfoData;
import com.app.data.wcfData;
import com.app.imagepicker.SelectDialog;
import com.app.unit.SoundUtils;
import com.example.dyaca.adapter.DianHuo_XXLBLVAdapter;
import com.smartdevice.aidl.ICallBack;
import com.zltd.industry.ScannerManager;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

public class DianHuo_XXLBActivity extends BaseActivity {
	private DianHuo_XXLBLVAdapter listViewAdapter;
	private ListView listview;
	/**
	 * Buyserial of the row last counted by a part scan; it picks the highlighted row, and a
	 * location scan acts on it. While it is empty, location scans do nothing.
	 */
	public String serial = "";//序列号
	public String SplitAIWH = "";
	String newwarehouse = "";
	String fitid = "";
	/**
	 * Pending count carried through the 86/84/83 chain. While it is nonzero, setListIndex
	 * overwrites the highlighted row's dianYanNum with it; a reloaded list (after the move screen)
	 * takes it back into that row once, and further scans count on from there.
	 */
	int dhNum = 0;
	//请选择下拉框
	Spinner sp_xilie;
	private ArrayAdapter<String> arr_adapter;
	ArrayList<String> plXiLie;
    String buyno = "";
	public String buynoStr;//送货单号
	public String txtdianYanNum = "";
	/**
	 * 1 sorts by part code and 2 by location; the value is saved in SharedPreferences and sent
	 * with every GetDianHuoInfo request.
	 */
	int OrderType = 0;  //排序方式
	/**
	 * Second `|` field of the chosen spinner item; when non-empty it is stripped from the front of
	 * both the scan and each part code before they are compared.
	 */
	String xiLieSelectedLeader = "";
	private ScannerManager mScannerManager;//扫描头对象
	protected SoundUtils mSoundUtils;
	/**
	 * Created on the main thread, so runnables posted from scanner callbacks run onScan there.
	 */
	private Handler mHandlerScan = new Handler();//加入UI线程 Runnable
	/** 扫描结果广播回调 **/
	private ScannerManager.IScannerStatusListener mIScannerStatusListener1 = new ScannerManager.IScannerStatusListener() {
		@Override
		public void onScannerResultChanage(final byte[] arg0) {
			mHandlerScan.post(new Runnable() {
				@Override
				public void run() {
					try {
						final String str = new String(arg0, "UTF-8");
						onScan(str);
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}
				}
			});
		}

		@Override
		public void onScannerStatusChanage(int status) {

		}
	};

	@Override
	protected void onScan(String result) {
		if(result != null && this.getActivieyName().equals(".DianHuo_XXLBActivity"))
		{
			//提示音
			if(mSoundUtils!=null)
			{
				mSoundUtils.success();
			}
			// -1 means no row matched, -2 means a row matched but its count is already full, and
			// any other value is the index of the counted row.
			int flag = -1;
			//扫码Bsb截取空格前内容
			if(UserinfoData.getScanBSBValid().equals("\"1\""))
			{
				result = result.split(" ")[0];
			}
			// A scan longer than five characters with '-' at index 2, 3 or 4 is treated as a
			// location, e.g. "A1-02-03" with '-' at index 2, and it returns before part matching.
			if(result.length()>5&&(result.charAt(2)=='-'||result.charAt(3)=='-'||result.charAt(4)=='-')){
				if(!serial.equals(""))
				 {
					 TallyingData data=listViewAdapter.getDataBySerial(serial);

					 final String newwarehouse = result;
					 // Row with no location: the move is uploaded directly (84), and its reply
					 // then uploads the count (83).
					 if(data.getWarehouse().equals(""))
						{
							upTiaoCang(data.getFittingscoding(),newwarehouse,data.dianYanNum,data.getBuyno());
						}else{
							// A different location needs confirmation, then a stock check (86); a
							// "0" reply performs the move and any other reply opens
							// MoveWarehouseZDActivity.
							if(!data.getWarehouse().equals(newwarehouse))
							 {
		                         AlertDialog alertDialog2 = new AlertDialog.Builder(DianHuo_XXLBActivity.this)
		                         .setTitle("提示")
		                         .setMessage("确认要修改仓位吗？")
		                         .setIcon(R.drawable.logo_dyaca)
		                         .setPositiveButton("确定", new DialogInterface.OnClickListener() {
		                         public void onClick(DialogInterface dialog, int which) {
		                        	// The dialog's local variable shadows the field, so the field
		                        	// is set explicitly here, because case 86 reads the field.
		                        	DianHuo_XXLBActivity.this.newwarehouse = newwarehouse;
		                     		GetKuCunNum(data.getFittingscoding(),data.dianYanNum,data.getBuyno());
		                         	}
		                         })
		                         .setNegativeButton("取消", new DialogInterface.OnClickListener() {
		                         public void onClick(DialogInterface dialog, int which) {
		                          }
		                         })
		                        .create();
		                        alertDialog2.show();
							 }else{
								 // Same location: only the count is uploaded. The row's count is
								 // reset at once, without waiting for the reply.
								 upDianHuo(data.getBuyno(), data.getBuyserial(), data.dianYanNum + "", data.getSplitAIWH());
								 data.dianYanNum = 0;
							 }
						}

				 }
				return;
			}
			 // Spaces, dashes, %, ? and commas are removed, and the text before the first '|' is
			 // kept, e.g. "AB-12 34|X" becomes "AB1234".
			 result=result.replace(" ","").replace("-","").replace("%","").replace("?","").replace(",","");
			 String[] rStr = result.split("\\|");
			 result = rStr[0];
			 List<TallyingData> plist = listViewAdapter.getList();
			 for (TallyingData item :plist) {
				   String fitid = item.getFittingscoding().replace(" ", "").replace("-","");
				  // `result` is rewritten in place, so once the prefix is removed, the shortened
				  // text is used for all later rows and in the toasts.
				  if(!xiLieSelectedLeader.equals("")){
						  if(result.indexOf(xiLieSelectedLeader) == 0){
							  result = result.replaceFirst(xiLieSelectedLeader, "");
						  }
						  if(fitid.indexOf(xiLieSelectedLeader) == 0){
							  fitid = fitid.replaceFirst(xiLieSelectedLeader, "");
						  }
				  }

				 // A row matches on its normalized part code, originalparts, numfit or
				 // factoryclassscan, or when the scan is longer than a non-empty factoryclassscan
				 // and starts with it, e.g. "ABC" matches "ABC999".
				 if(fitid.equals(result)||item.originalparts.equals(result)
						 ||item.numfit.equals(result)||item.factoryclassscan.equals(result) ||
						 item.factoryclassscan.equals(result)
						 ||(item.factoryclassscan.length() > 0 && item.factoryclassscan.length() < result.length() && result.substring(0,item.factoryclassscan.length()).equals(item.factoryclassscan))
						 ){
					 flag = plist.indexOf(item);
					 // Remaining = notarraivedcount − checkedcount, e.g. 10 − 7 = 3. When
					 // dianYanNum has already reached 3 the flag becomes -2 and later rows are
					 // still searched; otherwise the count grows by one, the row becomes the
					 // selection and the loop stops. Non-numeric counts throw
					 // NumberFormatException.
					 int remainingcount = Integer.valueOf(item.getNotarraivedcount()) - Integer.valueOf(item.checkedcount);
					 if(remainingcount<= item.dianYanNum){
						 flag = -2;
					 }else{
						  playRaw(R.raw.ok);
						  serial = item.getBuyserial();
						  SplitAIWH = item.getSplitAIWH();
						  item.dianYanNum+=1;
						  break;
					 }

				 }

			 }
			 if(flag == -1){
				  playRaw(R.raw.err);
				  Toast.makeText(this, result+" |无点货任务", Toast.LENGTH_SHORT).show();
			 }else if(flag == -2){
				  playRaw(R.raw.err);
				  Toast.makeText(this, result+"|点货数量已完成！", Toast.LENGTH_SHORT).show();
			 }
			// The list is rebound on every part scan, even a failed one, so the new count and the
			// highlight are shown.
			BindList(plist);
		}
	}


	/**
	 * Any RemoteControlReceiver broadcast or the first callback clears this flag. While it is set
	 * on model 3505, the first scanner callback is dropped.
	 */
	private boolean beginToReceiverData=true;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dianhuo_xxlb_activity_layout);
		// Read before Request(0) because GetDianHuoInfo sends OrderType.
		GetSPStockOrderType();
		listview = (ListView)findViewById(R.id.dyaca_dianhuo_xxlb_lv_info);
		//收获传值
        buynoStr = this.getIntent().getStringExtra("buynoStr");
		// Each request opens the wait dialog, and each reply closes it in onTaskComplete.
		Request(1);
		Request(0);
		BindClick();

		//指点PDA
		if (_phone.endsWith("PDA_3505")) {
			// 注册监听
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


		//西派克
		if(_phone.endsWith("CRUISE")||_phone.endsWith("PDT-90F")){
			// ScanReceiver forwards the "barcode" extra of this filter's broadcast to onScan.
			receiver = new ScanReceiver();
		    filter = new IntentFilter("seuic.android.scanner.scannertestreciever");
		}

	}
	@Override
	protected void onResume() {
		super.onResume();
		if(_phone.endsWith("CRUISE")||_phone.endsWith("PDT-90F"))
			registerReceiver(receiver,filter);
	}
	@Override
	protected void onPause() {
		if(_phone.endsWith("CRUISE")||_phone.endsWith("PDT-90F"))
			unregisterReceiver(receiver);
		super.onPause();
	}


	void BindClick()
	{
		//返回
		ImageButton imgbtn_finish = (ImageButton)findViewById(R.id.dyaca_imgbtn_finish);
		imgbtn_finish.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				DianHuo_XXLBActivity.this.finish();
			}
		});
		//扫码
		Button btn_saoma = (Button)findViewById(R.id.dyaca_dianhuo_xxlb_btn_saoma);
		btn_saoma.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
                intent.setClass(DianHuo_XXLBActivity.this,
                		MipcaActivityCapture.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // The camera result comes back in onActivityResult under R.id.saomacallback.
                startActivityForResult(intent, R.id.saomacallback);
			}
		});
		//筛选
		ImageButton imgbtn_shaixuan = (ImageButton)findViewById(R.id.dyaca_dianhuo_imgbtn_shaixuan);
		imgbtn_shaixuan.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ShowPz();
			}
		});
	}

	/**
	 * 排序方式
	 */
	private void ShowPz()
	{
		List<String> names = new ArrayList<String>();
		names.add("配件编码排序");
		names.add("仓位排序");
		this.showDialog(new SelectDialog.SelectDialogListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Position 0 saves order type 1 and any other position saves 2; the list is then
				// reloaded in the new order.
				if(position==0)
		        {
					     OrderType=1;
						 SaveSPStockOrderType(1);
						 Request(0);
		        }else{
		        	     OrderType=2;
						 SaveSPStockOrderType(2);
						 Request(0);
		        }
			}
		}, names);
	}

	/**
	 * 排序方式
	 * @param OrderType
	 */
	void SaveSPStockOrderType(int OrderType)
	{
		this.OrderType = OrderType;
		// commit writes synchronously, so the value is stored before the reload request is sent.
		SharedPreferences sharedPreferences = getSharedPreferences(
				"dyaca_sp", Context.MODE_PRIVATE);
		sharedPreferences
		.edit()
		.putInt(
				"OrderType",
				OrderType).commit();
	}

	void GetSPStockOrderType()
	{
		SharedPreferences sharedPreferences = getSharedPreferences(
				"dyaca_sp", Context.MODE_PRIVATE);
		// Defaults to 1, part-code order, when nothing has been saved yet.
		OrderType = sharedPreferences.getInt("OrderType",1);//默认排序为保存的排序
	}
	private SelectDialog showDialog(SelectDialog.SelectDialogListener listener, List<String> names) {
		SelectDialog dialog = new SelectDialog(this, R.style.transparentFrameWindowStyle,
				listener, names);
		// The dialog is shown only while the activity is not finishing, but it is returned in
		// either case.
		if (!this.isFinishing()) {
			dialog.show();
		}
		return dialog;
	}

	void BindList(List<TallyingData> plData)
	{
		// A new adapter is built on each call; the list passed in stays the data source that
		// onScan edits.
		listViewAdapter = new DianHuo_XXLBLVAdapter(this,plData);
		listview.setAdapter(listViewAdapter);
		setListIndex();
	}
	int listViewPosition = 0;
	public void setListIndex()
	{
		// Highlights the row whose buyserial equals serial (colorflag 1) and scrolls to it. If no
		// row matches, it scrolls to position 0; if several match, the last one wins.
		listViewPosition = 0;
		for (TallyingData item : listViewAdapter.getList()) {
			if(item.getBuyserial().equals(serial))
			{
				item.colorflag = 1;
				listViewPosition=listViewAdapter.getList().indexOf(item);
				item.dianYanNum = dhNum == 0 ? item.dianYanNum : dhNum;
			}
			else
			{
				item.colorflag = 0;
			}
		}
		listViewAdapter.notifyDataSetChanged();
		// Posted so the selection is applied after the ListView has taken the new adapter.
		listview.post(new Runnable() {
            @Override
            public void run() {
            	listview.setSelection(listViewPosition);
            }
        });
	}




	public void BindDll()
	{
		//系列下拉框
		if(sp_xilie==null)
		sp_xilie = (Spinner)findViewById(R.id.dyaca_sp_xilie);
		arr_adapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, plXiLie);
		arr_adapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		sp_xilie.setAdapter(arr_adapter);
		sp_xilie.setOnItemSelectedListener( new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
									   int pos, long id) {
				String selectedTxt = parent.getItemAtPosition(pos) + "";
				// "请选择" or an item without '|' clears the prefix; otherwise the text after the
				// first '|' becomes the prefix.
				if(selectedTxt.equals("请选择"))
				{
					xiLieSelectedLeader = "";
				}
				else
				{
					String[] arr = selectedTxt.split("\\|");
					if(arr.length > 1)
					{
						xiLieSelectedLeader = arr[1];
					}
					else
					{
						xiLieSelectedLeader = "";
					}
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});
	}


	/**
	 * 上传点货数量
	 */
	public void upDianHuo(String buynoStr, String buyserialStr, String checkcountStr,String CheckedIntelligentStr)
	{
		// A count of "0" sends nothing, so no 83 reply arrives and no reload happens.
		if(!checkcountStr.equals("0"))
		taskRequst(TagupDianHuo, wcfData.upDianHuo(buynoStr, buyserialStr, checkcountStr,CheckedIntelligentStr));
	}

	/**
	 * 上传调仓操作
	 */
	public void upTiaoCang(String fittingscoding,String newwarehouse,int num,String _buyno){
		// Stored so that the 84 reply can upload this count for this order after the move
		// succeeds.
		dhNum = num;
		buyno = _buyno;
		taskRequst(TagupTiaoCang, wcfData.upTiaoCang(fittingscoding, newwarehouse));
	}


	public void GetKuCunNum(String fittingscoding, int num,String _buyno){
		// Stored for the 86 reply, which either moves the row or opens the move screen with this
		// part code.
		fitid = fittingscoding;
		dhNum = num;
		buyno = _buyno;
		taskRequst(TagGetKuCunNum, wcfData.GetKuCunNum(fittingscoding));
	}

	/**
	 * Flags 0 sends request 82 (rows) and 1 sends request 119 (series list). When offline, the
	 * dialog is closed and a toast is shown without any request; any exception shows the same
	 * toast.
	 */
	void Request(int flags){
		try {
	        startWaitDialog();
            if(!this.isNetworkConnected(this))
            {
            	finishWaitDialog();
            	Toast.makeText(this, "网络异常,请检查！",Toast.LENGTH_SHORT).show();
            }
            else
            { 
            	 switch (flags) {
            	 case 0:taskRequst(TagGetDianHuoInfo, wcfData.GetDianHuoInfo(buynoStr,OrderType));break;//取送货单信息
     		     case 1:taskRequst(TagGetSaoMaXiLie, wcfData.GetSaoMaXiLie());break;//取扫码级联zf字段
     			}
		    }
		} 
        catch (Exception e) {
        	Toast.makeText(this, "网络异常,请检查！",Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onTaskComplete(int flags, Object obj) {
		finishWaitDialog();
		// A global timeout flag is consumed and reset, and the reply is discarded.
		if(Constants.timeout)
		{
			Constants.timeout = false;
			Toast.makeText(this, "网络超时",Toast.LENGTH_SHORT).show();
		}
		else
		{
			switch (flags) {
			case TagGetDianHuoInfo:
				if(obj!=null)
				{
					try {
						// When the reply is not a list the cast throws; the catch then treats a
						// quoted "1" as success and uploads the pending count, as case 84 does.
						List<TallyingData> pl = (List<TallyingData>)obj;
						BindList(pl);
						dhNum = 0;
					} catch (Exception e) {
						Toast.makeText(this, "异常："+ e.getMessage(),Toast.LENGTH_SHORT).show();
						if(obj.equals("\"1\""))
						{
						    upDianHuo(buyno, serial+"", dhNum+"",SplitAIWH);
						    dhNum = 0;
						}
						else
						{
							Toast.makeText(this, obj.toString(),Toast.LENGTH_SHORT).show();
						}
					}
				}
				break;
			case TagGetSaoMaXiLie:
				if(obj!=null)
				{
					try {
						plXiLie = (ArrayList<String>)obj;
						BindDll();
					} catch (Exception e) {
						Toast.makeText(this, "异常："+ e.getMessage(),Toast.LENGTH_SHORT).show();
					}
				}
				break;
			case TagupDianHuo:

				if (obj == null) break;
				if(obj.equals("\"1\""))
				{
                      // After a successful count upload the pending state is cleared and rows are
                      // reloaded. serial is kept, so the same row stays highlighted.
                      fitid = "";
                      dhNum = 0;
                      buyno = "";
                      Request(0);
				}
				else
				{
					Toast.makeText(this, obj.toString(),Toast.LENGTH_SHORT).show();
				}
				break;

			case TagupTiaoCang:
				if (obj == null) break;
				if(obj.equals("\"1\""))
				{
				    // Move succeeded: the pending count for the selected row is uploaded, and the
				    // 83 reply follows.
				    upDianHuo(buyno, serial+"", dhNum+"",SplitAIWH);
				    dhNum = 0;
				}
				else
				{
					Toast.makeText(this, obj.toString(),Toast.LENGTH_SHORT).show();
				}
				break;
			case TagGetKuCunNum:
				// A "0" stock reply moves the row straight away. Otherwise MoveWarehouseZDActivity
				// opens, and its return reaches the default branch of onActivityResult, which
				// reloads the list.
				if (obj == null) break;
				if(obj.equals("0")){
					upTiaoCang(fitid,newwarehouse,dhNum,buyno);
				}else{
					 Intent _intent = new Intent();
          		     _intent.setClass(DianHuo_XXLBActivity.this, MoveWarehouseZDActivity.class);
          		     _intent.putExtra("pjm", fitid);
          		     startActivityForResult(_intent, R.id.yhxxcallback);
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
		switch (requestCode){
		case R.id.saomacallback:
			 if (data != null) {
				    String result = data.getExtras().getString("result");
				    // Camera results are used only when they are non-empty and longer than five
				    // characters.
				    if(!result.equals("")&&result.length()>5){
				    	onScan(result);
				    }					    				
			 }
		    break;
		default:
			// Any other returning screen, including the move screen, triggers a list reload.
			Request(0);
			break;
		}
	}
	private void setScan() {
		// Enables the ScannerManager singleton and adds the listener, so hardware scans reach
		// onScan through mHandlerScan.
		mSoundUtils = SoundUtils.getInstance();
		mSoundUtils.init(this);
		mScannerManager = ScannerManager.getInstance();
		scanSwitch(true);
		mScannerManager.addScannerStatusListener(mIScannerStatusListener1);
	}

	private void scanSwitch(boolean scanSwitch)
	{
		//activity与硬件交互开启或关闭扫描头的方法实现
		mScannerManager.scannerEnable(scanSwitch);
	}

	public class ScanReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			// Forwards the broadcast's "barcode" extra to onScan.
			Bundle b = intent.getExtras();
			String barcode = b.getString("barcode");
			onScan(barcode);
		}
	}

	IntentFilter filter;
	ScanReceiver receiver;
	RemoteControlReceiver screenStatusReceiver = null;
	public String txtCode = "";

	int count = 0;

	public class RemoteControlReceiver extends BroadcastReceiver {
		private static final String TAG = "RemoteControlReceiver";

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			// Any broadcast clears the flag, so the next scanner callback is no longer dropped.
			beginToReceiverData=false;
			Log.i(TAG, "System message " + action);
			if (action.equals("com.zkc.keycode")) {
				// Acts only on every second keycode broadcast: the first raises count from 0 to 1
				// and returns, and the second sees 1 > 0, resets to 0 and proceeds.
				if (count++ > 0) {
					count = 0;
					int keyValue = intent.getIntExtra("keyvalue", 0);
					Log.i(TAG, "KEY VALUE:" + keyValue);
					// Key values 136, 135 and 131 start a scan through the service.
					if (keyValue == KeyEvent.KEYCODE_F6 || keyValue == KeyEvent.KEYCODE_F5 || keyValue == KeyEvent.KEYCODE_F1) {
						Log.i(TAG, "Scan key down.........");
						try {
							if (mIzkcService != null)
								mIzkcService.scan();
						} catch (RemoteException e) {
							e.printStackTrace();
						}
					}
				}

			} else if (action.equals(Intent.ACTION_SCREEN_ON)) {
				Log.i(TAG, "Power off,Close scan modules power.........");
				if (mIzkcService != null) {
					// Screen on re-applies the scanner setup through initScanSet; screen off and
					// shutdown turn the scanner off.
					initScanSet();
				}

			} else if (action.equals(Intent.ACTION_SCREEN_OFF)) {
				Log.i(TAG, "ACTION_SCREEN_OFF,Close scan modules power.........");
				try {
					if (mIzkcService != null)
						mIzkcService.openScan(false);
				} catch (RemoteException e) {
					e.printStackTrace();
				}
			} else if (action.equals(Intent.ACTION_SHUTDOWN)) {
				Log.i(TAG, "ACTION_SCREEN_ON,Open scan modules power.........");
				try {
					if (mIzkcService != null)
						mIzkcService.openScan(false);
				} catch (RemoteException e) {
					e.printStackTrace();
				}
			}
		}
	}

	// Sent to the UI thread after receiving data, for updating UI
	Handler mHandler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			txtCode = (String) msg.obj;
			// The Binder callback runs off the UI thread, so it sends the code in a message, and
			// onScan then runs here on the main thread with that message's own code.
			onScan(txtCode);
			return true;
		}
	});

	ICallBack.Stub mCallback = new ICallBack.Stub() {

		@Override
		public void onReturnValue(byte[] buffer, int size)
				throws RemoteException {
			if(beginToReceiverData&& DEVICE_MODEL ==3505){
			beginToReceiverData=false;
			}else{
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
