/*
 * Sends the home index report of an imei and a url through BaseApi.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class IndexRequest extends BaseApi {

    public IndexRequest(Context context) {
        super(context);
    }

    public IndexRequest(Context context, boolean ignoreCache) {
        super(context, ignoreCache);
    }

    /**
     * 首页上报imei和url
     * @param imei
     * @param url
     * @param listener
     * @param err
     */
    public void uploadImeiAndUrl(String imei, String url, Response.Listener<JSONObject> listener, Response.ErrorListener err){
        // Builds {"data":{"imei":..., "url":...}} and posts it to HomeApi.INDEX with submitMethod.
        // The Volley listeners receive the raw JSONObject reply.
        try {
            JSONObject param = new JSONObject();
            JSONObject dataJsonObj = new JSONObject();
            dataJsonObj.put("imei", imei);
            dataJsonObj.put("url",url);
            param.put("data", dataJsonObj);
            requestPathWithListeners(ApiPaths.HomeApi.INDEX,submitMethod,param,listener,err);
        } catch (JSONException e) {
            // If building the JSON fails, no request is sent and neither listener is called.
            e.printStackTrace();
        }
    }

}
