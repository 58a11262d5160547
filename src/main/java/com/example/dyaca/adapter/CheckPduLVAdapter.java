/*
 * Builds CheckPudInfoData rows directly inside a LinearLayout rather than backing a ListView, so
 * every row is created up front and none are recycled. loadData clears the container and inflates
 * one row per record, showing the pack box number and a scan count. Each row's OK button asks
 * CheckPduActivity to look up the send box by that pack box number. Every row view carries its
 * record as its tag.
 */
package com.example.dyaca.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.app.data.CheckPudInfoData;
import com.example.dyacaapp.CheckPduActivity;
import com.example.dyacaapp.R;

import java.util.List;

public class CheckPduLVAdapter {
	private LinearLayout myListView;
	public static final int SPACE = 10;
	public static final int screenWidth = 480;
	private CheckPduActivity activity;

	public static final String[] TH = { "第一列", "第二列", "Tag", "第四列" };

	public CheckPduLVAdapter(View listrootView, CheckPduActivity activity) {
		this.activity = activity;
		myListView = (LinearLayout) listrootView;
	}

	public void removeAllViews() {
		myListView.removeAllViews();
	}

	/**
	 * 控件的缓存类
	 *
	 */
	class ViewHolder {
		TextView txt_packboxno; // 箱号
		TextView txt_scancount; // 数量
		Button btn_ok;
	}

	LayoutInflater mInflater;

	public void loadData(List<CheckPudInfoData> dataList) {
		createList(dataList);
	}

	public View createListItem(final CheckPudInfoData data) {
		mInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View itemView = mInflater.inflate(R.layout.check_pdu_lv_item_layout, null);
		// The record is kept as the row's tag so code holding only the view can recover its data.
		itemView.setTag(data);
		ViewHolder view = new ViewHolder();
		view.txt_packboxno = (TextView) itemView.findViewById(R.id.dyaca_checkpdu_lv_txt_packboxno);
		view.txt_scancount = (TextView) itemView.findViewById(R.id.dyaca_checkpdu_lv_txt_scancount);
		view.btn_ok = (Button) itemView.findViewById(R.id.dyaca_checkpdu_lv_btn_ok);
		view.txt_packboxno.setText(data.packboxno);
		// A row whose unitesendboxserial is anything but "0" shows "-" whatever its scan count,
		// and data.unitesendboxserial must not be null.
		if (!data.unitesendboxserial.equals("0")) {
			view.txt_scancount.setText("-");
		} else {
			// Scan counts of "0" or "1" are shown as given; any other value, e.g. "2", is shown as
			// "1" and raises an already-scanned toast, once per such row.
			if ("0".equals(data.scancount) || "1".equals(data.scancount)) {
				view.txt_scancount.setText(data.scancount);
			} else {
				view.txt_scancount.setText("1");
				Toast.makeText(activity, "当前箱号已扫描", Toast.LENGTH_SHORT).show();
			}
		}

		view.btn_ok.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The lookup uses the pack box number captured when the row was built, not text
				// read back from the view.
				activity.GetSendBoxInfoForAndroidByPackboxno(data.packboxno);
			}
		});

		return itemView;
	}

	public void createList(List<CheckPudInfoData> dataModelList) {
		// Clearing first makes each load a full replacement, so calling loadData twice does not
		// duplicate rows.
		myListView.removeAllViews();

		for (int i = 0; i < dataModelList.size(); i++) {

			final CheckPudInfoData data = dataModelList.get(i);
			View itemView = createListItem(data);
			myListView.addView(itemView);
		}
	}
}
