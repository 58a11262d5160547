/*
 * Lets the user print part labels for a fit id. The id comes from the launching Intent or from a
 * barcode scan into the edit field. A dialog asks for the number of copies, and the print request
 * goes to the server through taskRequst with flag 128. onTaskComplete then prints the returned
 * fitPrintData that many times on the Bluetooth printer whose address sits in
 * UserinfoData.selectedBDAddress; connectBT sets that address after BTActivity returns a device.
 * Scans reach onScan by one of three paths chosen by the device name in _phone: a service callback
 * plus key broadcasts, a barcode broadcast, or a ScannerManager listener.
 */
package com.example.dyacaapp;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.RemoteException;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.app.HanYin.CPCL.BTActivity;
import com.app.data.Constants;
import com.app.data.FHCKData;
import com.app.data.UserinfoData;
import com.app.data.fitPrintData;
import com.app.data.wcfData;
import com.app.unit.SoundUtils;
import com.smartdevice.aidl.ICallBack;
import com.zltd.industry.ScannerManager;

import cpcl.PrinterHelper;

import java.io.UnsupportedEncodingException;
import java.util.List;

public class fitPrintActivity extends BaseActivity {
    /**
     * fitid starts as the Intent extra and is replaced with the edit field's text each time
     * printing is confirmed; buyno is used only as the bill number for the second QR style.
     */
    String fitid,buyno;
    EditText edit_fhcw;
    /**
     * Copies to print, parsed from the dialog and read later by the loop in onTaskComplete, so the
     * last confirmed dialog decides the count.
     */
    int num;
    /**
     * Either 1 or 2, set by the two print buttons before their dialog opens; it only matters when
     * the server's FitBarPrintType is not "0".
     */
    int style=1;
    TextView txt_dayin;

