/* Stand-in for the okhttputils library (not served): sends a built request on the shared client. */
package com.zhy.http.okhttp.request;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

public class RequestCall {
    private final Request.Builder builder;

    public RequestCall(Request.Builder builder) {
        this.builder = builder;
    }

    /** 异步执行，回调在主线程；非 2xx 也走 onError */
    public void execute(final StringCallback callback) {
        Request request = builder.build();
        // loan.server 设置时改写协议、主机和端口（指向本地服务）
        String server = System.getProperty("loan.server");
        // okhttputils itself sends to the URL as built. Only this stub reroutes requests, and it
        // keeps their path and query.
        if (server != null) {
            HttpUrl to = HttpUrl.get(server);
            request = request.newBuilder().url(request.url().newBuilder()
                    .scheme(to.scheme()).host(to.host()).port(to.port()).build()).build();
        }
        final Handler main = new Handler(Looper.getMainLooper());
        OkHttpUtils.CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                main.post(() -> callback.onError(call, e, 0));
            }

            @Override
            public void onResponse(final Call call, Response response) {
                try {
                    final String body = response.body().string();
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code() + " " + body);
                    }
                    main.post(() -> callback.onResponse(body, 0));
                } catch (final IOException e) {
                    main.post(() -> callback.onError(call, e, 0));
                } finally {
                    response.close();
                }
            }
        });
    }
}
