/*
 * Shipping out (付货出库), boxes, dividing goods (分货) and goods labels, driven through the screens
 * against the stub server and the printer stand-in.
 */
package com.example.dyacaapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Adapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.app.HanYin.CPCL.BTActivity;
import com.app.data.FHCKData;
import com.app.data.UserinfoData;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.util.Collections;
import java.util.TimeZone;

import cpcl.PrinterHelper;
import server.Store;

/**
 * Drives the shipping, boxing, dividing and goods-label screens the way a user would: taps, typed
 * counts and scanner broadcasts go into the screens, then the test waits on the main looper until
 * the stub server's answers arrive, and finally checks list rows, toasts, dialogs, records in
 * server.store and the label text collected in PrinterHelper.printed. Before each test the static
 * UserinfoData settings are set, and afterwards two of them are cleared, because static fields
 * outlive a single test. Several tests edit server.store records before starting a screen, which
 * shapes what the server answers. Rows are read only after a waitFor on the row count, because
 * lists fill from asynchronous answers.
 */
public class ShippingTest extends ScreenTest {

	@Before
	public void settings() {
		// These values include literal double quotes. With DirectSend at "0", the bill list's pay
		// button opens the box screen. The first test switches it to "1" and the same button then
		// opens the pay-out screen.
		UserinfoData.DirectSend = "\"0\"";
		UserinfoData.SinglePacker = "\"1\"";
		UserinfoData.setScanBSBValid("\"1\"");
	}

	@After
	public void restoreSettings() {
		UserinfoData.DirectSend = "";
		UserinfoData.SinglePacker = "";
	}

	/**
	 * Every screen tested here keeps its main list under dyaca_lv_main, so one lookup serves
	 * bills, boxes, pay-out lines and dividing lines alike. The adapter is null until the first
	 * answer has filled the list.
	 */
	private static Adapter rows(Activity screen) {
		return ((ListView) screen.findViewById(R.id.dyaca_lv_main)).getAdapter();
	}

	/**
	 * Returns -1 before an adapter exists, so a wait for an empty list (count 0) is not met by a
	 * screen that has not loaded yet.
	 */
	private static int count(Activity screen) {
		return rows(screen) == null ? -1 : rows(screen).getCount();
	}

	/**
	 * Builds a new row view with no convertView each time, so the view shows the adapter's current
	 * data. A view kept from earlier does not follow later changes, which is why tests fetch the
	 * row again after a request.
	 */
	private static View row(Activity screen, int i) {
		return rows(screen).getView(i, null, screen.findViewById(R.id.dyaca_lv_main));
	}

	/**
	 * Returns the live record, not a copy in spirit of use: addProperty on it changes what the
	 * server answers next, and Store.num on it reads what earlier requests wrote.
	 */
	private JsonObject line(int billserial) {
		return server.store.first("fhline", "billserial", String.valueOf(billserial));
	}

	/**
	 * Clicks the entry at that position in the latest dialog's list, passing the position as the
	 * item id too.
	 */
	private void choose(int option) {
		ListView options = ShadowDialog.getLatestDialog().findViewById(R.id.select_dialog_list);
		options.performItemClick(null, option, option);
	}

	private FHCK_DJActivity bills() {
		FHCK_DJActivity dj = start(FHCK_DJActivity.class);
		// Three rows is the default bill list for the stub data; the all-bills button later shows
		// four.
		waitFor(() -> count(dj) == 3);
		return dj;
	}

	private FHCK_ZXActivity boxes() {
		// These extras match what the bill list sends when it opens the box screen for bill
		// FH2403, so the box screen can be started directly without going through the bill list.
		Intent intent = new Intent(app, FHCK_ZXActivity.class).putExtra("billnoStr", "FH2403,").putExtra("accid", "102")
				.putExtra("accname", "恒通汽修厂").putExtra("deliverylocation", "B02").putExtra("transportserial", "1")
				.putExtra("billway", "物流").putExtra("delivermodality", "货站发货");
		FHCK_ZXActivity zx = start(FHCK_ZXActivity.class, intent);
		// Two boxes exist for FH2403 in the stub data at start; later tests add XH3 and delete one
		// of these.
		waitFor(() -> count(zx) == 2);
		return zx;
	}

