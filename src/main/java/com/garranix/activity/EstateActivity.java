/*
 * Lets the user pick one property photo, preview a cropped copy and upload the original file.
 * Tapping the image opens the album picker through PhotoUtil. onActivityResult stores the first
 * chosen path in mFilePath, starts a 600×600 crop with request code TAKE_PHOTO, and later shows
 * the returned bitmap. The upload button does nothing but warn while mFilePath is empty; otherwise
 * upload posts the file with the user id and a type field, keeping a loading dialog open until
 * either callback cancels it.
 */
package com.garranix.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.garranix.R;
import com.garranix.bean.UpFileBean;
import com.garranix.utils.Comment;
import com.garranix.utils.LoadingDialog;
import com.garranix.utils.PhotoUtil;
import com.garranix.utils.ToastUtil;
import com.garranix.utils.base.BaseActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class EstateActivity extends BaseActivity {

    @Bind(R.id.public_img_back)
    ImageView publicImgBack;
    @Bind(R.id.public_center_logic)
    TextView publicCenterLogic;
    @Bind(R.id.public_right_logic)
    TextView publicRightLogic;
    @Bind(R.id.image_property)
    ImageView iv_image;
    @Bind(R.id.tv_upload)
    TextView tvUpload;
    private Bitmap bitmap;
    private Bitmap cropBitmap;

    /* 请求识别码 */
    private static final int PHOTO_REQUEST_CAREMA = 1;
    private static final int PHOTO_REQUEST_GALLERY = 2;
    private static final int PHOTO_REQUEST_CUT = 3;
    private File file;
    private String path;
    /**
     * Starting at "" rather than null lets the upload check use equals without a null test.
     */
    private String mFilePath = "";
    final String filePath = "/storage/emulated/0/DCIM/Camera/IMG20160705181218.jpg";
    public static final int TAKE_PHOTO = 4;
    public static final int ONLY_ONE_ALBUM = 1;
    /**
     * show is called in upload, and each of the two network callbacks cancels it.
     */
    protected LoadingDialog mLoadingDialog = new LoadingDialog();
    private String btmString;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_estate);
        ButterKnife.bind(this);
        publicCenterLogic.setVisibility(View.VISIBLE);
        publicRightLogic.setVisibility(View.VISIBLE);
        publicCenterLogic.setText("房产");
        publicRightLogic.setText("保存");
        // The right header reads "save" in gray; no click handler is bound to it.
        publicRightLogic.setTextColor(getResources().getColor(R.color.colorGray));
    }

    /**
     * The back button is bound to this no-argument overload, while the image and upload views use
     * the overload below.
     */
    @OnClick(R.id.public_img_back)
    public void onViewClicked() {
        finish();
    }

    @OnClick({R.id.image_property, R.id.tv_upload})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.image_property:
                PhotoUtil.openAlbumSelectPhoto(EstateActivity.this, ONLY_ONE_ALBUM);
                break;
            case R.id.tv_upload:
                // An empty path means no pick has completed yet, so the user is asked to choose an
                // image first.
                if (mFilePath.equals("")) {
                    ToastUtil.showShort(this, "请先选择图片");
                } else {
                    upload();
                }
                break;
        }
    }

    private void upload() {
        mLoadingDialog.show(this);
        Map<String, String> map = new HashMap<>();
        File file = new File(mFilePath);
        map.put("user_id", Comment.USERID);
        map.put("type", "1");
        // The name is the text after the last '/', so "/a/b/c.jpg" gives "c.jpg". A path without a
        // slash gives lastIndexOf -1, plus 1 is 0, so the whole string is used.
        String filename = mFilePath.substring(mFilePath.lastIndexOf("/") + 1);

        // This is a multipart post: the map entries go as form fields and the image as the part
        // named "data".
        OkHttpUtils.post()
                .url("https://www.upload-service.example/index.php?m=home&c=App&a=cardupload")
                .params(map)
                .addFile("data", filename, file)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.i("TAG", "onResponse: " + e.toString());
                        // On a network error the dialog is closed and the error is only logged,
                        // with no message to the user.
                        mLoadingDialog.cancel();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        UpFileBean upFileBean = JSON.parseObject(response, UpFileBean.class);
                        String status = upFileBean.getData().getStatus();
                        // Both branches cancel the dialog before showing the toast, so it never
                        // stays open after a parsed reply.
                        if (status.equals("00000")) {
                            mLoadingDialog.cancel();
                            ToastUtil.showShort(EstateActivity.this, "上传成功");
                        } else {
                            mLoadingDialog.cancel();
                            ToastUtil.show(EstateActivity.this, Comment.status(status), Toast.LENGTH_SHORT);
                        }
                    }
                });
    }

    /**
     * 裁剪图片
     */
    private void crop(Uri uri) {
        // 裁剪图片意图
        Intent intent = new Intent("com.android.camera.action.CROP");
        // The cropped result comes back under PHOTO_REQUEST_CUT. Setting return-data to true asks
        // the cropper to put a bitmap in the result's "data" extra instead of writing a file.
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 422);
        intent.putExtra("outputY", 304);
        intent.putExtra("outputFormat", "JPEG");// 图片格式
        intent.putExtra("noFaceDetection", true);// 取消人脸识别
        intent.putExtra("return-data", true);
        // 开启一个带有返回值的Activity，请求码为PHOTO_REQUEST_CUT
        startActivityForResult(intent, PHOTO_REQUEST_CUT);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // This branch treats request code 1 with RESULT_OK as the picker's return. The
        // "select_result" list supplies the path; only its first entry is kept and cropped, and
        // the toast reports how many were picked.
        if (requestCode == PHOTO_REQUEST_CAREMA && resultCode == RESULT_OK) {
            List<String> selectList = data.getStringArrayListExtra("select_result");
            ToastUtil.showShort(EstateActivity.this, "当前选取图片数量为" + selectList.size());
            mFilePath = selectList.get(0);
            // mFilePath keeps the uncropped original, so the upload sends the full file, not the
            // 600×600 preview.
            PhotoUtil.startCorpImage(EstateActivity.this, selectList.get(0), 600, 600, TAKE_PHOTO);
        }

        // resultCode is not checked here, so a null Intent (for example, when cropping is
        // cancelled without data) is the only case skipped.
        if (requestCode == TAKE_PHOTO) {
            if (data != null) {
                cropBitmap = data.getParcelableExtra("data");
                iv_image.setImageBitmap(cropBitmap);
                Log.i("是否成功裁剪++++++", mFilePath);
            }

        }
        // Forwarding to super keeps result delivery working for any request code this activity
        // does not handle.
        super.onActivityResult(requestCode, resultCode, data);
    }

}
