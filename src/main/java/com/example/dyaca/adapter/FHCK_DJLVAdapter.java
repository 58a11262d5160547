/*
 * Lists FHCKData shipping bills, each with its bill number, account, delivery place and mode,
 * transport plan, and a completion percentage. A per-row checkbox is shown only when the
 * activity's isSaoDanHao is 1. Checking a box asks the activity to merge by that bill number
 * through heBao, and unchecking it calls setCheckBoxClick. The print button calls FHDY, passing
 * either the activity's checkedData or this adapter's whole list, depending on whether the row is
 * marked scanned. Views are recycled through a ViewHolder in the tag.
 */
package com.example.dyaca.adapter;

import android.content.DialogInterface;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.data.FHCKData;
import com.example.dyacaapp.FHCK_DJActivity;
import com.example.dyacaapp.R;

import java.lang.reflect.Method;
import java.util.List;

public class FHCK_DJLVAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	private FHCK_DJActivity context;
	private List<FHCKData> list;
	
	
    private SparseBooleanArray mCheckStates;
    
	public FHCK_DJLVAdapter(FHCK_DJActivity context, List<FHCKData> list) {
		super();
		mCheckStates = new SparseBooleanArray();
		this.mInflater = LayoutInflater.from(context);
		this.context = context;
		this.list = list;
	}
	
	  public List<FHCKData> getList() {
			return list;
		}

		public void setList(List<FHCKData> list) {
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
			convertView = mInflater.inflate(R.layout.dyaca_fhck_dj_lvitem, null); 
			holder = new ViewHolder(); 
			holder.txt_billno = (TextView)convertView.findViewById(R.id.dyaca_fhck_txt_billno);
			holder.txt_accname = (TextView)convertView.findViewById(R.id.dyaca_fhck_txt_accname);
			holder.txt_deliverylocation = (TextView)convertView.findViewById(R.id.dyaca_fhck_txt_deliverylocation);
			holder.txt_delivermodality = (TextView)convertView.findViewById(R.id.dyaca_fhck_txt_delivermodality);
			holder.txt_transplanname = (TextView)convertView.findViewById(R.id.dyaca_fhck_txt_transplanname);
			holder.txt_wcd = (TextView)convertView.findViewById(R.id.dyaca_fhck_txt_wcd);
			holder.btn_fhdy = (Button)convertView.findViewById(R.id.dyaca_fhck_btn_fhdy);
			holder.cb_item=(CheckBox)convertView.findViewById(R.id.dyaca_fhck_cb_item); 
			holder.ln_bg = (LinearLayout)convertView.findViewById(R.id.ln_bg);
			convertView.setTag(holder); 
			} else { 
			holder = (ViewHolder)convertView.getTag(); 
		  	
			} 
		final FHCKData data = list.get(position); 
		if (data != null) {
			
			// The box shows isScan, with null treated as false. Because the checkbox uses a click
			// listener rather than a checked-change listener, setting it here during binding
			// triggers no activity calls.
			holder.cb_item.setChecked(data.isScan == null ? false : data.isScan);
			holder.txt_billno.setText(data.billno);
			holder.txt_accname.setText(data.accname);
			holder.txt_deliverylocation.setText(data.deliverylocation);
			holder.txt_delivermodality.setText( data.delivermodality);
			holder.txt_transplanname.setText(data.transplanname);
			
			// Visibility is set in both branches, so recycled views always follow the activity's
			// current mode.
			if (context.isSaoDanHao == 1)
			{
				holder.cb_item.setVisibility(View.VISIBLE);	
			}
			else{
				holder.cb_item.setVisibility(View.GONE);									
			}
		
			
			
			// Completion is stockedcounts over stockcounts as a truncated percent. For example, 3
			// of 8 gives 37.5, shown as "37%". A zero stockcounts takes the else branch and shows
			// "0%" instead of dividing by zero.
			if (data.stockcounts!=0)
			{
				double  wcd = data.stockedcounts*1.0/data.stockcounts*100;
				holder.txt_wcd.setText((int)wcd+"%");
			}
			else
			{
				holder.txt_wcd.setText(0+"%");
			}				
			holder.btn_fhdy.setOnClickListener(new View.OnClickListener() {
			
			@Override
			  public void onClick(View v) {
	            	// A scanned row prints with the activity's checkedData; an unscanned row
	            	// prints against every row in this adapter's list.
	            	Boolean scanned = data.isScan == null ? false : data.isScan;
	            	
	            	if (scanned)
	            	{
	            		context.FHDY(data, context.checkedData);
	            	}
	            	else
	            	{
	            		context.FHDY(data, list);
	            	}
				}    

			  });
			final ViewHolder viewHolder=holder;
			//勾选时按单号合包，取消勾选时取消选中
			  holder.cb_item.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					viewHolder.cb_item.setChecked(viewHolder.cb_item.isChecked());
					if (viewHolder.cb_item.isChecked())
					{
						// The bill number is read back from the TextView, which this bind filled
						// from data.billno.
						String billno = viewHolder.txt_billno.getText().toString();
						
						context.heBao(billno);
					}
					else
					{
						context.setCheckBoxClick(data,false);
					}
				}
			});


		}
		view = convertView;
		}
		return view; 
		
	}
	 class ViewHolder { 
	 TextView txt_billno; 
	 TextView txt_accname; 
	 TextView txt_deliverylocation; 
	 TextView txt_delivermodality; 
	 TextView txt_transplanname; 
	 TextView txt_wcd; 
	 Button btn_fhdy;
	 CheckBox cb_item;
	 LinearLayout ln_bg;

	 }
	 
	 DialogInterface.OnClickListener dialogclick = new DialogInterface.OnClickListener() {
		 
	        public void onClick1(DialogInterface dialog, int which)
	        {	
				try
				{						
					// Looks up a public no-argument method named savealltask on the activity's
					// runtime class and invokes it. Any failure is logged under the tag "dyaca"
					// with its message.
					Method m = context.getClass().getMethod("savealltask");
					m.invoke(context);
					
				}
				catch(Exception e)
				{
					Log.e("dyaca", String.valueOf(e.getMessage()));
				}
				
	        }

			@Override
			public void onClick(DialogInterface dialog, int which) {
				
			}
	    };

	

}
