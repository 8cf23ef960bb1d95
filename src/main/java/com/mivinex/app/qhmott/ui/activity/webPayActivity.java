/*
 * Shows the page at Const.WEBURL in a WebView under a toolbar whose back arrow closes the screen.
 * BaseActivity runs initViews before loadData, so the toolbar is set up before the page begins
 * loading.
 */
package com.mivinex.app.qhmott.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.mivinex.app.qhmott.R;
import com.mivinex.app.qhmott.common.Const;
import com.mivinex.app.qhmott.ui.base.BaseActivity;

/**
 * 支付: the pay page of the packages, a web page.
 */
public class webPayActivity extends BaseActivity {

    @Override
    protected Object getContentView() {
        return R.layout.activity_web_pay;
    }

    @Override
    protected void initVariables() {
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        Toolbar toolbar = (Toolbar) findViewById(R.id.id_toolbar);
        setSupportActionBar(toolbar);
        setTitle("订购支付");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void loadData() {
        WebView webView = (WebView) findViewById(R.id.id_webview);
        webView.getSettings().setJavaScriptEnabled(true);
        // With a plain WebViewClient installed, links the page follows open inside this WebView
        // instead of being handed to another app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(Const.WEBURL);
    }
}
