/*
 * Runs a password reset screen. The user enters a phone number and requests an SMS code (getCode),
 * then enters the code and a new password twice and submits them (confrimEvent). A submit with
 * status "00000" opens LoginActivity and closes this screen; any other status is shown as a toast.
 * Four text watchers keep the confirm view enabled or disabled as the fields change, and TimeCount
 * counts down on the send-code button once a code request succeeds. ButterKnife.bind must run
 * before initView, because initView and every listener it installs use the bound fields.
 */
package com.garranix.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.garranix.R;
import com.garranix.UtilClass.adapter.JsonCallBack;
import com.garranix.bean.ForgotPassWordBean;
import com.garranix.bean.ResultBean;
import com.garranix.utils.Comment;
import com.garranix.utils.HttpUtil;
import com.garranix.utils.LoadingDialog;
import com.garranix.utils.StringUtils;
import com.garranix.utils.ToastUtil;
import com.garranix.utils.base.BaseActivity;

import java.util.HashMap;
import java.util.Map;

public class BackPasswordActivity extends BaseActivity {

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
    @Bind(R.id.find_et_phone)
    EditText findEtPhone;
    @Bind(R.id.register_img_detele)
    ImageView registerImgDetele;
    @Bind(R.id.et_yanzhengma)
    EditText etYanzhengma;
    @Bind(R.id.sendCode_tv)
    Button btnGetVerification;
    @Bind(R.id.find_et_password)
    EditText findEtPassword;
    @Bind(R.id.register_img_password)
    ToggleButton cbRegisterVisible;
    @Bind(R.id.confirm_password_edt)
    EditText confirmPasswordEdt;
    @Bind(R.id.confrim_tv)
    TextView confrimTv;

