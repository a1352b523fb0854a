/*
 * Fills repayment history rows, showing each entry's money formatted by
 * StringUtils.getDoubleFormat and its create_time as given.
 */
package com.garranix.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garranix.R;
import com.garranix.bean.PayHistoryBean;
import com.garranix.utils.StringUtils;
import com.garranix.utils.base.BaseListAdapter;

import java.util.List;

public class PayHistoryAdapter extends BaseListAdapter<PayHistoryBean.DataBean> {

    public PayHistoryAdapter(Activity context, List<PayHistoryBean.DataBean> list) {
        super(context, list);
    }

    @Override
    public View bindView(int position, View convertView, ViewGroup parent) {
        // Inflates pay_history_layout only when no recycled row is supplied; the two TextViews are
        // looked up again on every bind.
        if(convertView==null){
            convertView = LayoutInflater.from(mContext).inflate(R.layout.pay_history_layout, null);
        }
        TextView amout = convertView.findViewById(R.id.repayment_amount);
        TextView time = convertView.findViewById(R.id.time);
        PayHistoryBean.DataBean dataEntity = list.get(position);
        // The amount is handed to getDoubleFormat as a string; a null money or create_time value
        // would throw on toString().
        amout.setText(StringUtils.getDoubleFormat(dataEntity.getMoney().toString()));
        time.setText(dataEntity.getCreate_time().toString());
        return convertView;
    }
}
