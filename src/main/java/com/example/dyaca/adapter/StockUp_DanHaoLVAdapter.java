/*
 * Binds each StockUpData record to one row of the order list in Stockup_DanHaoActivity. The
 * adapter reads from a shared List and recycles row views through a ViewHolder stored as the view
 * tag. While binding a row it fills its texts and colours, then rebinds every click and editor
 * listener so each one captures that row's record. The listeners write the row's serial into the
 * activity's serial field, then open other screens or call activity methods looked up by name
 * through reflection: UpdataStockCount, Stockonlyone and savealltask.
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
import com.example.dyacaapp.StockupDetailActivity;
import com.example.dyacaapp.Stockup_DanHaoActivity;
import com.example.dyacaapp.fitPrintActivity;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.net.URLEncoder;
import java.util.List;

/**
 * 备货管理 单号完成子列表数据适配
 */
@SuppressLint("ResourceAsColor")
public class StockUp_DanHaoLVAdapter extends BaseAdapter {

	/**
	 * 上下文
	 */
	private Stockup_DanHaoActivity context;

	/**
	 * Built once from the activity in the constructor and used to inflate every new row.
	 */
	private LayoutInflater mInflater;
	/**
	 * Backing rows shared with the caller; the row-click handler passes this same list to the
	 * detail screen.
	 */
	private List<StockUpData> list;

	/**
	 * The context is typed as the concrete activity so rows can write its serial field and call
	 * its setTextStyle method directly.
	 */
	public StockUp_DanHaoLVAdapter(Stockup_DanHaoActivity context,List<StockUpData> list) {
		this.mInflater = LayoutInflater.from(context);
		this.context = context;
		this.list = list;

	}

	public List<StockUpData> getList() {
		return list;
	}