	private String nextBills(Activity from, Class<?> screen) {
		// Consumes the next started intent. Its billnoStr holds each bill number followed by a
		// comma, for example "FH2401,FH2402,".
		return opened(from, screen).getStringExtra("billnoStr");
	}

	@Test
	public void billListFiltersSortsAndOpensPayOutOrBoxesByDirectSend() {
		FHCK_DJActivity dj = bills();
		assertEquals("FH2401", ((FHCKData) rows(dj).getItem(0)).billno);
		assertEquals("116%", text(row(dj, 0), R.id.dyaca_fhck_txt_wcd));
		dj.findViewById(R.id.dyaca_imgbtn_qbdj).performClick();
		waitFor(() -> count(dj) == 4);
		dj.findViewById(R.id.dyaca_imgbtn_shaixuan).performClick();
		choose(0);
		waitFor(() -> ((FHCKData) rows(dj).getItem(0)).billno.equals("FH2403"));
		// Choosing option 0 stores order type 1, so the saved value is not the option's position.
		assertEquals(1, app.getSharedPreferences("dyaca_sp", Context.MODE_PRIVATE).getInt("FHCK_DJ_OrderType", 0));

		((EditText) dj.findViewById(R.id.dyaca_fhck_edit_fhcw)).setText("B02");
		dj.findViewById(R.id.dyaca_fhck_btn_cx).performClick();
		waitFor(() -> count(dj) == 1);
		row(dj, 0).findViewById(R.id.dyaca_fhck_btn_fhdy).performClick();
		assertEquals("FH2403,", nextBills(dj, FHCK_ZXActivity.class));
		// The screen is not restarted, so this shows that the setting is read when the button is
		// clicked rather than when the screen starts.
		UserinfoData.DirectSend = "\"1\"";
		row(dj, 0).findViewById(R.id.dyaca_fhck_btn_fhdy).performClick();
		assertEquals("FH2403,", nextBills(dj, FHCK_FHActivity.class));
	}

	@Test
	public void scannedLocationPartOrBillNumberSelectsTheBills() {
		FHCK_DJActivity dj = bills();
		scan("B02");
		// A scan only starts a request; the next screen opens once the answer arrives, so the test
		// waits with peek and the following nextBills consumes that intent.
		waitFor(() -> shadowOf(dj).peekNextStartedActivity() != null);
		assertEquals("FH2403,", nextBills(dj, FHCK_ZXActivity.class));
		scan("40440-0002");
		waitFor(() -> shadowOf(dj).peekNextStartedActivity() != null);
		assertEquals("FH2402,", nextBills(dj, FHCK_FHActivity.class));

		dj.findViewById(R.id.dyaca_imgbtn_ybw).performClick();
		waitFor(() -> count(dj) == 3);
		((CheckBox) dj.findViewById(R.id.dyaca_fhck_cb_isdanhao)).setChecked(true);
		// The toast and popup are asserted right after the scan's single looper idle, without
		// waiting for a server answer.
		scan("FH2401");
		assertTrue(ShadowToast.showedToast("检测到同仓位的其他单据"));
		assertTrue(dj.fhPopWindow.isShowing());
		View popup = dj.fhPopWindow.getContentView();
		ListView popupRows = popup.findViewById(R.id.dyaca_lv_main);
		assertEquals(2, popupRows.getAdapter().getCount());
		// Ticking row 1 alone opens the pay-out screen with the scanned bill FH2401 first and the
		// ticked FH2402 after it.
		popupRows.getAdapter().getView(1, null, popupRows).findViewById(R.id.dyaca_fhck_cb_item).performClick();
		assertEquals("FH2401,FH2402,", nextBills(dj, FHCK_FHActivity.class));
		assertFalse(dj.fhPopWindow.isShowing());
	}

