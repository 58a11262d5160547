/*
 * Fills a LinearLayout with one inflated tallying row per TallyingData item instead of backing a
 * ListView, so every load rebuilds all rows with no view reuse. loadData clears the container,
 * creates the rows, then keeps the list for getDataList. Each row shows the item's counts and
 * pre-fills an editable quantity. Its buttons open FitImgActivity or fitPrintActivity with the
 * fittings code, while the OK button, wired in createList, passes the entered quantity to
 * TallyingActivity.inventory.
 */
package com.example.dyaca.adapter;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.app.data.TallyingData;
import com.example.dyacaapp.BaseActivity;
import com.example.dyacaapp.FitImgActivity;
import com.example.dyacaapp.R;
import com.example.dyacaapp.TallyingActivity;
import com.example.dyacaapp.fitPrintActivity;

import java.util.List;

/**
 * 我的数据显示LinearLayout的适配器
 */
public class TallyingLVAdapter {

	/**
	 * 需要显示的我的数据模型
	 */
	private List<TallyingData> mydataList;

	/**
	 * 显示数据的LinearLayout
	 */
	private LinearLayout myListView;

	/**
	 * Activity对象
	 */
	private TallyingActivity activity;

	/**
	 * 获取要显示List数据
	 */
	public List<TallyingData> getDataList() {
		return mydataList;
	}

	/**
	 * 构造器
	 * 
	 * @param listrootView
	 *            用于显示Item的LinearLayout
	 * @param headerView
	 *            头部View(未使用)
	 * @param base
	 *            Activity对象
	 */
	public TallyingLVAdapter(View listrootView,
			View headerView, BaseActivity base) {
		super();
		// base must be a TallyingActivity and listrootView a LinearLayout, or these casts throw
		// ClassCastException.
		activity = (TallyingActivity) base;

		myListView = (LinearLayout) listrootView;
		
	}

	public void removeAllViews() {
		myListView.removeAllViews();
	}

	/**
	 * 加载并显示数据
	 * 
	 * @param dataList
	 *            要显示的数据
	 */
	public void loadData(List<TallyingData> dataList) {
		createList(dataList);
		// The list is stored only after the rows are built, so if createList throws, getDataList
		// still returns the previous list.
		mydataList = dataList;
	}

