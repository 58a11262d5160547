/*
 * Lists strings with an OK button on each row. The row equal to currentData is given a green
 * background. Pressing OK stores that row's string in the activity's packageNo and calls
 * Request(1), so the activity holds the choice before Request runs. Views are recycled through a
 * ViewHolder in the tag.
 */
package com.example.dyaca.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.dyacaapp.DiaoBoActivity;
import com.example.dyacaapp.R;

import java.util.List;

public class DiaoBoAdapter  extends BaseAdapter {
	
	private LayoutInflater mInflater;
	private DiaoBoActivity context;
	private List<String> list;
	/**
	 * The value compared against each row to pick the highlighted one; it is fixed at
	 * construction.
	 */
	private String currentData;
	
	
	

	public DiaoBoAdapter(DiaoBoActivity context,
			List<String> list,String currentData )
			 {
		this.mInflater = LayoutInflater.from(context); 
		this.context = context;
		this.list = list;
		this.currentData=currentData;
		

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
			convertView = mInflater.inflate(R.layout.dyaca_diaobo_lvitem, null); 
			holder = new ViewHolder(); 
			holder.txt_packageNo = (TextView)convertView.findViewById(R.id.dyaca_dianbo_txt_packageNo);
			holder.btn_ok=(Button)convertView.findViewById(R.id.dyaca_dianbo_btn_ok); 
			holder.layout=(LinearLayout)convertView.findViewById(R.id.dyaca_diaoho_layout_item);
			convertView.setTag(holder); 
			} else { 
			holder = (ViewHolder)convertView.getTag(); 

			} 
		final String data = list.get(position); 
		// Any non-null string passes this test, including the empty string.
		if (data != null||"".equals(data)) {
			
			holder.txt_packageNo.setText(data);
			
			
			// equals is called on the row string, so a null currentData simply matches nothing.
			if(data.equals(currentData))
				holder.layout.setBackgroundResource(R.color.green1);
			else
				holder.layout.setBackgroundResource(0);
			
			holder.btn_ok.setOnClickListener(new View.OnClickListener() {
				  @Override
				  public void onClick(View v) {
					  // packageNo is assigned before Request(1), so Request sees the string of the
					  // row whose button was pressed.
					  context.packageNo=data;
					  context.Request(1);
				  }});

		}
		view = convertView;
		}
		return view; 
		
	}
	 class ViewHolder { 
	 TextView txt_packageNo; 
	 Button btn_ok;
	 LinearLayout layout;
	 }
	 

	

}