	@Test
	public void printerIsPickedFromBondedDevicesAndConnected() {
		BluetoothAdapter bluetooth = BluetoothAdapter.getDefaultAdapter();
		shadowOf(bluetooth).setEnabled(true);
		shadowOf(bluetooth).setBondedDevices(Collections.singleton(bluetooth.getRemoteDevice("00:11:22:33:44:55")));
		FHCK_DJActivity dj = bills();
		dj.findViewById(R.id.dyaca_txt_dayin).performClick();
		// The print text starts the picker for a result. The picker is then built from that same
		// intent, so it lists the bonded devices set up above.
		ShadowActivity.IntentForResult pick = shadowOf(dj).getNextStartedActivityForResult();
		BTActivity bt = Robolectric.buildActivity(BTActivity.class, pick.intent).setup().get();
		ListView devices = bt.findViewById(R.id.dyaca_bt_lv);
		devices.getAdapter().getView(0, null, devices).performClick();
		// The picker ends with code 0, and the same code and result intent are handed back to the
		// bill screen, which then connects to the chosen address.
		assertEquals(0, shadowOf(bt).getResultCode());
		shadowOf(dj).receiveResult(pick.intent, 0, shadowOf(bt).getResultIntent());
		waitFor(() -> "00:11:22:33:44:55".equals(UserinfoData.selectedBDAddress));
		assertEquals("连接成功", ((TextView) dj.findViewById(R.id.dyaca_txt_dayin)).getText().toString());
		assertEquals("00:11:22:33:44:55", PrinterHelper.address);
	}

	@Test
	public void payOutByScanAndTypedCountThenShipPrintsTheSendBoxLabel() {
		FHCK_DJActivity dj = bills();
		row(dj, 0).findViewById(R.id.dyaca_fhck_btn_fhdy).performClick();
		// Peeking leaves the intent in place for next() to consume, while keeping it so the
		// finished pay-out can later be returned to the bill list with RESULT_OK.
		Intent sent = shadowOf(dj).peekNextStartedActivityForResult().intent;
		FHCK_FHActivity fh = next(dj, FHCK_FHActivity.class);
		waitFor(() -> count(fh) == 3);
		View ship = fh.findViewById(R.id.dyaca_fhck_btn_fhck);
		// The ship button stays hidden while unpaid lines remain and becomes visible once the
		// filtered list is empty.
		assertEquals(View.GONE, ship.getVisibility());
		fh.findViewById(R.id.dyaca_imgbtn_shaixuan).performClick();
		choose(1);
		waitFor(() -> count(fh) == 1);

		scan("W719-30");
		// The scan adds to the paid count of the only filtered line, which reaches 3. Typing 1 and
		// confirming then brings the stored count to 4, and the line leaves the list.
		waitFor(() -> text(row(fh, 0), R.id.dyaca_fhck_txt_payedcount).equals("3"));
		View first = row(fh, 0);
		((EditText) first.findViewById(R.id.dyaca_fhck_edittext_num)).setText("1");
		first.findViewById(R.id.dyaca_fhck_btn_qrfh).performClick();
		waitFor(() -> count(fh) == 0);
		assertEquals(4, Store.num(line(1), "payedcount"));
		assertEquals(View.VISIBLE, ship.getVisibility());

		ship.performClick();
		// Shipping both finishes the screen and prints a label asynchronously, so the test waits
		// for both before reading the first printed label.
		waitFor(() -> fh.isFinishing() && PrinterHelper.printed.size() == 1);
		String label = PrinterHelper.printed.get(0);
		assertTrue(label, label.contains("华联汽配") && label.contains("MA,FS1") && label.contains("午班车"));
		assertTrue(Store.flag(server.store.first("fhbill", "billno", "FH2402"), "done"));
		shadowOf(dj).receiveResult(sent, Activity.RESULT_OK, null);
		// Returning RESULT_OK makes the bill list reload, and it now shows one bill.
		waitFor(() -> count(dj) == 1);
	}

