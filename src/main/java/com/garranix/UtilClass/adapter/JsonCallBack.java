/*
 * HttpUtil.doPost reports each POST here: the response body on success, or the exception on
 * failure.
 */
package com.garranix.UtilClass.adapter;

/** 网络请求结果回调（主线程） */
public interface JsonCallBack {
    void onSuccess(String result);

    void onFailed(Exception e);
}
