package com.garranix.utils.base;

import android.support.v4.app.FragmentActivity;

/** 各页面的基类（support FragmentActivity，以便权限回调） */
public class BaseActivity extends FragmentActivity {
}
