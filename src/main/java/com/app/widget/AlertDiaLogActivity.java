/*
 * A Dialog that, once created, shows the alert layout: a title, a message and two text buttons
 * (alert_ok, alert_back) that the caller fills and wires after show().
 */
package com.app.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.example.dyacaapp.R;

/**
 * @ClassName: AlertDiaLogActivity
 * @Description: 提示对话框
 */
public class AlertDiaLogActivity extends Dialog {

	public AlertDiaLogActivity(Context context, int theme) {
		super(context, theme);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.alert_dialog);
	}
}
