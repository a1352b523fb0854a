/*
 * Shows a paged, pull-to-refresh list of help questions and a button that offers to dial a service
 * phone number. initView wires up the list and starts fetching the phone number. getData loads
 * questions into listData, the list QuestionAdapter also reads, and clears it first only when page
 * is 1. Pull-down resets page to 1 and reloads; pull-up increments page and reloads only while
 * page stays within total_pages.
 */
package com.garranix.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garranix.R;
import com.garranix.UtilClass.adapter.JsonCallBack;
import com.garranix.activity.ProblemDetailedActivity;
import com.garranix.adapter.QuestionAdapter;
import com.garranix.bean.PhoneBean;
import com.garranix.bean.ProblemBean;
import com.garranix.pulltorefresh.PullToRefreshBase;
import com.garranix.pulltorefresh.PullToRefreshListView;
import com.garranix.utils.HttpUtil;
import com.garranix.utils.JsonMananger;
import com.garranix.utils.LoadingDialog;
import com.garranix.utils.ToastUtil;
import com.garranix.utils.base.BaseFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QuestionFragment extends BaseFragment implements AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener2<ListView> {

    /**
     * Upper bound for page in onPullUpToRefresh; as an int field it starts at 0.
     */
    private int total_pages;
    @Bind(R.id.problem_list)
    PullToRefreshListView problemList;
    private QuestionAdapter mLvAdapter;
    @Bind(R.id.image_setting)
    ImageView imageSetting;
    private List<ProblemBean.DataBean> listData = new ArrayList<>();
    /**
     * Page counter starting at 1; while it is 1, the next reply replaces listData instead of
     * appending to it.
     */
    private int page = 1;
    private int epage = 10;
    /**
     * Null until getphone's request succeeds; onViewClicked refuses to dial while it is null.
     */
    private String phone;
    private boolean isFirst = true;
    protected LoadingDialog mLoadingDialog = new LoadingDialog();
    @Override
    public int bindLayout() {
        return R.layout.fragment_question;
    }
    @Override
    public void createFragment(Bundle savedInstanceState) {

    }

    @Override
    public void initView() {
        mLvAdapter = new QuestionAdapter(getActivity(), listData);
        problemList.setAdapter(mLvAdapter);
        problemList.setOnItemClickListener(this);
        problemList.setOnRefreshListener(this);
        // BOTH enables pull-down and pull-up, which are passed to the OnRefreshListener2 methods
        // below.
        problemList.setMode(PullToRefreshBase.Mode.BOTH);
        // Starts the phone request here, so the number can be ready before the settings image is
        // tapped.
        getphone();
        
    }

    @Override
    public void getData() {
        mLoadingDialog.show(getActivity());
        Map<String, String> map = new HashMap<String, String>();
        // The request body is an empty map; page only decides whether the reply clears listData.
        HttpUtil.doPost("https://www.lender.example/index.php?m=home&c=App&a=questionlist", map, new JsonCallBack() {
            @Override
            public void onSuccess(String result) {
                // problemList is null after onDestroyView unbinds the views, so a late reply is
                // ignored.
                if (problemList == null) {
                    return;
                }
                // On page 1 the old rows are dropped, so a pull-down replaces the list; on page 2
                // and later the new rows are appended.
                if (page == 1) {
                   listData.clear();
                }
                ProblemBean bean = JsonMananger.jsonToBean(result, ProblemBean.class);
              listData.addAll(bean.getData());
                mLvAdapter.notifyDataSetChanged();
                problemList.onRefreshComplete();
                mLoadingDialog.cancel();

            }

            @Override
            public void onFailed(Exception e) {
                if (problemList == null) {
                    return;
                }
                if (isFirst) {
                }
                problemList.onRefreshComplete();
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

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Subtracts one from position to reach the matching listData entry, so row 1 reads
        // listData[0].
        String info = listData.get(position-1).getDetail();
        Log.i("TAG", "onItemClick: "+info);
        Intent intent  = new Intent();
        intent.putExtra("info",info);
        intent.setClass(mActivity,ProblemDetailedActivity.class);
        startActivity(intent);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView =super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        updateData();
    }

    private void updateData() {
        page = 1;
        getData();
    }


    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // After a 300 ms delay, page is incremented before the check: with total_pages 3 and page
        // 3, the pull makes page 4 and shows the no-more-data toast instead of loading.
        problemList.postDelayed(new Runnable() {
            @Override
            public void run() {
                page++;
                if (page <= total_pages) {

                    getData();
                } else {
                    ToastUtil.showShort(getActivity(), "没有更多数据");
                    problemList.onRefreshComplete();
                }
            }
        }, 300);
    }

    @OnClick(R.id.image_setting)
    public void onViewClicked() {
        // phone is still null when getphone has not succeeded, so the user sees a network error
        // toast instead of the dialog.
        if (phone == null) {
            ToastUtil.showShort(getActivity(), "网络异常，请稍后重试");
            return;
        }
        new AlertDialog.Builder(getActivity()).setTitle("系统提示")
                .setMessage("确定拨打电话号码" + phone + "吗").setPositiveButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                // ACTION_DIAL opens the dialer with the number filled in; no call is placed until
                // the user confirms it there.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + phone));
                startActivity(intent);

            }
        }).setNegativeButton("返回", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                Log.i("alertdialog", " 请保存数据！");
            }
        }).show();
    }

    /**
     * Fetches the service number once; on success it is stored in phone, and on failure phone
     * stays null and a toast is shown.
     */
    private void getphone() {
        Map<String, String> map = new HashMap<String, String>();

        HttpUtil.doPost("https://www.lender.example/index.php?m=home&c=App&a=mobile", map, new JsonCallBack() {
            @Override
            public void onSuccess(String result) {
                Log.i("TAG", "onSuccess: "+result);
                PhoneBean bean = JsonMananger.jsonToBean(result, PhoneBean.class);
                phone = bean.getData().getMobile();

            }

            @Override
            public void onFailed(Exception e) {
                Log.i("TAG", "onFailed: "+e);
                ToastUtil.showShort(mActivity, "网络异常，请稍后重试");
            }
        });
    }
}
