/*
 * Binds a list of warehouseFitMod records into recycled list rows, each showing part fields, a
 * count box and four buttons. getView inflates a row once and keeps its child views in a
 * ViewHolder stored as the row's tag. On every bind it refills the texts, picks the background
 * from colorflag, and re-attaches click listeners that capture the record at that position. The
 * image and move-warehouse buttons first write the part code into the activity's shared
 * fittingscoding field and then start their screens; the confirm button sends the typed count
 * through the activity's taskRequst. setList only swaps the reference, so the caller must refresh
 * the list view itself.
 */
package com.example.dyaca.adapter;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.app.data.warehouseFitMod;
import com.app.data.wcfData;
import com.app.net.TaskConstants;
import com.example.dyacaapp.FitImgActivity;
import com.example.dyacaapp.MoveWarehouseZDActivity;
import com.example.dyacaapp.R;
import com.example.dyacaapp.WareHouseFindActivity;
import com.example.dyacaapp.fitPrintActivity;

import java.util.List;

public class WareHouseFindLVAdapter  extends BaseAdapter{
    
    /**
     * Held by reference and may be null; getCount then reports zero rows and getItem returns null.
     */
    private List<warehouseFitMod> list;
	/**
	 * Typed as the concrete activity because row buttons write its fittingscoding field, call its
	 * taskRequst and start screens from it.
	 */
	private WareHouseFindActivity context;
    public final static int SPACE = 10;
     
    LayoutInflater mInflater;
     
    public WareHouseFindLVAdapter( WareHouseFindActivity context, List<warehouseFitMod> list) {

        mInflater = LayoutInflater.from(context);
        this.context=context;
        this.list = list;
    }
     
    public List<warehouseFitMod> getList() {
        return list;
    }

    public void setList(List<warehouseFitMod> list) {
        this.list = list;
    }
 
    public int getCount() {
        // A null list counts as zero rows, so an adapter created before data arrives shows an
        // empty list.
        return list == null ? 0 : list.size();
    }
 
    public Object getItem(int arg0) {
        return list == null ? null : list.get(arg0);
    }
 
    public long getItemId(int arg0) {
        return list == null ? null : arg0;
    }
    
