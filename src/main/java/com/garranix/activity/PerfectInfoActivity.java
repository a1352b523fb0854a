/*
 * A form screen that collects company name, address and phone, plus two choices picked from a
 * bottom popup. Taps go through onViewClicked, which either closes the screen, opens the picker,
 * or validates and submits. Before the picker opens, the status field records which choice it is
 * for. The picker reports back through onSelect, which writes the chosen text into the row and
 * keeps a "1" or "2" code in insurance or accumulation. perfectInfo then posts the form. A result
 * status of "00000" moves on to BindingCardActivity, and any other status shows a message.
 */
package com.garranix.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.garranix.R;
import com.garranix.UtilClass.adapter.JsonCallBack;
import com.garranix.View.PickerView;
import com.garranix.bean.ResultBean;
import com.garranix.utils.Comment;
import com.garranix.utils.HttpUtil;
import com.garranix.utils.StringUtils;
import com.garranix.utils.ToastUtil;
import com.garranix.utils.base.BaseActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PerfectInfoActivity extends BaseActivity implements PickerView.onSelectListener {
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
    @Bind(R.id.edt_company_name)
    EditText edtCompanyName;
    @Bind(R.id.edt_company_address)
    TextView edtCompanyAddress;
    @Bind(R.id.edt_company_phone)
    EditText edtCompanyPhone;
    @Bind(R.id.accumulation_fund)
    TextView accumulationFund;
    @Bind(R.id.tv_whether_insurance)
    TextView tvWhetherInsurance;
    @Bind(R.id.insurance_name)
    EditText insuranceName;
    @Bind(R.id.perfect_tv_next)
    TextView perfectTvNext;
    /**
     * The string array most recently given to the picker; onSelect reloads it from resources
     * instead of trusting this copy.
     */
    private String[] options;
    private PopupWindow optionPopupWindow;
    /**
     * "1" while the insurance picker is open and "2" while the fund picker is open; it stays null
     * until a picker has been opened.
     */
    private String status;
    /**
     * Both codes stay empty until a picker selection sets them; perfectInfo sends the row's
     * visible text while a code is still empty.
     */
    private String insurance = "";
    private String accumulation = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_perfect_info);
        // Binding must follow setContentView, because the views are looked up in the layout it
        // inflates.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.public_img_back, R.id.accumulation_fund, R.id.tv_whether_insurance, R.id.perfect_tv_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.public_img_back:
                finish();
                break;
            case R.id.accumulation_fund:
                options = getResources().getStringArray(R.array.baoxian_type_select);
                // status is set before the popup opens because onSelect reads it to decide which
                // row the selection fills.
                status = "2";
                showPopupWindow(view, options);
                break;
            case R.id.tv_whether_insurance:
                options = getResources().getStringArray(R.array.insurance);
                status = "1";
                showPopupWindow(view, options);
                break;
            case R.id.perfect_tv_next:
                // The checks run in screen order, and only the first empty field is reported;
                // submission happens only when every branch passes.
                if (StringUtils.isEmpty(edtCompanyName.getText().toString().trim())) {
                    ToastUtil.show(this, "公司名称不能为空", Toast.LENGTH_SHORT);
                } else if (StringUtils.isEmpty(edtCompanyAddress.getText().toString().trim())) {
                    ToastUtil.show(this, "公司地址不能为空", Toast.LENGTH_SHORT);
                } else if (StringUtils.isEmpty(edtCompanyPhone.getText().toString().trim())) {
                    ToastUtil.show(this, "公司电话不能为空", Toast.LENGTH_SHORT);
                } else if (StringUtils.isEmpty(accumulationFund.getText().toString().trim())) {
                    ToastUtil.show(this, "请选择公积金", Toast.LENGTH_SHORT);
                } else if (StringUtils.isEmpty(tvWhetherInsurance.getText().toString().trim())) {
                    ToastUtil.show(this, "请选择保险", Toast.LENGTH_SHORT);
                } else if (tvWhetherInsurance.getText().toString().equals("是")) {
                    if (StringUtils.isEmpty(insuranceName.getText().toString().trim())) {
                        ToastUtil.show(this, "请输入保险名称", Toast.LENGTH_SHORT);

                    } else {
                        perfectInfo();
                    }
                } else {
                    perfectInfo();
                }
                break;
        }
    }

    private void showPopupWindow(View view, String[] options) {
        // A fresh popup and picker are built on every call, and the field is repointed to the
        // newest one for the confirm button to dismiss.
        View contentViewt = LayoutInflater.from(this).inflate(R.layout.dialog_loan_deatils, null);
        contentViewt.requestFocusFromTouch();
        PickerView pvOption = contentViewt.findViewById(R.id.pv_user_education);
        List<String> optionList = new ArrayList<>();
        Collections.addAll(optionList, options);
        pvOption.setData(optionList);
        // The activity itself receives the selection, which is why onSelect must know the current
        // status.
        pvOption.setOnSelectListener(this);
        // Passing true makes the popup focusable, so it takes key events such as back while shown.
        optionPopupWindow = new PopupWindow(contentViewt, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        optionPopupWindow.setTouchable(true);
        contentViewt.findViewById(R.id.dialog_loan_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                optionPopupWindow.dismiss();
            }
        });
        optionPopupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false leaves touches to the popup's normal handling instead of
                // consuming them here.
                return false;
            }
        });
        // An empty background drawable is set so the popup can react to touches outside its
        // content and dismiss.
        optionPopupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(),(Bitmap) null));
        optionPopupWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        optionPopupWindow.showAsDropDown(view);
    }


    private void perfectInfo() {
        Map<String, String> map = new HashMap<>();
        // The user id comes from the shared Comment.USERID value, not from this screen.
        map.put("user_id", Comment.USERID);
        map.put("name", edtCompanyName.getText().toString().trim());
        map.put("address", edtCompanyAddress.getText().toString().trim());
        map.put("phone", edtCompanyPhone.getText().toString().trim());
        // If the picker left the code empty, the visible text is sent instead. Once filled, the
        // code is kept for later submissions, even if the row text changes afterwards.
        if (accumulation.equals("")) {
            accumulation = accumulationFund.getText().toString();
        }
        map.put("jijin", accumulation);
        if (insurance.equals("")) {
            insurance = tvWhetherInsurance.getText().toString();
        }
        map.put("baoxian", insurance);
        // bx_name is always sent, as an empty string when no name was typed.
        map.put("bx_name", insuranceName.getText().toString().trim());
        HttpUtil.doPost("https://www.api-host.example/index.php?m=home&c=App&a=info3", map, new JsonCallBack() {
            @Override
            public void onSuccess(String result) {
                ResultBean bean = JSON.parseObject(result, ResultBean.class);
                // The outcome is read from the nested data status, not from the HTTP result alone.
                String statusCode = bean.getData().getStatus();
                if (statusCode.equals("00000")) {
                    // On "00000" the next screen is opened with type "1", and this one is finished
                    // so back does not return to the form.
                    Intent intent = new Intent(PerfectInfoActivity.this, BindingCardActivity.class);
                    intent.putExtra("type", "1");
                    startActivity(intent);
                    finish();
                } else {
                    // Other status codes are turned into a message by Comment.status and shown as
                    // a toast.
                    ToastUtil.show(PerfectInfoActivity.this, Comment.status(statusCode), Toast.LENGTH_SHORT);
                }
            }

            @Override
            public void onFailed(Exception e) {
                // A failed request is only logged and reported; the form stays filled so the user
                // can tap next again.
                Log.i("TAG", "onFailed: " + e);
                ToastUtil.showShort(PerfectInfoActivity.this, "网络异常，请稍后重试");
            }
        });
    }

    @Override
    public void onSelect(String text, int id) {
        // Only the picker with id pv_user_education is handled, and any other id is ignored.
        switch (id) {
            case R.id.pv_user_education:
                if (status.equals("1")) {
                    options = getResources().getStringArray(R.array.insurance);
                } else {
                    options = getResources().getStringArray(R.array.baoxian_type_select);
                }
                // The chosen text is matched against each option. For example, "是" in the
                // insurance picker shows "是" and sets insurance to "2", and any other matching
                // option sets "1". In the fund picker, only "是" or "否" change accumulation, to "2"
                // or "1".
                for (String option : options) {
                    Log.i("TAG", "onSelect: " + option);
                    if (text.equals(option)) {
                        if (status.equals("1")) {
                            tvWhetherInsurance.setText(option);
                            if (option.equals("是")) {
                                insurance = "2";
                            } else {
                                insurance = "1";
                            }
                        } else {
                            accumulationFund.setText(option);
                            if (option.equals("是")) {
                                accumulation = "2";
                            }
                            if (option.equals("否")) {
                                accumulation = "1";
                            }
                        }
                    }
                }
                break;
        }
    }
}
