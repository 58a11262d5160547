/*
 * Tests the app's entry flow against a local test server: the splash screen, login, server
 * settings, the tile menu, task polling, logout and the back-key exit. Helpers seed shared
 * preferences and server store rows before a screen starts. Tests then wait on conditions rather
 * than fixed delays, because server replies arrive on other threads. UserinfoData's static fields
 * carry state between screens and also between tests, so several tests clear them before starting
 * a screen.
 */
package com.example.dyacaapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.app.data.MainItemData;
import com.app.data.UserinfoData;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

public class StartTest extends ScreenTest {

	/**
	 * Writes "0" under "first" and the user name under "username" with commit, which writes
	 * synchronously. The first test shows the splash screen choosing login or the menu from these
	 * two values.
	 */
	private void saveUser(String user) {
		app.getSharedPreferences("first", Context.MODE_PRIVATE).edit().putString("first", "0").commit();
		app.getSharedPreferences("dyaca_sp", Context.MODE_PRIVATE).edit().putString("username", user).commit();
	}

	/**
	 * Returns the splash screen only once it is finishing, so the screen it launched can be read
	 * with next.
	 */
	private Activity fromDoor() {
		Door door = start(Door.class);
		waitFor(door::isFinishing);
		return door;
	}

	/**
	 * Returns once the grid has an adapter. plGridItem may still be empty then, so tests that need
	 * tiles also wait on its size.
	 */
	private MainActivity menu() {
		MainActivity main = start(MainActivity.class);
		waitFor(() -> main.gvMain != null && main.gvMain.getAdapter() != null);
		return main;
	}

	/**
	 * Returns the first tile whose text equals the title. It fails the test with the title if
	 * there is none.
	 */
	private MainItemData tile(MainActivity main, String title) {
		for (MainItemData item : main.plGridItem) {
			if (item.getTxt().equals(title)) {
				return item;
			}
		}
		throw new AssertionError("no tile " + title);
	}

	/**
	 * Changes paravalue on the first depconfig row for depid "1" with this paracode. Call it
	 * before the screen that reads the setting loads.
	 */
	private void setting(String paracode, String value) {
		server.store.first("depconfig", "depid", "1", "paracode", paracode).addProperty("paravalue", value);
	}

	@Test
	public void doorOpensLoginOnFirstRunOrWithoutUserAndTheMenuWithOne() {
		// With no "first" value stored, the splash screen opens login and stores "0".
		next(fromDoor(), LoginActivity.class);
		assertEquals("0", app.getSharedPreferences("first", Context.MODE_PRIVATE).getString("first", ""));
		// An empty saved user still leads to login after the first run.
		saveUser("");
		next(fromDoor(), LoginActivity.class);
		saveUser("zhang");
		next(fromDoor(), MainActivity.class);
		// The saved name is also loaded into UserinfoData.
		assertEquals("zhang", UserinfoData.getUsername());
	}

	@Test
	public void pausingTheSplashOpensTheNextScreenOnlyOnce() throws Exception {
		ActivityController<Door> door = Robolectric.buildActivity(Door.class).setup();
		long resumed = System.currentTimeMillis();
		door.pause().resume();
		waitFor(door.get()::isFinishing);
		opened(door.get(), LoginActivity.class);
		// Waits until more than 3000 ms have passed since the resume. A null next start then shows
		// that the pause and resume queued no second launch.
		waitFor(() -> System.currentTimeMillis() > resumed + 3000);
		assertNull(shadowOf(door.get()).getNextStartedActivity());
	}

	@Test
	public void savedServerSettingsAreUsedAfterARestart() {
		// Without a saved or static service URL, login has to go through the settings screen.
		app.getSharedPreferences("dyaca_sp", Context.MODE_PRIVATE).edit().clear().commit();
		UserinfoData.setServiceUrl("");
		LoginActivity login = start(LoginActivity.class);
		login.findViewById(R.id.dyaca_login_imgbtn_setservice).performClick();
		SetServiceActivity settings = next(login, SetServiceActivity.class);
		((EditText) settings.findViewById(R.id.dyaca_setservice_txt_pdaid)).setText("PDA01");
		((EditText) settings.findViewById(R.id.dyaca_setservice_txt_depid)).setText("1");
		((EditText) settings.findViewById(R.id.dyaca_setservice_txt_serviceurl)).setText("127.0.0.1:" + server.port());
		settings.findViewById(R.id.dyaca_setservice_btn_save).performClick();
		assertTrue(settings.isFinishing());

		// These statics are cleared so the restart below must reload the pdaid, depid and URL from
		// what the settings screen saved.
		UserinfoData.setServiceUrl("");
		UserinfoData.setPdaid("");
		UserinfoData.setDepid("");
		saveUser("zhang");
		next(fromDoor(), MainActivity.class);
		assertEquals("PDA01", UserinfoData.getPdaid());
		MainActivity main = menu();
		// Tiles only appear if the menu reached the server through the reloaded URL.
		waitFor(() -> !main.plGridItem.isEmpty());
	}

