/*
 * Wraps two flow endpoints of the step service behind one lazily created, process-wide instance.
 * Each method builds an optional JSON body and hands it, with a relative path and the base URL, to
 * the inherited request helper, which reports back through the given callback.
 */
package unnamed;

import android.content.Context;

import com.quavafen.stepaward.business.net.bean.NetworkResultHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class FlowApi extends BaseApi {
    private static FlowApi instance = null;

    /**
     * Double-checked locking creates the instance once; only the application context is kept, so
     * an Activity passed in is not held by the singleton.
     */
    public static FlowApi getInstance(Context context) {
        if (instance == null) {
            synchronized (FlowApi.class) {
                if (instance == null) {
                    instance = new FlowApi(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    private FlowApi(Context context) {
        super(context);
    }

    /**
     * 获取流量配置
     */
    public void queryFlowConfig(NetworkResultHelper callback) {
        // This query sends a null body, unlike addFlowCoin, which sends an object.
        JSONObject request = null;
        String url = "tool-step-service/api/flow/queryFlowConfig";
        request(url, baseUrl, request, callback);
    }

    public void addFlowCoin(String coinAes, NetworkResultHelper callback) {
        JSONObject request = new JSONObject();
        JSONObject data = new JSONObject();
        // The coin string is nested under data; if put throws, the error is printed and the
        // request still goes out with whatever was built.
        try {
            data.put("flowCoinAes", coinAes);
            request.put("data", data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url = "tool-step-service/api/flow/addUserFlowCoin";
        request(url, baseUrl, request, callback);
    }
}
