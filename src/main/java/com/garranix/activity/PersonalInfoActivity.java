/*
 * Collects a user's email, address, education and marriage status, checks them and posts them to
 * the server before moving on to PerfectInfoActivity. Tapping the education or marriage field
 * opens a PickerView popup filled from a string array. The shared status field records which of
 * the two is open, so onSelect writes the chosen label to the right TextView. The next button runs
 * check, which shows a toast for the first failing field and otherwise calls information to send
 * the form; a success status from the server opens the next screen and closes this one.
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

public class PersonalInfoActivity extends BaseActivity implements PickerView.onSelectListener {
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
    @Bind(R.id.edt_email)
    EditText edtEmail;
    @Bind(R.id.edt_address)
    EditText edtAddress;
    @Bind(R.id.personal_tv_next)
    TextView personalTvNext;
    @Bind(R.id.tv_education)
    TextView tvEducation;
    @Bind(R.id.tv_marrige)
    TextView tvMarrige;
    /**
     * Holds the latest popup so the confirm button's listener can dismiss it; each showPopupWindow
     * call replaces it.
     */
    private PopupWindow educationPopupWindow;
    /**
     * Labels of whichever list is open, reused for both the education and the marriage choices.
     */
    private String[] educationTypes;
    /**
     * Which picker is open: "1" for education, "2" for marriage. onSelect reads it, so it is set
     * before showPopupWindow is called.
     */
    private String status;
    /**
     * Marriage code sent to the server; it stays empty until one of the two recognised marriage
     * labels is picked, and information falls back to the displayed text while it is empty.
     */
    private String marstatus="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_info);
        // Binding after setContentView lets the view binder find the views in the inflated layout.
        ButterKnife.bind(this);
    }


    @OnClick({R.id.public_img_back, R.id.tv_education, R.id.tv_marrige, R.id.personal_tv_next})
    public void onViewClicked(View view) {
        // The education and marriage cases differ only in the array loaded and the status value
        // set.
        switch (view.getId()) {
            case R.id.public_img_back:
                finish();
                break;
            case R.id.tv_education:
                educationTypes = getResources().getStringArray(R.array.education_type_select);
                status = "1";
                showPopupWindow(view, educationTypes);
                break;
            case R.id.tv_marrige:
                educationTypes = getResources().getStringArray(R.array.marriage_type_select);
                status = "2";
                showPopupWindow(view, educationTypes);
                break;
            case R.id.personal_tv_next:
                check();
                break;
        }
    }


    /**
     * Checks run in the order email, education, marriage, address, and only the first failure is
     * shown; for example, a valid email with no education chosen shows only the education message
     * and sends nothing.
     */
    private void check() {
        if (!StringUtils.checkEmail(edtEmail.getText().toString().trim())) {
            ToastUtil.show(this, "邮箱格式不正确", Toast.LENGTH_SHORT);
        } else if (StringUtils.isEmpty(tvEducation.getText().toString().trim())) {
            ToastUtil.show(this, "请选择教育背景", Toast.LENGTH_SHORT);
        } else if (StringUtils.isEmpty(tvMarrige.getText().toString().trim())) {
            ToastUtil.show(this, "请选择婚姻状况", Toast.LENGTH_SHORT);

        } else if (StringUtils.isEmpty(edtAddress.getText().toString().trim())) {
            ToastUtil.show(this, "地址不能为空", Toast.LENGTH_SHORT);
        } else {
            information();
        }
    }

    private void showPopupWindow(final View view, String[] educationTypes) {
        View contentViewt = LayoutInflater.from(this).inflate(R.layout.dialog_loan_deatils, null);
        contentViewt.requestFocusFromTouch();
        // One picker id serves both lists, so onSelect cannot tell them apart by id and relies on
        // status instead.
        PickerView pvUserEducation = contentViewt.findViewById(R.id.pv_user_education);
        List<String> educationTypeList = new ArrayList<>();
        Collections.addAll(educationTypeList, educationTypes);
        pvUserEducation.setData(educationTypeList);
        // Preselects the entry at index 1 of whichever list was passed in.
        pvUserEducation.setSelected(1);
        pvUserEducation.setOnSelectListener(this);

        // The final true makes the popup focusable, so it takes input focus while it is shown.
        educationPopupWindow = new PopupWindow(contentViewt,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        educationPopupWindow.setTouchable(true);


        contentViewt.findViewById(R.id.dialog_loan_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                educationPopupWindow.dismiss();
            }
        });
        educationPopupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false lets every touch go on to the popup's normal handling.
                return false;
            }
        });


        // A non-null background drawable, even one with no bitmap, is what lets a PopupWindow
        // close on touches outside it on older Android versions.
        educationPopupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));


        educationPopupWindow.showAtLocation(view,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        educationPopupWindow.showAsDropDown(view);
    }


    /**
     * Builds the form from the trimmed field values plus the stored user id, then posts it; the
     * callback either navigates on or shows an error toast.
     */
    private void information() {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", Comment.USERID);
        map.put("email", edtEmail.getText().toString().trim());
        map.put("address", edtAddress.getText().toString().trim());
        map.put("xueli", tvEducation.getText().toString().trim());
        // If no recognised marriage label has set a code, the displayed text is sent instead,
        // untrimmed unlike the other fields.
        if (marstatus.equals("")){
            marstatus=tvMarrige.getText().toString();
        }
        map.put("marry",marstatus);
        HttpUtil.doPost("https://www.lender.example/index.php?m=home&c=App&a=info2", map, new JsonCallBack() {
            @Override
            public void onSuccess(String result) {

                // Only a status string of 00000 counts as success; any other status is turned into
                // a message by Comment.status.
                ResultBean bean = JSON.parseObject(result, ResultBean.class);
                if (bean.getData().getStatus().equals("00000")) {
                    Log.i("TAG", "onSuccess: " + result);

                    // Finishing after startActivity removes this screen from the back stack, so
                    // pressing back on the next screen skips it.
                    startActivity(new Intent(PersonalInfoActivity.this, PerfectInfoActivity.class));
                    finish();
                } else {
                    ToastUtil.show(PersonalInfoActivity.this, Comment.status(bean.getData().getStatus()), Toast.LENGTH_SHORT);
                }
            }

            @Override
            public void onFailed(Exception e) {
                Log.i("TAG", "onFailed: " + e);
                // A network failure only shows a toast; the fields keep their values, so the user
                // can tap next again.
                ToastUtil.showShort(PersonalInfoActivity.this, "网络异常，请稍后重试");
            }
        });
    }

    @Override
    public void onSelect(String text, int id) {
        // Both lists share this picker id, so status picks which array to search. Example: with
        // status "2", choosing 未婚 writes it to tvMarrige and sets marstatus to "1", 已婚 sets "2",
        // and any other marriage label changes only the text.
        switch (id) {
            case R.id.pv_user_education:
                if (status.equals("1")) {
                    educationTypes = getResources().getStringArray(R.array.education_type_select);
                } else {
                    educationTypes = getResources().getStringArray(R.array.marriage_type_select);
                }
                // The chosen text is matched against the array rather than taken by index, so a
                // label missing from the array leaves both fields unchanged.
                for (int i = 0, length = educationTypes.length; i < length; i++) {
                    Log.i("TAG", "onSelect: " + educationTypes[i]);
                    if (text.equals(educationTypes[i])) {
                        String educationName = educationTypes[i];

                        if (status.equals("1")) {
                            tvEducation.setText(educationName);
                        } else {
                            tvMarrige.setText(educationName);
                            if (educationName.equals("未婚")) {
                                marstatus="1";
                            }
                            if (educationName.equals("已婚")){
                                marstatus="2";
                            }
                        }
                    }
                }

                break;
        }
    }
}
