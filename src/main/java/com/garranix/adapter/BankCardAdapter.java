/*
 * Fills bank card list rows: each row shows one DataBean's card name and card number, read by
 * position from the list held by BaseListAdapter.
 */
package com.garranix.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garranix.R;
import com.garranix.bean.BankCardBean;
import com.garranix.utils.base.BaseListAdapter;

import java.util.ArrayList;
import java.util.List;

public class BankCardAdapter extends BaseListAdapter<BankCardBean.DataBean> {
    Activity mActivity;
    private List<BankCardBean.DataBean> mData = new ArrayList<>();

    public BankCardAdapter(Activity context, List<BankCardBean.DataBean> list) {
        super(context, list);
        this.mActivity = context;
        // mData holds the same list object, but bindView reads the inherited list field.
        this.mData = list;
    }

    @Override
    public View bindView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused and refilled; item_bank_cart is inflated only when none is
        // passed in.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_bank_cart, null);
        }
        TextView bankName = convertView.findViewById(R.id.bank_name);
        TextView bankNumebr = convertView.findViewById(R.id.card_num_tv);
        BankCardBean.DataBean dataEntity = list.get(position);
        // A null card or card number makes toString() throw NullPointerException.
        bankName.setText(dataEntity.getCard().toString());
        bankNumebr.setText(dataEntity.getCardnum().toString());
        return convertView;
    }
}
