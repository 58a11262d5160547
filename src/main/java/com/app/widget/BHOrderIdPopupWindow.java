/*
 * Shows a full-width, white, focusable popup where a bill number is typed and handed to the owning
 * StockupActivity. The constructor inflates the layout and configures the window, then setPage
 * looks up the field and buttons and wires the close icon and the submit button. Submitting trims
 * the text and passes it to upsend_PDAAcceptStockTaskByBill. SetOrderID fills the field from code,
 * and close clears it before dismissing.
 */
package com.app.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.example.dyacaapp.R;
import com.example.dyacaapp.StockupActivity;

/**
 * @ClassName: BHOrderIdPopupWindow
 * @Description: 备货单号输入Popwindows
 */
public class BHOrderIdPopupWindow extends PopupWindow {
	
	private View mMenuView;
	Button btn_lrw;
	EditText edit_orderid;
	StockupActivity myContext;

	@SuppressWarnings("deprecation")
	public BHOrderIdPopupWindow(final StockupActivity context) {
		super(context);
		this.myContext = context;
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// 参数2 你的xml根布局
		mMenuView = inflater.inflate(R.layout.bh_order_popupwindows, null);
		//解决软件盘问题
		this.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
		// Needing input together with adjust-resize lets the soft keyboard resize the popup
		// instead of covering the order field.
		this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		// 设置你的视图为contentview
		this.setContentView(mMenuView);
		// 提供宽和高
		this.setWidth(LayoutParams.FILL_PARENT);// 充满屏幕宽度.
		this.setHeight(LayoutParams.WRAP_CONTENT);

		// 控制pop如何关闭
		this.setFocusable(true);

		// 给pop设置背景
		ColorDrawable dw = new ColorDrawable(Color.WHITE);
		// On older Android versions a focusable popup needs a background before it closes on
		// outside touches or Back.
		this.setBackgroundDrawable(dw);

		mMenuView.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				// Returning false lets the touch continue to normal dispatch, so the field and
				// buttons still receive it.
				myContext.getWindow().getAttributes().alpha = 1.0f; // 0.0全透明,1.0不透明
				return false;
			}
		});
		// Must run after the layout is inflated, because every lookup goes through mMenuView.
		setPage();
	}
	
	
	void setPage() {
		edit_orderid=(EditText) mMenuView.findViewById(R.id.dyaca_bhorder_edit_orderid);
		btn_lrw=(Button) mMenuView.findViewById(R.id.dyaca_bhorder_btn_lrw);
		ImageView img_guanbi = (ImageView) mMenuView.findViewById(R.id.dyaca_img_guanbi);
		img_guanbi.setOnClickListener( new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		
		btn_lrw.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// An empty field gives an empty string, which is still passed on; nothing is
				// checked here.
				String billno=edit_orderid.getText().toString().trim();
				myContext.upsend_PDAAcceptStockTaskByBill(billno);
			}
		});
	}
	
	public void SetOrderID(String orderid){
		// Only fills the field; the user still has to press the button to submit it.
		edit_orderid.setText(orderid);
	}
	

	public void close() {
		// Clearing first means the next showing of this same instance starts with an empty field.
		edit_orderid.setText("");
		dismiss();
	}

}
