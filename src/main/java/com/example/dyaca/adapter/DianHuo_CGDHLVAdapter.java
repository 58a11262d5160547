/*
 * Lists TallyingData rows, showing each row's buyno, not-arrived count and checked count, with a
 * checkbox whose state is written back into that row's isChecked field. getCount and getView
 * always read the current list, which setList can replace. Item views are recycled through a
 * ViewHolder kept in the view's tag. A tap anywhere on the row toggles the checkbox, and the
 * checkbox listener then updates the data.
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
import com.example.dyacaapp.DianHuo_CGDHActivity;
import com.example.dyacaapp.R;

import java.util.List;

public class DianHuo_CGDHLVAdapter  extends BaseAdapter {
	private LayoutInflater mInflater;
	private DianHuo_CGDHActivity context;
	private List<TallyingData> list;
	
	
	

	public DianHuo_CGDHLVAdapter(DianHuo_CGDHActivity context,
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
		// A null list counts as empty, so the ListView asks for no rows.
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
	
		
		// With an empty list getCount is 0 and no position is requested, so rows are only built
		// when entries exist.
		if (list.size() != 0) { 
		ViewHolder holder;
		if (convertView == null) { 
			// The looked-up views are cached in the tag, so findViewById runs once per inflated
			// item view rather than on every bind.
			convertView = mInflater.inflate(R.layout.dianhuo_cgdh_lv_item_layout, null); 
			holder = new ViewHolder(); 
			holder.txt = (TextView)convertView.findViewById(R.id.dyaca_dianhuo_txt);
			holder.txt_notarraivedcount = (TextView)convertView.findViewById(R.id.dyaca_dianhuo_txt_notarraivedcount);
			holder.txt_checkedcount = (TextView)convertView.findViewById(R.id.dyaca_dianhuo_txt_checkedcount);
			holder.txt_SplitAIWH = (TextView)convertView.findViewById(R.id.dyaca_dianhuo_txt_SplitAIWH);
			holder.cb_ischecked=(CheckBox)convertView.findViewById(R.id.dyaca_dianhuo_cb_ischecked); 
			convertView.setTag(holder); 
			} else { 
			holder = (ViewHolder)convertView.getTag(); 

			} 
		final TallyingData data = list.get(position); 
		if (data != null) {
			
			holder.txt.setText(data.getBuyno());
			holder.txt_notarraivedcount.setText( data.getNotarraivedcount());
			holder.txt_checkedcount.setText(data.getCheckedcount());
			
			 // Putting the constant first keeps a null SplitAIWH from throwing; only the exact
			 // value "1" sets this label.
			 if ("1".equals(data.getSplitAIWH()))
	    	 	{
	    	 		holder.txt_SplitAIWH.setText("智能仓");
	    	 	}
			 else
				holder.txt_SplitAIWH.setText("");

			
			// 复用的行仍挂着上一条数据的监听，先解除再设置选中状态
			holder.cb_ischecked.setOnCheckedChangeListener(null);
			// A null isChecked is shown as unchecked.
			holder.cb_ischecked.setChecked(data.isChecked == null ? false : data.isChecked);
			holder.cb_ischecked.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener(){

				@Override
				public void onCheckedChanged(CompoundButton buttonView,
						boolean isChecked) {
					// The listener captures the data object of this bind, so it writes to the row
					// now shown, not to the row the recycled view showed before.
					data.isChecked=isChecked;
				}
				
			});
			final ViewHolder vh=holder;
			//当点击了Item时选中DJ项
			  convertView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// setChecked fires the listener set above, so a tap on the row updates
					// data.isChecked the same way a tap on the checkbox does.
					vh.cb_ischecked.setChecked(!vh.cb_ischecked.isChecked());//选中DJ项
				}
			});

		}
		view = convertView;
		}
		return view; 
		
	}
	 static class ViewHolder { 
	 TextView txt; 
	 TextView txt_notarraivedcount; 
	 TextView txt_checkedcount; 
	 TextView txt_SplitAIWH; 
	 CheckBox cb_ischecked; 

	 }
	 

	

}
