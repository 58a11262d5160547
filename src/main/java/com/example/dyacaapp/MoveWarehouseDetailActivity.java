/*
 * Shows one pager page per move item passed in through the "list" intent extra, with the item's
 * fields and a count input on each page. When an editor action fires on that input, the entered
 * count goes to the server under flag 6. The page's count label then shows the stored count minus
 * the entered value. The pager moves to the next page, and on the last page the user is asked
 * whether to leave the screen. Each input finds its item and page through view tags, not through
 * captured variables.
 */
package com.example.dyacaapp;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.app.data.MoveWarehouseData;
import com.app.data.wcfData;
import com.example.dyaca.adapter.BindPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class MoveWarehouseDetailActivity extends BaseActivity {
	ViewPager viewpage;
	BindPagerAdapter viewPageAdapter;
	List<MoveWarehouseData> listData;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dyaca_movewarehousedetail_activity);
		viewpage=(ViewPager) findViewById(R.id.dyaca_payawaydetial_viewpage);
		// The whole screen is built from this extra. bindViewPager walks it directly, so the extra
		// has to be present.
		listData=(List<MoveWarehouseData>) getIntent().getSerializableExtra("list");
		bindViewPager();
	}
	void bindViewPager(){
		// The adapter keeps this same list object, so the pages added below are visible to it.
		// setAdapter runs only after the list is filled, so the pager first sees the full page
		// count.
		List<View> mListViews = new ArrayList<View>();
		viewPageAdapter = new BindPagerAdapter(mListViews);
		for (int i = 0; i < listData.size(); i++) {
			mListViews.add(viewItem(listData.get(i)));
		}
		viewpage.setAdapter(viewPageAdapter);
	}
	
	View viewItem(MoveWarehouseData item){
		View v=getLayoutInflater().inflate(R.layout.dyaca_movewarehousedetail_viewpageitem, null);	
		TextView txt_warehouse=(TextView) v.findViewById(R.id.dyaca_movingpointDetail_txt_warehouse);
		TextView txt_fittingsname=(TextView) v.findViewById(R.id.dyaca_movingpointdetail_txt_fittingsname);
		TextView txt_fittingscoding=(TextView) v.findViewById(R.id.dyaca_movingpointdetail_txt_fittingscoding);
		TextView txt_fitcount=(TextView) v.findViewById(R.id.dyaca_movingpointdetail_txt_fitcount);
		TextView txt_movewarehouse=(TextView) v.findViewById(R.id.dyaca_movingpointdetail_txt_movewarehouse);
		TextView txt_fitstatus=(TextView) v.findViewById(R.id.dyaca_movingWarehouseDetail_txt_fitstatus);
		
		txt_fittingscoding.setText(item.getFittingscoding());
		txt_fittingsname.setText(item.getFittingsname());
		txt_warehouse.setText(item.getWarehouse());
		txt_movewarehouse.setText(item.getMovewarehouse());
		 txt_fitcount.setText(item.getFitcount());
			// A fitstatus of "1" shows the first status label. Any other value shows the second.
			if (item.getFitstatus().equals("1")) {
				txt_fitstatus.setText("已调");
			} else {
				txt_fitstatus.setText("未调");
			}
		EditText edittextnum = (EditText) v
				.findViewById(R.id.dyaca_movingpointdetail_edittext_num);
        // The item and the page root are stored on the EditText itself. The listener reads them
        // back from the TextView it receives, so one listener body works for every page.
        edittextnum.setTag(R.id.tag_first, item);
        edittextnum.setTag(R.id.tag_second, v);
		edittextnum.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event) {
				MoveWarehouseData pd = (MoveWarehouseData) v.getTag(R.id.tag_first);
				// The entered text is sent as-is before the empty check below, so an empty input
				// is also posted to the server.
				UpdataCountOnsale(pd.getSerial(), v.getText().toString());
				// 更改盘点结果
				View view = (View) v.getTag(R.id.tag_second);
				if (!v.getText().toString().equals("")) {
					// The result is the stored count minus the entered number, formatted as a
					// double. For example, fitcount "10" and input "3" give "7.0".
					String Pdresult = String.valueOf(Double.valueOf(pd
							.getFitcount())
							- Double.valueOf(v.getText().toString()));
					TextView txt_Pdresult = (TextView) view
							.findViewById(R.id.dyaca_movingpointdetail_txt_fitcount);
					txt_Pdresult.setText(Pdresult);
				}

				// 跳到下一个盘点项
				if (actionId == EditorInfo.IME_ACTION_DONE
						|| actionId == EditorInfo.IME_NULL) {
					viewpage.setCurrentItem(viewpage.getCurrentItem() + 1);

				}
				
				// The prompt appears whenever an editor action fires on the last page's input,
				// whatever the action type.
				if (viewPageAdapter.mListViews.indexOf(view) == viewPageAdapter
						.getCount() - 1) {

					// The "是" text sits on the negative button, which is wired to btnclick and
					// finishes the activity. The "否" text sits on the positive button, which has
					// no listener and only closes the dialog.
					new AlertDialog.Builder(MoveWarehouseDetailActivity.this)
							.setMessage("设置完成返回？")
							.setPositiveButton("否", null)
							.setNegativeButton("是", btnclick).show();
				}
				// Returning false means the action is not consumed, so the editor's default
				// handling still runs.
				return false;
			}

		});
		return v;
	}
	DialogInterface.OnClickListener btnclick = new DialogInterface.OnClickListener() {
		@Override
		public void onClick(DialogInterface dialog, int whichButton) {
			finish();
		}
	};
	
	public void UpdataCountOnsale(String serial, String dealcount) {
		// The reply comes back through onTaskComplete under flag 6.
		taskRequst(TagUpdataCountOnsale, wcfData.updataCountOnsale(serial, dealcount));
	}
	
}
