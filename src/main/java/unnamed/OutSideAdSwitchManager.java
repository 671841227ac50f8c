/*
 * Fetches outside-ad switch settings from the ad core service, building the request with the ad
 * SDK's network builder. fetchSwitch asks for type 7, and a reply to a type 8 request starts a
 * type 7 fetch. Replies are read per type, each type with its own default values. The lifecycle
 * callbacks have empty bodies.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * desc ：管理服务端配置的广告开关接口
 */
public class OutSideAdSwitchManager implements LifecycleAware {

    private OutSideAdSwitchApi api;

    public OutSideAdSwitchManager(Context context) {
        api = new OutSideAdSwitchApi(context);
    }

    public void fetchSwitch(Context context) {
        fetchSwitchByType(7, context);
    }

    public void fetchSwitchByType(int type, Context context) {
        // Any exception while building or sending the request is swallowed, so a failed fetch is
        // silent to the caller.
        try {
            // The URL is the SDK's base address, then the switch path, then the type, the same
            // path that OutSideAdSwitchApi builds.
            String url = com.obraren.sceneadsdk.base.net.g.a()
                + "scenead_core_service/api/outSideAd/outSideAdSwitch/"
                + type;
            JSONObject request = new JSONObject();
            try {
                request.put("type", type);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The success lambda captures type and context so that the response handler knows
            // which request it answers and can start a follow-up fetch.
            com.obraren.sceneadsdk.base.net.e.a(context)
                .a(request)
                .a(url)
                .a(Request.Method.POST)
                .a((Response.Listener<JSONObject>) response -> handleSwitchResponse(type, context, response))
                .a((Response.ErrorListener) OutSideAdSwitchManager::logError)
                .a()
                .a();
        } catch (Exception ignore) {
        }
    }


    private static void logError(VolleyError error) {
    }

    private void handleSwitchResponse(int type, Context context, JSONObject response) {
        // A null response is ignored, and any exception while reading it is swallowed.
        if (response != null) {
            try {
                if (!response.isNull("state")) {
                    boolean state = response.optInt("state", 0) == 1;
                }
                // A type 8 reply chains into a type 7 fetch, and a type 7 reply chains no further,
                // so at most two requests follow one type 8 call.
                if (type == 8) {
                    fetchSwitch(context);
                } else if (type == 7) {
                    // Defaults differ by type: type 7 falls back to a limit of 10, other types to
                    // 5, with 180 and 30 for the interval and the offset.
                    int limitNum = response.optInt("limitNum", 10);
                } else {
                    int limitNum = response.optInt("limitNum", 5);
                    int timeInterval = response.optInt("timeInterval", 180);
                    int offsetTime = response.optInt("offsetTime", 30);
                }
            } catch (Exception ignore) {
            }
        }
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onDestroy() {

    }
}
