/*
 * Groups three step-sync endpoints under tool-step-service/api/iosStep. Each method sends a JSON
 * body through the inherited request helper and reports results through a Volley listener pair
 * rather than a NetworkResultHelper. Two calls send an empty body, and the upload call nests its
 * string under data.stepSecr.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * desc ：步数同步
 */

public class IosStepApi extends BaseApi {
    public IosStepApi(Context context) {
        super(context);
    }

    public void getBusinessId(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        // An empty object, not null, is sent as the body.
        JSONObject request = new JSONObject();
        String url = "tool-step-service/api/iosStep/getBusinessId";
        request(url, baseUrl, request, listener, errorListener);
    }

    /**
     * 获取用户步数
     */
    public void getUserStep(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        JSONObject request = new JSONObject();
        String url = "tool-step-service/api/iosStep/getUserStep";
        request(url, baseUrl, request, listener, errorListener);
    }

    public void uploadAndroidStep(String str, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        JSONObject request = new JSONObject();
        JSONObject data = new JSONObject();
        // A JSONException is only printed, so the request is still sent, with the body as far as
        // it was built.
        try {
            data.put("stepSecr",str);
            request.put("data", data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url = "tool-step-service/api/iosStep/androidStep";
        request(url, baseUrl, request, listener, errorListener);
    }
}