	/**
	 * Only swaps the reference; nothing here redraws the list, so the caller must trigger the
	 * refresh.
	 */
	public void setList(List<StockUpData> list) {
		this.list = list;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the list view asks for no rows.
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
	 *  备货管理单号完成列表
	 */
	class ViewHolder {
		/**
		 * These fields cache the views of one inflated row. Most are filled once at inflate time;
		 * the LinearLayout wrappers and the buttons are looked up again on every bind.
		 */
		TextView txt_oemcode;  //  编号
		LinearLayout oemcode;
		TextView txt_fittingsname;   // 配件名称
		LinearLayout fittingsname;
		TextView txt_carmodel;       //  车型
		LinearLayout carmodel;
		TextView txt_factoryclass;   //  厂牌
		LinearLayout factoryclass;
		TextView txt_accname;        //  客户名称
		LinearLayout accname;
		TextView txt_transplanname;  //   转送方案(转送方式)
		LinearLayout transplanname;
		TextView txt_loginname;      //   登陆人
		LinearLayout loginname;
		TextView txt_remark;         //   备注
		LinearLayout remark;
		TextView txt_stocktype;      //   类型
		TextView txt_num_title;      //   是库存？还是代订、急件?
		TextView txt_num;            //   数量
		TextView txt_sells;          //   货位

		TextView txt_fittingscoding;  //  配件编码
		TextView txt_warehouse;       // 	仓库
		TextView txt_sendware;

		TextView txt_ergent;      // 	急件
		TextView txt_fitstatus;   //   状态
		TextView txt_stockcounts;  // 	出库数

		TextView txt_stockedcounts;   //   已出库数
		EditText editnum;     //   待出数
		Button btndtwc;         //  代订完成
		Button btntc;           //  货位调拨
		Button btn_ok; //  更新数量

		TextView txt_delivermodalityName; // 	转送方式
		TextView txt_deliverylocation_payplacename; //客户地址


		TextView txt_unit; //  单位

		Button btn_fitimg;
		Button btn_dytm;

		/**
		 * Row background, tinted by the record's colorflag.
		 */
		LinearLayout ln_bg;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View view = null;

		// An empty list skips all binding, and getView then returns null.
		if (list.size() != 0)		{
			final ViewHolder holder;

			// Inflating with a null parent means the root layout parameters in
			// dyaca_stockup_lvitem are not applied.
			if (convertView == null) {

				convertView = mInflater.inflate(R.layout.dyaca_stockup_lvitem,
						null);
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

				holder.txt_deliverylocation_payplacename = (TextView) convertView.
						findViewById(R.id.dyaca_stockup_txt_deliverylocation_payplacename);
				holder.txt_unit = (TextView) convertView
						.findViewById(R.id.dyaca_stockup_txt_unit);
				holder.txt_factoryclass = (TextView)convertView.findViewById(R.id.dyaca_stockup_txt_factoryclass);
				holder.txt_sendware = (TextView)convertView.findViewById(R.id.dyaca_stockup_txt_sendware);


				holder.btn_fitimg= (Button) convertView.findViewById(R.id.dyaca_stockup_btn_fitimg);
				holder.txt_accname = (TextView) convertView.findViewById(R.id.dyaca_stockupdetail_txt_accname);
				holder.txt_loginname = (TextView) convertView.findViewById(R.id.dyaca_stockupdetail_txt_loginname);
				holder.txt_remark = (TextView) convertView.findViewById(R.id.dyaca_stockupdetail_txt_remark);
				holder.txt_transplanname = (TextView) convertView.findViewById(R.id.dyaca_stockupdetail_txt_transplanname);

				holder.txt_num_title = (TextView) convertView.findViewById(R.id.dyaca_stockup_txt_num_title);
				holder.txt_num = (TextView) convertView.findViewById(R.id.dyaca_stockup_txt_num);
				holder.txt_sells = (TextView) convertView.findViewById(R.id.dyaca_stockup_txt_sells);

				//备货类型
				holder.txt_stocktype = (TextView) convertView.findViewById(R.id.dyaca_stockupdetail_txt_stocktype);

				//背景
				holder.ln_bg=(LinearLayout)convertView.findViewById(R.id.ln_bg);

				// The holder is kept on the view so a recycled row skips the findViewById calls
				// above.
				convertView.setTag(holder);

			}else {
				holder = (ViewHolder) convertView.getTag();
			}

			// position indexes the same list that getCount sized.
			final StockUpData data = list.get(position);

			if (data != null) {
				//图片按钮
				if(data.getFitImgCount().equals("0")){
					// A count of the string "0" shows the no-image label and clears the click
					// handler a recycled row may still hold.
					holder.btn_fitimg.setText("无图");
					holder.btn_fitimg.setOnClickListener(null);
				}else{
					holder.btn_fitimg.setText("图片(" + data.getFitImgCount() +  ")");
					// The handler opens the image screen with the part code under the key "fitid".
					// Any exception it throws is swallowed.
					holder.btn_fitimg.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							try{
								Intent it = new Intent();
								Bundle bundle = new Bundle();
								it.setClass(context, FitImgActivity.class);
								bundle.putSerializable("fitid", data.getFittingscoding());
								it.putExtras(bundle);
								context.startActivity(it);
								// The activity's serial is set here only after the image screen
								// has been started.
								context.serial= data.getSerial();
							}catch(Exception e){

							}
						}
					});
				}

				// The wrapper layouts are passed to setTextStyle below together with their text
				// views.
				holder.oemcode = (LinearLayout) convertView
				.findViewById(R.id.oemcode);
				holder.fittingsname = (LinearLayout) convertView
						.findViewById(R.id.fittingsname);
				holder.carmodel = (LinearLayout) convertView
						.findViewById(R.id.carmodel);

				//厂牌
				holder.factoryclass = (LinearLayout) convertView
						.findViewById(R.id.factoryclass);

				// 客户名称
				 holder.accname = (LinearLayout)convertView.findViewById(R.id.accname);
				//登陆人
				 holder.loginname = (LinearLayout)convertView.findViewById(R.id.loginname);
				//备注
				 holder.remark = (LinearLayout)convertView.findViewById(R.id.remark);
				//转送方案
				 holder.transplanname = (LinearLayout)convertView.findViewById(R.id.transplanname);

				//货位号
				 holder.txt_sells.setText(data.getSells());
				holder.txt_oemcode.setText(data.getOemcode());
				holder.txt_fittingsname.setText(data.getFittingsname());
				holder.txt_carmodel.setText(data.getCarmodel());
				//厂牌
				holder.txt_factoryclass.setText(data.getFactoryclass());
				holder.txt_accname.setText(data.getAccname());

				holder.txt_loginname.setText(data.getLoginname());
				holder.txt_remark.setText(data.getRemark());
				holder.txt_transplanname.setText(data.getTransplanname());

				// The stock type picks both the label and the counter. "0" shows wareamount in
				// blue, "1" shows arrivedcount in magenta and "2" shows wareagentcounts in yellow.
				// Any other value leaves these three views untouched.
				switch (data.stocktype){
					case "0":
						holder.txt_stocktype.setText("库房备货");
						holder.txt_stocktype.setTextColor(Color.BLUE);
						holder.txt_num_title.setText(" 库存:");
						holder.txt_num_title.setTextColor(Color.BLUE);
						holder.txt_num.setText(data.wareamount+"");
						holder.txt_num.setTextColor(Color.BLUE);
						break;
					case "1":
						holder.txt_stocktype.setText("急件备货");
						holder.txt_stocktype.setTextColor(Color.MAGENTA);

						holder.txt_num_title.setText(" 急件:");
						holder.txt_num_title.setTextColor(Color.MAGENTA);
						holder.txt_num.setText(data.arrivedcount+"");
						holder.txt_num.setTextColor(Color.MAGENTA);
						break;
					case "2":
						holder.txt_stocktype.setText("代订备货");
						holder.txt_stocktype.setTextColor(Color.YELLOW);

						holder.txt_num_title.setText(" 代订:");
						holder.txt_num_title.setTextColor(Color.YELLOW);
						holder.txt_num.setText(data.wareagentcounts+"");
						holder.txt_num.setTextColor(Color.YELLOW);
						break;
				}

				// The activity's setTextStyle styles each text view and its wrapper according to
				// the key passed in the third argument.
				context.setTextStyle(holder.txt_oemcode,holder.oemcode,"oemcode");
				context.setTextStyle(holder.txt_fittingsname,holder.fittingsname,"fittingsname");
				context.setTextStyle(holder.txt_carmodel,holder.carmodel,"carmodel");
				context.setTextStyle(holder.txt_factoryclass,holder.factoryclass,"factoryclass");
				context.setTextStyle(holder.txt_accname,holder.accname,"accname");
				context.setTextStyle(holder.txt_loginname,holder.loginname,"loginname");
				// The remark views are styled twice, first under the "billremark" key and then
				// under "detailremark".
				context.setTextStyle(holder.txt_remark,holder.remark,"billremark");
				context.setTextStyle(holder.txt_remark,holder.remark,"detailremark");
				context.setTextStyle(holder.txt_transplanname,holder.transplanname,"transplanname");


				holder.txt_sendware.setText(data.getSendware());
				holder.txt_fittingscoding.setText(data.getFittingscoding());
				holder.txt_warehouse.setText(data.getWarehouse());

				holder.txt_ergent.setText(data.getErgent());
				holder.txt_fitstatus.setText(data.getFitstatus());

				holder.txt_stockcounts.setText(data.getStockcounts());//出库数
				holder.txt_stockedcounts.setText(data.getStockedcounts());//已出数

				holder.txt_unit.setText(data.getUnit());


				holder.txt_delivermodalityName
						.setText(data.getDelivermodalityName());

				// 客户地址
				holder.txt_deliverylocation_payplacename.setText(data.getDeliverylocation());
				// 出库数-已出数
				int num = Integer.valueOf(data.getStockcounts())-Integer.valueOf(data.getStockedcounts());
				// The pending amount is stock count minus already-issued count, for example 10 - 4
				// = 6. A result of 0 leaves the box empty. Both counts must be integer strings, or
				// Integer.valueOf throws.
				holder.editnum.setText(num == 0?"":num+"");

				//选中变色
				if(data.colorflag ==1){
					// A colorflag of 1 marks the row as selected; any other value gives it a white
					// background.
					holder.ln_bg.setBackgroundResource(R.color.green1);
				}else{
					holder.ln_bg.setBackgroundColor(Color.WHITE);
				}

				//更新按钮
				holder.btn_ok = (Button) convertView.findViewById(R.id.dyaca_stockup_btn_ok);
				// A final copy of the holder so the anonymous listeners below can reach this row's
				// views.
				final ViewHolder rowHolder = holder;
				holder.btn_ok.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// The entered quantity is read when the button is clicked, not when the
						// row is bound.
						String num = rowHolder.editnum.getText().toString();
						try{
							context.serial= data.getSerial();
							Method m;
							m = context.getClass().getMethod("UpdataStockCount",String.class,String.class);
							// UpdataStockCount(serial, quantity) is found by name on the activity
							// at click time. A missing method or an exception it throws is only
							// logged.
							m.invoke(context,data.getSerial(),num);
						}catch(Exception ex){
							Log.e("dyaca", String.valueOf(ex.getMessage()));
						}

						// Only the label is advanced; the record's own counts are unchanged. For
						// example, issued 4 plus entered 6 gives 10, which is shown when the stock
						// count is 10. Entering 7 gives 11, so the label stays as it was.
						if(!num.equals("")){
							int Stockedcounts = Integer.valueOf(data.getStockedcounts()) + Integer.valueOf(num) ;
							if(Stockedcounts<=Integer.valueOf(data.getStockcounts()))
								rowHolder.txt_stockedcounts.setText(Stockedcounts+"");//已出数
						}

					}
				});

				//当有没经确定的文本框时，加监听事件
				holder.editnum.setOnEditorActionListener(new TextView.OnEditorActionListener() {
					@Override
					public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
						// Action id 0 is EditorInfo.IME_ACTION_UNSPECIFIED, so an unspecified
						// action is handled the same way as Done.
						if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_UNSPECIFIED) {
							// The negative button, labelled "是", runs dialogclick; the positive
							// button, labelled "否", only closes the dialog.
							new AlertDialog.Builder(context).setMessage("完成全部?").
									setPositiveButton("否", null).setNegativeButton("是", dialogclick).show();
							Toast.makeText(context, "按下了完成", Toast.LENGTH_SHORT).show();
						}

						// This update runs for every editor action, not only for Done or 0, and
						// sends the box's current text.
						try{
							context.serial= data.getSerial();
							Method m;
							m = context.getClass().getMethod("UpdataStockCount",String.class,String.class);
							m.invoke(context,data.getSerial(),v.getText().toString());
						}catch(Exception ex){
							Log.e("dyaca", String.valueOf(ex.getMessage()));
						}

						// Uses the same bound as the update button: the label changes only while
						// issued plus entered stays within the stock count.
						if(!v.getText().toString().equals("")){
							int Stockedcounts = Integer.valueOf(data.getStockedcounts()) + Integer.valueOf(v.getText().toString()) ;
							if(Stockedcounts<=Integer.valueOf(data.getStockcounts()))
								rowHolder.txt_stockedcounts.setText(Stockedcounts+"");//已出数
						}
						// Returning false leaves the editor's default action handling in place.
						return false;
					}
				});

				//代订完成
				holder.btndtwc = (Button) convertView.findViewById(R.id.dyaca_stockup_btn_dtwc);

				// Submits this single row through the activity's Stockonlyone method.
				holder.btndtwc.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						context.serial = data.getSerial();
						// Fields are joined with "/DAUACA/", "+" in the part code is replaced by
						// "2BJH", and a comma is appended. For example, bill B1, type 2, code A+B
						// and serial 7 give "B1/DAUACA/2/DAUACA/A2BJHB/DAUACA/7,".
						String plstockInfo = data.getBillno() + "/DAUACA/" +
								data.getStocktype() + "/DAUACA/" +
							     data.getFittingscoding().replace("+", "2BJH") + "/DAUACA/" +
								data.getSerial() +",";
						try {
							// UTF-8 URL encoding turns "/" into %2F and "," into %2C. If encoding
							// fails, the unencoded string is sent.
							plstockInfo = URLEncoder.encode(plstockInfo,"utf-8");
						} catch (UnsupportedEncodingException e1) {
							e1.printStackTrace();
						}
						try{
							Method m;
							// Looked up by name on the activity; a failure is logged, not
							// rethrown.
							m = context.getClass().getMethod("Stockonlyone",String.class);
							m.invoke(context,plstockInfo);
						}catch(Exception ex){
							Log.e("dyaca", String.valueOf(ex.getMessage()));
						}

					}
				});


				//货位调拨
				holder.btntc = (Button) convertView.findViewById(R.id.dyaca_stockup_btn_tc);
				// Opens the stock-location transfer screen with the part code under the key "pjm".
				holder.btntc.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent _intent = new Intent();
						_intent.setClass(context, MoveWarehouseZDActivity.class);
						_intent.putExtra("pjm", data.getFittingscoding() );
						context.startActivity(_intent);
					}
				});

			    // A final copy of the position so the click handler can pass the row index.
			    final int keyid = position;
				convertView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						context.serial = data.getSerial();
						Intent _intent = new Intent();
						_intent.setClass(context,StockupDetailActivity.class);
						Bundle _bundle = new Bundle();
						// The whole list goes to the detail screen together with keyid, so that
						// screen receives every row and knows which one was tapped. The cast
						// requires the list object to be Serializable.
						_bundle.putSerializable("list", (Serializable) list);
						_bundle.putInt("keyid", keyid);
						_intent.putExtras(_bundle);
						// Started for a result, using R.id.movingpointdetailcallback as the
						// request code, so the activity can react when the detail screen returns.
						context.startActivityForResult(_intent, R.id.movingpointdetailcallback);
					}
				});


				//打印条码按钮
				holder.btn_dytm= (Button) convertView.findViewById(R.id.dyaca_stockup_btn_dytm);
				// Opens the barcode print screen, passing the part code under the same "fitid" key
				// the image screen uses.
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
			// For a null record the row is returned with whatever a recycled view last displayed.
			view = convertView;
		}

		return view;
	}

	//返回弹出框事件
	DialogInterface.OnClickListener dialogclick = new DialogInterface.OnClickListener() {

		// Calls the activity's no-argument savealltask by name; an exception is logged and the
		// dialog's arguments are not used.
		public void saveAll(DialogInterface dialog, int which) {
			try{
				Method m = context.getClass().getMethod("savealltask");
				m.invoke(context);
			}catch (Exception e) {
				Log.e("dyaca", String.valueOf(e.getMessage()));
			}
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {
			// This single listener instance is shared by every row's confirmation dialog.
			saveAll(dialog, which);
		}
	};

}
