/*
 * Picks the API and web hosts from the debug switches in DebugConfig. The API base is either
 * AppConfig's debug server or the main host, and a web URL uses one of two fixed hosts.
 */
package com.quavafen.stepaward.business.net;

import com.quavafen.base.AppConfig;
import com.quavafen.stepaward.business.test.DebugConfig;

import unnamed.ApiPaths;

/**
 * Hosts of the API and of the app's web pages.
 */
public final class UrlBuilder {

    private static final String WEB_HOST = "https://tools.example/";
    private static final String TEST_WEB_HOST = "https://test.tools.example/";

    private UrlBuilder() {
    }

    public static String getBaseUrl() {
        return getBaseUrl(DebugConfig.isDebug());
    }

    /** The API host, ending in '/'; the test host only in debug mode with the test server chosen. */
    public static String getBaseUrl(boolean isDebug) {
        return isDebug && DebugConfig.isTestServer() ? AppConfig.getInstance().getDebugServer() : ApiPaths.HostUrls.MAIN_HOST;
    }

    /** A web page's full URL from its path under the web host. */
    public static String buildUrl(String path) {
        // Unlike getBaseUrl this takes no flag; it follows DebugConfig.isTestServer, which is
        // false outside debug mode.
        return (DebugConfig.isTestServer() ? TEST_WEB_HOST : WEB_HOST) + path;
    }
}
