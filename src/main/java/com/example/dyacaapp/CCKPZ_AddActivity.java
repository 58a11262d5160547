/*
 * Adds one entry with a typed description for the fitId and headerId passed in by the launching
 * screen, and returns RESULT_OK to that screen when the server accepts it. The submit button
 * copies the description and calls Request(0), which sends task 148. onTaskComplete then finishes
 * the screen on success, or keeps it open with a failure message.
 */
package com.example.dyacaapp;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Toast;

import com.app.data.Constants;
import com.app.data.wcfData;

/**
 * 成车空配置新增
 */
public class CCKPZ_AddActivity extends BaseActivity {
    ImageButton btnfinish;  //返回按钮
    Button btn_xzxx;  //新增信息按钮
    EditText edit_description;

    String fitId = "",  //车辆配置编码
            description = "";  //新增信息内容
    /**
     * -1 is also the default that onCreate uses when the headerId extra is absent.
     */
    int headerId = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dyaca_cckpz_add_activity);
        edit_description = (EditText) findViewById(R.id.dyaca_cckpzadd_txt_description);
        //取上一页传递过来的fitId和headerId值
        Intent intent = getIntent();
        // fitId is null when the launcher passes no extra, and it is sent as it is.
        fitId = intent.getStringExtra("fitId");
        headerId = intent.getIntExtra("headerId", -1);
        setBtnClick();
    }

    private void setBtnClick() {
        btnfinish = (ImageButton) findViewById(R.id.dyaca_cckpzadd_imgbtn_finish);  //返回
        btnfinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        btn_xzxx = (Button) findViewById(R.id.dyaca_cckpzadd_btn_xzxx);  //新增信息按钮
        btn_xzxx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The description is copied only on submit, so any later edits need another
                // submit. An empty description is still sent.
                description = edit_description.getText().toString();
                Request(0);
            }
        });
    }

    public void Request(int IsCheckType) {
        startWaitDialog();
        if (!isNetworkConnected(this)) {
            finishWaitDialog();
            Toast.makeText(this, "网络异常,请检查！", Toast.LENGTH_SHORT).show();
        } else {
            switch (IsCheckType) {
                case 0:
                    taskRequst(TagAddWare_defectiveGoods, wcfData.addWare_defectiveGoods(fitId, description, headerId));
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onTaskComplete(int flags, Object obj) {
        finishWaitDialog();
        if (Constants.timeout) {
            Constants.timeout = false;
            Toast.makeText(this, "网络超时", Toast.LENGTH_SHORT).show();
        } else {
            switch (flags) {
                case TagAddWare_defectiveGoods:
                    String result = (String) obj;
                    // Success here is the plain "1" without the surrounding quotes that the other
                    // screens compare against. Any other reply, including null, shows the failure
                    // message and keeps the screen open.
                    if (obj != null && "1".equals(result)) {
                        Intent intent = new Intent();
                        // The result intent carries no extras; the caller only learns that an
                        // entry was added.
                        setResult(RESULT_OK, intent);
                        finish();
                    } else {
                        Toast.makeText(this, "新增失败，请检查库存！", Toast.LENGTH_SHORT).show();
                    }
                    break;

                default:
                    break;
            }
        }
    }
}
