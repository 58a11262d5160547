/*
 * Binds a list of StockUpData rows to the stock-up item layout for Stockup_FenZuActivity, reusing
 * row views through a ViewHolder kept in each view's tag. Each row shows the item's fields and
 * pre-fills an editable quantity with the remaining count. Its buttons either open other
 * activities or call public methods on the owning activity by reflection (UpdataStockCount,
 * Stockonlyone). Before most of these calls the row's fittings code is written into the activity's
 * fittingscoding field. The list is shared by reference, and setList only swaps it.
 */
package com.example.dyaca.adapter;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.app.data.StockUpData;
import com.example.dyacaapp.FitImgActivity;
import com.example.dyacaapp.MoveWarehouseZDActivity;
import com.example.dyacaapp.R;
import com.example.dyacaapp.Stockup_FenZuActivity;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.net.URLEncoder;
import java.util.List;

public class StockUp_FenZuLVAdapter extends BaseAdapter {
	/**
	 * Backing rows. This may be null, in which case getCount reports 0 and getItem returns null.
	 */
	private List<StockUpData> list;
	private LayoutInflater mInflater;
	/**
	 * Held as the concrete Stockup_FenZuActivity so getView can call its setTextStyle and write
	 * its fittingscoding field directly.
	 */
	private Stockup_FenZuActivity context;
	public List<StockUpData> getList() {
		return list;
	}

	/**
	 * Only replaces the reference. The ListView shows the new rows only after the adapter is told
	 * its data changed, for example through notifyDataSetChanged.
	 */
	public void setList(List<StockUpData> list) {
		this.list = list;
	}

