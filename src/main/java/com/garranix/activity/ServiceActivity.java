/*
 * Shows one of two fixed web pages chosen by the type extra. onCreate binds the views, initView
 * reads the extra, and requestData maps it to a page, loads it and keeps later navigation inside
 * the WebView. The back image simply finishes the activity.
 */
package com.garranix.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garranix.R;
import com.garranix.utils.base.BaseActivity;

public class ServiceActivity extends BaseActivity {

    String webUrl;
    String type;

    @Bind(R.id.webView)
    WebView mWebView;
    @Bind(R.id.public_img_back)
    ImageView publicImgBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service);
        ButterKnife.bind(this);
        initView();
        requestData();

    }

    private void initView() {
        type = getIntent().getStringExtra("type");
    }

    /**
     * Types "1" and "2" each set webUrl. RegisterActivity sends "1" from its userService view and
     * "2" from borrowerAgreement.
     */
    private void requestData() {
        if (type.equals("1")) {
            webUrl = "https://www.loanapp.example/index.php?m=home&c=App&a=xieyi&type=4";
        }
        if (type.equals("2")) {
            webUrl = "https://www.loanapp.example/index.php?m=home&c=App&a=xieyi&type=5";
        }
        mWebView.loadUrl(webUrl);
        // keep followed links inside this WebView
        mWebView.setWebViewClient(new WebViewClient() {
            // Returning true tells the WebView that the app handled the navigation, which it does
            // by loading the URL into this same view.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
    }


    @OnClick(R.id.public_img_back)
    public void onViewClicked() {
        finish();
    }
}
