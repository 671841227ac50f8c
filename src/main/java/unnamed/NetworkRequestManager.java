/*
 * Wraps the shared server call for the current time. It posts an empty JSON body to the timestamp
 * path, and the helper receives the result parsed as a Long.
 */
package unnamed;

import android.content.Context;

import com.quavafen.stepaward.business.net.bean.NetworkResultHelper;

import org.json.JSONObject;

/**
 * Server requests the app's pages share: the server time (ms).
 */
public class NetworkRequestManager extends BaseApi {

    public NetworkRequestManager(Context context) {
        super(context);
    }

    public void requestServerTime(NetworkResultHelper helper) {
        sendHelperRequest(ApiPaths.TimeApi.STEP_TIME_STAMP, METHOD_POST, new JSONObject(), helper, Long.class);
    }
}