	/**
	 * Returns right after the click; the server reply comes later, so callers wait on its effects.
	 */
	private LoginActivity login(String user, String pwd) {
		LoginActivity login = start(LoginActivity.class);
		((EditText) login.findViewById(R.id.dyaca_login_txt_username)).setText(user);
		((EditText) login.findViewById(R.id.dyaca_login_txt_userpwd)).setText(pwd);
		login.findViewById(R.id.dyaca_login_btn).performClick();
		return login;
	}

	@Test
	public void loginOpensTheMenuOrRefusesAWrongPassword() {
		UserinfoData.setUsername("");
		LoginActivity wrong = login("zhang", "999");
		// "999" is refused with a toast, and the login screen stays open.
		waitFor(() -> ShadowToast.showedToast("用户名或密码错误！"));
		assertFalse(wrong.isFinishing());

		LoginActivity right = login("zhang", "123");
		waitFor(right::isFinishing);
		assertEquals("zhang", app.getSharedPreferences("dyaca_sp", Context.MODE_PRIVATE).getString("username", ""));
		MainActivity main = next(right, MainActivity.class);
		// The header shows the logged-in id after the fixed prefix.
		assertEquals("登入id-zhang", ((TextView) main.findViewById(R.id.dyaca_main_txt_userinfo)).getText().toString());
	}

	@Test
	public void aPasswordWithReservedCharactersLogsIn() {
		UserinfoData.setUsername("");
		// The password holds characters with special meaning in URLs; a successful login shows it
		// reached the server unchanged.
		server.store.first("users", "loginid", "zhang").addProperty("pwd", "a&b #1%");
		LoginActivity login = login("zhang", "a&b #1%");
		waitFor(login::isFinishing);
		assertEquals("zhang", app.getSharedPreferences("dyaca_sp", Context.MODE_PRIVATE).getString("username", ""));
	}

	@Test
	public void loginBeforeAnyServerIsSetStaysOnTheLoginScreen() {
		app.getSharedPreferences("dyaca_sp", Context.MODE_PRIVATE).edit().clear().commit();
		UserinfoData.setServiceUrl("");
		LoginActivity login = login("zhang", "123");
		// Any toast is accepted here; the check is that login does not proceed.
		waitFor(() -> ShadowToast.shownToastCount() > 0);
		assertFalse(login.isFinishing());
	}

	@Test
	public void menuShowsPermittedTilesWithCountsAndEachOpensItsScreen() {
		MainActivity main = menu();
		// 16 is the tile count for the seeded user's permissions.
		waitFor(() -> main.plGridItem.size() == 16);
		assertEquals("", tile(main, "备货").getTaskmsg());

		JsonObject task = new JsonObject();
		task.addProperty("palmno", "PDA01");
		task.addProperty("depid", "1");
		task.addProperty("isnew", true);
		server.store.add("stockup", task);
		// Request(1) asks the server for task counts again, so the new stockup row shows up.
		main.Request(1);
		waitFor(() -> tile(main, "备货").getTaskmsg().equals("1/1"));
		View badged = main.gvMain.getAdapter().getView(main.plGridItem.indexOf(tile(main, "备货")), null, main.gvMain);
		// The badge is the second child of the tile image's parent.
		View badge = ((ViewGroup) badged.findViewById(R.id.dyaca_main_griditem_img).getParent()).getChildAt(1);
		assertEquals(View.VISIBLE, badge.getVisibility());
		// The badged row view is reused for a tile without tasks, and its badge must be hidden
		// again.
		main.gvMain.getAdapter().getView(main.plGridItem.indexOf(tile(main, "仓位配件")), badged, main.gvMain);
		assertEquals(View.GONE, badge.getVisibility());

		Map<String, Class<?>> screens = new HashMap<String, Class<?>>();
		screens.put("动点", MovingPointActivity.class);
		screens.put("盘点", MovingPointActivity.class);
		screens.put("仓位配件", WareHouseFindActivity.class);
		screens.put("查看仓位", CheckWarehouseActivity.class);
		screens.put("调仓", MoveWarehouseActivity.class);
		screens.put("备货", StockupActivity.class);
		screens.put("残次品拍照", CCKPZActivity.class);
		screens.put("调拨接收", DiaoBoActivity.class);
		screens.put("验箱发货", CheckPduActivity.class);
		screens.put("备货移位", BHYWActivity.class);
		screens.put("现场点货", stockOutActivity.class);
		screens.put("上架", PayAwayActivity.class);
		screens.put("点货", DianHuo_GYSActivity.class);
		screens.put("分货", FenHuo_Activity.class);
		screens.put("付货出库", FHCK_DJActivity.class);
		screens.put("协助任务", WarehouseAssistActivity.class);
		GridView grid = main.gvMain;
		for (int i = 0; i < main.plGridItem.size(); i++) {
			String title = main.plGridItem.get(i).getTxt();
			// Each tile is clicked with a fresh row view, using its index as both position and id.
			grid.performItemClick(grid.getAdapter().getView(i, null, grid), i, i);
			Intent opened = shadowOf(main).getNextStartedActivity();
			assertEquals(title, screens.get(title).getName(), opened.getComponent().getClassName());
			// Both titles open MovingPointActivity and differ only by the pdtype extra, "1" or
			// "2".
			if (title.equals("动点") || title.equals("盘点")) {
				assertEquals(title.equals("动点") ? "1" : "2", opened.getStringExtra("pdtype"));
			}
		}
	}

