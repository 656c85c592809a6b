// Stand-in (stubs/) for the pay SDK's web pay window: a dialog showing the payment URL in a WebView.
package com.app.pay_ky.ui.web;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class KyWebActivity extends Dialog {
    @SuppressLint("SetJavaScriptEnabled")
    public KyWebActivity(Activity activity, String url, boolean cancelable) {
        super(activity);
        setCancelable(cancelable);
        WebView webView = new WebView(activity);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        webView.loadUrl(url);
    }
}
