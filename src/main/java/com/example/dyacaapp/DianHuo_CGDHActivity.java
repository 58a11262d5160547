/*
 * Lists the purchase orders for the accounts picked on the previous screen and lets the user check
 * rows, then either submit them with upDianYanWC or open DianHuo_XXLBActivity with them.
 * Request(0) loads the list through wcfData.GetCGDH(accidStr) under code 81, and onTaskComplete
 * rebinds the adapter with the returned TallyingData. The checked state lives on the TallyingData
 * objects, so every button reads the current adapter's list. Both accidStr and SplitAIWHStr arrive
 * as intent extras and are sent back to the server unchanged.
 */
package com.example.dyacaapp;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.app.data.Constants;
import com.app.data.TallyingData;
import com.app.data.UserinfoData;
import com.app.data.wcfData;
import com.example.dyaca.adapter.DianHuo_CGDHLVAdapter;

import java.util.List;

public class DianHuo_CGDHActivity extends BaseActivity implements
		SwipeRefreshLayout.OnRefreshListener {
	private ListView listview;
	private DianHuo_CGDHLVAdapter listViewAdapter;
	/**
	 * Comma-separated, quoted account ids built by DianHuo_GYSActivity, such as "'A','B',".
	 */
	public String accidStr;
	/**
	 * One SplitAIWH entry per selected account, in the same order as accidStr, with "0" where a
	 * row had none.
	 */
	public String SplitAIWHStr;
	private SwipeRefreshLayout mSwipeLayout;
	Button btn_wcdy;

	@Override
	public void onRefresh() {
		Request(0);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dianhuo_cgdh_activity_layout);

		listview = (ListView) findViewById(R.id.dyaca_dianhuo_cgdh_lv_info);
		accidStr = this.getIntent().getStringExtra("accidStr");
		SplitAIWHStr = this.getIntent().getStringExtra("SplitAIWHStr");
		Request(0);
		BindClick();
		mSwipeLayout = (android.support.v4.widget.SwipeRefreshLayout) findViewById(R.id.id_swipe_ly);
		mSwipeLayout.setOnRefreshListener(this);
	}

	void BindClick() {
		TextView txtShuoming = (TextView) findViewById(R.id.dyaca_dianhuo_txt_shuoming);
		// The explanation text is only shown when the PDACheckDirectUpRack setting is "0".
		if(UserinfoData.PDACheckDirectUpRack.equals("0")){
	    	txtShuoming.setVisibility(View.VISIBLE);
		}
		
		ImageButton imgbtn_finish = (ImageButton) findViewById(R.id.dyaca_imgbtn_finish);
		imgbtn_finish.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		CheckBox cb = (CheckBox) findViewById(R.id.dyaca_dianhuo_cb_all);
		cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				// Setting the flag on each item alone would not redraw the rows, so the list is
				// bound again to a new adapter.
				if (listViewAdapter == null) return;
				List<TallyingData> pl = listViewAdapter.getList();
				for (TallyingData data : pl)
					data.isChecked = isChecked;
				BindList(pl);
			}
		});
		btn_wcdy = (Button) findViewById(R.id.dyaca_dianhuo_btn_wcdy);
		btn_wcdy.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String buynoStr = "";
				if (listViewAdapter == null) return;
				for (TallyingData data : listViewAdapter.getList()) {
					// isChecked is a nullable Boolean, so a null is turned into false before the
					// if unboxes it.
					data.isChecked = (data.isChecked == null ? false
							: data.isChecked);
					if (data.isChecked) {
						// Plain ids, comma-terminated: rows "A1" and "B2" checked give "A1,B2,".
						buynoStr += data.getBuyno() + ",";
					}

				}
				// The button stays hidden until the code 85 result comes back, so the same batch
				// cannot be submitted twice while the request is pending.
				btn_wcdy.setVisibility(View.GONE);
				taskRequst(TagupDianYanWC, wcfData.upDianYanWC(buynoStr, SplitAIWHStr));
			}
		});
		Button btn_ckxx = (Button) findViewById(R.id.dyaca_dianhuo_btn_ckxx);
		btn_ckxx.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String buynoStr = "";
				if (listViewAdapter == null) return;
				for (TallyingData data : listViewAdapter.getList()) {
					data.isChecked = (data.isChecked == null ? false
							: data.isChecked);
					if (data.isChecked) {
						// Unlike the submit button, each id is single-quoted here: "'A1','B2',".
						buynoStr += "'" + data.getBuyno() + "'" + ",";
					}

				}

				try {
					Intent it = new Intent();
					Bundle bundle = new Bundle();
					it.setClass(DianHuo_CGDHActivity.this,
							DianHuo_XXLBActivity.class);
					bundle.putString("buynoStr", "" + buynoStr);
					it.putExtras(bundle);
					startActivityForResult(it, R.id.yhzxcallback);
				} catch (Exception e) {
					e.getMessage();
				}
			}
		});

	}

	void BindList(List<TallyingData> plData) {
		listViewAdapter = new DianHuo_CGDHLVAdapter(this, plData);
		listview.setAdapter(listViewAdapter);
		// Stops the pull-to-refresh spinner once new data is bound.
		mSwipeLayout.setRefreshing(false);
	}

	void Request(int flags) {
		try {
			startWaitDialog();
			if (!isNetworkConnected(DianHuo_CGDHActivity.this)) {
				finishWaitDialog();
				Toast.makeText(DianHuo_CGDHActivity.this, "网络异常,请检查！", Toast.LENGTH_SHORT)
						.show();
			} else {
				switch (flags) {
				case 0:
					taskRequst(TagGetCGDH, wcfData.GetCGDH(accidStr));
					break;
				}
			}
		} catch (Exception e) {
			Toast.makeText(DianHuo_CGDHActivity.this, "网络异常,请检查！", Toast.LENGTH_SHORT)
					.show();
		}
	}

	@Override
	public void onTaskComplete(int flags, Object obj) {
		finishWaitDialog();
		// Constants.timeout is a shared static flag, and it is cleared here so the next result is
		// not also reported as a timeout.
		if (Constants.timeout) {
			Constants.timeout = false;
			btn_wcdy.setVisibility(View.VISIBLE);
			Toast.makeText(DianHuo_CGDHActivity.this, "网络超时",
					Toast.LENGTH_SHORT).show();
		} else {
			switch (flags) {
			case TagGetCGDH:
				if (obj != null) {
					List<TallyingData> pl = (List<TallyingData>) obj;
					BindList(pl);
				}
				break;
			case TagupDianYanWC:
				btn_wcdy.setVisibility(View.VISIBLE);
				// The server marks success with the literal "1" including its quotes, and the list
				// is then reloaded. Any other reply (none when the request failed) is shown as-is.
				if ("\"1\"".equals(obj)) {
					Request(0);
				} else if (obj != null) {
					Toast.makeText(DianHuo_CGDHActivity.this, obj.toString(),
							Toast.LENGTH_SHORT).show();
				}
				break;
			}
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Result code 1 from the detail screen closes this screen too, and any other return
		// reloads the list.
		if (requestCode == R.id.yhzxcallback && resultCode == RESULT_FIRST_USER) {
			finish();
		} else {
			Request(0);
		}
	}
}
