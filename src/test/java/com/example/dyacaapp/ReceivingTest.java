/*
 * Goods receipt (点货), transfer receipt (调拨接收), box check and shipping (验箱发货) and clearance
 * checking (现场点货), driven through their screens against the stub server.
 */
package com.example.dyacaapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.Adapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.app.data.UserinfoData;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cpcl.PrinterHelper;
import server.Store;

public class ReceivingTest extends ScreenTest {

	/**
	 * Reads the text of a view found on the whole screen, for header fields outside any row.
	 */
	private String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	/**
	 * Returns the first order line with the given buyserial.
	 */
	private JsonObject line(String buyserial) {
		return server.store.first("buydetail", "buyserial", buyserial);
	}

	/** The lines of order CG20240601, as the order screen opens them. */
	private DianHuo_XXLBActivity lines() {
		// The buynoStr extra uses the same quoted, comma-ended list form as accidStr and
		// SplitAIWHStr in the order-completion test. The order has three lines.
		DianHuo_XXLBActivity screen = start(DianHuo_XXLBActivity.class,
				new Intent(app, DianHuo_XXLBActivity.class).putExtra("buynoStr", "'CG20240601',"));
		waitFor(() -> rows(lineList(screen)) == 3);
		return screen;
	}

	private ListView lineList(Activity screen) {
		return screen.findViewById(R.id.dyaca_dianhuo_xxlb_lv_info);
	}

	/** Text of a field of the i-th line row. */
	private String field(Activity screen, int i, int id) {
		// Looks the row up again on every call, so it reads the current view after a reload.
		return text(row(lineList(screen), i), id);
	}

	@Test
	public void goodsReceiptCountsAScannedPartAndBooksItOnItsLocation() {
		DianHuo_GYSActivity suppliers = start(DianHuo_GYSActivity.class);
		ListView supplierList = suppliers.findViewById(R.id.dyaca_dianhuo_gys_lv_info);
		// The supplier list has two rows. Ticking the first and pressing the open button passes it
		// to the order list.
		waitFor(() -> rows(supplierList) == 2);
		View supplier = row(supplierList, 0);
		assertEquals("广州华丰汽配", text(supplier, R.id.dyaca_dianhuo_txt));
		supplier.findViewById(R.id.dyaca_dianhuo_cb_ischecked).performClick();
		suppliers.findViewById(R.id.dyaca_dianhuo_btn_ckxx).performClick();

		DianHuo_CGDHActivity orders = next(suppliers, DianHuo_CGDHActivity.class);
		ListView orderList = orders.findViewById(R.id.dyaca_dianhuo_cgdh_lv_info);
		waitFor(() -> rows(orderList) == 2);
		View order = row(orderList, 0);
		assertEquals("CG20240601", text(order, R.id.dyaca_dianhuo_txt));
		// The first order shows 20 not yet arrived and 5 already checked.
		assertEquals("20", text(order, R.id.dyaca_dianhuo_txt_notarraivedcount));
		assertEquals("5", text(order, R.id.dyaca_dianhuo_txt_checkedcount));
		order.findViewById(R.id.dyaca_dianhuo_cb_ischecked).performClick();
		orders.findViewById(R.id.dyaca_dianhuo_btn_ckxx).performClick();

		DianHuo_XXLBActivity screen = next(orders, DianHuo_XXLBActivity.class);
		waitFor(() -> rows(lineList(screen)) == 3);
		assertEquals("0986AF0134", field(screen, 0, R.id.dyaca_tallying_txt_fittingscoding));
		assertEquals("A1-01-01", field(screen, 0, R.id.dyaca_tallying_txt_warehouse));
		scan("0986AF0134");
		scan("0986AF0134");
		assertEquals("2", field(screen, 0, R.id.dyaca_tallying_edittext_num));
		scan("A1-01-01");
		waitFor(() -> field(screen, 0, R.id.dyaca_tallying_txt_checkedcount).equals("2"));
		assertEquals("2", Store.str(line("101"), "checkedcount"));
		assertEquals("0", field(screen, 0, R.id.dyaca_tallying_edittext_num));

		View counted = row(lineList(screen), 1);
		// The qd button adds the typed 2 to the shown checkedcount straight away, so the row shows
		// before + 2 without any wait.
		int before = Integer.parseInt(text(counted, R.id.dyaca_tallying_txt_checkedcount));
		((EditText) counted.findViewById(R.id.dyaca_tallying_edittext_num)).setText("2");
		counted.findViewById(R.id.dyaca_tallying_btn_qd).performClick();
		assertEquals(String.valueOf(before + 2), field(screen, 1, R.id.dyaca_tallying_txt_checkedcount));
	}

