/*
 * Builds warehouse-assistance rows directly into a LinearLayout rather than through getView:
 * loadData inflates one child per WarehouseAssistData, fills its fields and adds it to the
 * container. Each row's action buttons call the activity's taskRequst with a request from
 * wcfData.upsub_DealWarehouseAssistance keyed by the record's serial, and some also open the
 * move-warehouse or print screens. The record's dealtype decides which action button is visible.
 * getCount and getItem read the list stored by loadData, so they need a load first.
 */
package com.example.dyaca.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.data.WarehouseAssistData;
import com.app.data.wcfData;
import com.app.net.TaskConstants;
import com.example.dyacaapp.MoveWarehouseZDActivity;
import com.example.dyacaapp.R;
import com.example.dyacaapp.WarehouseAssistActivity;
import com.example.dyacaapp.fitPrintActivity;

import java.util.List;

public class WarehouseAssistLVAdapter extends BaseAdapter  {

	/**
	 * Assigned only by loadData, after the rows are built; null until the first load.
	 */
	private List<WarehouseAssistData> mydataList;
	private WarehouseAssistActivity activity;
	
	/**
	 * The constructor casts listrootView to this type, so the root view passed in must be a
	 * LinearLayout.
	 */
	private LinearLayout myListView;
	public List<WarehouseAssistData> getDataList()
	{return mydataList;}
	//构造时需要传递显示该layout的activity
	public WarehouseAssistLVAdapter(View listrootView,View headerView,WarehouseAssistActivity activity)
	{
	  	  
		this.activity = activity;
	
		myListView=(LinearLayout) listrootView;
	}
	
