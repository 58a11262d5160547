/*
 * Shows the list of pending warehouse moves, and lets the user reload it, save every move in one
 * request, or open the scanning screen. Each server call goes through taskRequst with a numeric
 * flag, and the reply comes back into onTaskComplete under that same flag. Request(0) runs on
 * start and after a successful save-all, so the list always shows the server's current state. The
 * shared Constants.timeout flag is checked before any reply is used.
 */
package com.example.dyacaapp;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.app.data.Constants;
import com.app.data.MoveWarehouseData;
import com.app.data.wcfData;
import com.example.dyaca.adapter.MoveWarehouseLVAdapter;

import java.util.List;

public class MoveWarehouseActivity extends BaseActivity {
	MoveWarehouseLVAdapter moveWarehouseAdapter;
	LinearLayout listrootView;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dyaca_movewarehouse_activity);
		listrootView=(LinearLayout) findViewById(R.id.dyaca_movewarehouse_linear_lv);
		// The adapter starts with no data and builds its rows inside listrootView; rows appear
		// only once the flag-8 reply reaches BindListView.
		moveWarehouseAdapter=new MoveWarehouseLVAdapter(listrootView,null,this);
		SetBtnClick();
		// Loads the list right away; the wait dialog opened here is closed in onTaskComplete.
		Request(0);
		TextView txttc=(TextView) findViewById(R.id.dyaca_movewarehouse_txt_title);
		txttc.requestFocus();
	}
	void SetBtnClick(){
		ImageButton btnfinish=(ImageButton) findViewById(R.id.dyaca_movewarehouse_imgbtn_finish);
		btnfinish.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
					finish();
				}
		});
		
		ImageButton btnsaveall=(ImageButton) findViewById(R.id.dyaca_movewarehouse_imgbtn_savealltask);
		btnsaveall.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
					// Save-all sends flag 16; a successful reply triggers Request(0), so the list
					// refreshes on its own.
					Request(1);
				}
		});
		ImageButton btnSelectAll=(ImageButton) findViewById(R.id.dyaca_movewarehouse_imgbtn_selectall);
		btnSelectAll.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
					// The select-all button sends the same full-list request that runs on start.
					Request(0);
				}
		});
		Button btnshaoma=(Button) findViewById(R.id.dyaca_movewarehouse_btnshaoma);
		btnshaoma.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent=new Intent();
				intent.setClass(MoveWarehouseActivity.this, MoveWarehouseZDActivity.class);
				startActivity(intent);				
			}
		});
	}
	public void BindListView(List<MoveWarehouseData> datalist){
		moveWarehouseAdapter.loadData(datalist);
	}
	/**
	 * Sends only when the device is online; when offline the update is dropped with no dialog and
	 * no toast. The reply arrives under flag 9.
	 */
	public void saveRemoveCount(String serial,Boolean Ismove){
		if (isNetworkConnected(this)) {
			taskRequst(TagSaveRemoveCount, wcfData.saveRemoveCount(serial, Ismove));
		}
		
	}
	
	/**
	 * The wait dialog opens before the network check, so the offline branch has to close it again.
	 * When online, onTaskComplete closes it.
	 */
	void Request(int key){
		this.startWaitDialog();
		if (!isNetworkConnected(MoveWarehouseActivity.this)) {
			this.finishWaitDialog();
			Toast.makeText(this, "网络异常,请检查！", Toast.LENGTH_SHORT).show();
		}else{
			switch (key) {
			case 0:
				taskRequst(TagGetRemoveStorage, wcfData.getRemoveStorage());
				break;
				case 1:
					taskRequst(TagSaveAllRemoveTask, wcfData.saveAllRemoveTask());			
					break;
			}
		}
		
	}
	@Override
	public void onTaskComplete(int flags, Object obj) {
		finishWaitDialog();
		// Constants.timeout is a shared static that is set outside this class. It is reset here so
		// the next reply is not also treated as a timeout.
		if (Constants.timeout) {
			/*超时*/
			Constants.timeout = false;
			Toast.makeText(this, "网络超时", Toast.LENGTH_SHORT).show();
		}else{
			switch (flags) {
			case TagGetRemoveStorage:
				if(obj!=null){
					BindListView((List<MoveWarehouseData>)obj);
				}
				break;
			case TagSaveRemoveCount:
				if (obj == null) break;
				if(obj.equals("1")){
					
				}
				break;
			case TagSaveAllRemoveTask:
				// The server returns the success value wrapped in literal double quotes, so the
				// comparison includes the quote characters.
				if (obj == null) break;
				if (obj.equals("\"1\"")) {
					Request(0);
				}
			}
		}
		
	}

}
