/*
 * Binds the line items of one delivery check to editable rows. Each row shows part details and an
 * EditText for the counted quantity, plus buttons that open the part image, open a warehouse
 * transfer screen for a result, report arrival through the activity's upDianHuo, add the typed
 * count to the shown checked count, or open label printing. Most handlers first store the row's
 * buyserial in the activity's serial field, so the activity knows which row acted. getDataBySerial
 * lets the activity find a row again by that serial. Views are recycled through a ViewHolder, but
 * the button references are fetched again on every bind.
 */
package com.example.dyaca.adapter;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.app.data.TallyingData;
import com.app.data.UserinfoData;
import com.example.dyacaapp.DianHuo_XXLBActivity;
import com.example.dyacaapp.FitImgActivity;
import com.example.dyacaapp.MoveWarehouseZDActivity;
import com.example.dyacaapp.R;
import com.example.dyacaapp.fitPrintActivity;

import java.util.List;

public class DianHuo_XXLBLVAdapter  extends BaseAdapter {
  
	private LayoutInflater mInflater;
	private DianHuo_XXLBActivity context;
	private List<TallyingData> list;
	
	
	

	public DianHuo_XXLBLVAdapter(DianHuo_XXLBActivity context,
			List<TallyingData> list )
			 {
		this.mInflater = LayoutInflater.from(context); 
		this.context = context;
		this.list = list;

	}
	
	/**
	 * Linear scan that returns the first row whose buyserial equals the argument, or null when
	 * none matches.
	 */
	public TallyingData getDataBySerial(String buyserial){
		for(TallyingData data:list){
			
			if (data.getBuyserial().equals(buyserial))
				return data;
		}
		
		return null;
		
	}
	  public List<TallyingData> getList() {
			return list;
		}

		public void setList(List<TallyingData> list) {
			this.list = list;
		}
		
	

	
    @Override
	public int getCount() {
		// A null list counts as empty, so no rows are requested.
		return list==null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		return list==null ? null : list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return list==null ? null : position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = null;
	
		
		if (list.size() != 0) { 
		ViewHolder holder;
		if (convertView == null) { 
			convertView = mInflater.inflate(R.layout.dianhuo_xxlb_lv_item_layout, null); 
			holder = new ViewHolder(); 
			holder.txt_fittingscoding = (TextView)convertView.findViewById(R.id.dyaca_tallying_txt_fittingscoding);
			holder.txt_fittingsname = (TextView)convertView.findViewById(R.id.dyaca_tallying_txt_fittingsname);
			holder.txt_warehouse = (TextView)convertView.findViewById(R.id.dyaca_tallying_txt_warehouse);
			holder.txt_notarraivedcount = (TextView)convertView.findViewById(R.id.dyaca_tallying_txt_notarraivedcount);
			holder.txt_checkedcount = (TextView)convertView.findViewById(R.id.dyaca_tallying_txt_checkedcount);
			holder.txt_carmodel = (TextView)convertView.findViewById(R.id.dyaca_tallying_txt_carmodel);
			holder.txt_oemcode = (TextView)convertView.findViewById(R.id.dyaca_tallying_txt_oemcode);
			holder.txt_factoryclass = (TextView)convertView.findViewById(R.id.dyaca_tallying_txt_factoryclass);
			holder.editnum = (EditText)convertView.findViewById(R.id.dyaca_tallying_edittext_num);
			holder.ln_bg = (LinearLayout)convertView.findViewById(R.id.ln_bg);
			holder.txt_warehousetype = (TextView)convertView.findViewById(R.id.dyaca_tallying_txt_warehousetype);
			 convertView.setTag(holder); 
			} else { 
			holder = (ViewHolder)convertView.getTag(); 
			} 
		final TallyingData data = list.get(position); 
		if (data != null) {
			
			holder.txt_fittingscoding.setText(data.getFittingscoding());
			holder.txt_fittingsname.setText( data.getFittingsname());
			holder.txt_warehouse.setText(data.getWarehouse());
			holder.txt_notarraivedcount.setText(data.getNotarraivedcount());
			holder.txt_checkedcount.setText(data.checkedcount);
			holder.txt_carmodel.setText( data.getCarmodel());
			holder.txt_oemcode.setText(data.getOemcode());
			holder.txt_factoryclass.setText(data.getFactoryclassscan());
			// Appending "" turns dianYanNum into the text of the quantity field.
			holder.editnum.setText(data.dianYanNum+"");
			//智能仓 和人工仓标记
			 if ("1".equals(UserinfoData.UseIntelligentWH))
			 {
				 holder.txt_warehousetype.setVisibility(View.VISIBLE);
				 if ("False".equals(data.getSplitAIWH()))
				 {
					 holder.txt_warehousetype.setText("人工仓");
					 holder.txt_warehousetype.setTextColor(Color.BLUE);
				 }
				 else
				 {
					 holder.txt_warehousetype.setText("智能仓");
					 holder.txt_warehousetype.setTextColor(Color.RED);
					 
				 }
			 }
			 
			// Only the last row's keyboard shows Done. The if has no braces, so the editor
			// listener below is set on every row.
			if (position == list.size()-1)
				holder.editnum.setImeOptions(EditorInfo.IME_ACTION_DONE);
				
				holder.editnum.setOnEditorActionListener(new TextView.OnEditorActionListener(){
					@Override
					public boolean onEditorAction(TextView v, int actionId,
							KeyEvent event) {
						
						// Records which row the keyboard action came from. Returning false leaves
						// the action unconsumed, so the default IME handling still runs.
						context.serial=data.getBuyserial();
						return false;
					}
					
				});
				
				// White is set explicitly in the else branch, so a recycled view does not keep the
				// green background of a flagged row.
				if (data.colorflag==1)
					holder.ln_bg.setBackgroundResource(R.color.green1);
				else
					holder.ln_bg.setBackgroundColor(Color.WHITE);
				
			 holder.btn_fitimg = (Button)convertView.findViewById(R.id.dyaca_btn_fitimg);
			 holder.btn_fitimg.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						
						try{
							context.serial=data.getBuyserial();
							 Intent it = new Intent();
					    	 Bundle bundle = new Bundle();
					    	 it.setClass(context, FitImgActivity.class);
							 // Concatenating "" passes the part code as a String under "fitid".
							 bundle.putSerializable("fitid", data.getFittingscoding()+""); 	   									 
							 it.putExtras(bundle);
							context.startActivity(it);		
							
						}catch(Exception e){}
								
					}
					
				});
			// 调拨
			 holder.btn_tc = (Button)convertView.findViewById(R.id.dyaca_tallying_btn_tc);
			 holder.btn_tc.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						
						context.serial=data.getBuyserial();
						Intent intent = new Intent();

