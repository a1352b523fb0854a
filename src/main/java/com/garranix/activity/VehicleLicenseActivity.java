/*
 * Lets the user pick one photo, crop it and upload it as a property certificate or vehicle
 * licence, chosen by the "type" intent extra. Tapping the image checks storage permission and then
 * opens the album with ONLY_ONE_ALBUM. onActivityResult records the chosen path, starts a 600x600
 * crop under TAKE_PHOTO, and shows the cropped file when the crop returns. The upload button needs
 * mFilePath to be set; upload then posts the cropped file with the user id and type, showing
 * mLoadingDialog until the callback cancels it.
 */
package com.garranix.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class VehicleLicenseActivity extends BaseActivity {
    @Bind(R.id.public_img_back)
    ImageView publicImgBack;  /* 返回 */
    @Bind(R.id.public_center_logic)
    TextView publicCenterLogic;
    @Bind(R.id.public_right_logic)
    TextView publicRightLogic;
    @Bind(R.id.public_ll_layout)
    RelativeLayout publicLlLayout;
    @Bind(R.id.public_tv_line)
    TextView publicTvLine;
    @Bind(R.id.public_tv_distance)
    TextView publicTvDistance;
    @Bind(R.id.image)
    ImageView image;  /*图片 */
    @Bind(R.id.up_driver_license)
    TextView upDriverLicense;  /*上传 */
    private static final int PHOTO_REQUEST_CAREMA = 1;// 拍照
    private static final int PHOTO_REQUEST_GALLERY = 2;// 从相册中选择
    private static final int PHOTO_REQUEST_CUT = 3;// 结果
    private Bitmap bitmap;
    private String path, value,btmString;
    private File file;
    private String mFilePath = "";
    /**
     * Shown at the start of upload and cancelled in onError and in both outcomes of a parsed
     * response.
     */
    protected LoadingDialog mLoadingDialog = new LoadingDialog();
    /**
     * Request code for the crop step, which onActivityResult starts after the album result.
     */
    public static final int TAKE_PHOTO = 2;
    private Bitmap cropBitmap;
    public static final int REQUEST_CODE_PICK_IMAGE = 300;
    /**
     * Request code that ties the storage permission prompt to onRequestPermissionsResult.
     */
    public static final int REQUEST_CODE = 200;
    /**
     * Request code for the album picker; its result starts the crop.
     */
    public static final int ONLY_ONE_ALBUM = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vehicle_license);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        publicCenterLogic.setVisibility(View.VISIBLE);
        publicRightLogic.setTextColor(getResources().getColor(R.color.colorGray));
        // The caller must pass "type". "1" and "2" choose the title, and upload sends "1" only
        // when the value is "1", otherwise "2".
        value = getIntent().getStringExtra("type");
        if (value.equals("1")) {
            publicCenterLogic.setText("房产证");
        }
        if (value.equals("2")) {
            publicCenterLogic.setText("行驶证");
        }
    }


    @OnClick({R.id.public_img_back, R.id.image, R.id.up_driver_license})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            /* 返回 */
            case R.id.public_img_back:
                this.finish();
                break;
            /*图片 */
            case R.id.image:
                checkSelfSdCardPermission();
                break;
            /*上传 */
            case R.id.up_driver_license:
                // mFilePath stays empty until an album result arrives, so this check blocks an
                // upload before a photo is chosen.
                if (mFilePath.equals("")) {
                    ToastUtil.showShort(this, "请先选择照片");
                } else {
                    upload();
                }
                break;
        }
    }

    private void checkSelfSdCardPermission() {
        // When permission is already held, the album opens at once; otherwise the user's answer to
        // the prompt arrives in onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_CODE);
        } else {
            PhotoUtil.openAlbumSelectPhoto(this, ONLY_ONE_ALBUM);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == REQUEST_CODE) {
            // An empty result array, as when the prompt is dismissed, is handled the same as a
            // denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                PhotoUtil.openAlbumSelectPhoto(this, ONLY_ONE_ALBUM);
            } else {
                Toast.makeText(this, "您拒绝了我们必要的一些权限，已经没法愉快的玩耍了，请在设置中授权！", Toast.LENGTH_SHORT).show();
            }
        } else {
            // Other request codes are passed on to the base class.
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    private void upload() {
        mLoadingDialog.show(this);
        // The uploaded file is the crop output that PhotoUtil reports, not mFilePath, so the crop
        // step must already have written it.
        String fileName = PhotoUtil.getCropImagePath();
        Map<String, String> map = new HashMap<>();
        File file = new File(fileName);
        map.put("user_id", Comment.USERID);
        if (value.equals("1")){
            map.put("type","1");
        }else {
            map.put("type","2");
        }
        PostFormBuilder builder = OkHttpUtils.post().url("https://api.example/index.php?m=home&c=App&a=cardupload");
        builder.params(map).addFile("data", fileName, file).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.i("TAG", "onResponse: " + e.toString());
                mLoadingDialog.cancel();
                ToastUtil.showShort(VehicleLicenseActivity.this, "网络异常，请稍后重试");
            }

            @Override
            public void onResponse(String response, int id) {
                // The body is parsed into UpFileBean, and its nested status string decides the
                // outcome. A status that differs from the fixed code is turned into a message by
                // Comment.status.
                UpFileBean upFileBean = JSON.parseObject(response, UpFileBean.class);
                String status = upFileBean.getData().getStatus();
                if (status.equals("00000")) {
                    Log.i("TAG", "onResponse: ");
                    mLoadingDialog.cancel();
                    ToastUtil.showShort(VehicleLicenseActivity.this, "上传成功"+value);
                } else {
                    mLoadingDialog.cancel();
                    ToastUtil.show(VehicleLicenseActivity.this, Comment.status(status), Toast.LENGTH_SHORT);

                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            List<String> result;
            if (requestCode == ONLY_ONE_ALBUM) {
                // The picker returns its paths under "select_result". Only the first path is used,
                // and the crop is launched on it at 600 by 600 with TAKE_PHOTO as the request
                // code.
                result = data.getStringArrayListExtra("select_result");
                mFilePath = result.get(0);
                PhotoUtil.startCorpImage(this, result.get(0), 600, 600, TAKE_PHOTO);
            } else if (requestCode == TAKE_PHOTO) {
                String cropImagePath = PhotoUtil.getCropImagePath();
                // An empty crop path skips decoding, so the image view keeps whatever it showed
                // before.
                if (!TextUtils.isEmpty(cropImagePath)) {
                    Bitmap bit = BitmapFactory.decodeFile(cropImagePath);
                    image.setImageBitmap(bit);
                }
            }
        }
    }
}