	@Test
	public void aLocationScanSetsANewPartsLocationOrChangesItWhereNoStockIsLeft() {
		DianHuo_XXLBActivity screen = lines();
		assertEquals("", field(screen, 1, R.id.dyaca_tallying_txt_warehouse));
		scan("6901234500059");
		scan("A1-01-02");
		waitFor(() -> field(screen, 1, R.id.dyaca_tallying_txt_warehouse).equals("A1-01-02"));
		assertEquals("1", field(screen, 1, R.id.dyaca_tallying_txt_checkedcount));
		JsonObject stock = server.store.first("stock", "fittingscoding", "GDB3425", "depid", "1");
		assertEquals(0, Store.num(stock, "wareamount"));

		// Nothing is stocked there yet, so the location changes at once after the confirmation.
		scan("GDB3425");
		scan("C3-01-02");
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("确认要修改仓位吗？", shadowOf(confirm).getMessage().toString());
		confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// After confirmation, checkedcount becomes 1 + 1 = 2 and the stock row's warehouse is
		// C3-01-02.
		waitFor(() -> field(screen, 1, R.id.dyaca_tallying_txt_checkedcount).equals("2"));
		assertEquals("C3-01-02", Store.str(stock, "warehouse"));

		// Stock is left at the old location: the move screen opens and the count waits for it.
		scan("LX1780");
		scan("C3-01-02");
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// The move screen is started for a result, and the count waits while that screen is open.
		waitFor(() -> shadowOf(screen).peekNextStartedActivityForResult() != null);
		Intent move = shadowOf(screen).getNextStartedActivityForResult().intent;
		assertEquals(MoveWarehouseZDActivity.class.getName(), move.getComponent().getClassName());
		assertEquals("LX1780", move.getStringExtra("pjm"));
		shadowOf(screen).receiveResult(move, Activity.RESULT_OK, null);
		waitFor(() -> field(screen, 2, R.id.dyaca_tallying_edittext_num).equals("1"));
		assertEquals("5", Store.str(line("103"), "checkedcount"));
		assertEquals("A1-01-01", Store.str(server.store.first("stock", "fittingscoding", "LX1780"), "warehouse"));
	}

	@Test
	public void countsAfterTheMoveScreenReturnsKeepRisingAndAreBookedWhole() {
		// The scanned unit waits through the move screen, and the list reloads when that screen
		// returns, with the box still at 1. Two more scans give 3, and scanning A1-01-01 books all
		// three at once.
		DianHuo_XXLBActivity screen = lines();
		scan("0986AF0134");
		scan("C3-01-02");
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		waitFor(() -> shadowOf(screen).peekNextStartedActivityForResult() != null);
		Intent move = shadowOf(screen).getNextStartedActivityForResult().intent;
		// The adapter is compared by identity, because the reload keeps three rows.
		Adapter before = lineList(screen).getAdapter();
		shadowOf(screen).receiveResult(move, Activity.RESULT_OK, null);
		waitFor(() -> lineList(screen).getAdapter() != before);
		assertEquals("1", field(screen, 0, R.id.dyaca_tallying_edittext_num));
		scan("0986AF0134");
		scan("0986AF0134");
		assertEquals("3", field(screen, 0, R.id.dyaca_tallying_edittext_num));
		scan("A1-01-01");
		waitFor(() -> field(screen, 0, R.id.dyaca_tallying_txt_checkedcount).equals("3"));
		assertEquals("3", Store.str(line("101"), "checkedcount"));
	}

