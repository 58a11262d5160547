/*
 * Pages through the CheckWarehouseData list passed under the "list" extra, one page per item. Each
 * page shows the item's fields and has a count field. Every editor action on a count field sends
 * the count with request 6, moves to the next page on Done or Enter, and on the last page asks
 * whether to finish. The pages are built once in onCreate from that list.
 */
package com.example.dyacaapp;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.app.data.CheckWarehouseData;
import com.app.data.wcfData;
import com.example.dyaca.adapter.BindPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class CheckWarehouseDetailActivity extends BaseActivity {
	List<CheckWarehouseData> listData;
	ViewPager viewpage;
	BindPagerAdapter viewPageAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dyaca_checkwarehousedetail_activity);
		viewpage=(ViewPager)findViewById(R.id.dyaca_payawaydetial_viewpage);
		// The extra must be present and hold a List of CheckWarehouseData, since bindViewPager
		// iterates over it immediately.
		listData=(List<CheckWarehouseData>)getIntent().getSerializableExtra("list");
		bindViewPager();
		
	}
	void bindViewPager()
    {
    	List<View> mListViews = new ArrayList<View>();
    	viewPageAdapter=new BindPagerAdapter(mListViews);
    	
    	for(int i=0;i<listData.size();i++){
    		
    		mListViews.add(viewItem(listData.get(i)));
    	}
    	viewpage.setAdapter(viewPageAdapter);
    }
    View viewItem(CheckWarehouseData  item)  {
    	 View v = getLayoutInflater().inflate(R.layout.dyaca_checkwarehousedetail_viewpageitem, null);
    	TextView   txt_warehouse =      (TextView)v.findViewById(R.id.dyaca_payawayDetail_txt_warehouse);
     	TextView   txt_fittingsname=    (TextView)v.findViewById(R.id.dyaca_payawaydetail_txt_fittingsname);
     	TextView   txt_fittingscoding=  (TextView)v.findViewById(R.id.dyaca_payawaydetail_txt_fittingscoding);
     	TextView   txt_amount         = (TextView)v.findViewById(R.id.dyaca_checkwarehouseDetail_txt_amount);
     	TextView   txt_ontheway       = (TextView)v.findViewById(R.id.dyaca_payawayDetail_txt_ontheway);
     	TextView   txt_checktype      = (TextView)v.findViewById(R.id.dyaca_checkwarehouseDetail_txt_checktype);	
     	Spinner  spinner_fitstatus =    (Spinner)v.findViewById(R.id.dyaca_checkwarehouseDetial_spinner_fitstatus);
     	// Every page gets the same fixed two-entry spinner, and its selection is never read.
     	String[] arraylist={"111","222"};
    	 ArrayAdapter<String> adapter= new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, arraylist);	  	
    	 adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
     	spinner_fitstatus.setAdapter(adapter);
 		
     	txt_warehouse.setText(item.getWarehouse());
     	txt_fittingsname.setText(item.getFittingsname());
     	txt_fittingscoding.setText(item.getFittingscoding());
     	txt_amount.setText(item.getAmount());
     	txt_ontheway.setText(item.getOntheway());
     	// A checktype of "0" shows one label, and any other value shows the other.
     	if(item.getChecktype().equals("0")){
     		txt_checktype.setText("有效");
     	}
     	else{
     		txt_checktype.setText("体积");
     	}
 	   
    	EditText edittextnum = (EditText)v.findViewById(R.id.dyaca_payawaydetail_edittext_num);
    	// The record and its page view are stored as tags on the field, so the listener can tell
    	// which item and page fired.
    	edittextnum.setTag(R.id.tag_first, item);
    	edittextnum.setTag(R.id.tag_second, v);
    	edittextnum.setOnEditorActionListener(new TextView.OnEditorActionListener()
		{
		     public boolean onEditorAction(TextView v, int actionId,KeyEvent event){
		    	 CheckWarehouseData pd= (CheckWarehouseData)v.getTag(R.id.tag_first);
		    	 // Sent on every editor action, even when the text is empty, and before any page
		    	 // change.
		    	 UpdataCountOnsale(pd.getSerial(),v.getText().toString());  
		    	 View view=(View)v.getTag(R.id.tag_second);
		    	 boolean falg=v.getText().toString().equals("");
		    	 // IME_NULL covers Enter from a hardware keyboard, so both that key and the Done
		    	 // key advance one page.
		    	 if(actionId==EditorInfo.IME_ACTION_DONE||actionId ==EditorInfo.IME_NULL)
		    	 {
		    		 viewpage.setCurrentItem(viewpage.getCurrentItem()+1);
		    	 }
		    	 // Compares the position of the page that fired with the last index. With 3 pages,
		    	 // an action on the page at index 2 raises the dialog.
		    	 if(viewPageAdapter.mListViews.indexOf(view)==(viewPageAdapter.getCount())-1)
		    	 {		   	
		    		 // The positive button, labelled "否", only closes the dialog. The negative
		    		 // button, labelled "是", runs btnclick and closes the activity.
		    		 new AlertDialog.Builder(CheckWarehouseDetailActivity.this).setMessage("设置完成返回？").setPositiveButton("否",null).setNegativeButton("是", btnclick).show();			    	
		    	 }	
		    	 // Returning false leaves the editor's default handling of the action in place.
		    	 return false;
		    }
		});
	   return v;
   }
   DialogInterface.OnClickListener btnclick =new DialogInterface.OnClickListener() { 		
		@Override
		public void onClick(DialogInterface dialog, int which) {			
			finish();			
		}
	};
   public void UpdataCountOnsale(String serial,String dealcount){
	  
	   taskRequst(TagUpdataCountOnsale, wcfData.updataCountOnsale(serial, dealcount));
   }

}
