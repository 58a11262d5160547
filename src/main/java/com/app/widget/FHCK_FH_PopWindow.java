/*
 * Slides up a full-width popup that lists FHCKData rows in a ListView for the owning
 * FHCK_DJActivity and lets the user start FHDY or close it. The constructor keeps the activity and
 * the caller's list by reference, inflates and configures the window, then setPage binds the
 * adapter and wires both buttons. Because the list is held by reference, the caller must keep it
 * non-empty while the popup is open.
 */
package com.app.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.app.data.FHCKData;
import com.example.dyaca.adapter.FHCK_DJ_PopWinLVAdapter;
import com.example.dyacaapp.FHCK_DJActivity;
import com.example.dyacaapp.R;

import java.util.List;

@SuppressWarnings("deprecation")
public class FHCK_FH_PopWindow extends PopupWindow {

	private View mMenuView;
	List<FHCKData> plist;
	ListView listrootView;
	FHCK_DJ_PopWinLVAdapter _lvAdapter;
	ImageView img_guanbi;
	FHCK_DJActivity myContext;

	public FHCK_FH_PopWindow(final FHCK_DJActivity context, List<FHCKData> pl) {
		super(context);
		this.myContext = context;
		plist = pl;
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// 参数2 你的xml根布局
		mMenuView = inflater.inflate(R.layout.dyaca_fhck_dj_popwindows, null);
		//解决软件盘问题
		this.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
		this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		// 设置你的视图为contentview
		this.setContentView(mMenuView);
		// 提供宽和高
		this.setWidth(LayoutParams.FILL_PARENT);// 充满屏幕宽度.
		this.setHeight(LayoutParams.WRAP_CONTENT);

		// 控制pop如何关闭
		this.setFocusable(true);

		// 给pop设置动画
		 // 控制pop进入和出去的 动画
		 this.setAnimationStyle(R.style.AnimBottom);
		// 给pop设置背景
		ColorDrawable dw = new ColorDrawable(0xb0000000);

		// Semi-transparent black (alpha 0xb0 of 0xff); a background is also what lets the
		// focusable popup close on outside touches.
		this.setBackgroundDrawable(dw);

		mMenuView.setOnTouchListener(new View.OnTouchListener() {

			public boolean onTouch(View v, MotionEvent event) {
				// Returning true claims touches that reach the root view itself, so they go no
				// further; buttons and list rows handle their own touches first.
				return true;
			}
		});
		setPage();
		
	}

	void setPage() {

		listrootView = (ListView) mMenuView.findViewById(R.id.dyaca_lv_main);
		_lvAdapter = new FHCK_DJ_PopWinLVAdapter(myContext, plist);
		listrootView.setAdapter(_lvAdapter);
		
		Button btn_fhdy=(Button) mMenuView.findViewById(R.id.dyaca_fhck_btn_fhdy);
		btn_fhdy.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Always sends the first list entry together with the activity's checkedData
				// field; an empty list throws IndexOutOfBoundsException here.
				myContext.FHDY(plist.get(0),myContext.checkedData);
			}
		});
		// This close icon uses its own id, distinct from the one in the bill-number popup.
		img_guanbi=(ImageView) mMenuView.findViewById(R.id.dyaca_jjcg_img_guanbi);
		img_guanbi.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		
		
	}
}
