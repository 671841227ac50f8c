/*
 * Reports an app start or end to the server. reportRetention builds a retentionCallback URL with
 * deviceId and prdId query parameters and hands it to BaseApi.sendRequest with Volley listeners.
 * SensorsTracker creates a new instance for each $AppStart and $AppEnd. The reply is only logged,
 * and also shown as a toast in debug builds.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quavafen.stepaward.business.net.UrlBuilder;
import com.quavafen.stepaward.business.test.DebugConfig;
import com.quavafen.stepaward.business.utils.DeviceUtils;

import org.json.JSONObject;

/**
 * 启动上报api
 */
public class RetentionReporter extends BaseApi {
    /**
     * Kept separately for the toast in the success listener; the device id is read through the
     * inherited mContext.
     */
    private Context context;

    /**
     * Both constructors store context, which the debug toast in the success listener needs.
     */
    protected RetentionReporter(Context context) {
        super(context);
        this.context = context;
    }

    protected RetentionReporter(Context context, boolean isVersionCheck) {
        super(context, isVersionCheck);
        this.context = context;
    }

    public void reportRetention() {
        StringBuilder builder = new StringBuilder();
        builder.append(UrlBuilder.getBaseUrl(DebugConfig.isDebug()));
        // The path is appended with no leading slash, so the base URL is expected to end with '/'.
        builder.append("tool-step-service/api/common/retentionCallback");

        String deviceId = DeviceUtils.getDeviceId(mContext);

        // deviceId and prdId are appended as they are, giving
        // …retentionCallback?deviceId=<id>&prdId=<PRD_ID>.
        builder.append("?deviceId=");
        builder.append(deviceId);
        builder.append("&prdId=");
        builder.append(AppConfig.PRD_ID);

        sendRequest(builder.toString(), requestQueue, true, null, new Response.Listener<JSONObject>() {
            public void onResponse(JSONObject response) {
                logResponse(response);
            }

            private void logResponse(JSONObject response) {
                if (DebugConfig.isDebug()) {
                    ToastUtil.show(context, "onResponse: 上报AppStart到服务器 " + response);
                }
                Log.i("KRTAG", "onResponse: " + "上报AppStart到服务器 " + response);
            }
        }, new Response.ErrorListener() {
            // Errors are logged under KRTAG and the request is not retried.
            public void onErrorResponse(VolleyError volleyError) {
                Log.i("KRTAG", "onResponse: " + "上报AppStart到服务器 " + volleyError);
            }
        });
    }
}