	@Test
	public void theLabelOfAPartPlacedByACountPrintsItsNewLocation() {
		DianHuo_XXLBActivity screen = lines();
		scan("6901234500059");
		scan("A1-01-02");
		waitFor(() -> field(screen, 1, R.id.dyaca_tallying_txt_warehouse).equals("A1-01-02"));
		row(lineList(screen), 1).findViewById(R.id.dyaca_tallying_btn_dytm).performClick();
		fitPrintActivity print = next(screen, fitPrintActivity.class);
		// A printer address is set before printing, and the dialog's positive button starts the
		// print.
		UserinfoData.selectedBDAddress = "00:11:22:33:44:55";
		print.findViewById(R.id.dyaca_fitprint_btn_dytm).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// PrinterHelper.printed collects the text of each job. The single job must name the new
		// location, and its text doubles as the failure message.
		waitFor(() -> PrinterHelper.printed.size() == 1);
		assertTrue(PrinterHelper.printed.get(0), PrinterHelper.printed.get(0).contains("A1-01-02"));
	}

	@Test
	public void completingTheCheckedOrdersTakesThemAndTheirSupplierOffTheLists() {
		// Order CG20240602 is flagged SplitAIWH "1", so its row shows the "智能仓" label. Reusing
		// that view for order 0 clears the label.
		server.store.first("buyorder", "buyno", "CG20240602").addProperty("SplitAIWH", "1");
		DianHuo_CGDHActivity orders = start(DianHuo_CGDHActivity.class, new Intent(app, DianHuo_CGDHActivity.class)
				.putExtra("accidStr", "'GYS01',").putExtra("SplitAIWHStr", "0,"));
		ListView orderList = orders.findViewById(R.id.dyaca_dianhuo_cgdh_lv_info);
		waitFor(() -> rows(orderList) == 2);
		View intelligent = row(orderList, 1);
		assertEquals("智能仓", text(intelligent, R.id.dyaca_dianhuo_txt_SplitAIWH));
		View recycled = orderList.getAdapter().getView(0, intelligent, orderList);
		assertEquals("", text(recycled, R.id.dyaca_dianhuo_txt_SplitAIWH));

		((CheckBox) orders.findViewById(R.id.dyaca_dianhuo_cb_all)).setChecked(true);
		// Check-all ticks both orders. With the server unreachable, the first complete fails and
		// the button is shown again. With the address restored, the second complete clears both
		// rows and marks CG20240601 done.
		View complete = orders.findViewById(R.id.dyaca_dianhuo_btn_wcdy);
		offline();
		complete.performClick();
		waitFor(() -> complete.getVisibility() == View.VISIBLE);
		UserinfoData.setServiceUrl("127.0.0.1:" + server.port());
		complete.performClick();
		waitFor(() -> rows(orderList) == 0);
		assertTrue(Store.flag(server.store.first("buyorder", "buyno", "CG20240601"), "done"));
		assertEquals(View.VISIBLE, orders.findViewById(R.id.dyaca_dianhuo_btn_wcdy).getVisibility());

		// A freshly opened supplier list now has one supplier, down from two.
		DianHuo_GYSActivity suppliers = start(DianHuo_GYSActivity.class);
		ListView supplierList = suppliers.findViewById(R.id.dyaca_dianhuo_gys_lv_info);
		waitFor(() -> rows(supplierList) == 1);
		assertEquals("上海联兴配件", text(row(supplierList, 0), R.id.dyaca_dianhuo_txt));
	}

	@Test
	public void tapsBeforeTheSuppliersOrOrdersHaveLoadedAreIgnored() {
		// Offline, neither list ever loads. Check-all, open and complete taps must be ignored, and
		// the order screen stays open.
		offline();
		DianHuo_GYSActivity suppliers = start(DianHuo_GYSActivity.class);
		suppliers.findViewById(R.id.dyaca_dianhuo_cb_all).performClick();
		suppliers.findViewById(R.id.dyaca_dianhuo_btn_ckxx).performClick();
		DianHuo_CGDHActivity orders = start(DianHuo_CGDHActivity.class);
		orders.findViewById(R.id.dyaca_dianhuo_cb_all).performClick();
		orders.findViewById(R.id.dyaca_dianhuo_btn_wcdy).performClick();
		orders.findViewById(R.id.dyaca_dianhuo_btn_ckxx).performClick();
		assertFalse(orders.isFinishing());
	}

