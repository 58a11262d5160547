/*
 * Lists the detail lines of one defective-goods header (task 149) through CCKPZ_DetailsAdapter.
 * The adapter writes the acting line's id into defectiveGoodsDetailID and then calls Request(1)
 * to delete it (task 153), or getImageFromCamera / getImageFromAlbum to take a picture for it.
 * The picture is uploaded for that line (task 152), the returned file id is linked to the line
 * (task 150), and the list is loaded again. The add button opens CCKPZ_AddActivity for this
 * header and reloads when it returns RESULT_OK.
 */
package com.example.dyacaapp;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.app.data.Constants;
import com.app.data.UserinfoData;
import com.app.data.ware_defectiveGoodsData;
import com.app.data.ware_defectiveGoodsDetailData;
import com.app.data.wcfData;
import com.example.dyaca.adapter.CCKPZ_DetailsAdapter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

/**
 * 成车空配置明细
 */
public class CCKPZ_DetailsActivity extends BaseActivity {
    ListView listrootView;
    CCKPZ_DetailsAdapter adapter;
    int headerId;  //残次品单号
    String fitId = "";  //配件编码
    /**
     * The line the adapter acted on last; delete and picture upload use it.
     */
    public int defectiveGoodsDetailID;
    String imagePath;  //待上传的图片
    int fileID;  //上传后返回的文件ID
    private static final int CAMERA_REQUEST_CODE = 3;
    private static final int ALBUM_REQUEST_CODE = 4;
    private static final int ADD_REQUEST_CODE = 5;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dyaca_cckpz_details_activity);
        listrootView = (ListView) findViewById(R.id.dyaca_lv_main);
        Intent intent = getIntent();
        headerId = intent.getIntExtra("headerid", 0);
        fitId = intent.getStringExtra("fitid");
        ((TextView) findViewById(R.id.dyaca_cckpzdetail_txt_title)).setText(fitId);
        setBtnClick();
        Request(0);
    }

    private void setBtnClick() {
        ImageButton btnfinish = (ImageButton) findViewById(R.id.dyaca_imgbtn_finish);  //返回
        btnfinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        Button btn_add = (Button) findViewById(R.id.dyaca_cckpzdetail_btn_add);  //新增
        btn_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CCKPZ_DetailsActivity.this, CCKPZ_AddActivity.class);
                intent.putExtra("fitId", fitId);
                intent.putExtra("headerId", headerId);
                startActivityForResult(intent, ADD_REQUEST_CODE);
            }
        });
    }

    void BindList(List<ware_defectiveGoodsDetailData> plData) {
        adapter = new CCKPZ_DetailsAdapter(CCKPZ_DetailsActivity.this, plData);
        listrootView.setAdapter(adapter);
    }

    /**
     * 0 lists the lines, 1 deletes defectiveGoodsDetailID, 2 looks the header up again, 3 uploads
     * imagePath and 4 links fileID to defectiveGoodsDetailID.
     */
    public void Request(int IsCheckType) {
        startWaitDialog();
        if (!isNetworkConnected(this)) {
            finishWaitDialog();
            Toast.makeText(this, "网络异常,请检查！", Toast.LENGTH_SHORT).show();
        } else {
            switch (IsCheckType) {
                case 0:
                    taskRequst(TagGetWare_defectiveGoodsDetailData, wcfData.GetWare_defectiveGoodsDetailData(headerId));
                    break;
                case 1:
                    taskRequst(TagDelWare_defectiveGoodsDetailData, wcfData.DelWare_defectiveGoodsDetailData(defectiveGoodsDetailID));
                    break;
                case 2:
                    taskRequst(TagGetWare_defectiveGoodsData, wcfData.GetWare_defectiveGoodsData(fitId));
                    break;
                case 3:
                    // The upload splits this on '.': the file path, its type, then the line id.
                    taskRequst(TagUpLoadCCKImage, imagePath + "." + defectiveGoodsDetailID);
                    break;
                case 4:
                    taskRequst(TagAddDefectiveGoodsImage, wcfData.addDefectiveGoodsImage(defectiveGoodsDetailID, fileID,
                            UserinfoData.getUsername()));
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
                case TagGetWare_defectiveGoodsDetailData:
                    if (obj != null) {
                        BindList((List<ware_defectiveGoodsDetailData>) obj);
                    }
                    break;
                case TagGetWare_defectiveGoodsData:
                    // A header created by the first added line gets its id here.
                    if (obj != null) {
                        for (ware_defectiveGoodsData data : (List<ware_defectiveGoodsData>) obj) {
                            if (data.getFittingscoding() != null && data.getFittingscoding().equals(fitId)) {
                                headerId = data.getDefectiweGoodsHeaderID();
                            }
                        }
                    }
                    Request(0);
                    break;
                case TagDelWare_defectiveGoodsDetailData:
                    if (!"1".equals(String.valueOf(obj).replace("\"", ""))) {
                        Toast.makeText(this, "删除失败", Toast.LENGTH_SHORT).show();
                    }
                    Request(0);
                    break;
                case TagUpLoadCCKImage:
                    // The reply is the id of the stored file; anything else is an error text.
                    try {
                        fileID = Integer.parseInt(String.valueOf(obj).replace("\"", "").trim());
                        Request(4);
                    } catch (NumberFormatException e) {
                        Toast.makeText(this, "图片上传失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case TagAddDefectiveGoodsImage:
                    if (!"1".equals(String.valueOf(obj).replace("\"", ""))) {
                        Toast.makeText(this, "图片保存失败", Toast.LENGTH_SHORT).show();
                    }
                    Request(0);
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * A new file for a picture. The upload splits the path on '.', so it must hold only the dot
     * before the type; the app's own directories carry the package name and so more dots.
     */
    File newImageFile(String type) {
        File dir = new File(Environment.getExternalStorageDirectory(), "dyacaOnline/DefectiveGoods");
        dir.mkdirs();
        return new File(dir, System.currentTimeMillis() + "." + type);
    }

    //拍照
    public void getImageFromCamera() {
        File file = newImageFile("jpg");
        imagePath = file.getPath();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        startActivityForResult(intent, CAMERA_REQUEST_CODE);
    }

    //相册
    public void getImageFromAlbum() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startActivityForResult(intent, ALBUM_REQUEST_CODE);
    }

    /**
     * Copies the picked picture to a local file, because the upload reads a file path.
     */
    boolean copyImage(Uri uri) {
        String type = MimeTypeMap.getSingleton().getExtensionFromMimeType(getContentResolver().getType(uri));
        File file = newImageFile(type == null ? "jpg" : type);
        try {
            InputStream in = getContentResolver().openInputStream(uri);
            OutputStream out = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            in.close();
            out.close();
        } catch (Exception e) {
            return false;
        }
        imagePath = file.getPath();
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case CAMERA_REQUEST_CODE:
                Request(3);
                break;
            case ALBUM_REQUEST_CODE:
                if (data != null && data.getData() != null && copyImage(data.getData())) {
                    Request(3);
                } else {
                    Toast.makeText(this, "图片读取失败", Toast.LENGTH_SHORT).show();
                }
                break;
            case ADD_REQUEST_CODE:
                // Header id 0 means the part had no header until this line was added.
                Request(headerId > 0 ? 0 : 2);
                break;
        }
    }
}
