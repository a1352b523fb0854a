/*
 * Runs a loan request screen: it loads the user's service rate, monthly fee and available balance
 * from a server, then prices the amount the user types and the repayment period they pick. Those
 * three fetched values live in fields that the amount watcher and the period picker both read, so
 * those calculations only work once the response has arrived. The borrow button checks the amount
 * and period and opens a confirmation popup. A bank card is picked there through a second
 * activity, whose result fills the popup's card label and the card id. Confirming posts the loan
 * and, on a success status, shows a success popup.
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
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.garranix.bean.LoanBean;
import com.garranix.bean.ResultBean;
import com.garranix.utils.Comment;
import com.garranix.utils.HttpUtil;
import com.garranix.utils.JsonMananger;
import com.garranix.utils.StringUtils;
import com.garranix.utils.ToastUtil;
import com.garranix.utils.base.BaseActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LoanActivity extends BaseActivity implements PickerView.onSelectListener {

    /**
     * Request code for the bank card picker; onActivityResult accepts a result only when both this
     * code and the picker's result code match.
     */
    private static final int REQUEST_CODE = 1;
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
    @Bind(R.id.borrowing_tv_jiedai)
    TextView borrowingTvJiedai;
    @Bind(R.id.borrowing_tv_bg)
    TextView borrowingTvBg;
    @Bind(R.id.borrow_money_edt)
    EditText borrowMoneyTv;
    @Bind(R.id.borrow_time_tv)
    TextView borrowTimeTv;
    @Bind(R.id.invitation_code)
    EditText invitationCode;
    @Bind(R.id.monthly_repayment_tv)
    TextView monthlyRepaymentTv;
    @Bind(R.id.actual_repayment_tv)
    TextView actualRepaymentTv;
    @Bind(R.id.balance_tv)
    TextView balanceTv;
    @Bind(R.id.borrowing_ll)
    LinearLayout borrowingLl;
    private String loanTime;
    /**
     * Period code sent as "type": "1", "2" and "3" for the three-, six- and twelve-month choices;
     * it stays empty until a period is chosen and is defaulted to "2" at submission.
     */
    private String type = "";
    private PopupWindow loanPopupWindow;
    private PopupWindow repayPopupWindow;
    /**
     * Card label inside the confirmation popup that is currently open; each showLoanWindow call
     * re-points it, and onActivityResult writes the chosen card into it.
     */
    private TextView bankCardName;
    /**
     * Card id returned by the bank card activity and sent as card_id; it stays null until a card
     * has been picked.
     */
    private String cardId;
    /**
     * Monthly fee rate as text; onSelect parses it for every period calculation, so it must be
     * loaded before a period is chosen.
     */
    private String monthlyFee;
    private String serviceCharge;
    /**
     * Null until requestData succeeds; the amount watcher treats null as a reason to reject the
     * entry.
     */
    private Double serviceRate;
    /**
     * Starts at 0 until the response arrives, so until then any positive amount fails the balance
     * check.
     */
    double balanceAmount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_borrowing);
        // Binding must run before initView and addEvent, because both use the bound view fields.
        ButterKnife.bind(this);
        initView();
        requestData();
        addEvent();
    }

    //借款金额的监听
    private void addEvent() {
        // Every edit of the amount recomputes the received amount and clears the chosen period and
        // monthly payment, so those must be picked again for the new amount.
        borrowMoneyTv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (StringUtils.isEmpty(borrowMoneyTv.getText().toString())) {
                    actualRepaymentTv.setText("0.00");
                } else {
                    // Text that is not a number makes parseDouble throw here.
                    double money = Double.parseDouble(borrowMoneyTv.getText().toString());

                    // Accepts the amount only if it fits the balance and the rate is known; for
                    // example, a balance of 3000 accepts 3000 but rejects 3000.01.
                    if (balanceAmount - money >= 0 && serviceRate != null) {
                        // Received amount is the amount less the service rate share: 2000 at a
                        // rate of 0.05 gives 2000 × 0.95 = 1900.
                        double tatol = Double.parseDouble(borrowMoneyTv.getText().toString()) * (1 - serviceRate);
                        actualRepaymentTv.setText(StringUtils.getDoubleFormat(tatol) + "元");
                    } else {
                        ToastUtil.showShort(LoanActivity.this, "借款金额不得超出额度");
                        actualRepaymentTv.setText("");
                        // Clearing the field fires this watcher again with empty text, which sets
                        // the received amount to "0.00" and replaces the empty text set just
                        // above.
                        borrowMoneyTv.setText("");
                    }
                }

                // Runs on both branches, including after a rejected entry.
                borrowTimeTv.setText("");
                monthlyRepaymentTv.setText("");

            }
        });
    }

    private void requestData() {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", Comment.USERID);
        // Posts only the user id; the response supplies the service rate, the monthly fee and the
        // balance.
        HttpUtil.doPost("https://www.lender.example/index.php?m=home&c=App&a=feilv", map, new JsonCallBack() {
            @Override
            public void onSuccess(String result) {
                Log.i("TAG", "onSuccess: " + result);
                // A response without a data object, or with any of these values missing, makes the
                // getter chain below throw before the later fields are set.
                LoanBean loanBean = JsonMananger.jsonToBean(result, LoanBean.class);
                serviceCharge = loanBean.getData().getServicefei().toString();
                // The service charge is kept both as text and as a parsed rate; the watcher uses
                // the parsed rate.
                serviceRate = Double.parseDouble(serviceCharge);
                monthlyFee = loanBean.getData().getYuefei().toString();
                String balance = loanBean.getData().getYue().toString();
                balanceTv.setText(balance);
                // The balance is shown exactly as received and parsed separately for the watcher's
                // limit check.
                balanceAmount = Double.parseDouble(balance);
            }

            @Override
            public void onFailed(Exception e) {
                Log.i("TAG", "onFailed: " + e);
                ToastUtil.showShort(LoanActivity.this, "网络异常，请稍后重试");
            }
        });
    }


    private void initView() {
        publicCenterLogic.setVisibility(View.VISIBLE);
        publicCenterLogic.setText("借贷");
    }


    @OnClick(R.id.public_img_back)
    public void onViewClicked() {
        finish();
    }

    /**
     * The binder wires clicks from the back button, period row, borrow button and the other text
     * view to this handler; the back button also reaches the no-argument overload.
     */
    @OnClick({R.id.public_img_back, R.id.borrowing_ll, R.id.borrowing_tv_jiedai, R.id.borrowing_tv_bg})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.public_img_back:
                finish();
                break;
            case R.id.borrowing_ll:
                //点击借款时间
                if (StringUtils.isEmpty(borrowMoneyTv.getText().toString())) {
                    ToastUtil.showShort(this, "请先选择借款金额");
                } else {
                    // This array is passed on, but showPopupWindow loads the same resource array
                    // again to fill the picker.
                    String[] loanTimes = getResources().getStringArray(R.array.loan_time);
                    showPopupWindow(view, loanTimes);
                }

                break;
            // The checks run in order, and each failure stops with a toast: empty amount, empty
            // period, then the minimum and format checks below.
            case R.id.borrowing_tv_jiedai:
                if (StringUtils.isEmpty(borrowMoneyTv.getText().toString())) {
                    ToastUtil.showShort(this, "请输入金额");
                    break;
                }
                if (StringUtils.isEmpty(borrowTimeTv.getText().toString())) {
                    ToastUtil.showShort(this, "请选择时间");
                    break;
                }
                // This message does not end the case; execution continues to the minimum check
                // below.
                if (Double.parseDouble(borrowMoneyTv.getText().toString()) < 0) {

                    ToastUtil.showShort(this, "最少借款1000元");
                }


                // disparity is 1000 minus the amount: 999 gives 1 and is refused, 1000 gives 0 and
                // passes.
                double disparity = Double.parseDouble("1000") - Double.parseDouble(borrowMoneyTv.getText().toString());

                if (disparity > 0) {
                    ToastUtil.showShort(this, "最少借款1000元");
                } else if (borrowMoneyTv.getText().toString().startsWith("0")) {

                    ToastUtil.showShort(this, "输入的金额不规范");
                } else {
                    showLoanWindow(view);
                }

                break;
        }
    }

    /**
     * Builds the shared repay dialog layout, retitles it for a loan and shows it with the
     * background dimmed; the confirm button posts the loan, and the card label opens the card
     * picker.
     */
    private void showLoanWindow(final View view) {
        final View contentViewt = LayoutInflater.from(this).inflate(R.layout.dialog_repay, null);
        bankCardName = contentViewt.findViewById(R.id.tv_bank_card_name);
        TextView tv_type = contentViewt.findViewById(R.id.type_tv);
        TextView tv_money = contentViewt.findViewById(R.id.tv_money);
        TextView tv_title = contentViewt.findViewById(R.id.tv_title);
        tv_title.setText("借款");
        tv_money.setText("借款金额");
        tv_type.setText("借款方式");
        // The result comes back through onActivityResult, which fills bankCardName and cardId.
        bankCardName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(LoanActivity.this, BankCardActivity.class);
                startActivityForResult(intent, REQUEST_CODE);
            }
        });

        final TextView repayMoney = contentViewt.findViewById(R.id.tv_repay_money);
        repayMoney.setText(borrowMoneyTv.getText().toString());
        TextView confrim = contentViewt.findViewById(R.id.tv_confrim);
        confrim.setText("确认借款");
        // This listener reads repayPopupWindow, which is assigned below before the popup is shown,
        // so the field is set by the time a click can occur.
        confrim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty card label is the only gate on a card having been chosen; cardId is set
                // together with the label.
                if (StringUtils.isEmpty(bankCardName.getText().toString())) {
                    ToastUtil.showShort(LoanActivity.this, "银行卡不能为空");
                } else {
                    repayPopupWindow.dismiss();
                    repayment();
                }

            }

            // Sends user id, amount, period code, card id and an empty code; a status of "00000"
            // counts as success, and any other status is shown through Comment.status.
            private void repayment() {
                Map<String, String> map = new HashMap<>();
                map.put("user_id", Comment.USERID);
                map.put("money", borrowMoneyTv.getText().toString());
                // A period set only by the picker's confirm default already sets "2"; this covers
                // any remaining empty code.
                if (type.equals("")) {
                    type = "2";
                }
                map.put("type", type);
                map.put("card_id", cardId);
                map.put("code", "");
                HttpUtil.doPost("https://www.lender.example/index.php?m=home&c=App&a=jiekuan", map, new JsonCallBack() {
                    @Override
                    public void onSuccess(String result) {
                        ResultBean loanBean = JSON.parseObject(result, ResultBean.class);
                        String status = loanBean.getData().getStatus();
                        if (status.equals("00000")) {
                            showWindow(view);
                        } else {
                            ToastUtil.show(LoanActivity.this, Comment.status(status), Toast.LENGTH_SHORT);
                        }
                    }

                    @Override
                    public void onFailed(Exception e) {
                        Log.i("TAG", "onFailed: " + e);
                        ToastUtil.showShort(LoanActivity.this, "网络异常，请稍后重试");
                    }
                });
            }
        });
        // The last constructor argument makes the popup focusable, so it takes key and touch focus
        // while open.
        repayPopupWindow = new PopupWindow(contentViewt,
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT, true);
        repayPopupWindow.setTouchable(true);
        contentViewt.findViewById(R.id.wait_img_close)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        repayPopupWindow.dismiss();
                    }
                });
        // Returning false leaves touches to the popup itself, which keeps outside taps able to
        // dismiss it.
        repayPopupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        // A background drawable, even one with no bitmap, is what some platform versions need
        // before an outside tap dismisses the popup.
        repayPopupWindow.setBackgroundDrawable(new BitmapDrawable(this.getResources(), (Bitmap) null));
        repayPopupWindow.showAtLocation(
                getWindow().getDecorView(),
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        // Dims the activity to 0.7 alpha while the popup is open; the dismiss listener below
        // restores it to 1.
        WindowManager.LayoutParams lp = LoanActivity.this.getWindow().getAttributes();
        lp.alpha = 0.7f;
        LoanActivity.this.getWindow().setAttributes(lp);

        repayPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = LoanActivity.this.getWindow().getAttributes();
                lp.alpha = 1f;
                LoanActivity.this.getWindow().setAttributes(lp);
            }
        });
        repayPopupWindow.showAsDropDown(view);

    }

    /**
     * Accepts only the bank card activity's result for this request code; cancellations and other
     * codes leave the card fields unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CODE && resultCode == BankCardActivity.RESULT_CODE) {
            Bundle bundle = data.getExtras();
            String backName = bundle.getString("back");

            cardId = bundle.getString("card");
            String bankNum = bundle.getString("bankNum");
            // Shows the bank name with the last four characters of the number: for a 16-character
            // number, substring(12, 16). The number must have at least four characters.
            bankCardName.setText(backName + "(" + bankNum.substring(bankNum.length() - 4, bankNum.length()) + ")");
        }

    }

    /**
     * Shows the success popup after the server confirms the loan, dimming the activity until it is
     * dismissed.
     */
    private void showWindow(final View view) {
        View contentViewt = LayoutInflater.from(this).inflate(R.layout.loan_success_popwindow, null);
        contentViewt.requestFocusFromTouch();
        PopupWindow mPopupWindow = new PopupWindow(contentViewt,
                WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setTouchable(true);

        mPopupWindow.setTouchInterceptor(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });


        mPopupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(),
                (Bitmap) null));
        // The dimming starts before the dismiss listener that restores it is registered, and both
        // are done on the main thread.
        WindowManager.LayoutParams lp = LoanActivity.this.getWindow().getAttributes();
        lp.alpha = 0.7f;
        LoanActivity.this.getWindow().setAttributes(lp);
        mPopupWindow.showAtLocation(getWindow().getDecorView(),
                Gravity.CENTER, 0, 0);

        mPopupWindow.showAsDropDown(view);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = LoanActivity.this.getWindow().getAttributes();
                lp.alpha = 1f;
                LoanActivity.this.getWindow().setAttributes(lp);
            }
        });


    }


    /**
     * Opens the period picker popup; choosing a value calls onSelect, and the confirm button only
     * closes the popup.
     */
    private void showPopupWindow(final View view, String[] loanTimes) {
        View contentViewt = LayoutInflater.from(this).inflate(R.layout.dialog_loan_deatils, null);
        contentViewt.requestFocusFromTouch();

        String[] stringArray = getResources().getStringArray(R.array.loan_time);
        PickerView pvLoanTime = contentViewt.findViewById(R.id.pv_user_education);
        List<String> loanTimeList = new ArrayList<>();
        Collections.addAll(loanTimeList, stringArray);
        pvLoanTime.setData(loanTimeList);
        // Index 1 is preselected in the picker, but nothing is written to the period label until
        // onSelect fires or confirm is pressed.
        pvLoanTime.setSelected(1);
        pvLoanTime.setOnSelectListener(this);
        //创建一个PopupWindow
        //参数1：contentView 指定PopupWindow的内容
        //参数2：width 指定PopupWindow的width
        //参数3：height 指定PopupWindow的height
        loanPopupWindow = new PopupWindow(contentViewt, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
        loanPopupWindow.setTouchable(true);

        contentViewt.findViewById(R.id.dialog_loan_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no period yet shown, confirm sets the six-month label and code "2" without
                // computing a monthly payment.
                if (borrowTimeTv.getText().equals("")) {
                    borrowTimeTv.setText("6个月");
                    type = "2";
                    loanPopupWindow.dismiss();
                } else {
                    loanPopupWindow.dismiss();
                }
            }
        });


        loanPopupWindow.setTouchInterceptor(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {

                return false;
                // 这里如果返回true的话，touch事件将被拦截
                // 拦截后 PopupWindow的onTouchEvent不被调用，这样点击外部区域无法dismiss
            }
        });

        loanPopupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(),
                (Bitmap) null));
        loanPopupWindow.showAtLocation(getWindow().getDecorView(),
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

        loanPopupWindow.showAsDropDown(view);


    }

    /**
     * The id is the picker's view id, so only picks from the period picker are handled.
     */
    @Override
    public void onSelect(String text, int id) {
        switch (id) {
            case R.id.pv_user_education:
                String[] loanTimes = getResources().getStringArray(R.array.loan_time);
                // Matches the picked text against the resource array so that only a listed period
                // updates the label and the code.
                for (String s : loanTimes) {
                    Log.i("TAG", "onSelect: " + s);
                    if (text.equals(s)) {

                        loanTime = s;

                        borrowTimeTv.setText(loanTime);

                        if (loanTime.equals("3个月")) {
                            double money = Double.parseDouble(borrowMoneyTv.getText().toString());
                            // A period of n months totals amount × fee × n + amount, paid in n
                            // equal parts: 1000 at a fee of 0.01 over 3 months gives 1030, so
                            // 343.33 per month.
                            double total3Months = money * Double.parseDouble(monthlyFee) * 3 + money;
                            double everyTime3Monts = total3Months / 3;
                            monthlyRepaymentTv.setText(StringUtils.getDoubleFormat("" + everyTime3Monts) + "元");

                            type = "1";

                        }
                        // Six months: 1000 at 0.01 gives 1060 in total, so 176.67 per month, and
                        // code "2".
                        if (loanTime.equals("6个月")) {

                            double money = Double.parseDouble(borrowMoneyTv.getText().toString());
                            double total6Months = money * Double.parseDouble(monthlyFee) * 6 + money;
                            double everyTime6Monts = total6Months / 6;
                            monthlyRepaymentTv.setText(StringUtils.getDoubleFormat(everyTime6Monts + "") + "元");
                            type = "2";
                        }
                        // Twelve months: 1000 at 0.01 gives 1120 in total, so 93.33 per month, and
                        // code "3".
                        if (loanTime.equals("12个月")) {

                            double money = Double.parseDouble(borrowMoneyTv.getText().toString());
                            double total12Months = money * Double.parseDouble(monthlyFee) * 12 + money;
                            double everyTime12Monts = total12Months / 12;
                            monthlyRepaymentTv.setText(StringUtils.getDoubleFormat(everyTime12Monts + "") + "元");
                            type = "3";
                        }
                    }
                }

                break;
        }
    }
}