	@Test
	public void shippingWithAnEmptyCountSendsNothingAndLeavesTheButtonToTryAgain() {
		UserinfoData.DirectSend = "\"1\"";
		// Marking both lines of FH2403 as paid means the ship button can be tried at once, with
		// the package-count field still empty.
		line(4).addProperty("payedcount", 3);
		line(5).addProperty("payedcount", 2);
		FHCK_FHActivity fh = start(FHCK_FHActivity.class, new Intent(app, FHCK_FHActivity.class).putExtra("billnoStr", "FH2403,")
				.putExtra("accid", "102").putExtra("packboxno", "").putExtra("delivermodality", "货站发货"));
		waitFor(() -> count(fh) == 2);
		View ship = fh.findViewById(R.id.dyaca_fhck_btn_fhck);
		ship.performClick();
		// A single idle runs the click's main-thread work. The button stays visible and the stored
		// bill is not done, so nothing was shipped.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.VISIBLE, ship.getVisibility());
		JsonObject bill = server.store.first("fhbill", "billno", "FH2403");
		assertFalse(Store.flag(bill, "done"));
		((EditText) fh.findViewById(R.id.dyaca_fhck_edittext_xs)).setText("2");
		ship.performClick();
		waitFor(() -> Store.flag(bill, "done"));
		// The typed package count is what the server stores as packagecount.
		assertEquals(2, Store.num(bill, "packagecount"));
	}

	@Test
	public void payOutRefusesPastStockAndCancelPastPaidAndTellsUnknownOrFullScans() {
		Intent intent = new Intent(app, FHCK_FHActivity.class).putExtra("billnoStr", "FH2401,FH2402,").putExtra("accid", "101")
				.putExtra("packboxno", "").putExtra("delivermodality", "送货上门");
		FHCK_FHActivity fh = start(FHCK_FHActivity.class, intent);
		waitFor(() -> count(fh) == 3);
		View first = row(fh, 0);
		EditText quantity = first.findViewById(R.id.dyaca_fhck_edittext_num);
		quantity.setText("4");
		first.findViewById(R.id.dyaca_fhck_btn_qrfh).performClick();
		// Four exceeds the stocked count, and the refusal appears as an alert dialog rather than a
		// toast.
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("付货数量超过已备数量"));
		first.findViewById(R.id.dyaca_fhck_btn_cx).performClick();
		// The expected toast keeps the double quotes around the message, so the test matches the
		// text exactly as it is shown.
		waitFor(() -> ShadowToast.showedToast("\"error:撤销数量超过已付数量\""));
		quantity.setText("1");
		first.findViewById(R.id.dyaca_fhck_btn_cx).performClick();
		waitFor(() -> Store.num(line(1), "payedcount") == 1);

		first.findViewById(R.id.dyaca_fhck_btn_guiku).performClick();
		// The first return-to-stock raises stockedcounts to 4; the second finds nothing left to
		// return and shows a toast.
		waitFor(() -> Store.num(line(1), "stockedcounts") == 4);
		first.findViewById(R.id.dyaca_fhck_btn_guiku).performClick();
		waitFor(() -> ShadowToast.showedToast("\"没有可归库的数量\""));

