/*
 * Sends reward-claim requests as POSTs through the sendHelperRequest method inherited from
 * BaseApi, and each call hands its result to a NetworkResultHelper. The coin claim wraps its count
 * in a data object. The two authorization-coin claims send a null body and pass
 * RespPermissionAward.class alongside the helper.
 */
package unnamed;

import android.content.Context;

import com.quavafen.stepaward.business.net.bean.NetworkResultHelper;
import com.quavafen.stepaward.module.networkDataUsage.model.bean.RespPermissionAward;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <b>功能</b>：奖励接口
 */
public class AwardApiClient extends BaseApi {

    public AwardApiClient(Context context) {
        super(context);
    }

    /**
     * 奖励领取
     */
    public void receiveAward(int receiveCoinCount, NetworkResultHelper<Boolean> helper) {
        // The count is nested under "data", so 50 coins gives {"data":{"receiveCoinCount":50}}; if
        // a put throws, the exception is only printed and the request is still sent.
        JSONObject body = new JSONObject();
        JSONObject data = new JSONObject();
        try {
            data.put("receiveCoinCount", receiveCoinCount);
            body.put("data", data);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        sendHelperRequest("currency-service-api/api/authoritySdkRecord/receiveAward",
                METHOD_POST, body,
                helper);
    }

    /**
     * 领取悬浮授权金币
     */
    public void awardFloatAuthCoin(NetworkResultHelper helper) {
        sendHelperRequest("tool-step-service/api/flow/awardFloatAuthCoin",
                METHOD_POST, null,
                helper, RespPermissionAward.class);
    }

    /**
     * 领取双倍授权金币
     */
    public void awardDoubleFlowAuthCoin(NetworkResultHelper helper) {
        sendHelperRequest("tool-step-service/api/flow/awardDoubbleFlowAuthCoin",
                METHOD_POST, null,
                helper, RespPermissionAward.class);
    }
}
