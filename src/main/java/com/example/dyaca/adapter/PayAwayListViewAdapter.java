/*
 * Binds PayAwayData rows from PayAwayActivity into list items, one per part with its counts, times
 * and type, plus an editable quantity that is prefilled with the remaining amount. Every
 * interaction first copies the row's fittingscoding and serial into fields on the activity, which
 * then acts on that row. The quantity reaches the activity in three ways: the OK button and the
 * keyboard's editor action both call UpdataCountOnsale by reflection, while the second button
 * builds JSON through wcfData and passes it to taskRequst. After a local update, the dealt-count
 * label is refreshed only when the new total stays within fitcount. The keyboard's done action
 * also asks whether to finish everything, which calls savealltask.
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
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.data.PayAwayData;
import com.app.data.UserinfoData;
import com.app.data.wcfData;
import com.app.net.TaskConstants;
import com.example.dyacaapp.FitImgActivity;
import com.example.dyacaapp.MoveWarehouseZDActivity;
import com.example.dyacaapp.PayAwayActivity;
import com.example.dyacaapp.PayAwayDetailActivity;
import com.example.dyacaapp.R;
import com.example.dyacaapp.fitPrintActivity;

import java.io.Serializable;
import java.lang.reflect.Method;
import java.util.List;

public class PayAwayListViewAdapter extends BaseAdapter {
	
	/**
	 * Typed as PayAwayActivity because the listeners write its fittingscoding and serial fields
	 * and call its taskRequst method directly.
	 */
	private PayAwayActivity context;
	List<PayAwayData> list;
	private LayoutInflater mInflater;
	
	public PayAwayListViewAdapter(PayAwayActivity context,List<PayAwayData> list) {
		this.mInflater = LayoutInflater.from(context);
		this.context = context;
		this.list=list;
	}
	public List<PayAwayData> getList() {
		return list;
	}

	public void setList(List<PayAwayData> list) {
		this.list = list;
	}
	
	@Override
	public int getCount() {
		 // A null list is treated as empty.
		 return (list == null) ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		return (list == null) ? null : list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return (list == null) ? null : position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if(list.size()==0){
			return null;
		}
		ViewHolder holder=null;
		// Views are looked up only on first inflation; recycled rows reuse the holder from the
		// tag.
		if(convertView==null){
			convertView=mInflater.inflate(R.layout.dyaca_payaway_lv_item,null);
			holder=new ViewHolder();
			holder.txt_fittingscoding = (TextView) convertView.findViewById(R.id.dyaca_payaway_txt_fittingscoding);
			holder.txt_fittingsname = (TextView) convertView.findViewById(R.id.dyaca_payaway_txt_fittingsname);
			holder.txt_warehouse = (TextView) convertView.findViewById(R.id.dyaca_payaway_txt_warehouse);
			holder.txt_fitcount = (TextView) convertView.findViewById(R.id.dyaca_payaway_txt_fitcount);
			holder.txt_sumdealcount = (TextView) convertView.findViewById(R.id.dyaca_payaway_txt_sumdealcount);
			holder.txt_inserttime = (TextView) convertView.findViewById(R.id.dyaca_payaway_txt_inserttime);
			holder.txt_imperfect = (TextView) convertView.findViewById(R.id.dyaca_payaway_txt_imperfect);
			holder.editNum = (EditText) convertView.findViewById(R.id.dyaca_payaway_edittext_num);
			holder.txt_insertype = (TextView) convertView.findViewById(R.id.dyaca_payaway_txt_insertype);
			holder.txt_deliverylocation = (TextView) convertView.findViewById(R.id.dyaca_payaway_txt_deliverylocation);
			holder.ln_bg=(LinearLayout) convertView.findViewById(R.id.ln_bg);
			// txtNum uses the same id as editNum, so both refer to one EditText; the button
			// handlers and the editor-action listener therefore act on the same field.
			holder.txtNum = (EditText) convertView.findViewById(R.id.dyaca_payaway_edittext_num);
			holder.btntc = (Button) convertView.findViewById(R.id.dyaca_payaway_btn_tc);
		    holder.btnok = (Button) convertView.findViewById(R.id.dyaca_payaway_btn_ok);
		    holder.linelayout = (LinearLayout) convertView.findViewById(R.id.dyaca_payaway_line);
		    holder.txt_oem = (TextView) convertView.findViewById(R.id.dyaca_payaway_txt_oem); 
		    holder.txt_factoryclass = (TextView) convertView.findViewById(R.id.dyaca_payaway_txt_factoryclass);
			convertView.setTag(holder);
		}else{
			holder=(ViewHolder) convertView.getTag();
		}
		final PayAwayData data=list.get(position);
		
		if(data!=null){
			holder.txt_fittingscoding.setText(data.getFittingscoding());
			holder.txt_fittingsname.setText(data.getFittingsname());
			holder.txt_warehouse.setText(data.getWarehouse());
			holder.txt_fitcount.setText(data.getFitcount());
			holder.txt_sumdealcount.setText(data.getSumdealcount());
			holder.txt_inserttime.setText(data.getInserttime());
			holder.txt_oem.setText(data.getOemcode());
			holder.txt_factoryclass.setText(data.getFactoryclass());
			holder.txt_deliverylocation.setText(data.getDeliverylocation());
			// The comparison is written as "1".equals so that a null static ScanWarehouseOnRoost
			// does not throw. The line block is hidden only when that flag is "1" and the
			// activity's static isScanware is false.
			if("1".equals(UserinfoData.ScanWarehouseOnRoost)&&!PayAwayActivity.isScanware)
				holder.linelayout.setVisibility(View.GONE);
			String insertype="";
			// Insert types "0", "1" and "2" map to three fixed labels; any other value leaves the
			// label empty.
			if (data.getInsertype().equals("0"))
			{
				insertype="点货";
			}
			else if (data.getInsertype().equals("1"))
			{
				insertype="退货";
			}
			else if (data.getInsertype().equals("2"))
			{
				insertype="未出库退货";
			}
			holder.txt_insertype.setText(insertype);
			holder.txt_imperfect.setText(data.getImperfect());
			// The prefilled quantity is what remains to be handled, fitcount minus sumdealcount.
			// For example, 10 and 4 give "6". Both strings must parse as integers.
			int num = Integer.valueOf(data.getFitcount()).intValue() - Integer.valueOf(data.getSumdealcount()).intValue();
			holder.editNum.setText("" + num);
			
			// The background is set either way so recycled rows drop the previous colour.
			if(data.colorflag==1)
				holder.ln_bg.setBackgroundResource(R.color.green1);
			else holder.ln_bg.setBackgroundColor(Color.WHITE);
			
			final int keyid=position;
			convertView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					context.fittingscoding=data.getFittingscoding();
					context.serial=data.getSerial();
					Intent _intent = new Intent();
					_intent.setClass(context,
							PayAwayDetailActivity.class);
					Bundle _bundle = new Bundle();
					// The whole list and the tapped index go to the detail screen, and the result
					// comes back under R.id.movingpointdetailcallback.
					_bundle.putSerializable("payAwayList", (Serializable) list);
					_bundle.putInt("keyid", keyid);
					_intent.putExtras(_bundle);
					context.startActivityForResult(_intent,
							R.id.movingpointdetailcallback);
				}
			});
			
			// This button is looked up on every bind rather than when the holder is created. It is
			// made visible only when images exist; otherwise its visibility is left as the layout
			// or an earlier bind set it.
			holder.btn_fitimg = (Button) convertView.findViewById(R.id.dyaca_btn_fitimg);
			if (data.imgCount > 0) {
				holder.btn_fitimg.setText("图片(" + data.imgCount + ")");
				holder.btn_fitimg.setVisibility(View.VISIBLE);
			} else {
				holder.btn_fitimg.setText("无图");
			}
			holder.btn_fitimg.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					try {
						context.fittingscoding=data.getFittingscoding();
						context.serial=data.getSerial();
						Intent it = new Intent();
						Bundle bundle = new Bundle();
						it.setClass(context, FitImgActivity.class);
						bundle.putSerializable("fitid",data.getFittingscoding()+"");
						it.putExtras(bundle);
						context.startActivity(it);
					} catch (Exception ex) {
					}
				}
			});
			
			holder.btntc.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					context.fittingscoding=data.getFittingscoding();
					context.serial=data.getSerial();
					Intent _intent = new Intent();
					_intent.setClass(context, MoveWarehouseZDActivity.class);
					_intent.putExtra("pjm", data.getFittingscoding());
					context.startActivity(_intent);
				}
			});
		    final ViewHolder boundHolder=holder;
		    holder.btnok.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					context.fittingscoding=data.getFittingscoding();
					context.serial=data.getSerial();
					// The text is read once, so the value sent to the activity matches the one
					// used in the local sum below.
					String sjNum=boundHolder.editNum.getText().toString();
					try {
						Method m = context.getClass().getMethod("UpdataCountOnsale",String.class,String.class);
						m.invoke(context,data.getSerial(),sjNum);
					} catch (Exception e) {
						Log.e("dyaca", String.valueOf(e.getMessage()));
					}
					if(!boundHolder.editNum.getText().toString().equals("")){
						// The new dealt total is the old total plus the typed quantity. For
						// example, 4 + 6 = 10 with fitcount 10 updates the label; 4 + 7 = 11
						// leaves the old text in place.
						int sumdealcount = Integer.valueOf(data.getSumdealcount()).intValue()+ Integer.valueOf(sjNum).intValue();
						if (sumdealcount<=Integer.valueOf(data.getFitcount()).intValue())
							boundHolder.txt_sumdealcount.setText(sumdealcount + "");
					}
				} 
		    });
		    // Unlike the OK button, this path calls the activity directly with request code 73 and
		    // a JSON body from wcfData, and it does not update any label locally.
		    holder.btn_wcdt = (Button) convertView.findViewById(R.id.dyaca_payaway_btn_wcdt);
		    holder.btn_wcdt.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					context.fittingscoding=data.getFittingscoding();
					context.serial=data.getSerial();
					String sjNum=boundHolder.editNum.getText().toString();
					String json=wcfData.UpdataCountOnsaleAndSave(data.getSerial(), sjNum);
					context.taskRequst(TaskConstants.TagUpdataCountOnsaleAndSave, json);
				}
		    });
		    holder.btn_dytm = (Button) convertView.findViewById(R.id.dyaca_payaway_btn_dytm);
		    holder.btn_dytm.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent it = new Intent();
					Bundle bundle = new Bundle();
					it.setClass(context, fitPrintActivity.class);
					bundle.putSerializable("fitid",data.getFittingscoding());
					it.putExtras(bundle);
					context.startActivity(it);
				}
			});
		    // Only the last row asks the keyboard for a done action; other rows keep the option
		    // set in the layout.
		    if(position==list.size()-1)
		    	holder.txtNum.setImeOptions(EditorInfo.IME_ACTION_DONE);
			holder.txtNum.setOnEditorActionListener(new TextView.OnEditorActionListener() {
				@Override
				public boolean onEditorAction(TextView v, int actionId,
						KeyEvent event) {
					context.fittingscoding=data.getFittingscoding();
					context.serial=data.getSerial();
					// IME_NULL covers an Enter key from a hardware keyboard, so either way of
					// finishing input opens the confirmation.
					if(actionId==EditorInfo.IME_ACTION_DONE||actionId==EditorInfo.IME_NULL){
						AlertDialog.Builder builder = new AlertDialog.Builder(context);
						// The button labelled 是 is set as the negative button and is the one that
						// runs dialogclick; the other button has no listener and only closes the
						// dialog.
						builder.setMessage("完成全部?")
								.setPositiveButton("否", null)
								.setNegativeButton("是", dialogclick).show();
					}
					// This runs for every editor action, not only done, and sends the field's
					// current text even while the dialog is open.
					try {
						Method m = context.getClass().getMethod("UpdataCountOnsale",String.class,String.class);
						m.invoke(context,data.getSerial(),v.getText().toString());
					} catch (Exception e) {
						Log.e("dyaca", String.valueOf(e.getMessage()));
					}
					if(!boundHolder.editNum.getText().toString().equals("")){
						int sumdealcount = Integer.valueOf(data.getSumdealcount()).intValue()+ Integer.valueOf(boundHolder.editNum.getText().toString()).intValue();
						if (sumdealcount<=Integer.valueOf(data.getFitcount()).intValue())
							boundHolder.txt_sumdealcount.setText(sumdealcount + "");
					}
					// Returning false leaves the action unconsumed, so the system's default editor
					// handling still runs.
					return false;
				}
			});
		}
		return convertView;
	}
	
	/**
	 * btn_fitimg, btn_wcdt and btn_dytm are filled in during each bind rather than when the holder
	 * is created.
	 */
	class ViewHolder {
		TextView txt_fittingscoding;
		TextView txt_fittingsname;
		TextView txt_warehouse;
		TextView txt_fitcount;
		TextView txt_sumdealcount;
		TextView txt_inserttime;
		TextView txt_imperfect;
		EditText editNum;
		TextView txt_insertype;
		TextView txt_deliverylocation;
		TextView txt_oem;
		TextView txt_factoryclass;
		Button btn_fitimg;
		Button btntc,btn_dytm;
		Button btnok,btn_wcdt;
		EditText txtNum;
		LinearLayout ln_bg,linelayout;
	}
	
	// Calls the hosting activity's savealltask() by reflection
	DialogInterface.OnClickListener dialogclick = new DialogInterface.OnClickListener() {
		public void onClick(DialogInterface dialog, int which) {
				try {
					// Looks up a public no-argument method named savealltask at run time; any
					// failure is printed as a stack trace rather than logged.
					Method m = context.getClass().getMethod("savealltask");
					m.invoke(context);
				} catch (Exception e) {
					e.printStackTrace();
				}
		}
    };
}
