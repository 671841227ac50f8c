/*
 * Wraps each server call of the app's main modules as a single request sent through methods
 * inherited from BaseApi: tabs, activity channels, check-in calendar, start-up, update checks,
 * protocol switch, coin balance and review status. Calls use one of two callback styles.
 * sendListenerRequest hands JSONObject responses to a Volley listener and error-listener pair,
 * while sendHelperRequest reports to a NetworkResultHelper, in one case with a result class. Most
 * calls send an empty JSONObject, and the few that carry parameters nest them under a "data" key.
 * The class declares no fields of its own.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Response;
import com.quavafen.stepaward.business.net.bean.NetworkResultHelper;
import com.quavafen.stepaward.business.net.bean.SensorsDistinctId;
import com.quavafen.stepaward.business.net.bean.calendar.CalendarResponse;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <b>功能</b>：应用子模块接口
 */
public class MainApiClient extends BaseApi {

    public MainApiClient(Context context) {
        super(context);
    }

    /**
     * 获取tab的相关信息
     */
    public void getTab(Response.Listener<JSONObject> listener,
                       Response.ErrorListener errorListener) throws JSONException {
        // An empty JSONObject is sent rather than null, unlike the body-less award calls in
        // AwardApiClient, which pass null.
        sendListenerRequest("tool-appbase-service/api/tab",
                METHOD_POST, new JSONObject(),
                listener, errorListener);
    }

    /**
     * 获取活动渠道
     */
    public void getActivityChannel(Response.Listener<JSONObject> listener,
                                   Response.ErrorListener errorListener) {
        sendListenerRequest("tool-step-service/api/activityChannel/getActivityChannel",
                METHOD_POST, new JSONObject(),
                listener, errorListener);

    }

    /**
     * 获取步数-签到数据
     */
    public void getCalendar(NetworkResultHelper<CalendarResponse> helper) {
        // getCalendar reads and markCalendar posts the check-in on separate paths, but both report
        // a CalendarResponse through the helper.
        sendHelperRequest("tool-step-service/api/calendar/getCalendar",
                METHOD_POST, new JSONObject(),
                helper);
    }

    /**
     * 步数-签到功能
     */
    public void markCalendar(NetworkResultHelper<CalendarResponse> helper) {
        sendHelperRequest("tool-step-service/api/calendar/markCalendar",
                METHOD_POST, new JSONObject(),
                helper);
    }

    /**
     * 启动接口
     */
    public void startUp(NetworkResultHelper helper) {
        sendHelperRequest("tool-step-service/api/startUp",
                METHOD_POST, new JSONObject(),
                helper);
    }

    /**
     * 获取到启动页的时间控制
     */
    public void getPageStartUpTime(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        // Sent as GET with an empty JSONObject body, like getLastUpdate, getProtocolSwitch and
        // closeActivityChannel; every other call here uses POST.
        sendListenerRequest("tool-step-service/api/pageStartUpTime",
                METHOD_GET, new JSONObject(),
                listener, errorListener);
    }

    /**
     * 获取新用户金币
     */
    public void getNewUserCoin(NetworkResultHelper helper) {
        sendHelperRequest("tool-step-service/api/newUserCoin",
                METHOD_POST, new JSONObject(),
                helper);
    }

    /**
     * 检查是否有更新
     */
    public void getLastUpdate(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        sendListenerRequest("currency-service-api/api/commonUpdate/getLastUpdate",
                METHOD_GET, new JSONObject(),
                listener, errorListener);
    }



    /**
     * 记录更新提醒
     */
    public void insertRemind(int appVersionCode, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        // The version code is nested under "data", so appVersionCode 120 yields
        // {"data":{"appVersionCode":120}}; a failed put is only printed and the request still goes
        // out.
        JSONObject body = new JSONObject();
        try {
            JSONObject data = new JSONObject();
            data.put("appVersionCode", appVersionCode);
            body.put("data", data);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        sendListenerRequest("currency-service-api/api/commonUpdate/insertRemind",
                METHOD_POST, body,
                listener, errorListener);
    }

    /**
     * 上报活动渠道信息，参数经签名后作为 code 上传。 <br/>
     * activityChannel 活动渠道 <br/>
     * timestamp 当前的时间戳 <br/>
     * type isOpen 为 true 时为 0，否则为 1
     */
    public void uploadActivity(String activityChannel, boolean isOpen, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        // These fields are never sent as they are: this object is serialized to a JSON string and
        // passed to SceneAdSdk.signRequestBody below. The timestamp is read from
        // System.currentTimeMillis at call time, in epoch milliseconds.
        JSONObject params = new JSONObject();
        try {
            params.put("activityChannel", activityChannel);
            params.put("timestamp", System.currentTimeMillis());
            params.put("type", isOpen ? 0 : 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Only the signed string is sent, in the form {"data":{"code":<signed string>}}. If
        // building params threw, the signature covers only the fields put before the exception.
        JSONObject body = new JSONObject();
        try {
            JSONObject data = new JSONObject();
            data.put("code", SceneAdSdk.signRequestBody(params.toString()));
            body.put("data", data);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        sendListenerRequest("tool-common-service/api/activityChannel/uploadActivity",
                METHOD_POST, body,
                listener, errorListener);
    }

    /**
     * 请求用户协议开关
     */
    public void getProtocolSwitch(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        sendListenerRequest("currency-service-api/api/common/userProtocolConfig/switch",
                METHOD_GET, new JSONObject(),
                listener, errorListener);
    }

    /**
     * 关闭活动渠道
     */
    public void closeActivityChannel(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener){
        sendListenerRequest("tool-step-service/api/activityChannel/close",
                METHOD_GET, new JSONObject(),
                listener, errorListener);
    }

    /**
     * 获取神策distinctId
     */
    public void requestSensorsDistinctId(NetworkResultHelper<SensorsDistinctId> helper) {
        // Unlike requestAuditStatus, no result class is passed here; the expected
        // SensorsDistinctId appears only in the helper's type argument.
        sendHelperRequest("tool-step-service/api/common/getDistinctId", METHOD_POST, new JSONObject(), helper);
    }

    /**
     * 是否自然量
     */
    public void requestNaturalFlag(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        sendListenerRequest("tool-step-service/api/activityChannel/isNature", METHOD_POST, new JSONObject(),
                listener, errorListener);
    }

    /**
     * 金币余额
     */
    public void requestCoinBalance(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        sendListenerRequest("tool-step-service/api/userBalance/getBalance", METHOD_POST, new JSONObject(),
                listener, errorListener);
    }

    /**
     * 单个tab的配置
     */
    public void requestTabConfig(int tabId, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        // JSONObject.put returns the same object, which lets the tab id be nested in one
        // expression; tabId 3 gives {"data":{"tabId":3}}.
        JSONObject body = new JSONObject();
        try {
            body.put("data", new JSONObject().put("tabId", tabId));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendListenerRequest("tool-appbase-service/api/tab/config", METHOD_POST, body, listener, errorListener);
    }

    /**
     * 是否审核中（假页面状态），结果为 Boolean
     */
    public void requestAuditStatus(NetworkResultHelper helper) {
        // The path comes from the ApiPaths.ReviewApi constant rather than a literal. Boolean.class
        // is passed together with the untyped helper.
        sendHelperRequest(ApiPaths.ReviewApi.NEW_REVIEW_FAKE_TAB_STATUS, METHOD_POST, new JSONObject(), helper, Boolean.class);
    }
}
