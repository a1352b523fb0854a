/*
 * Login screen that checks the phone number and password locally, posts them to the server and, on
 * a success status, records the user id and opens MainActivity. onCreate binds the views and wires
 * a toggle that switches the password field between hidden and visible text, plus text watchers
 * that enable the login button only while both fields hold non-blank text. Clicks on the login
 * button, forgot-password text and back image all go through onViewClicked, which dispatches on
 * view id. The hardware back key is swallowed, so leaving this screen goes through its on-screen
 * controls.
 */
package com.garranix.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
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

public class LoginActivity extends AutoLayoutActivity {
    private static final String TAG = "LoginActivity";
    @Bind(R.id.public_img_back)
    ImageView publicImgBack;
    @Bind(R.id.login_et_phone)
    EditText loginEtPhone;
    @Bind(R.id.register_img_detele)
    ImageView registerImgDetele;
    @Bind(R.id.login_et_password)
    EditText loginEtPassword;
    @Bind(R.id.login_img_password)
    ToggleButton cbRegisterVisible;
    @Bind(R.id.logic_tv_forget_password)
    TextView logicTvForgetPassword;
    @Bind(R.id.public_right_logic)
    TextView publicRightLogic;
    @Bind(R.id.btn_login)
    Button tvLogin;

    /**
     * Shown while the login request runs; both the success and failure callbacks cancel it.
     */
    protected LoadingDialog mLoadingDialog = new LoadingDialog();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        publicRightLogic.setVisibility(View.GONE);
        password();
        addEvent();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Returning true consumes BACK, so the system back key does not finish the
                // activity; other keys get default handling.
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }


    private void password() {
        cbRegisterVisible.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    //如果选中，显示密码
                    loginEtPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    // Puts the cursor after the last character once the input type has changed.
                    loginEtPassword.setSelection(loginEtPassword.getText().length());
                    cbRegisterVisible.setBackgroundResource(R.mipmap.login_password_display_ico2x);
                } else {
                    //否则隐藏密码
                    loginEtPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    loginEtPassword.setSelection(loginEtPassword.getText().length());
                    cbRegisterVisible.setBackgroundResource(R.mipmap.login_password_cover_ico2x);
                }

                // setChecked with the state the button already has does not fire this listener
                // again, so the call does not loop.
                cbRegisterVisible.setChecked(isChecked);
                cbRegisterVisible.setBackgroundResource(isChecked
                        ? R.mipmap.login_password_display_ico2x : R.mipmap.login_password_cover_ico2x);
            }
        });
    }

    @OnClick({R.id.logic_tv_forget_password, R.id.btn_login, R.id.public_img_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.logic_tv_forget_password:
                startActivity(new Intent(this, BackPasswordActivity.class));
                break;
            case R.id.public_img_back:
                // Back opens RegisterActivity and finishes this screen rather than returning to a
                // previous one.
                startActivity(new Intent(this, RegisterActivity.class));
                finish();
                break;

            case R.id.btn_login:
                //      校验手机号码
                boolean result = StringUtils.checkPhoneNum(loginEtPhone.getText().toString().trim());
                // An empty number is reported as such before the format check.
                if (StringUtils.isEmpty(loginEtPhone.getText().toString().trim())) {
                    ToastUtil.show(LoginActivity.this, "请输入手机号码 ", Toast.LENGTH_SHORT);
                } else if (!result) {
                    ToastUtil.show(LoginActivity.this, "手机号码不符合规范", Toast.LENGTH_SHORT);
                } else if (StringUtils.isEmpty(loginEtPassword.getText().toString().trim())) {
                    ToastUtil.show(LoginActivity.this, "请输入密码", Toast.LENGTH_SHORT);
                } else {
                    // Reached only when the number is non-empty and valid and the password is
                    // non-blank.
                    loginEvent();
                }

                break;
            default:
                break;
        }
    }

    private void addEvent() {
        // 监听账号（手机号码），密码输入名和密码输入框的改变
        loginEtPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Both watchers check both fields, so editing either one brings the button state
                // up to date.
                if (StringUtils.isEmpty(loginEtPhone.getText().toString().trim())) {
                    tvLogin.setBackgroundResource(R.drawable.register_btn_unable);
                    tvLogin.setEnabled(false);
                } else if (StringUtils.isEmpty(loginEtPassword.getText().toString().trim())) {
                    tvLogin.setBackgroundResource(R.drawable.register_btn_unable);
                    tvLogin.setEnabled(false);
                } else {
                    tvLogin.setBackgroundResource(R.drawable.register_btn_able);
                    tvLogin.setEnabled(true);
                }

            }
        });

        loginEtPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Like the phone watcher, enables the button only when both trimmed fields are
                // non-empty.
                if (StringUtils.isEmpty(loginEtPhone.getText().toString().trim())
                        || StringUtils.isEmpty(loginEtPassword.getText().toString().trim())) {
                    tvLogin.setBackgroundResource(R.drawable.register_btn_unable);
                    tvLogin.setEnabled(false);
                } else {
                    tvLogin.setBackgroundResource(R.drawable.register_btn_able);
                    tvLogin.setEnabled(true);
                }
            }
        });
    }

    /**
     * Sends the trimmed phone and password as the "phone" and "pwd" form fields, so spaces around
     * the typed password are dropped.
     */
    private void loginEvent() {
        mLoadingDialog.show(this);
        Map<String, String> map = new HashMap<>();
        map.put("phone", loginEtPhone.getText().toString().trim());
        map.put("pwd", loginEtPassword.getText().toString().trim());

        HttpUtil.doPost("https://www.lender.example/index.php?m=home&c=App&a=login", map, new JsonCallBack() {
            @Override
            public void onSuccess(String result) {
                // The same JSON is parsed twice: ResultBean supplies the status, ResultSucceedBean
                // the user id on success.
                ResultBean bean = JSON.parseObject(result, ResultBean.class);
                ResultSucceedBean resultSucceedBean = JSON.parseObject(result, ResultSucceedBean.class);
                String status = bean.getData().getStatus();
                // Only the status string "00000" counts as success; any other code goes to
                // Comment.status to produce the toast text.
                if (status.equals("00000")) {
                    // Stored in a static field that later screens, such as the loan record list,
                    // send as user_id.
                    Comment.USERID = resultSucceedBean.getData().getUser_id();
                    mLoadingDialog.cancel();
                    startActivity(new Intent(LoginActivity.this, MainActivity.class));
                    // Finishing removes this screen so that back from MainActivity does not return
                    // to the login form.
                    finish();
                } else {
                    mLoadingDialog.cancel();
                    ToastUtil.show(LoginActivity.this, Comment.status(status), Toast.LENGTH_SHORT);
                }
            }

            @Override
            public void onFailed(Exception e) {
                // On network failure the dialog closes and the user is told.
                mLoadingDialog.cancel();
                Log.i("TAG", "onFailed: " + e);
                ToastUtil.showShort(LoginActivity.this, "网络异常，请稍后重试");
            }
        });


    }

}
