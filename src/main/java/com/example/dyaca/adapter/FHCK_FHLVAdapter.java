/*
 * Shows one row per FHCKData line of a bill, with its stock, payment and part fields, an editable
 * quantity and action buttons. Button presses become calls on the owning FHCK_FHActivity. Every
 * bind reads the activity's packboxno and delivermodality fields to choose button labels and
 * visibility. Those fields must therefore be set before the list is drawn, and the list must be
 * refreshed after they change. Views are inflated once per row and recycled through a ViewHolder
 * stored in the tag.
 */
package com.example.dyaca.adapter;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.data.FHCKData;
import com.app.data.UserinfoData;
import com.example.dyacaapp.FHCK_FHActivity;
import com.example.dyacaapp.FHCK_ZXMXActivity;
import com.example.dyacaapp.R;

import java.lang.reflect.Method;
import java.util.List;

public class FHCK_FHLVAdapter extends BaseAdapter {

	DialogInterface.OnClickListener dialogclick = new DialogInterface.OnClickListener() {

		@Override
		public void onClick(DialogInterface dialog, int which) {

		}

		public void onClick1(DialogInterface dialog, int which) {
			// calls the activity's savealltask() by reflection
			try {
				// getMethod finds only a public savealltask that takes no arguments. A missing
				// method, or a failure inside it, lands in the catch and is only logged.
				Method m = context.getClass()
						.getMethod("savealltask");
				m.invoke(context);

			} catch (Exception ex) {
				Log.e("dyaca", String.valueOf(ex.getMessage()));
			}
		}

	};

	private LayoutInflater mInflater;
	private FHCK_FHActivity context;
	private List<FHCKData> list;

	public FHCK_FHLVAdapter(FHCK_FHActivity context, List<FHCKData> list) {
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
		// A new row is inflated and its child views are cached in the holder. A recycled row
		// reuses the holder from its tag, so every field below must be reset on each bind.
		if (convertView == null) {

			convertView = mInflater
					.inflate(R.layout.dyaca_fhck_fh_lvitem, null);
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

			holder.edittext_num = (EditText) convertView
					.findViewById(R.id.dyaca_fhck_edittext_num);
			holder.txt_stockedcounts = (TextView) convertView
					.findViewById(R.id.dyaca_fhck_txt_stockedcounts);

			holder.txt_factoryclass = (TextView) convertView
					.findViewById(R.id.dyaca_fhck_txt_factoryclass);

			holder.txt_oemcode = (TextView) convertView
					.findViewById(R.id.dyaca_fhck_txt_oemcode);

			holder.txt_carmodel = (TextView) convertView
					.findViewById(R.id.dyaca_fhck_txt_carmodel);

			holder.txt_warehouse = (TextView) convertView
					.findViewById(R.id.dyaca_fhck_txt_warehouse);

			holder.txt_brand = (TextView) convertView
					.findViewById(R.id.dyaca_fhck_txt_brand);
			

			holder.btn_cx = (Button) convertView
					.findViewById(R.id.dyaca_fhck_btn_cx);
			holder.btn_fzzx = (Button) convertView
					.findViewById(R.id.dyaca_fhck_btn_fzzx);
			holder.btn_qrfh = (Button) convertView
					.findViewById(R.id.dyaca_fhck_btn_qrfh);
			holder.btn_guiku = (Button) convertView
					.findViewById(R.id.dyaca_fhck_btn_guiku);

			holder.ln_bg = (LinearLayout) convertView.findViewById(R.id.ln_bg);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final FHCKData data = list.get(position);
		if (data != null) {

			holder.txt_billno.setText(data.billno);

			// Numbers are joined with an empty string because TextView.setText(int) would treat an
			// int as a string resource id.
			holder.txt_stockcounts.setText(data.stockcounts + "");

			holder.txt_fittingscoding.setText(data.fittingscoding);

			holder.txt_payedcount.setText(data.payedcount + "");

			holder.txt_fittingsname.setText(data.fittingsname);

			holder.txt_stockedcounts.setText(data.stockedcounts + "");

			holder.txt_factoryclass.setText(data.factoryclass + "");

			holder.txt_oemcode.setText(data.oemcode + "");

			holder.txt_carmodel.setText(data.carmodel + "");

			holder.txt_warehouse.setText(data.warehouse + "");

			// A null brand name shows as an empty field.
			holder.txt_brand.setText(data.brandclassname == null ? ""
					: data.brandclassname + "");

			// A zero fhNum leaves the box empty, so the buttons below see no quantity and do
			// nothing until one is typed.
			holder.edittext_num.setText(data.fhNum == 0 ? "" : data.fhNum + "");

			
			// Both branches set a background, so a recycled row never keeps the previous row's
			// colour. A colorflag of 1 marks the row green.
			if (data.colorflag == 1) {
				holder.ln_bg.setBackgroundResource(R.color.green1);

			} else {
				holder.ln_bg.setBackgroundColor(Color.WHITE);
			}

			// An empty packboxno gives the button one label, and a set box gives it the other. The
			// click handler is the same either way.
			if (context.packboxno.equals("")) {
				holder.btn_qrfh.setText("确认付货");
			} else {
				holder.btn_qrfh.setText("确认装箱");
			}

			// The anonymous listeners below need a final copy of the holder. The listeners are
			// replaced on every bind, so they always act on this row's data.
			final ViewHolder boundHolder = holder;

			boundHolder.btn_qrfh.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// The typed quantity is read at click time and passed through Integer.valueOf,
					// so only digit text becomes a count, and an empty field sends nothing. For
					// example, typing 5 sends this bill, part code, stock type and 5.
					String dealcount = boundHolder.edittext_num.getText() + "";
					if (!dealcount.equals(""))
						context.upware_StockPayFitPDA(data.billno,
								data.fittingscoding, data.stocktype,
								Integer.valueOf(dealcount));
				}
			});

