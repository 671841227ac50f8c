/*
 * Builds the tab's view as a WebView with JavaScript on and loads the URL passed in the fragment
 * arguments.
 */
package com.quavafen.stepaward.business.web;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavafen.stepaward.business.fragment.BaseFragment;

/**
 * A web tab: the tab's page (argument "key_tab_url") in a WebView.
 */
public class SceneSdkWebFragment extends BaseFragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        WebView webView = new WebView(inflater.getContext());
        // A plain WebViewClient keeps the links followed inside this WebView instead of handing
        // them to an outside browser.
        webView.setWebViewClient(new WebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        // If the fragment has no arguments, the WebView stays blank.
        if (getArguments() != null) {
            webView.loadUrl(getArguments().getString("key_tab_url", ""));
        }
        return webView;
    }
}
