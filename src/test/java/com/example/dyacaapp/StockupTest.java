/*
 * Tests the stock-up screens against the test server's store: claiming bills, filtering and
 * sorting the list, counting parts by scan, row buttons and the detail pager, and finishing lines
 * one at a time or all at once. The group screen and the box-move screen are covered too. Helpers
 * find store rows by serial and assign lines to PDA01. They wait until the list adapter shows
 * given serials in a given order, because every change makes a server round trip first. Assertions
 * check both the rows on screen and the store fields stockedcounts, done, isnew and palmno.
 */
package com.example.dyacaapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.app.data.StockUpData;
import com.google.gson.JsonObject;
import com.honeywell.aidc.BarcodeReadEvent;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import server.Store;

public class StockupTest extends ScreenTest {

	/**
	 * Returns the first stockup row with this serial; tests read and change it in place.
	 */
	private JsonObject line(String serial) {
		return server.store.first("stockup", "serial", serial);
	}

	/**
	 * Setting palmno to PDA01 puts a line on this device's list, as the tests that claim and then
	 * list show.
	 */
	private void claim(String... serials) {
		for (String serial : serials) {
			line(serial).addProperty("palmno", "PDA01");
		}
	}

	/** Waits until the list shows the lines of these serials, in this order. */
	private void shows(Activity screen, String... serials) {
		ListView list = screen.findViewById(R.id.dyaca_lv_main);
		waitFor(() -> {
			List<String> shown = new ArrayList<String>();
			// Reads every serial the adapter holds. A missing adapter yields an empty list, which
			// keeps waiting.
			for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
				shown.add(((StockUpData) list.getAdapter().getItem(i)).getSerial());
			}
			// With no serials given, this waits for a loaded but empty list.
			return list.getAdapter() != null && shown.equals(List.of(serials));
		});
	}

	/**
	 * Builds a fresh row view at index i without a recycled view. Clicks on it reach the screen
	 * through the row's listeners.
	 */
	private View row(Activity screen, int i) {
		ListView list = screen.findViewById(R.id.dyaca_lv_main);
		return list.getAdapter().getView(i, null, list);
	}

	private StockupActivity list(String... serials) {
		StockupActivity screen = start(StockupActivity.class);
		shows(screen, serials);
		return screen;
	}

	@Test
	public void stockUpListClaimsABillFiltersSortsAndRefreshes() {
		// Nothing is claimed yet, so the list loads empty.
		StockupActivity screen = list();
		screen.findViewById(R.id.dyaca_stockup_txt_lrw).performClick();
		assertTrue(screen.lrwPopWindow.isShowing());
		// A scan while the claim popup is showing fills its bill-number field.
		scan("BH240501");
		View popup = screen.lrwPopWindow.getContentView();
		assertEquals("BH240501", ((EditText) popup.findViewById(R.id.dyaca_bhorder_edit_orderid)).getText().toString());
		popup.findViewById(R.id.dyaca_bhorder_btn_lrw).performClick();
		shows(screen, "101", "102");
		assertTrue(ShadowToast.showedToast("领取成功"));
		assertFalse(screen.lrwPopWindow.isShowing());
		// Claiming bill BH240501 leaves the new lines flagged isnew.
		assertTrue(Store.flag(line("102"), "isnew"));

		claim("103");
		screen.findViewById(R.id.dyaca_imgbtn_selectall).performClick();
		// 103 was claimed directly in the store; select-all reloads the list, and the default
		// order puts 103 between 101 and 102.
		shows(screen, "101", "103", "102");
		// Reloading the list clears isnew on the shown lines.
		assertFalse(Store.flag(line("102"), "isnew"));

		screen.findViewById(R.id.dyaca_stockup_imgbtn_shaixuan).performClick();
		ListView sorts = ShadowDialog.getLatestDialog().findViewById(R.id.select_dialog_list);
		sorts.performItemClick(null, 0, 0);
		shows(screen, "101", "102", "103");
		// The default of 1 makes the check fail unless the chosen order, 0, was saved.
		assertEquals(0, app.getSharedPreferences("dyaca_sp", Context.MODE_PRIVATE).getInt("OrderType", 1));

		Spinner bills = screen.findViewById(R.id.dyaca_stockup_spinner);
		assertEquals(3, bills.getCount());
		// The spinner holds three entries; entry 2 filters the list down to 103.
		bills.setSelection(2);
		shows(screen, "103");
		bills.setSelection(0);
		((EditText) screen.findViewById(R.id.dyaca_stockup_edit_fhcw)).setText("付货区2");
		screen.findViewById(R.id.dyaca_stockup_btn_cx).performClick();
		shows(screen, "102");
	}

	@Test
	public void scanningCountsOnItsLineAndEachRowActsOnItsOwn() {
		claim("101", "102", "103");
		StockupActivity screen = list("101", "103", "102");
		scan("JL-1012 X");
		waitFor(() -> Store.num(line("101"), "stockedcounts") == 1);
		waitFor(() -> text(row(screen, 0), R.id.dyaca_stockup_txt_stockedcounts).equals("1"));
		// A counted row turns green1.
		assertEquals(screen.getColor(R.color.green1), ((ColorDrawable) row(screen, 0).getBackground()).getColor());

		View kl = row(screen, 2);
		// The row's count box starts at "1", which the OK button then adds.
		assertEquals("1", ((EditText) kl.findViewById(R.id.dyaca_stockup_edittext_num)).getText().toString());
		kl.findViewById(R.id.dyaca_stockup_btn_ok).performClick();
		waitFor(() -> Store.num(line("102"), "stockedcounts") == 1);
		kl.findViewById(R.id.dyaca_stockup_btn_tc).performClick();
		assertEquals("KL-2031", shadowOf(screen).getNextStartedActivity().getStringExtra("pjm"));
		kl.findViewById(R.id.dyaca_stockup_btn_fitimg).performClick();
		assertEquals(FitImgActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
		kl.findViewById(R.id.dyaca_stockup_btn_dytm).performClick();
		assertEquals("KL-2031", shadowOf(screen).getNextStartedActivity().getExtras().get("fitid"));

		row(screen, 1).findViewById(R.id.dyaca_stockup_btn_dtwc).performClick();
		shows(screen, "101", "102");
		assertTrue(Store.flag(line("103"), "done"));

		screen.findViewById(R.id.dyaca_imgbtn_savealltask).performClick();
		shows(screen);
		assertTrue(Store.flag(line("101"), "done") && Store.flag(line("102"), "done"));
		// The toast keeps the JSON quotes from the server reply and reports 2 lines.
		assertTrue(ShadowToast.showedToast("\"备货完成2条\""));
	}

	/** The keyboard's Done on the row's count box, then 是 on 完成全部?. */
	private void finishAllFrom(View row) {
		((EditText) row.findViewById(R.id.dyaca_stockup_edittext_num)).onEditorAction(EditorInfo.IME_ACTION_DONE);
		// Per the comment above, the negative button is the yes button in this dialog.
		AlertDialog finishAll = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("完成全部?", shadowOf(finishAll).getMessage().toString());
		finishAll.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
	}

	@Test
	public void saveAllBeforeTheListHasLoadedIsIgnored() {
		offline();
		// Offline, no list ever loads. The test passes if the save-all click on each of the three
		// screens throws nothing.
		for (Class<? extends Activity> screen : List.of(StockupActivity.class, Stockup_FenZuActivity.class, Stockup_DanHaoActivity.class)) {
			start(screen).findViewById(R.id.dyaca_imgbtn_savealltask).performClick();
		}
	}

	@Test
	public void twoCodesFromTheScannerServiceBeforeTheScreenRunsAreEachCounted() throws Exception {
		claim("101", "102");
		StockupActivity screen = list("101", "102");
		// Passes the bytes and their length, 7 for both codes. Two codes in a row must each be
		// counted on its own line.
		screen.mCallback.onReturnValue("JL-1012".getBytes(), 7);
		screen.mCallback.onReturnValue("KL-2031".getBytes(), 7);
		waitFor(() -> Store.num(line("101"), "stockedcounts") == 1 && Store.num(line("102"), "stockedcounts") == 1);
	}

	@Test
	public void yesToFinishAllFromARowsKeyboardFinishesTheShownLinesOnBothScreens() {
		claim("101", "102");
		StockupActivity screen = list("101", "102");
		// The keyboard action on row 1 finishes every shown line, not just that row.
		finishAllFrom(row(screen, 1));
		shows(screen);
		assertTrue(Store.flag(line("101"), "done") && Store.flag(line("102"), "done"));

		Stockup_FenZuActivity group = start(Stockup_FenZuActivity.class);
		// The group screen shows only 103, since 101 and 102 are already done.
		shows(group, "103");
		finishAllFrom(row(group, 0));
		shows(group);
		assertTrue(Store.flag(line("103"), "done"));
	}

	@Test
	public void detailPagerCountsByScanTriggerAndOkThenOffersToGoBack() {
		claim("101", "102");
		StockupActivity screen = list("101", "102");
		row(screen, 0).performClick();
		// The intent is kept so the result can be delivered back to the list later.
		Intent opened = shadowOf(screen).peekNextStartedActivityForResult().intent;
		StockupDetailActivity detail = next(screen, StockupDetailActivity.class);
		// Clicking row 0 opens the pager on page 0.
		assertEquals(0, detail.viewpage.getCurrentItem());

		scan("1012");
		waitFor(() -> Store.num(line("101"), "stockedcounts") == 1);
		View page = detail.viewPageAdapter.getItemView(0);
		assertEquals("1", text(page, R.id.dyaca_stockupdetail_txt_stockedcounts));
		// A barcode event from the scanner library takes the same counting path, raising the count
		// to 2.
		detail.onBarcodeEvent(new BarcodeReadEvent("JL-1012"));
		waitFor(() -> Store.num(line("101"), "stockedcounts") == 2);
		assertEquals("2", text(page, R.id.dyaca_stockupdetail_txt_stockedcounts));

		detail.viewpage.setCurrentItem(1);
		View last = detail.viewPageAdapter.getItemView(1);
		last.findViewById(R.id.dyaca_stockupDetail_btn_ok).performClick();
		waitFor(() -> Store.num(line("102"), "stockedcounts") == 1);
		AlertDialog back = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("设置完成返回？", shadowOf(back).getMessage().toString());
		back.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		waitFor(detail::isFinishing);
		// Going back finishes the detail screen and starts the list screen again.
		assertEquals(StockupActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());

		// A cancelled result still makes the list reload and show 102's new count.
		shadowOf(screen).receiveResult(opened, Activity.RESULT_CANCELED, null);
		waitFor(() -> text(row(screen, 1), R.id.dyaca_stockup_txt_stockedcounts).equals("1"));
	}

	@Test
	public void groupStockUpAllocatesTheGroupsLinesAndWorksThem() {
		Stockup_FenZuActivity screen = start(Stockup_FenZuActivity.class);
		assertEquals("分组备货", ((TextView) screen.findViewById(R.id.dyaca_stockup_txt_title)).getText().toString());
		shows(screen, "101", "102", "103");
		// Opening the group screen assigns the group's lines to PDA01 and leaves 104 with PDA02.
		assertEquals("PDA01", Store.str(line("102"), "palmno"));
		assertEquals("PDA02", Store.str(line("104"), "palmno"));

		scan("KL-2031");
		waitFor(() -> Store.num(line("102"), "stockedcounts") == 1);
		waitFor(() -> text(row(screen, 1), R.id.dyaca_stockup_txt_stockedcounts).equals("1"));
		// 102 needs only one part, so a second scan is refused with a toast.
		scan("KL-2031");
		assertTrue(ShadowToast.showedToast("KL2031|备货数量已完成！"));

		ListView list = screen.findViewById(R.id.dyaca_lv_main);
		// Row 0 is built on top of row 1's view, so fields from the recycled row must be reset.
		View recycled = list.getAdapter().getView(0, list.getAdapter().getView(1, null, list), list);
		assertEquals("无图", text(recycled, R.id.dyaca_stockup_btn_fitimg));
		recycled.findViewById(R.id.dyaca_stockup_btn_fitimg).performClick();
		// With no image, the button shows its no-image text and clicking it starts nothing.
		assertNull(shadowOf(screen).getNextStartedActivity());

		row(screen, 2).findViewById(R.id.dyaca_stockup_btn_dtwc).performClick();
		shows(screen, "101", "102");
		screen.findViewById(R.id.dyaca_imgbtn_savealltask).performClick();
		shows(screen);
		assertTrue(Store.flag(line("101"), "done") && Store.flag(line("102"), "done"));
	}

	@Test
	public void boxMoveShowsTheBoxAndConfirmsIt() {
		BHYWActivity screen = start(BHYWActivity.class);
		scan("XH0001");
		ListView list = screen.findViewById(R.id.dyaca_lv_main);
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
		// Scanning box XH0001 loads its customer, delivery location and two part lines.
		assertEquals("华东汽修厂", screen.txt_accname.getText().toString());
		assertEquals("付货区1", screen.txt_deliverylocation.getText().toString());
		View first = list.getAdapter().getView(0, null, list);
		assertEquals("2", text(first, R.id.dyaca_bhyw_txt_quantity));
		assertEquals("机油滤清器", text(first, R.id.dyaca_bhyw_txt_fittingsname));

		// Confirming marks XH0001 done in the store, clears the screen and its list, and toasts.
		// XH0002 stays open.
		screen.findViewById(R.id.dyaca_bhyw_btn_qryw).performClick();
		waitFor(() -> list.getAdapter().getCount() == 0);
		assertTrue(ShadowToast.showedToast("提交成功"));
		assertTrue(ShadowToast.showedToast("箱号无效或已完成"));
		assertEquals("", screen.txt_accname.getText().toString());
		assertTrue(Store.flag(server.store.first("aibox", "boxCode", "XH0001"), "done"));
		assertFalse(Store.flag(server.store.first("aibox", "boxCode", "XH0002"), "done"));
	}

	@Test
	public void finishedLinesPassTheScanOnAndUnknownPartsAreRefused() {
		claim("101", "103");
		line("101").addProperty("stockedcounts", "2");
		StockupActivity screen = list("101", "103");
		scan("JL-1012");
		waitFor(() -> Store.num(line("103"), "stockedcounts") == 1);
		waitFor(() -> text(row(screen, 1), R.id.dyaca_stockup_txt_stockedcounts).equals("1"));
		scan("JL-1012");
		assertTrue(ShadowToast.showedToast("JL1012|备货数量已完成！"));
		scan("XX-9");
		// An unknown part is refused with a toast, and neither line's count changes.
		assertTrue(ShadowToast.showedToast("XX9 |无备货任务"));
		assertEquals("2", Store.str(line("101"), "stockedcounts"));
		assertEquals("1", Store.str(line("103"), "stockedcounts"));
	}

	@Test
	public void countsPastTheLineAndBillsTakenOrUnknownAreRefused() {
		claim("101");
		StockupActivity screen = list("101");
		View row = row(screen, 0);
		((EditText) row.findViewById(R.id.dyaca_stockup_edittext_num)).setText("3");
		row.findViewById(R.id.dyaca_stockup_btn_ok).performClick();
		waitFor(() -> ShadowToast.showedToast("\"备货数量超出需备数量\""));
		((EditText) row.findViewById(R.id.dyaca_stockup_edittext_num)).setText("");
		row.findViewById(R.id.dyaca_stockup_btn_ok).performClick();
		waitFor(() -> ShadowToast.showedToast("\"备货数量无效\""));
		assertEquals("0", Store.str(line("101"), "stockedcounts"));

		screen.findViewById(R.id.dyaca_stockup_txt_lrw).performClick();
		View popup = screen.lrwPopWindow.getContentView();
		EditText bill = popup.findViewById(R.id.dyaca_bhorder_edit_orderid);
		// BH240503 is held by PDA02 and BH999 is unknown. Both are refused, and the popup stays
		// open.
		bill.setText("BH240503");
		popup.findViewById(R.id.dyaca_bhorder_btn_lrw).performClick();
		waitFor(() -> ShadowToast.showedToast("\"该单已被PDA02领取\""));
		bill.setText("BH999");
		popup.findViewById(R.id.dyaca_bhorder_btn_lrw).performClick();
		waitFor(() -> ShadowToast.showedToast("\"单号不存在或已备货完成\""));
		assertTrue(screen.lrwPopWindow.isShowing());
		assertEquals("PDA02", Store.str(line("104"), "palmno"));
	}

	@Test
	public void emptyGroupAndEmptyOrUnknownBoxesSayNothingIsThere() {
		// Moving PDA01 to another group leaves it with no lines, so nothing is assigned and 101
		// keeps an empty palmno.
		server.store.first("pdagroup", "palmno", "PDA01").addProperty("waregroup", "三组");
		start(Stockup_FenZuActivity.class);
		waitFor(() -> ShadowToast.showedToast("无备货任务"));
		assertEquals("", Store.str(line("101"), "palmno"));

		BHYWActivity box = start(BHYWActivity.class);
		// A query with an empty box code shows no wait dialog; an unknown code then gets a toast.
		box.findViewById(R.id.dyaca_bhyw_btn_cx).performClick();
		Dialog wait = ShadowDialog.getLatestDialog();
		assertFalse(wait != null && wait.isShowing());
		box.edit_boxCode.setText("XH9999");
		box.findViewById(R.id.dyaca_bhyw_btn_cx).performClick();
		waitFor(() -> ShadowToast.showedToast("箱号无效或已完成"));
	}
}
