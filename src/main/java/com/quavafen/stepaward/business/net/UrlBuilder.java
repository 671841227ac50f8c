package com.quavafen.stepaward.business.net;

import com.quavafen.stepaward.business.test.DebugConfig;

import unnamed.ApiPaths;

/**
 * Hosts of the API and of the app's web pages.
 */
public final class UrlBuilder {

    private static final String TEST_API_HOST = "http://test.api.example/";
    private static final String WEB_HOST = "https://tools.example/";
    private static final String TEST_WEB_HOST = "https://test.tools.example/";

    private UrlBuilder() {
    }

    public static String getBaseUrl() {
        return getBaseUrl(DebugConfig.isDebug());
    }

    /** The API host, ending in '/'; the test host only in debug mode with the test server chosen. */
    public static String getBaseUrl(boolean isDebug) {
        return isDebug && DebugConfig.isTestServer() ? TEST_API_HOST : ApiPaths.HostUrls.MAIN_HOST;
    }

    /** A web page's full URL from its path under the web host. */
    public static String buildUrl(String path) {
        return (DebugConfig.isTestServer() ? TEST_WEB_HOST : WEB_HOST) + path;
    }
}