	@Test
	public void scanPrefixAndSortOrderApplyToTheLines() {
		DianHuo_XXLBActivity screen = lines();
		// The series spinner starts on "请选择", and a short code finds nothing then. Once series 1
		// is chosen, the same scan matches row 0's 0986AF0134, so the series supplies the rest of
		// the code.
		Spinner series = screen.findViewById(R.id.dyaca_sp_xilie);
		waitFor(() -> series.getAdapter() != null);
		assertEquals("请选择", series.getSelectedItem());
		scan("AF0134");
		assertTrue(ShadowToast.showedToast("AF0134 |无点货任务"));
		series.setSelection(1);
		waitFor(() -> true);
		scan("AF0134");
		assertEquals("1", field(screen, 0, R.id.dyaca_tallying_edittext_num));

		// The sort dialog's second entry puts GDB3425 first and saves OrderType 2 in the
		// "dyaca_sp" preferences.
		screen.findViewById(R.id.dyaca_dianhuo_imgbtn_shaixuan).performClick();
		ListView choices = ShadowDialog.getLatestDialog().findViewById(R.id.select_dialog_list);
		choices.performItemClick(null, 1, 1);
		waitFor(() -> field(screen, 0, R.id.dyaca_tallying_txt_fittingscoding).equals("GDB3425"));
		assertEquals(2, app.getSharedPreferences("dyaca_sp", Context.MODE_PRIVATE).getInt("OrderType", 0));
	}

	@Test
	public void rowButtonsBookTheTypedQuantityAndOpenMoveImageAndPrint() {
		DianHuo_XXLBActivity screen = lines();
		View first = row(lineList(screen), 0);
		((EditText) first.findViewById(R.id.dyaca_tallying_edittext_num)).setText("11");
		first.findViewById(R.id.dyaca_tallying_btn_dh).performClick();
		waitFor(() -> ShadowToast.showedToast("\"点货数量超出未到货数量\""));
		((EditText) first.findViewById(R.id.dyaca_tallying_edittext_num)).setText("3");
		first.findViewById(R.id.dyaca_tallying_btn_dh).performClick();
		waitFor(() -> field(screen, 0, R.id.dyaca_tallying_txt_checkedcount).equals("3"));

		View noLocation = row(lineList(screen), 1);
		((EditText) noLocation.findViewById(R.id.dyaca_tallying_edittext_num)).setText("1");
		noLocation.findViewById(R.id.dyaca_tallying_btn_dh).performClick();
		assertTrue(ShadowToast.showedToast("仓位不能为空"));
		assertEquals("0", Store.str(line("102"), "checkedcount"));

		// Row 0's view is looked up again after the reload.
		first = row(lineList(screen), 0);
		// The move, image and print buttons each start a screen. The first two pass the part code,
		// and print passes the order number.
		first.findViewById(R.id.dyaca_tallying_btn_tc).performClick();
		assertEquals("0986AF0134", shadowOf(screen).getNextStartedActivity().getStringExtra("pjm"));
		first.findViewById(R.id.dyaca_btn_fitimg).performClick();
		Intent image = shadowOf(screen).getNextStartedActivity();
		assertEquals(FitImgActivity.class.getName(), image.getComponent().getClassName());
		assertEquals("0986AF0134", image.getStringExtra("fitid"));
		first.findViewById(R.id.dyaca_tallying_btn_dytm).performClick();
		Intent print = shadowOf(screen).getNextStartedActivity();
		assertEquals(fitPrintActivity.class.getName(), print.getComponent().getClassName());
		assertEquals("CG20240601", print.getStringExtra("buyno"));
	}

	@Test
	public void scansOfAnUnknownPartOrPastTheLineAreRefusedAndACountNeedsAPartFirst() {
		DianHuo_XXLBActivity screen = lines();
		scan("A1-01-01");
		assertEquals("5", Store.str(line("103"), "checkedcount"));
		scan("ZZ99999");
		assertTrue(ShadowToast.showedToast("ZZ99999 |无点货任务"));
		// 178010H050 is counted on row 2, LX1780's line. The LX1780 scan after it is refused as
		// complete, and the box stays at 1.
		scan("178010H050");
		scan("LX1780");
		assertTrue(ShadowToast.showedToast("LX1780|点货数量已完成！"));
		assertEquals("1", field(screen, 2, R.id.dyaca_tallying_edittext_num));
	}

