/*
 * Lists warehouse check items returned by request 17 through CheckWarehouseLVAdapter. The refresh
 * button repeats request 17. The save-all button joins the serials of every loaded item and sends
 * them with request 21, and a "true" reply reloads the list. updateCheckStatus and saveRemoveCount
 * are public entry points that send requests 18 and 9.
 */
package com.example.dyacaapp;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.app.data.CheckWarehouseData;
import com.app.data.Constants;
import com.app.data.wcfData;
import com.example.dyaca.adapter.CheckWarehouseLVAdapter;

import java.util.List;

public class CheckWarehouseActivity extends BaseActivity {
	LinearLayout listrootView;
	CheckWarehouseLVAdapter checkWarehouseAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dyaca_checkwarehouse_activity);
		listrootView = (LinearLayout) findViewById(R.id.dyaca_payaway_linear_lv);
		checkWarehouseAdapter = new CheckWarehouseLVAdapter(listrootView, null,this);
		SetBtnClick();
		Request(0);
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Toast.makeText(this, "回调啦", Toast.LENGTH_SHORT).show();
	}
	void SetBtnClick() {
		ImageButton btnfinish = (ImageButton) findViewById(R.id.dyaca_payaway_imgbtn_finish);
		btnfinish.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
		ImageButton btnsaveall = (ImageButton) findViewById(R.id.dyaca_payaway_imgbtn_savealltask);
		btnsaveall.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Request(1);
			}
		});
		ImageButton btnSelectAll=(ImageButton)this.findViewById(R.id.dyaca_payaway_imgbtn_selectall);
		    btnSelectAll.setOnClickListener(new View.OnClickListener() {		
			public void onClick(View v) {
				Request(0);				
			}
		});
	}

	public void BindListView(List<CheckWarehouseData> dataList) {
		checkWarehouseAdapter.loadData(dataList);
	}

	public void updateCheckStatus(String serial, String fitstatus,
			String remark, String maxcount) {
		// Unlike Request, this opens no wait dialog and makes no network check. A reply of "1" in
		// quotes shows a success toast.
		taskRequst(TagUpdateCheckStatus, wcfData.updateCheckStatus(
				serial, fitstatus, remark, maxcount));
	}

	// 标记需要迁移修帐
	public void saveRemoveCount(String serial,
			Boolean Ismove) {
		startWaitDialog();
		if (isNetworkConnected(this) == false) {
			finishWaitDialog();
			Toast.makeText(this, "网络异常,请检查！", Toast.LENGTH_SHORT).show();
			return;
		}
		// Request 9 has no case in onTaskComplete, so its reply only closes the wait dialog.
		taskRequst(TagSaveRemoveCount, wcfData
				.saveRemoveCount(serial,Ismove));
	}

	void Request(int key) {
		startWaitDialog();
		if (isNetworkConnected(this) == false) {
			finishWaitDialog();
			Toast.makeText(this, "网络异常,请检查！", Toast.LENGTH_SHORT).show();
			return;
		}
		switch (key) {
		case 0:
			taskRequst(TagGetCheckWareHouse, wcfData
					.getCheckWareHouse("0"));
			break;
		case 1:
			// Every serial is followed by "/": serials A and B give "A/B/", and an empty list
			// sends "".
			String serial = "";
			for (CheckWarehouseData item : checkWarehouseAdapter.getDataList()) {
				serial += item.getSerial() + "/";
			}
			taskRequst(TagSaveTaskCheckWareHouse, wcfData
					.saveTaskCheckWareHouse(serial));
			break;
		}
	}

	@Override
	public void onTaskComplete(int flags, Object obj) {
		finishWaitDialog();
		if (Constants.timeout) {
			Constants.timeout = false;
			Toast.makeText(this, "网络超时", Toast.LENGTH_SHORT).show();
		} else {
			switch (flags) {
			case TagSaveTaskCheckWareHouse:
				// On "true" the list is requested again. Request(0) opens a new wait dialog right
				// after this one was closed.
				if (obj == null) break;
				if (obj.equals("true")) {
					Request(0);
					Toast.makeText(this, "完成全部成功！", Toast.LENGTH_SHORT).show();
				}
				break;
			case TagGetCheckWareHouse:
				// A null result keeps the rows already loaded.
				if (obj != null) {
					BindListView((List<CheckWarehouseData>) obj);
				}
				break;
			case TagUpdateCheckStatus:
				if (obj == null) break;
				if (obj.equals("\"1\"")) {
					Toast.makeText(this, "提交成功！", Toast.LENGTH_SHORT).show();
				}
				break;
			}
		}
	}

}
