/*
 * Calls the sign-in endpoints. Four methods build a full URL themselves and send it through
 * requestUrl, while closeSignIn passes a relative path to request instead.
 */
package unnamed;

import android.content.Context;

import com.quavafen.stepaward.business.net.bean.NetworkResultHelper;
import com.quavafen.stepaward.business.test.DebugConfig;
import com.obraren.sociallib.bean.SignInBean;

import org.json.JSONObject;

/**
 * 签到
 */
public class SignApi extends BaseApi {

    public SignApi(Context context) {
        super(context);
    }

    /**
     * 签到
     */
    public void signIn(JSONObject jsonObject, NetworkResultHelper networkResultHelper) {
        // In debug mode DebugConfig.isTestServer picks between the test host and the normal host.
        // Outside debug mode the normal host is used whatever that flag says, and the same path is
        // appended either way.
        String url = DebugConfig.isDebug() ? (DebugConfig.isTestServer() ? "http://test.api.example/" : "http://api.example/") + "sign-service-api/api/stepSign/jbbSignIn" : "http://api.example/sign-service-api/api/stepSign/jbbSignIn";
        requestUrl(url, requestQueue, false, jsonObject, networkResultHelper);
    }

    public void doubleSign(JSONObject jsonObject, NetworkResultHelper<Object> networkResultHelper) {
        String url = DebugConfig.isDebug() ? (DebugConfig.isTestServer() ? "http://test.api.example/" : "http://api.example/") + "sign-service-api/api/stepSign/jbbDouble" : "http://api.example/sign-service-api/api/stepSign/jbbDouble";
        requestUrl(url, requestQueue, false, jsonObject, networkResultHelper);
    }

    /**
     * 获取签到信息
     */
    public void getSignInfo(JSONObject jsonObject, NetworkResultHelper<SignInBean> networkResultHelper) {
        // Typed to SignInBean, the only sign call here whose result is parsed into a bean; signIn,
        // receiveSignReward and closeSignIn take a raw helper.
        String url = DebugConfig.isDebug() ? (DebugConfig.isTestServer() ? "http://test.api.example/" : "http://api.example/") + "sign-service-api/api/stepSign/jbbSignInfo" : "http://api.example/sign-service-api/api/stepSign/jbbSignInfo";
        requestUrl(url, requestQueue, false, jsonObject, networkResultHelper);
    }

    /**
     * 领取签到奖励
     */
    public void receiveSignReward(JSONObject jsonObject, NetworkResultHelper networkResultHelper) {
        String url = DebugConfig.isDebug() ? (DebugConfig.isTestServer() ? "http://test.api.example/" : "http://api.example/") + "sign-service-api/api/stepSign/receiveSignRewrd" : "http://api.example/sign-service-api/api/stepSign/receiveSignRewrd";
        requestUrl(url, requestQueue, false, jsonObject, networkResultHelper);
    }

    /**
     * 关闭签到
     */
    public void closeSignIn(JSONObject jsonObject, NetworkResultHelper networkResultHelper) {
        // Goes through request with a relative path, so the debug host choice above is not applied
        // to this call.
        request("tool-step-service/api/ab/jbbSignInClose", requestQueue, jsonObject, networkResultHelper);
    }
}
