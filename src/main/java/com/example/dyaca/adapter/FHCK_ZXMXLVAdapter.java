/*
 * Binds a list of FHCKData records to a ListView for FHCK_ZXMXActivity, inflating
 * dyaca_fhck_zxmx_lvitem for each row to show the bill number, fittings name and four numeric
 * fields. The list is held by reference and can be swapped through setList. getCount and getItem
 * always read the current list, so the ListView sees a change only after the adapter's data-change
 * notification. Rows are recycled through a ViewHolder kept in the view's tag, and each row's
 * background follows the record's colorflag.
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
import com.example.dyacaapp.FHCK_ZXMXActivity;
import com.example.dyacaapp.R;

import java.lang.reflect.Method;
import java.util.List;

public class FHCK_ZXMXLVAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	private List<FHCKData> list;
	/**
	 * Kept as the concrete activity type so its methods can be reached; it is also the source of
	 * the inflater.
	 */
	private FHCK_ZXMXActivity context;

	public FHCK_ZXMXLVAdapter(FHCK_ZXMXActivity context, List<FHCKData> list) {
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
		// A null list counts as empty, so the ListView draws no rows.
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
	 * Caches a row's child views after the first findViewById lookups, so a recycled row skips
	 * those lookups.
	 */
	class ViewHolder {
		TextView txt_billno;
		TextView txt_fittingsname;
		TextView txt_kds;
		TextView txt_ybhwzxs;
		TextView txt_packcount;
		TextView txt_yfhlbs;
		LinearLayout ln_bg;

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (list.size() == 0)
			return null;
		ViewHolder holder;
		// Only a fresh row is inflated and searched for its children; a recycled convertView
		// already carries its holder in the tag set below.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.dyaca_fhck_zxmx_lvitem,
					null);
			holder = new ViewHolder();
			holder.txt_billno = (TextView) convertView
					.findViewById(R.id.dyaca_fhck_txt_billno);
			holder.txt_fittingsname = (TextView) convertView
					.findViewById(R.id.dyaca_fhck_txt_fittingsname);
			holder.txt_kds = (TextView) convertView
					.findViewById(R.id.dyaca_fhck_txt_kds);
			holder.txt_ybhwzxs = (TextView) convertView
					.findViewById(R.id.dyaca_fhck_txt_ybhwzxs);
			holder.txt_packcount = (TextView) convertView
					.findViewById(R.id.dyaca_fhck_txt_packcount);
			holder.txt_yfhlbs = (TextView) convertView
					.findViewById(R.id.dyaca_fhck_txt_yfhlbs);

			holder.ln_bg = (LinearLayout) convertView.findViewById(R.id.ln_bg);

			// The else branch reads this tag back; without it, a recycled row would have no
			// holder.
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final FHCKData data = list.get(position);
		if (data != null) {
			holder.txt_billno.setText(data.billno);
			holder.txt_fittingsname.setText(data.fittingsname);
			// Appending an empty string turns the value into text. If these fields are ints,
			// passing them bare would pick the setText(int) overload, which treats the number as a
			// string resource id.
			holder.txt_kds.setText(data.kds + "");
			holder.txt_ybhwzxs.setText(data.ybhwzxs + "");
			holder.txt_packcount.setText(data.packcount + "");
			holder.txt_yfhlbs.setText(data.yfhlbs + "");

			// Both branches set the background because a recycled row keeps its last one. A
			// colorflag of 1 gives the green1 resource, and any other value resets the row to
			// white.
			if (data.colorflag == 1) {
				holder.ln_bg.setBackgroundResource(R.color.green1);

			} else {
				holder.ln_bg.setBackgroundColor(Color.WHITE);
			}
		}
		return convertView;
	}

	/**
	 * onClick1 looks up a public no-argument method named savealltask on the activity by
	 * reflection and invokes it. Any exception, including a missing method, is only logged under
	 * the dyaca tag.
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
