/*
 * Drives the defective-goods screens (part list, records, add, photos, goods images and camera
 * capture) against the stub server, checking both what the rows show and what lands in the
 * server's store. Each test starts a screen through the ScreenTest helpers, acts on its views,
 * waits for the asynchronous reply with waitFor and then asserts on rows and on server.store.
 * Activities started for a result are not launched by Robolectric, so the tests capture the
 * started intent, start or fake the target themselves and hand the result back with receiveResult.
 * The photo tests also depend on the static fields of MyPopWindow and on the MediaScanner provider
 * being registered first.
 */
package com.example.dyacaapp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.SurfaceView;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.app.widget.MyPopWindow;
import com.example.dyaca.adapter.BindPagerAdapter;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;

public class DefectiveTest extends ScreenTest {

	/** The host's media scanner: the system hands a camera intent's file output to it. */
	public static class MediaScanner extends ContentProvider {
		/**
		 * Ignores the method name and extras and answers with the given path as a file Uri under
		 * EXTRA_STREAM.
		 */
		@Override
		public Bundle call(String method, String path, Bundle extras) {
			Bundle out = new Bundle();
			out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
			return out;
		}

		/**
		 * The remaining members are no-ops that only satisfy the abstract ContentProvider.
		 */
		public boolean onCreate() { return true; }
		public Cursor query(Uri uri, String[] p, String s, String[] a, String o) { return null; }
		public String getType(Uri uri) { return null; }
		public Uri insert(Uri uri, ContentValues values) { return null; }
		public int delete(Uri uri, String s, String[] a) { return 0; }
		public int update(Uri uri, ContentValues values, String s, String[] a) { return 0; }
	}

	/** The text of a view in row i of the list, as the row shows it. */
	private static String row(ListView list, int i, int id) {
		// Builds a fresh row view from the adapter, so the text reflects the adapter's current
		// data, not a view already on screen.
		return ((TextView) list.getAdapter().getView(i, null, list).findViewById(id)).getText().toString();
	}

	private CCKPZ_DetailsActivity records(int headerid, String code) {
		Intent intent = new Intent(app, CCKPZ_DetailsActivity.class).putExtra("headerid", headerid)
				.putExtra("fitid", code);
		CCKPZ_DetailsActivity details = start(CCKPZ_DetailsActivity.class, intent);
		ListView list = details.findViewById(R.id.dyaca_lv_main);
		// Waits for the first load of the record list whatever its length, since some callers
		// expect zero rows.
		waitFor(() -> rows(list) >= 0);
		return details;
	}