	public void removeAllViews(){
		myListView.removeAllViews();
	}
	/**
	 * Rows are rebuilt before the list is stored; a null list fails inside createList and leaves
	 * the previous list in place.
	 */
	public void loadData(List<WarehouseAssistData> dataList)
	{
	  	createList(dataList);	  
	  	mydataList = dataList;
	}
	//创建一条自定义的列表条目
	public View createListItem(WarehouseAssistData data) {
		  		
			// Inflated with no parent; the record is stored as the row's tag so code holding the
			// row view can get back to its data.
			View itemView = activity.getLayoutInflater().inflate(R.layout.dyaca_warehouseassist_lvitem, null);
			itemView.setTag(data);  
			
			// A fresh holder per row that is never stored; it only wires the views below, and the
			// practicality listener reaches the edit box through it.
			ViewHolder view=new ViewHolder();
			  
			view.txt_fittingscoding=(TextView)itemView.findViewById(R.id.dyaca_warehouseassist_txt_fittingscoding);
			view.txt_fittingsname=(TextView)itemView.findViewById(R.id.dyaca_warehouseassist_txt_fittingsname);
			view.txt_warehouse=(TextView)itemView.findViewById(R.id.dyaca_warehouseassist_txt_warehouse);
			view.txt_practicality=(TextView)itemView.findViewById(R.id.dyaca_warehouseassist_txt_practicality);
			view.txt_fitimgcount=(TextView)itemView.findViewById(R.id.dyaca_warehouseassist_txt_fitimgcount);
			view.txt_depname=(TextView)itemView.findViewById(R.id.dyaca_warehouseassist_txt_depname);
			view.txt_brandclassname=(TextView)itemView.findViewById(R.id.dyaca_warehouseassist_txt_brandclassname);
			view.txt_carmodel=(TextView)itemView.findViewById(R.id.dyaca_warehouseassist_txt_carmodel);
			view.txt_carseriesname=(TextView)itemView.findViewById(R.id.dyaca_warehouseassist_txt_carseriesname);
			view.txt_producingarea=(TextView)itemView.findViewById(R.id.dyaca_warehouseassist_txt_producingarea);
			view.txt_fitstatus=(TextView)itemView.findViewById(R.id.dyaca_warehouseassist_txt_fitstatus);
			view.txt_loginname=(TextView)itemView.findViewById(R.id.dyaca_warehouseassist_txt_loginname);
			view.txt_billerremark=(TextView)itemView.findViewById(R.id.dyaca_warehouseassist_txt_billerremark);
			
			view.txt_fittingscoding.setText(data.fittingscoding);
			view.txt_fittingsname.setText(data.fittingsname);
			view.txt_warehouse.setText(data.warehouse);
			view.txt_practicality.setText(data.practicality);
			// Concatenating with "" passes text to setText; a bare int would be read as a string
			// resource id.
			view.txt_fitimgcount.setText(data.fitImgCount+"");
			view.txt_depname.setText(data.depname);
			view.txt_brandclassname.setText(data.brandclassname);
			view.txt_carmodel.setText(data.carmodel);
			view.txt_carseriesname.setText(data.carseriesname);
			view.txt_producingarea.setText(data.producingarea);
			view.txt_fitstatus.setText(data.fitstatus);
			view.txt_loginname.setText(data.loginname);
			view.txt_billerremark.setText(data.billerremark);
			
			view.edittext_practicality=(EditText)itemView.findViewById(R.id.dyaca_warehouseassist_edittext_practicality);
			
			view.btn_practicality=(Button)itemView.findViewById(R.id.dyaca_warehouseassist_btn_practicality);
			// Sends the serial and the typed practicality text, both as strings; an empty box
			// sends an empty string.
			view.btn_practicality.setOnClickListener(new View.OnClickListener() {
				 
				public void onClick(View v) {
					activity.taskRequst(TaskConstants.Tagupsub_DealWarehouseAssistance, wcfData.upsub_DealWarehouseAssistance(data.serial+"", view.edittext_practicality.getText()+""));
				}
			});
			

			view.btn_kanhuo=(Button)itemView.findViewById(R.id.dyaca_warehouseassist_btn_kanhuo);
			// Sends the serial with an empty second argument and nothing else.
			view.btn_kanhuo.setOnClickListener(new View.OnClickListener() {
				
				public void onClick(View v) {

					activity.taskRequst(TaskConstants.Tagupsub_DealWarehouseAssistance, wcfData.upsub_DealWarehouseAssistance(data.serial+"", ""));
				}
			});
			
			view.btn_paizhao=(Button)itemView.findViewById(R.id.dyaca_warehouseassist_btn_paizhao);
			view.btn_paizhao.setOnClickListener(new View.OnClickListener() {
				 
				// The request goes to taskRequst before the move-warehouse screen opens with the
				// part code under "pjm".
				public void onClick(View v) {	
					
					activity.taskRequst(TaskConstants.Tagupsub_DealWarehouseAssistance, wcfData.upsub_DealWarehouseAssistance(data.serial+"", ""));
					
					Intent _intent= new Intent();
					_intent.setClass(activity,MoveWarehouseZDActivity.class);
					_intent.putExtra("pjm", data.getFittingscoding());
					activity.startActivity(_intent);
				}
			});
			
			view.btn_dytm=(Button)itemView.findViewById(R.id.dyaca_warehouseassist_btn_dytm);
			view.btn_dytm.setOnClickListener(new View.OnClickListener() {
				 
				public void onClick(View v) {
					// The print screen gets the part code as the Serializable extra "fitid".
					Intent it = new Intent();
					Bundle bundle = new Bundle();
					it.setClass(activity, fitPrintActivity.class);
					bundle.putSerializable("fitid", data.getFittingscoding());
					it.putExtras(bundle);
					activity.startActivity(it);
				}
			});
			
			
			//根据处理类型只显示对应的按钮
			switch (data.dealtype) {
			// dealtype 1 shows only kanhuo, 2 only paizhao, and 3 the practicality button with its
			// edit box; any other value keeps the layout's default visibility, and btn_dytm is
			// never changed here.
			case 1:
				view.btn_kanhuo.setVisibility(View.VISIBLE);
				view.btn_paizhao.setVisibility(View.GONE);
				view.btn_practicality.setVisibility(View.GONE);
				view.edittext_practicality.setVisibility(View.GONE);
				break;
			case 2:
				view.btn_kanhuo.setVisibility(View.GONE);
				view.btn_paizhao.setVisibility(View.VISIBLE);
				view.btn_practicality.setVisibility(View.GONE);
				view.edittext_practicality.setVisibility(View.GONE);
				break;
			case 3:
				view.btn_kanhuo.setVisibility(View.GONE);
				view.btn_paizhao.setVisibility(View.GONE);
				view.btn_practicality.setVisibility(View.VISIBLE);
				view.edittext_practicality.setVisibility(View.VISIBLE);
				break;
			default:
				break;
			}
			

			return itemView;
		}

		
	/**
	 * Clearing the container first makes repeated loads replace rows instead of appending; items
	 * are added in list order, and an empty list leaves the container empty.
	 */
	public void createList(List<WarehouseAssistData> dataModelList) {
			myListView.removeAllViews();		
			
			for (int i = 0;i < dataModelList.size();i++) {
										
				final WarehouseAssistData data = dataModelList.get(i);

				View itemView = createListItem(data);
				myListView.addView(itemView);
									
			}		
	}
	
	
	/**
	 * Reads the list set by loadData, so it throws if called before the first load.
	 */
	public int getCount() {
		return mydataList.size();
	}

	public Object getItem(int position) {
		return mydataList.get(position);
	}

	public long getItemId(int position) {
		return position;
	}
	

	public View getView(int position, View convertView, ViewGroup parent) {
		return null;
	}
	
	/**
	 * Per-row view references, used only while createListItem builds and wires a row.
	 */
	class ViewHolder{ 
    	  TextView txt_fittingscoding;
          TextView txt_fittingsname;
          TextView txt_warehouse;
          TextView txt_practicality;
          TextView txt_fitimgcount;
          TextView txt_depname;
          TextView txt_brandclassname;
          TextView txt_carmodel;
          TextView txt_carseriesname;
          TextView txt_producingarea;
          TextView txt_fitstatus;
          TextView txt_loginname;
          TextView txt_billerremark;
          Button btn_practicality;
          EditText edittext_practicality;
          Button btn_kanhuo;
          Button btn_paizhao;
          Button btn_dytm;
}

}
