/*
 * Fetches a pending amount and time for the current user, shows them, and submits a repayment of
 * that amount to a bank card picked in another screen. onCreate binds the views, sets the title
 * and posts a request whose reply fills repay, jiekuan_id and two text views. Tapping confirm
 * opens a bottom popup with the amount, and its card label launches BankCardActivity.
 * onActivityResult stores cardId and shows the card name. Confirming in the popup posts user_id,
 * money, card_id and jiekuan_id, then shows a centred result popup on success, dimming the window
 * while each popup is open.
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
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.garranix.R;
import com.garranix.UtilClass.adapter.JsonCallBack;
import com.garranix.bean.WaitRePlayBean;
import com.garranix.bean.WaitRepayBean;
import com.garranix.utils.Comment;
import com.garranix.utils.HttpUtil;
import com.garranix.utils.StringUtils;
import com.garranix.utils.ToastUtil;
import com.garranix.utils.base.BaseActivity;

import java.util.HashMap;
import java.util.Map;

public class WaitReimbursementActivity extends BaseActivity{
    @Bind(R.id.public_img_back)
    ImageView publicImgBack;
    @Bind(R.id.public_center_logic)
    TextView publicCenterLogic;
    @Bind(R.id.repay_tv)
    TextView repayTv;
    @Bind(R.id.available_Credit_tv)
    TextView availableCreditTv;
    @Bind(R.id.confirm_repayment_tv)
    TextView confirmRepaymentTv;
    @Bind(R.id.wait_ll_popup)
    LinearLayout waitLlPopup;
    /**
     * Kept as a field so the close button and the confirm handler can dismiss it; it is replaced
     * each time showPopwind runs.
     */
    private PopupWindow repayPopupWindow;
    /**
     * Passed to startActivityForResult for the card picker and checked again in onActivityResult.
     */
    private static final int REQUEST_CODE2 = 2;
    /**
     * Card id returned by the picker; it stays null until a card is chosen and is sent as card_id.
     */
    private String cardId;
    /**
     * Label inside the current repayment popup; onActivityResult writes the chosen card here, so
     * showPopwind must have set it before a result arrives.
     */
    TextView bankCardName;
    /**
     * Raw amount from the reply, sent unformatted as money and displayed through getDoubleFormat.
     */
    private String repay;
    private String jiekuan_id;
    private String bankNum;
  private String cardName;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wait_reimbursement);
        // Binding must come before initView and requestData, because both touch the bound views.
        ButterKnife.bind(this);
        initView();
        requestData();
    }
    /**
     * Only a reply whose data status equals "00000" stores the amount and jiekuan_id for the later
     * repayment; any other status leaves everything unchanged and shows no message.
     */
    private  void requestData(){
        Map<String,String> map = new HashMap<>();
        map.put("user_id", Comment.USERID);
        HttpUtil.doPost("https://www.lender.example/index.php?m=home&c=App&a=daihuan",map,new JsonCallBack() {
            @Override
            public void onSuccess(String result) {
                final WaitRepayBean waitRepayBean = JSON.parseObject(result, WaitRepayBean.class);
                if (waitRepayBean.getData().getStatus().equals("00000")) {
                    repay = waitRepayBean.getData().getMoney().toString();
                    jiekuan_id = waitRepayBean.getData().getJiekuan_id().toString();
                    repayTv.setText(StringUtils.getDoubleFormat(repay));
                    availableCreditTv.setText(waitRepayBean.getData().getTime().toString());
                }
            }

            @Override
            public void onFailed(Exception e) {
                Log.i("TAG", "onFailed: "+e);
                // On a network failure the method only logs and toasts, so repay and jiekuan_id
                // keep their earlier values, which are null on first load.
                ToastUtil.showShort(WaitReimbursementActivity.this, "网络异常，请稍后重试");
            }
        });
    }
    @Override
    protected void onResume() {
        super.onResume();

    }

    private void initView() {
        publicCenterLogic.setVisibility(View.VISIBLE);
        publicCenterLogic.setText("待还款");

    }

    /**
     * The generated binder wires this handler to the back image and the confirm view with
     * debounced clicks.
     */
    @OnClick({R.id.public_img_back, R.id.confirm_repayment_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.public_img_back:
                finish();
                break;
            case R.id.confirm_repayment_tv://  确认还款
              // Compares the displayed text, so only an amount formatted as exactly "0.00" is
              // refused; any other text, including what the view shows before requestData
              // succeeds, opens the popup.
              if( repayTv.getText().toString().trim().equals("0.00")){
                  ToastUtil.showShort(this,"暂无待还款");
              }else{
                  showPopwind(view);
              }
                break;

        }
    }
    //还款 弹出框
    private void showPopwind(View view) {
        // Inflated with a null parent, so the size comes from the PopupWindow constructor below.
        View contentViewt = LayoutInflater.from(this).inflate(R.layout.dialog_repay, null);
        bankCardName = contentViewt.findViewById(R.id.tv_bank_card_name);
        bankCardName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(WaitReimbursementActivity.this, BankCardActivity.class);
                intent.putExtra("str", "Intent Demo");
                // The picker's reply arrives in onActivityResult, which fills cardId and this
                // label.
                startActivityForResult(intent, REQUEST_CODE2);
            }
        });
        TextView repayMoney = contentViewt.findViewById(R.id.tv_repay_money);
        repayMoney.setText(StringUtils.getDoubleFormat(repay));
        TextView confrim = contentViewt.findViewById(R.id.tv_confrim);
        confrim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty card label means no card was picked yet; only a non-empty label
                // dismisses the popup and submits.
                if (bankCardName.getText().toString().equals("")){
                    ToastUtil.showShort(WaitReimbursementActivity.this,"请先选择银行");
                }else{
                    repayPopupWindow.dismiss();
                    repayment();
                }
            }

            private void repayment() {
                Map<String,String> map = new HashMap<>();
                map.put("user_id", Comment.USERID);
                map.put("money",repay);
                map.put("card_id", cardId);
                map.put("jiekuan_id", jiekuan_id);
                // Sends the stored repay, cardId and jiekuan_id; a status of "00000" opens the
                // result popup anchored on the tapped confirm view, and any other status is turned
                // into a message by Comment.status.
                HttpUtil.doPost("https://www.lender.example/index.php?m=home&c=App&a=huan", map,new JsonCallBack() {
                    @Override
                    public void onSuccess(String result) {
                        Log.i("TAG", "onSuccess: "+result);
                        WaitRePlayBean waitRePlayBean = JSON.parseObject(result, WaitRePlayBean.class);
                        String status = waitRePlayBean.getData().getStatus();
                        if (status.equals("00000")){
                            showWindow(view);
                        }else {
                            ToastUtil.show(WaitReimbursementActivity.this, Comment.status(status), Toast.LENGTH_SHORT);
                        }

                    }

                    private void showWindow(View view) {
                        View contentViewt = LayoutInflater.from(WaitReimbursementActivity.this).inflate(R.layout.loan_success_popwindow, null);
                        TextView tvloanseccess = contentViewt.findViewById(R.id.tip_tv);
                        tvloanseccess.setText("恭喜您还款成功");
                        contentViewt.requestFocusFromTouch();
                        // Built fresh on each success; the final true makes it focusable, so it
                        // takes touches and Back until dismissed.
                        PopupWindow mPopupWindow = new PopupWindow(contentViewt, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                        mPopupWindow.setTouchable(true);
                        mPopupWindow.setTouchInterceptor(new View.OnTouchListener() {

                            @Override
                            public boolean onTouch(View v, MotionEvent event) {

                                return false;

                            }
                        });
                        // A non-null background lets the popup close when the user touches outside
                        // it.
                        mPopupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
                        WindowManager.LayoutParams lp = getWindow().getAttributes();
                        // Dims the whole activity window while the result popup is open; its
                        // dismiss listener sets alpha back to 1.
                        lp.alpha = 0.7f;
                        getWindow().setAttributes(lp);

                        mPopupWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
                        mPopupWindow.showAsDropDown(view);

                        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

                            @Override

                            public void onDismiss() {

                                WindowManager.LayoutParams lp = getWindow().getAttributes();

                                lp.alpha = 1f;

                                getWindow().setAttributes(lp);

                            }

                        });
                    }

                    @Override
                    public void onFailed(Exception e) {
                        Log.i("TAG", "onFailed: "+e);
                        ToastUtil.showShort(WaitReimbursementActivity.this, "网络异常，请稍后重试");
                    }
                });
            }
        });
        // Focusable popup that spans the full width and wraps its content height.
        repayPopupWindow = new PopupWindow(contentViewt,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        repayPopupWindow.setTouchable(true);
        View imgClose = contentViewt.findViewById(R.id.wait_img_close);
        imgClose.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                repayPopupWindow.dismiss();
            }
        });
        repayPopupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        repayPopupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        // Placed at the bottom centre of the decor view.
        repayPopupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        WindowManager.LayoutParams lp = getWindow().getAttributes();

        // The dim applies only after the popup is shown, and the dismiss listener below restores
        // full opacity however the popup closes.
        lp.alpha = 0.7f;

        getWindow().setAttributes(lp);

        repayPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override

            public void onDismiss() {

                WindowManager.LayoutParams lp = getWindow().getAttributes();

                lp.alpha = 1f;

                getWindow().setAttributes(lp);

            }

        });
        repayPopupWindow.showAsDropDown(view);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a result from the card picker that carries BankCardActivity.RESULT_CODE is handled;
        // data must then hold the back, card and bankNum extras.
        if (requestCode==REQUEST_CODE2&&resultCode==BankCardActivity.RESULT_CODE){
            Bundle bundle = data.getExtras();
            String str =bundle.getString("back");
            cardId =bundle.getString("card");
            bankNum =bundle.getString("bankNum");
           // The label is the name followed by the last four characters of bankNum; for example,
           // name "Bank" and bankNum "6222001234" give "Bank(1234)", so bankNum needs at least
           // four characters.
           cardName=str+"("+bankNum.substring(bankNum.length()-4,bankNum.length())+")";
          // Writes into the label of the popup built most recently by showPopwind.
          bankCardName.setText(cardName);

        }
    }
}
