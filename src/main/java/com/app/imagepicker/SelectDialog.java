/*
 * A list dialog at the bottom of the screen. It shows the names given, reports the tapped
 * position to the listener and closes itself.
 */
package com.app.imagepicker;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.example.dyacaapp.R;

import java.util.List;

public class SelectDialog extends Dialog {

	/**
	 * 选项点击回调
	 */
	public interface SelectDialogListener {
		/**
		 * Same parameters as AdapterView.OnItemClickListener; all four are passed through
		 * unchanged, so position indexes the names list.
		 */
		void onItemClick(AdapterView<?> parent, View view, int position, long id);
	}

	private final Activity mActivity;
	private final SelectDialogListener mListener;
	/**
	 * Kept by reference and handed to the ArrayAdapter only in onCreate, when the dialog is first
	 * shown.
	 */
	private final List<String> mNames;

	public SelectDialog(Activity activity, int theme, SelectDialogListener listener,
			List<String> names) {
		super(activity, theme);
		mActivity = activity;
		mListener = listener;
		mNames = names;
		// A touch outside closes the dialog without calling the listener.
		setCanceledOnTouchOutside(true);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, or the platform throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.select_dialog);
		Window window = getWindow();
		window.setGravity(Gravity.BOTTOM);
		// Full screen width, with the height of the list's content, docked at the bottom.
		window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

		ListView listView = (ListView) findViewById(R.id.select_dialog_list);
		listView.setAdapter(new ArrayAdapter<String>(mActivity,
				android.R.layout.simple_list_item_1, mNames));
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The listener runs before dismiss, so it still sees the dialog showing.
				mListener.onItemClick(parent, view, position, id);
				dismiss();
			}
		});
	}
}