	@Test
	public void taskCountsAfterTheMenuSettingsFailedStillShowTheTiles() {
		// While offline, the menu's own settings request fails; the later Request(1) against the
		// real server must still bring the grid up.
		offline();
		MainActivity main = start(MainActivity.class);
		UserinfoData.setServiceUrl("127.0.0.1:" + server.port());
		main.Request(1);
		waitFor(() -> main.gvMain != null && main.gvMain.getAdapter() != null);
	}

	@Test
	public void groupStockUpTileOpensTheGroupScreen() {
		setting("NeedDeliveryLocation", "4");
		MainActivity main = menu();
		// The stored setting keeps its JSON quotes, so the value compared is "\"4\"", not "4".
		waitFor(() -> main.plGridItem.size() == 16 && UserinfoData.NeedDeliveryLocation.equals("\"4\""));
		int i = main.plGridItem.indexOf(tile(main, "备货"));
		main.gvMain.performItemClick(null, i, i);
		assertEquals(Stockup_FenZuActivity.class.getName(),
				shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void newTasksRaiseTheAlertWhilePolling() throws Exception {
		// The alert setting goes to "0", and both the server row and the static field get a
		// polling interval of 1.
		setting("ClosePDATaskAlter", "0");
		server.store.table("pdaconfig").get(0).getAsJsonObject().addProperty("waitingTimeInt", 1);
		UserinfoData.waitingTimeInt = 1;
		MainActivity main = menu();
		waitFor(() -> main.plGridItem.size() == 16);
		// Clears earlier toasts so only toasts raised by polling count.
		ShadowToast.reset();
		JsonObject task = new JsonObject();
		task.addProperty("palmno", "PDA01");
		task.addProperty("pdtype", "2");
		task.addProperty("isnew", true);
		// A new pdtask of type "2" for this PDA; type "2" belongs to the 盘点 tile, as the menu test
		// shows.
		server.store.add("pdtask", task);
		waitFor(() -> ShadowToast.showedToast("有新任务"));
		assertEquals("1/1", tile(main, "盘点").getTaskmsg());
		NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		assertEquals(1, shadowOf(notifications).size());
		// The polling thread never ends: put it to sleep before the next test's server starts.
		UserinfoData.waitingTimeInt = 1000000;
		Thread.sleep(1500);
		waitFor(() -> true);
	}

	@Test
	public void logoutClearsTheSavedUser() {
		saveUser("zhang");
		MainActivity main = menu();
		main.findViewById(R.id.dyaca_main_btn_zhuxiao1).performClick();
		next(main, LoginActivity.class);
		assertTrue(main.isFinishing());
		// The default "x" makes the check fail if the key is missing, so the key must be present
		// with an empty value.
		assertEquals("", app.getSharedPreferences("dyaca_sp", Context.MODE_PRIVATE).getString("username", "x"));
		assertEquals("", UserinfoData.getUsername());
	}

	@Test
	public void backTwiceExits() {
		MainActivity main = menu();
		// The first back press only toasts; the second one finishes the menu.
		main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
		assertFalse(main.isFinishing());
		main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(main.isFinishing());
	}
}
