package com.app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.dyacaapp.R;

/**
 * A compound view that inflates an image-plus-text layout into itself and applies text, text size,
 * text color and an image taken from BackButton styleable attributes in XML, with setters to
 * change image, text and size from code.
 */
public class imgButton extends LinearLayout{
	private ImageView mImg;
	private TextView mTv;
	
	public imgButton(Context context) {
		// Nothing is inflated on this path, so mImg and mTv stay null and every setter throws.
		super(context);
	}
	
	public imgButton(Context context,AttributeSet attrs) {
		super(context,attrs);
		View v = LayoutInflater.from(context).inflate(R.layout.imgview_with_text, this, true);
		mImg = (ImageView)v.findViewById(R.id.imageBtnImageBtnWithText);
		mTv = (TextView)v.findViewById(R.id.tvImageBtnWithText);
		TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.BackButton);
		// Attributes are read by index into the BackButton styleable: 0 size, 1 color, 2 image, 3
		// text.
		CharSequence text = array.getText(3);
		if(text!=null)
			mTv.setText(text);
		CharSequence textsize = array.getText(0);
		if(textsize!=null){
			// Unit suffixes are stripped and the number goes to setTextSize as sp, so "18dip"
			// becomes 18f; any other suffix makes Float.valueOf throw.
			float fTextSize = Float.valueOf(textsize.toString().replaceAll("sp", "").replaceAll("dip", ""));
			mTv.setTextSize(fTextSize);
		}
		// Color.parseColor accepts forms such as "#RRGGBB" or color names and throws
		// IllegalArgumentException on anything else.
		CharSequence textcolor = array.getText(1);
		if(textcolor!=null)
			mTv.setTextColor(Color.parseColor(textcolor.toString()));
    	Drawable img = array.getDrawable(2);
    	if(img!=null)
			mImg.setImageDrawable(img);
    	// Returns the TypedArray for reuse; it must not be read after this.
    	array.recycle();
	}
	
	public void setImageResource(int resId) {
		mImg.setImageResource(resId);
	}
	
	public void setText(String text) {
		mTv.setText(text);
	}
	
	public void setTextSize(float fTextSize) {
		mTv.setTextSize(fTextSize);
	}
	
}