			boundHolder.btn_cx.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Cancel follows the same quantity rule as confirm, but it calls the cancel
					// request for this bill and part.
					String dealcount = boundHolder.edittext_num.getText() + "";
					if (!dealcount.equals(""))
						context.upware_StockPayFitPDACancel(data.billno,
								data.fittingscoding, data.stocktype,
								Integer.valueOf(dealcount));
				}
			});

			boundHolder.btn_guiku.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Returning to the warehouse needs no quantity. Only the bill number is sent.
					context.upware_OverStockBackToWare(data.billno);
				}
			});

								
			// The fzzx button shows only when delivermodality equals the literal 货站发货 and
			// UserinfoData.DirectSend is "0" with its quotes, as it is stored. Any other
			// combination hides it.
			if (context.delivermodality.equals("货站发货") && UserinfoData.DirectSend.equals("\"0\"")) {
				boundHolder.btn_fzzx.setVisibility(Button.VISIBLE);
			} else {
				boundHolder.btn_fzzx.setVisibility(Button.GONE);
			}

			boundHolder.btn_fzzx.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// The typed count is sent with billserial rather than billno, under the same
					// empty-field rule.
					String packcount = boundHolder.edittext_num.getText() + "";
					if (!packcount.equals(""))
						context.upsend_PackageBoxAdditionGroup(
								data.billserial, Integer.valueOf(packcount));

				}
			});
			// btn_mx is not cached when the row is inflated, so it is looked up again on every
			// bind.
			holder.btn_mx = (Button) convertView
					.findViewById(R.id.dyaca_fhck_btn_mx);
			boundHolder.btn_mx.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					Intent _intent = new Intent();
					_intent.setClass(context, FHCK_ZXMXActivity.class);
					_intent.putExtra("packboxno", context.packboxno);
					// R.id.zx serves as the request code, so the detail screen's result returns to
					// the activity under that id.
					context.startActivityForResult(_intent, R.id.zx);

				}
			});

			// The detail button shows only when a packboxno is set.
			if (context.packboxno.equals("")) {
				boundHolder.btn_mx.setVisibility(Button.GONE);
			} else {
				boundHolder.btn_mx.setVisibility(Button.VISIBLE);
			}

		}
		return convertView;
	}

	class ViewHolder {

		private LinearLayout ln_bg;

		private TextView txt_billno;
		private TextView txt_stockcounts;

		private TextView txt_fittingscoding;

		private TextView txt_payedcount;

		private TextView txt_fittingsname;

		private EditText edittext_num;

		private TextView txt_stockedcounts;

		private TextView txt_factoryclass;

		private TextView txt_oemcode;

		private TextView txt_carmodel;

		private TextView txt_warehouse;

		private TextView txt_brand;

		private Button btn_mx;
		private Button btn_qrfh;
		private Button btn_cx;
		private Button btn_fzzx;
		private Button btn_guiku;

	}

}
