/*
 * Shows the user's bank cards in a pull-to-refresh list and returns a tapped card's name, id and
 * number to the calling activity as a result. An edit mode lets the user tick cards and unbind
 * them. onCreate binds the views, sets up the list, then posts the card-list request; each
 * successful reply refills mData and installs a new adapter. mData is the shared state: the
 * adapter renders it, edit mode toggles each bean's show flag, and ticking a box copies the bean
 * into mGetData. deleteCard then removes each bean from mData as its server reply arrives.
 */
package com.garranix.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garranix.R;
import com.garranix.UtilClass.adapter.JsonCallBack;
import com.garranix.bean.BankCardBean;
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

public class BankCardActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener2<ListView>{
    /**
     * Cards from the latest successful response. The adapter shows one row per element, followed
     * by one add-card row.
     */
    private List<BankCardBean.DataBean> mData = new ArrayList<BankCardBean.DataBean>();
    /**
     * Beans ticked for unbinding, filled by row checkboxes or select-all and consumed by the
     * unbind button. Unticking uses List.remove, so it relies on the bean's equals.
     */
    private ArrayList<BankCardBean.DataBean> mGetData = new ArrayList<BankCardBean.DataBean>();
    private int check = 1;
    private PullToRefreshListView bankCard_lv;
    private int i = 0;
    String show = "";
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
    @Bind(R.id.cbSelectAll)
    CheckBox cbSelectAll;
    @Bind(R.id.card_tv_cancle)
    TextView cardTvCancle;
    @Bind(R.id.unbind_tv)
    TextView unbindTv;
    @Bind(R.id.select_ll)
    LinearLayout selectLayout;
    MyAdapter listAdapter;
    private ImageView ivCheckBox;
    private int page = 1;//当前页
    private int total_pages;//总页数
    private int epage = 10;//每页显示的条数
    private boolean isFirst = true;
    protected LoadingDialog mLoadingDialog = new LoadingDialog();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bankcard);
        ButterKnife.bind(this);
        initView();
        reqestData();
    }

    /**
     * Shows the loading dialog and posts the stored user id. On success, the parsed card list
     * replaces the contents of mData.
     */
    private void reqestData() {
        mLoadingDialog.show(BankCardActivity.this);
        Map<String, String> params = new HashMap<>();
        params.put("user_id", Comment.USERID);
        HttpUtil.doPost("https://www.app-host.example/index.php?m=home&c=App&a=cardlist", params, new JsonCallBack() {

                    @Override
                    public void onSuccess(String result) {
                        if (mData != null) {
                            mData.clear();
                            BankCardBean mList = JsonMananger.jsonToBean(result, BankCardBean.class);
                            mData.addAll(mList.getData());
                            // A fresh adapter is built on every success, so all rows are rebound
                            // from the refreshed mData.
                            listAdapter = new MyAdapter(BankCardActivity.this, show);
                            bankCard_lv.setAdapter(listAdapter);
                            listAdapter.notifyDataSetChanged();
                            // Ends the pull indicator, whether the load came from onCreate, a
                            // pull-down or a pull-up.
                            bankCard_lv.onRefreshComplete();
                            mLoadingDialog.cancel();
                        }
                    }

                    @Override
                    public void onFailed(Exception e) {
                        if (isFirst) {
                        }
                        // The failure path also ends the refresh and dismisses the dialog, so the
                        // list does not stay stuck refreshing, then shows a network-error toast.
                        bankCard_lv.onRefreshComplete();
                        mLoadingDialog.cancel();
                        Log.i("TAG", "onFailed: "+e);
                        ToastUtil.showShort(BankCardActivity.this, "网络异常，请稍后重试");
                    }
                });
    }

    private void initView() {
        publicCenterLogic.setVisibility(View.VISIBLE);
        publicRightLogic.setVisibility(View.VISIBLE);
        publicCenterLogic.setText("银行卡");
        publicRightLogic.setText("编辑");

        // The list is looked up by hand rather than bound, and it must be assigned here before
        // reqestData runs, because both callbacks use it.
        bankCard_lv = findViewById(R.id.bankCard_lv);
        bankCard_lv.setOnRefreshListener(BankCardActivity.this);      //注册下拉刷新触发的回调
        bankCard_lv.setMode(PullToRefreshBase.Mode.BOTH);//设置listView同时支持下拉和上拉

    }


    /**
     * Has two view types: card rows at positions 0 to size-1, and a single add-card row at
     * position size. With 3 cards, getCount gives 4 and position 3 is the add row; with no cards,
     * only the add row shows.
     */
    class MyAdapter extends BaseAdapter {
        TextView tex;
        LinearLayout linearLayout = null;
        private final int VIEW_TYPE = 3;
        private final int TYPE_1 = 0;
        private final int TYPE_2 = 1;
        Context mContext;
        LayoutInflater inflater;
        String mdata;
        int p;

        public MyAdapter(Context context, String data) {
            mContext = context;
            mdata = data;
            inflater = LayoutInflater.from(mContext);
        }

        @Override
        public int getCount() {
            return mData.size() + 1;
        }

        /**
         * Also stores the position in p. Example: mData.size() is 2, so position 2 gives TYPE_2
         * and positions 0 and 1 give TYPE_1.
         */
        public int getItemViewType(int position) {
            p = position;
            return p == mData.size() ? TYPE_2 : TYPE_1;
        }

        @Override
        public int getViewTypeCount() {
            // Two types, matching TYPE_1 = 0 and TYPE_2 = 1. ListView needs each returned type to
            // be below this count.
            return 2;
        }

        @Override
        public Object getItem(int i) {
            return mData.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            viewHolder1 holder1 = null;
            viewHolder2 holder2 = null;
            int type = getItemViewType(position);
            // ListView only recycles a convertView of the same view type, so the tag cast in the
            // else branch always finds the matching holder class.
            if (convertView == null) {
                inflater = LayoutInflater.from(mContext);
                switch (type) {
                    case TYPE_1:
                        convertView = inflater.inflate(R.layout.item_bank_cart, parent, false);
                        holder1 = new viewHolder1();
                        holder1.bankName = convertView.findViewById(R.id.bank_name);
                        holder1.bankNumebr = convertView.findViewById(R.id.card_num_tv);
                        holder1.cbSelect = convertView.findViewById(R.id.cbSelect);
                        holder1.card_ll = convertView.findViewById(R.id.card_ll);
                        convertView.setTag(holder1);
                        break;
                    case TYPE_2:
                        convertView = inflater.inflate(R.layout.listitem1, parent, false);
                        holder2 = new viewHolder2();
                        holder2.addCard = convertView.findViewById(R.id.add_card_ll);
                        // The add row opens BindingCardActivity with a "type" extra of "2".
                        holder2.addCard.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(BankCardActivity.this, BindingCardActivity.class);
                                intent.putExtra("type", "2");
                                startActivity(intent);
                            }
                        });
                        convertView.setTag(holder2);
                        break;
                }
            } else {
                switch (type) {
                    case TYPE_1:
                        holder1 = (viewHolder1) convertView.getTag();
                        break;
                    case TYPE_2:
                        holder2 = (viewHolder2) convertView.getTag();
                        break;
                }
            }
            switch (type) {
                case TYPE_1:
                    holder1.bankName.setText(mData.get(position).getCard().toString());
                    holder1.bankNumebr.setText(mData.get(position).getCardnum().toString());
                    // The old listener is cleared before setChecked. Otherwise, restoring this
                    // bean's state on a recycled view would fire the previous row's listener and
                    // change another bean and mGetData.
                    holder1.cbSelect.setOnCheckedChangeListener(null);
                    holder1.cbSelect.setChecked(mData.get(position).isSelect());

                    // The checkbox is visible only while the bean's show flag is set by edit mode.
                    if (mData.get(position).isShow()) {
                        holder1.cbSelect.setVisibility(View.VISIBLE);
                    } else {
                        holder1.cbSelect.setVisibility(View.GONE);
                    }
                    // The listener captures this bind's position. Ticking marks the bean and adds
                    // it to mGetData; unticking unmarks it and removes it.
                    holder1.cbSelect.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                            mData.get(position).setSelect(b);
                            if (b) {
                                mGetData.add(mData.get(position));
                            } else {
                                mGetData.remove(mData.get(position));
                            }
                        }
                    });
                    // Tapping a card stores its name in Comment.CARDNAME, puts the name, id and
                    // number as extras, and finishes the activity.
                    holder1.card_ll.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Comment.CARDNAME = mData.get(position).getCard().toString();
                            Intent intent = new Intent();
                            intent.putExtra("back", mData.get(position).getCard().toString());
                            intent.putExtra("card", mData.get(position).getId().toString());
                            intent.putExtra("bankNum", mData.get(position).getCardnum().toString());
                            setResult(RESULT_CODE, intent);
                            finish();

                            Intent intent2 = new Intent();
                            intent2.putExtra("back", mData.get(position).getCard().toString());
                            intent2.putExtra("card", mData.get(position).getId().toString());
                            intent2.putExtra("bankNum", mData.get(position).getCardnum().toString());
                            setResult(REQUEST_CODE2, intent2);
                            finish();
                        }
                    });
                    break;
                case TYPE_2:

                    break;
            }
            return convertView;
        }

        class viewHolder1 {
            TextView bankName;
            TextView bankNumebr;
            CheckBox cbSelect;
            LinearLayout card_ll;
        }

        class viewHolder2 {
            LinearLayout addCard;
        }


    }

    /**
     * One handler serves all four bound clickable views and branches on the view id.
     */
    @OnClick({R.id.public_img_back, R.id.public_right_logic, R.id.card_tv_cancle, R.id.unbind_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.public_img_back:
                finish();
                break;
            // Edit mode shows the selection bar, sets show to "1" and reveals every row's
            // checkbox.
            case R.id.public_right_logic:
                selectLayout.setVisibility(View.VISIBLE);
                show = "1";
                // mData can only be non-empty after a successful load, and that load also assigned
                // listAdapter, so notifyDataSetChanged is reached only with an adapter in place.
                if (mData != null && mData.size() != 0) {
                    for (int x = 0; x < mData.size(); x++) {
                        mData.get(x).setIsShow(true);
                    }
                    listAdapter.notifyDataSetChanged();
                }
                break;
            // Cancel hides the bar and the checkboxes. Beans already ticked keep their select flag
            // and stay in mGetData.
            case R.id.card_tv_cancle:
                selectLayout.setVisibility(View.GONE);
                if (mData != null && mData.size() != 0) {
                    for (int x = 0; x < mData.size(); x++) {
                        mData.get(x).setIsShow(false);
                    }
                    listAdapter.notifyDataSetChanged();
                }
                break;
            // Unbind sends one deleteCard request per selected bean. With nothing selected, it
            // shows a "select a bank card" toast instead.
            case R.id.unbind_tv:
                selectLayout.setVisibility(View.GONE);
                if (mGetData.size() == 0) {
                    ToastUtil.showLong(BankCardActivity.this, "请选择银行卡");
                } else {
                    for (BankCardBean.DataBean dataEntity : mGetData) {
                        deleteCard(dataEntity);
                    }
                }
                break;
        }
        // The select-all listener is installed here, so it exists only after one of the four views
        // has been clicked, and each click replaces the previous listener. Clearing mGetData first
        // keeps select-all from adding beans that were already ticked one by one.
        cbSelectAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                mGetData.clear();
                if (b) {
                    if (mData != null && mData.size() != 0) {
                        for (int x = 0; x < mData.size(); x++) {
                            mData.get(x).setSelect(true);
                            mGetData.add(mData.get(x));
                        }
                        listAdapter.notifyDataSetChanged();
                    }
                } else {
                    if (mData != null && mData.size() != 0) {
                        for (int x = 0; x < mData.size(); x++) {
                            mData.get(x).setSelect(false);
                        }
                        listAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    /**
     * Posts the user id and the bean's card id. A success reply removes that bean from mData and
     * refreshes the list.
     */
    private void deleteCard(final BankCardBean.DataBean dataEntity) {
        Map<String, String> params = new HashMap<>();
        params.put("user_id", Comment.USERID);
        params.put("card_id", dataEntity.getId());
        HttpUtil.doPost("https://www.app-host.example/index.php?m=home&c=App&a=delbank", params, new JsonCallBack() {
                    @Override
                    public void onSuccess(String result) {
                        Log.i("TAG", "onSuccess: "+result);
                        mData.remove(dataEntity);
                        listAdapter.notifyDataSetChanged();

                        // Treats the batch as finished when this bean is the last one in mGetData,
                        // or when mGetData is empty. Example: with A, B and C selected, C's reply
                        // gives pos 2 == 3 - 1. That clears the selection, toasts success and
                        // leaves edit mode. Replies that arrive after the clear see size 0 and pos
                        // -1, so they take the same branch.
                        int pos = mGetData.indexOf(dataEntity);
                        if (mGetData.size() - 1 == pos || mGetData.size() == 0) {
                            mGetData.clear();
                            ToastUtil.showLong(BankCardActivity.this, "解绑成功");
                            selectLayout.setVisibility(View.GONE);
                            if (mData != null && mData.size() != 0) {
                                for (int x = 0; x < mData.size(); x++) {
                                    mData.get(x).setIsShow(false);
                                }
                                listAdapter.notifyDataSetChanged();
                            }
                        }
                    }

                    @Override
                    public void onFailed(Exception e) {
                        Log.i("TAG", "onFailed: "+e);
                        ToastUtil.showShort(BankCardActivity.this, "网络异常，请稍后重试");
                    }
                });
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        upDateData();
    }

    private void upDateData() {
        page = 1;
        reqestData();
    }

    /**
     * Pull-up waits 300 ms, then increments page. It reloads only while page is at most
     * total_pages. Example: page 1 with total_pages 1 becomes 2, which shows the "no more data"
     * toast and ends the refresh.
     */
    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        bankCard_lv.postDelayed(new Runnable() {
            @Override
            public void run() {
                page = page+1;
                if (page <= total_pages) {
                    reqestData();
                }else {
                    ToastUtil.showShort(BankCardActivity.this,"没有更多数据");
                    bankCard_lv.onRefreshComplete();
                }
            }
        },300);
    }

    /**
     * Result codes passed to setResult when a card row is tapped.
     */
    public static final int RESULT_CODE = 1;
    public static final int REQUEST_CODE2 = 2;



}
