/*
 * Read-only adapter that shows fitCheckData rows with part code, name and stockchecked text. Each
 * row is inflated once and keeps a static ViewHolder as its tag, and the three fields are rebound
 * on every getView call. setList swaps the list without notifying the list view, so the caller
 * must refresh it.
 */
package com.example.dyaca.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.app.data.fitCheckData;
import com.example.dyacaapp.R;
import com.example.dyacaapp.stockOutDetail_YDActivity;

import java.util.List;

public class stockOutDetail_YDLVAdapter extends BaseAdapter {

    /**
     * May be null; getCount then gives 0 and getItem returns null.
     */
    private List<fitCheckData> list;
    private stockOutDetail_YDActivity _context;

    private LayoutInflater mInflater;

    public stockOutDetail_YDLVAdapter(stockOutDetail_YDActivity context, List<fitCheckData> list) {

        mInflater = LayoutInflater.from(context);
        this._context = context;
        this.list = list;
    }

    public List<fitCheckData> getList() {
        return list;
    }

    public void setList(List<fitCheckData> list) {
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
            // A row is inflated and its views looked up only when there is no recycled convertView
            // to reuse.
            if (convertView == null) {
                // 将列表项布局解析为View对象
                convertView = mInflater.inflate(R.layout.stockoutdetail_yd_lvitem, null);

                holder = new ViewHolder();

                holder.txt_fittingscoding = (TextView) convertView
                        .findViewById(R.id.dyaca_stockout_yd_txt_fittingscoding);
                holder.txt_fittingsname = (TextView) convertView
                        .findViewById(R.id.dyaca_stockout_yd_txt_fittingsname);
                holder.txt_stockchecked = (TextView) convertView
                        .findViewById(R.id.dyaca_stockout_yd_txt_stockchecked);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // 为view控件赋值
            final fitCheckData data = list.get(position);
            // A null record leaves the recycled row's previous text in place.
            if (data != null) {
                holder.txt_fittingscoding.setText(data.fittingscoding);
                holder.txt_fittingsname.setText(data.fittingsname);
                holder.txt_stockchecked.setText(data.stockchecked);
            }
            view = convertView;
        }
        return view;
    }

    /**
     * Static, so a holder keeps no reference to the adapter instance.
     */
    static class ViewHolder {
        TextView txt_fittingscoding;
        TextView txt_fittingsname;
        TextView txt_stockchecked;
    }
}
