/*
 * Builds move-warehouse rows by hand inside a LinearLayout rather than serving a ListView.
 * createList clears the container and inflates one dyaca_movewarehouse_lvitem view for each
 * MoveWarehouseData, adding the views in list order. Each row has confirm and cancel buttons that
 * share one listener. That listener reports the record's serial to
 * MoveWarehouseActivity.saveRemoveCount and updates the row's status label. A third button opens
 * fitPrintActivity for the row's fittings code. No views are recycled, so every call to loadData
 * rebuilds all rows.
 */
package com.example.dyaca.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.data.MoveWarehouseData;
import com.example.dyacaapp.MoveWarehouseActivity;
import com.example.dyacaapp.R;
import com.example.dyacaapp.fitPrintActivity;

import java.util.List;

public class MoveWarehouseLVAdapter {

	private MoveWarehouseActivity _activity;
	private LinearLayout myListView;

	/**
	 * listrootView must be a LinearLayout; otherwise the cast below throws ClassCastException.
	 */
	public MoveWarehouseLVAdapter(View listrootView, View headerView,MoveWarehouseActivity activity) {

		_activity = activity;
		myListView = (LinearLayout)listrootView;
	}

	public void removeAllViews() {
		this.myListView.removeAllViews();
	}

	public void loadData(List<MoveWarehouseData> dataList) {
		this.createList(dataList);
		
	}

	public View createListItem(MoveWarehouseData data) {
		// 获取布局文件view
		View itemView = this._activity.getLayoutInflater().inflate(R.layout.dyaca_movewarehouse_lvitem, null);
		// The record is also stored as the row view's own tag.
		itemView.setTag(data);
		ViewHolder view = new ViewHolder();
		view.txt_fittingscoding = (TextView) itemView.findViewById(R.id.dyaca_movewarehouse_txt_fittingscoding);
		view.txt_fittingsname = (TextView) itemView.findViewById(R.id.dyaca_movewarehouse_txt_fittingsname);
		view.txt_warehouse = (TextView) itemView.findViewById(R.id.dyaca_movewarehouse_txt_warehouse);
		view.txt_fitcount = (TextView) itemView.findViewById(R.id.dyaca_movewarehouse_txt_fitcount);
		view.txt_movewarehouse = (TextView) itemView.findViewById(R.id.dyaca_movewarehouse_txt_movewarehouse);
		view.txt_fitstatus = (TextView) itemView.findViewById(R.id.dyaca_movewarehouse_txt_fitstatus);

		view.txt_fittingscoding.setText(data.getFittingscoding());
		view.txt_fittingsname.setText(data.getFittingsname());
		view.txt_warehouse.setText(data.getWarehouse());
		view.txt_fitcount.setText(data.getFitcount());
		view.txt_movewarehouse.setText(data.getMovewarehouse());
		// A status of "1" shows the done label, and every other value shows the not-done label.
		view.txt_fitstatus.setText(data.getFitstatus().equals("1")?"已调":"未调");

		return itemView;
	}

	public void createList(List<MoveWarehouseData> dataModelList) {
		// Clearing first means repeated calls do not stack rows: after two calls, only the second
		// list's rows remain.
		myListView.removeAllViews();
		for (int i = 0; i < dataModelList.size(); i++) {
			final MoveWarehouseData data = dataModelList.get(i);
			View itemView = createListItem(data);
			Button btnok = (Button) itemView.findViewById(R.id.dyaca_movewarehouse_btnok);
			// Each button carries its record and its row view under two tag keys. This lets the
			// single shared btnOnClick tell which row was tapped and find that row's status label.
			btnok.setTag(R.id.tag_first, data);
			btnok.setTag(R.id.tag_second, itemView);
			btnok.setOnClickListener(btnOnClick);
			Button btnCancle = (Button) itemView.findViewById(R.id.dyaca_movewarehouse_btnCancle);
			btnCancle.setTag(R.id.tag_first, data);
			btnCancle.setTag(R.id.tag_second, itemView);
			btnCancle.setOnClickListener(btnOnClick);
			Button btn_dytm = (Button) itemView.findViewById(R.id.dyaca_movewarehouse_btn_dytm);
			// Each print button gets its own listener that captures this row's final data.
			btn_dytm.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent it = new Intent();
					Bundle bundle = new Bundle();
					it.setClass(_activity, fitPrintActivity.class);
					// The fittings code is passed as a Serializable extra under the key fitid.
					bundle.putSerializable("fitid", data.getFittingscoding());
					it.putExtras(bundle);
					_activity.startActivity(it);

				}
			});

			myListView.addView(itemView);

		}

	}

	class ViewHolder {
		TextView txt_fittingscoding;
		TextView txt_fittingsname;
		TextView txt_warehouse;
		TextView txt_fitcount;
		TextView txt_movewarehouse;
		TextView txt_fitstatus;

	}
	// 定义单机监听器
	View.OnClickListener btnOnClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// 获取行tag
			MoveWarehouseData data = (MoveWarehouseData) v.getTag(R.id.tag_first);
			View itemView = (View) v.getTag(R.id.tag_second);

			TextView txt_fitstatus = (TextView) itemView.findViewById(R.id.dyaca_movewarehouse_txt_fitstatus);

			// 按钮ID
			int id = v.getId();
			// Only the confirm button's id takes the true branch. The cancel button falls through
			// to false, and so would any other view given this listener.
			if (id == R.id.dyaca_movewarehouse_btnok) {
				_activity.saveRemoveCount(data.getSerial(), true);
				// The label is changed right after the activity call returns, without waiting for
				// any result from it.
				txt_fitstatus.setText("已调");
			} else {
				_activity.saveRemoveCount(data.getSerial(), false);
				txt_fitstatus.setText("未调");
			}

		}
	};

}
