/*
 * Collects a bank card number, the issuing bank and a phone number, validates them, and posts them
 * to the server to bind the card to the current user. onCreate binds the views, sets the title,
 * reads the "type" extra and installs text watchers that show each input's clear icon only while
 * it has text. Every click arrives at onViewClicked. The bank field opens a bottom popup with a
 * PickerView of the bank list, and its selection comes back through onSelect to fill the field.
 * The submit button runs the checks before bindCard, and a success response closes the screen.
 */
package com.garranix.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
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

public class BindingCardActivity extends BaseActivity implements PickerView.onSelectListener {

    /**
     * Kept as a field so the confirm button's listener inside the popup can dismiss the same
     * window it was built with.
     */
    private PopupWindow bankPopupWindow;
    /**
     * Reloaded from the bank_list array resource both when the picker opens and on each selection,
     * so the picker and the match in onSelect use the same list.
     */
    private String[] bankNames;
    /**
     * Read from the launching intent in initView; bindCard compares it against "1" and "2" and
     * sends it only when it is one of those.
     */
    private String types;

    @Bind(R.id.public_img_back)
    ImageView publicImgBack;
    @Bind(R.id.public_center_logic)
    TextView publicCenterLogic;
    @Bind(R.id.edt_card_name)
    EditText edtCardName;
    @Bind(R.id.edt_bank_name)
    TextView edtBankName;
    @Bind(R.id.edt_phone)
    EditText edtPhone;
    @Bind(R.id.bind_card_tv)
    TextView bindCardTv;
    @Bind(R.id.bindCard_img_detele)
    ImageView bindCardImgDetele;
    @Bind(R.id.bindPhone_img_detele)
    ImageView bindPhoneImgDetele;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_binding_card);
        // Binding must come before initView and addEvent, which use the bound fields right away.
        ButterKnife.bind(this);
        initView();
        addEvent();
    }

    private void addEvent() {
        edtCardName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear icon is hidden for empty text and shown otherwise, so it appears only
                // when there is something to clear.
                if (edtCardName.getText().toString().equals("")) {
                    bindCardImgDetele.setVisibility(View.GONE);

                } else {
                    bindCardImgDetele.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        edtPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                {
                    // Same rule for the phone field's clear icon.
                    if (edtPhone.getText().toString().equals("")) {
                        bindPhoneImgDetele.setVisibility(View.GONE);

                    } else {
                        bindPhoneImgDetele.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void initView() {
        publicCenterLogic.setVisibility(View.VISIBLE);
        publicCenterLogic.setText("绑定银行卡");
        Intent intent = getIntent();
        types = intent.getStringExtra("type");
    }

    @OnClick({R.id.public_img_back, R.id.edt_bank_name, R.id.bind_card_tv, R.id.bindCard_img_detele, R.id.bindPhone_img_detele})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.public_img_back:
                finish();
                break;
            case R.id.edt_bank_name:
                // The list is loaded fresh from resources each time the picker opens.
                bankNames = getResources().getStringArray(R.array.bank_list);
                showPopupWindow(view, bankNames);
                break;
            case R.id.bindCard_img_detele:
                // Clearing the text fires the watcher above, which hides this clear icon again.
                edtCardName.setText("");
                break;
            case R.id.bindPhone_img_detele:
                edtPhone.setText("");
                break;
            case R.id.bind_card_tv:
                // Checks run in a fixed order and stop at the first failure, so only one message
                // shows: empty card number, empty bank, empty phone, phone failing checkPhoneNum,
                // then a card number under 10 characters after trimming. For example, a 9-digit
                // card number with a valid phone and bank fails only at the last check, while a
                // 10-digit one goes on to bindCard.
                if (StringUtils.isEmpty(edtCardName.getText().toString().trim())) {
                    ToastUtil.show(this, "卡号不能为空", Toast.LENGTH_SHORT);
                } else if (StringUtils.isEmpty(edtBankName.getText().toString().trim())) {
                    ToastUtil.show(this, "开户银行不能为空", Toast.LENGTH_SHORT);
                } else if (StringUtils.isEmpty(edtPhone.getText().toString().trim())) {
                    ToastUtil.show(this, "电话不能为空", Toast.LENGTH_SHORT);
                } else if (!StringUtils.checkPhoneNum(edtPhone.getText().toString().trim())) {
                    ToastUtil.show(this, "电话不符合规范", Toast.LENGTH_SHORT);
                } else if (10 > edtCardName.getText().toString().trim().length()) {
                    ToastUtil.show(this, "银行卡不符合规范", Toast.LENGTH_SHORT);
                } else {
                    bindCard();
                }
                break;
        }
    }

    private void showPopupWindow(View view, String[] bankNames) {
        // The picker layout is inflated with no parent because it becomes the popup's content
        // rather than part of the activity's view tree.
        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_loan_deatils, null);
        contentView.requestFocusFromTouch();
        PickerView pvBank = contentView.findViewById(R.id.pv_user_education);
        List<String> bankNameList = new ArrayList<>();
        Collections.addAll(bankNameList,bankNames);
        pvBank.setData(bankNameList);
        // The activity itself is the listener, so onSelect receives the picked text together with
        // the picker's id.
        pvBank.setOnSelectListener(this);
        // The last argument makes the popup focusable, so it takes focus while it is open.
        bankPopupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        bankPopupWindow.setTouchable(true);
        contentView.findViewById(R.id.dialog_loan_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bankPopupWindow.dismiss();
            }
        });
        bankPopupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Returning false lets every touch continue to normal dispatch instead of being
                // consumed here.
                return false;
            }
        });
        // Gives the popup a background drawable, which PopupWindow uses when handling touches
        // outside its content.
        bankPopupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        bankPopupWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        bankPopupWindow.showAsDropDown(view);
    }

    private void bindCard() {
        // Every value is trimmed, and appending an empty string does not change it; the bank is
        // sent under bank_id as the name shown in the field.
        Map<String, String> map = new HashMap<String, String>();
        map.put("user_id", Comment.USERID);
        map.put("mobile", edtPhone.getText().toString().trim() + "");
        map.put("card_id", edtCardName.getText().toString().trim() + "");
        map.put("bank_id", edtBankName.getText().toString().trim() + "");
        // Only the two known type values are added; any other value leaves the type key out of the
        // request.
        if (types.equals("2")) {
            map.put("type", "2");
        }
        if (types.equals("1")) {
            map.put("type", "1");
        }
        HttpUtil.doPost("https://www.lender.example/index.php?m=home&c=App&a=addCard", map, new JsonCallBack() {
            @Override
            public void onSuccess(String result) {
                // When the parsed result has no data object, neither toast is shown and the screen
                // stays open.
                ResultBean bean = JSON.parseObject(result, ResultBean.class);
                if (bean.getData() != null) {
                    String status = bean.getData().getStatus();
                    // Only the success status closes the screen; any other status is turned into a
                    // message by Comment.status.
                    if (status.equals("00000")) {
                        ToastUtil.showShort(BindingCardActivity.this, "绑定成功");
                        finish();
                    } else {
                        ToastUtil.show(BindingCardActivity.this, Comment.status(status), Toast.LENGTH_SHORT);
                    }
                }
            }

            @Override
            public void onFailed(Exception e) {

                // The entered values stay in place, so the user can submit again after the
                // network-error toast.
                Log.i("TAG", "onFailed: " + e);
                ToastUtil.showShort(BindingCardActivity.this, "网络异常，请稍后重试");
            }
        });
    }

    @Override

    public void onSelect(String text, int id) {
        // Only the bank picker's id is handled, so selections from any other picker are ignored.
        switch (id) {
            case R.id.pv_user_education:
                bankNames = getResources().getStringArray(R.array.bank_list);
                // The picked text is compared with each entry, and the field takes the matching
                // entry. Text not in the list leaves the field unchanged, and duplicate entries
                // just set the same value again.
                for (int i = 0, len = bankNames.length; i < len; i++) {
                    Log.i("TAG", "onSelect: " + bankNames[i]);
                    if (text.equals(bankNames[i])) {
                        edtBankName.setText(bankNames[i]);
                    }
                }
                break;
        }

    }

}