	/** Types a description on the add screen opened by 新增 and hands its result back. */
	private CCKPZ_AddActivity add(CCKPZ_DetailsActivity details, String description) {
		details.findViewById(R.id.dyaca_cckpzdetail_btn_add).performClick();
		// The intent the details screen started for a result; the test starts the add screen with
		// it itself.
		Intent intent = shadowOf(details).getNextStartedActivityForResult().intent;
		CCKPZ_AddActivity add = start(CCKPZ_AddActivity.class, intent);
		((EditText) add.findViewById(R.id.dyaca_cckpzadd_txt_description)).setText(description);
		// Counted before the click, so the wait ends on either a finish (success) or a new toast
		// (refusal).
		int toasts = ShadowToast.shownToastCount();
		add.findViewById(R.id.dyaca_cckpzadd_btn_xzxx).performClick();
		waitFor(() -> add.isFinishing() || ShadowToast.shownToastCount() > toasts);
		if (add.isFinishing()) {
			// Only a finished add screen returns its result to the details screen, as the system
			// would.
			shadowOf(details).receiveResult(intent, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
		}
		return add;
	}

	@Test
	public void aTypedOrScannedCodeListsItsHeadersAndOpensItsRecords() {
		CCKPZActivity screen = start(CCKPZActivity.class);
		ListView list = screen.findViewById(R.id.dyaca_lv_main);
		// The seeded store gives the opening list exactly one part.
		waitFor(() -> rows(list) == 1);
		assertEquals("0986AF0134", row(list, 0, R.id.dyaca_cckpz_txt_fittingscoding));

		screen.findViewById(R.id.dyaca_cckpz_btn_select).performClick();
		// An empty search only shows a toast, with no request.
		assertTrue(ShadowToast.showedToast("请输入配件编码"));
		((EditText) screen.findViewById(R.id.dyaca_cckpz_edittext_pjselect)).setText("LX1780");
		screen.findViewById(R.id.dyaca_cckpz_btn_select).performClick();
		waitFor(() -> row(list, 0, R.id.dyaca_cckpz_txt_fittingscoding).equals("LX1780"));
		assertEquals("空气滤清器", row(list, 0, R.id.dyaca_cckpz_txt_fittingsname));
		assertEquals("总仓", row(list, 0, R.id.dyaca_cckpz_txt_depname));

		// The scanned text carries a suffix after a space, yet the list must show just the part
		// code.
		scan("0986AF0134 2");
		waitFor(() -> row(list, 0, R.id.dyaca_cckpz_txt_fittingscoding).equals("0986AF0134"));
		list.getAdapter().getView(0, null, list).findViewById(R.id.dyaca_cckpz_btn_ckxx).performClick();
		CCKPZ_DetailsActivity details = next(screen, CCKPZ_DetailsActivity.class);
		ListView records = details.findViewById(R.id.dyaca_lv_main);
		waitFor(() -> rows(records) == 2);
		assertEquals("外包装破损", row(records, 0, R.id.dyaca_cckpzdetail_txt_description));
		// The image button's label carries the record's image count.
		assertEquals("图片(1)", row(records, 0, R.id.dyaca_cckpzdetail_btn_fitimg));
		assertEquals("图片(0)", row(records, 1, R.id.dyaca_cckpzdetail_btn_fitimg));
	}

	@Test
	public void recordsAreAddedAndDeletedWithTheirImages() {
		CCKPZ_DetailsActivity details = records(1, "0986AF0134");
		ListView list = details.findViewById(R.id.dyaca_lv_main);
		// The text holds an ampersand to check it reaches the server unaltered.
		assertTrue(add(details, "外壳裂纹 & 划痕").isFinishing());
		waitFor(() -> rows(list) == 3);
		assertEquals("外壳裂纹 & 划痕", row(list, 2, R.id.dyaca_cckpzdetail_txt_description));
		assertEquals("1", row(list, 2, R.id.dyaca_cckpzdetail_txt_gty));
		// The new record is stored under header 1 with the logged-in user as loginid.
		assertEquals("zhang", server.store.first("defectivedetail", "description", "外壳裂纹 & 划痕", "defectiveGoodsHeaderID", "1")
				.get("loginid").getAsString());

		list.getAdapter().getView(0, null, list).findViewById(R.id.dyaca_cckpzdetail_btn_delete).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		waitFor(() -> rows(list) == 2);
		assertEquals("滤芯变形", row(list, 0, R.id.dyaca_cckpzdetail_txt_description));
		// Deleting a record also removes every image linked to it.
		assertNull(server.store.first("defectivedetail", "defectiveGoodsDetailID", "1"));
		assertTrue(server.store.where("defectiveimage", "defectiveGoodsDetailID", "1").isEmpty());
	}

	@Test
	public void aPartWithoutStockIsRefusedAndTheFirstRecordOfAPartCreatesItsHeader() {
		// Zero stock for the part in department 1 must make the server refuse a new record.
		for (JsonObject stock : server.store.where("stock", "fittingscoding", "0986AF0134", "depid", "1")) {
			stock.addProperty("wareamount", 0);
		}
		CCKPZ_AddActivity refused = add(records(1, "0986AF0134"), "外壳裂纹");
		assertTrue(ShadowToast.showedToast("新增失败，请检查库存！"));
		// On refusal the add screen stays open and nothing is stored.
		assertFalse(refused.isFinishing());
		assertNull(server.store.first("defectivedetail", "description", "外壳裂纹"));

		// Header 0 means the part has no header yet, so the record list starts empty.
		CCKPZ_DetailsActivity details = records(0, "LX1780");
		ListView list = details.findViewById(R.id.dyaca_lv_main);
		assertEquals(0, rows(list));
		add(details, "滤纸破损");
		waitFor(() -> rows(list) == 1);
		assertEquals("滤纸破损", row(list, 0, R.id.dyaca_cckpzdetail_txt_description));
		// The first record of LX1780 creates its header, which gets id 2 after the seeded header
		// 1.
		assertEquals(2, server.store.first("defectiveheader", "fittingscoding", "LX1780", "depid", "1")
				.get("defectiweGoodsHeaderID").getAsInt());
	}

	@Test
	public void aPhotoTakenOrPickedIsUploadedLinkedCountedAndShown() throws Exception {
		// The camera and album paths go through MediaStore, so the stub provider must be
		// registered before the screen opens.
		Robolectric.setupContentProvider(MediaScanner.class, MediaStore.AUTHORITY);
		CCKPZ_DetailsActivity details = records(1, "0986AF0134");
		ListView list = details.findViewById(R.id.dyaca_lv_main);
		byte[] photo = new URL("http://127.0.0.1:" + server.port() + "/images/defective1.png").openStream().readAllBytes();

		list.getAdapter().getView(1, null, list).findViewById(R.id.dyaca_cckpzdetail_btn_tpsc).performClick();
		assertTrue(MyPopWindow.popupWindow.isShowing());
		WindowManager.LayoutParams popup = (WindowManager.LayoutParams) MyPopWindow.popupView.getRootView().getLayoutParams();
		assertNotNull(popup.token);
		// The photo popup must be attached to the details window's token.
		assertSame(details.getWindow().getDecorView().getWindowToken(), popup.token);
		// The first popup button takes a photo, the second picks one from the album.
		MyPopWindow.btn_one.performClick();
		assertFalse(MyPopWindow.popupWindow.isShowing());
		Intent camera = shadowOf(details).getNextStartedActivityForResult().intent;
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		// A camera app writes to the EXTRA_OUTPUT file and returns no data, so the photo is
		// written there and the result carries a null intent.
		try (FileOutputStream out = new FileOutputStream(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath())) {
			out.write(photo);
		}
		shadowOf(details).receiveResult(camera, Activity.RESULT_OK, null);
		waitFor(() -> row(list, 1, R.id.dyaca_cckpzdetail_btn_fitimg).equals("图片(1)"));
		// The uploaded image is linked to record 2, the one in row 1, with the user as loginid.
		assertEquals("zhang", server.store.first("defectiveimage", "defectiveGoodsDetailID", "2").get("loginid").getAsString());

		pick(details, 1, photo);
		waitFor(() -> row(list, 1, R.id.dyaca_cckpzdetail_btn_fitimg).equals("图片(2)"));

		CCKPZ_ImageActivity images = images(details, 1);
		assertEquals(2, images.listData.size());
		for (String url : images.listData) {
			assertTrue(url.startsWith("http://127.0.0.1:" + server.port() + "/images/"));
			// Each listed address must be served by the stub server with the uploaded bytes.
			assertArrayEquals(photo, new URL(url).openStream().readAllBytes());
		}
		BindPagerAdapter pages = (BindPagerAdapter) ((ViewPager) images.findViewById(R.id.dyaca_fitimg_viewpage)).getAdapter();
		ImageView page = pages.getItemView(1).findViewById(R.id.dyava_fitimg_photoview);
		// The image loader fills the page's view asynchronously.
		waitFor(() -> page.getDrawable() != null);
	}

	/** Picks the photo from the album for the record in row i. */
	private void pick(CCKPZ_DetailsActivity details, int i, byte[] photo) {
		ListView list = details.findViewById(R.id.dyaca_lv_main);
		list.getAdapter().getView(i, null, list).findViewById(R.id.dyaca_cckpzdetail_btn_tpsc).performClick();
		MyPopWindow.btn_two.performClick();
		Intent album = shadowOf(details).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_GET_CONTENT, album.getAction());
		// The Uri mixes the photo length and the row, so separate picks get separate Uris; three
		// bytes in row 1 give ".../media/31".
		Uri picked = Uri.parse("content://media/external/images/media/" + photo.length + i);
		// The content resolver then serves the photo's bytes for that Uri.
		shadowOf(details.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(photo));
		shadowOf(details).receiveResult(album, Activity.RESULT_OK, new Intent().setData(picked));
	}

