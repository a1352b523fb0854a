/*
 * Shows the user's profile screen: name, phone, avatar and two amounts fetched from a server, plus
 * seven entries that each open another activity. onCreateView binds the annotated fields once the
 * base class has created the view, and onDestroyView unbinds them, so the fields are null outside
 * that span. getData posts the user id, parses the reply into a UserBean and fills the text views
 * and avatar. initView makes a pull from the top run getData again, and onViewClicked maps each
 * clickable id to the activity it starts.
 */
package com.garranix.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garranix.R;
import com.garranix.UtilClass.adapter.JsonCallBack;
import com.garranix.activity.AscendingLineActivity;
import com.garranix.activity.BankCardActivity;
import com.garranix.activity.LoanRecordActivity;
import com.garranix.activity.ModifyPasswordActivity;
import com.garranix.activity.PaymentHistoryActivity;
import com.garranix.activity.SettingActivity;
import com.garranix.activity.WaitReimbursementActivity;
import com.garranix.bean.UserBean;
import com.garranix.pulltorefresh.PullToRefreshBase;
import com.garranix.pulltorefresh.PullToRefreshScrollView;
import com.garranix.utils.Comment;
import com.garranix.utils.HttpUtil;
import com.garranix.utils.ImageUtil;
import com.garranix.utils.JsonMananger;
import com.garranix.utils.LoadingDialog;
import com.garranix.utils.base.BaseFragment;

import java.util.HashMap;
import java.util.Map;

public class UserCenterFragment extends BaseFragment {
    @Bind(R.id.head_image)
    ImageView headImage;
    @Bind(R.id.user_name_tv)
    TextView userNameTv;
    @Bind(R.id.user_phone_tv)
    TextView userPhoneTv;
    @Bind(R.id.available_balance_tv)
    TextView availableBalanceTv;
    @Bind(R.id.money_tv)
    TextView moneyTv;
    @Bind(R.id.bank_ll)
    LinearLayout bankLl;
    @Bind(R.id.repayment_ll)
    LinearLayout repaymentLl;
    @Bind(R.id.promotion_quota_ll)
    LinearLayout promotionQuotaLl;
    @Bind(R.id.payment_history_ll)
    LinearLayout paymentHistoryLl;
    @Bind(R.id.loan_record_ll)
    LinearLayout loanRecordLl;
    @Bind(R.id.modify_password_ll)
    LinearLayout modifyPasswordLl;
    @Bind(R.id.image_setting)
    ImageView imageSetting;
    @Bind(R.id.scrollView_layout)
    PullToRefreshScrollView mScrollView;
    /**
     * A single dialog instance is reused for every request; getData shows it and the callbacks
     * cancel it.
     */
    protected LoadingDialog mLoadingDialog = new LoadingDialog();

    /**
     * 绑定一个布局
     */
    @Override
    public int bindLayout() {
        // The layout must contain every id used in the @Bind fields, since each of those bindings
        // is required.
        return R.layout.fragment_user_center;
    }

    /**
     * 创建 Fragment 相应的一些初始化数据
     */
    @Override
    public void createFragment(Bundle savedInstanceState) {

    }

    /**
     * 初始化界面
     */
    @Override
    public void initView() {
        // PULL_FROM_START limits refreshing to a downward pull at the top of the scroll view.
        mScrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // A refresh reloads the same user info as any other call to getData.
                getData();
                mScrollView.onRefreshComplete();
            }
        });
    }

    /**
     * 获取数据
     */
    @Override
    public void getData() {
        mLoadingDialog.show(getActivity());
        Map<String, String> map = new HashMap<>();
        // The only parameter sent is the current user id, read from Comment.USERID.
        map.put("user_id", Comment.USERID);
        HttpUtil.doPost("https://www.loanapp.example/index.php?m=home&c=App&a=userinfo", map, new JsonCallBack() {
            @Override
            public void onSuccess(String result) {
                // userNameTv is null once onDestroyView has unbound the fields, so a reply that
                // arrives after the view is gone is dropped before any setText.
                if (userNameTv == null) {
                    return;
                }
                // From the parsed data object, name, mobile, headimage, yue and edu fill the name,
                // phone, avatar, balance and amount views, in that order.
                UserBean userBean = JsonMananger.jsonToBean(result, UserBean.class);
                userNameTv.setText(userBean.getData().getName().toString());
                userPhoneTv.setText(userBean.getData().getMobile().toString());
                ImageUtil.loadSmallCircleImage(userBean.getData().getHeadimage().toString(), headImage);
                availableBalanceTv.setText(userBean.getData().getYue().toString());
                moneyTv.setText(userBean.getData().getEdu().toString());
                // The dialog closes only after every view has been filled.
                mLoadingDialog.cancel();
            }

            @Override
            public void onFailed(Exception e) {
                mLoadingDialog.cancel();
                // A failure is only logged, so the views keep whatever they showed before.
                Log.i("TAG", "onFailed: " + e);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the fields, and the null check in onSuccess depends on that.
        ButterKnife.unbind(this);
    }

    /**
     * These ids must match the ones the binder gives click listeners; each case starts one
     * activity with no extras.
     */
    @OnClick({R.id.image_setting, R.id.bank_ll, R.id.repayment_ll, R.id.promotion_quota_ll, R.id.payment_history_ll, R.id.loan_record_ll, R.id.modify_password_ll})
    public void onViewClicked(View view) {
        // Ids not listed here fall through the switch and do nothing.
        switch (view.getId()) {
            case R.id.image_setting:
                startActivity(new Intent(getActivity(), SettingActivity.class));
                break;
            case R.id.bank_ll:
                startActivity(new Intent(getActivity(), BankCardActivity.class));
                break;
            case R.id.repayment_ll:
                startActivity(new Intent(getActivity(), WaitReimbursementActivity.class));
                break;
            case R.id.promotion_quota_ll:
                startActivity(new Intent(getActivity(), AscendingLineActivity.class));
                break;
            case R.id.payment_history_ll:
                startActivity(new Intent(getActivity(), PaymentHistoryActivity.class));
                break;
            case R.id.loan_record_ll:
                startActivity(new Intent(getActivity(), LoanRecordActivity.class));
                break;
            case R.id.modify_password_ll:
                startActivity(new Intent(getActivity(), ModifyPasswordActivity.class));
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The superclass creates the view; binding has to happen before the view is returned, so
        // that the fields are set before anything reads them.
        View view=super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this,view);
        return view;
    }
}
