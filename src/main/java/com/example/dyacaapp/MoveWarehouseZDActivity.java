/*
 * Moves one part to another location. The part code comes from the "pjm" extra, or is scanned or
 * typed and queried (flag 39), which lists the part's locations and stock. A new location is then
 * scanned or typed; 确认移位 checks that it exists (flag 20) and, on "1", moves the part there
 * (flag 19). A successful move sets RESULT_OK and closes the screen, so callers that started it
 * for a result reload. A scan fills the part field until a part is shown, then the new-location
 * field.
 */
package com.example.dyacaapp;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.app.data.Constants;
import com.app.data.MoveWarehouseData;
import com.app.data.UserinfoData;
import com.app.data.wcfData;

import java.util.ArrayList;
import java.util.List;

public class MoveWarehouseZDActivity extends BaseActivity {
	EditText edit_pjm, edit_newwarehouse;
	TextView txt_fittingsname;
	ListView listrootView;
	// The part whose locations are shown; empty until a query finds it.
	String fittingscoding = "";
	String newwarehouse = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dyaca_movewarehousezd_activity);
		edit_pjm = (EditText) findViewById(R.id.dyaca_movewarehousezd_edit_pjm);
		edit_newwarehouse = (EditText) findViewById(R.id.dyaca_movewarehousezd_edit_newwarehouse);
		txt_fittingsname = (TextView) findViewById(R.id.dyaca_movewarehousezd_txt_fittingsname);
		listrootView = (ListView) findViewById(R.id.dyaca_movewarehousezd_lv);
		SetBtnClick();
		String pjm = getIntent().getStringExtra("pjm");
		if (pjm != null && !pjm.equals("")) {
			edit_pjm.setText(pjm);
			Request(0);
		}
	}

	void SetBtnClick() {
		ImageButton btnfinish = (ImageButton) findViewById(R.id.dyaca_movewarehousezd_imgbtn_finish);
		btnfinish.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		Button btn_cx = (Button) findViewById(R.id.dyaca_movewarehousezd_btn_cx);
		btn_cx.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Request(0);
			}
		});
		Button btn_qryw = (Button) findViewById(R.id.dyaca_movewarehousezd_btn_qryw);
		btn_qryw.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Request(1);
			}
		});
	}

	@Override
	protected void onScan(String barcode) {
		if (barcode == null) {
			return;
		}
		if (UserinfoData.getScanBSBValid().equals("\"1\"")) {
			barcode = barcode.split(" ")[0];
		}
		if (fittingscoding.equals("")) {
			edit_pjm.setText(barcode);
			Request(0);
		} else {
			edit_newwarehouse.setText(barcode);
		}
	}

	/**
	 * 0 queries the typed part's locations; 1 checks the new location, whose "1" reply sends the
	 * move.
	 */
	void Request(int key) {
		String code = key == 0 ? edit_pjm.getText().toString().trim() : edit_newwarehouse.getText().toString().trim();
		if (key == 0 && code.equals("")) {
			showToast("请输入配件编码");
			return;
		}
		if (key == 1 && fittingscoding.equals("")) {
			showToast("请先查询配件");
			return;
		}
		if (key == 1 && code.equals("")) {
			showToast("请输入新仓位");
			return;
		}
		startWaitDialog();
		if (!isNetworkConnected(this)) {
			finishWaitDialog();
			Toast.makeText(this, "网络异常,请检查！", Toast.LENGTH_SHORT).show();
		} else if (key == 0) {
			fittingscoding = "";
			taskRequst(TagSerchbyFittingCoding, wcfData.SerchbyFittingCoding(code));
		} else {
			newwarehouse = code;
			taskRequst(TagCheckNewhouseCode, wcfData.checkNewhouseCode(code, UserinfoData.getDepid()));
		}
	}

	void BindList(List<MoveWarehouseData> list) {
		List<String> rows = new ArrayList<String>();
		for (MoveWarehouseData item : list) {
			rows.add("仓位:" + text(item.getWarehouse()) + "    库存:" + text(item.getWareamount()));
		}
		listrootView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, rows));
		txt_fittingsname.setText(list.size() == 0 ? "" : text(list.get(0).getFittingsname()));
	}

	String text(String s) {
		return s == null ? "" : s;
	}

	@Override
	public void onTaskComplete(int flags, Object obj) {
		finishWaitDialog();
		if (Constants.timeout) {
			Constants.timeout = false;
			Toast.makeText(this, "网络超时", Toast.LENGTH_SHORT).show();
		} else {
			switch (flags) {
			case TagSerchbyFittingCoding:
				// A reply that is not a list parses to null and counts as no part.
				List<MoveWarehouseData> list = obj == null ? new ArrayList<MoveWarehouseData>() : (List<MoveWarehouseData>) obj;
				BindList(list);
				if (list.size() == 0) {
					playRaw(R.raw.cuowu);
					showToast(edit_pjm.getText() + " |未找到配件");
				} else {
					playRaw(R.raw.zhengque);
					String code = list.get(0).getFittingscoding();
					fittingscoding = code == null || code.equals("") ? edit_pjm.getText().toString().trim() : code;
					edit_newwarehouse.requestFocus();
				}
				break;
			case TagCheckNewhouseCode:
				if ("\"1\"".equals(obj)) {
					startWaitDialog();
					taskRequst(TagMoveWare, wcfData.moveWare(fittingscoding, newwarehouse));
				} else {
					playRaw(R.raw.cuowu);
					showToast(newwarehouse + " |仓位不存在");
				}
				break;
			case TagMoveWare:
				if ("\"1\"".equals(obj)) {
					playRaw(R.raw.zhengque);
					showToast("移位成功");
					setResult(RESULT_OK);
					finish();
				} else {
					playRaw(R.raw.cuowu);
					showToast(obj == null ? "网络异常,请检查！" : obj.toString());
				}
				break;
			}
		}
	}
}
