/*
 * Shows each FHCKData bill in the list as a row with its bill number, a completion percentage and
 * a checkbox, and hands checkbox clicks back to the FHCK_DJActivity that created it. Rows are
 * inflated once and then recycled through a ViewHolder kept in the view's tag. setList only swaps
 * the backing list, so the caller must call notifyDataSetChanged before the list redraws with the
 * new data.
 */
package com.example.dyaca.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.data.FHCKData;
import com.example.dyacaapp.FHCK_DJActivity;
import com.example.dyacaapp.R;

import java.util.List;

public class FHCK_DJ_PopWinLVAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	private FHCK_DJActivity context;
	private List<FHCKData> list;

	public FHCK_DJ_PopWinLVAdapter(FHCK_DJActivity context,
			List<FHCKData> list) {
		mInflater = LayoutInflater.from(context);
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
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		return list == null ? null : list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return list == null ? null : position;

	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		if (list.size() == 0)
			return null;
		ViewHolder holder = null;
		// A new row is inflated and its child views are cached in a holder. A recycled row reuses
		// the holder from its tag, so every field below is set again on each bind.
		if (convertView == null) {

			convertView = mInflater.inflate(
					R.layout.dyaca_fhck_dj_popwindows_lvitem, null);
			holder = new ViewHolder();
			holder.txt_billno = (TextView) convertView
					.findViewById(R.id.dyaca_fhck_txt_billno);
			holder.txt_wcd = (TextView) convertView
					.findViewById(R.id.dyaca_fhck_txt_wcd);

			holder.cb_item = (CheckBox) convertView
					.findViewById(R.id.dyaca_fhck_cb_item);
			holder.ln_bg = (LinearLayout) convertView.findViewById(R.id.ln_bg);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final FHCKData data = list.get(position);
		if (data != null) {

			holder.txt_billno.setText(data.billno);

			// A zero stockcounts would divide by zero, so such bills show 0% instead.
			if(data.stockcounts!=0)
			{
				// Multiplying by 1.0 first makes the division floating-point. For example, 3
				// stocked of 8 gives 37.5, which the int cast truncates to 37%.
				double wcd = data.stockedcounts * 1.0/data.stockcounts*100;	
				
				holder.txt_wcd.setText("完成"+(int)wcd+"%");
			}
			else
			{
				holder.txt_wcd.setText("完成0%");
			}
			
		
						
			// A null isScan shows as unchecked.
			holder.cb_item.setChecked(data.isScan == null ? false : data.isScan);		
		
			
			final ViewHolder boundHolder = holder;
			boundHolder.cb_item.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					boundHolder.cb_item.setChecked(boundHolder.cb_item
							.isChecked());
					// Unchecking reports this row's data as unselected. Checking reads back the
					// bill number shown in the row, which is the billno set above, and passes it
					// to heBao.
					if (boundHolder.cb_item.isChecked() == false) {

						context.setCheckBoxClick(data, false);

					} else {

						String billno=boundHolder.txt_billno.getText().toString();
					
						context.heBao(billno);

					}

				}
			});

		}
		return convertView;
	}

	class ViewHolder {

		private TextView txt_billno;

		private TextView txt_wcd;

		private CheckBox cb_item;
		private LinearLayout ln_bg;

	}

}
