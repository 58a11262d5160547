/*
 * Binds a list of StockUpData records to the item rows of a StockupActivity list, one row per
 * record, with a ViewHolder cache so recycled rows skip the initial view lookups. getView fills
 * each row's text and computes the quantity still to stock. It then attaches listeners that write
 * the row's serial into the activity's shared serial field before acting. Some listeners open
 * other activities; others call activity methods by reflection by name (UpdataStockCount,
 * Stockonlyone, savealltask). setList only swaps the list reference and does not refresh the list
 * view by itself.
 */
package com.example.dyaca.adapter;

import android.annotation.SuppressLint;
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
import com.example.dyacaapp.StockupActivity;
import com.example.dyacaapp.StockupDetailActivity;
import com.example.dyacaapp.fitPrintActivity;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.net.URLEncoder;
import java.util.List;

/**
 * Silences the lint check on resource ids passed where colour values are expected, for the whole
 * class.
 */
@SuppressLint("ResourceAsColor")
public class StockUpLVAdapter extends BaseAdapter {

	// "完成全部?"对话框的按钮监听
	DialogInterface.OnClickListener dialogclick = new DialogInterface.OnClickListener() {
		// Looks up a public no-argument method named savealltask on the runtime class of the
		// activity and runs it; lookup or invocation failures are only logged.
		@Override
		public void onClick(DialogInterface dialog, int which) {
			try {
				Method m = context.getClass().getMethod("savealltask");
				m.invoke(context);
			} catch (Exception ex) {
				Log.e("dyaca", String.valueOf(ex.getMessage()));
			}
		}
	};

	private LayoutInflater mInflater;
	private List<StockUpData> list;
	/**
	 * Kept as the concrete StockupActivity so listeners can write its serial field and call its
	 * setTextStyle method directly.
	 */
	private StockupActivity context;

	/**
	 * The inflater is built from the activity, so rows take the activity's theme.
	 */
	public StockUpLVAdapter(StockupActivity context, List<StockUpData> list) {
		this.mInflater = LayoutInflater.from(context);
		this.context = context;
		this.list = list;
	}

	public List<StockUpData> getList() {
		return list;
	}

	public void setList(List<StockUpData> list) {
		this.list = list;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the list view draws no rows instead of failing.
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int arg0) {
		return list == null ? null : list.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		// Item ids are simply the row positions.
		return (list == null ? null : arg0);
	}

	/**
	 * Caches the row's views, stored as the row's tag, so a recycled row skips the findViewById
	 * calls made at inflation.
	 */
	class ViewHolder {
		TextView txt_fittingscoding;
		TextView txt_oemcode;
		TextView txt_fityear;
		TextView txt_warehouse;
		TextView txt_fittingsname;
		TextView txt_carmodel;
		TextView txt_ergent;
		TextView txt_fitstatus;
		TextView txt_stockcounts;
		TextView txt_stockedcounts;
		EditText editnum;
		TextView txt_delivermodalityName;
		TextView txt_deliverylocation_payplacename;
		TextView txt_unit;
		TextView txt_factoryclass;
		Button btn_ok;
		Button btndtwc;
		Button btntc;
		TextView txt_sendware;
		Button btn_fitimg;
		TextView txt_accname;
		TextView txt_loginname;
		TextView txt_remark;
		TextView txt_transplanname;
		TextView txt_num_title;
		TextView txt_specification;
		TextView txt_num;
		TextView txt_sells;
		TextView txt_stocktype;
		TextView txt_brandclassname;
		TextView txt_producingarea;
		LinearLayout ln_bg;
		Button btn_dytm;

		/**
		 * These row containers are not filled at inflation; getView looks them up again on every
		 * bind.
		 */
		LinearLayout oemcode, fittingsname, carmodel, factoryclass, accname, loginname, remark, transplanname,
				specification, brandclassname, producingarea;
	}

