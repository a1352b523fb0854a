package com.garranix.pull2refresh;

import android.view.View;

/**
 * @ClassName: EmptyViewMethodAccessor
 * @Description: This is a simple interface which is used to allow PullToRefreshAdapterViewBase
 *               access to AdapterView's internal empty view method.
 *               Normally you should not need to use this yourself.
 * 
 */
public interface EmptyViewMethodAccessor {

	/**
	 * Calls upto {@link AdapterView#setEmptyView(android.view.View)}.
	 * <p>
	 * 直接调用实际的空数据布局
	 * @param emptyView - Empty View to be used
	 */
	public void setEmptyViewInternal(View emptyView);

	/**
	 * Should call PullToRefreshBase.setEmptyView() which will then
	 * automatically call through to setEmptyViewInternal().
	 * <p>
	 * 调用PullToRefreshBase.setEmptyView()
	 * @param emptyView - Empty View to be used
	 */
	public void setEmptyView(View emptyView);

}
