/*
 * Sends form-encoded POSTs through OkHttpUtils and adapts its StringCallback to JsonCallBack,
 * passing on the body or the exception.
 */
package com.garranix.utils;

import com.garranix.UtilClass.adapter.JsonCallBack;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/** 表单 POST，经 OkHttpUtils 的共用客户端，回调在主线程 */
public class HttpUtil {

    public static void doPost(String url, Map<String, String> params, final JsonCallBack callBack) {
        // Returns at once; the outcome arrives later through exactly one of the two callback
        // methods.
        OkHttpUtils.post().url(url).params(params).build().execute(new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                // The body is passed on as a raw string, and parsing is left to the caller.
                callBack.onSuccess(response);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                callBack.onFailed(e);
            }
        });
    }

    /**
     * Convenience form with no form fields: posts an empty parameter map.
     */
    public static void doPost(String url, JsonCallBack callBack) {
        doPost(url, new HashMap<String, String>(), callBack);
    }
}
