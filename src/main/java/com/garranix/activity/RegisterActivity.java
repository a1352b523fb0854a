/*
 * Registration screen: it checks a phone number, a code and a password, asks the server to send a
 * code, and posts the registration. On success it stores the returned user id and opens
 * MainActivity. onCreate binds the views, then initView sets up the password visibility toggle and
 * the countdown, then addEvent attaches text watchers that enable the register button only while
 * all three fields are filled. Clicks on the five bound views arrive in onViewClicked, which
 * re-checks the input before calling getCode or registerEvent. The TimeCount instance is shared
 * between getCode, which starts it, and onDestroy, which cancels it.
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
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.garranix.R;
import com.garranix.UtilClass.adapter.JsonCallBack;
import com.garranix.bean.ResultBean;
import com.garranix.bean.ResultSucceedBean;
import com.garranix.utils.Comment;
import com.garranix.utils.HttpUtil;
import com.garranix.utils.LoadingDialog;
import com.garranix.utils.StringUtils;
import com.garranix.utils.ToastUtil;
import com.zhy.autolayout.AutoLayoutActivity;

import java.util.HashMap;
import java.util.Map;

public class RegisterActivity extends AutoLayoutActivity {

    /**
     * Shown by registerEvent and cancelled on each of its callback outcomes; getCode never shows
     * it.
     */
    protected LoadingDialog mLoadingDialog = new LoadingDialog();
    /**
     * Created once in initView, so it is null before onCreate runs. The same instance serves every
     * code request.
     */
    private TimeCount time;

    @Bind(R.id.public_img_back)
    ImageView publicImgBack;
    @Bind(R.id.register_et_phone)
    EditText registerEtPhone;
    @Bind(R.id.register_img_detele)
    ImageView registerImgDetele;
    @Bind(R.id.register_et_yanzhengma)
    EditText registerEtYanzhengma;
    @Bind(R.id.btnGetVerification)
    Button btnGetVerification;
    @Bind(R.id.register_et_password)
    EditText registerEtPassword;
    /**
     * Holds the password-visibility toggle. Its id names an image, but the view is a ToggleButton,
     * and password() attaches its listener.
     */
    @Bind(R.id.register_img_password)
    ToggleButton cbRegisterVisible;
    @Bind(R.id.register_et_yaoqingma)
    EditText registerEtYaoqingma;
    @Bind(R.id.register_tv_zhuce)
    Button registerTvZhuce;
    @Bind(R.id.public_center_logic)
    TextView publicCenterLogic;
    @Bind(R.id.public_right_logic)
    TextView publicRightLogic;
    @Bind(R.id.user_service)
    TextView userService;
    @Bind(R.id.borrower_agreement)
    TextView borrowerAgreement;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        // Binding must come before initView and addEvent, since both dereference the bound fields
        // and would hit null otherwise.
        ButterKnife.bind(this);
        initView();
        addEvent();
    }

    private void initView() {
        password();
        publicImgBack.setImageResource(R.mipmap.logo);
        // Makes the right header view visible; clicking it opens LoginActivity through
        // onViewClicked.
        publicRightLogic.setVisibility(View.VISIBLE);

        // A 60000 ms total with a 1000 ms interval gives roughly one onTick per second for a
        // minute before onFinish.
        time = new TimeCount(60000, 1000);
    }

    private void password() {
        // Switching between visible-password and password input types changes how the characters
        // are drawn. setSelection(length) then puts the cursor back after the last character.
        cbRegisterVisible.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    registerEtPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    registerEtPassword.setSelection(registerEtPassword.getText().length());
                    cbRegisterVisible.setBackgroundResource(R.mipmap.login_password_display_ico2x);
                } else {
                    registerEtPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    registerEtPassword.setSelection(registerEtPassword.getText().length());
                    cbRegisterVisible.setBackgroundResource(R.mipmap.login_password_cover_ico2x);
                }
                // Setting the same checked state does not re-enter this listener. This line and
                // the next only reapply the icon that matches the current state.
                cbRegisterVisible.setChecked(isChecked);
                cbRegisterVisible.setBackgroundResource(isChecked ? R.mipmap.login_password_display_ico2x : R.mipmap.login_password_cover_ico2x);


            }
        });
    }

    /**
     * One handler for five views, dispatched by id. The register path checks, in order, an empty
     * phone, the phone format via StringUtils.checkPhoneNum, an empty code, an empty password and
     * the password length. It shows a toast and stops at the first failure; for example, a
     * password typed as " abc12 " trims to five characters and is rejected.
     */
    @OnClick({R.id.register_tv_zhuce, R.id.public_right_logic, R.id.btnGetVerification, R.id.user_service, R.id.borrower_agreement})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.register_tv_zhuce:
                if (StringUtils.isEmpty(registerEtPhone.getText().toString().trim())) {
                    ToastUtil.show(RegisterActivity.this, "手机号码不能为空", Toast.LENGTH_SHORT);
                } else if (!StringUtils.checkPhoneNum(registerEtPhone.getText().toString().trim())) {
                    ToastUtil.show(RegisterActivity.this, "手机号码不符合规范", Toast.LENGTH_SHORT);
                } else if (StringUtils.isEmpty(registerEtYanzhengma.getText().toString().trim())) {
                    ToastUtil.show(RegisterActivity.this, "验证码不能为空", Toast.LENGTH_SHORT);

                } else if (StringUtils.isEmpty(registerEtPassword.getText().toString().trim())) {
                    ToastUtil.show(RegisterActivity.this, "密码不能为空", Toast.LENGTH_SHORT);
                } else if (registerEtPassword.getText().toString().trim().length() < 6) {
                    ToastUtil.show(RegisterActivity.this, "密码最少是6位数", Toast.LENGTH_SHORT);
                } else {
                    registerEvent();
                }
                break;
            case R.id.public_right_logic:
                startActivity(new Intent(this, LoginActivity.class));
                break;
            // The code request repeats only the two phone checks. Nothing here disables the
            // button; that happens only at the countdown's first tick after the server accepts the
            // request.
            case R.id.btnGetVerification:
                if (StringUtils.isEmpty(registerEtPhone.getText().toString().trim())) {
                    ToastUtil.show(RegisterActivity.this, "手机号码不能为空", Toast.LENGTH_SHORT);

                } else if (!StringUtils.checkPhoneNum(registerEtPhone.getText().toString().trim())) {
                    ToastUtil.show(RegisterActivity.this, "手机号码不符合规范", Toast.LENGTH_SHORT);
                } else {
                    getCode();
                }

                break;
            // ServiceActivity reads the type extra, and "1" and "2" each select one of its two
            // fixed pages.
            case R.id.user_service:
                Intent intent1 = new Intent(this, ServiceActivity.class);
                intent1.putExtra("type", "1");
                startActivity(intent1);
                break;
            case R.id.borrower_agreement:
                Intent intent2 = new Intent(this, ServiceActivity.class);
                intent2.putExtra("type", "2");
                startActivity(intent2);
                break;
        }
    }

    /**
     * All three watchers apply one rule in afterTextChanged: the register button gets the able
     * background and is enabled only when phone, code and password are all non-empty after trim,
     * and is disabled otherwise. Each watcher checks its own field first and then the other two,
     * so whichever field changes, the result depends on all three. Until any field changes, the
     * button keeps the state the layout gives it.
     */
    private void addEvent() {

        registerEtPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
//                判断手机号码输入框的内容是否为空
                if (StringUtils.isEmpty(registerEtPhone.getText().toString().trim())) {
                    registerTvZhuce.setBackgroundResource(R.drawable.register_btn_unable);
                    registerTvZhuce.setEnabled(false);
                } else if (StringUtils.isEmpty(registerEtPassword.getText().toString().trim()) || StringUtils.isEmpty(registerEtYanzhengma.getText().toString().trim())) {
                    registerTvZhuce.setBackgroundResource(R.drawable.register_btn_unable);
                    registerTvZhuce.setEnabled(false);
                } else {
                    registerTvZhuce.setBackgroundResource(R.drawable.register_btn_able);
                    registerTvZhuce.setEnabled(true);
                }
            }
        });