	/**
	 * Hides the whole container when the value is null or empty; otherwise styling is left to the
	 * activity's setTextStyle with the given code.
	 */
	public void isShow(String value, TextView txt, LinearLayout ln, String code) {
		if (value != null && !value.equals("")) {
			context.setTextStyle(txt, ln, code);
		} else
			ln.setVisibility(View.GONE);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (list.size() == 0) {
			return null;
		} else {
			ViewHolder holder;
			if (convertView == null) {

				// Only a new row is inflated and has its views looked up; a recycled row reuses
				// the holder from its tag.
				convertView = mInflater.inflate(R.layout.dyaca_stockup_lvitem, null);
				holder = new ViewHolder();
				holder.txt_fittingscoding = (TextView) convertView.findViewById(R.id.dyaca_stockup_txt_fittingscoding);
				holder.txt_oemcode = (TextView) convertView.findViewById(R.id.dyaca_stockup_txt_oemcode);
				holder.txt_fityear = (TextView) convertView.findViewById(R.id.dyaca_stockup_txt_fityear);
				holder.txt_warehouse = (TextView) convertView.findViewById(R.id.dyaca_stockup_txt_warehouse);
				holder.txt_fittingsname = (TextView) convertView.findViewById(R.id.dyaca_stockup_txt_fittingsname);
				holder.txt_carmodel = (TextView) convertView.findViewById(R.id.dyaca_stockup_txt_carmodel);
				holder.txt_ergent = (TextView) convertView.findViewById(R.id.dyaca_stockup_txt_ergent);
				holder.txt_fitstatus = (TextView) convertView.findViewById(R.id.dyaca_stockup_txt_fitstatus);
				holder.txt_stockcounts = (TextView) convertView.findViewById(R.id.dyaca_stockup_txt_stockcounts);
				holder.txt_stockedcounts = (TextView) convertView.findViewById(R.id.dyaca_stockup_txt_stockedcounts);
				holder.editnum = (EditText) convertView.findViewById(R.id.dyaca_stockup_edittext_num);
				holder.txt_delivermodalityName = (TextView) convertView
						.findViewById(R.id.dyaca_stockup_txt_delivermodalityName);
				holder.txt_deliverylocation_payplacename = (TextView) convertView
						.findViewById(R.id.dyaca_stockup_txt_deliverylocation_payplacename);
				holder.txt_unit = (TextView) convertView.findViewById(R.id.dyaca_stockup_txt_unit);
				holder.txt_factoryclass = (TextView) convertView.findViewById(R.id.dyaca_stockup_txt_factoryclass);
				holder.txt_sendware = (TextView) convertView.findViewById(R.id.dyaca_stockup_txt_sendware);
				holder.btn_fitimg = (Button) convertView.findViewById(R.id.dyaca_stockup_btn_fitimg);
				holder.txt_accname = (TextView) convertView.findViewById(R.id.dyaca_stockupdetail_txt_accname);
				holder.txt_loginname = (TextView) convertView.findViewById(R.id.dyaca_stockupdetail_txt_loginname);
				holder.txt_remark = (TextView) convertView.findViewById(R.id.dyaca_stockupdetail_txt_remark);
				holder.txt_transplanname = (TextView) convertView.findViewById(R.id.dyaca_stockupdetail_txt_transplanname);
				holder.txt_num_title = (TextView) convertView.findViewById(R.id.dyaca_stockup_txt_num_title);
				holder.txt_specification = (TextView) convertView.findViewById(R.id.dyaca_stockup_txt_specification);
				holder.txt_num = (TextView) convertView.findViewById(R.id.dyaca_stockup_txt_num);
				holder.txt_sells = (TextView) convertView.findViewById(R.id.dyaca_stockup_txt_sells);
				holder.txt_stocktype = (TextView) convertView.findViewById(R.id.dyaca_stockupdetail_txt_stocktype);
				holder.txt_brandclassname = (TextView) convertView.findViewById(R.id.dyaca_stockup_txt_brandclassname);
				holder.txt_producingarea = (TextView) convertView.findViewById(R.id.dyaca_stockup_txt_producingarea);
				holder.ln_bg = (LinearLayout) convertView.findViewById(R.id.ln_bg);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// Captured as final so every listener below acts on this position's record, not on
			// whichever record the recycled row showed before.
			final StockUpData data = list.get(position);
			if (data != null) {

				// A count of "0" shows a no-image label and clears the listener, so a recycled row
				// cannot keep the previous record's image handler; a count of "3" shows "图片(3)"
				// and opens the image screen.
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
								it.setClass(context, FitImgActivity.class);
								bundle.putSerializable("fitid", data.getFittingscoding());
								it.putExtras(bundle);
								context.startActivity(it);
								// Records which row opened the image screen on the activity's
								// shared serial field.
								context.serial = data.getSerial();
							} catch (Exception ex) {
							}
						}
					});
				}
				holder.oemcode = (LinearLayout) convertView.findViewById(R.id.oemcode);
				holder.fittingsname = (LinearLayout) convertView.findViewById(R.id.fittingsname);
				holder.carmodel = (LinearLayout) convertView.findViewById(R.id.carmodel);
				holder.factoryclass = (LinearLayout) convertView.findViewById(R.id.factoryclass);
				holder.accname = (LinearLayout) convertView.findViewById(R.id.accname);
				holder.loginname = (LinearLayout) convertView.findViewById(R.id.loginname);
				holder.remark = (LinearLayout) convertView.findViewById(R.id.remark);
				holder.transplanname = (LinearLayout) convertView.findViewById(R.id.transplanname);
				holder.specification = (LinearLayout) convertView.findViewById(R.id.specification);
				holder.brandclassname = (LinearLayout) convertView.findViewById(R.id.brandclassname);
				holder.producingarea = (LinearLayout) convertView.findViewById(R.id.producingarea);

				holder.txt_sells.setText(data.getSells());
				holder.txt_oemcode.setText(data.getOemcode());
				holder.txt_fittingsname.setText(data.getFittingsname());
				holder.txt_carmodel.setText(data.getCarmodel());

				holder.txt_factoryclass.setText(data.getFactoryclass());
				holder.txt_accname.setText(data.getAccname());
				holder.txt_loginname.setText(data.getLoginname());
				holder.txt_remark.setText(data.getRemark());
				holder.txt_transplanname.setText(data.getTransplanname());

				// Each stock type sets the type label, the count title and the count in one
				// colour, and takes the count from a different field: warehouse amount, arrived
				// count or agent count.
				switch (data.stocktype) {
				case "0":// 展示库存
					holder.txt_stocktype.setText("库房备货");
					holder.txt_stocktype.setTextColor(Color.BLUE);
					holder.txt_num_title.setText(" 库存:");
					holder.txt_num_title.setTextColor(Color.BLUE);
					holder.txt_num.setText(data.wareamount + "");
					holder.txt_num.setTextColor(Color.BLUE);
					break;
				case "1":// 展示急件备货
					holder.txt_stocktype.setText("急件备货");
					holder.txt_stocktype.setTextColor(Color.MAGENTA);
					holder.txt_num_title.setText(" 急件:");
					holder.txt_num_title.setTextColor(Color.MAGENTA);
					holder.txt_num.setText(data.arrivedcount + "");
					holder.txt_num.setTextColor(Color.MAGENTA);
					break;
				case "2":// 展示代订备货
					holder.txt_stocktype.setText("代订备货");
					holder.txt_stocktype.setTextColor(Color.YELLOW);
					holder.txt_num_title.setText(" 代订:");
					holder.txt_num_title.setTextColor(Color.YELLOW);
					holder.txt_num.setText(data.wareagentcounts + "");
					holder.txt_num.setTextColor(Color.YELLOW);
					break;
				}

				// Each call passes a text view, its container and a field code, and leaves styling
				// or hiding of that field to the activity.
				context.setTextStyle(holder.txt_oemcode, holder.oemcode, "oemcode");
				context.setTextStyle(holder.txt_fittingsname, holder.fittingsname, "fittingsname");
				context.setTextStyle(holder.txt_carmodel, holder.carmodel, "carmodel");
				context.setTextStyle(holder.txt_accname, holder.accname, "accname");
				context.setTextStyle(holder.txt_loginname, holder.loginname, "loginname");
				context.setTextStyle(holder.txt_remark, holder.remark, "billremark");
				// Both remark codes target the same text and container, so whatever the
				// detailremark call sets is applied after the billremark call.
				context.setTextStyle(holder.txt_remark, holder.remark, "detailremark");
				context.setTextStyle(holder.txt_transplanname, holder.transplanname, "transplanname");
				context.setTextStyle(holder.txt_specification, holder.specification, "Specification");

				// These three fields are hidden when empty instead of being styled
				// unconditionally.
				isShow(data.getProducingarea(), holder.txt_producingarea, holder.producingarea, "producingarea");
				isShow(data.getBrandclassname(), holder.txt_brandclassname, holder.brandclassname, "brandclassname");
				isShow(data.getFactoryclass(), holder.txt_factoryclass, holder.factoryclass, "factoryclass");

				holder.txt_sendware.setText(data.getSendware());
				holder.txt_fittingscoding.setText(data.getFittingscoding());
				holder.txt_warehouse.setText(data.getWarehouse());
				holder.txt_ergent.setText(data.getErgent());
				holder.txt_fitstatus.setText(data.getFitstatus());
				holder.txt_stockcounts.setText(data.getStockcounts());
				holder.txt_stockedcounts.setText(data.getStockedcounts());

				holder.txt_unit.setText(data.getUnit());
				holder.txt_delivermodalityName.setText(data.getDelivermodalityName());
				holder.txt_deliverylocation_payplacename.setText(data.getDeliverylocation());

				holder.txt_specification.setText(data.getSpecification());
				holder.txt_brandclassname.setText(data.getBrandclassname());// 品牌
				holder.txt_producingarea.setText(data.getProducingarea());// 产地
				holder.txt_fityear.setText(data.getFityear());// 年份

				// Remaining quantity is total minus already stocked, e.g. 10 − 4 = 6 fills the box
				// with "6", while 10 − 10 = 0 leaves it empty; both counts must be integer strings
				// or Integer.valueOf throws.
				int num = Integer.valueOf(data.getStockcounts()) - Integer.valueOf(data.getStockedcounts());
				holder.editnum.setText(num == 0 ? "" : num + "");

				// Both branches set a background so a recycled row never keeps the green of an
				// earlier record.
				if (data.colorflag == 1) {
					holder.ln_bg.setBackgroundResource(R.color.green1);
				} else {
					holder.ln_bg.setBackgroundColor(Color.WHITE);
				}

				holder.btn_ok = (Button) convertView.findViewById(R.id.dyaca_stockup_btn_ok);
				// A final copy of the holder for the anonymous listeners below.
				final ViewHolder boundHolder = holder;

				// 完成按钮,通过修改库存备货数量完成备货
				holder.btn_ok.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The activity's UpdataStockCount runs first with the raw box text, even
						// when empty; the count label is only updated locally afterwards.
						String num = boundHolder.editnum.getText().toString();// 获得输入完成数量文本信息框中的数字
						try {
							context.serial = data.getSerial();
							Method m = context.getClass().getMethod("UpdataStockCount", String.class, String.class);
							m.invoke(context, data.getSerial(), num);
						} catch (Exception ex) {
							Log.e("dyaca", String.valueOf(ex.getMessage()));
						}

						if (!num.equals("")) {// 判断如果输入框有数据
							// With 4 stocked of 10, entering 6 gives 10 ≤ 10 and the label shows
							// 10; entering 7 gives 11, so the label keeps its old value.
							int Stockedcounts = Integer.valueOf(data.getStockedcounts()) + Integer.valueOf(num);
							if (Stockedcounts <= Integer.valueOf(data.getStockcounts())) {
								boundHolder.txt_stockedcounts.setText(Stockedcounts + "");// 显示完成数量
							}
						}
					}
				});

				// 软键盘完成按钮,通过修改库存备货数量完成备货
				holder.editnum.setOnEditorActionListener(new TextView.OnEditorActionListener() {
					@Override
					public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
						// The positive button is labelled "否" with no listener, and the negative
						// button "是" is wired to dialogclick.
						if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_UNSPECIFIED) {
							new AlertDialog.Builder(context).setMessage("完成全部?").setPositiveButton("否", null)
									.setNegativeButton("是", dialogclick).show();
							Toast.makeText(context, "按下了完成", Toast.LENGTH_SHORT).show();
						}

						// The same update path as the OK button, but reading the text from the
						// view that fired the action.
						try {
							context.serial = data.getSerial();
							Method m = context.getClass().getMethod("UpdataStockCount", String.class, String.class);
							m.invoke(context, data.getSerial(), v.getText().toString());
						} catch (Exception ex) {
							Log.e("dyaca", String.valueOf(ex.getMessage()));
						}

						if (!v.getText().toString().equals("")) {// 判断如果输入框有数据
							int Stockedcounts = Integer.valueOf(data.getStockedcounts())
									+ Integer.valueOf(v.getText().toString());
							if (Stockedcounts <= Integer.valueOf(data.getStockcounts())) {
								boundHolder.txt_stockedcounts.setText(Stockedcounts + "");// 显示完成数量
							}
						}
						// Returning false lets the system still apply its default handling for the
						// action, such as closing the keyboard.
						return false;
					}
				});

				holder.btndtwc = (Button) convertView.findViewById(R.id.dyaca_stockup_btn_dtwc);
				// Builds one "bill/DAUACA/type/DAUACA/code/DAUACA/serial," entry; for bill B1,
				// type 0, code A+B and serial 5 this gives "B1/DAUACA/0/DAUACA/A2BJHB/DAUACA/5,".
				holder.btndtwc.setOnClickListener(new View.OnClickListener() {// 加载点击事件
					@Override
					public void onClick(View v) {
						context.serial = data.getSerial();
						// Any "+" in the part code is replaced by 2BJH before encoding, so the
						// code part no longer holds a plus sign.
						String plstockInfo = data.getBillno() + "/DAUACA/" + data.getStocktype() + "/DAUACA/"
								+ data.getFittingscoding().replace("+", "2BJH") + "/DAUACA/" + data.getSerial() + ",";
						try {
							// URLEncoder turns "/" into %2F and "," into %2C; on the unlikely
							// encoding failure the unencoded string is passed on.
							plstockInfo = URLEncoder.encode(plstockInfo, "utf-8");
						} catch (UnsupportedEncodingException e) {
							e.printStackTrace();
						}
						try {
							// Found by name at run time, so renaming Stockonlyone in the activity
							// breaks this button without a compile error; failures are only
							// logged.
							Method m = context.getClass().getMethod("Stockonlyone", String.class);// 反射调用
							m.invoke(context, plstockInfo);
						} catch (Exception ex) {
							Log.e("dyaca", String.valueOf(ex.getMessage()));
						}
					}
				});

				// 调仓按钮
				holder.btntc = (Button) convertView.findViewById(R.id.dyaca_stockup_btn_tc);
				// Opens the warehouse-move screen with the part code under the extra key pjm.
				holder.btntc.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent _intent = new Intent();
						_intent.setClass(context, MoveWarehouseZDActivity.class);
						_intent.putExtra("pjm", data.getFittingscoding());
						context.startActivity(_intent);
					}
				});

				// The tapped position goes to the detail screen so it can pick the row out of the
				// full list.
				final int keyid = position;
				convertView.setOnClickListener(new View.OnClickListener() {// 加载点击事件
					@Override
					public void onClick(View v) {
						context.serial = data.getSerial();
						Intent _intent = new Intent();
						_intent.setClass(context, StockupDetailActivity.class);// 设置跳转界面
						Bundle _bundle = new Bundle();// 新建Bundle类传递值
						// The whole list goes into the bundle, so the list object must implement
						// Serializable or the cast throws.
						_bundle.putSerializable("list", (Serializable) list);// 传递List值
						_bundle.putInt("keyid", keyid);// 传递int值keyid
						_intent.putExtras(_bundle);
						// Started for a result with the movingpointdetailcallback id as request
						// code, so the activity can handle the detail screen's reply.
						context.startActivityForResult(_intent, R.id.movingpointdetailcallback);
					}
				});

				holder.btn_dytm = (Button) convertView.findViewById(R.id.dyaca_stockup_btn_dytm);
				// Opens the print screen with the part code under the same fitid key the image
				// screen uses.
				holder.btn_dytm.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent it = new Intent();
						Bundle bundle = new Bundle();
						it.setClass(context, fitPrintActivity.class);
						bundle.putSerializable("fitid", data.getFittingscoding());
						it.putExtras(bundle);
						context.startActivity(it);
					}
				});

			}
		}
		// Recycled rows come back with all texts and listeners rebound to the current record.
		return convertView;
	}

}
