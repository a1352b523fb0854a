/*
 * Collects a real name and an ID number, validates them locally and posts them to the server for
 * the current user. When the server accepts them, the flow moves on to PersonalInfoActivity.
 * Clicks reach onViewClicked, where next runs check, and check calls checkIdCard only when every
 * local test passes. The server's reply then decides between moving forward and showing a message
 * mapped from its status.
 */
package com.garranix.activity;

import android.content.Intent;
import android.os.Bundle;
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

public class CertificationActivity extends BaseActivity {


    @Bind(R.id.public_img_back)
    ImageView publicImgBack;
    @Bind(R.id.edt_name)
    EditText edtName;
    @Bind(R.id.edt_card)
    EditText edtCard;
    @Bind(R.id.certification_tv_next)
    TextView certificationTvNext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_certification);
        // Binding here fills the fields and attaches the back and next click listeners; nothing
        // else is set up until a click.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.public_img_back, R.id.certification_tv_next})
    public void onViewClicked(View view){
        switch (view.getId()) {
            case R.id.public_img_back:
                finish();
                break;
            case R.id.certification_tv_next:
                check();
                break;
            default:
                break;
        }
    }

    private void check() {
        // Tests run in order and stop at the first failure, so only one message appears: empty
        // name, empty ID number, then an ID number rejected by StringUtils.checkIdCard.
        if (StringUtils.isEmpty(edtName.getText().toString().trim())) {
            ToastUtil.show(this, "姓名不能为空", Toast.LENGTH_SHORT);
        } else if (StringUtils.isEmpty(edtCard.getText().toString().trim())) {
            ToastUtil.show(this, "身份证不能为空", Toast.LENGTH_SHORT);
        } else if (!StringUtils.checkIdCard(edtCard.getText().toString().trim())) {
            ToastUtil.show(this, "身份证不符合规范", Toast.LENGTH_SHORT);
        } else {
            checkIdCard();
        }
    }


    private void checkIdCard() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("user_id", Comment.USERID);
        // Values are trimmed before sending, matching the text that the checks above validated.
        map.put("true_name", edtName.getText().toString().trim());
        map.put("card_id", edtCard.getText().toString().trim());
        HttpUtil.doPost("https://www.lender.example/index.php?m=home&c=App&a=addidcard", map, new JsonCallBack() {
            @Override
            public void onSuccess(String result) {
                ResultBean bean = JSON.parseObject(result, ResultBean.class);
                String status = bean.getData().getStatus();
                // The success status starts PersonalInfoActivity and finishes this screen, so back
                // does not return here; any other status is shown through Comment.status.
                if (status.equals("00000")) {
                    startActivity(new Intent(CertificationActivity.this, PersonalInfoActivity.class));
                    finish();
                } else {
                    ToastUtil.show(CertificationActivity.this, Comment.status(status), Toast.LENGTH_SHORT);
                }
            }

            @Override
            public void onFailed(Exception e) {
                // A failed request is logged and the user is told the network failed.
                Log.i("TAG", "onFailed: " + e);
                ToastUtil.showShort(CertificationActivity.this, "网络异常，请稍后重试");
            }
        });
    }
}
