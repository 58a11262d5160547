/*
 * Renders stock-check rows for CheckWarehouseActivity inside a LinearLayout, one inflated view per
 * CheckWarehouseData, with no recycling. loadData rebuilds every row, then keeps the list for
 * getDataList. Each row shows fitting code, warehouse, amount, in-transit count and check type,
 * along with a status spinner preselected from the record's fitstatus and an editable count seeded
 * from waremaxcount. Its OK button reads the spinner and the count when tapped and sends them,
 * with the record's serial, to updateCheckStatus.
 */
package com.example.dyaca.adapter;

import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.app.data.CheckWarehouseData;
import com.example.dyacaapp.CheckWarehouseActivity;
import com.example.dyacaapp.R;

import java.util.List;

public class CheckWarehouseLVAdapter {
	private LinearLayout myListView;
	private List<CheckWarehouseData> mydataList;
	private CheckWarehouseActivity _activity;

	public List<CheckWarehouseData> getDataList() {
		return this.mydataList;
	}

	/**
	 * 控件的缓存类
	 *
	 */
	class ViewHolder {
		TextView txt_fittingscoding; // 配件代码
		TextView txt_fittingsname; // 配件名称
		TextView txt_warehouse; // 仓库
		TextView txt_amount; // 数量
		TextView txt_ontheway; // 在途
		TextView txt_checktype; // 盘点类型
		TextView txtcheckresult; // 盘点结果
		EditText edittext_num;
		Spinner ddlfitstatus;
	}

	public CheckWarehouseLVAdapter(View listrootView, View headerView, CheckWarehouseActivity activity) {
		_activity = activity;
		myListView = (LinearLayout) listrootView;
	}

	public void removeAllViews() {
		myListView.removeAllViews();
	}

	/**
	 * Rows are built before the list is stored, so if createList throws partway, getDataList still
	 * returns the previous list.
	 */
	public void loadData(List<CheckWarehouseData> dataList) {
		createList(dataList);
		mydataList = dataList;
	}

	public View createListItem(CheckWarehouseData data) {

		View itemView = _activity.getLayoutInflater().inflate(R.layout.dyaca_checkwarehouse_lvitem, null);
		itemView.setTag(data);
		ViewHolder view = new ViewHolder();
		view.txt_fittingscoding = (TextView) itemView.findViewById(R.id.dyaca_checkwarehouse_txt_fittingscoding);
		view.txt_warehouse = (TextView) itemView.findViewById(R.id.dyaca_checkwarehouse_txt_warehouse);
		view.txt_amount = (TextView) itemView.findViewById(R.id.dyaca_checkwarehouse_txt_amount);
		view.txt_ontheway = (TextView) itemView.findViewById(R.id.dyaca_checkwarehouse_txt_ontheway);
		view.txt_checktype = (TextView) itemView.findViewById(R.id.dyaca_checkwarehouse_txt_checktype);
		view.edittext_num = (EditText) itemView.findViewById(R.id.dyaca_checkwarehouse_edittext_num);

		BindDDL(itemView, data.getFitstatus());

		view.txt_fittingscoding.setText(data.getFittingscoding());
		view.txt_warehouse.setText(data.getWarehouse());
		view.txt_amount.setText(data.getAmount());
		view.txt_ontheway.setText(data.getOntheway());
		// A checktype of "0" shows "有效"; any other value shows "体积".
		if (data.getChecktype().equals("0")) {
			view.txt_checktype.setText("有效");
		} else {
			view.txt_checktype.setText("体积");
		}
		view.edittext_num.setText(data.getWaremaxcount());

		return itemView;
	}

	// 绑定配件状态下拉框并选中当前状态
	void BindDDL(View itemview, String fitstatus) {
		// Spinner positions 0, 1 and 2 follow this array order, so a fitstatus of "2" preselects
		// "无效".
		String[] array = { "未查看", "有效", "无效" };
		Spinner _Spinner = (Spinner) itemview.findViewById(R.id.dyaca_checkwarehouse_ddlfitstatus);

		final ArrayAdapter<CharSequence> _adapter = new ArrayAdapter<CharSequence>(_activity,
				android.R.layout.simple_spinner_dropdown_item, array);
		_Spinner.setAdapter(_adapter);
		// fitstatus must be a decimal integer within 0 to 2: parseInt throws NumberFormatException
		// on other text, and the spinner has only three positions.
		int index = Integer.parseInt(fitstatus);
		_Spinner.setSelection(index);
	}

	public void createList(List<CheckWarehouseData> dataModelList) {
		myListView.removeAllViews();
		for (int i = 0; i < dataModelList.size(); i++) {
			final CheckWarehouseData data = dataModelList.get(i);
			final View itemView = createListItem(data);
			// The serial is captured per row so each button reports its own record.
			final String serial = data.getSerial();
			Button btnOk = (Button) itemView.findViewById(R.id.dyaca_movewarehouse_btnok);
			btnOk.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					// The spinner and count field are looked up from this row's view when tapped,
					// so the user's current choice is sent rather than the value shown at build
					// time.
					Spinner _spinner = (Spinner) itemView.findViewById(R.id.dyaca_checkwarehouse_ddlfitstatus);
					// Maps the selected label back to its position code, the reverse of BindDDL:
					// "有效" gives "1", "无效" gives "2", and anything else stays "0".
					String fitstatus = "0";
					if (_spinner.getSelectedItem().toString() == "有效")
						fitstatus = "1";
					if (_spinner.getSelectedItem().toString() == "无效")
						fitstatus = "2";

					String remark = "";
					EditText num = (EditText) itemView.findViewById(R.id.dyaca_checkwarehouse_edittext_num);
					// A blank count field is sent as "0"; any other text, e.g. "12", is passed
					// unchanged and untrimmed.
					final String maxcount = "".equals(num.getText().toString()) ? "0" : num.getText().toString();

					_activity.updateCheckStatus(serial, fitstatus, remark, maxcount);
				}
			});
			myListView.addView(itemView);
		}
	}
}
