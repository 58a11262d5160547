/*
 * A drop-down list of ActionItems shown under a title-bar button. Tapping an entry closes the
 * popup and reports the entry and its position to the item listener.
 */
package com.app.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class TitlePopup extends PopupWindow {

	/**
	 * 菜单项点击回调
	 */
	public interface OnItemOnClickListener {
		void onItemClick(ActionItem item, int position);
	}

	/**
	 * Shared by reference with mAdapter; addAction appends here and then notifies it.
	 */
	private final List<ActionItem> mActionItems = new ArrayList<ActionItem>();
	private final ArrayAdapter<ActionItem> mAdapter;
	private OnItemOnClickListener mItemOnClickListener;

	public TitlePopup(final Context context, int width, int height) {
		super(context);
		setWidth(width);
		setHeight(height);
		// Focusable, so the back key closes the popup; outside touches close it only because a
		// background drawable is also set.
		setFocusable(true);
		setTouchable(true);
		setOutsideTouchable(true);
		setBackgroundDrawable(new ColorDrawable(Color.DKGRAY));

		mAdapter = new ArrayAdapter<ActionItem>(context, android.R.layout.simple_list_item_1,
				mActionItems) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				// simple_list_item_1 has a TextView as its root; the text that super sets from
				// toString is replaced with mTitle.
				TextView view = (TextView) super.getView(position, convertView, parent);
				ActionItem item = getItem(position);
				view.setText(item.mTitle);
				view.setTextColor(Color.WHITE);
				// The padding is in pixels, not dp.
				view.setCompoundDrawablePadding(10);
				view.setCompoundDrawablesWithIntrinsicBounds(item.mDrawable, null, null, null);
				return view;
			}
		};
		ListView listView = new ListView(context);
		listView.setAdapter(mAdapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Dismissed before the callback, so the listener can open another window or finish
				// the screen.
				dismiss();
				if (mItemOnClickListener != null) {
					mItemOnClickListener.onItemClick(mActionItems.get(position), position);
				}
			}
		});
		setContentView(listView);
	}

	/**
	 * 显示在 view 的下方
	 */
	public void show(View view) {
		// Anchored at the lower left edge of view.
		showAsDropDown(view);
	}

	/**
	 * 添加菜单项
	 */
	public void addAction(ActionItem action) {
		// A null action is ignored.
		if (action != null) {
			mActionItems.add(action);
			mAdapter.notifyDataSetChanged();
		}
	}

	public void setItemOnClickListener(OnItemOnClickListener onItemOnClickListener) {
		// May stay null; taps then only close the popup.
		this.mItemOnClickListener = onItemOnClickListener;
	}
}
