/*
 * Drives the location-check, location-count, assist-request, tallying and menu screens against the
 * stub server, and checks both what the widgets show and what lands in server.store. Each test
 * starts a screen through the ScreenTest helpers, waits with waitFor for its asynchronous load,
 * then clicks, types or scans, and asserts on toasts, row counts and stored fields. The private
 * helpers package the recurring waits: partsList waits for an adapter with a given count,
 * afterReload for a replaced adapter, and tallyLines for the two tally rows. Counts such as 2, 3
 * or 16 are those of the stub server's fixture rows.
 */
package com.example.dyacaapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Adapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;

import com.app.data.MainItemData;
import com.app.data.warehouseFitMod;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import server.Store;

public class LocationsTest extends ScreenTest {

	/**
	 * Returns the first stored row whose field equals the value. Tests read it after an action to
	 * see what the server recorded, and two tests call addProperty on it to change stored state
	 * before the screen acts.
	 */
	private JsonObject row(String table, String field, String value) {
		return server.store.first(table, field, value);
	}

	@Test
	public void locationChecksAreSetThenSavedAndLeaveTheList() {
		// The check rows are child views of a LinearLayout rather than list items, so readiness is
		// measured with getChildCount, here for two check tasks.
		CheckWarehouseActivity screen = start(CheckWarehouseActivity.class);
		LinearLayout rows = screen.findViewById(R.id.dyaca_payaway_linear_lv);
		waitFor(() -> rows.getChildCount() == 2);
		View first = rows.getChildAt(0);
		assertEquals("0986AF0134", text(first, R.id.dyaca_checkwarehouse_txt_fittingscoding));
		// The second row's status spinner starts on "有效" before any change is made.
		assertEquals("有效", ((Spinner) rows.getChildAt(1).findViewById(R.id.dyaca_checkwarehouse_ddlfitstatus)).getSelectedItem());
		((Spinner) first.findViewById(R.id.dyaca_checkwarehouse_ddlfitstatus)).setSelection(2);
		((EditText) first.findViewById(R.id.dyaca_checkwarehouse_edittext_num)).setText("25");
		// The spinner position 2 and the typed 25 reach the server only through this row's OK
		// button. The stored row below holds the position itself, "2", as fitstatus.
		first.findViewById(R.id.dyaca_movewarehouse_btnok).performClick();
		waitFor(() -> ShadowToast.showedToast("提交成功！"));
		JsonObject task = row("checkwarehouse", "serial", "3001");
		assertEquals("2", Store.str(task, "fitstatus"));
		assertEquals("25", Store.str(task, "waremaxcount"));

		// Save-all is a separate step, so the test waits for both the success toast and an emptied
		// layout before it reads the flags.
		screen.findViewById(R.id.dyaca_payaway_imgbtn_savealltask).performClick();
		waitFor(() -> ShadowToast.showedToast("完成全部成功！") && rows.getChildCount() == 0);
		assertTrue(Store.flag(task, "done"));
		assertTrue(Store.flag(row("checkwarehouse", "serial", "3002"), "done"));
		// Task 3003 must stay open after save-all, while 3001 and 3002 are closed.
		assertFalse(Store.flag(row("checkwarehouse", "serial", "3003"), "done"));
		// Save-all also copies the row's typed 25 onto the stock row for the same part at
		// A1-01-01.
		assertEquals("25", Store.str(server.store.first("stock", "fittingscoding", "0986AF0134", "warehouse", "A1-01-01"), "waremaxcount"));
	}

