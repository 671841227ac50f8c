/*
 * Wraps three rain endpoints of the currency service. Each sends a JSON body with a relative path
 * and the base URL through the inherited request helper to the given callback. Only rewardCoin
 * carries data, the coin count under data.count; the other two send an empty object.
 */
package unnamed;

import android.content.Context;

import com.quavafen.stepaward.business.net.bean.NetworkResultHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class RainApi extends BaseApi {
    public RainApi(Context context) {
        super(context);
    }

    public void rewardCoin(int coin, NetworkResultHelper callback){
        JSONObject request = new JSONObject();
        // A JSONException is printed, and the request is still sent with whatever body was built.
        try {
            JSONObject data = new JSONObject();
            data.put("count", coin);
            request.put("data", data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url = "currency-service-api/api/rain/rewardCoin";
        request(url, baseUrl, request, callback);
    }

    public void drawDoubleAward(NetworkResultHelper callback){
        JSONObject request = new JSONObject();
        String url = "currency-service-api/api/rain/drawDoubleAward";
        request(url, baseUrl, request, callback);
    }

    public void getMessage(NetworkResultHelper networkResultHelper) {
        JSONObject request = new JSONObject();
        String url = "currency-service-api/api/rain/getMessage";
        request(url, baseUrl, request, networkResultHelper);
    }
}