	/** The image screen of the record in row i, once it has its image list. */
	private CCKPZ_ImageActivity images(CCKPZ_DetailsActivity details, int i) {
		ListView list = details.findViewById(R.id.dyaca_lv_main);
		list.getAdapter().getView(i, null, list).findViewById(R.id.dyaca_cckpzdetail_btn_fitimg).performClick();
		CCKPZ_ImageActivity images = next(details, CCKPZ_ImageActivity.class);
		// listData stays null until the image list reply arrives.
		waitFor(() -> images.listData != null);
		return images;
	}

	@Test
	public void aPhotoAfterADeletedOneGetsANewAddress() {
		Robolectric.setupContentProvider(MediaScanner.class, MediaStore.AUTHORITY);
		CCKPZ_DetailsActivity details = records(1, "0986AF0134");
		ListView list = details.findViewById(R.id.dyaca_lv_main);
		pick(details, 1, new byte[]{1, 2, 3});
		waitFor(() -> row(list, 1, R.id.dyaca_cckpzdetail_btn_fitimg).equals("图片(1)"));
		// The address of the only image of the record about to be deleted.
		String deleted = images(details, 1).listData.get(0);
		list.getAdapter().getView(1, null, list).findViewById(R.id.dyaca_cckpzdetail_btn_delete).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		waitFor(() -> rows(list) == 1);

		pick(details, 0, new byte[]{4, 5, 6, 7});
		// Row 0 already had one seeded image, so the pick brings its count to 2.
		waitFor(() -> row(list, 0, R.id.dyaca_cckpzdetail_btn_fitimg).equals("图片(2)"));
		// A new image must not reuse the address of one removed with its record.
		assertFalse(images(details, 0).listData.contains(deleted));
	}

