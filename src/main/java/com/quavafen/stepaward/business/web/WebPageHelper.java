/*
 * Static shortcuts that open fixed web pages through WebViewLauncher, using the application
 * context.
 */
package com.quavafen.stepaward.business.web;

import com.blankj.utilcode.util.Utils;

import unnamed.WebUrls;
import unnamed.WebViewLauncher;

/**
 * Opens the app's fixed web pages.
 */
public final class WebPageHelper {

    private WebPageHelper() {
    }

    /** The almanac (calendar) page, full screen. */
    public static void openAlmanac() {
        // Utils.getApp() supplies the application context, so this can be called without an
        // activity at hand.
        WebViewLauncher.openWebViewWithOptions(Utils.getApp(), WebUrls.CALENDAR_INDEX, true, false, "");
    }
}