	@Test
	public void transferReceiptFindsABoxAndReceivesItUntilNoneIsLeft() {
		// There are three boxes. Scanning a box number moves that box to the top with a colour
		// background. The same view reused for another row loses the background.
		DiaoBoActivity screen = start(DiaoBoActivity.class);
		ListView boxes = screen.findViewById(R.id.dyaca_dioabo_lv_main);
		waitFor(() -> rows(boxes) == 3);
		scan("DB24060103");
		View top = row(boxes, 0);
		assertEquals("DB24060103", text(top, R.id.dyaca_dianbo_txt_packageNo));
		assertTrue(top.getBackground() instanceof ColorDrawable);
		assertNull(boxes.getAdapter().getView(1, top, boxes).getBackground());

		((EditText) screen.findViewById(R.id.dyaca_dioabo_edittext_xhselect)).setText("DB99");
		screen.findViewById(R.id.dyaca_dioabo_btn_select).performClick();
		assertTrue(ShadowToast.showedToast("该箱号不存在！"));
		screen.findViewById(R.id.dyaca_dioabo_btn_sm).performClick();
		Intent capture = shadowOf(screen).getNextStartedActivityForResult().intent;
		shadowOf(screen).receiveResult(capture, Activity.RESULT_OK, new Intent().putExtra("result", "DB24060102"));
		assertEquals("DB24060102", text(row(boxes, 0), R.id.dyaca_dianbo_txt_packageNo));

		// Receiving the top row each time empties the list from 3 rows to 0. expected copies left
		// because the lambda needs an effectively final variable. DB24060102, received first,
		// records a receiver.
		for (int left = 2; left >= 0; left--) {
			row(boxes, 0).findViewById(R.id.dyaca_dianbo_btn_ok).performClick();
			int expected = left;
			waitFor(() -> rows(boxes) == expected);
		}
		assertEquals("zhang", Store.str(server.store.first("transferbox", "packboxno", "DB24060102"), "receiver"));
	}

	@Test
	public void boxCheckShowsTheShipmentAndLoadsItOnTheChosenBatch() {
		CheckPduActivity screen = start(CheckPduActivity.class);
		Spinner batches = screen.findViewById(R.id.dyaca_checkpdu_spinner_sendbatch);
		// The batch spinner loads, and the header shows the first batch's vehicle.
		waitFor(() -> batches.getAdapter() != null);
		assertEquals("粤A12345", text(screen, R.id.dyaca_checkpdu_txt_vehicleNum));
		View ok = screen.findViewById(R.id.dyaca_checkpdu_btn_ok);
		LinearLayout boxes = screen.findViewById(R.id.dyaca_linear_lv);

		// Scanning a box loads every box of its customer, two here, and the header gives the
		// count. The other box shows 0 scans, and OK stays hidden until that box is confirmed with
		// its own button.
		scan("ZX24060101");
		waitFor(() -> boxes.getChildCount() == 2);
		assertEquals("深圳宏达汽修共[2]件货", text(screen, R.id.dyaca_checkpdu_txt_accname_packages));
		assertEquals("0", text(boxes.getChildAt(1), R.id.dyaca_checkpdu_lv_txt_scancount));
		assertEquals(View.GONE, ok.getVisibility());
		boxes.getChildAt(1).findViewById(R.id.dyaca_checkpdu_lv_btn_ok).performClick();
		waitFor(() -> ok.getVisibility() == View.VISIBLE);

		((EditText) screen.findViewById(R.id.dyaca_checkpdu_edittext_packboxno)).setText("ZX99");
		// An unknown box gets the no-data toast, and rescanning a box gets the already-scanned
		// toast.
		screen.findViewById(R.id.dyaca_checkpdu_btn_select).performClick();
		waitFor(() -> ShadowToast.showedToast("暂无数据"));
		scan("ZX24060101");
		waitFor(() -> ShadowToast.showedToast("当前箱号已扫描"));
		// Batch 1 changes the vehicle shown. As in the order test, an offline OK fails, and a
		// second OK with the address restored loads the boxes.
		batches.setSelection(1);
		waitFor(() -> text(screen, R.id.dyaca_checkpdu_txt_vehicleNum).equals("粤B67890"));
		offline();
		ok.performClick();
		UserinfoData.setServiceUrl("127.0.0.1:" + server.port());
		ok.performClick();
		waitFor(() -> ShadowToast.showedToast("完成装车成功"));
		assertEquals(0, boxes.getChildCount());
		// ZX24060102 gets batch PC20240602, and ZX24060201, never scanned here, keeps an empty
		// batch.
		assertEquals("PC20240602", Store.str(server.store.first("sendbox", "packboxno", "ZX24060102"), "sendbatchno"));
		assertEquals("", Store.str(server.store.first("sendbox", "packboxno", "ZX24060201"), "sendbatchno"));
	}

