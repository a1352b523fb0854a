/*
 * Shows the signed-in user's loan records in a pull-to-refresh list, fetched from the server one
 * page at a time. onCreate binds the views, sets the title and adapter, then requests page 1.
 * Pulling down resets page to 1 and requests again; pulling up advances page and requests only
 * while it stays within the total_pages of the last response. The adapter shares listData with the
 * activity, so each response is appended to, or for page 1 replaces, that list before the adapter
 * is told to redraw.
 */
package com.garranix.activity;

import android.os.Bundle;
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

public class LoanRecordActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener2<ListView> {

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
     * Handed to PayHistoryAdapter by reference; changes here show only after notifyDataSetChanged.
     */
    private List<PayHistoryBean.DataBean> listData = new ArrayList<>();
    private PayHistoryAdapter mAdapter;

    /**
     * Sent as the "page" parameter of each request, with epage (fixed at 10) sent as "epage".
     */
    private int page = 1;
    private int epage = 10;
    /**
     * Page count from the latest response; pull-up compares page against it.
     */
    private int total_pages;
    private boolean isFirst = true;
    protected LoadingDialog mLoadingDialog = new LoadingDialog();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_history);
        ButterKnife.bind(this);


        initView();
        requestData();

    }

    private void initView() {
        publicCenterLogic.setVisibility(View.VISIBLE);
        publicCenterLogic.setText("借款记录");

        mAdapter = new PayHistoryAdapter(LoanRecordActivity.this, listData);
        listPayHistory.setAdapter(mAdapter);
        listPayHistory.setOnRefreshListener(this);
        // BOTH enables pull-down and pull-up, routed to onPullDownToRefresh and onPullUpToRefresh
        // below.
        listPayHistory.setMode(PullToRefreshBase.Mode.BOTH);
    }

    private void requestData() {
        mLoadingDialog.show(this);
        Map<String, String> map = new HashMap<>();
        // Comment.USERID is the static value LoginActivity stores after a successful login.
        map.put("user_id", Comment.USERID);
        map.put("page", page + "");
        map.put("epage", epage + "");

        HttpUtil.doPost("https://www.lender.example/index.php?m=home&c=App&a=daihistory", map, new JsonCallBack() {
            @Override
            public void onSuccess(String result) {
                // A page-1 response replaces the rows (first load or pull-down); later pages are
                // appended.
                if (page == 1)
                    listData.clear();
                PayHistoryBean bean = JsonMananger.jsonToBean(result, PayHistoryBean.class);
                // Read before the null-data check, so a response without data still updates the
                // page limit.
                total_pages = bean.getTotal_pages();
                if (bean.getData() != null) {
                    listData.addAll(bean.getData());
                    mAdapter.notifyDataSetChanged();
                    // Each response path, including onFailed, ends the pull indicator and closes
                    // the dialog so the list is never left refreshing.
                    listPayHistory.onRefreshComplete();
                    mLoadingDialog.cancel();
                } else {
                    ToastUtil.showShort(LoanRecordActivity.this, "没有数据");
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
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        updateData();
    }

    private void updateData() {
        // Resetting to 1 makes onSuccess clear the old rows before adding the fresh first page.
        page = 1;
        requestData();
    }


    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // The page check and request run 300 ms later on the list's message queue.
        listPayHistory.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Example: with total_pages 3 after page 1 loads, two pull-ups request pages 2 and
                // 3; a third makes page 4 and only shows the no-more-data toast.
                page++;
                if (page <= total_pages) {
                    requestData();
                } else {
                    ToastUtil.showShort(LoanRecordActivity.this, "没有更多数据");
                    listPayHistory.onRefreshComplete();
                }
            }
        }, 300);
    }
}
