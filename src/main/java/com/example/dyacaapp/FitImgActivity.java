/*
 * Shows every image of one fitting as a swipeable, zoomable page. The fitting id from the intent
 * is used to request a list of image URLs under task flag 54. When the result arrives,
 * onTaskComplete stores it in listData and calls bindViewPager. That method inflates one PhotoView
 * page for each URL and lets the shared ImageLoader fill it. A timeout or a missing network only
 * shows a toast and binds no pages.
 */
package com.example.dyacaapp;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.Toast;

import com.app.data.Constants;
import com.app.data.wcfData;
import com.app.unit.ImageLoader;
import com.example.dyaca.adapter.BindPagerAdapter;

import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.PhotoView;

public class FitImgActivity extends BaseActivity
{
	BindPagerAdapter viewPageAdapter;

	String fitid;
	ViewPager viewpage;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dyaca_fitimg_activity);

		viewpage = (ViewPager) findViewById(R.id.dyaca_fitimg_viewpage);

		ImageButton btnfinish = (ImageButton) findViewById(R.id.dyaca_fitimg_imgbtn_finish);
		btnfinish.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				finish();
			}
		});

		fitid = getIntent().getStringExtra("fitid");

		_imageLoader = new ImageLoader(this);

		Request(0);

	}

	@Override
	protected void onResume()
	{
		super.onResume();
	}

	@Override
	protected void onPause()
	{
		super.onPause();
	}

	List<String> listData;

	/**
	 * All pages are added to the list the adapter was built with before setAdapter runs, so the
	 * pager sees the full page count on its first layout. The method needs listData to be set
	 * first.
	 */
	void bindViewPager()
	{
		final List<View> mListViews = new ArrayList<View>();

		viewPageAdapter = new BindPagerAdapter(mListViews);

		for (int i = 0; i < listData.size(); i++)
		{
			mListViews.add(viewItem(listData.get(i)));
		}
		viewpage.setAdapter(viewPageAdapter);
	}


	ImageLoader _imageLoader;

	/**
	 * The view is inflated with no parent, and then the image is loaded into it by URL through the
	 * ImageLoader created in onCreate.
	 */
	View viewItem(String img)
	{
		View v = getLayoutInflater().inflate(R.layout.dyaca_fitimg_vp_item, null);

		PhotoView fitimg_photoview = (PhotoView) v.findViewById(R.id.dyava_fitimg_photoview);
		_imageLoader.DisplayImage(img, fitimg_photoview);

		return v;
	}


	/**
	 * Only code 0 sends a request. Other codes start the wait dialog without sending anything.
	 */
	public void Request(int i)
	{
		startWaitDialog();
		if (isNetworkConnected(this) == false)
		{
			finishWaitDialog();
			Toast.makeText(this, "网络异常,请检查！", Toast.LENGTH_SHORT).show();
		} else
		{
			switch (i)
			{
				case 0:
					taskRequst(TagGetFitImgUrl,
							wcfData.GetFitImgUrl(fitid));

					break;
				default:
					break;
			}
		}
	}

	@Override
	public void onTaskComplete(int flags, Object paramObject)
	{
		finishWaitDialog();

		if (Constants.timeout == true)
		{
			Constants.timeout = false;
			Toast.makeText(this, "网络超时", Toast.LENGTH_SHORT).show();
		} else
		{
			switch (flags)
			{
				case TagGetFitImgUrl:
					// A null result leaves the pager without pages. An empty list binds a pager
					// with no pages.
					if (paramObject != null)
					{
						listData = (List<String>) paramObject;
						bindViewPager();
					}
					break;
				default:
					break;
			}
		}

	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
	}

}
