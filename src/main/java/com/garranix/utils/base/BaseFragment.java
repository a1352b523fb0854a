/*
 * Sets the order in which tab fragments set themselves up. onAttach keeps the host activity,
 * onCreate passes saved state to createFragment, onCreateView inflates bindLayout without
 * attaching it to the container, and onViewCreated runs initView and then getData. Both of those
 * run after the view exists, so subclasses can look up views in initView and use them when data
 * arrives.
 */
package com.garranix.utils.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/** 三个页签的基类：子类在 super.onCreateView 之后绑定控件，initView/getData 在 onViewCreated 里调用 */
public abstract class BaseFragment extends Fragment {
    protected Activity mActivity;

    /** 绑定一个布局 */
    public abstract int bindLayout();

    /** 创建 Fragment 相应的一些初始化数据 */
    public abstract void createFragment(Bundle savedInstanceState);

    /** 初始化界面 */
    public abstract void initView();

    /** 获取数据 */
    public abstract void getData();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast assumes the host is an Activity; mActivity is never cleared afterwards.
        mActivity = (Activity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        createFragment(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(bindLayout(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        getData();
    }
}
