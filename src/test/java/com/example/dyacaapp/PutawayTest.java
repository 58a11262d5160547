/*
 * Put-away (上架), counting (盘点/动点), move tasks (调仓) and moving one part (移位), driven through
 * their screens against the stub server.
 */
package com.example.dyacaapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Binder;
import android.os.IInterface;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.app.data.MainItemData;
import com.app.data.UserinfoData;
import com.google.gson.JsonObject;
import com.smartdevice.aidl.IZKCService;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import server.Store;

public class PutawayTest extends ScreenTest {

	/**
	 * Runs before each test. UserinfoData.ScanWarehouseOnRoost is static, so a value set by one
	 * test, such as the "1" in the location-filter test, would otherwise carry into the next test.
	 */
	@Before
	public void locationScanOff() {
		// As the menu loads it from the department's settings (ScanWarehouseOnRoost "0").
		UserinfoData.ScanWarehouseOnRoost = "0";
	}

	private void type(View view, int id, String value) {
		((EditText) view.findViewById(id)).setText(value);
	}

	/**
	 * Reads one field of the row with the given serial while holding the store's lock, as stock
	 * does. Reads made inside waitFor polls therefore take the same lock as any other synchronized
	 * user of server.store.
	 */
	private String server(String table, String serial, String field) {
		synchronized (server.store) {
			return Store.str(server.store.first(table, "serial", serial), field);
		}
	}

	/** The part's stock at the location, or null when it has none there. */
	private Integer stock(String part, String warehouse) {
		synchronized (server.store) {
			// Only rows of department 1 are matched. Store.num turns the stored wareamount into an
			// Integer.
			JsonObject row = server.store.first("stock", "depid", "1", "fittingscoding", part, "warehouse", warehouse);
			return row == null ? null : Store.num(row, "wareamount");
		}
	}

	/**
	 * Returns once the put-away list shows its four fixture tasks.
	 */
	private PayAwayActivity putAway() {
		PayAwayActivity screen = start(PayAwayActivity.class);
		waitFor(() -> rows(screen.listrootView) == 4);
		return screen;
	}