	@Test
	public void clearanceCheckShowsTheScannedPartRefusesOthersAndListsTheChecked() {
		stockOutActivity list = start(stockOutActivity.class);
		ListView stockOuts = list.findViewById(R.id.dyaca_lv_info);
		// There are two clearance lists, and the first list's start button opens the check screen.
		waitFor(() -> rows(stockOuts) == 2);
		View first = row(stockOuts, 0);
		assertEquals("六月滞销件清仓", text(first, R.id.dyaca_stockout_txt_stockname));
		first.findViewById(R.id.dyaca_btn_ksdh).performClick();

		stockOutDetailActivity check = next(list, stockOutDetailActivity.class);
		// Scanning BKR6E11 shows its name and its from- and to-locations, and stores stockchecked
		// 1.
		scan("BKR6E11");
		waitFor(() -> text(check, R.id.dyaca_stockOutDetail_txt_warehouseO).equals("B2-03-02"));
		assertEquals("火花塞", text(check, R.id.dyaca_stockOutDetail_txt_fittingsname));
		assertEquals("清仓区", text(check, R.id.dyaca_stockOutDetail_txt_warehouseT));
		assertEquals("1", Store.str(server.store.first("stockoutdetail", "fittingscoding", "BKR6E11"), "stockchecked"));
		scan("LX1780");
		waitFor(() -> ShadowToast.showedToast("编码不存在，或已处理！"));
		// The typed code gets the same text as the refusal for the scanned LX1780, so the test
		// counts toasts to be sure a new one appeared.
		int toasts = ShadowToast.shownToastCount();
		((EditText) check.findViewById(R.id.dyaca_stockOutDetail_edit_fitid)).setText("FDB1843");
		check.findViewById(R.id.dyaca_stockOutDetail_btn_dh).performClick();
		waitFor(() -> ShadowToast.shownToastCount() == toasts + 1);
		assertEquals("编码不存在，或已处理！", ShadowToast.getTextOfLatestToast());

		// The row's detail button lists two checked parts, with BKR6E11 first and 1 checked.
		first.findViewById(R.id.dyaca_btn_dhmx).performClick();
		stockOutDetail_YDActivity checked = next(list, stockOutDetail_YDActivity.class);
		ListView checkedList = checked.findViewById(R.id.dyaca_lv_info);
		waitFor(() -> rows(checkedList) == 2);
		assertEquals("BKR6E11", text(row(checkedList, 0), R.id.dyaca_stockout_yd_txt_fittingscoding));
		assertEquals("1", text(row(checkedList, 0), R.id.dyaca_stockout_yd_txt_stockchecked));
	}

	@Test
	public void theCruiseScannerReachesTheCountingAndTransferScreens() {
		// Under this model the screens take barcodes from a broadcast carrying a "barcode" extra
		// rather than from the scan helper. Both the counting screen and the transfer screen react
		// to it.
		ShadowBuild.setModel("CRUISE");
		DianHuo_XXLBActivity counting = lines();
		app.sendBroadcast(new Intent("seuic.android.scanner.scannertestreciever").putExtra("barcode", "0986AF0134"));
		waitFor(() -> field(counting, 0, R.id.dyaca_tallying_edittext_num).equals("1"));

		DiaoBoActivity transfer = start(DiaoBoActivity.class);
		ListView boxes = transfer.findViewById(R.id.dyaca_dioabo_lv_main);
		waitFor(() -> rows(boxes) == 3);
		app.sendBroadcast(new Intent("seuic.android.scanner.scannertestreciever").putExtra("barcode", "DB24060103"));
		waitFor(() -> text(row(boxes, 0), R.id.dyaca_dianbo_txt_packageNo).equals("DB24060103"));
	}
}