    /**
     * Counts com.zkc.keycode broadcasts so that only every second one triggers a scan.
     */
    int count=0;
    /**
     * Cleared by the first service callback on model 3505 or by any broadcast
     * RemoteControlReceiver gets; until then the 3505 callback drops its data.
     */
    private boolean beginToReceiverData = true;
    RemoteControlReceiver screenStatusReceiver = null;
    /**
     * Holds the latest callback text for the main-thread handler to read; a second callback before
     * the message is handled overwrites it.
     */
    public String txtCode = "";
    /**
     * Created while the activity is constructed, so it runs on the main thread; it ignores the
     * message code and just passes txtCode to onScan, which touches views.
     */
    Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            txtCode = (String) msg.obj;
            onScan(txtCode);
            return true;
        }
    });
    /**
     * The scanner service calls this on a binder thread, so it never touches views itself and
     * hands off through mHandler.
     */
    com.smartdevice.aidl.ICallBack.Stub mCallback = new ICallBack.Stub() {
        @Override
        public void onReturnValue(byte[] buffer, int size) throws RemoteException {
            // On the 3505 model the first data after start is discarded
            if (beginToReceiverData && DEVICE_MODEL == 3505) {
                beginToReceiverData = false;
            } else {
                // Decodes with the platform default charset, whereas the ScannerManager path
                // forces UTF-8.
                String codeStr = new String(buffer, 0, size);
                txtCode = codeStr;
                mHandler.obtainMessage(1, codeStr).sendToTarget();
            }
        }
    };
    ScanReceiver receiver;
    IntentFilter filter;
    /**
     * Registers the barcode broadcast receiver only for the device names BindPDAScan built it for;
     * onPause unregisters under the same check, keeping the pair balanced.
     */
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
        super.onPause();
    }

    private ScannerManager mScannerManager;
    protected SoundUtils mSoundUtils;
    @Override
    protected void onScan(String code) {
        if (code != null) {
            if (mSoundUtils != null) {
                mSoundUtils.success();
            }
            // When the setting returns the quoted string "1", only the text before the first space
            // is kept, so "A123 7" becomes "A123"; a code with no space is unchanged.
            if (UserinfoData.getScanBSBValid().equals("\"1\"")) {
                code = code.split(" ")[0];
            }
            // The scanned code is written to the field only while this activity-name check
            // matches; otherwise the scan just beeps.
            if(getActivieyName().equals(".fitPrintActivity")){
                edit_fhcw.setText(code);
            }
        }
    }
    /**
     * Used only on PDA_3505 devices. It starts scans from the hardware scan key and switches the
     * scan module with the screen state through mIzkcService.
     */
    public class RemoteControlReceiver extends BroadcastReceiver {
        private static final String TAG = "RemoteControlReceiver";

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            beginToReceiverData = false;
            Log.i(TAG, "System message " + action);

            if (action.equals("com.zkc.keycode")) {
                // Post-increment: the first broadcast sees 0, bumps count to 1 and is ignored; the
                // second sees 1, resets count to 0 and is handled, so two broadcasts make one
                // scan.
                if(count++>0) {
                    count=0;
                    int keyValue = intent.getIntExtra("keyvalue", 0);
                    Log.i(TAG, "KEY VALUE:" + keyValue);
                    // Only these three key values start a scan; the result comes back through
                    // mCallback.
                    if ((keyValue == KeyEvent.KEYCODE_F6) || (keyValue == KeyEvent.KEYCODE_F5) || (keyValue == KeyEvent.KEYCODE_F1)) {
                        Log.i(TAG, "Scan key down.........");
                        try {
                            if (mIzkcService != null) {
                                mIzkcService.scan();
                            }
                        } catch (android.os.RemoteException e1) {
                            e1.printStackTrace();
                        }
                    }
                }
            } else if (action.equals("android.intent.action.SCREEN_ON")) {
                Log.i(TAG, "Power off,Close scan modules power.........");
                // When the screen comes back on, initScanSet is re-run to restore the scanner
                // settings.
                if (mIzkcService != null) {
                    initScanSet();
                }
            } else if (action.equals("android.intent.action.SCREEN_OFF")) {
                Log.i(TAG, "ACTION_SCREEN_OFF,Close scan modules power.........");
                try {
                    if (mIzkcService != null) {
                        // Screen off and shutdown both turn the scan module off through
                        // openScan(false).
                        mIzkcService.openScan(false);
                    }
                } catch (android.os.RemoteException e) {
                    e.printStackTrace();
                }
            } else if (action.equals("android.intent.action.ACTION_SHUTDOWN")) {
                Log.i(TAG, "ACTION_SCREEN_ON,Open scan modules power.........");
                try {
                    if (mIzkcService != null) {
                        mIzkcService.openScan(false);
                    }
                } catch (android.os.RemoteException e) {
                    e.printStackTrace();
                }
            }
        }
    }
    public class ScanReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The sending broadcast must carry extras holding a barcode string.
            String code = intent.getExtras().getString("barcode");
            onScan(code);
        }
    }
    /**
     * Must run in onCreate, before onResume, because onResume registers the receiver and filter
     * built here for the CRUISE and PDT-90F names.
     */
    void BindPDAScan() {
        if (_phone.endsWith("PDA_3505")) {
            screenStatusReceiver = new RemoteControlReceiver();
            IntentFilter screenStatusIF = new IntentFilter();
            screenStatusIF.addAction(Intent.ACTION_SCREEN_ON);
            screenStatusIF.addAction(Intent.ACTION_SCREEN_OFF);
            screenStatusIF.addAction(Intent.ACTION_SHUTDOWN);
            screenStatusIF.addAction("com.zkc.keycode");
            registerReceiver(screenStatusReceiver, screenStatusIF);

            try {
                // Registers mCallback with the scanner service under the name Scanner; scan
                // results then arrive in onReturnValue.
                mIzkcService.registerCallBack("Scanner", mCallback);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        if (_phone.endsWith("CRUISE") || _phone.endsWith("PDT-90F")) {
            receiver = new ScanReceiver();
            filter = new IntentFilter("seuic.android.scanner.scannertestreciever");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dyaca_fitprint_activity);
        fitid = getIntent().getStringExtra("fitid");
        buyno = getIntent().getStringExtra("buyno");
        SetBtnClick();
        BindPDAScan();

    }

    void BindList(List<FHCKData> plData) {
    }

    /**
     * Wires the back, connect-printer and two print buttons, shows the printer state, and fills
     * the field with fitid.
     */
    void SetBtnClick() {
        ImageButton btnfinish = (ImageButton) findViewById(R.id.dyaca_imgbtn_finish);
        btnfinish.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });

        Button btn_ljdyj=(Button)findViewById(R.id.dyaca_fitprint_btn_ljdyj);
        btn_ljdyj.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Request code and TAG extra are both 0; the chosen address comes back in
                // onActivityResult.
                Intent intent= new Intent(fitPrintActivity.this,BTActivity.class);
                intent.putExtra("TAG", 0);
                startActivityForResult(intent, 0);
            }
        });
        txt_dayin=(TextView)findViewById(R.id.dyaca_fitprint_txt_dyj);
        // A non-empty stored address counts as connected. The status is read once here, and
        // connectBT later updates only txt_dayin.
        if(!UserinfoData.selectedBDAddress.equals("")){
            txt_dayin.setText("连接成功");
            btn_ljdyj.setText("已连接");
        }else{
            btn_ljdyj.setText("连接打印机");
            txt_dayin.setText("未连接");
        }
        edit_fhcw=(EditText)findViewById(R.id.dyaca_fhck_edit_fhcw);
        edit_fhcw.setText(fitid);
        Button btn_dytm=(Button)findViewById(R.id.dyaca_fitprint_btn_dytm);
        // Both print buttons run the same dialog and differ only in the style they set first.
        btn_dytm.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                style=1;
                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                builder.setTitle("输入打印数量");
                final EditText input = new EditText(mContext);
                input.setInputType(InputType.TYPE_CLASS_NUMBER);
                input.setText("1");
                builder.setView(input);
                builder.setPositiveButton("打印", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String value = input.getText().toString();
                        // An empty box shows a toast and nothing is printed. The number input type
                        // keeps letters out, but zero still parses and is rejected next.
                        if (value == null || "".equals(value)) {
                            Toast.makeText(fitPrintActivity.this,"打印数量不能为空",Toast.LENGTH_SHORT).show();
                        } else {
                            num = Integer.parseInt(value);
                            if (num <= 0) {
                                Toast.makeText(fitPrintActivity.this,"请输入大于0的数",Toast.LENGTH_SHORT).show();
                            } else {
                                // The field's current text, which a scan may have changed, becomes
                                // the fitid sent to the server; an empty field does nothing.
                                fitid = edit_fhcw.getText()+"";
                                if (!fitid.equals("")) {
                                    Request(0);
                                }
                            }
                        }
                    }
                });
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
                builder.show();
                // Called after show() so that the dialog's input is on screen when it takes focus.
                showSoftKeyboard(input);
            }
        });
        Button btn_dytm2=(Button)findViewById(R.id.dyaca_fitprint_btn_dytm2);
        btn_dytm2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                style=2;
                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                builder.setTitle("输入打印数量");
                final EditText input = new EditText(mContext);
                input.setInputType(InputType.TYPE_CLASS_NUMBER);
                input.setText("1");
                builder.setView(input);
                builder.setPositiveButton("打印", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String value = input.getText().toString();
                        if (value == null || "".equals(value)) {
                            Toast.makeText(fitPrintActivity.this,"打印数量不能为空",Toast.LENGTH_SHORT).show();
                        } else {
                            num = Integer.parseInt(value);
                            if (num <= 0) {
                                Toast.makeText(fitPrintActivity.this,"请输入大于0的数",Toast.LENGTH_SHORT).show();
                            } else {
                                fitid = edit_fhcw.getText()+"";
                                if (!fitid.equals("")) {
                                    Request(0);
                                }
                            }
                        }
                    }
                });
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
                builder.show();
                showSoftKeyboard(input);
            }
        });
    }

    /**
     * Shows the wait dialog first and closes it again if there is no network; otherwise the dialog
     * stays up until onTaskComplete handles flag 128.
     */
    void Request(int key) {
        startWaitDialog();
        if (!isNetworkConnected(fitPrintActivity.this)) {
            finishWaitDialog();
            Toast.makeText(fitPrintActivity.this,"网络异常,请检查！",Toast.LENGTH_SHORT).show();
        } else {
            switch (key) {
                case 0:
                    // 128 is the flag onTaskComplete switches on for this request's result.
                    taskRequst(TagGetFitPrintData,
                            wcfData.GetFitPrintData(fitid));
                    break;
            }
        }
    }

    @Override
    public void onTaskComplete(int flags, Object obj) {
        /* 回调结果处理 */
        if (Constants.timeout) {
            // The shared Constants.timeout flag is reset here so the next request is not also
            // reported as timed out.
            Constants.timeout = false;
            Toast.makeText(fitPrintActivity.this, "网络超时", Toast.LENGTH_SHORT)
                    .show();
        } else {
            switch (flags) {
                case TagGetFitPrintData:
                    // A null result means no part was found for the fitid; a result with no stored
                    // printer address prints nothing.
                    if (obj != null) {
                        if(!UserinfoData.selectedBDAddress.equals("")){
                            final fitPrintData data=(fitPrintData)obj;
                            // Prints num copies. For example, num 3 with type "1" and style 2 sets
                            // billno to buyno and calls printFit_QR2 three times, one second
                            // apart, on a worker thread so the screen stays responsive.
                            new Thread(new Runnable() { public void run() {
                            for (int i=0;i<num;i++){
                                if(data.FitBarPrintType.equals("0")){
                                    printFit_TM(data);
                                }else {
                                    if(style==1){
                                        printFit_QR(data);
                                    }else {
                                        data.billno=buyno;
                                        printFit_QR2(data);
                                    }
                                }
                                try {
                                    // Pauses a second between copies; the wait dialog closes only
                                    // after the last copy.
                                    Thread.sleep(1000);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                            runOnUiThread(new Runnable() { public void run() { finishWaitDialog(); } });
                            } }).start();
                            break;
                        }else {
                            Toast.makeText(fitPrintActivity.this,"未连接打印机",Toast.LENGTH_SHORT).show();
                        }
                    }else {
                        Toast.makeText(fitPrintActivity.this,"配件编码不存在",Toast.LENGTH_SHORT).show();
                    }
                    finishWaitDialog();
                    break;

            }
        }
    }
    /**
     * Opens the Bluetooth port off the main thread behind a progress dialog; an empty address does
     * nothing.
     */
    private void connectBT(final String selectedBDAddress) {
        if (!TextUtils.isEmpty(selectedBDAddress)){
            final ProgressDialog proDialog;
            proDialog = new ProgressDialog(fitPrintActivity.this);
            proDialog.setMessage(getString(R.string.activity_devicelist_connect));
            proDialog.show();
            new Thread() {
                public void run() {
                    super.run();
                    try {
                        final int result = PrinterHelper.portOpenBT(getApplicationContext(), selectedBDAddress);
                        runOnUiThread(new Runnable() {
                            public void run() {
                                // Result 0 is treated as connected: the address is stored in
                                // UserinfoData and in the dyaca_sp preferences so other screens
                                // see it, and any other result clears both.
                                if (result == 0) {
                                    txt_dayin.setText("连接成功");
                                    UserinfoData.selectedBDAddress = selectedBDAddress;
                                    getSharedPreferences("dyaca_sp",MODE_PRIVATE).edit().putString("selectedBDAddress", selectedBDAddress).commit();
                                } else {
                                    UserinfoData.selectedBDAddress="";
                                    txt_dayin.setText("无打印机");
                                    getSharedPreferences("dyaca_sp",MODE_PRIVATE).edit().putString("selectedBDAddress", "").commit();
                                }

                            }
                        });
                        proDialog.dismiss();
                    } catch (Exception e) {
                        // If portOpenBT throws, only the dialog is dismissed and the stored
                        // address is left as it was.
                        proDialog.dismiss();
                    }

                }
            }.start();
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (data == null)
            return;
        // Branches on the result code, not the request code; only code 0 passes SelectedBDAddress
        // to connectBT. A null data returns before super.onActivityResult runs.
        switch(resultCode) {
            case 0:
                try {
                    String selectedBDAddress = data.getStringExtra("SelectedBDAddress");
                    connectBT(selectedBDAddress);
                } catch (Exception ex) {
                    Log.e("SDKSample", "Activity_Main --> onActivityResult " + ex.getMessage());
                }
                break;
            default:
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
    /**
     * 显示软键盘（弹出输入框）
     */
    private void showSoftKeyboard(EditText editText) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            editText.requestFocus();//只有获取到焦点之后才能显示
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }
    /**
     * Enables the ScannerManager scanner and registers mIScannerStatusListener1; it is the only
     * place mSoundUtils gets a value.
     */
    private void setScan(){
        mSoundUtils = SoundUtils.getInstance();
        mSoundUtils.init(this);
        mScannerManager = ScannerManager.getInstance();
        scanSwitch(true);
        mScannerManager.addScannerStatusListener(mIScannerStatusListener1);
    }
    /**
     * Created along with the activity, so work posted to it runs on the main thread.
     */
    private android.os.Handler mHandlerScan = new android.os.Handler();
    private ScannerManager.IScannerStatusListener mIScannerStatusListener1 = new ScannerManager.IScannerStatusListener() {

        @Override
        public void onScannerStatusChanage(int status) {
        }

        @Override
        public void onScannerResultChanage(final byte[] data) {
            // Results arrive off the main thread, and posting moves the UTF-8 decode and the
            // onScan call onto it.
            mHandlerScan.post(new Runnable() {
                @Override
                public void run() {
                    String dataStr = null;
                    try {
                        dataStr = new String(data, "UTF-8");
                        onScan(dataStr);
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    };

    private void scanSwitch(boolean scanSwitch) {
        mScannerManager.scannerEnable(scanSwitch);
    }

    @Override
    protected void onDestroy() {
        releaseServiceScan(screenStatusReceiver, mCallback);
        super.onDestroy();
    }
}
