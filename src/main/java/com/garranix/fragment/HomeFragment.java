/*
 * Shows the home screen: a looping banner pager filled from a banner-list request, and a borrow
 * button that asks the server for the user's level and step and then opens the matching screen.
 * mData is the same list the pager adapter reads, so appending to it and calling
 * notifyDataSetChanged is how banners appear. View fields are bound in onCreateView and nulled in
 * onDestroyView, and the banner callbacks check them for null, so a reply arriving after the view
 * is gone is dropped.
 */
package com.garranix.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.hintview.IconHintView;
import com.garranix.R;
import com.garranix.UtilClass.adapter.JsonCallBack;
import com.garranix.activity.BindingCardActivity;
import com.garranix.activity.CertificationActivity;
import com.garranix.activity.LoanActivity;
import com.garranix.activity.PerfectInfoActivity;
import com.garranix.activity.PersonalInfoActivity;
import com.garranix.adapter.RVP_RollViewPager_Home_Adapter;
import com.garranix.bean.BeannerBean;
import com.garranix.bean.UserInfoBean;
import com.garranix.pulltorefresh.PullToRefreshBase;
import com.garranix.pulltorefresh.PullToRefreshScrollView;
import com.garranix.utils.Comment;
import com.garranix.utils.HttpUtil;
import com.garranix.utils.JsonMananger;
import com.garranix.utils.LoadingDialog;
import com.garranix.utils.ToastUtil;
import com.garranix.utils.base.BaseFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeFragment extends BaseFragment {

    @Bind(R.id.rpv_rollpagerview)
    RollPagerView mRpvRollpagerview;
    @Bind(R.id.Immediate_borrowing_tv)
    TextView immediateBorrowingTv;
    @Bind(R.id.content_layout)
    PullToRefreshScrollView mScrollView;
    RVP_RollViewPager_Home_Adapter mAdapter;//轮播图
    /**
     * Starts empty, so the pager has no pages until getData's request succeeds.
     */
    List<BeannerBean.DataBean.ImageBean> mData = new ArrayList<>();
    private boolean isFirstOpen = true;
    /**
     * Shown at the start of getData and cancelled in its callbacks.
     */
    protected LoadingDialog mLoadingDialog = new LoadingDialog();
    @Override
    public int bindLayout() {
        return R.layout.fragment_home;
    }

    @Override
    public void createFragment(Bundle savedInstanceState) {

    }

    @Override
    public void initView() {
        //轮播图
        mRpvRollpagerview.setPlayDelay(2000);//设置轮播时间
        mRpvRollpagerview.setAnimationDurtion(500);//设置动画持续的时间
        mAdapter = new RVP_RollViewPager_Home_Adapter(mRpvRollpagerview, mData, getActivity());
        mRpvRollpagerview.setAdapter(mAdapter);//设置适配器
        IconHintView hintView = new IconHintView(getActivity(), R.mipmap.indicator02, R.mipmap.indicator01,32);
        hintView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mRpvRollpagerview.setHintView(hintView);
        // Only pull-down is enabled, and its listener just ends the refresh state without
        // reloading banners.
        mScrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {

                mScrollView.onRefreshComplete();
            }
        });
    }

    @Override
    public void getData() {
        mLoadingDialog.show(getActivity());
        HttpUtil.doPost("https://www.lender.example/index.php?m=home&c=App&a=bannerlist", new JsonCallBack() {
            @Override
            public void onSuccess(String result) {
                if (mRpvRollpagerview == null) {
                    return;
                }
                // Only the view is null-checked, so a null bean or data here throws
                // NullPointerException.
                BeannerBean bean = JsonMananger.jsonToBean(result, BeannerBean.class);
                // Appends the received images without clearing mData first; notifyDataSetChanged
                // then makes the looping adapter rebuild its pages from the longer list.
                mData.addAll(bean.getData().getImage());
                Log.e("TAG", mData.size() + "  " + bean.getData().toString() + "  " + bean.getStatus().toString());
                mAdapter.notifyDataSetChanged();
                mRpvRollpagerview.setPlayDelay(2000);//设置轮播时间
                mLoadingDialog.cancel();
            }

            @Override
            public void onFailed(Exception e) {
                // On failure the refresh state is ended and the dialog is cancelled, leaving any
                // banners already in mData in place.
                if (mScrollView == null) {
                    return;
                }
                if (isFirstOpen) {
                }
                mScrollView.onRefreshComplete();
                mLoadingDialog.cancel();
                Log.i("TAG", "onFailed: "+e);

            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @OnClick(R.id.Immediate_borrowing_tv)
    public void onViewClicked() {
        getInfo();

    }

    /**
     * Sends Comment.USERID as user_id and routes on the returned level and step strings. The
     * conditions exclude one another, so at most one branch runs: level "1" with step "1" to "4"
     * opens certification, personal info, perfect info or card binding (with extra type "1"),
     * level "2" shows a toast, and level "3" with step "5" opens the loan screen. For example,
     * level "1" with step "3" opens PerfectInfoActivity, while level "3" with step "4" matches
     * nothing and the tap has no effect.
     */
    private void getInfo() {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", Comment.USERID);
        HttpUtil.doPost("https://www.lender.example/index.php?m=home&c=App&a=checkuser", map, new JsonCallBack() {
            @Override
            public void onSuccess(String result) {
                UserInfoBean bean = JsonMananger.jsonToBean(result, UserInfoBean.class);
                // The reply is dropped when the fragment is detached or any of bean, data, level
                // or step is missing, so the equals calls below always run on non-null strings.
                if (getActivity() == null || bean == null || bean.getData() == null || bean.getData().getLevel() == null || bean.getData().getStep() == null) {
                    return;
                }

                if (bean.getData().getLevel().equals("1") && bean.getData().getStep().equals("1")) {
                    startActivity(new Intent(getActivity(),CertificationActivity.class));
                }
                if (bean.getData().getLevel().equals("1") && bean.getData().getStep().equals("2")) {

                    startActivity(new Intent(getActivity(),PersonalInfoActivity.class));
                }
                if (bean.getData().getLevel().equals("1") && bean.getData().getStep().equals("3")) {
                    startActivity(new Intent(getActivity(),PerfectInfoActivity.class));
                }
                if (bean.getData().getLevel().equals("1") && bean.getData().getStep().equals("4")){
                    Intent intent = new Intent(getActivity(), BindingCardActivity.class);
                    intent.putExtra("type","1");
                    startActivity(intent);
                }
                // Level "2" shows the toast whatever the step value is.
                if (bean.getData().getLevel().equals("2"))

                    ToastUtil.showShort(getActivity(),"正在审核中...");
                 if (bean.getData().getLevel().equals("3") && bean.getData().getStep().equals("5")){
                    startActivity(new Intent(getActivity(),LoanActivity.class));
                    // Comment.isShow is a class-level flag, set only after the loan screen has
                    // been started.
                    Comment.isShow = true;
                }
            }

            @Override
            public void onFailed(Exception e) {
                Log.i("TAG", "onFailed: "+e);
                // A failure only logs and shows a toast; no screen is opened.
                ToastUtil.showShort(mActivity, "网络异常，请稍后重试");
            }
        });
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView =super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        return rootView;
    }
}
