/*
 * Shows MovingPointData records as recycled rows with part code, name, warehouse and result text.
 * getView inflates a row once, keeps its views in a ViewHolder tag, and rebinds the four texts
 * from the list on every call. The list is held by reference and handed out by getListPartList. An
 * ImageLoader is built from the application context at construction and exposed as a public field.
 */
package com.example.dyaca.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import com.app.data.MovingPointData;
import com.app.unit.ImageLoader;
import com.example.dyacaapp.R;

import java.util.List;

public class listAdapter extends BaseAdapter {

    LayoutInflater mInflater;

    private Activity contxt;

    /**
     * Never null-checked: getCount, getItem and getView read it directly, so the constructor must
     * receive a non-null list.
     */
    List<MovingPointData> listPartList;

    public List<MovingPointData> getListPartList() {
        return listPartList;
    }

    public ImageLoader imageLoader;

    @Override
    public int getCount() {
        return listPartList.size();
    }

    @Override
    public Object getItem(int position) {
        return listPartList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * The inflater comes from the given activity's system service, while the ImageLoader gets the
     * application context.
     */
    public listAdapter(List<MovingPointData> list, Activity ctx) {
        contxt = ctx;
        mInflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        listPartList = list;
        imageLoader = new ImageLoader(contxt.getApplicationContext());
    }

    /**
     * Child views cached for one inflated row and kept as its tag.
     */
    class ViewHolder {
        TextView txt_fittingscoding;
        TextView txt_fittingsname;
        TextView txt_warehouse;
        TextView txt_fitcount;
        EditText txt_pdcount;
        TextView txt_pdresult;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder view;
        // Only fresh rows are inflated and looked up; recycled rows give back their holder from
        // the tag.
        if (convertView == null) {
            // 将列表项布局解析为View对象
            convertView = mInflater.inflate(R.layout.dyaca_movingpoint_lv_item, null);

            view = new ViewHolder();
            // 得到各个控件的对象
            view.txt_fittingscoding = (TextView) convertView
                    .findViewById(R.id.dyaca_movingpoint_txt_fittingscoding);
            view.txt_fittingsname = (TextView) convertView
                    .findViewById(R.id.dyaca_movingpoint_txt_fittingsname);
            view.txt_warehouse = (TextView) convertView
                    .findViewById(R.id.dyaca_movingpoint_txt_warehouse);
            view.txt_pdresult = (TextView) convertView
                    .findViewById(R.id.dyaca_movingpoint_txt_pdresult);

            // 绑定ViewHolder对象
            convertView.setTag(view);
        } else {
            // 获取ViewHolder对象
            view = (ViewHolder) convertView.getTag();
        }
        // 设置数据
        MovingPointData bean = listPartList.get(position);
        // All four texts are set on every call, so a recycled row shows none of its previous
        // item's text.
        view.txt_fittingscoding.setText(bean.fittingscoding);
        view.txt_fittingsname.setText(bean.fittingsname);
        view.txt_warehouse.setText(bean.warehouse);
        view.txt_pdresult.setText(bean.pdresult);
        // 返回一个布局
        return convertView;
    }


}
