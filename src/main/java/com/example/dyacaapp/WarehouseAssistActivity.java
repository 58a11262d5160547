/*
 * Shows a warehouse-assist list fetched from the server and wires up barcode scanning according to
 * the device's _phone suffix. onCreate calls Request(1), which may first send task 71; its
 * completion in onTaskComplete calls Request(0), whose task-65 result is bound through
 * WarehouseAssistLVAdapter. One suffix registers RemoteControlReceiver for screen and key
 * broadcasts plus an ICallBack on mIzkcService. Two other suffixes register ScanReceiver only
 * between onResume and onPause. beginToReceiverData is shared by the callback and the receiver and
 * decides whether an incoming scan value is dropped.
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
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Toast;

import com.app.data.Constants;
import com.app.data.UserinfoData;
import com.app.data.WarehouseAssistData;
import com.app.data.wcfData;
import com.app.unit.SoundUtils;
import com.example.dyaca.adapter.WarehouseAssistLVAdapter;
import com.smartdevice.aidl.ICallBack;
import com.zltd.industry.ScannerManager;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

public class WarehouseAssistActivity extends BaseActivity {
    Spinner _billnoSpinner;
    /**
     * Replaced wholesale by each task-65 result; starts empty until the first one arrives.
     */
    List<WarehouseAssistData> plist = new ArrayList<>();
    WarehouseAssistLVAdapter _LvAdapter;
    LinearLayout listrootView;
    /**
     * Toggles between 0 and 1 so only every second key broadcast is acted on.
     */
    int count = 0;//统计次数
    /**
     * Cleared either by the first callback value on model 3505 or by any RemoteControlReceiver
     * broadcast, whichever comes first.
     */
    private boolean beginToReceiverData = true;
    RemoteControlReceiver screenStatusReceiver = null;
    public String txtCode = "";
    Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            return true;
        }
    });
    ICallBack.Stub mCallback = new ICallBack.Stub() {
        @Override
        public void onReturnValue(byte[] buffer, int size) throws RemoteException {
            // On model 3505 the first value is discarded and the flag cleared, so later values
            // pass; if a broadcast cleared the flag earlier, nothing is discarded.
            if (beginToReceiverData && DEVICE_MODEL == 3505) {
                beginToReceiverData = false;
            } else {
                // Only the first size bytes of the buffer are decoded, using the platform default
                // charset.
                String codeStr = new String(buffer, 0, size);
                txtCode = codeStr;
                mHandler.sendEmptyMessage(1);
            }
        }
    };
    WarehouseAssistActivity.ScanReceiver receiver;
    IntentFilter filter;

    @Override
    protected void onScan(String barcode) {
        // Plays the success sound only when mSoundUtils has been set, which only setScan does.
        if (null != barcode) {
            if (null != mSoundUtils) {mSoundUtils.success();}
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dyaca_warehouseassist_activity);
        listrootView = (LinearLayout) findViewById(R.id.dyaca_linear_lv);
        _LvAdapter = new WarehouseAssistLVAdapter(listrootView, null, this);
        SetBtnClick();
        // Request(1) either clears tasks first (task 71) or goes straight to loading the list
        // (task 65).
        Request(1);

        // The AIDL callback is registered only on this branch, so only this suffix receives
        // ICallBack values.
        if (_phone.endsWith("PDA_3505")) {
            screenStatusReceiver = new RemoteControlReceiver();
            IntentFilter screenStatusIF = new IntentFilter();
            screenStatusIF.addAction(Intent.ACTION_SCREEN_ON);
            screenStatusIF.addAction(Intent.ACTION_SCREEN_OFF);
            screenStatusIF.addAction(Intent.ACTION_SHUTDOWN);
            screenStatusIF.addAction("com.zkc.keycode");
            registerReceiver(screenStatusReceiver, screenStatusIF);
            try {
                mIzkcService.registerCallBack("Scanner", mCallback);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        // Receiver and filter are built once here and registered later in onResume; for other
        // suffixes both stay null.
        if (_phone.endsWith("CRUISE") || _phone.endsWith("PDT-90F")) {
            receiver = new WarehouseAssistActivity.ScanReceiver();
            filter = new IntentFilter("seuic.android.scanner.scannertestreciever");
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        if (_phone.endsWith("CRUISE") || _phone.endsWith("PDT-90F")) {
            // Uses the same suffix test as onPause, so every register has a matching unregister.
            registerReceiver(receiver, filter);
        }
    }

    @Override
    protected void onPause() {
        if (_phone.endsWith("CRUISE") || _phone.endsWith("PDT-90F")) {
            unregisterReceiver(receiver);
        }
        super.onPause();
    }
    void SetBtnClick() {
        ImageButton btnfinish = (ImageButton) findViewById(R.id.dyaca_imgbtn_finish);
        btnfinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }
    /**
     * Hands the list to the adapter, which renders into listrootView.
     */
    public void BindListView(List<WarehouseAssistData> dataList) {
        _LvAdapter.loadData(dataList);
    }
    void Request(int key) {
        startWaitDialog();
        // When offline, the dialog is closed at once and no task is sent, so the current list
        // stays on screen.
        if (!isNetworkConnected(this)) {
            finishWaitDialog();
            Toast.makeText(this, "网络异常,请检查！", Toast.LENGTH_SHORT).show();
        } else {
            switch (key) {
                case 0://获取拉到备货任务
                    taskRequst(TagGetSubPalmstockdetailtemp, wcfData.GetSubPalmstockdetailtemp());
                    break;
                case 1://重新打开APP，清除备货任务
                    // When ClosePDATaskAlter is "1", task 71 runs first and its completion
                    // triggers Request(0); otherwise the list is loaded directly.
                    if (UserinfoData.ClosePDATaskAlter.equals("1")) {
                        taskRequst(Tagupsub_palmRushTakeRefresh, wcfData.upsub_palmRushTakeRefresh(2));
                    }
                    else {
                        Request(0);
                    }
                    break;
                default:
                    break;
            }
        }
    }
    @Override
    public void onTaskComplete(int flags, Object obj) {
        finishWaitDialog();
        // Constants.timeout is a shared static flag; it is reset here so the next completion is
        // not also reported as a timeout.
        if (Constants.timeout) {
            Constants.timeout = false;
            Toast.makeText(this, "网络超时", Toast.LENGTH_SHORT).show();
        } else {
            switch (flags) {
                case TagGetSubPalmstockdetailtemp:
                    if (obj != null) {
                        // A null result leaves the previous list and view unchanged.
                        plist = (List) obj;
                        BindListView(plist);
                    }
                    break;
                case Tagupsub_DealWarehouseAssistance:
                    // The server reply is compared as a quoted string, so success is the three
                    // characters quote, 1, quote; any other reply is shown as a toast.
                    if (obj == null) break;
                    if (obj.equals("\"1\"")) {
                        Request(0);
                        Toast.makeText(this, "提交成功!", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(this, obj.toString(), Toast.LENGTH_SHORT).show();
                    }
                    break;
                case Tagupsub_palmRushTakeRefresh:
                    // Task 71's result is ignored; only its completion matters, and it chains into
                    // loading the list.
                    Request(0);
                    break;
                default:
                    break;
            }
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads the list after any returning activity, whatever the request or result code.
        Request(0);
        return;
    }
    /**
     * Handles screen, shutdown and key broadcasts for the scanner service.
     */
    public class RemoteControlReceiver extends BroadcastReceiver {
        private static final String TAG = "RemoteControlReceiver";

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            beginToReceiverData = false;
            Log.i(TAG, "System message " + action);
            if (action.equals("com.zkc.keycode")) {
                // First broadcast: 0 > 0 is false and count becomes 1; second: 1 > 0 is true and
                // count resets to 0, so one scan is triggered per pair.
                if (count++ > 0) {
                    count = 0;
                    int keyValue = intent.getIntExtra("keyvalue", 0);
                    Log.i(TAG, "KEY VALUE:" + keyValue);
                    // Only these three key values start a scan through mIzkcService; other keys
                    // are only logged.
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
            } else if (action.equals(Intent.ACTION_SCREEN_ON)) {
                Log.i(TAG, "Power off,Close scan modules power.........");
                if (mIzkcService != null)
                    initScanSet();
            } else if (action.equals(Intent.ACTION_SCREEN_OFF)) {
                Log.i(TAG, "ACTION_SCREEN_OFF,Close scan modules power.........");
                try {
                    if (mIzkcService != null) {
                        mIzkcService.openScan(false);
                    }
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            } else if (action.equals(Intent.ACTION_SHUTDOWN)) {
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
     * Registered only for the suffixes checked in onResume and onPause.
     */
    public class ScanReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            intent.getExtras().getString("barcode");
        }

    }

    private ScannerManager mScannerManager;
    protected SoundUtils mSoundUtils;
    /**
     * Receives raw scan bytes from ScannerManager; setScan attaches it.
     */
    private ScannerManager.IScannerStatusListener mIScannerStatusListener1 = new ScannerManager.IScannerStatusListener() {
        @Override
        public void onScannerStatusChanage(int i) {
        }

        @Override
        public void onScannerResultChanage(final byte[] result) {
            // Posting to mHandlerScan, created with the activity and bound to that thread's
            // looper, makes onScan run on that thread rather than the scanner's callback thread.
            mHandlerScan.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Decodes the result as UTF-8; the catch is needed because naming a
                        // charset by string declares a checked exception.
                        String data = new String(result, "UTF-8");
                        onScan(data);
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    };
    private Handler mHandlerScan = new Handler();
    /**
     * Sound must be set up before the listener is added so that onScan can play the success sound
     * on the first result.
     */
    private void setScan() {
        mSoundUtils = SoundUtils.getInstance();
        mSoundUtils.init(this);
        mScannerManager = ScannerManager.getInstance();
        scanSwitch(true);
        mScannerManager.addScannerStatusListener(mIScannerStatusListener1);
    }
    /**
     * Passes the flag straight to scannerEnable; setScan calls it with true.
     */
    private void scanSwitch(boolean switchOn) {
        mScannerManager.scannerEnable(switchOn);
    }

    @Override
    protected void onDestroy() {
        releaseServiceScan(screenStatusReceiver, mCallback);
        super.onDestroy();
    }
}
