/*
 * Lists ware_defectiveGoodsData records for CCKPZActivity, one row per fitting with its code, name
 * and department name, plus a button that opens the detail screen. getView recycles rows through a
 * ViewHolder tag. On every call it rebinds the texts and the button's click listener for the
 * current position, so a reused row's button always refers to the record now shown. A click starts
 * CCKPZ_DetailsActivity with the record's header id, its fitting code and the activity's pjm
 * field. pjm is read when the button is tapped, not when the row is built.
 */
package com.example.dyaca.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.app.data.ware_defectiveGoodsData;
import com.example.dyacaapp.CCKPZActivity;
import com.example.dyacaapp.CCKPZ_DetailsActivity;
import com.example.dyacaapp.R;

import java.util.List;

public class CCKPZAdapter extends BaseAdapter
{

	private List<ware_defectiveGoodsData> list;
	private LayoutInflater mInflater;
	private CCKPZActivity context;
	
	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		return list == null ? null : list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Position doubles as the row id, so ids are stable only while the list order stays the
		// same.
		return list == null ? null : position;
	}
	
	public CCKPZAdapter(CCKPZActivity context,List<ware_defectiveGoodsData> list)
	{
		this.mInflater = LayoutInflater.from(context);
		this.context = context;
		this.list = list;
	}
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder view = null;
		if (list.size() == 0)
		{
			return convertView;
		}
		if (convertView == null)
		{
			convertView = mInflater.inflate(R.layout.dyaca_cckpz_lvitem, null);
			view = new ViewHolder();
			view.txt_fittingscoding = (TextView) convertView.findViewById(R.id.dyaca_cckpz_txt_fittingscoding);
			view.txt_fittingsname = (TextView) convertView.findViewById(R.id.dyaca_cckpz_txt_fittingsname);
			view.txt_depname = (TextView) convertView.findViewById(R.id.dyaca_cckpz_txt_depname);
			view.btn_ckxx = (Button) convertView.findViewById(R.id.dyaca_cckpz_btn_ckxx);
			convertView.setTag(view);
		}
		else
		{
			view = (ViewHolder) convertView.getTag();
		}
		// The record is final so the anonymous click listener below can capture it.
		final ware_defectiveGoodsData data = list.get(position);
		if (data != null)
		{
			view.txt_fittingscoding.setText(data.getFittingscoding());
			view.txt_fittingsname.setText(data.getFittingsname());
			view.txt_depname.setText(data.getDepname());
			// A new listener is set on every bind, replacing any listener left by the record this
			// recycled view showed earlier.
			view.btn_ckxx.setOnClickListener(new View.OnClickListener()
			{
				
				public void onClick(View v) {
					Intent intent = new Intent();
					intent.setClass(context, CCKPZ_DetailsActivity.class);
					// The "fitid" extra carries this row's fitting code, while the
					// "fittingscoding" extra carries the activity's pjm value, not the row's code.
					intent.putExtra("headerid", data.getDefectiweGoodsHeaderID());
					intent.putExtra("fitid", data.getFittingscoding());
					intent.putExtra("fittingscoding", context.pjm);
					context.startActivity(intent);
				}
			});
		}
		return convertView;
	}
	
	/**
	 * 控件的缓存类
	 *
	 */
	class ViewHolder
	{
		TextView txt_fittingscoding ; //配件代码
		TextView txt_fittingsname; //配件名称
		TextView txt_depname;  //门店名称
		Button btn_ckxx; //查看信息
		
	}
}
