/*
 * ListView-backed pull-to-refresh that forwards setAdapter and setOnItemClickListener to the inner
 * list, so callers need not call getRefreshableView for these.
 */
package com.garranix.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

/** Pull-to-refresh over a ListView whose one header row is the pull indicator, so item positions start at 1. */
public class PullToRefreshListView extends PullToRefreshBase<ListView> {

    public PullToRefreshListView(Context context) {
        this(context, null);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ListView createRefreshableView(Context context, AttributeSet attrs) {
        ListView lv = new ListView(context);
        TextView header = new TextView(context);
        header.setText("下拉刷新");
        header.setGravity(Gravity.CENTER);
        // Added before any adapter and marked not selectable, so tapping it fires no item click.
        // Data item i sits at list position i + 1; a click at position 3, for example, is data
        // index 2.
        lv.addHeaderView(header, null, false);
        return lv;
    }

    public void setAdapter(ListAdapter adapter) {
        getRefreshableView().setAdapter(adapter);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        // The listener receives positions that count the header, and
        // parent.getItemAtPosition(position) maps them back to the data item.
        getRefreshableView().setOnItemClickListener(listener);
    }
}
