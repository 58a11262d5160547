/*
 * Looks up a box by the code typed or scanned into edit_boxCode, then shows the first returned
 * record's account, delivery location and description above a list of all returned records, and
 * lets the user confirm the box. Scans arrive through a bound scanner-service callback, a
 * broadcast receiver or a ScannerManager listener, and all of them end in onScan, which fills the
 * box field and calls Request(0). Request sends task 144 and bhyw sends task 145. Both replies
 * return through onTaskComplete, which rebinds the list or, after a confirmation, queries the same
 * box again. SetBtnClick must run before any scan or reply arrives, because it assigns the views
 * these paths write to.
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
import android.widget.TextView;
import android.widget.Toast;

import com.app.data.BHYWData;
import com.app.data.Constants;
import com.app.data.UserinfoData;
import com.app.data.wcfData;
import com.app.unit.SoundUtils;
import com.example.dyaca.adapter.BHYWLVAdapter;
import com.smartdevice.aidl.ICallBack;
import com.zltd.industry.ScannerManager;

import java.io.UnsupportedEncodingException;
import java.util.List;

public class BHYWActivity extends BaseActivity {
    ListView listrootView;
    BHYWLVAdapter _myLVAdapter;
    EditText edit_boxCode;
    TextView txt_accname, txt_deliverylocation, txt_descript;
    /* 指定扫描头 */
    private ScannerManager mScannerManager;
    protected SoundUtils mSoundUtils;
    /**
     * Handler on the thread that constructs the activity, the main thread, so scanner results that
     * arrive elsewhere reach onScan where views may be touched.
     */
    private Handler mHandlerScan = new Handler();
    /**
     * Listener for ScannerManager results; it is attached only in setScan, which also enables the
     * scan head and sets up mSoundUtils.
     */
    private ScannerManager.IScannerStatusListener mIScannerStatusListener1 = new ScannerManager.IScannerStatusListener() {

        @Override
        public void onScannerStatusChanage(int status) {
        }

        @Override
        public void onScannerResultChanage(final byte[] result) {
            // Result bytes are decoded as UTF-8 on the handler's thread; a decoding failure is
            // only printed, and that scan is dropped.
            mHandlerScan.post(new Runnable() {
                public void run() {
                    try {
                        String barcode = new String(result, "UTF-8");
                        onScan(barcode);
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }

            });
        }
    };

    @Override
    protected void onScan(String barcode) {
        // A null barcode is ignored completely, with no tone. The success tone plays only if
        // mSoundUtils was set up, which happens in setScan.
        if (barcode != null) {
            if (mSoundUtils != null) {
                mSoundUtils.success();
            }

            // When the ScanBSBValid setting equals the literal "1" including its quotes, only the
            // text before the first space is kept, so "B1002 07" becomes "B1002"; a code that
            // starts with a space becomes an empty string.
            if (UserinfoData.getScanBSBValid().equals("\"1\"")) {
                String[] sourceStrArray = barcode.split(" ");
                barcode = sourceStrArray[0];
            }

            // The field is filled and queried only when getActivieyName reports this screen;
            // otherwise the scan is dropped after the tone.
            if (getActivieyName().equals(".BHYWActivity")) {
                edit_boxCode.setText(barcode);
                Request(0);
            }
        }
    }

    /**
     * count and beginToReceiverData are shared by the key-broadcast receiver and the service
     * callback below.
     */
    int count = 0;
    private boolean beginToReceiverData = true;

    /**
     * Chooses the scan path by the suffix of _phone. One model gets a screen and key broadcast
     * receiver plus a service callback, both registered at once. Two other models only have their
     * receiver and filter built here and leave registration to onResume and onPause. Any other
     * device gets neither path.
     */
    void BindPDAScan() {
        //3505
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
                // then no service scans reach this screen.
                mIzkcService.registerCallBack("Scanner", mCallback);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }

        //CRUISE或PDT-90F
        if (_phone.endsWith("CRUISE") || _phone.endsWith("PDT-90F")) {
            // Only created here; onResume registers it and onPause unregisters it, so each pause
            // and resume pair leaves one registration.
            receiver = new ScanReceiver();
            filter = new IntentFilter("seuic.android.scanner.scannertestreciever");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dyaca_bhyw_activity);

        listrootView = (ListView) findViewById(R.id.dyaca_lv_main);
        // SetBtnClick runs before BindPDAScan so that the text fields exist before any scan can
        // arrive.
        SetBtnClick();

        BindPDAScan();
    }

    RemoteControlReceiver screenStatusReceiver = null;

    @Override
    protected void onResume() {
        super.onResume();
        if (_phone.endsWith("CRUISE") || _phone.endsWith("PDT-90F")) {
            registerReceiver(receiver, filter);
        }
    }

    @Override
    protected void onPause() {
        if (_phone.endsWith("CRUISE") || _phone.endsWith("PDT-90F")) {
            unregisterReceiver(receiver);
        }
        // Unregistering before super.onPause mirrors onResume, which registers after
        // super.onResume.
        super.onPause();
    }

    /**
     * Written by the service callback on a binder thread and read by mHandler on the main thread.
     */
    public String txtCode = "";

    /**
     * Built during activity construction on the main thread, so handleMessage runs there. The
     * code the message carries is scanned.
     */
    Handler mHandler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            txtCode = (String) msg.obj;
            onScan(txtCode);
            return true;
        }
    });

    ICallBack.Stub mCallback = new ICallBack.Stub() {

        @Override
        public void onReturnValue(byte[] buffer, int size) throws RemoteException {
            // When DEVICE_MODEL is 3505, the first callback is discarded unless a broadcast has
            // already reached RemoteControlReceiver; every later callback is passed on.
            if (beginToReceiverData && DEVICE_MODEL == 3505) {

                beginToReceiverData = false;

            } else {
                // Only the first size bytes of buffer are decoded, using the platform default
                // charset.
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
            // A broadcast with any action stops the first service callback from being discarded.
            beginToReceiverData = false;

            Log.i(TAG, "System message " + action);
            // 扫描
            if (action.equals("com.zkc.keycode")) {
                // Only every second key broadcast is acted on. With count 0 the first one returns
                // and leaves count at 1; the second sees 1, resets count to 0 and continues.
                if (count++ > 0) {
                    count = 0;
                } else {
                    return;
                }

                int keyValue = intent.getIntExtra("keyvalue", 0);

                Log.i(TAG, "KEY VALUE:" + keyValue);

                // Key values 136, 135 and 131 start a scan through the service, and the result
                // comes back through mCallback.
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
                    // Screen-on reapplies the scanner settings through initScanSet, while
                    // screen-off and shutdown both switch the scanner off with openScan(false).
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


    private void scanSwitch(boolean mScanOpen) {
        mScannerManager.scannerEnable(mScanOpen);
    }

    // CRUISE
    ScanReceiver receiver;
    IntentFilter filter;

    /**
     * The code comes in the barcode extra and goes through onScan, so trimming and the screen-name
     * check apply here too.
     */
    public class ScanReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String barcode = intent.getExtras().getString("barcode");
            onScan(barcode);
        }
    }

    /**
     * Only the first record fills the header fields, and an empty list clears them. Every call
     * builds a new adapter that replaces the previous list.
     */
    void BindList(List<BHYWData> plData) {
        if (plData.size() > 0) {
            BHYWData data = plData.get(0);
            txt_accname.setText(data.accname);
            txt_deliverylocation.setText(data.deliverylocation);
            txt_descript.setText(data.descript);
        } else {
            txt_accname.setText("");
            txt_deliverylocation.setText("");
            txt_descript.setText("");
        }

        _myLVAdapter = new BHYWLVAdapter(BHYWActivity.this, plData);
        listrootView.setAdapter(_myLVAdapter);
    }

    void SetBtnClick() {
        ImageButton btnfinish = (ImageButton) findViewById(R.id.dyaca_imgbtn_finish);
        btnfinish.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });

        edit_boxCode = (EditText) findViewById(R.id.dyaca_bhyw_edit_boxcode);
        txt_accname = (TextView) findViewById(R.id.dyaca_bhyw_txt_accname);
        txt_deliverylocation = (TextView) findViewById(R.id.dyaca_bhyw_txt_deliverylocation);
        txt_descript = (TextView) findViewById(R.id.dyaca_bhyw_txt_descript);

        Button btn_cx = (Button) this.findViewById(R.id.dyaca_bhyw_btn_cx);
        btn_cx.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Request(0);
            }
        });

        Button btn_qryw = (Button) this.findViewById(R.id.dyaca_bhyw_btn_qryw);
        btn_qryw.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                bhyw();
            }
        });
    }

    public void bhyw() {
        // Confirms the box in the field through task 145. Unlike Request, it opens no wait dialog
        // and does no network check. An empty field sends nothing.
        String boxCode = edit_boxCode.getText() + "";
        if (!boxCode.equals(""))
            taskRequst(Tagupware_AIOutBillupBoxAffirm, wcfData.upware_AIOutBillupBoxAffirm(boxCode));
    }

    void Request(int key) {
        // key selects the query, and only 0 is handled. The wait dialog opens first and is closed
        // on a network failure, on an empty field or in onTaskComplete.
        startWaitDialog();
        if (!isNetworkConnected(this)) {
            finishWaitDialog();
            Toast.makeText(this, "网络异常,请检查！", Toast.LENGTH_SHORT).show();
        } else {
            switch (key) {
                case 0:
                    String boxCode = edit_boxCode.getText() + "";
                    if (!boxCode.equals(""))
                        taskRequst(Tagupware_AIboxCodeSearch, wcfData.upware_AIboxCodeSearch(boxCode));
                    else
                        finishWaitDialog();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onTaskComplete(int flags, Object obj) {
        finishWaitDialog();
        // Constants.timeout is a shared flag. It is reset here so the next reply on any screen is
        // handled normally, and a reply that timed out is never parsed.
        if (Constants.timeout) {
            Constants.timeout = false;
            Toast.makeText(this, "网络超时", Toast.LENGTH_SHORT).show();
        } else {
            switch (flags) {
                case Tagupware_AIboxCodeSearch:
                    if (obj != null) {
                        // A null reply changes nothing. An empty list clears the header and the
                        // list, then shows the invalid-or-finished message.
                        BindList((List<BHYWData>) obj);
                        if (((List<BHYWData>) obj).size() == 0) {
                            Toast.makeText(this, "箱号无效或已完成", Toast.LENGTH_SHORT).show();
                        }
                    }
                    break;

                case Tagupware_AIOutBillupBoxAffirm:
                    // A reply equal to the quoted "1" shows success, and any other reply text is
                    // shown as it is. In both cases the box is queried again so the list reflects
                    // the confirmation.
                    if (obj == null) break;
                    if (obj.equals("\"1\""))
                        Toast.makeText(this, "提交成功", Toast.LENGTH_SHORT).show();
                    else
                        Toast.makeText(this, obj.toString(), Toast.LENGTH_SHORT).show();

                    Request(0);
                    break;

                default:
                    break;
            }

        }

    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    //指定扫描头
    private void setScan() {
        // Sets up the tone player and enables the scan head before attaching the listener, so
        // results reach onScan through mHandlerScan.
        mSoundUtils = SoundUtils.getInstance();
        mSoundUtils.init(this);
        mScannerManager = ScannerManager.getInstance();
        scanSwitch(true);
        mScannerManager.addScannerStatusListener(mIScannerStatusListener1);
    }

    @Override
    protected void onDestroy() {
        releaseServiceScan(screenStatusReceiver, mCallback);
        super.onDestroy();
    }
}