						intent.setClass(context,
								MoveWarehouseZDActivity.class);
						
						intent.putExtra("pjm", data.getFittingscoding());
						
				
						// serial is set before launching, so the activity already holds this row's
						// buyserial when the result for request code R.id.yhxxcallback comes back.
						context.startActivityForResult(intent, R.id.yhxxcallback);
						
										
					}
					
				});
			// 到货
			 holder.btn_dh = (Button)convertView.findViewById(R.id.dyaca_tallying_btn_dh);
			 final ViewHolder viewHolder=holder;
			 holder.btn_dh.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						
						context.serial=data.getBuyserial();
						// An empty quantity does nothing. A row with an empty warehouse only shows
						// a short toast, since duration 0 is Toast.LENGTH_SHORT. Otherwise buyno,
						// buyserial, the typed text and SplitAIWH go to upDianHuo.
						String num = ""+ viewHolder.editnum.getText();
						if (num.equals(""))
						{
							
						}
						else 
						{
							if (data.getWarehouse().equals(""))
							{
								Toast.makeText(context, "仓位不能为空", Toast.LENGTH_SHORT).show();
								
							}
							else
							{
								context.upDianHuo(data.getBuyno(),data.getBuyserial(),num,data.getSplitAIWH());
							}
						}
													
					}
					
				});
			 //数量
			 final ViewHolder vh=holder;
			 holder.btn_qd = (Button)convertView.findViewById(R.id.dyaca_tallying_btn_qd);
			 holder.btn_qd.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						
						context.serial=data.getBuyserial();
						String num = ""+ vh.editnum.getText();
						if (num.equals(""))
						{
							
						}
						else
						{
							// Both strings must parse as integers, or Integer.valueOf throws
							// NumberFormatException. For example, checkedcount "3" plus a typed
							// "2" shows "5", and the record keeps 5 for the next bind.
							int yanqian = Integer.valueOf(data.checkedcount);
							int yanhou = yanqian+Integer.valueOf(num);
							data.checkedcount = yanhou+"";
							vh.txt_checkedcount.setText(yanhou+"");
						}
											
					}
					
				});
			 
			//配件码打印按钮
			holder.btn_dytm = (Button)convertView.findViewById(R.id.dyaca_tallying_btn_dytm);
			holder.btn_dytm.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// This button does not update context.serial. It passes the part code and
					// buyno to the print screen.
					Intent it = new Intent();

					Bundle bundle = new Bundle();

					it.setClass(context, fitPrintActivity.class);

					bundle.putSerializable("fitid", data.fittingscoding);

					bundle.putSerializable("buyno", data.getBuyno());

					it.putExtras(bundle);

					context.startActivity(it);

				}

			});
		}
		view = convertView;
		}
		return view; 
		
	}
	 static class ViewHolder { 
	 TextView txt_fittingscoding; 
	 TextView txt_fittingsname; 
	 TextView txt_warehouse; 
	 TextView txt_notarraivedcount; 
	 TextView txt_checkedcount; 
	 TextView txt_carmodel;
	 TextView txt_oemcode;
	 TextView txt_factoryclass;
	 //智能仓标记
	 TextView txt_warehousetype;
	 EditText editnum;
	 LinearLayout ln_bg;
	 /**
	  * The button fields are filled during each bind rather than at inflation.
	  */
	 Button btn_fitimg;
	 Button btn_tc;
	 Button btn_dh;
	 Button btn_qd;
	 
	 //标签打印按钮
	 Button btn_dytm;

	 }
	 

}
