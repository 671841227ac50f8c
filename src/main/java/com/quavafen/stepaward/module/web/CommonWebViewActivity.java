/*
 * Shows one web page chosen by intent extras in a WebView created in code, optionally in full
 * screen and with JavaScript enabled.
 */
package com.quavafen.stepaward.module.web;

import android.os.Bundle;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.facade.annotation.Route;

/**
 * A web page: extras "title", "html" (the URL) and "isFullScreen".
 */
@Route(path = "/web/CommonWebViewPage")
public class CommonWebViewActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The full-screen flag is added before the content view is set, so the first layout
        // already hides the status bar.
        if (getIntent().getBooleanExtra("isFullScreen", false)) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        setTitle(getIntent().getStringExtra("title"));
        WebView webView = new WebView(this);
        // Setting a plain WebViewClient keeps link navigation inside this WebView instead of
        // handing it to another app.
        webView.setWebViewClient(new WebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        setContentView(webView);
        // The URL comes from the "html" extra.
        webView.loadUrl(getIntent().getStringExtra("html"));
    }
}
