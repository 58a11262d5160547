/*
 * Serves as the home screen after login. It sends a batch of server requests, stores the returned
 * settings on UserinfoData, and builds a grid of task tiles from the permission list and the task
 * counts. Requests go out through Request and taskRequst with numeric task ids, and each reply
 * comes back to onTaskComplete, which switches on the same id. The grid depends on reply order:
 * BindGrid runs only when the PDA-standard reply (52) arrives, and the tiles come from the
 * login-status reply (33), which chains the task-count request (32). The screen also prepares the
 * barcode reader, an optional scanner service and a saved Bluetooth printer, and it handles logout
 * and double-press exit.
 */
package com.example.dyacaapp;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.app.data.AuthorityAppData;
import com.app.data.Constants;
import com.app.data.MainItemData;
import com.app.data.PDAConfigData;
import com.app.data.TaskCountData;
import com.app.data.UserinfoData;
import com.app.data.wcfData;
import com.app.sercice.ScannerService;
import com.app.unit.PollingService;
import com.app.unit.PollingUtils;
import com.app.unit.SysApplication;
import com.app.widget.BadgeView;
import com.example.dyaca.adapter.BindAdapter;
import com.honeywell.aidc.AidcManager;
import com.honeywell.aidc.BarcodeReader;

import cpcl.PrinterHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class MainActivity extends BaseActivity {
	TextView txtuserinfo;
	Button btnFinish;
	GridView gvMain;
	BindAdapter _adapter;
	/**
	 * Static so that getBarcodeObject can return it without an instance. It stays null until the
	 * AidcManager.create callback has run.
	 */
	private static BarcodeReader barcodeReader;
	private AidcManager manager;
	List<MainItemData> plGridItem = new ArrayList<MainItemData>();
	/**
	 * The server PDA standard, with its quotes stripped. The default "1" hides the 验箱发货 tile,
	 * which GetGridItem adds only when this value is "0".
	 */
	String PDAStandard = "1";
	/**
	 * Static flag for the double-press exit window. The first back press sets it, and a timer
	 * clears it 2000 ms later.
	 */
	private static Boolean isExit = false;
	BadgeView badge3;
	int i = 0;
	/**
	 * Sum of the new-task counts from the previous refresh. It starts at 0, so the first refresh
	 * with any new task counts as an increase.
	 */
	int _oldNum = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		txtuserinfo = (TextView) findViewById(R.id.dyaca_main_txt_userinfo);
		txtuserinfo.setText("登入id-" + UserinfoData.getUsername());
		btnFinish = (Button) findViewById(R.id.dyaca_main_btn_zhuxiao1);
		btnFinish.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				cancel();
			}
		});
		// Replies reach onTaskComplete in whatever order the server answers. Request(0) also
		// chains the task-count request once the login-status change succeeds.
		Request(2);
		Request(5);
		Request(3);
		Request(0);
		Request(4);
		Request(6);
		Request(7);
		Request(8);
		Request(9);

		SysApplication.getInstance().addActivity(this);// 将本实例加入Application
														// addActivity添加到堆栈

		SetBadge();
		// Creation is asynchronous, so barcodeReader stays null until onCreated fires.
		AidcManager.create(this, new AidcManager.CreatedCallback() {
			@Override
			public void onCreated(AidcManager aidcManager) {
				manager = aidcManager;
				/*创建BarcodeReader对象*/	
				barcodeReader = manager.createBarcodeReader();	
			}
		});
		//特定机型启动扫描服务
		if(_phone.endsWith("CRUISE")||_phone.endsWith("PDT-90F")){
			// The scanner service is started only when _phone ends with one of these two suffixes.
			Intent ientScanServer = new Intent(this, ScannerService.class);
			startService(ientScanServer);
		}

		// An empty address means no printer is saved. The field must not be null here, or equals
		// throws.
		if (!UserinfoData.selectedBDAddress.equals("")) {
			// 延时连接已保存的蓝牙打印机，失败则清除保存的地址
			new Handler().postDelayed(new Runnable() {
				public void run() {
					try {
						int req = PrinterHelper.portOpenBT(
								MainActivity.this.getApplicationContext(),
								UserinfoData.selectedBDAddress);
						// Any nonzero return from portOpenBT counts as failure. Clearing both the
						// field and the dyaca_sp preference keeps the next start from retrying an
						// address that did not connect.
						if (req != 0) {
							UserinfoData.selectedBDAddress = "";
							getSharedPreferences("dyaca_sp", MODE_PRIVATE)
									.edit().putString("selectedBDAddress", "")
									.commit();
						}
					} catch (Exception e) {
						e.printStackTrace();
						UserinfoData.selectedBDAddress = "";
						getSharedPreferences("dyaca_sp", MODE_PRIVATE).edit()
								.putString("selectedBDAddress", "").commit();
					} 
				}
			}, 3000);

		}
	}

	/**
	 * Returns null if called before the AidcManager callback has run.
	 */
	static BarcodeReader getBarcodeObject() {
		return barcodeReader;
	}

	
	/*注销按钮*/
	private void cancel() {
		SharedPreferences sp = getSharedPreferences("dyaca_sp", MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();

		// Only the username is blanked in preferences. Other saved keys, such as
		// selectedBDAddress, keep their values.
		editor.putString("username", "");
		editor.commit();
		
		UserinfoData.setUsername("");
		// The order is: clear the stored and in-memory user, open the login screen, then finish,
		// so that back does not return here.
		myIntent(this, LoginActivity.class, null, null);
		finish();
	}
	
	/*初始化Grid及点击跳转*/
	void BindGrid() {
		gvMain = (GridView) findViewById(R.id.gv_main);
		// A transparent ColorDrawable hides the default selection highlight.
		gvMain.setSelector(new ColorDrawable(Color.TRANSPARENT));
		// The adapter wraps plGridItem itself, so BindData refills that same list instead of
		// creating a new adapter.
		_adapter = new BindAdapter(plGridItem, this);
		gvMain.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				MainItemData _grid = (MainItemData) _adapter.getItem(position);
				//根据Imageindex跳转到不同活动
				switch (_grid.getImgindex()) {
				case R.drawable.xzrw:
					myIntent(MainActivity.this,
							WarehouseAssistActivity.class, null, null);
					break;
				case R.drawable.dyaca_ckcw:
					myIntent(MainActivity.this, CheckWarehouseActivity.class,
							null, null);
					break;
				case R.drawable.dyaca_cwpj:
					myIntent(MainActivity.this, WareHouseFindActivity.class,
							null, null);
					break;
				case R.drawable.dyaca_dh:
					myIntent(MainActivity.this, DianHuo_GYSActivity.class,
							null, null);
					break;
				case R.drawable.dyaca_bhyw:
					myIntent(MainActivity.this, BHYWActivity.class, null, null);
					break;
				case R.drawable.fenhuo:
					myIntent(MainActivity.this, FenHuo_Activity.class, null,
							null);
					break;
				case R.drawable.fhck:
					myIntent(MainActivity.this, FHCK_DJActivity.class, null,
							null);
					break;
				case R.drawable.dbyh:
					myIntent(MainActivity.this, CheckPduActivity.class, null,
							null);
					break;
				case R.drawable.dyaca_dbjs:
					myIntent(MainActivity.this, DiaoBoActivity.class, null,
							null);
					break;
				case R.drawable.dyaca_cckpz:
					myIntent(MainActivity.this, CCKPZActivity.class, null, null);
					break;
				case R.drawable.dyaca_renwuchaxun:
					myIntent(MainActivity.this, stockOutActivity.class, null,
							null);
					break;
				case R.drawable.dyaca_bh:
					// 需要库位的备货或直接分区发货
					if (UserinfoData.NeedDeliveryLocation
							.equals("\"4\"")) {
						myIntent(MainActivity.this, Stockup_FenZuActivity.class,
								null, null);
					} else {
						myIntent(MainActivity.this, StockupActivity.class,
								null, null);
					}
					break;
				case R.drawable.dyaca_shangjia:
					myIntent(MainActivity.this, PayAwayActivity.class, null,
							null);
					break;
				case R.drawable.dyaca_pandian:
					// Both 盘点 and 动点 open MovingPointActivity. The tile key ("2" here, "1" for 动点)
					// is passed as pdtype to tell them apart.
					myIntent(MainActivity.this, MovingPointActivity.class, "pdtype", _grid.getKey());
					break;
				case R.drawable.dyaca_tiaocang:
					myIntent(MainActivity.this, MoveWarehouseActivity.class, null, null);
					break;
				case R.drawable.dyaca_dd:
					myIntent(MainActivity.this, MovingPointActivity.class, "pdtype", _grid.getKey());
					break;
				}

			}
		});
	}

	/*刷新Grid*/
	void BindData(TaskCountData _task) {
		// BindGrid normally runs on the reply to task 52; when that reply failed the grid is
		// built here first.
		if (gvMain == null) BindGrid();
		plGridItem.clear();
		plGridItem.addAll(GetGridItem(_task));
		// Setting the adapter again makes the grid redraw from the refilled list.
		gvMain.setAdapter(_adapter);
	}

	/*获取需要跳转操作的Griditem*/
	List<MainItemData> GetGridItem(TaskCountData _task) {

		// The wake, notification, toast and sound fire only when the total of new tasks rose since
		// the last refresh.
		if (checkTaskData(_task)) {
			// 响铃提示
				try {
					//有新任务自动唤醒并点亮屏幕
					wakeAndUnlock(true);
					//有新任务进通知栏
					addNotificactionPending();
					Toast.makeText(this, "有新任务", Toast.LENGTH_SHORT).show();
					soundRing();
				} catch (Exception ex) {
					Log.e("dyaca", ex.getMessage());
				}
		}

		/*动态Grid，根据服务器端的权限来设置可操作权限*/
		List<MainItemData> pl = new ArrayList<MainItemData>();
		
		// If the permission reply (64) has not arrived yet, this list is empty and the grid shows
		// no tiles.
		if (UserinfoData.PLauthorityAppData == null)
			UserinfoData.PLauthorityAppData = new ArrayList<AuthorityAppData>();

		for (AuthorityAppData item : UserinfoData.PLauthorityAppData) {

			// Each menu icon arrives as a numeric string and is matched against this build's
			// R.drawable ids. A non-numeric value throws NumberFormatException out of this method,
			// since the parse is outside the try.
			switch (Integer.parseInt(item.AppMenuIco)) {
			case R.drawable.ic_preference_pressed:// 动点
				// The tile badge text is new/total, e.g. 2 new out of 5 tasks gives "2/5".
				pl.add(new MainItemData("动点", R.drawable.dyaca_dd, "1", _task
						.getNewddcount() + "/" + _task.getDdcount()));
				break;
			case R.drawable.ic_preference_normal:// 仓位配件
				pl.add(new MainItemData("仓位配件", R.drawable.dyaca_cwpj, "7", ""));
				break;
			case R.drawable.ic_launcher: // 查看仓位

				pl.add(new MainItemData("查看仓位", R.drawable.dyaca_ckcw, "6", _task
						.getAccheckwarehousenew()
						+ "/" + _task.getAccheckwarehouseall()));
				break;
			case R.drawable.imgshuliangicon: // 调仓（调货）

				pl.add(new MainItemData("调仓", R.drawable.dyaca_tiaocang, "5", _task
						.getNewchangewarecount()
						+ "/" + _task.getChangewarecount()));
				break;
			case R.drawable.ic_update: // 盘点

				pl.add(new MainItemData("盘点", R.drawable.dyaca_pandian, "2", _task
						.getNewpdcount() + "/" + _task.getPdcount()));
				break;
			case R.drawable.ic_dialog_alert: // 备货

				pl.add(new MainItemData("备货", R.drawable.dyaca_bh, "3", _task
						.getNewstockcount() + "/" + _task.getStockcount()));
				break;
			case R.drawable.dyaca_cckpz: // 残次品拍照
				pl.add(new MainItemData("残次品拍照", R.drawable.dyaca_cckpz, "15", ""));
				break;
			case R.drawable.dyaca_dbjs: // 调拨接收
				pl.add(new MainItemData("调拨接收", R.drawable.dyaca_dbjs, "16", ""));
				break;
			case R.drawable.homebtn_new_xq: // 验箱

				if (PDAStandard.equals("0")) {
					pl.add(new MainItemData("验箱发货", R.drawable.dbyh, "10", ""));
				}
				break;
			case R.drawable.kj_btn_green_bg: // 备货移位
				pl.add(new MainItemData("备货移位", R.drawable.dyaca_bhyw, "14", ""));
				break;
			case R.drawable.ico0_03: // 现场点货
				pl.add(new MainItemData("现场点货", R.drawable.dyaca_renwuchaxun, "9", ""));
				break;
			case R.drawable.ico0_10: // 上架
				pl.add(new MainItemData("上架", R.drawable.dyaca_shangjia, "4", _task
						.getNewonsalecount()
						+ "/" + _task.getOnsalecount()));
				break;
			case R.drawable.ic_title: // 点货
				pl.add(new MainItemData("点货", R.drawable.dyaca_dh, "8", ""));
				break;
			case R.drawable.kaiguanon: // 分货
				pl.add(new MainItemData("分货", R.drawable.fenhuo, "13", ""));
				break;
			case R.drawable.kaiguanoff: // 付货出库
				pl.add(new MainItemData("付货出库", R.drawable.fhck, "12", ""));
				break;
			case 2130838070: // 协助

				pl.add(new MainItemData("协助任务", R.drawable.xzrw, "11", _task.newassitcount
						+ "/" + _task.assistcount));
				break;

			default:
				break;
			}

		}

		return pl;
	}

	/*检查新任务数是否增加*/
	Boolean checkTaskData(TaskCountData _task) {
		// Example: new counts of 1, 0, 2, 0, 0, 0 sum to 3. With _oldNum at 0 this returns true
		// and stores 3, so an unchanged 3 on the next refresh returns false.
		int _newNum = Integer.valueOf(_task.getNewchangewarecount())
				+ Integer.valueOf(_task.getNewstockcount())
				+ Integer.valueOf(_task.getNewpdcount())
				+ Integer.valueOf(_task.getNewonsalecount())
				+ Integer.valueOf(_task.getNewddcount())
				+ Integer.valueOf(_task.getNewassitcount());
		Boolean hasNewTask;
		if (_newNum > _oldNum) {
			hasNewTask = true;
		} else {
			hasNewTask = false;
		}
		// Stored even when the sum drops, so a fall from 3 to 2 followed by a rise back to 3
		// alerts again.
		_oldNum = _newNum;
		return hasNewTask;

	}

	/*初始化角标样式*/
	void SetBadge() {
		Button btnAnim1 = (Button) findViewById(R.id.btntest);

		badge3 = new BadgeView(this, btnAnim1);
		// The badge text is fixed here and is never updated from the task counts.
		badge3.setText("999");
		btnAnim1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(MainActivity.this, MoveWarehouseZDActivity.class);
				startActivity(intent);
				
			}
		});
	}
	/*系统返回*/
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the back key does anything. super.onKeyDown is never called, and every key returns
		// false.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			exitBy2Click(); // 调用双击退出函数
		}
		return false;
	}

	/*系统返回双击退出系统*/
	private void exitBy2Click() {
		Timer tExit = null;
		if (isExit == false) {
			isExit = true; // 准备退出
			Toast.makeText(this, "再按一次退出", Toast.LENGTH_SHORT).show();
			tExit = new Timer();
			// The timer only resets the flag. If back is pressed again before it fires, the else
			// branch runs and the app exits.
			tExit.schedule(new TimerTask() {
				@Override
				public void run() {
					isExit = false; // 取消退出
				}
			}, 2000); // 如果2秒钟内没有按下返回键，则启动定时器取消掉刚才执行的任务

		} else {
			// Polling is stopped first; then this activity finishes and SysApplication.exit is
			// called. This instance was registered with SysApplication in onCreate.
			PollingUtils.stopPollingService(this, PollingService.class,
					"com.app.unit.PollingService");
			finish();
			SysApplication.getInstance().exit(); // 调用application中的exit方法

		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Each flag maps to one or more taskRequst calls. The numeric ids passed here are the keys
	 * that onTaskComplete switches on.
	 */
	void Request(int _flag) {
		try {
			switch (_flag) {
			case 0:
				// 修改登陆状态
				// 程序打开，通知修改后台状态为正在作业
				startWaitDialog();
				if (!isNetworkConnected(this)) {
					finishWaitDialog();
					Toast.makeText(this, "网络异常,请检查！", Toast.LENGTH_SHORT).show();
					return;
				}
				// When the reply (33) is TRUE, onTaskComplete calls Request(1), which fetches the
				// task counts.
				taskRequst(TagChangUser, wcfData.ChangUser());
				break;
			case 1:
				// 任务个数
				taskRequst(TagGetTaskCount, wcfData.GetTaskCount(UserinfoData
						.getVersionName(this)));
				break;
			case 2:
				// 部门配置参数
				taskRequst(TagGetPubSelldepconfigAndSellDepDictionary_PDAAcceptByBill, wcfData.GetPubSelldepconfigAndSellDepDictionary("PDAAcceptByBill"));
				taskRequst(TagGetPubSelldepconfigAndSellDepDictionary_ClosePDATaskAlter, wcfData.GetPubSelldepconfigAndSellDepDictionary("ClosePDATaskAlter"));
				taskRequst(TagGetPubSelldepconfigAndSellDepDictionary_UseIntelligentWH, wcfData.GetPubSelldepconfigAndSellDepDictionary("UseIntelligentWH"));
				taskRequst(TagGetPubSelldepconfigAndSellDepDictionary_ScanWarehouseOnRoost, wcfData.GetPubSelldepconfigAndSellDepDictionary("ScanWarehouseOnRoost"));
				break;
			case 3:
				// PDA标准
				taskRequst(TagPDAStandard, wcfData.PDAStandard());
				break;
			case 4:
				// PDA配置信息
				taskRequst(TagGetPDAConfig, wcfData.GetPDAConfig());
				break;
			case 5:
				// 获取权限信息列表
				taskRequst(TagGetAppMenuType, wcfData.GetAppMenuType());
				break;
			case 6:
				// 是否启用库位名称的备货验箱、分货发货
				taskRequst(TagGetPub_selldepconfig, wcfData.GetPub_selldepconfig("NeedDeliveryLocation"));
				taskRequst(TagGetPub_selldepconfig_DirectSend, wcfData.GetPub_selldepconfig("DirectSend"));
				//是否启用"打包员模式"
				taskRequst(TagGetPub_selldepconfig_SinglePacker, wcfData.GetPub_selldepconfig("SinglePacker"));
				//是否启用"是否打印发货箱标签"
				taskRequst(TagGetPub_selldepconfig_IsPrintSendBoxLabel, wcfData.GetPub_selldepconfig("IsPrintSendBoxLabel"));
				//是否启用"PDA推荐方式"
				taskRequst(TagGetPubSelldepconfigAndSellDepDictionary, wcfData.GetPubSelldepconfigAndSellDepDictionary("PDACheckDirectUpRack"));
				//是否启用"备货时显示整单信息"
				taskRequst(TagGetPub_selldepconfigPDAstockByAllBill, wcfData.GetPub_selldepconfig("PDAstockByAllBill"));
				
				break;
			case 7:
				//是否启用"通过fitId扫描商品条码"参数
				taskRequst(TagScanBarByFitID, wcfData.GetPub_sysconfigParavalue("ScanBarByFitID"));
				break;
			case 8:
				// 拣货界面商品上架的显示信息项目加载
				taskRequst(TagGetWare_PDADisplayInfo, wcfData.GetWare_PDADisplayInfo());
				break;
			case 9:
				// 查询是否使用品号条码验证（0,不使用，1,使用）
				taskRequst(TagGetPub_sysconfigParavalue, wcfData.GetPub_sysconfigParavalue("ScanBSBValid"));
				break;
			}
		} catch (Exception ex) {
			// Any exception here shows the network message. For flags 2 and 6 it also skips every
			// request after the one that failed.
			Toast.makeText(this, "网络异常,请检查！", Toast.LENGTH_SHORT).show();
		}
	}

	/*Request请求完成后的回调，taskId与Request中的请求编号对应*/
	@Override
	public void onTaskComplete(int taskId, Object result) {
		// 请求网络后新任务数
		finishWaitDialog();
		//超时检查
		if (Constants.timeout) {
			// The timeout flag is shared, and whichever reply sees it first clears it; that
			// reply's result is dropped and its switch case never runs.
			Constants.timeout = false;
			Toast.makeText(this, "网络超时", Toast.LENGTH_SHORT).show();
		} else {
			switch (taskId) {
			case TagGetTaskCount:
				if (result != null) {
					List<TaskCountData> _task = (List<TaskCountData>) result;
					// Only the first list entry is used, so an empty list throws
					// IndexOutOfBoundsException.
					BindData(_task.get(0));
					Toast.makeText(this, "刷新", Toast.LENGTH_SHORT).show();
				}
				break;
			case TagChangUser:
				// 登陆状态修改成功后获取任务个数
				if (Boolean.TRUE.equals(result)) {
					Request(1);
				} else {
					Toast.makeText(this, "登入操作异常请注销重新登入！",
							Toast.LENGTH_SHORT).show();
				}
				break;
			case TagUpLoadImage:
				if (result != null) {
					Toast.makeText(this, result.toString(), Toast.LENGTH_SHORT)
							.show();
				}
				break;
			case TagGetPub_sysconfigParavalue:
				if (result != null) {
					UserinfoData.setScanBSBValid("" + result);
				}
				break;
			case TagPDAStandard:
				if (result != null) {
					// Quotes are stripped so that PDAStandard compares as plain "0" or "1".
					// BindGrid runs here, so the grid and its adapter exist only after this reply.
					PDAStandard = result.toString().replace("\"", "");
					BindGrid();
					Toast.makeText(this, "权限加载成功", Toast.LENGTH_SHORT).show();
				}
				break;
			case TagGetPDAConfig:
				if (result != null) {
					PDAConfigData temppdaConfigData = (PDAConfigData) result;
					UserinfoData.setPdaConfigData(temppdaConfigData);
					// waitingTimeInt and isRefresh are also copied onto separate UserinfoData
					// fields, in addition to the stored config object.
					UserinfoData.waitingTimeInt = temppdaConfigData.waitingTimeInt;
					UserinfoData.isRefresh = temppdaConfigData.isRefresh;
				}
				break;
			case TagGetAppMenuType:// 获取权限列表
				if (result != null) {
					// Stored without rebuilding the grid, so new tiles appear only on the next
					// task-count refresh.
					UserinfoData.PLauthorityAppData = (List<AuthorityAppData>) result;
					Toast.makeText(this, "页面权限加载成功！", Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(this, "页面限加载失败！", Toast.LENGTH_SHORT).show();
				}
				break;
			case TagGetPub_selldepconfig:// 是否启用库位名称的备货验箱、分货发货
				if (result != null) {
					// Kept with any surrounding quotes, which the 备货 tile click compares against.
					UserinfoData.NeedDeliveryLocation = result.toString();
				}
				break;
			case TagScanBarByFitID:// 加载“是否启用"通过fitId扫描商品条码"”参数
				if (result != null) {
					UserinfoData.setScanBarByFitID(result.toString().replace(
							"\"", "")
							+ "");
				}
				break;
			case TagGetWare_PDADisplayInfo:
				if (result != null) {
					UserinfoData.plWare_PDADisplayInfoData = (List) result;
				}
				break;
			case TagGetPub_selldepconfig_DirectSend:
				if (result != null) {
					UserinfoData.DirectSend = result.toString();
				}
				break;
			case TagGetPub_selldepconfig_SinglePacker:
				//是否启用"打包员模式"
				if (result != null) {
					// This case and 105 strip backslashes rather than the quotes stripped by the
					// other settings.
					UserinfoData.SinglePacker = result.toString().replace(
							"\\", "");
				}
				break;
			case TagGetPub_selldepconfig_IsPrintSendBoxLabel:
				//是否启用"是否打印发货箱标签"
				if (result != null) {
					UserinfoData.IsPrintSendBoxLabel = result.toString().replace(
							"\\", "");
				}
				break;
			case TagGetPubSelldepconfigAndSellDepDictionary:
				//是否启用"PDA推荐方式"
				if (result != null) {
					UserinfoData.PDACheckDirectUpRack = result.toString().replace("\"", "");
				}
				break;
			case TagGetPub_selldepconfigPDAstockByAllBill:
				//是否启用"备货时显示整单信息"
				if (result != null) {
					UserinfoData.PDAstockByAllBill = result.toString().replace("\"", "");
				}
				break;
			case TagGetPubSelldepconfigAndSellDepDictionary_PDAAcceptByBill:
				//是否启用"收货方式"
				if (result != null) {
					UserinfoData.PDAAcceptByBill = result.toString().replace("\"", "");
				}
				break;
			case TagGetPubSelldepconfigAndSellDepDictionary_ClosePDATaskAlter:
				//PDA任务提醒，为0时轮询获取新任务
				if (result != null) {
					UserinfoData.ClosePDATaskAlter = result.toString().replace("\"", "");
					// Only the exact string "0", after stripping, starts a PollingThread. Task 135
					// is requested once, from Request(2) in onCreate.
					if("0".equals(UserinfoData.ClosePDATaskAlter)){
						//获取新任务
						new PollingThread(this).start();
					}
				}
				break;
			case TagGetPubSelldepconfigAndSellDepDictionary_UseIntelligentWH:
				//是否启用"智能仓"
				if (result != null) {
					UserinfoData.UseIntelligentWH = result.toString().replace("\"", "");
				}
				break;
			case TagGetPubSelldepconfigAndSellDepDictionary_ScanWarehouseOnRoost:
				//是否启用"扫描仓位上架"
				if (result != null) {
					UserinfoData.ScanWarehouseOnRoost = result.toString().replace("\"", "");
				}
				break;
			}
		}
	}
	
	private void setTest(){
		 try {
			    /**第一个步骤，设置标签尺寸，按照实际尺寸设置 */
	   			String width="200";
	   			String height="200";
	   			String qty="0";
	   			// The label area is set first; text and barcode elements follow, using rotation
	   			// and x/y positions within that area.
	   			PrinterHelper.printAreaSize(qty,width, height, "630", "1");
	   			
	   			//条形码、二维码等都是PrinterHelper.Barcode(type,BarcodeType,Height,Readable,Rotation,X,Y,Underline,FontSize,FontWidth,NarrowWidth,BarcodeValue);
	   		    PrinterHelper.Barcode(PrinterHelper.VBARCODE, PrinterHelper.code128, "1", "1", "90", "370", "-180", false, "0", "0", "0", "8005403177730033003");
	   			//意思是 横排还是竖排，字大小，字体(0-3..)，旋转角度(0/90/180/270..)，x坐标，y坐标，后头不用管，随便打
	   			PrinterHelper.Text(PrinterHelper.TEXT270, "4", "0", "270", "40", "80054031777*003*003");
	   			PrinterHelper.Text(PrinterHelper.TEXT270, "24", "0", "220", "20", "目的大区:");
	   			PrinterHelper.Text(PrinterHelper.TEXT270, "24", "0", "220", "20", "data.regionName");
	   			PrinterHelper.Text(PrinterHelper.TEXT270, "24", "0", "180", "20", "服务方式:");
	   			PrinterHelper.Text(PrinterHelper.TEXT270, "24", "0", "180", "20", "内部件");
	   			PrinterHelper.Text(PrinterHelper.TEXT270, "24", "0", "180", "315", "目的机场:");
	   			PrinterHelper.Text(PrinterHelper.TEXT270, "24", "0", "180", "315", "张三");
	   			PrinterHelper.Text(PrinterHelper.TEXT270, "24", "0", "140", "20", "派送点部:");
	   			PrinterHelper.Text(PrinterHelper.TEXT270, "24", "0", "140", "20", "data.deliveryPoint");
	   			PrinterHelper.Text(PrinterHelper.TEXT270, "24", "0", "100", "20", "目的区号:");
	   			PrinterHelper.Text(PrinterHelper.TEXT270, "24", "0", "100", "20", "data.destinationAreaCode");
	   			PrinterHelper.Text(PrinterHelper.TEXT270, "24", "0", "100", "20", " ");
	   			PrinterHelper.Text(PrinterHelper.TEXT270, "8", "0", "60", "20", "String.format data.printTime)");
	   			PrinterHelper.Text(PrinterHelper.TEXT270, "8", "0", "60", "380", String.format("打印人:%s", "张三"));
	   			// Form and Print come last, after every element has been added to the label.
	   			PrinterHelper.Form();
	   			PrinterHelper.Print();
		 } catch (Exception e) {
			 e.printStackTrace();
		 }
	}

	
	
}
