/*
 * Shows a bottom-anchored popup over an activity and dims that activity while the popup is open.
 * All state is static, so only the most recent popup is tracked. showPopupWindow stores the
 * context, inflates the given layout and shows it, dims the window, restores full opacity on
 * dismissal, then looks up three text buttons. The context must be an Activity, because setAlpha
 * casts it.
 */
package com.app.widget;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.dyacaapp.R;

public class MyPopWindow {

	public static Context context;
	public static View popupView;
	public static PopupWindow popupWindow;
	public static TextView btn_one,btn_two,btn_three;

	public static void showPopupWindow(Context myContext,int layout) {
		context = myContext;
		popupView = LayoutInflater.from(context).inflate(layout, null);
		popupWindow = new PopupWindow(context);
		// 设置宽度
		popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);

		// 设置高度
		popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		// 设置是否具有获取焦点的能力
		popupWindow.setFocusable(true);
		// 设置内容视图
		popupWindow.setContentView(popupView);
		View rootview = ((Activity) context).getWindow().getDecorView();
		// 设置在屏幕中显示
		popupWindow.showAtLocation(rootview, Gravity.BOTTOM, 0, 0);
		// Leaves the activity at 30% opacity behind the popup until the dismiss listener sets it
		// back to 1.
		setAlpha(0.3f);
		popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				setAlpha(1f);
			}
		});

		// Runs after showing, so the layout passed in must contain the three button ids or
		// setOnClickListener throws on a null view.
		initPopupView();
	}

	/**
	 * 设置窗口透明度
	 * 
	 * @param f
	 *            透明度
	 */
	public static void setAlpha(float f) {
		// Changing the alpha field alone is not enough; setAttributes below pushes it to the
		// window.
		WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
		lp.alpha = f;
		((Activity) context).getWindow().setAttributes(lp);
	}

	private static void initPopupView() {
		
		// Overwrites the static fields on every call, so they always point at the latest popup's
		// views.
		btn_one = (TextView) popupView.findViewById(R.id.dyaca_cckpzupload_btn_pz);
		btn_two = (TextView) popupView.findViewById(R.id.dyaca_cckpzupload_btn_tpsc);
		btn_three = (TextView) popupView.findViewById(R.id.dyaca_cckpzupload_btn_cancel);
		
		
		btn_one.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				
			}
		});
		btn_two.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
			}
		});
		
	}
}