	/**
	 * 根据单个Item数据模型创建显示View
	 * 
	 * @param data
	 *            要显示的Item数据模型
	 * @return 创建得到的一个View
	 */
	public View createListItem(TallyingData data) {
		// 创建View
		View itemView = activity.getLayoutInflater().inflate(
				R.layout.dyaca_tallying_lvitem, null);
		// 绑定数据记录对象
		itemView.setTag(data);
		// The holder is local to this call and is not stored, because the tag already holds the
		// data record; it only groups the lookups below.
		ViewHolder view = new ViewHolder();

		view.txt_fittingscoding = (TextView) itemView
				.findViewById(R.id.dyaca_tallying_txt_fittingscoding);
		view.txt_fittingsname = (TextView) itemView
				.findViewById(R.id.dyaca_tallying_txt_fittingsname);
		view.txt_warehouse = (TextView) itemView
				.findViewById(R.id.dyaca_tallying_txt_warehouse);
		view.txt_notarraivedcount = (TextView) itemView
				.findViewById(R.id.dyaca_tallying_txt_notarraivedcount);
		view.txt_checkedcount = (TextView) itemView
				.findViewById(R.id.dyaca_tallying_txt_checkedcount);
		view.txt_carmodel = (TextView) itemView
				.findViewById(R.id.dyaca_tallying_txt_carmodel);
		view.txt_oemcode = (TextView) itemView
				.findViewById(R.id.dyaca_tallying_txt_oemcode);
		view.editnum = (EditText) itemView
				.findViewById(R.id.dyaca_tallying_edittext_num);
		view.txt_fittingscoding.setText(data.getFittingscoding());
		view.txt_fittingsname.setText(data.getFittingsname());
		view.txt_warehouse.setText(data.getWarehouse());
		view.txt_notarraivedcount.setText(data.getNotarraivedcount());
		view.txt_checkedcount.setText(data.getCheckedcount());
		view.txt_carmodel.setText(data.getCarmodel());
		view.txt_oemcode.setText(data.getOemcode());
		// Pre-filled with notarraivedcount minus checkedcount, e.g. 8 and 3 give 5. Both must be
		// decimal integer strings, or Integer.valueOf throws.
		view.editnum
				.setText((Integer.valueOf(data.getNotarraivedcount()) - Integer
						.valueOf(data.getCheckedcount()))
						+ "");

		view.btn_fitimg = (Button) itemView.findViewById(R.id.dyaca_btn_fitimg);

		view.btn_fitimg.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				try {
					Intent it = new Intent();
					Bundle bundle = new Bundle();
					it.setClass(
							activity,
							FitImgActivity.class);
					// Appending "" turns a null fittings code into the string "null" rather than
					// putting null.
					bundle.putSerializable("fitid", data.getFittingscoding()
							+ "");
					it.putExtras(bundle);
					activity.startActivity(it);
				} catch (Exception ex) {
				}
			}
		});

		view.btn_dytm = (Button) itemView
				.findViewById(R.id.dyaca_tallying_btn_dytm);

		view.btn_dytm.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent it = new Intent();
				Bundle bundle = new Bundle();
				it.setClass(activity,
						fitPrintActivity.class);
				bundle.putSerializable("fitid", data.getFittingscoding());
				it.putExtras(bundle);
				activity.startActivity(it);
			}
		});

		return itemView;
	}

	/**
	 * 根据数据清除并重新创建每个Item
	 * 
	 * @param dataModelList
	 *            Item的数据模型
	 */
	public void createList(List<TallyingData> dataModelList) {

		// 清除原来的记录
		myListView.removeAllViews();
		// 循环创建每个Item
		for (int i = 0; i < dataModelList.size(); i++) {

			final TallyingData data = dataModelList.get(i);
			// 获取单个Item的view
			final View itemView = createListItem(data);

			// 确定按钮
			Button btnOk = (Button) itemView
					.findViewById(R.id.dyaca_tallying_btn_ok);
			btnOk.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The field is read at click time, so the user's edit is sent, not the
					// pre-filled value.
					EditText editNum = (EditText) itemView
							.findViewById(R.id.dyaca_tallying_edittext_num);

					// An empty box is sent as "0". Any other text is passed on as a string without
					// parsing.
					String num = editNum.getText().toString().equals("") ? "0"
							: editNum.getText().toString();
					// Passes buyserial, buyno, the quantity and splitAIWH from the item captured
					// for this row.
					activity.inventory(data.getBuyserial(), data.getBuyno(),
							num,data.getSplitAIWH());
				}
			});

			myListView.addView(itemView);
		}

	}

	/**
	 * Item的View内部元素列表内部私有类
	 */
	class ViewHolder {

		TextView txt_warehouse;
		TextView txt_fittingscoding;
		TextView txt_fittingsname;
		TextView txt_notarraivedcount;
		TextView txt_checkedcount;
		TextView txt_carmodel;
		TextView txt_oemcode;

		EditText editnum;
		Button btn_fitimg;
		Button btn_dytm;
	}
	/**
	 * Shows the 完成全部? confirmation and a toast on the done action. It reads a TallyingData from
	 * the view's tag_first tag but uses it no further, and returns false so default editor
	 * handling continues.
	 */
	TextView.OnEditorActionListener _OnEditorActionListener=new TextView.OnEditorActionListener() {

		@Override
		public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
			if (actionId == EditorInfo.IME_ACTION_DONE
					|| actionId == EditorInfo.IME_NULL) {
				new AlertDialog.Builder(activity)
						.setMessage("完成全部?")
						.setPositiveButton("否", null)
						.setNegativeButton("是", dialogclick).show();

				Toast.makeText(activity, "按下了完成", Toast.LENGTH_SHORT)
						.show();
			}
			TallyingData tag=(TallyingData)v.getTag(R.id.tag_first);
			
			return false;
		}
	};
	DialogInterface.OnClickListener dialogclick=new DialogInterface.OnClickListener() {
		
		@Override
		public void onClick(DialogInterface dialog, int which) {
			
		}
	};

}
