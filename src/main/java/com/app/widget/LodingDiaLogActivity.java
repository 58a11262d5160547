/*
 * A Dialog that, once created, shows the loading layout and sizes its root container from the
 * screen's pixel dimensions.
 */
package com.app.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.example.dyacaapp.R;

/**
 * @ClassName: LodingDiaLogActivity
 * @Description: 加载对话框
 */
public class LodingDiaLogActivity extends Dialog {
	private Context context;
	private LinearLayout lly_view;
	/** 屏幕分辨率宽、高 */
	private int screenWidth, screenHeight;

	public LodingDiaLogActivity(Context context) {
		super(context);
		// Kept because onCreate reads display metrics through this context's resources.
		this.context = context;
	}

	public LodingDiaLogActivity(Context context, int theme) {
		super(context, theme);
		this.context = context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.loding_dialog);
		lly_view = (LinearLayout) findViewById(R.id.lly_view);
		// 获取当前屏幕的大小
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;
		// 根据分辨率设置对话框大小
		ViewGroup.LayoutParams lps = lly_view.getLayoutParams();
		// For example, a 1080×1920 screen gives a box 980 px wide and 384 px tall; the 100 is raw
		// pixels, not dp.
		lps.width = screenWidth - 100;
		lps.height = screenHeight / 5;
		// Setting the params back makes the view request a new layout with the changed size.
		lly_view.setLayoutParams(lps);

	}

}