	/**
	 * Returns the find screen's list once its adapter holds exactly count parts. The adapter is
	 * null until the first load, which the null check covers.
	 */
	private ListView partsList(WareHouseFindActivity screen, int count) {
		ListView list = screen.findViewById(R.id.dyaca_lv_main);
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == count);
		return list;
	}

	/**
	 * Reads the row model straight from the adapter, so tests can check pdNum, colorflag and
	 * newwarehouse without going through the row view.
	 */
	private warehouseFitMod part(ListView list, int i) {
		return (warehouseFitMod) list.getAdapter().getItem(i);
	}

	/**
	 * Waits for a different adapter object rather than a different count. After a save the list
	 * reloads with the same number of parts, so only the new adapter shows that the reload has
	 * happened.
	 */
	private ListView afterReload(ListView list) {
		Adapter before = list.getAdapter();
		waitFor(() -> list.getAdapter() != before);
		return list;
	}

	@Test
	public void aPartScannedAfterTheLocationQueryFailedIsIgnored() {
		// With the server unreachable, the location query fails, yet the location code still
		// appears in txt_cwm. The part scan that follows must leave the screen open.
		offline();
		WareHouseFindActivity screen = start(WareHouseFindActivity.class);
		scan("A1-01-01");
		waitFor(() -> screen.txt_cwm.getText().toString().equals("A1-01-01"));
		scan("0986AF0134");
		assertFalse(screen.isFinishing());
	}

	@Test
	public void partsAtAScannedLocationAreCountedAndRecorded() {
		WareHouseFindActivity screen = start(WareHouseFindActivity.class);
		scan("A1-01-01");
		// In the fixture data, location A1-01-01 lists two parts.
		ListView list = partsList(screen, 2);
		scan("0986AF0134");
		scan("0986AF0134");
		// Row 0's view, built fresh, shows the stock (12) beside the typed count (2). The count
		// was raised by the two scans of the same part.
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("12", text(row, R.id.dyaca_warehousefind_txt_wareamount));
		assertEquals("2", text(row, R.id.dyaca_warehousefind_edittext_num));
		row.findViewById(R.id.dyaca_warehousefind_btn_ok).performClick();
		// After OK the list reloads. The model then carries pdNum "2" and colorflag 1, and the
		// locationcount row stores pdcount 2.
		afterReload(list);
		assertEquals("2", part(list, 0).pdNum);
		assertEquals(1, part(list, 0).colorflag);
		assertEquals("2", Store.str(row("locationcount", "fittingscoding", "0986AF0134"), "pdcount"));

		// A scan of the second part gives it count 1, and finish-all stores that count. The first
		// part's pdcount stays 2, so a row that was already saved is not counted again.
		scan("LX1780");
		screen.findViewById(R.id.dyaca_warehousefind_btn_wcqb).performClick();
		afterReload(list);
		assertEquals("1", part(list, 1).pdNum);
		assertEquals("1", Store.str(row("locationcount", "fittingscoding", "LX1780"), "pdcount"));
		assertEquals("2", Store.str(row("locationcount", "fittingscoding", "0986AF0134"), "pdcount"));
	}

	@Test
	public void typedOrCapturedLocationsListPartsAndARecycledRowKeepsNoOtherCount() {
		WareHouseFindActivity screen = start(WareHouseFindActivity.class);
		// Typing the location and pressing the select button loads the same two parts that a scan
		// would.
		EditText location = screen.findViewById(R.id.dyaca_warehousefind_edittext_pjselect);
		location.setText("A1-01-01");
		screen.findViewById(R.id.dyaca_warehousefind_btn_select).performClick();
		ListView list = partsList(screen, 2);
		scan("0986AF0134");
		// Row 0's view is reused for row 1, as a ListView recycles rows. The count scanned for
		// part 0 must not carry over, so the box is empty and OK is refused with the enter-a-count
		// toast.
		View recycled = list.getAdapter().getView(1, list.getAdapter().getView(0, null, list), list);
		assertEquals("", text(recycled, R.id.dyaca_warehousefind_edittext_num));
		recycled.findViewById(R.id.dyaca_warehousefind_btn_ok).performClick();
		assertTrue(ShadowToast.showedToast("请输入盘点数量"));
		// A part that is not at this location is reported with the "无任务" toast.
		scan("BKR6E11");
		assertTrue(ShadowToast.showedToast("BKR6E11 |无任务"));

		// With the location box cleared, the capture button starts the camera screen for a result.
		// The returned "result" extra acts like a scanned location and lists that location's one
		// part.
		location.setText("");
		screen.findViewById(R.id.dyaca_warehousefind_btn_sm).performClick();
		Intent capture = shadowOf(screen).getNextStartedActivityForResult().intent;
		assertEquals(MipcaActivityCapture.class.getName(), capture.getComponent().getClassName());
		shadowOf(screen).receiveResult(capture, Activity.RESULT_OK, new Intent().putExtra("result", "B2-03-01"));
		partsList(screen, 1);
		assertEquals("B2-03-01", part(list, 0).newwarehouse);
		// Nothing reached locationcount in this test, because the only OK had an empty count.
		assertTrue(server.store.table("locationcount").isEmpty());
	}

	@Test
	public void aTypedCountStaysWithItsPartThroughScansAndRecycledRows() {
		WareHouseFindActivity screen = start(WareHouseFindActivity.class);
		scan("A1-01-01");
		ListView list = partsList(screen, 2);
		// Row 1's view gets a typed 7, then the same view is rebound to row 0 and back to row 1.
		// Row 0 shows its scanned 1 and row 1 shows 7 again, so a typed count follows its part,
		// not the view. OK then stores 7 for LX1780.
		View box = list.getAdapter().getView(1, null, list);
		((EditText) box.findViewById(R.id.dyaca_warehousefind_edittext_num)).setText("7");
		scan("0986AF0134");
		assertEquals("1", text(list.getAdapter().getView(0, box, list), R.id.dyaca_warehousefind_edittext_num));
		list.getAdapter().getView(1, box, list);
		assertEquals("7", text(box, R.id.dyaca_warehousefind_edittext_num));
		box.findViewById(R.id.dyaca_warehousefind_btn_ok).performClick();
		afterReload(list);
		assertEquals("7", Store.str(row("locationcount", "fittingscoding", "LX1780"), "pdcount"));
	}

	@Test
	public void assistRequestsAreSettledByLookPhotoOrQuantity() {
		// Three open requests load as child views. The first has no photo button and is settled
		// with the look button. The next is settled with the photo button, which opens the move
		// screen with pjm LX1780. The last is settled by a typed actual quantity of 7. Each
		// request counts as settled once its row leaves the layout, going 3 to 2 to 1 to 0.
		WarehouseAssistActivity screen = start(WarehouseAssistActivity.class);
		LinearLayout rows = screen.findViewById(R.id.dyaca_linear_lv);
		waitFor(() -> rows.getChildCount() == 3);
		View look = rows.getChildAt(0);
		assertEquals(View.GONE, look.findViewById(R.id.dyaca_warehouseassist_btn_paizhao).getVisibility());
		look.findViewById(R.id.dyaca_warehouseassist_btn_kanhuo).performClick();
		waitFor(() -> rows.getChildCount() == 2);

		rows.getChildAt(0).findViewById(R.id.dyaca_warehouseassist_btn_paizhao).performClick();
		Intent move = shadowOf(screen).getNextStartedActivity();
		assertEquals(MoveWarehouseZDActivity.class.getName(), move.getComponent().getClassName());
		assertEquals("LX1780", move.getStringExtra("pjm"));
		waitFor(() -> rows.getChildCount() == 1);

		View quantity = rows.getChildAt(0);
		((EditText) quantity.findViewById(R.id.dyaca_warehouseassist_edittext_practicality)).setText("7");
		quantity.findViewById(R.id.dyaca_warehouseassist_btn_practicality).performClick();
		waitFor(() -> rows.getChildCount() == 0);
		// On the server, 501 records a dealer, 502 is done, and 503 stores practicality 7. Request
		// 504 is never settled here and stays open.
		assertEquals("zhang", Store.str(row("assist", "serial", "501"), "dealer"));
		assertTrue(Store.flag(row("assist", "serial", "502"), "done"));
		assertEquals("7", Store.str(row("assist", "serial", "503"), "practicality"));
		assertFalse(Store.flag(row("assist", "serial", "504"), "done"));
	}

	@Test
	public void assistQuantityIsRequiredAndASettledRequestIsRefused() {
		WarehouseAssistActivity screen = start(WarehouseAssistActivity.class);
		LinearLayout rows = screen.findViewById(R.id.dyaca_linear_lv);
		waitFor(() -> rows.getChildCount() == 3);
		// Pressing the quantity button with an empty box is refused with a toast whose text
		// carries literal quote marks, and 503 stays open.
		rows.getChildAt(2).findViewById(R.id.dyaca_warehouseassist_btn_practicality).performClick();
		waitFor(() -> ShadowToast.showedToast("\"请输入实际数量\""));
		assertFalse(Store.flag(row("assist", "serial", "503"), "done"));

		// Marking 501 done directly in the store makes the server refuse the look action, so the
		// row stays and the layout keeps three rows.
		row("assist", "serial", "501").addProperty("done", true);
		rows.getChildAt(0).findViewById(R.id.dyaca_warehouseassist_btn_kanhuo).performClick();
		waitFor(() -> ShadowToast.showedToast("\"该协助任务已处理\""));
		assertEquals(3, rows.getChildCount());
	}

	/**
	 * Waits for the two lines of the first bill.
	 */
	private LinearLayout tallyLines(TallyingActivity screen) {
		LinearLayout rows = screen.findViewById(R.id.dyaca_tallying_linear_lv);
		waitFor(() -> rows.getChildCount() == 2);
		return rows;
	}

	@Test
	public void tallyingRecordsACheckedCountOnTheChosenBill() {
		TallyingActivity screen = start(TallyingActivity.class);
		Spinner bills = screen.findViewById(R.id.dyaca_tallying_spinner_orderid);
		LinearLayout rows = tallyLines(screen);
		// The bill spinner holds two bills, and the company spinner shows the company of the
		// selected one.
		assertEquals(2, bills.getAdapter().getCount());
		assertEquals("广州华通配件", ((Spinner) screen.findViewById(R.id.dyaca_tallying_spinner_companyName)).getSelectedItem());
		View line = rows.getChildAt(1);
		// The box starts at 3, the amount still open, and the stored checkedcount starts at 1, as
		// the next test confirms. Typing 2 and pressing OK gives checkedcount 1 + 2 = 3, and the
		// box drops to the 1 still open.
		assertEquals("3", text(line, R.id.dyaca_tallying_edittext_num));
		((EditText) line.findViewById(R.id.dyaca_tallying_edittext_num)).setText("2");
		line.findViewById(R.id.dyaca_tallying_btn_ok).performClick();
		waitFor(() -> ShadowToast.showedToast("提交点货成功！") && text(rows.getChildAt(1), R.id.dyaca_tallying_txt_checkedcount).equals("3"));
		assertEquals("1", text(rows.getChildAt(1), R.id.dyaca_tallying_edittext_num));
		assertEquals("3", Store.str(row("tallying", "buyserial", "7002"), "checkedcount"));

		// Choosing the second bill reloads the lines, leaving one line, FDB1843.
		bills.setSelection(1);
		waitFor(() -> rows.getChildCount() == 1);
		assertEquals("FDB1843", text(rows.getChildAt(0), R.id.dyaca_tallying_txt_fittingscoding));
	}

	@Test
	public void tallyingRefusesACountPastTheLine() {
		TallyingActivity screen = start(TallyingActivity.class);
		View line = tallyLines(screen).getChildAt(1);
		((EditText) line.findViewById(R.id.dyaca_tallying_edittext_num)).setText("4");
		// 4 is more than the 3 still open on the line, so the server refuses it and checkedcount
		// stays 1.
		line.findViewById(R.id.dyaca_tallying_btn_ok).performClick();
		waitFor(() -> ShadowToast.showedToast("\"点货数量超出未到货数量\""));
		assertEquals("1", Store.str(row("tallying", "buyserial", "7002"), "checkedcount"));
	}

	@Test
	public void menuBadgesCountThisPdasOpenChecksAndAssists() {
		// Closing assist 503 before the menu loads means the assist badge is worked out with that
		// request already settled.
		row("assist", "serial", "503").addProperty("done", true);
		MainActivity main = start(MainActivity.class);
		waitFor(() -> main.plGridItem != null && main.plGridItem.size() == 16);
		String checks = "", assists = "";
		// Each badge is picked by its tile label. The ternaries keep the earlier value for every
		// other tile.
		for (MainItemData tile : main.plGridItem) {
			checks = tile.getTxt().equals("查看仓位") ? tile.getTaskmsg() : checks;
			assists = tile.getTxt().equals("协助任务") ? tile.getTaskmsg() : assists;
		}
		assertEquals("1/2", checks);
		assertEquals("1/2", assists);
	}
}
