/*
 * Adapts ProblemBean.DataBean entries to rows of the platform's one-line text layout, with each
 * row showing its entry's title.
 */
package com.garranix.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garranix.bean.ProblemBean;
import com.garranix.utils.base.BaseListAdapter;

import java.util.List;

/** 常见问题列表，每行显示问题标题 */
public class QuestionAdapter extends BaseListAdapter<ProblemBean.DataBean> {

    public QuestionAdapter(Activity context, List<ProblemBean.DataBean> list) {
        super(context, list);
    }

    @Override
    public View bindView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is, and only a missing row is inflated; the text is set
        // again for every position, so old titles never stay on reused rows.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(list.get(position).getTitle());
        return convertView;
    }
}
