/*
 * Asks the ad core service for the outside-ad switch of a given type through the inherited request
 * helper, with Volley listeners receiving the result.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * desc ：获取服务端外部广告的后台开关
 */

public class OutSideAdSwitchApi extends BaseApi {
    public OutSideAdSwitchApi(Context context) {
        super(context);
    }

    public void requestSwitch(int type, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        JSONObject request = new JSONObject();
        try {
            // The type goes into two places, the JSON body and the last path segment, so type 7
            // ends the URL in outSideAdSwitch/7.
            request.put("type", type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url = "scenead_core_service/api/outSideAd/outSideAdSwitch/" + type;
        request(url, baseUrl, request, listener, errorListener);
    }
}
