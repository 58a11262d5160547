/*
 * Lists TallyingData rows by their accname, each with a checkbox mirrored into the row's isChecked
 * field. Item views are recycled through a ViewHolder in the tag. A tap on the whole row toggles
 * the checkbox, whose change listener stores the new state on the data object bound to that view.
 */
package com.example.dyaca.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.app.data.TallyingData;
import com.example.dyacaapp.DianHuo_GYSActivity;
import com.example.dyacaapp.R;

import java.util.List;

public class DianHuo_GYSLVAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	private DianHuo_GYSActivity context;
	private List<TallyingData> list;
	
	
	
	public DianHuo_GYSLVAdapter(DianHuo_GYSActivity context,
			List<TallyingData> list )
			 {
		this.mInflater = LayoutInflater.from(context); 
		this.context = context;
		this.list = list;

	}
	
	  public List<TallyingData> getList() {
			return list;
		}

		public void setList(List<TallyingData> list) {
			this.list = list;
		}
		
	

	
    @Override
	public int getCount() {
		// A null list counts as empty, so the ListView requests no rows.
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
			convertView = mInflater.inflate(R.layout.dianhuo_gys_lv_item_layout, null); 
			holder = new ViewHolder(); 
			holder.txt = (TextView)convertView.findViewById(R.id.dyaca_dianhuo_txt);
			holder.cb_ischecked=(CheckBox)convertView.findViewById(R.id.dyaca_dianhuo_cb_ischecked); 
			convertView.setTag(holder); 
			} else { 
			holder = (ViewHolder)convertView.getTag(); 
			} 
		final TallyingData data = list.get(position); 
		if (data != null) {
			
			// Only the name and the checkbox are bound; this layout's holder has no other fields.
			holder.txt.setText(data.getAccname());
			// 复用的行仍挂着上一条数据的监听，先解除再设置选中状态
			holder.cb_ischecked.setOnCheckedChangeListener(null);
			// A null isChecked is treated as unchecked.
			holder.cb_ischecked.setChecked(data.isChecked == null ? false : data.isChecked);
			holder.cb_ischecked.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener(){

				@Override
				public void onCheckedChanged(CompoundButton buttonView,
						boolean isChecked) {
					// The captured data is this bind's row, so a recycled view never writes into
					// the row it showed earlier.
					data.isChecked=isChecked;
				}
				
			});
			final ViewHolder vh=holder;
			//当点击了Item时选中DJ项
			  convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Toggling through setChecked triggers the listener above, so row taps and
					// checkbox taps both end in data.isChecked.
					vh.cb_ischecked.setChecked(!vh.cb_ischecked.isChecked());
				}
			});

		}
		view = convertView;
		}
		return view; 
		
	}
	 static class ViewHolder { 
	 TextView txt; 
	 
	 CheckBox cb_ischecked;

	 }
	 

	

}
