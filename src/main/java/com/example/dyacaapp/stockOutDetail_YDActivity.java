/*
 * Lists every checked line of one outbound stock check. The record is chosen by the "serial" extra
 * and fetched once in onCreate through task 57. onTaskComplete then binds the returned list to the
 * ListView through a new stockOutDetail_YDLVAdapter. If the result is null, or the device is
 * offline, the list is left as it was.
 */
package com.example.dyacaapp;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.Toast;

import com.app.data.Constants;
import com.app.data.fitCheckData;
import com.app.data.wcfData;
import com.example.dyaca.adapter.stockOutDetail_YDLVAdapter;

import java.util.List;

public class stockOutDetail_YDActivity extends BaseActivity {

    //出库盘点详情   stockOutDetail_YDActivity
	
	int serial;
	stockOutDetail_YDLVAdapter _LVAdapter;
	private ListView _listview;
	List<fitCheckData> plist;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.stockoutdetail_yd_activity);
		_listview=(ListView)this.findViewById(R.id.dyaca_lv_info);
		
		SetBtnClick();
		
		Intent intent = getIntent();
		serial=intent.getIntExtra("serial",0);
		
		Request(0);

	}
	

	@Override
	protected void onResume() {
		super.onResume();
	}


	@Override
	protected void onPause() {
		super.onPause();
	}
	
	void SetBtnClick(){
		ImageButton btnfinish = (ImageButton) this.findViewById(R.id.dyaca_imgbtn_finish);
		btnfinish.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
	
	/**
	 * Each call builds a new adapter over the given list instead of updating the old one.
	 */
	public void BindListView(List<fitCheckData> plData){
		
		_LVAdapter=new stockOutDetail_YDLVAdapter(this,plData);
		_listview.setAdapter(_LVAdapter);
		
	}
	
	void Request(int key){
		startWaitDialog();
		
		if(!isNetworkConnected(this)){
			finishWaitDialog();
			Toast.makeText(this, "网络异常,请检查！", Toast.LENGTH_SHORT).show();
		}else
			switch (key) {
			case 0:
				taskRequst(TagGetStockoutcheckdetail, wcfData.GetStockoutcheckdetail(serial));
				break;
			default:
				break;
			}
	}

	@Override
	public void onTaskComplete(int taskCode, Object data) {
		finishWaitDialog();
		if(Constants.timeout){
			Constants.timeout=false;
			Toast.makeText(this, "网络超时", Toast.LENGTH_SHORT).show();
		}else{
			switch (taskCode) {
			case TagGetStockoutcheckdetail:
				if(data!=null){
					plist=(List<fitCheckData>) data;
					BindListView(plist);
				}
				break;
			}
		}
			
	}

}
