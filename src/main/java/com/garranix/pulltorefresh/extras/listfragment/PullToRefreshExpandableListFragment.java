package com.garranix.pulltorefresh.extras.listfragment;

import android.os.Bundle;
import android.view.LayoutInflater;

import com.garranix.pulltorefresh.PullToRefreshExpandableListView;

/**
 * @ClassName: PullToRefreshExpandableListFragment
 * @Description: Shows how you can use the PullToRefreshXXX package to easily create a ListFragment which has Pull to Refresh capabilities.
 * 				Simply extend PullToRefreshExpandableListFragment instead, and then use
 * 				getRefreshableView() to get the ExpandableListView.
 * 
 */
public class PullToRefreshExpandableListFragment extends PullToRefreshBaseListFragment<PullToRefreshExpandableListView> {

    /**
     * Hook the base list fragment overrides to supply its view. It is built in code from the host
     * activity, so inflater and savedInstanceState go unused; requires attachment, as
     * getActivity() is otherwise null.
     */
    @Override
    protected PullToRefreshExpandableListView onCreatePullToRefreshListView(LayoutInflater inflater, Bundle savedInstanceState) {
        return new PullToRefreshExpandableListView(getActivity());
    }
}