//        判断验证码输入框的内容是否为空
        registerEtYanzhengma.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (StringUtils.isEmpty(registerEtYanzhengma.getText().toString().trim())) {
                    registerTvZhuce.setBackgroundResource(R.drawable.register_btn_unable);
                    registerTvZhuce.setEnabled(false);
                } else if (StringUtils.isEmpty(registerEtPhone.getText().toString().trim()) || StringUtils.isEmpty(registerEtPassword.getText().toString().trim())) {
                    registerTvZhuce.setBackgroundResource(R.drawable.register_btn_unable);
                    registerTvZhuce.setEnabled(false);
                } else {
                    registerTvZhuce.setBackgroundResource(R.drawable.register_btn_able);
                    registerTvZhuce.setEnabled(true);
                }
            }
        });
        registerEtPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Disables the button before every password edit. afterTextChanged then re-enables
                // it if all three fields are filled, so the final state matches the other
                // watchers.
                registerTvZhuce.setBackgroundResource(R.drawable.register_btn_unable);
                registerTvZhuce.setEnabled(false);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
//                判断密码输入框的内容是否为空
                if (StringUtils.isEmpty(registerEtPassword.getText().toString().trim())) {
                    registerTvZhuce.setBackgroundResource(R.drawable.register_btn_unable);
                    registerTvZhuce.setEnabled(false);

                } else if (StringUtils.isEmpty(registerEtPhone.getText().toString().trim()) || StringUtils.isEmpty(registerEtYanzhengma.getText().toString().trim())) {
                    registerTvZhuce.setBackgroundResource(R.drawable.register_btn_unable);
                    registerTvZhuce.setEnabled(false);
                } else {
                    registerTvZhuce.setBackgroundResource(R.drawable.register_btn_able);
                    registerTvZhuce.setEnabled(true);

                }
            }
        });
    }

    /**
     * Sends the trimmed phone, code and password as POST fields named phone, code and pwd. The
     * loading dialog opened here is cancelled in both success branches and in onFailed, so each
     * response path closes it.
     */
    private void registerEvent() {
        mLoadingDialog.show(this);
        Map<String, String> map = new HashMap<>();
        map.put("phone", registerEtPhone.getText().toString().trim());
        map.put("code", registerEtYanzhengma.getText().toString().trim());
        map.put("pwd", registerEtPassword.getText().toString().trim());
        HttpUtil.doPost("https://www.loanapp.example/index.php?m=home&c=App&a=register", map, new JsonCallBack() {
            @Override
            public void onSuccess(String result) {
                // The same JSON text is parsed twice: ResultBean supplies the status, and
                // ResultSucceedBean supplies the user id, which is read only on success.
                ResultBean resultBean = JSON.parseObject(result, ResultBean.class);
                ResultSucceedBean resultSucceedBean = JSON.parseObject(result, ResultSucceedBean.class);
                String status = resultBean.getData().getStatus();
                // Any status other than "00000" goes to the else branch, whose toast text comes
                // from Comment.status(status).
                if (status.equals("00000")) {
                    mLoadingDialog.cancel();
                    // The user id is stored in the static Comment.USERID before MainActivity
                    // starts. finish then removes this screen, so going back does not return to
                    // registration.
                    Comment.USERID = resultSucceedBean.getData().getUser_id();
                    startActivity(new Intent(RegisterActivity.this,MainActivity.class));
                    ToastUtil.showShort(RegisterActivity.this, "注册成功");
                    finish();
                } else {
                    mLoadingDialog.cancel();
                    ToastUtil.show(RegisterActivity.this, Comment.status(status), Toast.LENGTH_SHORT);
                }
            }

            @Override
            public void onFailed(Exception e) {
                mLoadingDialog.cancel();
                Log.i("TAG", "onFailed: " + e);
                ToastUtil.showShort(RegisterActivity.this, "网络异常，请稍后重试");
            }
        });
    }

    /**
     * Asks the server to send a code to the trimmed phone, posting type "1" with it. Only a
     * "00000" status starts the countdown; other statuses and network failures leave the button
     * clickable so the user can retry at once.
     */
    private void getCode() {
        Map<String, String> map = new HashMap<>();
        map.put("type", "1");
        map.put("phone", registerEtPhone.getText().toString().trim());
        HttpUtil.doPost("https://www.loanapp.example/index.php?m=home&c=App&a=getcode", map, new JsonCallBack() {
            @Override
            public void onSuccess(String result) {
                ResultBean resultBean = JSON.parseObject(result, ResultBean.class);
                String status = resultBean.getData().getStatus();
                if (status.equals("00000")) {
                    ToastUtil.show(RegisterActivity.this, "短信已发送，请注意查收", Toast.LENGTH_SHORT);
                    time.start();
                } else {
                    ToastUtil.show(RegisterActivity.this, Comment.status(status), Toast.LENGTH_SHORT);
                }

            }

            @Override
            public void onFailed(Exception e) {
                Log.i("TAG", "onFailed: " + e);
                ToastUtil.showShort(RegisterActivity.this, "网络异常，请稍后重试");
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops pending ticks so that onTick and onFinish do not update the button after the
        // activity is destroyed.
        time.cancel();
    }

    /* 定义一个倒计时的内部类 */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() { // 计时完毕时触发
            btnGetVerification.setText("重新发送");
            btnGetVerification.setClickable(true);
        }

        /**
         * Each tick shows the whole seconds left (for example, 45300 ms gives 45) and keeps the
         * button unclickable. onFinish restores clickability and replaces the count with the
         * resend text.
         */
        @Override
        public void onTick(long millisUntilFinished) { // 计时过程显示
            btnGetVerification.setClickable(false);
            btnGetVerification.setText(millisUntilFinished / 1000 + "秒");
        }
    }
}