	private void clickDialog(int which) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(which).performClick();
		// This waitFor's condition already holds. It gives work posted by the click its turn
		// before the caller goes on.
		waitFor(() -> true);
	}

	@Test
	public void putAwayByScanAndTypedQuantityThenFinishAllCommitsTheFilteredRows() {
		PayAwayActivity screen = putAway();
		ListView list = screen.listrootView;
		View brakes = row(list, 1);
		// Row 1's typed 3, confirmed with OK, is stored on putaway serial 2 as sumdealcount 3.
		type(brakes, R.id.dyaca_payaway_edittext_num, "3");
		brakes.findViewById(R.id.dyaca_payaway_btn_ok).performClick();
		waitFor(() -> server("putaway", "2", "sumdealcount").equals("3"));

		// Scanning the barcode of row 0's part adds 1 to that row and paints its background
		// green1, while row 1 keeps its 3.
		scan("6901234500011");
		waitFor(() -> text(row(list, 0), R.id.dyaca_payaway_txt_sumdealcount).equals("1"));
		assertEquals(screen.getResources().getColor(R.color.green1),
				((ColorDrawable) row(list, 0).findViewById(R.id.ln_bg).getBackground()).getColor());
		assertEquals("3", text(row(list, 1), R.id.dyaca_payaway_txt_sumdealcount));

		// The filter dialog's first choice cuts the list to two rows, and the second of these is a
		// "点货" task.
		screen.findViewById(R.id.dyaca_movingpoint_imgbtn_shaixuan).performClick();
		ListView choices = ShadowDialog.getLatestDialog().findViewById(R.id.select_dialog_list);
		choices.performItemClick(row(choices, 0), 0, 0);
		waitFor(() -> rows(list) == 2);
		assertEquals("点货", text(row(list, 1), R.id.dyaca_payaway_txt_insertype));

		// Save-all commits the two filtered rows and the list reloads. Stock of 0986AF0134 at
		// A1-01-01 starts at 12 (the next test adds 10 to reach 22), so the one scanned unit gives
		// 13.
		screen.findViewById(R.id.dyaca_payaway_imgbtn_savealltask).performClick();
		waitFor(() -> rows(list) == 2 && text(row(list, 0), R.id.dyaca_payaway_txt_fittingscoding).equals("FDB1843"));
		assertTrue(ShadowToast.showedToast("完成全部成功！"));
		assertEquals(13, (int) stock("0986AF0134", "A1-01-01"));
		assertEquals(12, (int) stock("LX1780", "A1-01-01"));
		assertEquals(8, (int) stock("FDB1843", "A1-02-03"));
	}

	@Test
	public void putAwayRefusesDoneUnknownAndExcessScansAndFinishesOneRow() {
		PayAwayActivity screen = putAway();
		ListView list = screen.listrootView;
		// The hyphen is dropped before matching, since the toast names LX1780, and that task is
		// already complete. An unknown barcode gets the no-task toast.
		scan("LX-1780");
		assertEquals("LX1780|上架已完成！", ShadowToast.getTextOfLatestToast());
		scan("6900000000000");
		assertEquals("6900000000000|无上架任务", ShadowToast.getTextOfLatestToast());

		View brakes = row(list, 1);
		// 5 exceeds task 2's quantity, so it is refused with a quoted toast and sumdealcount stays
		// 0.
		type(brakes, R.id.dyaca_payaway_edittext_num, "5");
		brakes.findViewById(R.id.dyaca_payaway_btn_ok).performClick();
		waitFor(() -> ShadowToast.showedToast("\"上架数量超出任务数量\""));
		assertEquals("0", server("putaway", "2", "sumdealcount"));

		View filter = row(list, 0);
		// Typing 10 and finishing only row 0 removes that row (4 rows to 3) and raises the stock
		// there from 12 to 22.
		type(filter, R.id.dyaca_payaway_edittext_num, "10");
		filter.findViewById(R.id.dyaca_payaway_btn_wcdt).performClick();
		waitFor(() -> rows(list) == 3);
		assertEquals(22, (int) stock("0986AF0134", "A1-01-01"));
	}

	@Test
	public void keyboardDoneOnTheLastRowAsksToFinishAllAndYesCommits() {
		PayAwayActivity screen = putAway();
		ListView list = screen.listrootView;
		// The IME done action on the last row's untouched box commits its shown quantity, 2, for
		// task 4, then asks whether to finish all. The test confirms with the negative button
		// slot, which on this screen commits the tasks and empties the list.
		EditText box = row(list, 3).findViewById(R.id.dyaca_payaway_edittext_num);
		box.onEditorAction(EditorInfo.IME_ACTION_DONE);
		waitFor(() -> server("putaway", "4", "sumdealcount").equals("2"));
		assertEquals("完成全部?", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		clickDialog(AlertDialog.BUTTON_NEGATIVE);
		waitFor(() -> ShadowToast.showedToast("完成全部成功！") && rows(list) == 0);
		assertEquals(5, (int) stock("BKR6E11", "B2-03-02"));
	}

	@Test
	public void scannedOrCapturedLocationFiltersTheRowsWhenTheSettingAsks() {
		// Set before start, so the screen opens in location mode. Save-all and each row's line
		// stay hidden until a location is given.
		UserinfoData.ScanWarehouseOnRoost = "1";
		PayAwayActivity screen = putAway();
		ListView list = screen.listrootView;
		View saveAll = screen.findViewById(R.id.dyaca_payaway_imgbtn_savealltask);
		assertEquals(View.GONE, saveAll.getVisibility());
		assertEquals(View.GONE, row(list, 0).findViewById(R.id.dyaca_payaway_line).getVisibility());

		// Scanning a location fills txt_cwm and keeps only that location's row, FDB1843. It also
		// shows save-all and the row line.
		scan("A1-02-03");
		waitFor(() -> rows(list) == 1);
		assertEquals("A1-02-03", screen.txt_cwm.getText().toString());
		assertEquals("FDB1843", text(row(list, 0), R.id.dyaca_payaway_txt_fittingscoding));
		assertEquals(View.VISIBLE, saveAll.getVisibility());
		assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.dyaca_payaway_line).getVisibility());

		// A location returned from the camera screen filters the list the same way, and "收货区2"
		// leaves only LX1780.
		screen.findViewById(R.id.dyaca_payaway_btn_sm).performClick();
		Intent capture = shadowOf(screen).getNextStartedActivityForResult().intent;
		assertEquals(MipcaActivityCapture.class.getName(), capture.getComponent().getClassName());
		shadowOf(screen).receiveResult(capture, Activity.RESULT_OK, new Intent().putExtra("result", "收货区2"));
		waitFor(() -> rows(list) == 1 && text(row(list, 0), R.id.dyaca_payaway_txt_fittingscoding).equals("LX1780"));
	}

	@Test
	public void putAwayDetailPagesCountByScanAndOk() {
		PayAwayActivity screen = putAway();
		// Tapping row 0 opens the detail pager. A barcode scan jumps to the page of its task, page
		// 1, and counts 1 there. OK with a typed 2 moves on to page 2 and brings task 2 to 1 + 2 =
		// 3.
		row(screen.listrootView, 0).performClick();
		PayAwayDetailActivity detail = next(screen, PayAwayDetailActivity.class);
		scan("6901234500028");
		View page = detail.viewPageAdapter.getItemView(1);
		assertEquals(1, detail.viewpage.getCurrentItem());
		assertEquals("1", text(page, R.id.dyaca_payawayDetial_txt_sumdealcount));
		waitFor(() -> server("putaway", "2", "sumdealcount").equals("1"));

		type(page, R.id.dyaca_payawaydetail_edittext_num, "2");
		page.findViewById(R.id.dyaca_payawaydetail_btn_ok).performClick();
		assertEquals(2, detail.viewpage.getCurrentItem());
		waitFor(() -> server("putaway", "2", "sumdealcount").equals("3"));

		// OK on the last page, confirmed with the negative slot, finishes the detail screen and
		// commits task 4's 2. The put-away screen reloads when the detail screen returns, even
		// though the result is RESULT_CANCELED.
		detail.viewPageAdapter.getItemView(3).findViewById(R.id.dyaca_payawaydetail_btn_ok).performClick();
		clickDialog(AlertDialog.BUTTON_NEGATIVE);
		assertTrue(detail.isFinishing());
		waitFor(() -> server("putaway", "4", "sumdealcount").equals("2"));
		shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
		waitFor(() -> text(row(screen.listrootView, 1), R.id.dyaca_payaway_txt_sumdealcount).equals("3"));
	}

	@Test
	public void menuBadgesCountThePdasOpenPutAwayCountAndMoveTasks() {
		// Movetask 2 is assigned to PDA02, and this PDA becomes PDA02 before the menu loads.
		// Badges are keyed by tile label, and "动点" shows an empty badge.
		UserinfoData.setPdaid("PDA02");
		server.store.first("movetask", "serial", "2").addProperty("palmno", "PDA02");
		MainActivity main = start(MainActivity.class);
		waitFor(() -> main.plGridItem.size() == 16);
		Map<String, String> badges = new HashMap<String, String>();
		for (MainItemData tile : main.plGridItem) {
			badges.put(tile.getTxt(), tile.getTaskmsg());
		}
		assertEquals("1/1", badges.get("上架"));
		assertEquals("2/2", badges.get("盘点"));
		assertEquals("", badges.get("动点"));
		assertEquals("0/1", badges.get("调仓"));
	}

	/**
	 * Opens the counting screen with the pdtype extra and waits for the expected number of rows.
	 * The tests pass "1" for the moving-point list and "2" for stocktake, as the title check in
	 * the stocktake test shows.
	 */
	private MovingPointActivity counting(String pdtype, int rows) {
		MovingPointActivity screen = start(MovingPointActivity.class,
				new Intent(app, MovingPointActivity.class).putExtra("pdtype", pdtype));
		waitFor(() -> rows(screen.listrootView) == rows);
		return screen;
	}

	@Test
	public void onTheServiceModelAClosedScreenReleasesItsKeyReceiverAndScannerCallback() {
		// Under this model the test expects the screen to register a callback with the scanner
		// service. The proxy records the second argument of registerCallBack and drops it on
		// unregisterCallBack. It returns 0 or false for primitive results, because a null return
		// from an int or boolean method would fail on unboxing.
		ShadowBuild.setModel("PDA_3505");
		List<Object> callbacks = new ArrayList<Object>();
		IInterface service = (IInterface) Proxy.newProxyInstance(IZKCService.class.getClassLoader(),
				new Class<?>[] {IZKCService.class, IInterface.class}, (proxy, method, args) -> {
					if (method.getName().equals("registerCallBack")) callbacks.add(args[1]);
					if (method.getName().equals("unregisterCallBack")) callbacks.remove(args[1]);
					return method.getReturnType() == int.class ? 0 : method.getReturnType() == boolean.class ? false : null;
				});
		// The binder hands the proxy back from queryLocalInterface, so the usual same-process AIDL
		// asInterface lookup returns it directly.
		shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
				new Intent("com.zkc.aidl.all").setPackage("com.smartdevice.aidl"), new ComponentName("com.smartdevice.aidl", "Scanner"),
				new Binder() {
					@Override
					public IInterface queryLocalInterface(String descriptor) {
						return service;
					}
				});
		// The static service field is set for this test and cleared in finally, so no later test
		// sees the proxy.
		BaseActivity.mIzkcService = (IZKCService) service;
		try {
			ActivityController<PayAwayActivity> screen = Robolectric.buildActivity(PayAwayActivity.class).setup();
			BroadcastReceiver keys = screen.get().screenStatusReceiver;
			// After setup there is one callback. After destroy there are none, and
			// screenStatusReceiver is no longer among the registered receivers.
			assertEquals(1, callbacks.size());
			screen.pause().stop().destroy();
			assertTrue(callbacks.isEmpty());
			for (ShadowApplication.Wrapper registered : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers()) {
				assertNotSame(keys, registered.broadcastReceiver);
			}
		} finally {
			BaseActivity.mIzkcService = null;
		}
	}

	@Test
	public void scansAndSaveAllBeforeAListHasLoadedAreIgnored() {
		// With the server unreachable, no list ever loads. Scans on both screens and save-all on
		// put-away must be ignored, leaving put-away open.
		offline();
		start(MovingPointActivity.class, new Intent(app, MovingPointActivity.class).putExtra("pdtype", "1"));
		scan("0986AF0134");
		PayAwayActivity putaway = start(PayAwayActivity.class);
		scan("0986AF0134");
		putaway.findViewById(R.id.dyaca_payaway_imgbtn_savealltask).performClick();
		assertFalse(putaway.isFinishing());
	}

	@Test
	public void movingPointCountsByScanAndTypedCountThenFinishAllClosesThem() {
		server.store.table("pdaconfig").get(0).getAsJsonObject().addProperty("isMovePointShowNum", "0");
		MovingPointActivity screen = counting("1", 3);
		ListView list = screen.listrootView;
		// The hyphenated scan still matches 0986AF0134 and counts 1. pdresult reads -11 after this
		// one unit, and reads 0 on the next row after 3 are typed.
		scan("0986AF-0134");
		waitFor(() -> text(row(list, 0), R.id.dyaca_movingpoint_txt_pdcount).equals("1"));
		assertEquals("-11", text(row(list, 0), R.id.dyaca_movingpoint_txt_pdresult));
		View specified = row(list, 0);
		assertEquals(View.VISIBLE, specified.findViewById(R.id.specification).getVisibility());
		// Rebinding row 0's view to row 1 hides the specification view again, so the binder sets
		// its visibility for each row. colorflag 1 marks row 0 as counted.
		list.getAdapter().getView(1, specified, list);
		assertEquals(View.GONE, specified.findViewById(R.id.specification).getVisibility());
		assertEquals(1, screen.plist.get(0).colorflag);

		View plugs = row(list, 1);
		type(plugs, R.id.dyaca_movingpoint_edittext_num, "3");
		plugs.findViewById(R.id.dyaca_movingpoint_btn_ok).performClick();
		waitFor(() -> text(row(list, 1), R.id.dyaca_movingpoint_txt_pdcount).equals("3"));
		assertEquals("0", text(row(list, 1), R.id.dyaca_movingpoint_txt_pdresult));

		// Finish-all asks for confirmation first, and the positive button confirms it here. The
		// list empties and pdtask 3 is done.
		screen.findViewById(R.id.dyaca_movingpoint_imgbtn_savealltask).performClick();
		clickDialog(AlertDialog.BUTTON_POSITIVE);
		waitFor(() -> rows(list) == 0);
		assertEquals("true", server("pdtask", "3", "done"));
	}

	@Test
	public void stocktakeFiltersAndCountsOnTheDetailPages() {
		// In stocktake mode the title reads "盘点" and the expected quantity shows as "-".
		UserinfoData.setPdaid("PDA02");
		MovingPointActivity screen = counting("2", 2);
		ListView list = screen.listrootView;
		assertEquals("盘点", ((TextView) screen.findViewById(R.id.dyaca_movingpoint_txt_title)).getText().toString());
		assertEquals("-", text(row(list, 0), R.id.dyaca_movingpoint_txt_fitcount));
		row(list, 0).performClick();
		MovingPointDetailActivity detail = next(screen, MovingPointDetailActivity.class);
		// Two scans on the detail page, one by part code and one by barcode, both count the part
		// on page 0, giving 2. OK then stores pdresult -4 for pdtask 4.
		scan("LX1780");
		scan("6901234500035");
		View page = detail._ViewPage_Adapter.getItemView(0);
		assertEquals("2", ((EditText) page.findViewById(R.id.dyaca_movingpointdetail_edittext_num)).getText().toString());
		page.findViewById(R.id.dyaca_movingpointDetail_btn_ok).performClick();
		waitFor(() -> server("pdtask", "4", "pdresult").equals("-4"));

		// Back on the list, each of the two filter buttons leaves one row: BKR6E11 for the first,
		// and LX1780, the part just counted, for the second.
		shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
		screen.findViewById(R.id.dyaca_movingpoint_imgbtn_selectweidianhuo).performClick();
		waitFor(() -> rows(list) == 1 && text(row(list, 0), R.id.dyaca_movingpoint_txt_fittingscoding).equals("BKR6E11"));
		screen.findViewById(R.id.dyaca_movingpoint_imgbtn_selectyichang).performClick();
		waitFor(() -> rows(list) == 1 && text(row(list, 0), R.id.dyaca_movingpoint_txt_fittingscoding).equals("LX1780"));
	}

	@Test
	public void rowsShowTheNumberOfImagesThePartHas() {
		// Adds one image row, numbered by nextId, for each of three parts. Each screen below then
		// shows an image count of 1 for one of these parts.
		for (String part : new String[]{"FDB1843", "JL-1012", "BKR6E11"}) {
			JsonObject image = new JsonObject();
			image.addProperty("fittingscoding", part);
			image.addProperty("imageID", server.store.nextId("fitimage", "imageID"));
			server.store.add("fitimage", image);
		}
		assertEquals("图片(1)", text(row(putAway().listrootView, 1), R.id.dyaca_btn_fitimg));
		assertEquals("图片(1)", text(row(counting("1", 3).listrootView, 2), R.id.dyaca_btn_fitimg));
		// Stockup 101 is given to PDA01 before that screen loads, so its list has one row.
		server.store.first("stockup", "serial", "101").addProperty("palmno", "PDA01");
		StockupActivity stockup = start(StockupActivity.class);
		waitFor(() -> rows(stockup.findViewById(R.id.dyaca_lv_main)) == 1);
		assertEquals("图片(1)", text(row(stockup.findViewById(R.id.dyaca_lv_main), 0), R.id.dyaca_stockup_btn_fitimg));
		LinearLayout assists = start(WarehouseAssistActivity.class).findViewById(R.id.dyaca_linear_lv);
		waitFor(() -> assists.getChildCount() == 3);
		assertEquals("1", text(assists.getChildAt(2), R.id.dyaca_warehouseassist_txt_fitimgcount));
	}

	@Test
	public void moveTasksMarkedThenSavedMoveTheirStock() {
		MoveWarehouseActivity screen = start(MoveWarehouseActivity.class);
		waitFor(() -> screen.listrootView.getChildCount() == 2);
		View filter = screen.listrootView.getChildAt(0), plugs = screen.listrootView.getChildAt(1);
		filter.findViewById(R.id.dyaca_movewarehouse_btnok).performClick();
		plugs.findViewById(R.id.dyaca_movewarehouse_btnok).performClick();
		plugs.findViewById(R.id.dyaca_movewarehouse_btnCancle).performClick();
		assertEquals("已调", text(filter, R.id.dyaca_movewarehouse_txt_fitstatus));
		assertEquals("未调", text(plugs, R.id.dyaca_movewarehouse_txt_fitstatus));
		waitFor(() -> server("movetask", "2", "fitstatus").equals("0") && server("movetask", "1", "fitstatus").equals("1"));

		// After save-all the unmarked BKR6E11 row remains. The part's 5 units at B2-03-01 join
		// A1-01-01, giving 12 + 5 = 17, and B2-03-01 is left with no stock row.
		screen.findViewById(R.id.dyaca_movewarehouse_imgbtn_savealltask).performClick();
		waitFor(() -> screen.listrootView.getChildCount() == 1);
		assertEquals("BKR6E11", text(screen.listrootView.getChildAt(0), R.id.dyaca_movewarehouse_txt_fittingscoding));
		assertNull(stock("0986AF0134", "B2-03-01"));
		assertEquals(17, (int) stock("0986AF0134", "A1-01-01"));
		assertEquals(20, (int) stock("BKR6E11", "C3-01-01"));
	}

	/**
	 * Types the target location and presses the move button.
	 */
	private void moveTo(MoveWarehouseZDActivity zd, String warehouse) {
		zd.edit_newwarehouse.setText(warehouse);
		zd.findViewById(R.id.dyaca_movewarehousezd_btn_qryw).performClick();
	}

	@Test
	public void onePartMovesFromARowsMoveButtonToACheckedLocation() {
		PayAwayActivity screen = putAway();
		View first = row(screen.listrootView, 0);
		assertEquals("图片(1)", text(first, R.id.dyaca_btn_fitimg));
		first.findViewById(R.id.dyaca_btn_fitimg).performClick();
		assertEquals("0986AF0134", opened(screen, FitImgActivity.class).getSerializableExtra("fitid"));
		first.findViewById(R.id.dyaca_payaway_btn_dytm).performClick();
		assertEquals("0986AF0134", opened(screen, fitPrintActivity.class).getSerializableExtra("fitid"));
		first.findViewById(R.id.dyaca_payaway_btn_tc).performClick();
		MoveWarehouseZDActivity zd = next(screen, MoveWarehouseZDActivity.class);
		waitFor(() -> rows(zd.listrootView) == 2);
		assertEquals("机油滤清器", zd.txt_fittingsname.getText().toString());
		assertEquals("仓位:B2-03-01    库存:5", zd.listrootView.getAdapter().getItem(1));

		// Moving to A1-01-02 gathers all of the part's stock there: 12 from A1-01-01 plus 5 from
		// B2-03-01 make 17. Neither old location keeps a stock row, and the move screen closes
		// with a success toast.
		moveTo(zd, "A1-01-02");
		waitFor(zd::isFinishing);
		assertEquals("移位成功", ShadowToast.getTextOfLatestToast());
		assertEquals(17, (int) stock("0986AF0134", "A1-01-02"));
		assertNull(stock("0986AF0134", "A1-01-01"));
		assertNull(stock("0986AF0134", "B2-03-01"));
	}

	@Test
	public void scannedPartAndLocationAreCheckedBeforeAMove() {
		MoveWarehouseActivity screen = start(MoveWarehouseActivity.class);
		// The scan button opens the move screen with no part. An unknown code gets a not-found
		// toast, and LX1780 lists its one location.
		screen.findViewById(R.id.dyaca_movewarehouse_btnshaoma).performClick();
		MoveWarehouseZDActivity zd = next(screen, MoveWarehouseZDActivity.class);
		scan("XX0000");
		waitFor(() -> ShadowToast.showedToast("XX0000 |未找到配件"));
		scan("LX1780");
		waitFor(() -> rows(zd.listrootView) == 1);
		// The next scan fills the target box instead of selecting a part. A location the server
		// does not know is refused, the screen stays open, and LX1780 keeps 6 at A1-01-01.
		scan("Z9-99-99");
		assertEquals("Z9-99-99", zd.edit_newwarehouse.getText().toString());
		zd.findViewById(R.id.dyaca_movewarehousezd_btn_qryw).performClick();
		waitFor(() -> ShadowToast.showedToast("Z9-99-99 |仓位不存在"));
		assertFalse(zd.isFinishing());
		assertEquals(6, (int) stock("LX1780", "A1-01-01"));
	}
}
