/*
 * Shows a swipeable gallery of images for one record. onCreate reads defectiveGoodsDetailID from
 * the launching intent and sends request 151. onTaskComplete then takes the returned list of image
 * strings and builds one zoomable PhotoView page for each entry. The ImageLoader is created before
 * the request, so every page can load through the same instance.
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

public class CCKPZ_ImageActivity extends BaseActivity {
	int defectiveGoodsDetailID;
	ViewPager viewpage;
	BindPagerAdapter viewPageAdapter;
	ImageLoader _imageLoader;
	List<String> listData;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dyaca_fitimg_activity);
		viewpage=(ViewPager)findViewById(R.id.dyaca_fitimg_viewpage);		
		ImageButton btnfinish=(ImageButton)findViewById(R.id.dyaca_fitimg_imgbtn_finish);
		btnfinish.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				finish();				
			}
		});
		// Defaults to 0 when the intent has no such extra, and the request is still sent with that
		// value.
		defectiveGoodsDetailID=getIntent().getIntExtra("defectiveGoodsDetailID", 0);		
		_imageLoader=new ImageLoader(this);
		Request(0);		
	}
   
    void bindViewPager()
    {
    	List<View> mListViews = new ArrayList<View>();
    	// The adapter holds this same list, which is filled in the loop before setAdapter attaches
    	// it to the pager.
    	viewPageAdapter=new BindPagerAdapter(mListViews);
    	
    	for(int i=0;i<listData.size();i++){    		
    		mListViews.add(viewItem(listData.get(i)));
    	}
    	viewpage.setAdapter(viewPageAdapter);
    }
    View viewItem(String  item)  {
    	 View v = getLayoutInflater().inflate(R.layout.dyaca_fitimg_vp_item, null);
    	 PhotoView  fitimg_photoview =(PhotoView)v.findViewById(R.id.dyava_fitimg_photoview);
    	 _imageLoader.DisplayImage(item,fitimg_photoview);	// 加载图片  
    	 return v;
    } 
    public void Request(int flag)
    {
    	// The wait dialog is opened first and closed again on the offline path, so the early
    	// return leaves it dismissed. Only flag 0 sends anything.
    	startWaitDialog();
		if (isNetworkConnected(this) == false) {
			finishWaitDialog();
			Toast.makeText(this, "网络异常,请检查！", Toast.LENGTH_SHORT).show();
			return;
		}
    	switch(flag)
    	{
    	case 0:
	    	taskRequst(TagGetDefectiveGoodsImage,wcfData.GetDefectiveGoodsImage(defectiveGoodsDetailID));
	    	break;
    	}
    }
    @Override
    public void onTaskComplete(int flags, Object obj) {
    	finishWaitDialog();
    	 // Constants.timeout is a shared static flag. It is reset here so the next completion is
    	 // not reported as a timeout, and no result is bound for this call.
    	 if(Constants.timeout)
		 {
		     Constants.timeout=false;
		     Toast.makeText(this, "网络超时", Toast.LENGTH_SHORT).show();
		 }
    	 else
    	 {
	    	switch(flags)
	    	{
	    	case TagGetDefectiveGoodsImage:
	    		// A null result leaves the pager as it was.
	    		if (obj != null) {
	    			listData=(List<String>)obj;
	    			bindViewPager();
	    		}
	    		break;
	    	}
    	 }
    }

}
