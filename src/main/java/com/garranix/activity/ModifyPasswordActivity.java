/*
 * Resets a password by phone number: the user asks for an SMS code, then sends phone, code and new
 * password to a forgetpwd endpoint. ButterKnife binds the views in onCreate, and clicks go to two
 * onViewClicked overloads, one closing the screen and one checking input by view id before calling
 * getCode or requestData. A successful getCode starts the shared TimeCount, which counts down on
 * the verification button and re-enables it at the end; onDestroy cancels it. Server replies are
 * parsed with fastjson, and only the status "00000" is treated as success.
 */
package com.garranix.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.garranix.R;
import com.garranix.UtilClass.adapter.JsonCallBack;
import com.garranix.bean.ResultBean;
import com.garranix.bean.UserInfoBean;
import com.garranix.utils.Comment;
import com.garranix.utils.HttpUtil;
import com.garranix.utils.StringUtils;
import com.garranix.utils.ToastUtil;
import com.garranix.utils.base.BaseActivity;

import java.util.HashMap;
import java.util.Map;

public class ModifyPasswordActivity extends BaseActivity {

    @Bind(R.id.public_img_back)
    ImageView publicImgBack;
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
    @Bind(R.id.edt_phone)
    EditText edtPhone;
    @Bind(R.id.edt_code)
    EditText edtCode;
    @Bind(R.id.btnGetVerification)
    Button btnGetVerification;
    @Bind(R.id.edt_passWord)
    EditText edtPassWord;
    @Bind(R.id.confirm_password)
    EditText confirmPassword;
    @Bind(R.id.confrim_tv)
    TextView confrimTv;
    /**
     * Created once in initView, started only after a successful code request and cancelled in
     * onDestroy.
     */
    private TimeCount time;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because bind looks every field up in it
        // and fails on any missing id.
        setContentView(R.layout.activity_modify_password);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        publicCenterLogic.setVisibility(View.VISIBLE);
        publicCenterLogic.setText("修改密码");
        // 60000 ms in total, ticking every 1000 ms, so the button label counts down from about 60
        // seconds to 1.
        time = new TimeCount(60000, 1000);
    }

    @OnClick(R.id.public_img_back)
    public void onViewClicked() {
        finish();
    }

    @OnClick({R.id.confrim_tv, R.id.btnGetVerification})
    public void onViewClicked(View view) {
        // The checks run in order and stop at the first failure, which shows its toast; an empty
        // phone and an empty code together show only the phone message.
        switch (view.getId()) {
            case R.id.confrim_tv:
                if (StringUtils.isEmpty(edtPhone.getText().toString().trim())) {
                    ToastUtil.show(this, "手机号码不能为空", Toast.LENGTH_SHORT);
                } else if (!StringUtils.checkPhoneNum(edtPhone.getText().toString().trim())) {
                    ToastUtil.show(this, "手机号码不符合规范", Toast.LENGTH_SHORT);
                } else if (StringUtils.isEmpty(edtCode.getText().toString().trim())) {
                    ToastUtil.show(this, "验证码不能为空", Toast.LENGTH_SHORT);
                } else if (StringUtils.isEmpty(edtPassWord.getText().toString().trim())) {
                    ToastUtil.show(this, "密码不能为空", Toast.LENGTH_SHORT);
                } else if (!confirmPassword.getText().toString().trim().equals(edtPassWord.getText().toString().trim())) {
                    ToastUtil.showShort(this, "两次密码输入不一致");
                } else if (edtPassWord.getText().toString().trim().length() < 6) {
                    ToastUtil.show(this, "密码不少于6位数", Toast.LENGTH_SHORT);
                } else {
                    // At this point every field is non-empty, the phone passes checkPhoneNum and
                    // the password is at least 6 characters long.
                    requestData();
                }
                break;
            case R.id.btnGetVerification:
                // A code request needs only a valid phone number, so it uses just the first two
                // checks from the confirm branch.
                if (StringUtils.isEmpty(edtPhone.getText().toString().trim())) {
                    ToastUtil.show(this, "手机号码不能为空", Toast.LENGTH_SHORT);
                } else if (!StringUtils.checkPhoneNum(edtPhone.getText().toString().trim())) {
                    ToastUtil.show(this, "手机号码不符合规范", Toast.LENGTH_SHORT);
                } else {
                    getCode();
                }
                break;
            default:
                break;
        }
    }

    private void requestData() {
        Map<String, String> map = new HashMap<>();
        map.put("mobile", edtPhone.getText().toString().trim());
        map.put("code", edtCode.getText().toString().trim());
        // The trimmed password is sent, so leading or trailing spaces typed by the user are never
        // part of it.
        map.put("pwd", edtPassWord.getText().toString().trim());
        HttpUtil.doPost("https://www.loan.example/index.php?m=home&c=App&a=forgetpwd", map, new JsonCallBack() {
            @Override
            public void onSuccess(String result) {
                UserInfoBean bean = JSON.parseObject(result, UserInfoBean.class);
                String str = bean.getData().getStatus();
                // Only "00000" closes the screen; any other status shows the text that
                // Comment.status returns for it, and the form stays as entered.
                if (str.equals("00000")) {
                    ToastUtil.showShort(ModifyPasswordActivity.this, "修改成功");
                    finish();
                } else {
                    ToastUtil.show(ModifyPasswordActivity.this, Comment.status(str), Toast.LENGTH_SHORT);
                }
            }

            @Override
            public void onFailed(Exception e) {
                // Transport errors are only logged and reported with a generic retry toast; no
                // field is cleared.
                Log.i("TAG", "onFailed: " + e);
                ToastUtil.showShort(ModifyPasswordActivity.this, "网络异常，请稍后重试");
            }
        });
    }

    private void getCode() {
        Map<String, String> map = new HashMap<>();
        // type is always sent as the fixed value "2" alongside the phone number.
        map.put("type", "2");
        map.put("phone", edtPhone.getText().toString().trim());
        HttpUtil.doPost("https://www.loan.example/index.php?m=home&c=App&a=getcode", map, new JsonCallBack() {
            @Override
            public void onSuccess(String result) {
                ResultBean bean = JSON.parseObject(result, ResultBean.class);
                String str = bean.getData().getStatus();
                if (str.equals("00000")) {
                    ToastUtil.show(ModifyPasswordActivity.this, "短信已发送，请注意查收", Toast.LENGTH_SHORT);
                    // The countdown starts only once the server confirms the SMS was sent, so a
                    // failed request leaves the button free to press again.
                    time.start();
                } else {
                    ToastUtil.show(ModifyPasswordActivity.this, Comment.status(str), Toast.LENGTH_SHORT);
                }
            }

            @Override
            public void onFailed(Exception e) {
                Log.i("TAG", "onFailed: " + e);
                ToastUtil.showShort(ModifyPasswordActivity.this, "网络异常，请稍后重试");
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops pending ticks, so no callback updates the button after the activity is
        // gone.
        time.cancel();
    }

    /**
     * A non-static inner class, so its callbacks can reach the activity's btnGetVerification
     * directly.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Each tick keeps the button unclickable, and it becomes clickable again only in
            // onFinish.
            btnGetVerification.setClickable(false);
            // Integer division truncates, so 59400 ms remaining shows "59秒".
            btnGetVerification.setText(millisUntilFinished / 1000 + "秒");
        }

        @Override
        public void onFinish() {
            // At the end the button is relabelled for resending and accepts clicks again.
            btnGetVerification.setText("重新发送");
            btnGetVerification.setClickable(true);
        }
    }
}
