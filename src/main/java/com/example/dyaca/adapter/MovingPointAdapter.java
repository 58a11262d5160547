/*
 * Binds a list of MovingPointData rows from MovingPointActivity into list items, reusing inflated
 * rows through a ViewHolder kept in each view's tag. Each row shows the part's fields and an
 * editable count; the row's isMovePointShowNum value decides whether the expected count and result
 * are shown or replaced by "-". Tapping the row or its buttons opens the detail, image,
 * warehouse-move or print screen. Before most launches, the row's serial is written into the
 * activity's shared serial field so the activity knows which row acted. The OK button sends the
 * typed count to the activity's upPdTaskCheck and then refreshes the result text locally.
 */
package com.example.dyaca.adapter;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.data.MovingPointData;
import com.example.dyacaapp.FitImgActivity;
import com.example.dyacaapp.MoveWarehouseZDActivity;
import com.example.dyacaapp.MovingPointActivity;
import com.example.dyacaapp.MovingPointDetailActivity;
import com.example.dyacaapp.R;
import com.example.dyacaapp.fitPrintActivity;

import java.io.Serializable;
import java.lang.reflect.Method;
import java.util.List;

public class MovingPointAdapter extends BaseAdapter {

	/**
	 * Held as MovingPointActivity rather than a plain Context because the listeners write its
	 * serial field, read its pdType, call upPdTaskCheck and start activities for a result on it.
	 */
	private MovingPointActivity context;
	/**
	 * Shared by reference with the caller; setList only swaps the reference, so the caller must
	 * still call notifyDataSetChanged for the list view to redraw.
	 */
	private List<MovingPointData> list;
	LayoutInflater mInflater;

