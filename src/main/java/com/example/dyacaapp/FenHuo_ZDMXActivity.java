/*
 * Shows the detail rows of one bill, loaded with the bill number, account id and department from
 * the launching intent, and matches hardware barcode scans against them. Scans can come in three
 * ways. One is a scanner-service callback with a screen and key receiver for the PDA_3505 model.
 * Another is a broadcast receiver for the CRUISE and PDT-90F models. The third is a ScannerManager
 * listener. All three end in onScan on the main thread. Every list load goes through Request, and
 * the results come back through onTaskComplete with flag 131, which rebuilds the adapter.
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
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.Toast;

import com.app.data.Constants;
import com.app.data.FHCKData;
import com.app.data.UserinfoData;
import com.app.data.wcfData;
import com.app.imagepicker.SelectDialog;
import com.app.unit.SoundUtils;
import com.example.dyaca.adapter.FenHuo_ZDMXLVAdapter;
import com.smartdevice.aidl.ICallBack;
import com.zltd.industry.ScannerManager;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

public class FenHuo_ZDMXActivity extends BaseActivity
{

	/**
	 * These intent extras are sent with every detail request, whichever filter is chosen.
	 */
	String billno, depidw;
	int accid;

	ListView listrootView;
	FenHuo_ZDMXLVAdapter _myLVAdapter;

	/**
	 * Holds the row that setListIndex scrolls to. It stays 0 when no row matches.
	 */
	int listViewPosition;

	/**
	 * setListIndex highlights the rows whose fittingscoding equals this value, so the highlight
	 * follows this field and not the scanned barcode.
	 */
	public String fittingscoding = "";

	/**
	 * Holds the last filter picked in ShowPz: 0 shows all, 1 unpaid, 2 not stocked.
	 */
	int OrderType;



	protected SoundUtils mSoundUtils;

	private ScannerManager mScannerManager;

	private Handler mHandlerScan = new Handler();

	/**
	 * Scans the adapter's rows in order and stops at the first row that matches and is not yet
	 * complete. It plays a sound and shows a toast for the two failure results, -1 (no match) and
	 * -2 (every match complete).
	 */
	@Override
	protected void onScan(String barcode)
	{

		if (null != barcode)
		{
			if (mSoundUtils != null)
				mSoundUtils.success();

			// -1：无匹配任务，-2：匹配的任务数量已完成
			int position = -1;

			// When the setting equals the quoted text "\"1\"", only the part before the first
			// space is kept, so "A12 batch7" becomes "A12".
			if (UserinfoData.getScanBSBValid().equals("\"1\"")) {
				barcode = barcode.split(" ")[0];
			}

			if (getActivieyName().equals(".FenHuo_ZDMXActivity") && _myLVAdapter != null)
			{

				// Spaces and hyphens are removed from both sides before comparing, so the scan
				// "AB-12 3" matches a row coded "AB123" by either its fitting code or its factory
				// class.
				barcode = barcode.replace(" ", "").replace("-", "");

				for (FHCKData item : _myLVAdapter.getList())
				{
					String fitid = item.fittingscoding.replace(" ", "").replace("-", "");
					String factoryclass = item.factoryclass.replace(" ", "").replace("-", "");
					if (fitid.equals(barcode) || factoryclass.equals(barcode))
					{


						// A row counts as complete when stocked equals paid plus fhNum. For
						// example, stocked 5, paid 3 and fhNum 2 is complete. With fhNum 1 the sum
						// is 4, so the row is still open and gets selected.
						if (item.stockedcounts != (item.payedcount + item.fhNum))
						{
							position = _myLVAdapter.getList().indexOf(item);
							fittingscoding = item.fittingscoding;
							playRaw(R.raw.zhengque);
							break;
						}
						// Marks the scan as complete but keeps looping, so a later matching row
						// that is still open can replace -2 with its index.
						position = -2;
					}
				}

				if (position == -1)
				{
					playRaw(R.raw.cuowu);
					Toast.makeText(this, barcode + " |无任务", Toast.LENGTH_SHORT)
							.show();
				}

				if (position == -2)
				{
					playRaw(R.raw.cuowu);
					Toast.makeText(this, barcode + "|数量已完成！",
							Toast.LENGTH_SHORT).show();
				}

				setListIndex();

			}

		}
	}

	private void setScan() {
		//① 初始化ScannerManager和声音
		mSoundUtils = SoundUtils.getInstance();
		mSoundUtils.init(this);
		mScannerManager = ScannerManager.getInstance();
		//② 初始化扫描头参数
		scanSwitch(true);
		//③ 添加扫描结果监听
		mScannerManager.addScannerStatusListener(mIScannerStatusListener1);
	}

	private void scanSwitch(boolean scanSwitch) {
		mScannerManager.scannerEnable(scanSwitch);
	}

	private ScannerManager.IScannerStatusListener mIScannerStatusListener1 =
			new ScannerManager.IScannerStatusListener() {

				//扫描状态监听回调
				@Override
				public void onScannerStatusChanage(int scannerStatus) {

				}

				//扫描结果回调
				@Override
				public void onScannerResultChanage(final byte[] scannerResult) {
					// The listener callback runs off the UI thread. Posting to mHandlerScan runs
					// onScan, which touches views and the adapter, on the thread that created that
					// handler.
					mHandlerScan.post(new Runnable() {
						@Override
						public void run() {
							try {
								String code = new String(scannerResult, "UTF-8");
								onScan(code);
							} catch (UnsupportedEncodingException e) {
								e.printStackTrace();
							}
						}
					});

				}

			};

	/**
	 * Counts key broadcasts so that RemoteControlReceiver acts only on every second one.
	 */
	int count = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dyaca_fenhuo_zdmx_activity);


		listrootView = (ListView) findViewById(R.id.dyaca_lv_main);

		billno = getIntent().getStringExtra("billno");
		depidw = getIntent().getStringExtra("depidw");
		accid = getIntent().getIntExtra("accid", 0);

		// 初始化相关按钮
		SetBtnClick();

		// Filter 0 loads the full list first, and BindPDAScan runs after it.
		Request(0);

		// 绑定PDA扫描
		BindPDAScan();
	}

	IntentFilter filter;
	FenHuo_ZDMXActivity.ScanReceiver receiver;

	void BindPDAScan()
	{
		// Only the PDA_3505 model registers for screen, shutdown and key broadcasts and for the
		// scanner-service callback.
		if (_phone.endsWith("PDA_3505"))
		{
			// 监听屏幕状态相关广播
			screenStatusReceiver = new RemoteControlReceiver();
			IntentFilter screenStatusIF = new IntentFilter();
			screenStatusIF.addAction(Intent.ACTION_SCREEN_ON);// 屏幕亮屏广播
			screenStatusIF.addAction(Intent.ACTION_SCREEN_OFF);// 屏幕灭屏广播
			screenStatusIF.addAction(Intent.ACTION_SHUTDOWN);// 关机广播
			screenStatusIF.addAction("com.zkc.keycode");// 按键广播

			registerReceiver(screenStatusReceiver, screenStatusIF);
			try
			{
				mIzkcService.registerCallBack("Scanner", mCallback);
			} catch (RemoteException e)
			{
				e.printStackTrace();
			}

		}

		if(_phone.endsWith("CRUISE") || _phone.endsWith("PDT-90F"))
		{
			// Both objects are created here in onCreate so that onResume can register them.
			// onPause unregisters them with the same model check.
			receiver= new FenHuo_ZDMXActivity.ScanReceiver();
			//应用程序的IntentFilter声明我们希望接收的Intent
			filter = new IntentFilter("seuic.android.scanner.scannertestreciever");
		}

	}

	@Override
	protected void onResume()
	{
		super.onResume();
		if(_phone.endsWith("CRUISE") || _phone.endsWith("PDT-90F"))
		{
			//注册我们的接收者
			registerReceiver(receiver,filter);
		}
	}

	@Override
	protected void onPause()
	{
		if(_phone.endsWith("CRUISE") || _phone.endsWith("PDT-90F"))
		{
			//注销我们的接收者
			unregisterReceiver(receiver);
		}
		super.onPause();
	}


	/**
	 * Sets colorflag to 1 on matching rows and 0 on all others. It scrolls to the last matching
	 * row, or to row 0 when none match.
	 */
	void setListIndex()
	{


		listViewPosition = 0;
		for (FHCKData item : _myLVAdapter.getList())
		{
			if (item.fittingscoding.equals(fittingscoding))
			{
				item.colorflag = 1;
				listViewPosition = _myLVAdapter.getList().indexOf(item);
			} else
			{
				item.colorflag = 0;
			}
		}

		_myLVAdapter.notifyDataSetChanged();


		// The selection is posted so that it runs after the ListView has processed
		// notifyDataSetChanged.
		listrootView.post(new Runnable()
		{
			@Override
			public void run()
			{
				listrootView.setSelection(listViewPosition);
			}
		});

	}

	void BindList(List<FHCKData> plData)
	{
		// Each result builds a new adapter, so the rows from earlier scans are replaced and not
		// merged.
		_myLVAdapter = new FenHuo_ZDMXLVAdapter(this, plData);
		listrootView.setAdapter(_myLVAdapter);

		setListIndex();


		if (plData != null)
		{
			for (FHCKData item : plData)
			{
				if (item.payedcount != item.stockcounts)
				{
					break;
				}
			}
		}


	}

	void SetBtnClick()
	{
		ImageButton btnfinish = (ImageButton) findViewById(R.id.dyaca_imgbtn_finish);
		btnfinish.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				finish();
			}
		});

		ImageButton imgbtn_shaixuan = (ImageButton) findViewById(R.id.dyaca_imgbtn_shaixuan);
		imgbtn_shaixuan.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				ShowPz();
			}
		});


		Button btn_zdmx = (Button) findViewById(R.id.dyaca_fhmx_btn_zdmx);
		btn_zdmx.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				Request(3);
			}
		});

		Button btn_fhmx = (Button) findViewById(R.id.dyaca_fhmx_btn_fhmx);
		btn_fhmx.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				Request(4);
			}
		});
		Button btn_ybmx = (Button) findViewById(R.id.dyaca_fhmx_btn_ybmx);
		btn_ybmx.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				Request(5);
			}
		});

	}


	/**
	 * The dialog's positions 0 to 2 are passed straight to Request as the filter codes, so the
	 * order of these names must stay the same as those codes.
	 */
	private void ShowPz()
	{
		List<String> names = new ArrayList<String>();
		names.add("显示全部");
		names.add("显示未付");
		names.add("显示未备");

		showDialog(new SelectDialog.SelectDialogListener()
		{

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				OrderType = position;
				Request(OrderType);
			}
		}, names);
	}

	private SelectDialog showDialog(SelectDialog.SelectDialogListener listener, List<String> names)
	{
		SelectDialog dialog = new SelectDialog(this, R.style.transparentFrameWindowStyle,
				listener, names);
		if (!this.isFinishing())
		{
			dialog.show();
		}
		return dialog;
	}

	/**
	 * Maps codes 0 to 5 to the same code as text for GetFenHuoZDMX. Codes 3, 4 and 5 come from the
	 * three detail buttons. All of them use task flag 131, so onTaskComplete handles them the same
	 * way.
	 */
	void Request(int i)
	{
		startWaitDialog();
		// With no network the wait dialog is closed at once and no request is sent.
		if (isNetworkConnected(this) == false)
		{
			finishWaitDialog();
			Toast.makeText(this, "网络异常,请检查！", Toast.LENGTH_SHORT).show();
		} else
		{


			switch (i)
			{
				case 0:
					taskRequst(TagGetFenHuoZDMX,
							wcfData.GetFenHuoZDMX("0", billno, accid, depidw));
					break;
				case 1:
					taskRequst(TagGetFenHuoZDMX,
							wcfData.GetFenHuoZDMX("1", billno, accid, depidw));
					break;
				case 2:
					taskRequst(TagGetFenHuoZDMX,
							wcfData.GetFenHuoZDMX("2", billno, accid, depidw));
					break;
				case 3:
					taskRequst(TagGetFenHuoZDMX,
							wcfData.GetFenHuoZDMX("3", billno, accid, depidw));
					break;
				case 4:
					taskRequst(TagGetFenHuoZDMX,
							wcfData.GetFenHuoZDMX("4", billno, accid, depidw));
					break;
				case 5:
					taskRequst(TagGetFenHuoZDMX,
							wcfData.GetFenHuoZDMX("5", billno, accid, depidw));
					break;
				default:
					break;
			}
		}
	}

	@Override
	public void onTaskComplete(int flags, Object paramObject)
	{
		finishWaitDialog();

		// Constants.timeout is a shared flag, and it is reset here so the next response is not
		// also reported as a timeout.
		if (Constants.timeout == true)
		{
			Constants.timeout = false;
			Toast.makeText(this, "网络超时", Toast.LENGTH_SHORT).show();
		} else
		{
			switch (flags)
			{
				case TagGetFenHuoZDMX:
					if (paramObject != null)
					{
						// A null result leaves the current list as it is. An empty list is still
						// bound, which clears the rows, and then a toast reports that there is no
						// data.
						BindList((List<FHCKData>) paramObject);
						if (((List<FHCKData>) paramObject).size() == 0)
						{
							Toast.makeText(this, "暂无数据", Toast.LENGTH_SHORT).show();
						}
					}
					break;
				default:
					break;
			}
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);

		// The list is reloaded with filter 0 whenever a started activity returns, whatever its
		// result code.
		Request(0);

	}

	RemoteControlReceiver screenStatusReceiver = null;

	/**
	 * While this is true, the first scanner callback on model 3505 is dropped. Any broadcast to
	 * RemoteControlReceiver also sets it to false.
	 */
	private boolean beginToReceiverData = true;

	public class RemoteControlReceiver extends BroadcastReceiver
	{
		private static final String TAG = "RemoteControlReceiver";

		@Override
		public void onReceive(Context context, Intent intent)
		{
			String action = intent.getAction();
			beginToReceiverData = false;
			Log.i(TAG, "System message " + action);
			if (action.equals("com.zkc.keycode"))
			{
				// The first key broadcast only raises count to 1. The second sees 1 > 0, resets
				// count to 0 and handles the key, so a scan is triggered on every other key
				// broadcast.
				if (count++ > 0)
				{
					count = 0;
					int keyValue = intent.getIntExtra("keyvalue", 0);
					Log.i(TAG, "KEY VALUE:" + keyValue);

					// Only these three key values start a scan through the service.
					if (keyValue == KeyEvent.KEYCODE_F6 || keyValue == KeyEvent.KEYCODE_F5 || keyValue == KeyEvent.KEYCODE_F1)
					{
						Log.i(TAG, "Scan key down.........");
						try
						{
							if (mIzkcService != null)
							{
								mIzkcService.scan();
							}
						} catch (RemoteException e)
						{
							e.printStackTrace();
						}
					}
				}
			} else if (action.equals("android.intent.action.SCREEN_ON"))
			{
				Log.i(TAG, "Power off,Close scan modules power.........");
				if (mIzkcService != null)
				{
					// When the screen turns on, the scan settings are applied again through
					// initScanSet. Screen-off and shutdown both turn the scanner off with
					// openScan(false).
					initScanSet();
				}
			} else if (action.equals("android.intent.action.SCREEN_OFF"))
			{
				Log.i(TAG, "ACTION_SCREEN_OFF,Close scan modules power.........");
				try
				{
					if (mIzkcService != null)
					{
						mIzkcService.openScan(false);
					}
				} catch (RemoteException e)
				{
					e.printStackTrace();
				}
			} else if (action.equals("android.intent.action.ACTION_SHUTDOWN"))
			{
				Log.i(TAG, "ACTION_SCREEN_ON,Open scan modules power.........");
				try
				{
					if (mIzkcService != null)
					{
						mIzkcService.openScan(false);
					}
				} catch (RemoteException e)
				{
					e.printStackTrace();
				}
			}
		}
	}

	public String txtCode = "";

	/**
	 * This handler is created on the main thread when the activity is built. It hands txtCode from
	 * the binder thread to onScan.
	 */
	Handler mHandler = new Handler(new Handler.Callback()
	{

		@Override
		public boolean handleMessage(Message msg)
		{
			txtCode = (String) msg.obj;
			onScan(txtCode);
			return true;
		}
	});

	ICallBack.Stub mCallback = new ICallBack.Stub()
	{

		@Override
		public void onReturnValue(byte[] buffer, int size) throws RemoteException
		{
			// The callback's first result is skipped on model 3505 while beginToReceiverData is
			// still true.
			if (beginToReceiverData && DEVICE_MODEL == 3505)
			{
				beginToReceiverData = false;
				return;
			}
			// Only the first size bytes are decoded, with the platform default charset. The text
			// travels in the message.
			String codeStr = new String(buffer, 0, size);
			txtCode = codeStr;
			mHandler.obtainMessage(1, codeStr).sendToTarget();
		}
	};

	public class ScanReceiver extends BroadcastReceiver
	{
		@Override
		public void onReceive(Context context, Intent intent)
		{
			// Reads the barcode from the "barcode" extra of the scanner broadcast.
			String barcode = intent.getExtras().getString("barcode");
			onScan(barcode);
		}
	}

	@Override
	protected void onDestroy() {
		releaseServiceScan(screenStatusReceiver, mCallback);
		super.onDestroy();
	}
}
