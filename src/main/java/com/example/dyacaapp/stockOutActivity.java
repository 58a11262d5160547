/*
 * Shows a list of stock-out records. onCreate binds the back button and immediately requests the
 * data with flag 55. onTaskComplete then casts the returned object to a stockOutData list and
 * binds it to the ListView through a new stockOutLVAdapter.
 */
package com.example.dyacaapp;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.Toast;

import com.app.data.Constants;
import com.app.data.stockOutData;
import com.app.data.wcfData;
import com.example.dyaca.adapter.stockOutLVAdapter;

import java.util.List;

public class stockOutActivity extends BaseActivity {
    private ListView _listview;
    stockOutLVAdapter _LVAdapter;
    List<stockOutData> plist;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.stockout_activity);
        _listview = (ListView) findViewById(R.id.dyaca_lv_info);
        SetBtnClick();
        //绑定列表数据
        Request(0);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
    @Override
    protected void onPause() {
        super.onPause();
    }
    void SetBtnClick() {
        ImageButton btnfinish = (ImageButton) findViewById(R.id.dyaca_imgbtn_finish);
        btnfinish.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });
    }
    /**
     * 绑定listview
     *
     * @param plData  listview数据集
     */
    public void BindListView(List<stockOutData> plData) {
        // A new adapter is built on each call and replaces any earlier one, rather than updating
        // its data in place.
        _LVAdapter = new stockOutLVAdapter(this, plData);
        _listview.setAdapter(_LVAdapter);
    }
    /**
     * With no network the wait dialog closes at once and a toast is shown; otherwise flag 55 marks
     * the result for onTaskComplete.
     */
    void Request(int key) {
        startWaitDialog();
        if (!isNetworkConnected(stockOutActivity.this)) {
            finishWaitDialog();
            Toast.makeText(stockOutActivity.this,"网络异常,请检查！",Toast.LENGTH_SHORT).show();
        } else {
            switch (key) {
                case 0:
                    taskRequst(TagGetBuy_stockOut,
                            wcfData.GetBuy_stockOut());
                    break;
            }
        }
    }

    @Override
    public void onTaskComplete(int flags, Object obj) {
        /* 回调结果处理 */
        finishWaitDialog();
        // The wait dialog is already closed before any branch, so it goes away on timeout, success
        // and null alike; a null result leaves the list as it was.
        if (Constants.timeout) {
            Constants.timeout = false;
            Toast.makeText(stockOutActivity.this, "网络超时", Toast.LENGTH_SHORT)
                    .show();
        } else {
            switch (flags) {
                case TagGetBuy_stockOut:
                    if (obj != null) {
                        plist = (List<stockOutData>) obj;
                        BindListView(plist);
                    }
                    break;

            }
        }
    }
}
