/*
 * Searches records by a part code, typed in by hand or captured by a scanner, and lists what the
 * server returns. Codes arrive from a service callback through mHandler, from a broadcast
 * receiver, from the camera capture screen through onActivityResult, or through onScan. Each path
 * strips the suffix when the ScanBSBValid setting calls for it, then puts the code in txt_cwm,
 * stores it in pjm and calls Request(0). Request sends task 147 with pjm, and onTaskComplete binds
 * the returned list. The query also runs on every resume with whatever pjm holds.
 */
package com.example.dyacaapp;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.RemoteException;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.Toast;

import com.app.data.Constants;
import com.app.data.UserinfoData;
import com.app.data.ware_defectiveGoodsData;
import com.app.data.wcfData;
import com.example.dyaca.adapter.CCKPZAdapter;
import com.smartdevice.aidl.ICallBack;

import java.util.List;

//成车空配置
public class CCKPZActivity extends BaseActivity {
    ListView listrootView;
    CCKPZAdapter adapter;
    ImageButton btnfinish;
    /**
     * The last list received for task 147; it is replaced only by a non-empty reply.
     */
    List<ware_defectiveGoodsData> plist;
    /**
     * The code sent with every query. It starts empty, so the first resume queries with an empty
     * code.
     */
    public String pjm = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dyaca_cckpz_activity);
        listrootView = (ListView) findViewById(R.id.dyaca_lv_main);
        // txt_cwm must be assigned before setBtnClick and before any scan path, because they read
        // and write it.
        txt_cwm = (EditText) findViewById(R.id.dyaca_cckpz_edittext_pjselect);
        setBtnClick();
        // Service-callback models get a screen and key receiver plus the scanner callback at once.
        // Broadcast models only have their receiver built here, and it is registered in onResume
        // and unregistered in onPause.
        if (_phone.endsWith("PDA_3505")) {
            screenStatusReceiver = new RemoteControlReceiver();
            IntentFilter screenStatusIF = new IntentFilter();
            screenStatusIF.addAction(Intent.ACTION_SCREEN_ON);
            screenStatusIF.addAction(Intent.ACTION_SCREEN_OFF);
            screenStatusIF.addAction(Intent.ACTION_SHUTDOWN);
            screenStatusIF.addAction("com.zkc.keycode");
            registerReceiver(screenStatusReceiver, screenStatusIF);

            // 3505
            try {
                // Needs mIzkcService to be bound already; a RemoteException is only printed, and
                // then service scans never reach this screen.
                mIzkcService.registerCallBack("Scanner", mCallback);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        //CRUISE或PDT-90F
        if (_phone.endsWith("CRUISE") || _phone.endsWith("PDT-90F")) {
            receiver = new ScanReceiver();
            filter = new IntentFilter("seuic.android.scanner.scannertestreciever");
        }
    }

    int count = 0;
    private boolean beginToReceiverData = true;

    @Override
    protected void onResume() {
        super.onResume();
        if (_phone.endsWith("CRUISE") || _phone.endsWith("PDT-90F")) {
            registerReceiver(receiver, filter);
        }
        // Queries on every resume. After returning from the capture screen, onActivityResult has
        // already started a query with the same pjm, so two requests go out.
        Request(0);
    }

    @Override
    protected void onPause() {
        if (_phone.endsWith("CRUISE") || _phone.endsWith("PDT-90F")) {
            unregisterReceiver(receiver);
        }
        super.onPause();
    }

    RemoteControlReceiver screenStatusReceiver = null;

    public String txtCode = "";

    /**
     * Built on the main thread during construction, so the txtCode written by the binder-thread
     * callback is applied to views here.
     */
    Handler mHandler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            txtCode = (String) msg.obj;
            // Keeps only the text before the first space when the setting equals the quoted "1";
            // for example, "P77 3" becomes "P77".
            if (UserinfoData.getScanBSBValid().equals("\"1\"")) {
                String[] sourceStrArray = txtCode.split(" ");
                txtCode = sourceStrArray[0];
            }
            setPageBarcode(txtCode);
            return true;
        }
    });

    ICallBack.Stub mCallback = new ICallBack.Stub() {

        @Override
        public void onReturnValue(byte[] buffer, int size) throws RemoteException {
            // When DEVICE_MODEL is 3505, the first callback is discarded unless a broadcast has
            // already cleared beginToReceiverData.
            if (beginToReceiverData && DEVICE_MODEL == 3505) {

                beginToReceiverData = false;

            } else {
                String codeStr = new String(buffer, 0, size);
                txtCode = codeStr;
                mHandler.obtainMessage(1, codeStr).sendToTarget();
            }
        }

    };

    public class RemoteControlReceiver extends BroadcastReceiver {
        private static final String TAG = "RemoteControlReceiver";

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            beginToReceiverData = false;

            Log.i(TAG, "System message " + action);
            // 扫描
            if (action.equals("com.zkc.keycode")) {
                // Acts only on every second key broadcast: count goes from 0 to 1 and returns,
                // then from 1 back to 0 and continues.
                if (count++ > 0) {
                    count = 0;
                } else {
                    return;
                }

                int keyValue = intent.getIntExtra("keyvalue", 0);

                Log.i(TAG, "KEY VALUE:" + keyValue);

                // Key values 136, 135 and 131 start a service scan, and its result returns through
                // mCallback.
                if (keyValue == KeyEvent.KEYCODE_F6 || keyValue == KeyEvent.KEYCODE_F5 || keyValue == KeyEvent.KEYCODE_F1) {
                    Log.i(TAG, "Scan key down.........");
                    try {
                        if (mIzkcService != null)
                            mIzkcService.scan();

                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }

                }

            }
            // 开屏
            else if (action.equals(android.content.Intent.ACTION_SCREEN_ON)) {
                Log.i(TAG, "Power off,Close scan modules power.........");
                if (mIzkcService != null) {
                    // Screen-on reapplies the scanner settings, while screen-off and shutdown
                    // switch the scanner off.
                    initScanSet();
                }
            }
            // 锁屏
            else if (action.equals(android.content.Intent.ACTION_SCREEN_OFF)) {
                Log.i(TAG, "ACTION_SCREEN_OFF,Close scan modules power.........");
                try {
                    if (mIzkcService != null) {
                        mIzkcService.openScan(false);
                    }

                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
            // 关机
            else if (action.equals(android.content.Intent.ACTION_SHUTDOWN)) {
                Log.i(TAG, "ACTION_SCREEN_ON,Open scan modules power.........");
                try {
                    if (mIzkcService != null) {
                        mIzkcService.openScan(false);
                    }
                } catch (RemoteException e) {
                    e.printStackTrace();
                }

            }
        }

    }

    // CRUISE
    ScanReceiver receiver;
    IntentFilter filter;

    /**
     * Unlike onScan, this path plays no tone. It trims the code itself and does the same field,
     * pjm and query steps as setPageBarcode.
     */
    public class ScanReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String barcode = intent.getExtras().getString("barcode");
            if (UserinfoData.getScanBSBValid().equals("\"1\"")) {

                String[] sourceStrArray = barcode.split(" ");
                barcode = sourceStrArray[0];

            }
            txt_cwm.setText(barcode);
            pjm = barcode;
            Request(0);
        }
    }

    EditText txt_cwm;
    /**
     * Request code that onActivityResult matches to recognise a reply from the capture screen.
     */
    private static final int SCANNIN_GREQUEST_CODE = 2;

    private void setBtnClick() {
        btnfinish = (ImageButton) findViewById(R.id.dyaca_imgbtn_finish);
        btnfinish.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });

        Button btnpjm = (Button) findViewById(R.id.dyaca_cckpz_btn_sm);
        btnpjm.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // 扫描二维码/条码
                intent.setClass(CCKPZActivity.this, MipcaActivityCapture.class);
                // CLEAR_TOP brings back a capture screen that is already in the task, closing the
                // screens above it, instead of stacking a new one.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivityForResult(intent, SCANNIN_GREQUEST_CODE);
            }
        });

        Button btnSelect = (Button) findViewById(R.id.dyaca_cckpz_btn_select);
        btnSelect.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // A manual search needs a non-empty code, whereas scans and resume query with
                // whatever pjm holds.
                pjm = txt_cwm.getText().toString();
                if (pjm.equals("")) {
                    Toast.makeText(CCKPZActivity.this, "请输入配件编码", Toast.LENGTH_SHORT).show();
                } else {
                    Request(0);
                }
            }
        });
    }

    void BindList(List<ware_defectiveGoodsData> plData) {
        // A new adapter is built on each call and replaces the one shown before.
        adapter = new CCKPZAdapter(CCKPZActivity.this, plData);
        listrootView.setAdapter(adapter);
    }

    public void Request(int IsCheckType) {
        startWaitDialog();
        if (!isNetworkConnected(this)) {
            finishWaitDialog();
            Toast.makeText(this, "网络异常,请检查！", Toast.LENGTH_SHORT).show();
        } else {
            switch (IsCheckType) {
                case 0:

                    // pjm is sent as it is, whether or not it is empty.
                    taskRequst(TagGetWare_defectiveGoodsData, wcfData.GetWare_defectiveGoodsData(pjm));
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onTaskComplete(int flags, Object obj) {
        finishWaitDialog();
        // Clears the shared timeout flag so later replies are parsed, and skips this reply.
        if (Constants.timeout) {
            Constants.timeout = false;
            Toast.makeText(this, "网络超时", Toast.LENGTH_SHORT).show();
        } else {
            switch (flags) {
                case TagGetWare_defectiveGoodsData:
                    if (obj != null) {
                        plist = (List<ware_defectiveGoodsData>) obj;
                        // An empty list leaves the previous list on screen instead of clearing it.
                        if (plist.size() != 0) {
                            BindList(plist);
                        }

                    }
                    break;


                default:
                    break;
            }
        }
    }

    /*
     * 接收activity返回的结果
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the capture screen's request code is handled. A result without a data intent leaves
        // the field and the list unchanged.
        switch (requestCode) {
            // 处理扫描结果（在界面上显示）
            case SCANNIN_GREQUEST_CODE:
                if (data != null) {
                    String result = data.getExtras().getString("result");
                    if (UserinfoData.getScanBSBValid().equals("\"1\"")) {

                        String[] sourceStrArray = result.split(" ");
                        result = sourceStrArray[0];

                    }
                    setPageBarcode(result);
                }
                break;
        }
    }

    void setPageBarcode(String barcode) {
        // The single place where a code becomes the field text and the query key, so the two
        // always match after a scan.
        txt_cwm.setText(barcode);
        pjm = barcode;
        Request(0);
    }

    @Override
    protected void onScan(String barcode) {
        // Null codes are ignored. The tone plays only if mSoundUtils is set, and the suffix is
        // stripped before setPageBarcode.
        if (barcode != null) {
            if (mSoundUtils != null) {
                mSoundUtils.success();
            }
            if (UserinfoData.getScanBSBValid().equals("\"1\"")) {
                String[] sourceStrArray = barcode.split(" ");
                barcode = sourceStrArray[0];
            }
            setPageBarcode(barcode);
        }
    }

    @Override
    protected void onDestroy() {
        releaseServiceScan(screenStatusReceiver, mCallback);
        super.onDestroy();
    }
}
