/*
 * Shows the first entry of a message list fetched from the server. onCreate binds the views and
 * calls requestData, which shows a loading dialog and posts an empty form. On success it fills the
 * title, the creation time and a web view from the list's first item. The dialog is cancelled
 * after an empty list, once the page load starts, or on failure. The back view finishes the
 * activity.
 */
package com.garranix.activity;

import android.os.Bundle;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garranix.R;
import com.garranix.UtilClass.adapter.JsonCallBack;
import com.garranix.bean.MessageBean;
import com.garranix.utils.HttpUtil;
import com.garranix.utils.JsonMananger;
import com.garranix.utils.LoadingDialog;
import com.garranix.utils.base.BaseActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MessageActivity extends BaseActivity {

    @Bind(R.id.webView_problem)
    WebView webViewProblem;
    @Bind(R.id.public_img_back)
    ImageView publicImgBack;
    @Bind(R.id.title_tv)
    TextView titleTv;
    @Bind(R.id.create_time_tv)
    TextView createTimeTv;

    /**
     * A single dialog instance, shown in requestData and cancelled in the callback branches.
     */
    protected LoadingDialog mLoadingDialog = new LoadingDialog();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        // Must bind before requestData, because its callback writes the bound views.
        ButterKnife.bind(this);
        requestData();
    }

    private void requestData() {
        mLoadingDialog.show(this);

        // The map stays empty, so the request carries no form parameters.
        Map<String, String> map = new HashMap<String, String>();

        HttpUtil.doPost("https://www.app.example/index.php?m=home&c=App&a=newslist", map, new JsonCallBack() {
            @Override
            public void onSuccess(String result) {
                MessageBean messageBean = JsonMananger.jsonToBean(result, MessageBean.class);
                // Only index 0 of this list is used; any further entries are ignored.
                List<MessageBean.DataBean> messageBeanList = messageBean.getData();
                // A null or empty list only closes the dialog and leaves the views blank.
                if (messageBeanList == null || messageBeanList.isEmpty()) {
                    mLoadingDialog.cancel();
                    return;
                }
                createTimeTv.setText(messageBeanList.get(0).getCreate_time());               //更新时间
                Log.i("TAG", "onSuccess: "+messageBeanList.get(0).getTitle().toString());
                titleTv.setText(messageBeanList.get(0).getTitle().toString());                  //标题
                // The detail value is treated as a URL for the web view.
                String webUrl = messageBeanList.get(0).getDetail().toString();
                // 通过url获取h5站点内容
                webViewProblem.loadUrl(webUrl);
                // Cancelled as soon as the load starts, not when the page finishes.
                mLoadingDialog.cancel();
                // Set after loadUrl. Links followed inside the page then load in this same web
                // view, and returning true marks each one as handled here.
                webViewProblem.setWebViewClient(new WebViewClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        view.loadUrl(url);
                        return true;
                    }
                });
            }

            @Override
            public void onFailed(Exception e) {
                Log.i("TAG", "onFailed: " + e);
                // On failure the dialog closes and the views stay empty.
                mLoadingDialog.cancel();
            }
        });
    }

    @OnClick(R.id.public_img_back)
    public void onViewClicked() {
        finish();
    }
}
