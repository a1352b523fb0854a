package com.garranix.pulltorefresh.extras.listfragment;

import android.os.Bundle;
import android.view.LayoutInflater;

import com.garranix.pulltorefresh.PullToRefreshListView;

/**
 * @ClassName: PullToRefreshListFragment
 * @Description: Shows how you can use the PullToRefreshXXX package to easily create a {@link ListFragment} which has Pull to Refresh capabilities. Simply
 * 				extend PullToRefreshListFragment instead, and then use getRefreshableView() to get the ListView.
 * 
 */
public class PullToRefreshListFragment extends PullToRefreshBaseListFragment<PullToRefreshListView> {

    /**
     * Builds the list in code from the host activity, ignoring inflater and savedInstanceState.
     * Must run while attached, since getActivity() returns null otherwise.
     */
    @Override
    protected PullToRefreshListView onCreatePullToRefreshListView(LayoutInflater inflater, Bundle savedInstanceState) {
        return new PullToRefreshListView(getActivity());
    }
}
