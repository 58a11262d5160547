/*
 * Shows the supplier and account list that starts the receiving flow and passes the user's checked
 * rows on to DianHuo_CGDHActivity. Request(0) fetches wcfData.GetGYS() under code 80, and
 * onTaskComplete binds the returned TallyingData list to a new adapter. Check state is kept on the
 * data objects themselves, so the select-all box and the detail button both read the adapter's
 * current list.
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
import android.widget.Toast;

import com.app.data.Constants;
import com.app.data.TallyingData;
import com.app.data.wcfData;
import com.example.dyaca.adapter.DianHuo_GYSLVAdapter;

import java.util.List;

public class DianHuo_GYSActivity extends BaseActivity implements
		SwipeRefreshLayout.OnRefreshListener {
	private ListView listview;
	private DianHuo_GYSLVAdapter listViewAdapter;
	
	private SwipeRefreshLayout mSwipeLayout;
	@Override
	public void onRefresh() {
		Request(0);
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dianhuo_gys_activity_layout);
		
		listview = (ListView) findViewById(R.id.dyaca_dianhuo_gys_lv_info);
		
		Request(0);
		BindClick();
		mSwipeLayout = (android.support.v4.widget.SwipeRefreshLayout) findViewById(R.id.id_swipe_ly);
		mSwipeLayout.setOnRefreshListener(this);
	}

	void BindClick() {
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
			public void onCheckedChanged(CompoundButton buttonView,boolean isChecked) {
				// The list is bound again to a new adapter so that every row redraws with the new
				// check state.
				if (listViewAdapter == null) return;
				List<TallyingData> pl=listViewAdapter.getList();
				for(TallyingData data:pl)
					data.isChecked=isChecked;
				BindList(pl);
			}
		});
		
		Button btn_ckxx = (Button) findViewById(R.id.dyaca_dianhuo_btn_ckxx);
		btn_ckxx.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String accidStr="";
				String SplitAIWHStr="";
				if (listViewAdapter == null) return;
				for(TallyingData data:listViewAdapter.getList()){
					// Null check states become false so that the unboxing in the next if cannot
					// fail.
					data.isChecked=(data.isChecked == null ? false
							: data.isChecked);
					if (data.isChecked){
						accidStr += "'"+ data.getAccid()+ "'"+ ",";
						// A row with a null or empty SplitAIWH still adds "0", so the two strings
						// always have the same number of entries. For example, checked rows A
						// (SplitAIWH "3") and B (null) give accidStr "'A','B'," and SplitAIWHStr
						// "3,0,".
						if(data.getSplitAIWH()!=null&&!"".equals(data.getSplitAIWH())){
							SplitAIWHStr+=data.getSplitAIWH()+",";
						}else{
							SplitAIWHStr+="0,";
						}
					}		
				
				}

				try {
					Intent it = new Intent();
					Bundle bundle = new Bundle();
					it.setClass(DianHuo_GYSActivity.this,DianHuo_CGDHActivity.class);
					bundle.putString("accidStr", "" + accidStr);
					bundle.putString("SplitAIWHStr", "" + SplitAIWHStr);
					it.putExtras(bundle);
					// The child screen reports back through onActivityResult under
					// R.id.yhzxcallback.
					startActivityForResult(it, R.id.yhzxcallback);
				} catch (Exception e) {
					e.getMessage();
				}
			}
		});
	}

	void BindList(List<TallyingData> plData) {
		listViewAdapter = new DianHuo_GYSLVAdapter(this, plData);
		listview.setAdapter(listViewAdapter);
		mSwipeLayout.setRefreshing(false);
	}
	
	void Request(int flags) {
		try {
			startWaitDialog();
			if (!isNetworkConnected(DianHuo_GYSActivity.this)) {
				finishWaitDialog();
				Toast.makeText(DianHuo_GYSActivity.this, "网络异常,请检查！", Toast.LENGTH_SHORT).show();
			} else {
				switch (flags) {
				case 0:
					taskRequst(TagGetGYS,
							wcfData.GetGYS());
					break;
				}
			}
		} catch (Exception e) {
			Toast.makeText(DianHuo_GYSActivity.this, "网络异常,请检查！", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onTaskComplete(int flags, Object obj) {
		finishWaitDialog();
		// The shared timeout flag is reset so that it affects only this one result.
		if (Constants.timeout) {
			Constants.timeout = false;
			Toast.makeText(DianHuo_GYSActivity.this, "网络超时",
					Toast.LENGTH_SHORT).show();
		} else {
			switch (flags) {
			case TagGetGYS:
				if (obj != null) {
					List<TallyingData> pl = (List<TallyingData>) obj;
					BindList(pl);
				}
				break;	
			}
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Result code 1 means the child screens finished the flow, so this screen closes as well.
		// Any other return refreshes the supplier list.
		if (requestCode == R.id.yhzxcallback && resultCode == RESULT_FIRST_USER) {
			finish();
		} else {
			Request(0);
		}
	}
}
