/*
 * Pull-to-refresh holding a plain ExpandableListView. Its only constructor takes a Context and
 * passes null attributes, so it is created in code rather than inflated from XML.
 */
package com.garranix.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

/** Pull-to-refresh over an ExpandableListView. */
public class PullToRefreshExpandableListView extends PullToRefreshBase<ExpandableListView> {

    public PullToRefreshExpandableListView(Context context) {
        super(context, null);
    }

    @Override
    protected ExpandableListView createRefreshableView(Context context, AttributeSet attrs) {
        // The attrs argument is ignored, so the list has default styling.
        return new ExpandableListView(context);
    }
}
