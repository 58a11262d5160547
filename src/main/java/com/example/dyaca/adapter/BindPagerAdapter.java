/*
 * Pages a ViewPager over a list of ready-made views. The list is kept by reference, so views the
 * caller adds after construction become pages too.
 */
package com.example.dyaca.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class BindPagerAdapter extends PagerAdapter {

	public List<View> mListViews;

	public BindPagerAdapter(List<View> mListViews) {
		this.mListViews = mListViews;
	}

	/**
	 * 获得指定位置的页面
	 */
	public View getItemView(int position) {
		return mListViews.get(position);
	}

	@Override
	public int getCount() {
		return mListViews.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View view = mListViews.get(position);
		container.addView(view);
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
}