		scan("99999-0000");
		// The toast shows the scanned code without its hyphen, so "99999-0000" appears as
		// "999990000".
		assertTrue(ShadowToast.showedToast("999990000 |无任务"));
		scan("BKR6EQUP");
		assertTrue(ShadowToast.showedToast("BKR6EQUP|数量已完成！"));
		// A scan of a line that is already complete only shows a toast, and the stored paid count
		// stays at 6.
		assertEquals(6, Store.num(line(3), "payedcount"));
	}

	@Test
	public void boxIsAddedPackedGroupedSealedAndPrinted() {
		FHCK_ZXActivity zx = boxes();
		zx.findViewById(R.id.dyaca_fhck_txt_xzxh).performClick();
		waitFor(() -> count(zx) == 3);
		// The new box's packer is the logged-in username that the base setup stores.
		assertEquals("zhang", Store.str(server.store.first("fhbox", "packboxno", "XH3"), "packer"));
		row(zx, 2).findViewById(R.id.dyaca_fhck_btn_zx).performClick();
		Intent sent = shadowOf(zx).peekNextStartedActivityForResult().intent;
		FHCK_FHActivity fh = next(zx, FHCK_FHActivity.class);
		waitFor(() -> count(fh) == 2);
		assertEquals("确认装箱", text(row(fh, 1), R.id.dyaca_fhck_btn_qrfh));
		scan("U-50");
		waitFor(() -> Store.num(line(5), "payedcount") == 1);
		View wiper = row(fh, 1);
		// After the scan, the second line shows the fzzx button, which packs a typed count into
		// the box in addition to the scanned one.
		assertEquals(View.VISIBLE, wiper.findViewById(R.id.dyaca_fhck_btn_fzzx).getVisibility());
		((EditText) wiper.findViewById(R.id.dyaca_fhck_edittext_num)).setText("1");
		wiper.findViewById(R.id.dyaca_fhck_btn_fzzx).performClick();
		waitFor(() -> Store.num(line(5), "payedcount") == 2);

		// next() put the pay-out screen on top of the task list; the box screen is put back on top
		// before it receives the result, as when the user returns to it.
		onTop(zx);
		shadowOf(zx).receiveResult(sent, Activity.RESULT_OK, null);
		waitFor(() -> count(zx) == 4);
		assertEquals("1", text(row(zx, 2), R.id.dyaca_fhck_txt_packcount));
		assertEquals("1", Store.str(server.store.first("fhbox", "packboxno", "XH4"), "packcount"));
		row(zx, 2).findViewById(R.id.dyaca_fhck_btn_fx).performClick();
		// Sealing switches the button text to 开箱 and hides the delete button for that box.
		waitFor(() -> text(row(zx, 2), R.id.dyaca_fhck_btn_fx).equals("开箱"));
		assertEquals(View.GONE, row(zx, 2).findViewById(R.id.dyaca_fhck_btn_sc).getVisibility());
		row(zx, 2).findViewById(R.id.dyaca_fhck_btn_dy).performClick();
		waitFor(() -> PrinterHelper.printed.size() == 1);
		String label = PrinterHelper.printed.get(0);
		assertTrue(label, label.contains("赵刚 13900139002") && label.contains("MA,XH3") && label.contains("B02"));
	}

	@Test
	public void aBoxLabelPrintsTheBillWhoseGoodsTheBoxHolds() {
		JsonObject shipped = server.store.first("fhbill", "billno", "FH2403").deepCopy();
		shipped.addProperty("billno", "FH2400");
		shipped.addProperty("deliverylocation", "B09");
		shipped.addProperty("done", true);
		// An already shipped copy of FH2403 with location B09 is placed first in the table. The
		// label must still show B02, the location of the bill whose goods are in the box, not the
		// first bill in the table.
		server.store.table("fhbill").asList().add(0, shipped);
		FHCK_ZXActivity zx = boxes();
		row(zx, 0).findViewById(R.id.dyaca_fhck_btn_dy).performClick();
		waitFor(() -> PrinterHelper.printed.size() == 1);
		String label = PrinterHelper.printed.get(0);
		assertTrue(label, label.contains("B02") && !label.contains("B09"));
	}

	@Test
	public void labelsPrintedAfterNoonShowTheTwentyFourHourTime() {
		TimeZone zone = TimeZone.getDefault();
		// a zone where it is three in the afternoon now
		int offset = Math.floorMod(15 - ZonedDateTime.now(ZoneOffset.UTC).getHour() + 12, 24) - 12;
		TimeZone.setDefault(TimeZone.getTimeZone(ZoneOffset.ofHours(offset)));
		try {
			FHCK_ZXActivity zx = boxes();
			row(zx, 0).findViewById(R.id.dyaca_fhck_btn_dy).performClick();
			waitFor(() -> PrinterHelper.printed.size() == 1);
			String label = PrinterHelper.printed.get(0);
			// The pattern accepts hour 15 or 16, since the hour may turn while the test runs, and
			// it only passes if the 24-hour form is printed.
			assertTrue(label, label.matches("(?s).*\\d\\d-\\d\\d 1[56]:\\d\\d.*"));
		} finally {
			// The default zone belongs to the whole JVM, so it is restored even when an assertion
			// fails.
			TimeZone.setDefault(zone);
		}
	}

	@Test
	public void scansAndTapsBeforeAListHasLoadedAreIgnored() {
		// With no answers, no list gets an adapter. Each screen below must accept checkbox clicks,
		// button taps and scans in that state without throwing.
		offline();
		FHCK_DJActivity dj = start(FHCK_DJActivity.class);
		dj.findViewById(R.id.dyaca_fhck_cb_isdanhao).performClick();
		scan("FH2403");
		FHCK_ZXActivity zx = start(FHCK_ZXActivity.class, new Intent(app, FHCK_ZXActivity.class).putExtra("billnoStr", "FH2403,"));
		zx.findViewById(R.id.dyaca_fhck_btn_wcck).performClick();
		zx.findViewById(R.id.dyaca_cb_all).performClick();
		start(FHCK_ZXMXActivity.class, new Intent(app, FHCK_ZXMXActivity.class).putExtra("packboxno", "XH1"));
		scan("10110-0001");
		start(FenHuo_ZDMXActivity.class, new Intent(app, FenHuo_ZDMXActivity.class).putExtra("billno", "FH2401"));
		scan("10110-0001");
		FHCK_FHActivity fh = start(FHCK_FHActivity.class, new Intent(app, FHCK_FHActivity.class).putExtra("billnoStr", "FH2403,")
				.putExtra("packboxno", "").putExtra("delivermodality", "货站发货"));
		scan("10110-0001");
		// The pay-out screen must still be open after a scan made before its list loaded.
		assertFalse(fh.isFinishing());
	}

	@Test
	public void boxContentsDeleteForThePackerOnlyAndTickedBoxesShip() {
		FHCK_ZXActivity zx = boxes();
		row(zx, 0).findViewById(R.id.dyaca_fhck_btn_mx).performClick();
		FHCK_ZXMXActivity contents = next(zx, FHCK_ZXMXActivity.class);
		waitFor(() -> count(contents) == 1);
		assertEquals("空气滤芯", text(row(contents, 0), R.id.dyaca_fhck_txt_fittingsname));
		assertEquals("1", text(row(contents, 0), R.id.dyaca_fhck_txt_packcount));

		row(zx, 1).findViewById(R.id.dyaca_fhck_btn_sc).performClick();
		// The toast is checked right after the click without waiting for a server answer, because
		// the second box's packer differs from the logged-in user.
		assertTrue(ShadowToast.showedToast("登入人和装箱人不一致！"));
		row(zx, 0).findViewById(R.id.dyaca_fhck_btn_sc).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(() -> count(zx) == 1);
		assertEquals(0, Store.num(line(4), "payedcount"));

		zx.findViewById(R.id.dyaca_fhck_txt_xzxh).performClick();
		waitFor(() -> count(zx) == 2);
		ListView list = zx.findViewById(R.id.dyaca_lv_main);
		View recycled = rows(zx).getView(0, null, list);
		recycled.findViewById(R.id.dyaca_cb_ischecked).performClick();
		// Binding row 1 into the view that row 0 was ticked in tests that the tick belongs to the
		// item, not the recycled view. Only the box of row 0 (XH2) is then shipped, which leaves
		// XH3.
		rows(zx).getView(1, recycled, list);
		zx.findViewById(R.id.dyaca_fhck_btn_wcck).performClick();
		waitFor(() -> count(zx) == 1);
		assertTrue(Store.flag(server.store.first("fhbox", "packboxno", "XH2"), "done"));
		assertEquals("XH3", text(row(zx, 0), R.id.dyaca_fhck_txt_packboxno));
	}

	@Test
	public void scannedPartListsItsDividingLinesAndDividingUpdatesThem() {
		FenHuo_Activity fenhuo = start(FenHuo_Activity.class);
		scan("10110-0001");
		waitFor(() -> count(fenhuo) == 2);
		View recycled = row(fenhuo, 0);
		((EditText) recycled.findViewById(R.id.dyaca_fenhuo_edittext_fhsl)).setText("3");
		rows(fenhuo).getView(1, recycled, fenhuo.findViewById(R.id.dyaca_lv_main));
		// Rebinding the view to row 1 clears the count typed for row 0, so a typed value does not
		// carry over to another line.
		assertEquals("", text(recycled, R.id.dyaca_fenhuo_edittext_fhsl));
		row(fenhuo, 1).findViewById(R.id.dyaca_fenhuo_btn_sdx).performClick();
		waitFor(() -> text(row(fenhuo, 1), R.id.dyaca_fenhuo_txt_SendToNail).equals("已送钉箱"));
		assertEquals("3", text(row(fenhuo, 1), R.id.dyaca_fenhuo_txt_divideUpQty));
		assertTrue(ShadowToast.showedToast("提交成功"));
		View first = row(fenhuo, 0);
		((EditText) first.findViewById(R.id.dyaca_fenhuo_edittext_fhsl)).setText("3");
		offline();
		// This click's request gets no answer. The address is restored right after, and the
		// following click must still go through.
		first.findViewById(R.id.dyaca_fenhuo_btn_qrfh).performClick();
		UserinfoData.setServiceUrl("127.0.0.1:" + server.port());
		first = row(fenhuo, 0);
		((EditText) first.findViewById(R.id.dyaca_fenhuo_edittext_fhsl)).setText("3");
		first.findViewById(R.id.dyaca_fenhuo_btn_qrfh).performClick();
		// The confirm button is hidden at the click, before the answer arrives.
		assertEquals(View.GONE, first.findViewById(R.id.dyaca_fenhuo_btn_qrfh).getVisibility());
		waitFor(() -> count(fenhuo) == 1);
		JsonObject divided = server.store.first("fenhuo", "billno", "FH2401");
		assertEquals(4, Store.num(divided, "DivideUpQty"));
		assertFalse(Store.flag(divided, "SendToNail"));

		first = row(fenhuo, 0);
		((EditText) first.findViewById(R.id.dyaca_fenhuo_edittext_fhsl)).setText("3");
		first.findViewById(R.id.dyaca_fenhuo_btn_qrfh).performClick();
		// A further 3 is refused by the server because it exceeds the quantity left to divide.
		waitFor(() -> ShadowToast.showedToast("\"分货数量超过待分数量\""));
		((EditText) fenhuo.findViewById(R.id.dyaca_fenhuo_edit_fitid)).setText("20220-0003");
		fenhuo.findViewById(R.id.dyaca_fenhuo_btn_cx).performClick();
		waitFor(() -> count(fenhuo) == 0);
		// Querying a part with no dividing lines empties the list and shows 暂无数据.
		assertTrue(ShadowToast.showedToast("暂无数据"));
	}

	@Test
	public void dividingQueryWithAnEmptyFieldClosesTheWaitDialog() {
		FenHuo_Activity fenhuo = start(FenHuo_Activity.class);
		fenhuo.findViewById(R.id.dyaca_fenhuo_btn_cx).performClick();
		Dialog wait = ShadowDialog.getLatestDialog();
		// Passes when no dialog exists, or when the wait dialog opened by the query has already
		// been closed.
		assertFalse(wait != null && wait.isShowing());
	}

	@Test
	public void aScanOnTheBillDetailHighlightsItsLine() {
		// Setting the paid count to 0 leaves the second line open, so the scan of P85020 can match
		// it.
		line(2).addProperty("payedcount", 0);
		FenHuo_ZDMXActivity detail = start(FenHuo_ZDMXActivity.class, new Intent(app, FenHuo_ZDMXActivity.class)
				.putExtra("billno", "FH2401").putExtra("depidw", "1").putExtra("accid", 101));
		waitFor(() -> count(detail) == 2);
		scan("P85020");
		// Only the matched line gets colorflag 1; the other keeps 0.
		assertEquals(0, ((FHCKData) rows(detail).getItem(0)).colorflag);
		assertEquals(1, ((FHCKData) rows(detail).getItem(1)).colorflag);
	}

	@Test
	public void billDetailOfADividingLineShowsItsFilters() {
		FenHuo_Activity fenhuo = start(FenHuo_Activity.class);
		scan("10110-0001");
		waitFor(() -> count(fenhuo) == 2);
		row(fenhuo, 0).findViewById(R.id.dyaca_fenhuo_btn_zdmx).performClick();
		FenHuo_ZDMXActivity detail = next(fenhuo, FenHuo_ZDMXActivity.class);
		waitFor(() -> count(detail) == 2);
		detail.findViewById(R.id.dyaca_imgbtn_shaixuan).performClick();
		choose(1);
		waitFor(() -> count(detail) == 1);
		assertEquals("机油滤清器", text(row(detail, 0), R.id.dyaca_fhck_txt_fittingsname));
		detail.findViewById(R.id.dyaca_fhmx_btn_zdmx).performClick();
		// The zdmx button shows the bill's three lines, and fhmx shows only the one line that is
		// still open.
		waitFor(() -> count(detail) == 3);
		detail.findViewById(R.id.dyaca_fhmx_btn_fhmx).performClick();
		waitFor(() -> count(detail) == 1);
	}

	@Test
	public void goodsLabelPrintsTheChosenCountInItsStyleOnlyWithAPrinter() {
		fitPrintActivity print = start(fitPrintActivity.class, new Intent(app, fitPrintActivity.class).putExtra("fitid", "10110-0001"));
		printCopies(print, R.id.dyaca_fitprint_btn_dytm, "1");
		waitFor(() -> ShadowToast.showedToast("未连接打印机"));
		printCopies(print, R.id.dyaca_fitprint_btn_dytm, "");
		assertTrue(ShadowToast.showedToast("打印数量不能为空"));
		printCopies(print, R.id.dyaca_fitprint_btn_dytm, "0");
		assertTrue(ShadowToast.showedToast("请输入大于0的数"));

		UserinfoData.selectedBDAddress = "00:11:22:33:44:55";
		printCopies(print, R.id.dyaca_fitprint_btn_dytm, "2");
		waitFor(() -> PrinterHelper.printed.size() >= 1);
		// The two copies are printed as separate jobs, so the first arrives before the second.
		assertEquals(1, PrinterHelper.printed.size());
		waitFor(() -> PrinterHelper.printed.size() == 2);
		assertTrue(PrinterHelper.printed.get(1), PrinterHelper.printed.get(1).contains("MA,10110-0001"));
		((EditText) print.findViewById(R.id.dyaca_fhck_edit_fhcw)).setText("20220-0003");
		// Setting FitBarPrintType to "0" makes the second button print the typed part code as a
		// 128 barcode.
		server.store.first("depconfig", "paracode", "FitBarPrintType").addProperty("paravalue", "0");
		printCopies(print, R.id.dyaca_fitprint_btn_dytm2, "1");
		waitFor(() -> PrinterHelper.printed.size() == 3);
		assertTrue(PrinterHelper.printed.get(2), PrinterHelper.printed.get(2).contains("BARCODE 128 2 1 60 0 0 20220-0003"));
		((EditText) print.findViewById(R.id.dyaca_fhck_edit_fhcw)).setText("99999-0000");
		printCopies(print, R.id.dyaca_fitprint_btn_dytm, "1");
		waitFor(() -> ShadowToast.showedToast("配件编码不存在"));
	}

	/**
	 * Clicks the print button, types the copy count into the dialog's EditText, confirms, and
	 * idles once. That is enough for the input-check toasts, but printing and server lookups still
	 * need a waitFor.
	 */
	private void printCopies(Activity print, int button, String copies) {
		print.findViewById(button).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(dialog).getView()).setText(copies);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}
}
