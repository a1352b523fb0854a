/*
 * Backs a list view with a caller-supplied list that is held by reference, so changes to that list
 * appear after notifyDataSetChanged. Row building goes to bindView, which also receives the
 * recycled convertView.
 */
package com.garranix.utils.base;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/** 列表适配器基类，行视图由 bindView 给出 */
public abstract class BaseListAdapter<T> extends BaseAdapter {
    protected List<T> list;
    protected Context mContext;

    public BaseListAdapter(Activity context, List<T> list) {
        this.mContext = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they do not stay stable across insertions or removals.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return bindView(position, convertView, parent);
    }

    public abstract View bindView(int position, View convertView, ViewGroup parent);
}