	@Test
	public void aRecordAddedAfterAMistypedSearchIsListedUnderItsPart() {
		CCKPZActivity screen = start(CCKPZActivity.class);
		ListView list = screen.findViewById(R.id.dyaca_lv_main);
		waitFor(() -> rows(list) == 1);
		EditText code = screen.findViewById(R.id.dyaca_cckpz_edittext_pjselect);
		code.setText("LX1780");
		screen.findViewById(R.id.dyaca_cckpz_btn_select).performClick();
		waitFor(() -> row(list, 0, R.id.dyaca_cckpz_txt_fittingscoding).equals("LX1780"));
		code.setText("LX178");
		screen.findViewById(R.id.dyaca_cckpz_btn_select).performClick();
		// The mistyped search finds nothing; once its wait dialog closes, the list must still show
		// the earlier part.
		waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
		assertEquals("LX1780", row(list, 0, R.id.dyaca_cckpz_txt_fittingscoding));

		list.getAdapter().getView(0, null, list).findViewById(R.id.dyaca_cckpz_btn_ckxx).performClick();
		CCKPZ_DetailsActivity details = next(screen, CCKPZ_DetailsActivity.class);
		ListView records = details.findViewById(R.id.dyaca_lv_main);
		// The records opened are those of the listed part, not of the mistyped text.
		waitFor(() -> rows(records) == 0);
		add(details, "滤纸破损");
		waitFor(() -> rows(records) == 1);
		assertEquals("滤纸破损", row(records, 0, R.id.dyaca_cckpzdetail_txt_description));
	}

	@Test
	public void goodsImagesOfAPartAreShownThroughTheImageLoader() {
		Bundle bundle = new Bundle();
		// The code is put in as a Serializable extra in a bundle.
		bundle.putSerializable("fitid", "KL-2031");
		FitImgActivity screen = start(FitImgActivity.class, new Intent(app, FitImgActivity.class).putExtras(bundle));
		waitFor(() -> screen.listData != null);
		// The second of the part's two goods images.
		assertEquals("http://127.0.0.1:" + server.port() + "/images/fit3.png", screen.listData.get(1));
		ViewPager pager = screen.findViewById(R.id.dyaca_fitimg_viewpage);
		assertEquals(2, pager.getAdapter().getCount());
		ImageView page = ((BindPagerAdapter) pager.getAdapter()).getItemView(0).findViewById(R.id.dyava_fitimg_photoview);
		waitFor(() -> page.getDrawable() != null);
	}

	@Test
	public void aCodeSeenByTheCameraIsHandedBackToTheScreenThatAsked() throws Exception {
		CCKPZActivity screen = start(CCKPZActivity.class);
		ListView list = screen.findViewById(R.id.dyaca_lv_main);
		waitFor(() -> rows(list) == 1);
		// The scan button starts the capture screen for a result; the test starts it with that
		// same intent.
		screen.findViewById(R.id.dyaca_cckpz_btn_sm).performClick();
		Intent asked = shadowOf(screen).getNextStartedActivityForResult().intent;
		MipcaActivityCapture capture = start(MipcaActivityCapture.class, asked);
		ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf((SurfaceView) capture.findViewById(R.id.capture_preview))
				.getFakeSurfaceHolder();
		capture.surfaceCreated(holder);
		// surfaceChanged starts the preview and asks for the first frame.
		holder.emitSurfaceChanged(0, 640, 480);

		// The camera's frame: the QR code as the luminance (Y) plane of an NV21 preview frame.
		Camera camera = Camera.open();
		Camera.Size size = camera.getParameters().getPreviewSize();
		BitMatrix code = new QRCodeWriter().encode("LX1780", BarcodeFormat.QR_CODE, size.width, size.height);
		// NV21 holds a full-size Y plane followed by chroma of half that size; a 4 by 2 frame
		// needs 8 + 4 = 12 bytes.
		byte[] frame = new byte[size.width * size.height * 3 / 2];
		for (int y = 0; y < size.height; y++) {
			for (int x = 0; x < size.width; x++) {
				// Dark modules become 0 and light ones 255 in the Y plane; the chroma bytes stay
				// zero.
				frame[y * size.width + x] = (byte) (code.get(x, y) ? 0 : 255);
			}
		}
		capture.onPreviewFrame(frame, camera);
		waitFor(capture::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(capture).getResultCode());
		// The capture result is handed back as the system would, with its "result" extra.
		shadowOf(screen).receiveResult(asked, Activity.RESULT_OK, shadowOf(capture).getResultIntent());
		waitFor(() -> row(list, 0, R.id.dyaca_cckpz_txt_fittingscoding).equals("LX1780"));
		// The returned code fills the search field and is searched at once.
		assertEquals("LX1780", ((EditText) screen.findViewById(R.id.dyaca_cckpz_edittext_pjselect)).getText().toString());
	}
}