    /**
     * Created in initView and started only after a code request succeeds. It is cancelled in
     * onDestroy.
     */
    private TimeCount time;
    /**
     * Used only by the submit flow. It is shown before the POST, and each callback branch cancels
     * it.
     */
    protected LoadingDialog mLoadingDialog = new LoadingDialog();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_back_password);
        // Binding has to come before initView, which calls setText on bound fields that are still
        // null until this line runs.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        confrimTv.setText("确定");
        publicCenterLogic.setText("找回密码");
        //初始化定时器
        time = new TimeCount(60000, 1000);
        addEvent();
        password();
    }

    /**
     * 密码可见按钮事件
     */
    private void password() {
        // 设置监听
        cbRegisterVisible.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // Switching to the visible-password variation shows the characters.
                    // setSelection then puts the cursor after the last character, so the user
                    // keeps typing at the end.
                    findEtPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    findEtPassword.setSelection(findEtPassword.getText().length());
                    cbRegisterVisible.setBackgroundResource(R.mipmap.login_password_display_ico2x);
                } else {
                    findEtPassword.setInputType(InputType.TYPE_CLASS_TEXT
                            | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    findEtPassword.setSelection(findEtPassword.getText().length());
                    cbRegisterVisible.setBackgroundResource(R.mipmap.login_password_cover_ico2x);
                }
                // The icon is set again below from the same flag, so both branches end with the
                // background that matches isChecked.
                cbRegisterVisible.setChecked(isChecked);
                int tvIcon;
                if (isChecked) {
                    tvIcon = R.mipmap.login_password_display_ico2x;
                } else {
                    tvIcon = R.mipmap.login_password_cover_ico2x;
                }
                cbRegisterVisible.setBackgroundResource(tvIcon);
            }
        });
    }

    /**
     * Each watcher re-checks the form on every edit. The phone, code and confirm watchers enable
     * the confirm button only when all four trimmed fields are non-empty.
     */
    private void addEvent() {
        findEtPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty phone field disables the button at once. Otherwise the other three
                // trimmed fields decide the state, so the button is enabled only when all four are
                // filled.
                if (StringUtils.isEmpty(findEtPhone.getText().toString().trim())) {
                    confrimTv.setBackgroundResource(R.drawable.register_btn_unable);
                    confrimTv.setEnabled(false);
                } else {
                    if (StringUtils.isEmpty(etYanzhengma.getText().toString().trim()) ||
                            StringUtils.isEmpty(findEtPassword.getText().toString().trim()) ||
                            StringUtils.isEmpty(confirmPasswordEdt.getText().toString().trim())) {
                        confrimTv.setBackgroundResource(R.drawable.register_btn_unable);
                        confrimTv.setEnabled(false);
                    } else {
                        confrimTv.setBackgroundResource(R.drawable.register_btn_able);
                        confrimTv.setEnabled(true);
                    }
                }
            }
        });

        etYanzhengma.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (StringUtils.isEmpty(etYanzhengma.getText().toString().trim())) {
                    confrimTv.setBackgroundResource(R.drawable.register_btn_unable);
                    confrimTv.setEnabled(false);
                } else {
                    if (StringUtils.isEmpty(findEtPhone.getText().toString().trim()) ||
                            StringUtils.isEmpty(findEtPassword.getText().toString().trim()) ||
                            StringUtils.isEmpty(confirmPasswordEdt.getText().toString().trim())) {
                        confrimTv.setBackgroundResource(R.drawable.register_btn_unable);
                        confrimTv.setEnabled(false);
                    } else {
                        confrimTv.setBackgroundResource(R.drawable.register_btn_able);
                        confrimTv.setEnabled(true);
                    }
                }
            }
        });

        findEtPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty password disables the button. A non-empty one enables it only if the
                // other three fields are also filled; otherwise the current state is left as it
                // is.
                if (StringUtils.isEmpty(findEtPassword.getText().toString().trim())) {
                    confrimTv.setBackgroundResource(R.drawable.register_btn_unable);
                    confrimTv.setEnabled(false);
                } else if (!StringUtils.isEmpty(findEtPhone.getText().toString().trim()) &&
                        !StringUtils.isEmpty(etYanzhengma.getText().toString().trim()) &&
                        !StringUtils.isEmpty(confirmPasswordEdt.getText().toString().trim())) {
                    confrimTv.setBackgroundResource(R.drawable.register_btn_able);
                    confrimTv.setEnabled(true);
                }
            }
        });

        confirmPasswordEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // One condition covers all four fields. For example, clearing the code field while
                // typing the confirmation still disables the button.
                if (StringUtils.isEmpty(confirmPasswordEdt.getText().toString().trim()) ||
                        StringUtils.isEmpty(findEtPhone.getText().toString().trim()) ||
                        StringUtils.isEmpty(etYanzhengma.getText().toString().trim()) ||
                        StringUtils.isEmpty(findEtPassword.getText().toString().trim())) {
                    confrimTv.setBackgroundResource(R.drawable.register_btn_unable);
                    confrimTv.setEnabled(false);
                } else {
                    confrimTv.setBackgroundResource(R.drawable.register_btn_able);
                    confrimTv.setEnabled(true);
                }
            }
        });
    }

    @OnClick({R.id.public_img_back, R.id.sendCode_tv, R.id.confrim_tv})
    public void onViewClicked(View view) {
        // All three bound click listeners land here, and the switch picks the action by the id of
        // the tapped view.
        switch (view.getId()) {
            case R.id.public_img_back:
                finish();
                break;
            case R.id.sendCode_tv:
                // The code is requested only when StringUtils.checkPhoneNum accepts the trimmed
                // number; otherwise the user sees a toast and no request is sent.
                if (!StringUtils.checkPhoneNum(findEtPhone.getText().toString().trim())) {
                    ToastUtil.show(this, "手机号码不符合规范", Toast.LENGTH_SHORT);
                } else {
                    getCode();
                }
                break;
            case R.id.confrim_tv:
                // The checks run in order and stop at the first failure: empty phone, then the
                // phone format, then the password length, then the match. The verification code is
                // not checked here.
                if (StringUtils.isEmpty(findEtPhone.getText().toString().trim())) {
                    ToastUtil.show(this, "手机号码不为空", Toast.LENGTH_SHORT);
                } else if (!StringUtils.checkPhoneNum(findEtPhone.getText().toString().trim())) {
                    ToastUtil.show(this, "手机号码不符合规范", Toast.LENGTH_SHORT);
                } else if (findEtPassword.getText().toString().trim().length() < 6) {
                    ToastUtil.show(this, "密码不符合规范", Toast.LENGTH_SHORT);
                } else if (!confirmPasswordEdt.getText().toString().trim().equals(findEtPassword.getText().toString().trim())) {
                    ToastUtil.showShort(this,"两次密码输入不一致");
                } else {
                    confrimEvent();
                }
                break;
        }
    }

    /**
     * 提交事件
     */
    private void confrimEvent() {
        // The dialog is shown before the request, and each of the three callback outcomes cancels
        // it.
        mLoadingDialog.show(this);
        Map<String, String> map = new HashMap<>();
        // Every value is trimmed, the same way the checks in onViewClicked trimmed it. The
        // confirmation field is not sent.
        map.put("mobile", findEtPhone.getText().toString().trim());
        map.put("code", etYanzhengma.getText().toString().trim());
        map.put("pwd", findEtPassword.getText().toString().trim());
        String url = "https://www.api.example/index.php?m=home&c=App&a=forgetpwd";
        HttpUtil.doPost(url, map, new JsonCallBack() {
            @Override
            public void onSuccess(String result) {
                // The response body is parsed with fastjson, and the status is read from its data
                // object.
                ForgotPassWordBean forgotPassWordBean = JSON.parseObject(result, ForgotPassWordBean.class);
                String status = forgotPassWordBean.getData().getStatus();
                if (status.equals("00000")) {
                    mLoadingDialog.cancel();
                    ToastUtil.show(BackPasswordActivity.this, "修改成功", Toast.LENGTH_SHORT);
                    // finish after starting LoginActivity takes this screen off the back stack, so
                    // going back from login does not return here.
                    startActivity(new Intent(BackPasswordActivity.this, LoginActivity.class));
                    finish();
                } else {
                    mLoadingDialog.cancel();
                    // Any other status is passed to Comment.status to get the toast text, and the
                    // user stays on this screen.
                    ToastUtil.show(BackPasswordActivity.this, Comment.status(status), Toast.LENGTH_SHORT);
                }
            }

            @Override
            public void onFailed(Exception e) {
                mLoadingDialog.cancel();
                Log.i("TAG", "onFailed: " + e);
                ToastUtil.showShort(BackPasswordActivity.this, "网络异常，请稍后重试");
            }
        });
    }

    /**
     * 获取验证码事件
     */
    private void getCode() {
        Map<String, String> map = new HashMap<>();
        // The request sends a fixed type value of "2" together with the trimmed phone number.
        map.put("type", "2");
        map.put("phone", findEtPhone.getText().toString().trim());
        String url = "https://www.api.example/index.php?m=home&c=App&a=getcode";
        HttpUtil.doPost(url, map, new JsonCallBack() {
            @Override
            public void onSuccess(String result) {
                ResultBean resultBean = JSON.parseObject(result, ResultBean.class);
                String status = resultBean.getData().getStatus();
                if (status.equals("00000")) {
                    ToastUtil.show(BackPasswordActivity.this, "短信已发送，请注意查收", Toast.LENGTH_SHORT);
                    // The countdown starts only on this status branch, so a rejected request
                    // leaves the button clickable.
                    time.start();
                } else {
                    // Rejected code requests show text built by Comment.status, and no timer runs.
                    ToastUtil.show(BackPasswordActivity.this, Comment.status(status), Toast.LENGTH_SHORT);
                }
            }

            @Override
            public void onFailed(Exception e) {
                // On a transport failure the user is told and the timer does not start.
                Log.i("TAG", "onFailed: " + e);
                ToastUtil.showShort(BackPasswordActivity.this, "网络异常，请稍后重试");
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the timer stops onTick and onFinish from updating the button after the
        // activity is destroyed.
        time.cancel();
    }

    /**
     * 定义一个倒计时的内部类
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {//计时完毕时触发
            // When the countdown ends, the button label changes to the resend text and the button
            // becomes clickable again.
            btnGetVerification.setText("重新发送");
            btnGetVerification.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            // The button is made unclickable on each tick, and the seconds are whole numbers from
            // integer division: 45300 ms left becomes 45300 / 1000 = 45, shown as "45秒".
            btnGetVerification.setClickable(false);
            btnGetVerification.setText(millisUntilFinished / 1000 + "秒");
        }
    }
}
