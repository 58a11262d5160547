/*
 * Starts the app from Door under Robolectric against a running stub server, as a first-run user
 * does: sets the server on the login screen's settings, logs in and prints the task menu, or what
 * the login screen says when the login is refused.
 * mvn test -Dtest=AppRun -Dserver=127.0.0.1:8080 [-Duser=zhang -Dpwd=123] (not part of the suite).
 */
package com.example.dyacaapp;

import android.widget.EditText;
import android.widget.TextView;

import com.app.data.MainItemData;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class AppRun extends ScreenTest {

	@Override
	public void startServer() {
		app = RuntimeEnvironment.getApplication();
	}

	@Override
	public void stopServer() {
	}

	@Test
	public void run() {
		Door door = start(Door.class);
		waitFor(door::isFinishing);
		LoginActivity login = next(door, LoginActivity.class);
		login.findViewById(R.id.dyaca_login_imgbtn_setservice).performClick();
		SetServiceActivity settings = next(login, SetServiceActivity.class);
		((EditText) settings.findViewById(R.id.dyaca_setservice_txt_pdaid)).setText(System.getProperty("pda", "PDA01"));
		((EditText) settings.findViewById(R.id.dyaca_setservice_txt_depid)).setText(System.getProperty("depid", "1"));
		((EditText) settings.findViewById(R.id.dyaca_setservice_txt_serviceurl)).setText(System.getProperty("server", "127.0.0.1:8080"));
		settings.findViewById(R.id.dyaca_setservice_btn_save).performClick();
		((EditText) login.findViewById(R.id.dyaca_login_txt_username)).setText(System.getProperty("user", "zhang"));
		((EditText) login.findViewById(R.id.dyaca_login_txt_userpwd)).setText(System.getProperty("pwd", "123"));
		int toasts = ShadowToast.shownToastCount();
		login.findViewById(R.id.dyaca_login_btn).performClick();
		waitFor(() -> login.isFinishing() || ShadowToast.shownToastCount() > toasts);
		if (!login.isFinishing()) {
			// the login screen's answer, such as a wrong password
			System.out.println(ShadowToast.getTextOfLatestToast());
			return;
		}
		MainActivity main = next(login, MainActivity.class);
		waitFor(() -> !main.plGridItem.isEmpty());
		System.out.println(((TextView) main.findViewById(R.id.dyaca_main_txt_userinfo)).getText());
		for (MainItemData tile : main.plGridItem) {
			System.out.println(tile.getTxt() + " " + tile.getTaskmsg());
		}
	}
}
