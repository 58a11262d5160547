/*
 * Lists stockOutData entries as rows with a name and edit date, each with two buttons that open
 * stockOutDetailActivity or stockOutDetail_YDActivity for the entry's serial. getView inflates
 * once per row with a ViewHolder tag. On each call it refills the texts and re-attaches both
 * button listeners, so they capture the record at the current position. The activity given at
 * construction is the one used to start both detail screens.
 */
package com.example.dyaca.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.app.data.stockOutData;
import com.example.dyacaapp.R;
import com.example.dyacaapp.stockOutActivity;
import com.example.dyacaapp.stockOutDetailActivity;
import com.example.dyacaapp.stockOutDetail_YDActivity;

import java.util.List;

public class stockOutLVAdapter extends BaseAdapter {

    /**
     * May be null; getCount then gives 0 and getItem returns null.
     */
    private List<stockOutData> list;
    private stockOutActivity _context;

    private LayoutInflater mInflater;

    public stockOutLVAdapter(stockOutActivity context, List<stockOutData> list) {

        mInflater = LayoutInflater.from(context);
        this._context = context;
        this.list = list;
    }

    public List<stockOutData> getList() {
        return list;
    }

    public void setList(List<stockOutData> list) {
        this.list = list;
    }

    public int getCount() {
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
        // An empty list returns null instead of a row.
        if (list.size() != 0) {
            ViewHolder holder = null;
            if (convertView == null) {
                // 将列表项布局解析为View对象
                convertView = mInflater.inflate(R.layout.stockout_lvitem, null);

                holder = new ViewHolder();

                holder.txt_stockname = (TextView) convertView
                        .findViewById(R.id.dyaca_stockout_txt_stockname);
                holder.txt_editdate = (TextView) convertView
                        .findViewById(R.id.dyaca_stockout_txt_editdate);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // 为view控件赋值
            final stockOutData data = list.get(position);
            if (data != null) {
                holder.txt_stockname.setText(data.stockname);
                holder.txt_editdate.setText(data.editdate);
            }

            // Both buttons are looked up on every bind instead of being cached; each new listener
            // replaces the one left from the row's earlier position.
            holder.btn_ksdh = (Button) convertView.findViewById(R.id.dyaca_btn_ksdh);
            holder.btn_ksdh.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    Intent _intent = new Intent();
                    _intent.setClass(_context, stockOutDetailActivity.class);
                    // The detail screen receives the entry's serial under the key "serial".
                    _intent.putExtra("serial", data.serial);
                    _context.startActivity(_intent);
                }
            });

            // The second button passes the same serial, under the same key, to
            // stockOutDetail_YDActivity, whose rows stockOutDetail_YDLVAdapter shows.
            holder.btn_dhmx = (Button) convertView.findViewById(R.id.dyaca_btn_dhmx);
            holder.btn_dhmx.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    Intent _intent = new Intent();
                    _intent.setClass(_context, stockOutDetail_YDActivity.class);
                    _intent.putExtra("serial", data.serial);
                    _context.startActivity(_intent);
                }
            });
            view = convertView;
        }
        return view;
    }

    /**
     * Static holder; the two button fields are filled during binding, not at inflation.
     */
    static class ViewHolder {
        TextView txt_stockname;
        TextView txt_editdate;
        Button btn_ksdh;
        Button btn_dhmx;
    }
}
