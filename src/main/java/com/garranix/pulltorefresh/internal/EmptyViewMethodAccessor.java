package com.garranix.pulltorefresh.internal;

import android.view.View;

/**
 * @ClassName: EmptyViewMethodAccessor
 * @Description: This is a simple interface which is used to allow PullToRefreshAdapterViewBase access to AdapterView's internal empty view method.
 * 				 Normally you should not need to use this yourself.
 * 
 */
public interface EmptyViewMethodAccessor {

    /**
     * @Title: setEmptyViewInternal 
     * @Description: Calls upto {@link AdapterView#setEmptyView(android.view.View)}.
     * @param emptyView 空处理view
     * @return void 返回类型   
     */
    public void setEmptyViewInternal(View emptyView);

    /**
     * @Title: setEmptyView 
     * @Description: Should call PullToRefreshBase.setEmptyView() which will then automatically call through to setEmptyViewInternal().
     * @param emptyView 空处理view
     * @return void 返回类型   
     */
    public void setEmptyView(View emptyView);

}
