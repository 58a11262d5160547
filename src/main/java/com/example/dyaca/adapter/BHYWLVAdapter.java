/*
 * Adapts a list of BHYWData records into rows for an Android list widget, each row showing fitting
 * name, fitting code, box code and quantity. BHYWActivity hands the list to the constructor and
 * can replace it later with setList. The list widget then pulls rows through getCount and getView.
 * Recycled row views are reused by caching their TextViews in a ViewHolder kept as the view's tag.
 */
package com.example.dyaca.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.app.data.BHYWData;
import com.example.dyacaapp.BHYWActivity;
import com.example.dyacaapp.R;

import java.util.List;

public class BHYWLVAdapter extends BaseAdapter 
{

	/**
	 * Backing rows; may be null, and getCount then reports zero rows.
	 */
	private List<BHYWData> list;
	private LayoutInflater mInflater;
	private BHYWActivity context;
	public List<BHYWData> getList() {
		return list;
	}

	/**
	 * Only swaps the reference; nothing here tells the list widget that the rows changed.
	 */
	public void setList(List<BHYWData> list) {
		this.list = list;
	}

	@Override
	public int getCount() 
	{
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position)
	{
		return list == null ? null : list.get(position);
	}

	@Override
	public long getItemId(int position) 
	{
		return list == null ? null : position;
	}

	public BHYWLVAdapter(BHYWActivity context,List<BHYWData> list)
	{
		this.mInflater = LayoutInflater.from(context);
		this.context = context;
		this.list = list;
	}
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) 
	{
		ViewHolder view = null;
		if (list.size() == 0)
		{
			return convertView;
		}
		// A fresh row inflates the item layout once and caches its four TextViews in the tag, so
		// recycled rows skip the findViewById lookups.
		if (convertView == null)
		{
			convertView = mInflater.inflate(R.layout.dyaca_bhyw_lvitem, null);
			view = new ViewHolder();
			view.txt_fittingsname = (TextView) convertView.findViewById(R.id.dyaca_bhyw_txt_fittingsname);
			view.txt_fittingscoding = (TextView) convertView.findViewById(R.id.dyaca_bhyw_txt_fittingscoding);
			view.txt_quantity = (TextView) convertView.findViewById(R.id.dyaca_bhyw_txt_quantity);
			view.txt_boxcode = (TextView) convertView.findViewById(R.id.dyaca_bhyw_txt_boxcode);
			convertView.setTag(view);
		}
		else
		{
			view = (ViewHolder) convertView.getTag();
		}
		
		final BHYWData data = list.get(position);
		if (data != null)
		{
			view.txt_fittingsname.setText(data.fittingsname);
			view.txt_fittingscoding.setText(data.fittingscoding);
			view.txt_boxcode.setText(data.boxCode);
			// Quantity is concatenated with an empty string so setText gets text; an int passed to
			// setText would be taken as a string resource id.
			view.txt_quantity.setText(data.Quantity + "");
		}
		return convertView;
	}
	
	/**
	 * 控件的缓存类
	 *
	 */
	class ViewHolder
	{
		TextView txt_fittingsname; //配件名称
		TextView txt_fittingscoding; //配件代码
		TextView txt_quantity; //总数量
		TextView txt_boxcode; //单据编号
	}
}
