/*
 * Binds FHCKData records to a ListView for FenHuo_ZDMXActivity using dyaca_fenhuo_zdmx_lvitem.
 * Each row shows the record's bill number, fittings code and name, and three count fields. The
 * list is held by reference and swapped with setList. Rows are recycled through a ViewHolder kept
 * in the view's tag, and each row's background follows the record's colorflag. The child views are
 * found by ids with the dyaca_fhck prefix, so those ids must exist in this row layout.
 */
package com.example.dyaca.adapter;

import android.content.DialogInterface;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.data.FHCKData;
import com.example.dyacaapp.FenHuo_ZDMXActivity;
import com.example.dyacaapp.R;

import java.lang.reflect.Method;
import java.util.List;

public class FenHuo_ZDMXLVAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	private List<FHCKData> list;
	/**
	 * Stored as the concrete activity type so reflection can look up its methods.
	 */
	private FenHuo_ZDMXActivity context;

	public FenHuo_ZDMXLVAdapter(FenHuo_ZDMXActivity context,
			List<FHCKData> list) {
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
		// A null list counts as empty, so the ListView shows no rows.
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

	/**
	 * Caches a row's six text views and its background container between recycles.
	 */
	class ViewHolder {
		TextView txt_billno;
		TextView txt_stockcounts;
		TextView txt_fittingscoding;
		TextView txt_payedcount;
		TextView txt_fittingsname;
		TextView txt_stockedcounts;
		LinearLayout ln_bg;

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (list.size() == 0)
			return null;
		ViewHolder holder;
		// Only a fresh row is inflated and searched; a recycled row gets its holder back from the
		// tag.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.dyaca_fenhuo_zdmx_lvitem,
					null);
			holder = new ViewHolder();
			holder.txt_billno = (TextView) convertView
					.findViewById(R.id.dyaca_fhck_txt_billno);
			holder.txt_stockcounts = (TextView) convertView
					.findViewById(R.id.dyaca_fhck_txt_stockcounts);
			holder.txt_fittingscoding = (TextView) convertView
					.findViewById(R.id.dyaca_fhck_txt_fittingscoding);
			holder.txt_payedcount = (TextView) convertView
					.findViewById(R.id.dyaca_fhck_txt_payedcount);
			holder.txt_fittingsname = (TextView) convertView
					.findViewById(R.id.dyaca_fhck_txt_fittingsname);
			holder.txt_stockedcounts = (TextView) convertView
					.findViewById(R.id.dyaca_fhck_txt_stockedcounts);
			holder.ln_bg = (LinearLayout) convertView.findViewById(R.id.ln_bg);

			// The else branch depends on this tag to recover the holder.
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final FHCKData data = list.get(position);
		if (data != null) {
			holder.txt_billno.setText(data.billno);
			// Appending an empty string makes the counts into text. If they are ints, passing them
			// bare would select the resource-id overload of setText.
			holder.txt_stockcounts.setText(data.stockcounts + "");
			holder.txt_fittingscoding.setText(data.fittingscoding);
			holder.txt_payedcount.setText(data.payedcount + "");
			holder.txt_fittingsname.setText(data.fittingsname);
			holder.txt_stockedcounts.setText(data.stockedcounts + "");

			// Both branches set the background so that a recycled row never keeps another record's
			// color. A colorflag of 1 gives green1, and anything else gives white.
			if (data.colorflag == 1) {
				holder.ln_bg.setBackgroundResource(R.color.green1);

			} else {
				holder.ln_bg.setBackgroundColor(Color.WHITE);
			}
		}
		return convertView;
	}

	/**
	 * onClick1 invokes a public no-argument savealltask on the activity through reflection. Any
	 * exception, including a missing method, is only logged under the dyaca tag.
	 */
	DialogInterface.OnClickListener dialogclick = new DialogInterface.OnClickListener() {

		@Override
		public void onClick(DialogInterface arg0, int arg1) {

		}

		public void onClick1(DialogInterface arg0, int arg1) {
			Method method = null;
			try {

				method = context.getClass().getMethod("savealltask");
				method.invoke(context);
			} catch (Exception e) {
				Log.e("dyaca", String.valueOf(e.getMessage()));

			}

		}

	};

}
