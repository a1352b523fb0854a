package com.garranix.pulltorefresh.extras.listfragment;

import android.app.ListFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;

import com.garranix.pulltorefresh.PullToRefreshBase;

/**
 * ListFragment whose list is the one inside the pull-to-refresh view from
 * onCreatePullToRefreshListView: it takes the place of the standard ListView.
 */
public abstract class PullToRefreshBaseListFragment<T extends PullToRefreshBase<? extends AbsListView>> extends ListFragment {

    protected abstract T onCreatePullToRefreshListView(LayoutInflater inflater, Bundle savedInstanceState);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = super.onCreateView(inflater, container, savedInstanceState);
        ListView lv = (ListView) layout.findViewById(android.R.id.list);
        ViewGroup parent = (ViewGroup) lv.getParent();
        int index = parent.indexOfChild(lv);
        parent.removeViewAt(index);
        T refreshView = onCreatePullToRefreshListView(inflater, savedInstanceState);
        refreshView.getRefreshableView().setId(android.R.id.list); // ListFragment finds its list by this id
        parent.addView(refreshView, index, lv.getLayoutParams());
        return layout;
    }
}