    public View getView(final int position, View convertView, ViewGroup parent) {

        View view = null;
        // An empty list skips all inflation and binding and returns null as the row.
        if (list.size() != 0) {
            ViewHolder holder = null;
            // Inflation and findViewById run only for a fresh row; a recycled convertView already
            // carries its holder in the tag.
            if (convertView == null) {
                // 将列表项布局解析为View对象
                convertView = mInflater.inflate(R.layout.dyaca_warehousefind_lv_item, null);

                holder = new ViewHolder();
                
                holder.txt_fittingscoding = (TextView) convertView
                        .findViewById(R.id.dyaca_warehousefind_txt_fittingscoding);
                holder.txt_fittingsname = (TextView) convertView
                        .findViewById(R.id.dyaca_warehousefind_txt_fittingsname);
                holder.txt_newwarehouse = (TextView) convertView
                        .findViewById(R.id.dyaca_warehousefind_txt_newwarehouse);
                holder.txt_wareamount = (TextView) convertView
                        .findViewById(R.id.dyaca_warehousefind_txt_wareamount);
                holder.txt_carmodel = (TextView) convertView
                        .findViewById(R.id.dyaca_warehousefind_txt_carmodel);
				holder.txt_oem = (TextView) convertView
						.findViewById(R.id.dyaca_warehousefind_txt_oem);
				holder.txt_factoryclass = (TextView) convertView
						.findViewById(R.id.dyaca_warehousefind_txt_factoryclass);
                holder.btn_fitimg=(Button)convertView.findViewById(R.id.dyaca_btn_fitimg);
                  
				holder.btntc = (Button) convertView.findViewById(R.id.dyaca_warehousefind_btn_tc);
                holder.edittext_num=(EditText)convertView.findViewById(R.id.dyaca_warehousefind_edittext_num);
                holder.btn_ok=(Button)convertView.findViewById(R.id.dyaca_warehousefind_btn_ok);
                holder.ln_bg=(LinearLayout)convertView.findViewById(R.id.ln_bg);
                // A typed count is kept in the record the row shows, so a redraw or a recycled
                // row shows each part's own count.
                final ViewHolder typed = holder;
                holder.edittext_num.addTextChangedListener(new TextWatcher() {
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
                    public void onTextChanged(CharSequence s, int start, int before, int count) {}
                    public void afterTextChanged(Editable s) {
                        typed.data.pdNum = s.toString();
                    }
                });
                
                

                // The else branch recovers the holder from this tag, so the lookups above are not
                // repeated for recycled rows.
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // 为view控件赋值
            final warehouseFitMod data = list.get(position);
            if (data != null) {
                holder.txt_fittingscoding.setText(data.fittingscoding);
                holder.txt_fittingsname.setText(data.fittingsname);
                holder.txt_newwarehouse.setText(data.newwarehouse);
                holder.txt_wareamount.setText(data.wareamount);
                holder.txt_carmodel.setText(data.carmodel);
				holder.txt_oem.setText(data.oemcode);
				holder.txt_factoryclass.setText(data.factoryclass);
				
				holder.data = data;
				holder.edittext_num.setText(data.pdNum);
				
				 // colorflag 1 gives the green1 background; every other value sets white, which
				 // also clears the colour a recycled row kept from its previous item.
				 if (data.colorflag==1){
					 holder.ln_bg.setBackgroundResource(R.color.green1);
				 }else{
					 holder.ln_bg.setBackgroundColor(Color.WHITE);
				 }

                // Listeners are replaced on every bind, so a click always acts on the record bound
                // at this position, not the one the row showed earlier.
                holder.btn_fitimg.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        try {
                            // Records the tapped part code on the activity before starting the
                            // image screen; any exception while building or starting the intent is
                            // caught and ignored.
                            context.fittingscoding=data.fittingscoding;
                            Intent it = new Intent();
                            Bundle bundle = new Bundle();
                            it.setClass(context, FitImgActivity.class);
                            // Appending an empty string turns the code into a String before it is
                            // stored as the Serializable extra "fitid".
                            bundle.putSerializable("fitid",
                                    data.fittingscoding+"");
                            it.putExtras(bundle);
                            context.startActivity(it);
                        } catch (Exception e) {
                        }
                    }
                });
				holder.btntc.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {	
						context.fittingscoding=data.fittingscoding;
						
						Intent _intent= new Intent();
						_intent.setClass(context,MoveWarehouseZDActivity.class);
						// The move-warehouse screen receives the part code under the key "pjm".
						_intent.putExtra("pjm", data.fittingscoding);
						context.startActivity(_intent);

					}
				});
				
				 // A final copy of the holder lets the anonymous listener read this row's edit
				 // box.
				 final ViewHolder boundHolder = holder;
                holder.btn_ok.setOnClickListener(new View.OnClickListener() {	
					public void onClick(View v) {
						String num=boundHolder.edittext_num.getText().toString();
						// Blank input only shows a toast asking for the count and sends nothing;
						// otherwise the part code and typed text go to upSub_PalmAddPDdataResult,
						// and its result is handed with code 70 to the activity's taskRequst.
						if(num.equals("")){
							Toast.makeText(context, "请输入盘点数量", Toast.LENGTH_SHORT).show();
						}else{
			                // 提交盘点数量
			                context.taskRequst(TaskConstants.TagupSub_PalmAddPDdataResult,
			                		wcfData.upSub_PalmAddPDdataResult(data.fittingscoding,num));
						}
					}
				});
                
                // Unlike the other child views, this button is looked up on every bind instead of
                // being cached when the row is inflated.
                holder.btn_dytm=(Button)convertView.findViewById(R.id.dyaca_warehousefind_btn_dytm);
                holder.btn_dytm.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        Intent it = new Intent();
                        Bundle bundle =new Bundle();
                        it.setClass(context, fitPrintActivity.class);
                        // The print screen gets getFittingscoding() as "fitid" directly, without
                        // the string conversion the image button applies.
                        bundle.putSerializable("fitid",data.getFittingscoding());
                        it.putExtras(bundle);
                        context.startActivity(it);
                    }
                });
            }
            // A null record still returns the row, with no text, colour or listener updated.
            view = convertView;
        }
        return view;
    }
    /**
     * Child views of one row, created once per inflated row and kept as its tag; btn_dytm is
     * filled during binding instead.
     */
    class ViewHolder { 
        TextView txt_fittingscoding;
        TextView txt_fittingsname;
        TextView txt_newwarehouse;
        TextView txt_wareamount;
        TextView txt_carmodel;
		TextView txt_oem;
		TextView txt_factoryclass;
        Button btn_fitimg;
        Button btntc;
        EditText edittext_num;
        Button btn_ok;
        LinearLayout ln_bg;
        Button btn_dytm;
        warehouseFitMod data;
    } 
}
