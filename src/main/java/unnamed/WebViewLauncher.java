package unnamed;

import android.content.Context;

import com.quavafen.stepaward.business.net.UrlBuilder;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds a launch payload of the form {"type":"webview","param":{...}} and passes it to
 * SceneAdSdk.launch. On a JSONException the stack trace is printed and nothing is launched.
 */
public class WebViewLauncher {
    private static final String TYPE_KEY = "type";
    private static final String PARAM_KEY = "param";
    private static final String FULL_SCREEN_KEY = "isFullScreen";
    private static final String TITLE_KEY = "title";
    private static final String HTML_URL_KEY = "htmlUrl";
    private static final String SHOW_TITLE_KEY = "showTitle";
    private static final String WITH_HEAD_KEY = "withHead";
    private static final String WEBVIEW_TYPE = "webview";

    /**
     * The page is always full screen, with an empty title and showTitle false. baseUrl is expanded
     * through UrlBuilder.buildUrl first.
     */
    public static void openWebView(Context context, String baseUrl) {
        try {
            JSONObject param = new JSONObject();
            param.put(FULL_SCREEN_KEY, true);
            param.put(TITLE_KEY, "");

            String htmlUrl = UrlBuilder.buildUrl(baseUrl);
            param.put(HTML_URL_KEY, htmlUrl);
            param.put(SHOW_TITLE_KEY, false);

            JSONObject json = new JSONObject();
            json.put(TYPE_KEY, WEBVIEW_TYPE);
            json.put(PARAM_KEY, param);

            String jsonString = json.toString();
            SceneAdSdk.launch(context, jsonString);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The caller chooses full screen and the title, but showTitle is still always false. The url
     * is expanded through UrlBuilder.buildUrl.
     */
    public static void openWebViewWithTitle(Context context, String url, boolean fullScreen, String customTitle) {
        try {
            JSONObject param = new JSONObject();
            param.put(FULL_SCREEN_KEY, fullScreen);
            param.put(TITLE_KEY, customTitle);

            String htmlUrl = UrlBuilder.buildUrl(url);
            param.put(HTML_URL_KEY, htmlUrl);
            param.put(SHOW_TITLE_KEY, false);

            JSONObject json = new JSONObject();
            json.put(TYPE_KEY, WEBVIEW_TYPE);
            json.put(PARAM_KEY, param);

            String jsonString = json.toString();
            SceneAdSdk.launch(context, jsonString);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike the other two methods, url is passed as given, without UrlBuilder.buildUrl, so it
     * must already be complete. Only this variant lets the caller choose showTitle, and only this
     * variant sends withHead (always false).
     */
    public static void openWebViewWithOptions(Context context, String url, boolean fullScreen, boolean showTitle, String customTitle) {
        try {
            JSONObject param = new JSONObject();
            param.put(FULL_SCREEN_KEY, fullScreen);
            param.put(TITLE_KEY, customTitle);
            param.put(HTML_URL_KEY, url);
            param.put(SHOW_TITLE_KEY, showTitle);
            param.put(WITH_HEAD_KEY, false);

            JSONObject json = new JSONObject();
            json.put(TYPE_KEY, WEBVIEW_TYPE);
            json.put(PARAM_KEY, param);

            String jsonString = json.toString();
            SceneAdSdk.launch(context, jsonString);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
