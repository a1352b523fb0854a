/*
 * Lets the user enter a credit-report account name and password and submit them to a server.
 * onCreate binds the view fields, and addEvent then shows each field's clear icon only while that
 * field holds text. onViewClicked handles the back, confirm and clear clicks. On confirm, both
 * trimmed fields are checked for emptiness before loginZx posts them with the user id; the reply
 * either closes the screen or shows a status message.
 */
package com.garranix.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.garranix.R;
import com.garranix.UtilClass.adapter.JsonCallBack;
import com.garranix.bean.ResultBean;
import com.garranix.utils.Comment;
import com.garranix.utils.HttpUtil;
import com.garranix.utils.StringUtils;
import com.garranix.utils.ToastUtil;
import com.garranix.utils.base.BaseActivity;

import java.util.HashMap;
import java.util.Map;

public class CreditReportingActivity extends BaseActivity {

    @Bind(R.id.public_img_back)
    ImageView publicImgBack;
    @Bind(R.id.public_center_logic)
    TextView publicCenterLogic;
    @Bind(R.id.edt_zx_name)
    EditText edtZxName;
    @Bind(R.id.edt_zx_passWord)
    EditText edtZxPassWord;
    @Bind(R.id.tv_confirm)
    TextView tvConfirm;
    @Bind(R.id.image_phone)
    ImageView imagePhone;
    @Bind(R.id.image_password)
    ImageView imagePassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters: the layout must be set before ButterKnife.bind, and binding must
        // finish before addEvent, which dereferences the bound fields.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_credit_reporting);
        ButterKnife.bind(this);
        addEvent();
        // The shared header's centre text view is made visible and given the screen title.
        publicCenterLogic.setVisibility(View.VISIBLE);
        publicCenterLogic.setText("征信账号");
    }

    private void addEvent() {
        // The icon state follows only text changes, so before the first edit its visibility comes
        // from the layout.
        edtZxName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // This reads the EditText rather than the CharSequence argument, but both hold the
                // same text after the change. Leading spaces alone still count as text here,
                // unlike the confirm check.
                if (edtZxName.getText().toString().equals("")) {
                    imagePhone.setVisibility(View.GONE);
                } else {
                    imagePhone.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        edtZxPassWord.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (edtZxPassWord.getText().toString().equals("")) {
                    imagePassword.setVisibility(View.GONE);
                } else {
                    imagePassword.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @OnClick({R.id.public_img_back, R.id.tv_confirm, R.id.image_phone, R.id.image_password})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.public_img_back:
                finish();
                break;
            case R.id.tv_confirm:
                // The input is trimmed first, so "   " becomes "" and is rejected. The name is
                // checked before the password, so with both empty only the account message
                // appears.
                if (StringUtils.isEmpty(edtZxName.getText().toString().trim())) {
                    ToastUtil.show(this, "账号不能为空", Toast.LENGTH_SHORT);
                } else if (StringUtils.isEmpty(edtZxPassWord.getText().toString().trim())) {
                    ToastUtil.show(this, "密码不能为空", Toast.LENGTH_SHORT);
                } else {
                    loginZx();
                }
                break;
            case R.id.image_phone:
                // Clearing the text fires the watcher, which then hides this clear icon as well.
                edtZxName.setText("");
                break;
            case R.id.image_password:
                edtZxPassWord.setText("");
                break;
        }
    }

    private void loginZx() {
        // The values are trimmed again as they are sent, so an entry of "  abc " goes out as
        // "abc".
        String url = "https://www.loan-service.example/index.php?m=home&c=App&a=zhengxin";
        Map<String, String> map = new HashMap<>();
        map.put("user_id", Comment.USERID);
        map.put("zx_name", edtZxName.getText().toString().trim());
        map.put("zx_pwd", edtZxPassWord.getText().toString().trim());
        HttpUtil.doPost(url, map, new JsonCallBack() {
            @Override
            public void onSuccess(String json) {
                // The status lives inside the nested data object; a reply without that object
                // would fail on getData().getStatus().
                ResultBean bean = JSON.parseObject(json, ResultBean.class);
                String status = bean.getData().getStatus();
                // Only this status string leads to the success toast and closing the screen.
                if (status.equals("00000")) {
                    ToastUtil.show(CreditReportingActivity.this, "登陆成功！", Toast.LENGTH_SHORT);
                    finish();
                } else {
                    // Any other status is turned into a user message by Comment.status, and the
                    // screen stays open so the user can retry.
                    ToastUtil.show(CreditReportingActivity.this, Comment.status(status), Toast.LENGTH_SHORT);
                }
            }

            @Override
            public void onFailed(Exception e) {
                // A network failure is logged, and the user is told the network failed.
                Log.i("TAG", "onFailed: " + e);
                ToastUtil.showShort(CreditReportingActivity.this, "网络异常，请稍后重试");
            }
        });
    }
}
