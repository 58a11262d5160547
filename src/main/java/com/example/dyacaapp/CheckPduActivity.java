/*
 * Checks shipping boxes against a send batch. onCreate requests the batch list (49), which fills a
 * spinner; the selected batch shows its vehicle, name and time and is stored in _sendbatchno. A
 * box number from a scan broadcast, the onScan hook or the select button requests the box contents
 * (50). That reply loads the list adapter, records _sendboxserial and decides whether btn_ok is
 * visible. btn_ok then sends request 51 with the stored box serial and batch number, and a
 * successful reply clears the screen.
 */
package com.example.dyacaapp;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.app.data.CheckPudInfoData;
import com.app.data.Constants;
import com.app.data.wcfData;
import com.example.dyaca.adapter.CheckPduLVAdapter;

import java.util.ArrayList;
import java.util.List;

public class CheckPduActivity extends BaseActivity {
	LinearLayout listrootView;
	CheckPduLVAdapter _checkPduLVAdapter;
	
	IntentFilter filter;
	ScanReceiver receiver;
	TextView txt_accname_packages;
	List<CheckPudInfoData> plSendBatch;
	
	String _sendbatchno;
	Button btn_ok;
	String _sendboxserial;
	EditText edittext_packboxno;
	@Override
	protected void onScan(String barcode) {
		 if (barcode != null) {
            if (mSoundUtils != null) {
                mSoundUtils.success();
            }
            // Spaces are removed before lookup, so "AB 12 3" becomes "AB123". The emptiness test
            // below is made on the unstripped barcode.
            String packboxno = barcode.replace(" ", "");
            if(!barcode.equals(""))
            {
            	GetSendBoxInfoForAndroidByPackboxno(packboxno);
            	edittext_packboxno.setText(packboxno);
            }
		 }
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.check_pdu_activity);		
		listrootView = (LinearLayout) findViewById(R.id.dyaca_linear_lv);
		_checkPduLVAdapter=new CheckPduLVAdapter(listrootView,this);	
		Request(0);
		SetBtnClick();
		edittext_packboxno=(EditText)findViewById(R.id.dyaca_checkpdu_edittext_packboxno);
		// The receiver is only built when _phone ends with "CRUISE". onResume and onPause use the
		// same test, so registration and unregistration stay paired.
		if(_phone.endsWith("CRUISE")){
			receiver = new ScanReceiver();
			filter = new IntentFilter("seuic.android.scanner.scannertestreciever");
		}		
	}
    @Override
	protected void onResume() {
		super.onResume();
		    if (_phone.endsWith("CRUISE")) {
			registerReceiver(receiver, filter);
		    }
	}
	@Override
	protected void onPause() {	
		if (_phone.endsWith("CRUISE")) 
		   {
			unregisterReceiver(receiver);
		   }
		// Unregistering before super.onPause mirrors the registration done after super.onResume.
		super.onPause();
	}	

	
	////star 码盘传值
	public class ScanReceiver  extends BroadcastReceiver
	{
	     @Override
	     public void onReceive(Context context, Intent intent) {
	    	 // Reads the "barcode" extra from the scanner broadcast and runs the same lookup as
	    	 // onScan.
	    	 String barcode    
	               =intent.getExtras().getString("barcode");         
	    String packboxno = barcode.replace(" ", "");
        if(!barcode.equals(""))
        {
        	GetSendBoxInfoForAndroidByPackboxno(packboxno);
        	edittext_packboxno.setText(packboxno);
        }	     
	     }  	    
	}	
	////end 
	
	//通过箱号取得名称，配件个数
	public void GetSendBoxInfoForAndroidByPackboxno(String packboxno)
	{
    	// Sends the lookup without the wait dialog or network check that Request uses. Its reply
    	// is handled in onTaskComplete under case 50.
    	taskRequst(TagGetSendBoxInfoForAndroidByPackboxno, wcfData.GetSendBoxInfoForAndroidByPackboxno(packboxno));
	    edittext_packboxno.setText(packboxno);    	
	}
	//事件
	void SetBtnClick()
	{
		ImageButton btnfinish=(ImageButton)findViewById(R.id.dyaca_imgbtn_finish);
		btnfinish.setOnClickListener(new View.OnClickListener() {			
			public void onClick(View v) {
				finish();			
			}
		});
		Button btn_select=(Button)findViewById(R.id.dyaca_checkpdu_btn_select);
		btn_select.setOnClickListener(new View.OnClickListener() {			
			public void onClick(View v) {
				// The input is trimmed, so text made only of whitespace counts as empty and shows
				// the prompt instead.
				String packboxno=edittext_packboxno.getText().toString().trim();
				if(!packboxno.equals(""))
		    	 {
					taskRequst(TagGetSendBoxInfoForAndroidByPackboxno, wcfData.GetSendBoxInfoForAndroidByPackboxno(packboxno));		    	
		    	 }
		    	 else
		    	 {
		    		 Toast.makeText(CheckPduActivity.this, "请输入箱号", Toast.LENGTH_SHORT).show(); 
		    	 }
			}			
		});
		
		btn_ok=(Button)findViewById(R.id.dyaca_checkpdu_btn_ok);
		btn_ok.setOnClickListener(new View.OnClickListener() {			
			public void onClick(View v) {
				// Uses the values saved by the last box lookup and batch selection. Either may
				// still be an empty string.
				taskRequst(Tagupdatesend_AddtoSendbatch, wcfData.updatesend_AddtoSendbatch(_sendboxserial,_sendbatchno));
			}			
		});
	}
	///发车批次绑定
	void BindSpinner(List<CheckPudInfoData> plist)
	{
		// Kept so that BindCarInfo can find the details of whichever batch number is selected.
		this.plSendBatch=plist;
		List<String> arrlist = new ArrayList<String>();
		for(CheckPudInfoData item:plSendBatch)
		{
			arrlist.add(item.sendbatchno);
		}
		Spinner _spinner = (Spinner)findViewById(R.id.dyaca_checkpdu_spinner_sendbatch);
		ArrayAdapter<String> arr_adapter= new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, arrlist);
		arr_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    	_spinner.setAdapter(arr_adapter); 
    	_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				 String sendbatchno = parent.getItemAtPosition(position) + "";
				 BindCarInfo(sendbatchno);
			}
			public void onNothingSelected(AdapterView<?> parent) {			
			}    		
    	});   
    	// The first batch is shown at once. An empty list leaves the detail fields untouched.
    	if(arrlist.size()>0)  BindCarInfo(arrlist.get(0));
	}
	void BindCarInfo(String sendbatchno)
	{
		// Cleared first, so a batch number that is not in plSendBatch leaves it empty and hides
		// btn_ok. This method never makes btn_ok visible again.
		_sendbatchno="";
		TextView txt_vehicleNum=(TextView)findViewById(R.id.dyaca_checkpdu_txt_vehicleNum);
		TextView txt_dataname=(TextView)findViewById(R.id.dyaca_checkpdu_txt_dataname);
		TextView txt_sendtime=(TextView)findViewById(R.id.dyaca_checkpdu_txt_sendtime);
		for(CheckPudInfoData item:plSendBatch)
		{
			if(item.sendbatchno.equals(sendbatchno))
			{
				txt_vehicleNum.setText(item.vehicleNum);
				txt_dataname.setText(item.dataname);
				txt_sendtime.setText(item.sendtime);
				_sendbatchno=sendbatchno;
				break;
			}
		}
		if(_sendbatchno.equals(""))
		{
			btn_ok.setVisibility(View.GONE);	
		}		
	}
	////end
	////请求数据
	void Request(int key)
    {
    	startWaitDialog();
		if (isNetworkConnected(this) == false) {
			finishWaitDialog();
			Toast.makeText(this, "网络异常,请检查！", Toast.LENGTH_SHORT).show();
			return;
		}
    	switch(key)
    	{
    	case 0:
    		taskRequst(TagGetSendbatch, wcfData.GetSendbatch());
    		break;
    	}
    }
	@Override
	public void onTaskComplete(int flags, Object obj) {
		 finishWaitDialog();
	     if(Constants.timeout)
		 {
		     Constants.timeout=false;
		     Toast.makeText(this, "网络超时", Toast.LENGTH_SHORT).show();
		 }
	     else
	     {
	    	switch(flags)
	    	{
	    	case TagGetSendbatch:
	    		if(obj!=null)
				{
					BindSpinner((List<CheckPudInfoData>)obj);
				}
	    		break;
	    	case TagGetSendBoxInfoForAndroidByPackboxno:	    		
	    		if(obj!=null)
				{
	    			// Reset before reading the reply, so an empty result leaves no stale box
	    			// serial for btn_ok to send.
	    			_sendboxserial="";
	    			List<CheckPudInfoData> pl=(List<CheckPudInfoData>)obj;
	    			_checkPduLVAdapter.loadData(pl);
	    			txt_accname_packages=(TextView)findViewById(R.id.dyaca_checkpdu_txt_accname_packages);
	    			// An empty reply shows "-" in the summary and hides the confirm button.
	    			if(pl.size()==0)
					{
						Toast.makeText(CheckPduActivity.this, "暂无数据", Toast.LENGTH_SHORT).show();	
						txt_accname_packages.setText("-");
						btn_ok.setVisibility(View.GONE);
					}
					else
					{
						CheckPudInfoData data=pl.get(0);
						txt_accname_packages.setText(data.accname+"共["+data.packages+"]件货");
						_sendboxserial=data.sendboxserial;
						// The button stays visible only if no row has both scancount and
						// unitesendboxserial equal to "0". For example, with rows whose scancount
						// is "2" and "0" and whose unitesendboxserial is "0" in both, the second
						// row hides it.
						int flag=View.VISIBLE;
						for(CheckPudInfoData item:pl)
						{
							if(item.scancount.equals("0")&&item.unitesendboxserial.equals("0"))
							{
								flag=View.GONE;
							}
						}						
					    btn_ok.setVisibility(flag);						
					}
				}
	    		break;
	    	case Tagupdatesend_AddtoSendbatch:
	    		// The reply is compared with "1" including its surrounding quote characters. Any
	    		// other non-null reply is shown as the toast text.
	    		if("\"1\"".equals(obj))
	    		{
	    			Toast.makeText(CheckPduActivity.this, "完成装车成功", Toast.LENGTH_SHORT).show();	
	    			// Loading an empty list clears the rows. The fields are then reset, so the
	    			// next confirm needs a fresh box lookup.
	    			List<CheckPudInfoData> pl=new ArrayList<CheckPudInfoData>();
	    			_checkPduLVAdapter.loadData(pl);
	    			txt_accname_packages.setText("");
	    			edittext_packboxno.setText("");
	    			_sendboxserial="";
	    		}
	    		else if (obj != null)
	    		{
	    			Toast.makeText(CheckPduActivity.this, obj.toString(), Toast.LENGTH_SHORT).show();	
	    		}
	    		break;
	    	}
	     }
	}	
}
