/*
 * Binds FenHuoData records to a ListView in FenHuo_Activity and makes each row a small control
 * panel. Every row shows the record's text and quantity fields and an editable quantity box, and
 * has three buttons. Two of them pass the typed quantity to the activity's qrfh with a mode of 0
 * or 1, and the third opens FenHuo_ZDMXActivity for the row's bill. The list is held by reference
 * and can be replaced through setList. Rows are recycled through a tagged ViewHolder, so every
 * per-row setting is applied again on each getView call.
 */
package com.example.dyaca.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.data.FenHuoData;
import com.example.dyacaapp.FenHuo_Activity;
import com.example.dyacaapp.FenHuo_ZDMXActivity;
import com.example.dyacaapp.R;

import java.util.List;

public class FenHuo_LVAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	private List<FenHuoData> list;
	/**
	 * The concrete activity type is needed because the row buttons call its qrfh and start
	 * activities from it.
	 */
	private FenHuo_Activity context;

	public FenHuo_LVAdapter(FenHuo_Activity context, List<FenHuoData> list) {
		this.mInflater = LayoutInflater.from(context);
		this.context = context;
		this.list = list;
	}

	public List<FenHuoData> getList() {
		return list;
	}

	public void setList(List<FenHuoData> list) {
		this.list = list;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so no rows are drawn.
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
	 * Caches every child view of a row, including the quantity EditText and the three buttons, so
	 * recycled rows skip findViewById.
	 */
	class ViewHolder {
		TextView txt_fittingsname;
		TextView txt_accname;
		TextView txt_fittingscoding;
		TextView txt_producingarea;
		TextView txt_carmodel;
		TextView txt_brabdclassname;
		TextView txt_deliverylocation;
		TextView txt_quantity;
		TextView txt_divideUpQty;
		EditText edittext_fhsl;
		TextView txt_transplanname;
		TextView txt_delivermodalityname;
		TextView txt_SendToNail;
		TextView txt_factoryclass;
		TextView txt_oemcode;
		Button btn_qrfh;
		Button btn_sdx;
		Button btn_zdmx;
		LinearLayout ln_bg;

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (list.size() == 0)
			return null;
		ViewHolder holder;
		// Only a fresh row is inflated and searched for its children; a recycled one reuses the
		// holder stored in its tag.
		if (convertView == null) {
			convertView = mInflater
					.inflate(R.layout.dyaca_fenhuo_lvitem, null);
			holder = new ViewHolder();
			holder.txt_fittingsname = (TextView) convertView
					.findViewById(R.id.dyaca_fenhuo_txt_fittingsname);
			holder.txt_accname = (TextView) convertView
					.findViewById(R.id.dyaca_fenhuo_txt_accname);
			holder.txt_fittingscoding = (TextView) convertView
					.findViewById(R.id.dyaca_fenhuo_txt_fittingscoding);
			holder.txt_producingarea = (TextView) convertView
					.findViewById(R.id.dyaca_fenhuo_txt_producingarea);
			holder.txt_carmodel = (TextView) convertView
					.findViewById(R.id.dyaca_fenhuo_txt_carmodel);
			holder.txt_brabdclassname = (TextView) convertView
					.findViewById(R.id.dyaca_fenhuo_txt_brabdclassname);
			holder.txt_deliverylocation = (TextView) convertView
					.findViewById(R.id.dyaca_fenhuo_txt_deliverylocation);
			holder.txt_quantity = (TextView) convertView
					.findViewById(R.id.dyaca_fenhuo_txt_quantity);
			holder.txt_divideUpQty = (TextView) convertView
					.findViewById(R.id.dyaca_fenhuo_txt_divideUpQty);
			holder.edittext_fhsl = (EditText) convertView
					.findViewById(R.id.dyaca_fenhuo_edittext_fhsl);
			holder.txt_transplanname = (TextView) convertView
					.findViewById(R.id.dyaca_fenhuo_txt_transplanname);
			holder.txt_delivermodalityname = (TextView) convertView
					.findViewById(R.id.dyaca_fenhuo_txt_delivermodalityname);
			holder.txt_SendToNail = (TextView) convertView
					.findViewById(R.id.dyaca_fenhuo_txt_SendToNail);
			holder.txt_factoryclass = (TextView) convertView
					.findViewById(R.id.dyaca_fenhuo_txt_factoryclass);
			holder.txt_oemcode = (TextView) convertView
					.findViewById(R.id.dyaca_fenhuo_txt_oemcode);

			holder.btn_qrfh = (Button) convertView
					.findViewById(R.id.dyaca_fenhuo_btn_qrfh);
			holder.btn_sdx = (Button) convertView
					.findViewById(R.id.dyaca_fenhuo_btn_sdx);
			holder.btn_zdmx = (Button) convertView
					.findViewById(R.id.dyaca_fenhuo_btn_zdmx);

			holder.ln_bg = (LinearLayout) convertView.findViewById(R.id.ln_bg);

			// The else branch reads this tag back to get the recycled row's holder.
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final FenHuoData data = list.get(position);
		if (data != null) {
			holder.txt_fittingsname.setText(data.fittingsname);
			holder.txt_accname.setText(data.accname);
			holder.txt_fittingscoding.setText(data.fittingscoding);
			holder.txt_producingarea.setText(data.producingarea);
			holder.txt_carmodel.setText(data.carmodel);
			holder.txt_brabdclassname.setText(data.brabdclassname);
			holder.txt_deliverylocation.setText(data.deliverylocation);
			// Appending an empty string turns numbers into text. If these fields are ints, passing
			// them bare would call the setText(int) resource-id overload.
			holder.txt_quantity.setText(data.quantity + "");
			holder.txt_divideUpQty.setText(data.DivideUpQty + "");
			holder.txt_transplanname.setText(data.transplanname + "");
			holder.txt_delivermodalityname
					.setText(data.delivermodalityname + "");

			// A true SendToNail shows the fixed label. Any other value clears the text, which also
			// removes a label left over on a recycled row.
			holder.txt_SendToNail.setText(data.SendToNail == true ? "已送钉箱"
					: "");
			holder.txt_factoryclass.setText(data.factoryclass + "");
			holder.txt_oemcode.setText(data.oemcode + "");

			// The click handlers below hide their button, and rows are reused. Visibility is
			// therefore restored on every bind, or a recycled row would appear without the button.
			holder.btn_qrfh.setVisibility(View.VISIBLE);
			// The quantity box starts empty for each record, so a recycled row never confirms
			// another record's typed quantity.
			holder.edittext_fhsl.setText("");

			// A final copy lets the anonymous listeners read this row's quantity box when clicked.
			final ViewHolder boundHolder = holder;
			// Each bind replaces the previous listener, so a click always acts on the record the
			// row currently shows.
			holder.btn_qrfh.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Empty input defaults to "1", and only the exact text "0" does nothing. Any
					// other text, such as "3", hides the button and calls qrfh with mode 0.
					String fhsl = boundHolder.edittext_fhsl.getText() + "";
					if (fhsl.equals("")) {
						fhsl = "1";
					}
					if (!fhsl.equals("0")) {
						// Once hidden, the button cannot be tapped again until the row is bound
						// again.
						v.setVisibility(View.GONE);

						context.qrfh(data.billno, data.stocktype,
								data.fittingscoding, fhsl, 0);
					}

				}
			});

			// Follows the same quantity rules as the first button, but passes mode 1 to qrfh.
			holder.btn_sdx.setVisibility(View.VISIBLE);
			holder.btn_sdx.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					String fhsl = boundHolder.edittext_fhsl.getText() + "";
					if (fhsl.equals("")) {
						fhsl = "1";
					}
					if (!fhsl.equals("0")) {
						v.setVisibility(View.GONE);

						context.qrfh(data.billno, data.stocktype,
								data.fittingscoding, fhsl, 1);
					}
				}
			});

			holder.btn_zdmx.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					// Opens FenHuo_ZDMXActivity with the row's billno, accid and depidw as extras
					// under those same key names.
					Intent _intent = new Intent();
					_intent.setClass(context, FenHuo_ZDMXActivity.class);
					_intent.putExtra("billno", data.billno);
					_intent.putExtra("accid", data.accid);
					_intent.putExtra("depidw", data.depidw);
					context.startActivity(_intent);

				}
			});

		}
		return convertView;
	}
}
