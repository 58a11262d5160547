/*
 * Shows stock-check bills and their line items, and submits checked counts. On create it asks for
 * the bill list (flag 34). The answer fills two spinners, one of bill numbers and one of company
 * names, built from the same list so their positions line up. Choosing a bill stores its number in
 * orderId and asks for its detail (flag 35), which is handed to the list adapter. inventory sends
 * a save (flag 37), and a successful save reloads that detail. Every request goes out through
 * Request or taskRequst, and every answer comes back to onTaskComplete under the same flag number.
 */
package com.example.dyacaapp;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Toast;

import com.app.data.Constants;
import com.app.data.TallyingData;
import com.app.data.wcfData;
import com.example.dyaca.adapter.TallyingLVAdapter;

import java.util.List;

public class TallyingActivity extends BaseActivity {
	String orderId;
	Spinner spinnerCompany;
	String accid;
	TallyingLVAdapter _tallyingLVAdapter;
	LinearLayout listrootView;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dyaca_tallying_activity);

		listrootView = (LinearLayout) findViewById(R.id.dyaca_tallying_linear_lv);
		// The adapter gets the row container and no data yet; BindListView later hands it each
		// detail list.
		_tallyingLVAdapter=new TallyingLVAdapter(listrootView, null, this);
		SetBtnClick();
		Request(0);
	}

	void SetBtnClick() {
		ImageButton btnfinish = (ImageButton) findViewById(R.id.dyaca_tallying_imgbtn_finish);
		btnfinish.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// This button and the next one both only reload the detail of the bill held in orderId.
		ImageButton btnSelectAll = (ImageButton) findViewById(R.id.dyaca_tallying_imgbtn_selectall);
		btnSelectAll.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Request(1);
			}
		});
		ImageButton btnxsqb = (ImageButton) findViewById(R.id.dyaca_tallying_imgbtn_xsqb);
		btnxsqb.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Request(1);
			}
		});
	}

	public void BindListView(List<TallyingData> dataList) {
		_tallyingLVAdapter.loadData(dataList);
	}

	/**
	 * Both arrays are indexed like dataList, so position n in either spinner means the same bill;
	 * an empty list gives two empty spinners.
	 */
	public void BindDDL(List<TallyingData> dataList) {
		final List<TallyingData> pl=dataList;
		String[] array = new String[pl.size()];
		for (int i = 0; i < array.length; i++) {
			array[i] = dataList.get(i).getBuyno();
		}
		Spinner _Spinner = (Spinner) findViewById(R.id.dyaca_tallying_spinner_orderid);
		ArrayAdapter<CharSequence> _adapter = new  ArrayAdapter<CharSequence> (this,
				android.R.layout.simple_spinner_dropdown_item,array);
		_Spinner.setAdapter(_adapter);
		_Spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				TallyingData data =pl.get(position);
				orderId=data.getBuyno();
				// Reloads the chosen bill's detail, then moves the company spinner to the same
				// position so the two spinners stay in step.
				Request(1);
				spinnerCompany.setSelection(position);
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});

		String[] arrCompany = new String[dataList.size()];
		for (int i = 0; i < arrCompany.length; i++) {
			arrCompany[i] = dataList.get(i).getAccname();
		}
		spinnerCompany= (Spinner) findViewById(R.id.dyaca_tallying_spinner_companyName);
		ArrayAdapter<CharSequence> adapterCompany = new ArrayAdapter<CharSequence>(
				this, android.R.layout.simple_spinner_dropdown_item, arrCompany);
		spinnerCompany.setAdapter(adapterCompany);
		spinnerCompany.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {

			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
	}

	// ///保存
	 public void inventory(String buyserial,String buyno,String checkedcount,String CheckedIntelligent)
	 {
	 	// Flag 37 tags the answer; onTaskComplete treats the quoted reply "1" as success and shows
	 	// anything else as the message.
	 	taskRequst(Taginventory,
				wcfData.inventory(buyserial, buyno, checkedcount, CheckedIntelligent));
	 }

	/**
	 * key 0 asks for the bill list (34), 1 for the detail of orderId (35), and 2 for data by accid
	 * (36). When offline it closes the wait dialog at once and only shows a toast.
	 */
	void Request(int key) {
		startWaitDialog();
		if (!isNetworkConnected(this)) {
			finishWaitDialog();
			Toast.makeText(this, "网络异常,请检查！", Toast.LENGTH_SHORT).show();
		} else {
			switch (key) {
			case 0:
				taskRequst(TagCheckStockBill,
						wcfData.CheckStockBill());
				break;
			case 1:
				taskRequst(TagBillDetial,
						wcfData.BillDetial(orderId));
				break;
			case 2:
				taskRequst(TagBillDetialPro,
						wcfData.BillDetialPro(accid));
				break;
			}

		}
	}

	@Override
	public void onTaskComplete(int flags, Object obj) {
		finishWaitDialog();
		// Constants.timeout is a shared flag. It is cleared here so the next answer is handled
		// normally, and the timed-out answer is dropped.
		if (Constants.timeout == true) {
			Constants.timeout = false;
			Toast.makeText(this, "网络超时", Toast.LENGTH_SHORT).show();
		} else {
			switch (flags) {
			case TagCheckStockBill:
				BindDDL((List<TallyingData>) obj);
				break;
			case TagBillDetial:
				if (null != obj) {
					BindListView((List<TallyingData>) obj);
				}
				break;
			case TagBillDetialPro:
				if (null != obj) {
					BindListView((List<TallyingData>) obj);
				}
				break;
			case Taginventory:
				if (obj == null) break;
				if (obj.equals("\"1\"")) {
					// After a successful save the current bill is fetched again, so the list is
					// rebuilt from the server's data.
					taskRequst(TagBillDetial,wcfData.BillDetial(orderId));
					Toast.makeText(TallyingActivity.this, "提交点货成功！", Toast.LENGTH_SHORT).show();
				} else {
					Toast .makeText(TallyingActivity.this, obj.toString(),
							Toast.LENGTH_SHORT).show();
				}
				break;

			}
		}
	}

}
