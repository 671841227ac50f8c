/*
 * Requests the analytics super properties for the current user. It posts an empty JSON body and
 * hands the raw JSON answer or the error to Volley listeners.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Response;

import org.json.JSONObject;

/**
 * Analytics super properties the server keeps for this user.
 */
public class SuperPropertyApi extends BaseApi {

    public SuperPropertyApi(Context context) {
        super(context);
    }

    public void requestProperties(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        sendListenerRequest(ApiPaths.SignApi.SHENCE_ATTRIBUTE, METHOD_POST, new JSONObject(), listener, errorListener);
    }
}
