/*
 * Fills a grid of main-menu tiles from MainItemData, each with an icon, a title and an optional
 * badge carrying a task message. In getView a new tile inflates the grid item layout and attaches
 * a BadgeView to its icon. All three are cached in a ViewHolder tag so recycled tiles reuse them.
 * The list given to the constructor is kept by reference and must be non-null, since getCount
 * reads its size directly.
 */
package com.example.dyaca.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.data.MainItemData;
import com.app.unit.ImageLoader;
import com.app.widget.BadgeView;
import com.example.dyacaapp.R;

import java.util.List;

//adapter
public class BindAdapter extends BaseAdapter {
	private Activity cx;
	public ImageLoader imageLoader; // 图片加载类

	List<MainItemData> _listPartList;
	LayoutInflater mInflater;

	/**
	 * 控件的缓存类
	 * 
	 */
	class ViewHolder {
		ImageView icon;
		TextView title;
		BadgeView badge;
	}

	public List<MainItemData> getListPartList() {
		return _listPartList;
	}

	@Override
	public int getCount() {
		return _listPartList.size();
	}

	@Override
	public Object getItem(int position) {
		return _listPartList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public BindAdapter(List<MainItemData> listPartList, Activity ctx) {
		cx = ctx;
		mInflater = (LayoutInflater) cx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		_listPartList = listPartList;
		// The loader is built on the application context and exposed publicly; getView itself sets
		// icons only from resource ids.
		imageLoader = new ImageLoader(cx.getApplicationContext());
	}

	@SuppressLint("ResourceAsColor")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder view;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.dyaca_main_griditem, null);
			view = new ViewHolder();
			view.icon = (ImageView) convertView.findViewById(R.id.dyaca_main_griditem_img);
			view.title = (TextView) convertView.findViewById(R.id.dyaca_main_griditem_txt);
			// The badge is created once per tile view and anchored to the icon, so a recycled tile
			// reuses its badge instead of creating another.
			view.badge = new BadgeView(cx, view.icon);
			convertView.setTag(view);
		} else {
			view = (ViewHolder) convertView.getTag();
		}
		MainItemData itemData = _listPartList.get(position);
		view.title.setText(itemData.getTxt());
		// Only a non-empty task message sets and shows the badge, an empty one hides it;
		// getTaskmsg must not return null here.
		if (!itemData.getTaskmsg().equals("")) {
			view.badge.setText(itemData.getTaskmsg());
			view.badge.show();
		} else {
			view.badge.setVisibility(View.GONE);
		}
		// getImgindex is used directly as a drawable resource id.
		view.icon.setImageResource(itemData.getImgindex());
		return convertView;
	}
}