	public StockUp_FenZuLVAdapter(Stockup_FenZuActivity context, List<StockUpData> data) {
		this.mInflater = LayoutInflater.from(context);
		this.context = context;
		list = data;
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

	/**
	 * Passed as the listener of the "是" button in the 完成全部? dialog that the quantity field's
	 * editor action shows.
	 */
	DialogInterface.OnClickListener dialogclick = new DialogInterface.OnClickListener() {

		// Looks up a public no-argument savealltask on the activity and invokes it. Any lookup or
		// invocation failure is only logged.
		@Override
		public void onClick(DialogInterface dialog, int which) {

			try {
				Method method = context.getClass().getMethod("savealltask");
				method.invoke(context);
			} catch (Exception ex) {
				Log.e("dyaca", String.valueOf(ex.getMessage()));
			}
		}
	};

	

	/**
	 * Inflates and looks up child views only when no recycled view is given; otherwise it reuses
	 * the holder from the tag. Text, quantity, background colour and button listeners are rebound
	 * on every call, because a recycled view may still show another position's data.
	 */
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		if (list.size() == 0)
			return null;
		final ViewHolder holder;
		if (convertView == null) {
			convertView = mInflater.inflate(
					R.layout.dyaca_stockup_lvitem, null);
			holder = new ViewHolder();
			holder.txt_fittingscoding = (TextView) convertView
					.findViewById(R.id.dyaca_stockup_txt_fittingscoding);
			holder.txt_oemcode = (TextView) convertView
					.findViewById(R.id.dyaca_stockup_txt_oemcode);
			holder.txt_warehouse = (TextView) convertView
					.findViewById(R.id.dyaca_stockup_txt_warehouse);

			holder.txt_fittingsname = (TextView) convertView
					.findViewById(R.id.dyaca_stockup_txt_fittingsname);

			holder.txt_carmodel = (TextView) convertView
					.findViewById(R.id.dyaca_stockup_txt_carmodel);
			holder.txt_ergent = (TextView) convertView
					.findViewById(R.id.dyaca_stockup_txt_ergent);

			holder.txt_fitstatus = (TextView) convertView
					.findViewById(R.id.dyaca_stockup_txt_fitstatus);
			holder.txt_stockcounts = (TextView) convertView
					.findViewById(R.id.dyaca_stockup_txt_stockcounts);

			holder.txt_stockedcounts = (TextView) convertView
					.findViewById(R.id.dyaca_stockup_txt_stockedcounts);

			holder.editnum = (EditText) convertView
					.findViewById(R.id.dyaca_stockup_edittext_num);

			holder.txt_delivermodalityName = (TextView) convertView
					.findViewById(R.id.dyaca_stockup_txt_delivermodalityName);
			holder.txt_deliverylocation_payplacename = (TextView) convertView
					.findViewById(R.id.dyaca_stockup_txt_deliverylocation_payplacename);

			holder.txt_unit = (TextView) convertView
					.findViewById(R.id.dyaca_stockup_txt_unit);

			holder.txt_factoryclass = (TextView) convertView
					.findViewById(R.id.dyaca_stockup_txt_factoryclass);

			holder.txt_sendware = (TextView) convertView
					.findViewById(R.id.dyaca_stockup_txt_sendware);

			holder.txt_loginname = (TextView) convertView
					.findViewById(R.id.dyaca_stockupdetail_txt_loginname);

			holder.txt_accname = (TextView) convertView
					.findViewById(R.id.dyaca_stockupdetail_txt_accname);

			holder.txt_remark = (TextView) convertView
					.findViewById(R.id.dyaca_stockupdetail_txt_remark);

			holder.txt_transplanname = (TextView) convertView
					.findViewById(R.id.dyaca_stockupdetail_txt_transplanname);

			holder.txt_specification = (TextView) convertView
					.findViewById(R.id.dyaca_stockup_txt_specification);

			holder.txt_brandclassname = (TextView) convertView
					.findViewById(R.id.dyaca_stockup_txt_brandclassname);

			holder.txt_producingarea = (TextView) convertView
					.findViewById(R.id.dyaca_stockup_txt_producingarea);

			holder.oemcode = (LinearLayout) convertView
					.findViewById(R.id.oemcode);
			holder.fittingsname = (LinearLayout) convertView
					.findViewById(R.id.fittingsname);
			holder.carmodel = (LinearLayout) convertView
					.findViewById(R.id.carmodel);
			holder.factoryclass = (LinearLayout) convertView
					.findViewById(R.id.factoryclass);
			holder.accname = (LinearLayout) convertView
					.findViewById(R.id.accname);
			holder.loginname = (LinearLayout) convertView
					.findViewById(R.id.loginname);
			holder.remark = (LinearLayout) convertView
					.findViewById(R.id.remark);
			holder.transplanname = (LinearLayout) convertView
					.findViewById(R.id.transplanname);
			holder.specification = (LinearLayout) convertView
					.findViewById(R.id.specification);
			holder.brandclassname = (LinearLayout) convertView
					.findViewById(R.id.brandclassname);
			holder.producingarea = (LinearLayout) convertView
					.findViewById(R.id.producingarea);

			// Per-field styling from the activity runs only for freshly inflated views, so a
			// recycled view keeps the style it already received. The key strings are passed to
			// setTextStyle as they stand.
			context.setTextStyle(holder.txt_oemcode, holder.oemcode, "oemcode");
			context.setTextStyle(holder.txt_fittingsname, holder.fittingsname,
					"fittingsname");
			context.setTextStyle(holder.txt_carmodel, holder.carmodel,
					"carmodel");
			context.setTextStyle(holder.txt_factoryclass, holder.factoryclass,
					"factoryclass");
			context.setTextStyle(holder.txt_accname, holder.accname, "accname");

			context.setTextStyle(holder.txt_loginname, holder.loginname,
					"loginname");
			// The remark views are styled twice, first under the billremark key and then under
			// detailremark, so the detailremark call runs last.
			context.setTextStyle(holder.txt_remark, holder.remark,
					"billremark");
			context.setTextStyle(holder.txt_remark, holder.remark,
					"detailremark");

			context.setTextStyle(holder.txt_transplanname, holder.transplanname,
					"transplanname");

			context.setTextStyle(holder.txt_specification, holder.specification,
					"Specification");

			context.setTextStyle(holder.txt_brandclassname, holder.brandclassname,
					"brandclassname");

			context.setTextStyle(holder.txt_producingarea, holder.producingarea,
					"producingarea");
			
			holder.btn_fitimg = (Button) convertView
					.findViewById(R.id.dyaca_stockup_btn_fitimg);

			holder.ln_bg = (LinearLayout) convertView
					.findViewById(R.id.ln_bg);

			// Storing the holder in the tag is what lets the else branch skip all the findViewById
			// lookups.
			convertView.setTag(holder);

		} else {
			// 从convertView中获得ViewHolder
			holder = (ViewHolder) convertView.getTag();
		}
		// A null entry returns the view without rebinding, so a recycled view keeps whatever the
		// previous row bound.
		final StockUpData data = list.get(position);
		if (data == null)
			return convertView;

		 // The image count is compared as a string. "0" shows 无图 and clears the listener. Any other
		 // value, e.g. "3", shows 图片(3), and a click opens FitImgActivity with the fittings code
		 // under the fitid key.
		 if (data.getFitImgCount().equals("0")) {
			holder.btn_fitimg.setText("无图");
			holder.btn_fitimg.setOnClickListener(null);
		 } else {
			holder.btn_fitimg.setText("图片(" + data.getFitImgCount() + ")");
			holder.btn_fitimg.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					try {
						Intent it = new Intent();
						Bundle bundle = new Bundle();
						it.setClass(context,
								FitImgActivity.class);
						bundle.putSerializable("fitid",
								data.getFittingscoding());
						it.putExtras(bundle);
						context.startActivity(it);

						context.fittingscoding = data
								.getFittingscoding();

					} catch (Exception ex) {
					}
				}
			});
		 }

		holder.txt_sendware.setText(data.getSendware());
		holder.txt_factoryclass.setText(data.getFactoryclass());
		holder.txt_fittingscoding.setText(data.getFittingscoding());
		holder.txt_oemcode.setText(data.getOemcode());
		holder.txt_warehouse.setText(data.getWarehouse());
		holder.txt_fittingsname.setText(data.getFittingsname());
		holder.txt_carmodel.setText(data.getCarmodel());
		holder.txt_ergent.setText(data.getErgent());
		holder.txt_fitstatus.setText(data.getFitstatus());
		holder.txt_stockcounts.setText(data.getStockcounts());
		holder.txt_stockedcounts.setText(data.getStockedcounts());

		holder.txt_unit.setText(data.getUnit());

		holder.txt_delivermodalityName.setText(data.getDelivermodalityName());
		holder.txt_deliverylocation_payplacename.setText(data
				.getDeliverylocation());
		// Pre-filled with the remaining count: stockcounts 10 and stockedcounts 4 give 6. Both
		// strings must be decimal integers, or Integer.valueOf throws NumberFormatException here.
		holder.editnum.setText((Integer.valueOf(data.getStockcounts())
				- Integer.valueOf(data.getStockedcounts()))
				+ "");

		holder.txt_loginname.setText(data.getLoginname());
		holder.txt_accname.setText(data.getAccname());
		holder.txt_remark.setText(data.getRemark());
		holder.txt_transplanname.setText(data.getTransplanname());
		holder.txt_specification.setText(data.getSpecification());
		holder.txt_brandclassname.setText(data.getBrandclassname());
		holder.txt_producingarea.setText(data.getProducingarea());


		// The else branch matters for recycling: without it, a view last used by a colorflag 1 row
		// would stay green.
		if (data.colorflag == 1) {
			holder.ln_bg.setBackgroundResource(R.color.green1);
		}else{
			holder.ln_bg.setBackgroundColor(Color.WHITE);
		}
		
		// Looked up on every call rather than cached with the holder. The listener is replaced
		// each time so it captures the current row's data and holder.
		holder.btn_ok = (Button) convertView
				.findViewById(R.id.dyaca_stockup_btn_ok);
		holder.btn_ok.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The raw text is sent as it stands, even if empty. The empty check below only
				// guards the local display update.
				String str = holder.editnum.getText().toString();

				try {
					context.fittingscoding = data.getFittingscoding();

					// getMethod finds only public methods, so the activity must expose a public
					// UpdataStockCount taking two Strings (serial, quantity). Lookup failures and
					// exceptions thrown inside it are caught and only logged.
					Method method = context.getClass().getMethod(
							"UpdataStockCount", String.class, String.class);
					method.invoke(context, data.getSerial(), str);
				} catch (Exception ex) {
					Log.e("dyaca", String.valueOf(ex.getMessage()));
				}
				
				
				
				// Updates the shown stocked count locally. With stocked 4, an entry of 6 gives 10,
				// which is shown because it does not exceed stockcounts 10. An entry of 7 gives 11
				// and leaves the text unchanged. data itself is not modified, so the next rebind
				// shows the stored value again.
				if (!str.equals("")) {
					int stockedCount = Integer.valueOf(data.getStockedcounts())
							+ Integer.valueOf(str);
					if (stockedCount > Integer.valueOf(data.getStockcounts())) {

					} else {
						holder.txt_stockedcounts.setText(stockedCount + "");

					}
				}
			}
		});

		// On the done action (or the Enter key, IME_NULL) it shows the 完成全部?
		// dialog and a toast. Then, for every editor action, it sends the current text through
		// UpdataStockCount and updates the stocked count as the OK button does.
		holder.editnum.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event) {
				if (actionId == EditorInfo.IME_ACTION_DONE
						|| actionId == EditorInfo.IME_NULL) {
					new AlertDialog.Builder(context)
							.setMessage("完成全部?")
							.setPositiveButton("否", null)
							.setNegativeButton("是", dialogclick).show();

					Toast.makeText(context, "按下了完成", Toast.LENGTH_SHORT).show();
				}
				try {
					context.fittingscoding = data.getFittingscoding();

					Method method = context.getClass().getMethod(
							"UpdataStockCount", String.class, String.class);
					method.invoke(context, data.getSerial(), v
							.getText().toString());
				} catch (Exception ex) {
					Log.e("dyaca", String.valueOf(ex.getMessage()));
				}

				if (v.getText().toString().equals("")) {

				} else {
					int stockedCount = Integer.valueOf(data.getStockedcounts())
							+ Integer.valueOf(v.getText().toString());
					if (stockedCount > Integer.valueOf(data.getStockcounts())) {

					} else {
						holder.txt_stockedcounts.setText(stockedCount + "");
						
						
					}
				}

				// Returning false leaves the action unconsumed, so the default editor handling
				// still runs.
				return false;
			}
		});

		holder.btndtwc = (Button) convertView
				.findViewById(R.id.dyaca_stockup_btn_dtwc);
		holder.btndtwc.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				context.fittingscoding = data.getFittingscoding();

				// Joins billno, stocktype, fittings code and serial with the literal separator
				// /DAUACA/ and adds a trailing comma. Any '+' in the fittings code is first
				// replaced by the literal 2BJH. The whole string is then URL-encoded as UTF-8 and
				// passed to the activity's public Stockonlyone(String).
				String plstockInfo = data.getBillno() + "/DAUACA/"
						+ data.getStocktype() + "/DAUACA/"
						+ data.getFittingscoding().replace("+", "2BJH")
						+ "/DAUACA/" + data.getSerial() + "," + "";
				try {
					plstockInfo = URLEncoder.encode(plstockInfo, "utf-8");
				} catch (UnsupportedEncodingException e1) {
					e1.printStackTrace();
				}

				try {
					Method method = context.getClass().getMethod(
							"Stockonlyone", String.class);
					method.invoke(context, plstockInfo);
				} catch (Exception ex) {
					Log.e("dyaca", String.valueOf(ex.getMessage()));
				}

			}
		});

		holder.btntc = (Button) convertView
				.findViewById(R.id.dyaca_stockup_btn_tc);
		// Opens MoveWarehouseZDActivity with the row's fittings code under the pjm extra. Unlike
		// the other row buttons, it does not set fittingscoding.
		holder.btntc.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent _intent = new Intent();
				_intent.setClass(context,
						MoveWarehouseZDActivity.class);

				_intent.putExtra("pjm", data.getFittingscoding());

				context.startActivity(_intent);

			}
		});

		return convertView;
	}

	/**
	 * Caches a row's child views so recycled rows skip findViewById. The LinearLayout fields are
	 * the containers passed with each label to setTextStyle.
	 */
	class ViewHolder {

		TextView txt_warehouse;

		TextView txt_fittingscoding;

		TextView txt_oemcode;

		TextView txt_fittingsname;

		TextView txt_specification;

		TextView txt_carmodel;

		TextView txt_brandclassname;

		TextView txt_producingarea;

		TextView txt_ergent;

		TextView txt_fitstatus;

		TextView txt_stockcounts;

		TextView txt_stockedcounts;

		EditText editnum;

		Button btn_ok;

		Button btndtwc;

		Button btntc;

		Button btn_fitimg;

		TextView txt_delivermodalityName;

		TextView txt_deliverylocation_payplacename;

		TextView txt_unit;

		TextView txt_factoryclass;

		TextView txt_sendware;

		TextView txt_loginname;

		TextView txt_accname;

		TextView txt_remark;

		TextView txt_transplanname;

		LinearLayout oemcode;

		LinearLayout fittingsname;

		LinearLayout carmodel;

		LinearLayout factoryclass;

		LinearLayout accname;

		LinearLayout loginname;

		LinearLayout remark;

		LinearLayout transplanname;

		LinearLayout specification;

		LinearLayout brandclassname;

		LinearLayout producingarea;


		/**
		 * Row background, recoloured by colorflag on each bind.
		 */
		LinearLayout ln_bg;
	}
}
