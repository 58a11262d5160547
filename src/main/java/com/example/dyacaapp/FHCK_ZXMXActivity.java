/*
 * Shows the detail lines for the packboxno passed in the launching intent and counts each scanned
 * part against them. onCreate loads the layout, reads packboxno, wires the close button, calls
 * Request(0) and sets up the scan route for the device. The server reply arrives in onTaskComplete
 * under flag 115 and becomes the list adapter. Barcodes reach onScan from a broadcast receiver,
 * from a service callback relayed through mHandler, or from a scanner listener relayed through
 * mHandlerScan, so onScan runs on the main thread. Each accepted scan raises fhNum on one row, and
 * setListIndex then highlights that row and scrolls to it.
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
import android.widget.ListView;
import android.widget.Toast;

import com.app.data.Constants;
import com.app.data.FHCKData;
import com.app.data.UserinfoData;
import com.app.data.wcfData;
import com.app.imagepicker.SelectDialog;
import com.app.unit.SoundUtils;
import com.example.dyaca.adapter.FHCK_ZXMXLVAdapter;
import com.smartdevice.aidl.ICallBack;
import com.zltd.industry.ScannerManager;

import java.io.UnsupportedEncodingException;
import java.util.List;

//装箱明细
public class FHCK_ZXMXActivity extends BaseActivity {

    /**
     * Created anew by BindList on each server reply; onScan and setListIndex read and change its
     * list in place, so it has to be set before a scan is applied.
     */
    FHCK_ZXMXLVAdapter _myLVAdapter;

    ListView listrootView;

    /**
     * packboxno comes from the intent and keys the request; fittingscoding holds the code of the
     * last row that accepted a scan and drives the highlight in setListIndex.
     */
    public String packboxno="",fittingscoding="";

    /**
     * Index of the highlighted row, set by setListIndex and read later by the posted scroll.
     */
    int listViewPosition;

    @Override
    protected void onScan(String barcode) {
        if (barcode != null) {
            if (mSoundUtils != null) {
                mSoundUtils.success();
            }
            String bar = barcode;
            // When the user setting equals the quoted string "1", only the text before the first
            // space is kept, e.g. "A123 5" becomes "A123".
            if(UserinfoData.getScanBSBValid().equals("\"1\"")){
                String [] tmp=barcode.split(" ");
                bar=tmp[0];
            }
            // -1 means no row matched, -2 means only full rows matched, and an index means a row
            // accepted the scan.
            int addindex=-1;
            // Scans are applied only while getActivieyName reports this activity; the success
            // sound above has already played either way.
            if (getActivieyName().equals(".FHCK_ZXMXActivity") && _myLVAdapter != null){
                for (FHCKData itemfx : _myLVAdapter.getList()) {
                    // Codes are compared with spaces and hyphens removed on both sides, so a
                    // scanned "AB-12 3" matches a row code "AB123".
                    if(itemfx.fittingscoding.replace(" ","").replace("-", "").equals(bar.replace(" ","").replace("-", ""))){
                        // A row is full when stockedcounts equals payedcount plus fhNum, e.g. 5 ==
                        // 3 + 2; the loop then keeps looking, so a later row with the same code
                        // and spare quantity still takes the scan.
                        if(itemfx.stockedcounts==itemfx.payedcount+itemfx.fhNum) {
                            addindex = -2;
                            continue;
                        }
                        // The first row with room is marked, its code is kept for the highlight,
                        // one is added to its packed count, and break stops the search.
                        addindex = _myLVAdapter.getList().indexOf(itemfx);
                        playRaw(R.raw.zhengque);
                        fittingscoding = itemfx.fittingscoding;
                        itemfx.fhNum += 1;
                        break;
                    }
                }
                // Reached only when no row matched at all, so the error sound follows the success
                // sound played on arrival.
                if(addindex==-1){
                    playRaw(R.raw.cuowu);
                    Toast.makeText(FHCK_ZXMXActivity.this,bar+" |无任务", Toast.LENGTH_SHORT).show();
                }
                // -2 survives only when every matching row was full, since a later row with room
                // overwrites it with its index.
                if(addindex==-2){
                    playRaw(R.raw.cuowu);
                    Toast.makeText(FHCK_ZXMXActivity.this,bar+"|数量已完成！", Toast.LENGTH_SHORT).show();
                }
                // Runs for failed scans too, re-highlighting the last accepted code and redrawing
                // the counts.
                setListIndex();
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
     * Registered in BindPDAScan for screen, shutdown and key-code broadcasts; it drives the
     * scanner service mIzkcService rather than handling barcodes itself.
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
     * Registered with the scanner service in BindPDAScan; AIDL calls arrive on a binder thread, so
     * the code is stored in txtCode and onScan is run through mHandler instead of directly.
     */
    ICallBack.Stub mCallback = new ICallBack.Stub() {

        @Override
        public void onReturnValue(byte[] buffer, int size)
                throws RemoteException {
            if (beginToReceiverData && DEVICE_MODEL == 3505) {
                beginToReceiverData = false;
                return;
            }
            // Bytes are decoded with the platform default charset, unlike the UTF-8 used by the
            // scanner listener.
            String code = new String(buffer, 0, size);
            txtCode = code;
            mHandler.obtainMessage(1, code).sendToTarget();
        }
    };
    /****************************************************************/





    void BindPDAScan() {
        // Chooses the scan route by the ending of _phone: one device family gets the screen and
        // key receiver plus the service callback, which needs mIzkcService to be non-null here;
        // two others get a ScanReceiver and filter that are registered only in onResume.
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
            receiver = new FHCK_ZXMXActivity.ScanReceiver();
            filter = new IntentFilter("seuic.android.scanner.scannertestreciever");
        }
    }





    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dyaca_fhck_zxmx_activity);


        listrootView = (ListView) findViewById(R.id.dyaca_lv_main);

        // Read before Request(0) below, which sends it to the server.
        packboxno = getIntent()
                .getStringExtra("packboxno");

        SetBtnClick();

        Request(0);

        // Runs in onCreate, before onResume registers the receiver and filter created here.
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
     * Every row whose code equals fittingscoding gets colorflag 1 and all others 0;
     * listViewPosition ends at the last such row, or 0 when none matches.
     */
    void setListIndex(){
        listViewPosition=0;
        for (FHCKData FHCurrent : _myLVAdapter.getList()) {
            if(FHCurrent.fittingscoding.equals(fittingscoding)){
                FHCurrent.colorflag=1;
                listViewPosition = _myLVAdapter.getList().indexOf(FHCurrent);
                continue;
            }
            FHCurrent.colorflag=0;
        }
        _myLVAdapter.notifyDataSetChanged();
        // The scroll is posted so setSelection runs after the current call returns and the
        // refreshed data is in place.
        listrootView.post(new Runnable() {
            public void run() {
                listrootView.setSelection(listViewPosition);
            }
        });
    }

    /**
     * Replaces the adapter, so fhNum counts from an earlier list are dropped on each reload.
     */
    void BindList(List<FHCKData> plData) {

        _myLVAdapter = new FHCK_ZXMXLVAdapter(this, plData);

        listrootView.setAdapter(_myLVAdapter);
    }


    void SetBtnClick() {

        ImageButton btnfinish = (ImageButton) findViewById(R.id.dyaca_imgbtn_finish);
        btnfinish.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                FHCK_ZXMXActivity.this.finish();
            }
        });
    }

    /**
     * Shows the dialog only if the activity is not finishing, but returns it either way.
     */
    private SelectDialog showDialog(SelectDialog.SelectDialogListener listener, List<String> names) {
        SelectDialog dialog = new SelectDialog(FHCK_ZXMXActivity.this, R.style.transparentFrameWindowStyle, listener, names);
        if (!FHCK_ZXMXActivity.this.isFinishing()) {
            dialog.show();
        }
        return dialog;
    }

    /***************************************************************
     * 联网请求
     ***************************************************************/

    void Request(int key) {
        // The wait dialog is opened first and closed either here when offline or in onTaskComplete
        // when the reply arrives.
        startWaitDialog();
        if (!isNetworkConnected(this)) {
            finishWaitDialog();
            Toast.makeText(FHCK_ZXMXActivity.this, "网络异常,请检查！", Toast.LENGTH_SHORT).show();
        } else {
            switch (key) {
                case 0:
                    // Flag 115 ties this request to its case in onTaskComplete.
                    taskRequst(TagGetFHZXInfo,
                            wcfData.GetFHZXInfo(packboxno));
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
            Toast.makeText(FHCK_ZXMXActivity.this, "网络超时", Toast.LENGTH_SHORT).show();
            return;
        }
        switch (flags) {
            case TagGetFHZXInfo:
                if (obj != null) {
                    // A null reply leaves the current list unchanged; an empty one binds an empty
                    // list and shows a no-data toast.
                    BindList((List<FHCKData>) obj);
                    if (((List<FHCKData>) obj).size() == 0)
                        Toast.makeText(FHCK_ZXMXActivity.this, "暂无数据", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads the box detail after any returning activity, whatever the request or result
        // code, which also rebuilds the adapter.
        Request(0);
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
