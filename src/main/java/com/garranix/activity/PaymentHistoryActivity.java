/*
 * Shows the repayment records of Comment.USERID page by page in a pull-to-refresh list.
 * requestData posts page and epage; when page is 1 the reply replaces listData, otherwise it
 * appends to it, and the adapter, which holds the same list, is notified. Pulling down resets page
 * to 1, while pulling up, after 300 ms, moves to the next page and fetches it only if it does not
 * go past total_pages from the last reply. Every reply path ends the refresh indicator and cancels
 * the loading dialog.
 */
package com.garranix.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garranix.R;
import com.garranix.UtilClass.adapter.JsonCallBack;
import com.garranix.adapter.PayHistoryAdapter;
import com.garranix.bean.PayHistoryBean;
import com.garranix.pulltorefresh.PullToRefreshBase;
import com.garranix.pulltorefresh.PullToRefreshListView;
import com.garranix.utils.Comment;
import com.garranix.utils.HttpUtil;
import com.garranix.utils.JsonMananger;
import com.garranix.utils.LoadingDialog;
import com.garranix.utils.ToastUtil;
import com.garranix.utils.base.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PaymentHistoryActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener2<ListView> {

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
    @Bind(R.id.list_pay_history)
    PullToRefreshListView listPayHistory;
    /**
     * The same list object is handed to PayHistoryAdapter, so it is changed in place with clear
     * and addAll rather than replaced.
     */
    private List<PayHistoryBean.DataBean> listData = new ArrayList<>();
    private PayHistoryAdapter mAdapter;
    private int page = 1;
    /**
     * epage is sent unchanged as 10 with every request.
     */
    private int epage = 10;

    private boolean isFirst = true;
    /**
     * Set from each reply and 0 until the first one arrives, so a pull-up before then takes page
     * to 2, which is more than 0, and shows the no-more-data toast.
     */
    private int total_pages;


    protected LoadingDialog mLoadingDialog = new LoadingDialog();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_history);
        ButterKnife.bind(this);
        initView();
        // The first load runs after initView, because the reply callback uses mAdapter and
        // listPayHistory.
        requestData();
    }

    private void initView() {
        publicCenterLogic.setVisibility(View.VISIBLE);
        publicCenterLogic.setText("还款记录");
        mAdapter = new PayHistoryAdapter(this, listData);
        listPayHistory.setAdapter(mAdapter);
        listPayHistory.setOnRefreshListener(this);
        // BOTH turns on the pull-down and pull-up callbacks below.
        listPayHistory.setMode(PullToRefreshBase.Mode.BOTH);
    }

    private void requestData() {
        // Shown for every request; each branch of both callbacks cancels it.
        mLoadingDialog.show(this);
        Map<String, String> map = new HashMap<>();
        map.put("user_id", Comment.USERID);
        map.put("page", page + "");
        map.put("epage", epage + "");
        HttpUtil.doPost("https://www.loan.example/index.php?m=home&c=App&a=huankuan", map, new JsonCallBack() {
            @Override
            public void onSuccess(String result) {
                // The list is cleared only when the reply arrives, so old rows stay on screen
                // during a refresh, and pages after 1 append.
                if (page == 1) {
                    listData.clear();
                }
                Log.i("TAG", "onSuccess: " + result);
                PayHistoryBean bean = JsonMananger.jsonToBean(result, PayHistoryBean.class);
                total_pages = bean.getTotal_pages();
                if (bean.getData() != null) {
                    listData.addAll(bean.getData());
                    mAdapter.notifyDataSetChanged();
                    listPayHistory.onRefreshComplete();
                    mLoadingDialog.cancel();
                } else {
                    ToastUtil.showShort(PaymentHistoryActivity.this, "没有数据");
                    listPayHistory.onRefreshComplete();
                    mLoadingDialog.cancel();
                }
            }

            @Override
            public void onFailed(Exception e) {
                listPayHistory.onRefreshComplete();
                mLoadingDialog.cancel();
            }
        });
    }

    @OnClick(R.id.public_img_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {//实现了ListView的下拉刷新
        updateData();
    }

    //在该方法中调用更新数据源
    private void updateData() {
        // Setting page back to 1 makes the reply clear the list before adding rows.
        page = 1;
        requestData();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {//实现了ListView的上啦加载更多
        // The view posts the Runnable, so after the 300 ms delay it runs on the UI thread and can
        // update the list.
        listPayHistory.postDelayed(new Runnable() {
            @Override
            public void run() {
                // page is raised before the check: with total_pages 3 and page 3 it becomes 4,
                // which skips the request.
                page++;
                if (page <= total_pages) {
                    requestData();
                } else {
                    ToastUtil.showShort(PaymentHistoryActivity.this, "没有更多数据");
                    // No request runs in this branch, so the refresh indicator has to be ended
                    // here.
                    listPayHistory.onRefreshComplete();
                }
            }
        }, 300);
    }
}
