/*
 * Wraps the A/B-test endpoints as one-call request methods on top of BaseApi. Each method picks a
 * path, a method field inherited from BaseApi and a listener type, then hands them on, and results
 * reach the caller only through that listener. Relative paths go through requestPath. The last
 * three methods instead build a full URL from UrlBuilder.getBaseUrl() plus an ApiPaths constant
 * and go through requestUrl or requestUrlWithListeners.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Response;
import com.quavafen.stepaward.business.ab.floatwindow.FloatWindowABBean;
import com.quavafen.stepaward.business.net.UrlBuilder;
import com.quavafen.stepaward.business.net.bean.ExitDialogConfigBean;
import com.quavafen.stepaward.business.net.bean.NetworkResultHelper;
import com.quavafen.stepaward.business.net.bean.abtest.ABTestMyViewPopUpsInfo;
import com.quavafen.stepaward.business.net.bean.abtest.ABTestPathInfo;

import org.json.JSONObject;

/**
 * 功能描述: ab实验请求
 */
public class AbTestRequest extends BaseApi {
    public AbTestRequest(Context context) {
        super(context);
    }

    /**
     * ignoreCache is passed straight to BaseApi; this class never reads it.
     */
    public AbTestRequest(Context context, boolean ignoreCache){
        super(context,ignoreCache);
    }

    /**
     * 签到红包AB实验
     */
    public void fetchSignRedPacketAb(NetworkResultHelper<Boolean> resultListener) {
        // The path is written inline here rather than taken from ApiPaths.AbTestApi. The request
        // body is null, as in every method of this class.
        requestPath("tool-step-service/api/abtest/signInRedPacketAb", queryMethod, null, resultListener);
    }

    /**
     * 请求bbb实验
     */
    public void fetchBbbAb(NetworkResultHelper<ABTestPathInfo> listener) {
        // The only method in this class that uses submitMethod instead of queryMethod.
        requestPath(ApiPaths.AbTestApi.BBB, submitMethod, null, listener);
    }

    /**
     * 请求我的页面各种弹框
     */
    public void fetchMyViewPopUps(NetworkResultHelper<ABTestMyViewPopUpsInfo> listener) {
        requestPath("currency-service-api/api/myViewPopUps", queryMethod, null, listener);
    }


    /**
     * 悬浮窗AB实验
     */
    public void fetchFloatingWindow(NetworkResultHelper<FloatWindowABBean> listener) {
        requestPath(ApiPaths.AbTestApi.FLOATING_WINDOW, queryMethod, null, listener);
    }

    /**
     * 新框架AB实验
     */
    public void fetchNewFrameAb(NetworkResultHelper<Boolean> listener) {
        requestPath(ApiPaths.AbTestApi.NEW_FRAME_AB_VALUE, queryMethod, null, listener);
    }

    /**
     * 熊猫步数AB实验
     *
     */
    public void fetchPandaStepAb( Response.Listener<JSONObject> listener,
                                        Response.ErrorListener errorListener) {
        // Uses raw Volley listeners, so the caller receives the unparsed JSONObject reply and
        // handles errors itself.
        requestUrlWithListeners(UrlBuilder.getBaseUrl() + ApiPaths.AbTestApi.PANDA_STEP_AB_VALUE
                , queryMethod, false, null, listener, errorListener);
    }

    /**
     * 退出弹框AB实验
     *
     */
    public void fetchHappyStepAb(NetworkResultHelper<ExitDialogConfigBean> resultListener) {
        requestUrl(UrlBuilder.getBaseUrl() + ApiPaths.AbTestApi.HAPPY_STEP_AB_VALUE
                , queryMethod, false, null, resultListener);
    }

    /**
     * 退出插屏AB实验
     */
    public void fetchQuitInsertScreenAb(NetworkResultHelper<Boolean> resultListener) {
        requestUrl(UrlBuilder.getBaseUrl() + ApiPaths.AbTestApi.QUIT_INSERT_SCREEN_AB_VALUE
                , queryMethod, false, null, resultListener);
    }
}
