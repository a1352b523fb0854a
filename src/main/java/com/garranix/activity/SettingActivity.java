/*
 * Shows the settings screen: a title, the combined size of the app's caches, and rows for going
 * back, about, clearing data and logging out. onCreate binds the views and then calls initView.
 * initView adds up the internal cache folder and, when storage is mounted, the external one, and
 * formats the total with getFormatSize into sizeTv. onViewClicked dispatches on the clicked id:
 * the clear row wipes caches, databases and shared preferences and resets the label, and the exit
 * row blanks Comment.USERID before opening LoginActivity.
 */
package com.garranix.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garranix.R;
import com.garranix.utils.Comment;
import com.garranix.utils.DataCleanManager;
import com.garranix.utils.ToastUtil;
import com.garranix.utils.base.BaseActivity;

import java.math.BigDecimal;

public class SettingActivity extends BaseActivity {
    @Bind(R.id.public_img_back)
    ImageView publicImgBack;  /* 返回 */
    @Bind(R.id.public_center_logic)
    TextView publicCenterLogic;
    @Bind(R.id.public_tv_distance)
    TextView publicTvDistance;
    @Bind(R.id.public_ll_layout)
    RelativeLayout publicLlLayout;
    @Bind(R.id.about_me_ll)
    LinearLayout aboutMeLl;  /*关于我们 */
    @Bind(R.id.clear_ll)
    LinearLayout clearLl;  /*清除 */
    @Bind(R.id.size_tv)
    TextView sizeTv;
    @Bind(R.id.feedback_ll)
    LinearLayout feedbackLl;  /*意见反馈 */
    @Bind(R.id.exit_tv)
    TextView exitTv;  /*退出登陆 */

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);
        publicCenterLogic.setVisibility(View.VISIBLE);
        publicCenterLogic.setText("设置");
        // initView can throw from the folder scan or from formatting; the exception is only
        // printed, so sizeTv keeps its layout text.
        try {
            initView();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 将字节数格式化为带单位的字符串，按 1024 进制换算 Byte/KB/MB/GB/TB
     *
     * @throws Exception
     */
    public static String getFormatSize(double size) throws Exception {
        // Each step divides by 1024 and stops at the first unit whose next quotient would fall
        // below 1. For example, 500 gives "500.0Byte" without rounding, 1536 gives kiloByte 1.5
        // and "1.50KB", and 3145728 gives "3.00MB".
        double kiloByte = size / 1024;
        String s = "";
        if (kiloByte < 1) {
            s = size + "Byte";
            return s;
        }
        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            // Building the BigDecimal from Double.toString keeps the printed decimal, so HALF_UP
            // rounding to two places works on that text value rather than on the double's exact
            // binary expansion.
            BigDecimal result1 = new BigDecimal(Double.toString(kiloByte));
            s = result1.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString()
                    + "KB";
            return s;
        }
        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            BigDecimal result2 = new BigDecimal(Double.toString(megaByte));
            s = result2.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString()
                    + "MB";
            return s;
        }
        double teraBytes = gigaByte / 1024;
        if (teraBytes < 1) {
            BigDecimal result3 = new BigDecimal(Double.toString(gigaByte));
            s = result3.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString()
                    + "GB";
            return s;
        }
        BigDecimal result4 = new BigDecimal(teraBytes);
        s = result4.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString()
                + "TB";
        return s;
    }

    /**
     * 得到缓存的大小
     */
    public void initView() throws Exception {
        long cacheSize = DataCleanManager.getFolderSize(getCacheDir());
        // The external cache is counted only when external storage reports MEDIA_MOUNTED.
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            cacheSize += DataCleanManager.getFolderSize(getExternalCacheDir());
        }
        sizeTv.setText(getFormatSize(cacheSize).toString());
    }

    @OnClick({R.id.public_img_back, R.id.about_me_ll, R.id.clear_ll, R.id.feedback_ll, R.id.exit_tv, R.id.public_ll_layout, R.id.public_center_logic})
    public void onViewClicked(View view) {
        // Ids with no case here, such as the feedback row and the title views, fall through with
        // no action.
        switch (view.getId()) {
            /* 返回 */
            case R.id.public_img_back:
                this.finish();
                break;
            /*关于我们 */
            case R.id.about_me_ll:
                startActivity(new Intent(SettingActivity.this, AboutMeActivity.class));
                break;
            /*清除 */
            case R.id.clear_ll:
                DataCleanManager.cleanInternalCache(this);
                DataCleanManager.cleanExternalCache(this);
                DataCleanManager.cleanDatabases(this);
                DataCleanManager.cleanSharedPreference(this);
                ToastUtil.showLong(this, "清除成功");
                // The label is set to a fixed text here; initView is not called again to measure
                // the folders.
                sizeTv.setText("0.0MB");

                break;
            /*退出 */
            case R.id.exit_tv:
                // Clearing the static user id means that later code reading Comment.USERID sees an
                // empty string.
                Comment.USERID = "";
                startActivity(new Intent(SettingActivity.this,LoginActivity.class));
                finish();
                break;
        }
    }

}
