/*
 * Looks up lines by the code in edit_fitid and submits divided quantities back to the server. A
 * scan fills the field and calls Request(0), as does the query button, which sends flag 129 so
 * that onTaskComplete binds the reply to the list. qrfh sends a submission under flag 130, and its
 * reply triggers a fresh query with the current field text so the list shows the new state. Scans
 * reach onScan through a broadcast receiver, a service callback relayed via mHandler or a scanner
 * listener relayed via mHandlerScan, so onScan runs on the main thread.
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
import com.app.data.FenHuoData;
import com.app.data.UserinfoData;
import com.app.data.wcfData;
import com.app.unit.SoundUtils;
import com.example.dyaca.adapter.FenHuo_LVAdapter;
import com.smartdevice.aidl.ICallBack;
import com.zltd.industry.ScannerManager;

import java.io.UnsupportedEncodingException;
import java.util.List;

//分货：按编号查询并提交
public class FenHuo_Activity extends BaseActivity {

    /**
     * Rebuilt by BindList on every reply to flag 129.
     */
    FenHuo_LVAdapter _myLVAdapter;

    ListView listrootView;

    /**
     * Holds the code being queried; it is assigned in SetBtnClick, so onScan and Request depend on
     * SetBtnClick having run in onCreate.
     */
    EditText edit_fitid;

    @Override
    protected void onScan(String barcode) {
        if (barcode != null) {
            if (mSoundUtils != null) {
                mSoundUtils.success();
            }
            String bar;
            bar = barcode;
            // When the user setting equals the quoted string "1", only the text before the first
            // space is kept, e.g. "F88 2" becomes "F88".
            if(UserinfoData.getScanBSBValid().equals("\"1\"")){
                String [] tmp=barcode.split(" ");
                bar=tmp[0];
            }
            // Applied only while getActivieyName reports this activity; the scanned code replaces
            // the field text and is queried at once.
            if (getActivieyName().equals(".FenHuo_Activity")){
                edit_fitid.setText(bar);
                Request(0);
            }
        }
    }

    IntentFilter filter;

    ScanReceiver receiver;

    /**
     * Receives scans sent as the broadcast named in BindPDAScan and passes its "barcode" extra to
     * onScan.
     */
    public class ScanReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle bundle = intent.getExtras();

            String code = bundle.getString("barcode");
            onScan(code);
        }
    }

    private ScannerManager mScannerManager;

    /**
     * Created during field initialization on the main thread, so it posts to the main looper.
     */
    private Handler mHandlerScan = new Handler();

    protected SoundUtils mSoundUtils;

    /**
     * Added only in setScan; result bytes are decoded as UTF-8 and posted to mHandlerScan so
     * onScan runs on the main thread.
     */
    private ScannerManager.IScannerStatusListener mIScannerStatusListener1 = new ScannerManager.IScannerStatusListener() {
        @Override
        public void onScannerStatusChanage(final int status) {

        }

        @Override
        public void onScannerResultChanage(final byte[] value) {
            mHandlerScan.post(new Runnable() {
                @Override
                public void run() {
                    String scanBarcode = null;
                    try {
                        scanBarcode = new String(value, "UTF-8");
                        onScan(scanBarcode);
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    };


    /***************************************************************
     * 按键响应
     ***************************************************************/
    int count = 0;

    /**
     * Starts true and is cleared by any broadcast to RemoteControlReceiver; while it is still true
     * on model 3505, mCallback drops the first value it gets.
     */
    private boolean beginToReceiverData = true;

    RemoteControlReceiver screenStatusReceiver = null;

    /**
     * Registered in BindPDAScan for screen, shutdown and key-code broadcasts; it controls
     * mIzkcService rather than handling barcodes.
     */
    public class RemoteControlReceiver extends BroadcastReceiver {
        private static final String TAG = "RemoteControlReceiver";

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            beginToReceiverData = false;
            Log.i(TAG, "System message " + action);

            if (action.equals("com.zkc.keycode")) {
                // Only every second key broadcast acts: the first sees count 0 and raises it to 1,
                // the second sees 1, resets it to 0 and goes on.
                if (count++ > 0) {
                    count = 0;
                    int value = intent.getIntExtra("keyvalue", 0);
                    Log.i(TAG, "KEY VALUE:" + value);
                    // Only these three key values start a scan; the barcode comes back later
                    // through mCallback.
                    if (value == KeyEvent.KEYCODE_F6 || value == KeyEvent.KEYCODE_F5 || value == KeyEvent.KEYCODE_F1) {
                        Log.i(TAG, "Scan key down.........");
                        try {
                            if (mIzkcService != null) {
                                mIzkcService.scan();
                            }
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
            // 接收亮屏广播，重新初始化扫描模块
            else if (action.equals("android.intent.action.SCREEN_ON")) {
                Log.i(TAG, "Power off,Close scan modules power.........");
                if (mIzkcService != null) {
                    initScanSet();
                }

            }
            // 接收锁屏广播，关闭扫描模块电源
            else if (action.equals("android.intent.action.SCREEN_OFF")) {
                Log.i(TAG, "ACTION_SCREEN_OFF,Close scan modules power.........");
                try {
                    if (mIzkcService != null) {
                        mIzkcService.openScan(false);
                    }
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
            // 接收关机广播，关闭扫描模块电源
            else if (action.equals("android.intent.action.ACTION_SHUTDOWN")) {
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

    /**
     * Hand-off slot between the binder thread in mCallback and mHandler on the main thread.
     */
    public String txtCode = "";

    Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            txtCode = (String) msg.obj;
            onScan(txtCode);
            return true;
        }
    });

    /**
     * AIDL calls arrive on a binder thread, so the code is stored in txtCode and onScan runs later
     * through mHandler on the main thread.
     */
    ICallBack.Stub mCallback = new ICallBack.Stub() {

        @Override
        public void onReturnValue(byte[] buffer, int size)
                throws RemoteException {
            if (beginToReceiverData && DEVICE_MODEL == 3505) {
                beginToReceiverData = false;
                return;
            }
            // Decoded with the platform default charset, unlike the UTF-8 used by the scanner
            // listener.
            String code = new String(buffer, 0, size);
            txtCode = code;
            mHandler.obtainMessage(1, code).sendToTarget();
        }
    };
    /****************************************************************/





    void BindPDAScan() {
        // Chooses the scan route by the ending of _phone: one device family gets the screen and
        // key receiver plus the service callback, which needs mIzkcService to be non-null here;
        // two others get a receiver and filter that onResume registers.
        if (_phone.endsWith("PDA_3505")) {
            screenStatusReceiver = new RemoteControlReceiver();
            IntentFilter screenStatusIF = new IntentFilter();
            screenStatusIF.addAction("android.intent.action.SCREEN_ON");
            screenStatusIF.addAction("android.intent.action.SCREEN_OFF");
            screenStatusIF.addAction("android.intent.action.ACTION_SHUTDOWN");
            screenStatusIF.addAction("com.zkc.keycode");
            registerReceiver(screenStatusReceiver, screenStatusIF);

            try {
                mIzkcService.registerCallBack("Scanner", mCallback);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        if (_phone.endsWith("CRUISE")||_phone.endsWith("PDT-90F")) {
            receiver = new FenHuo_Activity.ScanReceiver();
            filter = new IntentFilter("seuic.android.scanner.scannertestreciever");
        }
    }





    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dyaca_fenhuo_activity);


        listrootView = (ListView) findViewById(R.id.dyaca_lv_main);

        SetBtnClick();

        // Must stay in onCreate so the receiver and filter exist before onResume registers them.
        BindPDAScan();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with onPause so the scan broadcast is received only while the activity is in
        // front.
        if (_phone.endsWith("CRUISE")||_phone.endsWith("PDT-90F")) {
            registerReceiver(receiver, filter);
        }
    }

    @Override
    protected void onPause() {
        if (_phone.endsWith("CRUISE")||_phone.endsWith("PDT-90F")) {
            unregisterReceiver(receiver);
        }
        super.onPause();
    }

    /**
     * Replaces the adapter with each new reply list rather than updating the old one.
     */
    void BindList(List<FenHuoData> plData) {

        _myLVAdapter = new FenHuo_LVAdapter(this, plData);

        listrootView.setAdapter(_myLVAdapter);
    }


    void SetBtnClick() {

        ImageButton btnfinish = (ImageButton) findViewById(R.id.dyaca_imgbtn_finish);
        btnfinish.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                FenHuo_Activity.this.finish();
            }
        });
        // Looked up here so edit_fitid is set before any scan or query reads it.
        edit_fitid= (EditText) findViewById(R.id.dyaca_fenhuo_edit_fitid);
        Button btn_cx= (Button) findViewById(R.id.dyaca_fenhuo_btn_cx);
        btn_cx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Request(0);
            }
        });
    }

    /***************************************************************
     * 联网请求
     ***************************************************************/

    public void qrfh(String billno, String stocktype, String fitid, String DivideUpQty, int SendToNail)
    {
        // Passes its arguments unchanged to wcfData.upware_DividePalmStockDetail under flag 130;
        // the outcome is shown and the list re-queried in onTaskComplete.
        taskRequst(Tagupware_DividePalmStockDetail,
                wcfData.upware_DividePalmStockDetail(billno, stocktype, fitid, DivideUpQty, SendToNail));
    }

    void Request(int key) {
        // The wait dialog is opened first and closed here when offline or the field is empty,
        // otherwise in onTaskComplete when a reply arrives.
        startWaitDialog();
        if (!isNetworkConnected(this)) {
            finishWaitDialog();
            Toast.makeText(FenHuo_Activity.this, "网络异常,请检查！", Toast.LENGTH_SHORT).show();
        } else {
            switch (key) {
                case 0:
                    // Appending "" turns the Editable into a String; the query with flag 129 is
                    // sent only when that text is non-empty.
                    String xh=edit_fitid.getText()+"";
                    if(!xh.equals("")){
                        taskRequst(TagGetFenHuoListByFitId,
                                wcfData.GetFenHuoListByFitId(xh));
                    } else
                        finishWaitDialog();
                    break;
            }
        }
    }

    @Override
    public void onTaskComplete(int flags, Object obj) {
        finishWaitDialog();
        // Constants.timeout is a shared static flag; clearing it here keeps the next reply from
        // also being treated as a timeout.
        if (Constants.timeout) {
            Constants.timeout = false;
            Toast.makeText(FenHuo_Activity.this, "网络超时", Toast.LENGTH_SHORT).show();
            return;
        }
        switch (flags) {
            case TagGetFenHuoListByFitId:
                if (obj != null) {
                    // A null reply leaves the current list unchanged; an empty one binds an empty
                    // list and shows a no-data toast.
                    BindList((List<FenHuoData>) obj);
                    if (((List<FenHuoData>) obj).size() == 0)
                        Toast.makeText(FenHuo_Activity.this, "暂无数据", Toast.LENGTH_SHORT).show();
                }
                break;
            case Tagupware_DividePalmStockDetail:
                // A reply equal to "1" counts as success; any other non-null reply is shown as its text.
                if("1".equals(obj)){
                    Toast.makeText(FenHuo_Activity.this, "提交成功", Toast.LENGTH_SHORT).show();
                }
                else if (obj != null) {
                    Toast.makeText(FenHuo_Activity.this, obj.toString(), Toast.LENGTH_SHORT).show();
                }
                // Re-queries with the current field text so the list reflects the submission.
                Request(0);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Unlike the box detail screen, returning here does not reload the list.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Turns the scanner on through ScannerManager, readies the sound helper used by onScan and
     * attaches mIScannerStatusListener1.
     */
    private void setScan() {
        mSoundUtils = SoundUtils.getInstance();
        mSoundUtils.init(this);
        mScannerManager = ScannerManager.getInstance();
        scanSwitch(true);

        mScannerManager.addScannerStatusListener(mIScannerStatusListener1);
    }

    private void scanSwitch(boolean switchOn) {
        mScannerManager.scannerEnable(switchOn);
    }

    @Override
    protected void onDestroy() {
        releaseServiceScan(screenStatusReceiver, mCallback);
        super.onDestroy();
    }
}