	public MovingPointAdapter(MovingPointActivity context,List<MovingPointData> list) {
		this.mInflater = LayoutInflater.from(context);
		this.context = context;
		this.list=list;
	}
	public List<MovingPointData> getList() {
		return list;
	}
	public void setList(List<MovingPointData> list) {
		this.list = list;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the list view asks for no rows.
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
		ViewHolder holder = null;
		// Child views are looked up only when a new row is inflated; a recycled row brings its
		// holder back through the tag, which avoids repeated findViewById calls while scrolling.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.dyaca_movingpoint_lv_item, null);
			holder = new ViewHolder();
			holder.txt_fittingscoding = (TextView) convertView.findViewById(R.id.dyaca_movingpoint_txt_fittingscoding);
			holder.txt_fittingsname = (TextView) convertView.findViewById(R.id.dyaca_movingpoint_txt_fittingsname);
			holder.txt_warehouse = (TextView) convertView.findViewById(R.id.dyaca_movingpoint_txt_warehouse);
			holder.txt_fitcount = (TextView) convertView.findViewById(R.id.dyaca_movingpoint_txt_fitcount);
			holder.txt_pdresult = (TextView) convertView.findViewById(R.id.dyaca_movingpoint_txt_pdresult);
			holder.txt_pdcount = (TextView) convertView.findViewById(R.id.dyaca_movingpoint_txt_pdcount);
			holder.txt_specification = (TextView) convertView.findViewById(R.id.dyaca_movingpoint_txt_specification);
			holder.specificationLayout=(LinearLayout) convertView.findViewById(R.id.specification);
			holder.txt_factoryclass=(TextView) convertView.findViewById(R.id.dyaca_movingpoint_txt_factoryclass);
			holder.txt_oemcode=(TextView) convertView.findViewById(R.id.dyaca_movingpoint_txt_oemcode); 
			holder.edit_pdcount=(EditText) convertView.findViewById(R.id.dyaca_movingpoint_edittext_num);
			holder.btn_fitimg = (Button) convertView.findViewById(R.id.dyaca_btn_fitimg);
			holder.btntc = (Button) convertView.findViewById(R.id.dyaca_movingpoint_btn_tc);
		    holder.btnOk = (Button) convertView.findViewById(R.id.dyaca_movingpoint_btn_ok);
		    holder.ln_bg=(LinearLayout) convertView.findViewById(R.id.ln_bg);
		    holder.btn_dytm = (Button) convertView.findViewById(R.id.dyaca_movingpoint_btn_dytm);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		final MovingPointData data=list.get(position);
		// A null entry skips all binding and listener setup for this position.
		if(data!=null){
			holder.txt_fittingscoding.setText(data.fittingscoding);
			holder.txt_fittingsname.setText(data.fittingsname);
			holder.txt_warehouse.setText(data.warehouse);
			holder.txt_oemcode.setText(data.oemcode);
			holder.txt_factoryclass.setText(data.factoryclass);
			if(data.specification!=null && !data.specification.equals("")){
				holder.specificationLayout.setVisibility(View.VISIBLE);
				holder.txt_specification.setText(data.specification);
			} else {
				holder.specificationLayout.setVisibility(View.GONE);
			}
			// Mode "0" prefills the edit box with the entered pdNum, or with fitcount if none was
			// entered. For example, pdNum null and fitcount 5 gives "5". Any other mode masks the
			// expected count and the result, and writes "0" back into data.pdNum when it is empty,
			// so the list item itself changes.
			if(data.isMovePointShowNum.equals("0")){
				if(data.pdNum!=null && !data.pdNum.equals("")){
					holder.edit_pdcount.setText(data.pdNum);}
				else holder.edit_pdcount.setText(data.fitcount+"");
				holder.txt_fitcount.setText(data.fitcount+"");
				holder.txt_pdcount.setText(data.pdcount+"");
			    holder.txt_pdresult.setText(data.pdresult);
			}else {
				if(data.pdNum==null||data.pdNum.equals(""))
					data.pdNum="0";
				holder.edit_pdcount.setText(data.pdNum);
				holder.txt_fitcount.setText("-");
				holder.txt_pdcount.setText(data.pdcount+"");
				holder.txt_pdresult.setText("-");
			}
			// The background is set in both branches so a recycled row does not keep the previous
			// row's colour.
			if(data.colorflag==1)
				holder.ln_bg.setBackgroundResource(R.color.green1);
			else holder.ln_bg.setBackgroundColor(Color.WHITE);
			
			final int keyid=position;
			convertView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent _intent = new Intent();
					_intent.setClass(context,
							MovingPointDetailActivity.class);
					Bundle _bundle = new Bundle();
					// The whole list goes to the detail screen along with the tapped index, and
					// the outcome returns to the activity under the request code
					// R.id.movingpointdetailcallback.
					_bundle.putSerializable("MovingList", (Serializable) list);
					_bundle.putString("pdtype", context.pdType);
					_bundle.putInt("keyid", keyid);
					_intent.putExtras(_bundle);
					context.startActivityForResult(_intent,
							R.id.movingpointdetailcallback);
				}
			});
			
			if (data.imgCount > 0) {
				holder.btn_fitimg.setText("图片(" + data.imgCount + ")");
			} else {
				holder.btn_fitimg.setText("无图");
			}
			holder.btn_fitimg.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					try {
						context.serial=data.serial;
						Intent it = new Intent();
						Bundle bundle = new Bundle();
						it.setClass(context, FitImgActivity.class);
						// Concatenating with "" always passes a String, which is "null" if
						// fittingscoding is null.
						bundle.putSerializable("fitid",data.fittingscoding+"");
						it.putExtras(bundle);
						context.startActivity(it);
					} catch (Exception ex) {
					}
				}
			});
			
			// In mode "1" the transfer button is hidden and gets no listener.
			if(data.isMovePointShowNum.equals("1")){
				holder.btntc.setVisibility(View.GONE);
			}else{
			    holder.btntc.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					context.serial=data.serial;
					Intent _intent = new Intent();
					_intent.setClass(context, MoveWarehouseZDActivity.class);
					_intent.putExtra("pjm", data.fittingscoding);
					context.startActivity(_intent);
				}
			});}
			// The holder is copied into a final local so the anonymous listener below can use this
			// row's views.
			final ViewHolder boundHolder=holder;
		    holder.btnOk.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					try 
					{
						context.serial=data.serial;
						// The raw text of the edit box is passed on, even when empty; any
						// exception from the activity is only logged.
						context.upPdTaskCheck(data.serial,boundHolder.edit_pdcount.getText().toString());
					} 
					catch (Exception e) 
					{
						Log.e("dyaca", String.valueOf(e.getMessage()));
					}
					if(!boundHolder.edit_pdcount.getText().toString().equals("")){
						// The result is the typed count minus fitcount. For example, fitcount 5
						// and typed 7 give "2". It is shown only in mode "0", where the result
						// column is visible.
						String Pdresult=String.valueOf((-Integer.valueOf(data.fitcount).intValue()+Integer.valueOf(boundHolder.edit_pdcount.getText().toString()).intValue()));
						if(data.isMovePointShowNum.equals("0"))
							boundHolder.txt_pdresult.setText(Pdresult);
					}
				} 
		    });
		    holder.btn_dytm.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent it = new Intent();
					Bundle bundle = new Bundle();
					it.setClass(context, fitPrintActivity.class);
					bundle.putSerializable("fitid",data.fittingscoding);
					it.putExtras(bundle);
					context.startActivity(it);
				}
			});
		    
		}
		return convertView;
	}
	
	/**
	 * Caches one inflated row's child views; it is stored as that row's tag and reused when the
	 * row is recycled.
	 */
	class ViewHolder {
		TextView txt_fittingscoding;
		TextView txt_fittingsname;
		TextView txt_warehouse;
		TextView txt_fitcount;
		TextView txt_pdresult;
		TextView txt_pdcount;
		TextView txt_specification;
		TextView txt_factoryclass;
		TextView txt_oemcode;
		EditText edit_pdcount;
		Button btn_fitimg;
		Button btntc;
		Button btnOk;
		Button btn_dytm;
		LinearLayout specificationLayout;
		LinearLayout ln_bg;
	}

	// Calls the hosting activity's savealltask() by reflection
	DialogInterface.OnClickListener dialogclick = new DialogInterface.OnClickListener() {
		public void onClick(DialogInterface dialog, int which) {
			try {
				// getMethod resolves a public no-argument method by name at run time, so a renamed
				// or missing method shows up only as a logged exception.
				Method m = context.getClass().getMethod("savealltask");
				m.invoke(context);
			} catch (Exception e) {
				Log.e("dyaca", String.valueOf(e.getMessage()));
			}
		}
    };
}
