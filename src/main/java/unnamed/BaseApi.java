/*
 * Base class for the API clients. Every request goes through requestUrlWithListeners, which sends
 * a JSON request with the current token header on one process-wide Volley queue. The helper-based
 * entry points go through send, which treats code 0 as success and converts data to the type
 * argument found on the helper. Every other case goes to onFail as a CommonServerError. The many
 * request, requestPath and send overloads differ only in how the URL and method are chosen, and
 * all end in those two paths.
 */
package unnamed;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.gson.Gson;
import com.quavafen.stepaward.business.net.CommonServerError;
import com.quavafen.stepaward.business.net.UrlBuilder;
import com.quavafen.stepaward.business.net.bean.NetworkResultHelper;

import org.json.JSONObject;

import java.io.File;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Base of the API clients. Requests carry a JSON body and the user's token (header "token");
 * responses are {"code":0,"msg":..,"data":..}. Relative paths go to the API host.
 * Helper callers get {@code data} converted to their type, or a {@link CommonServerError};
 * listener callers get the whole response.
 */
public class BaseApi {

    protected static final int METHOD_GET = Request.Method.GET;
    protected static final int METHOD_POST = Request.Method.POST;

    /**
     * One Gson instance is shared by all clients for converting data.
     */
    private static final Gson GSON = new Gson();
    /**
     * One queue per process, created the first time a client is built and reused by every client
     * afterwards.
     */
    private static RequestQueue sharedQueue;

    protected final Context mContext;
    protected final RequestQueue requestQueue;
    /** The API host: with it (or {@link #requestQueue}) in the method's place a request is a POST. */
    protected final String baseUrl;
    /**
     * POST for submissions and GET for queries; subclasses pass these as the method argument.
     */
    protected final int submitMethod = METHOD_POST;
    protected final int queryMethod = METHOD_GET;
    /**
     * When true, responses aren't stored in Volley's disk cache.
     */
    private final boolean ignoreCache;

    public BaseApi(Context context) {
        this(context, false);
    }

    public BaseApi(Context context, boolean ignoreCache) {
        mContext = context.getApplicationContext();
        this.ignoreCache = ignoreCache;
        requestQueue = queue(mContext);
        // Captured once. The request helpers read UrlBuilder.getBaseUrl() again on each call, so
        // they follow a host change and this field does not.
        baseUrl = UrlBuilder.getBaseUrl();
    }

    /**
     * Synchronized so that concurrent first constructions build and start only one queue. It is
     * backed by a disk cache in the cache directory's "volley" folder.
     */
    private static synchronized RequestQueue queue(Context context) {
        if (sharedQueue == null) {
            sharedQueue = new RequestQueue(new DiskBasedCache(new File(context.getCacheDir(), "volley")),
                    new BasicNetwork(new HurlStack()));
            sharedQueue.start();
        }
        return sharedQueue;
    }

    protected void request(String path, RequestQueue queue, JSONObject body, NetworkResultHelper helper) {
        // Goes to the API host as a POST.
        requestUrl(UrlBuilder.getBaseUrl() + path, METHOD_POST, ignoreCache, body, helper);
    }

    protected void request(String path, String host, JSONObject body, NetworkResultHelper helper) {
        requestUrl(host + path, METHOD_POST, ignoreCache, body, helper);
    }

    protected void request(String path, String host, JSONObject body,
                           Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        requestUrlWithListeners(host + path, METHOD_POST, ignoreCache, body, listener, errorListener);
    }

    protected void requestPath(String path, JSONObject body, NetworkResultHelper helper) {
        // Paths without a method default to POST.
        requestPath(path, METHOD_POST, body, helper);
    }

    protected void requestPath(String path, int method, JSONObject body, NetworkResultHelper helper) {
        requestUrl(UrlBuilder.getBaseUrl() + path, method, ignoreCache, body, helper);
    }

    protected void requestPathWithMethod(String path, int method, JSONObject body, NetworkResultHelper helper) {
        requestPath(path, method, body, helper);
    }

    protected void sendHelperRequest(String path, int method, JSONObject body, NetworkResultHelper helper) {
        requestPath(path, method, body, helper);
    }

    /** As {@link #sendHelperRequest}, for a raw helper: {@code data} is converted to {@code type}. */
    protected void sendHelperRequest(String path, int method, JSONObject body, NetworkResultHelper helper, Type type) {
        // Uses the given type instead of reading it from the helper, for helpers whose class
        // carries no type argument.
        send(UrlBuilder.getBaseUrl() + path, method, ignoreCache, body, helper, type);
    }

    protected void requestPathWithListeners(String path, int method, JSONObject body,
                                            Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        requestUrlWithListeners(UrlBuilder.getBaseUrl() + path, method, ignoreCache, body, listener, errorListener);
    }

    protected void sendListenerRequest(String path, int method, JSONObject body,
                                       Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        requestPathWithListeners(path, method, body, listener, errorListener);
    }

    protected void requestUrl(String url, RequestQueue queue, boolean ignoreCache, JSONObject body, NetworkResultHelper helper) {
        requestUrl(url, METHOD_POST, ignoreCache, body, helper);
    }

    protected void requestUrl(String url, int method, boolean ignoreCache, JSONObject body, NetworkResultHelper helper) {
        send(url, method, ignoreCache, body, helper, helperType(helper));
    }

    protected void sendRequest(String url, RequestQueue queue, boolean ignoreCache, JSONObject body,
                               Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        requestUrlWithListeners(url, METHOD_POST, ignoreCache, body, listener, errorListener);
    }

    protected void requestUrlWithListeners(String url, int method, boolean ignoreCache, JSONObject body,
                                           Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        // A null body is replaced by an empty JSON object, so the server always receives a JSON
        // body.
        JsonObjectRequest request = new JsonObjectRequest(method, url, body == null ? new JSONObject() : body,
                listener, errorListener) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                headers.put("token", UserSettings.getInstance(mContext).getUserToken());
                return headers;
            }
        };
        request.setShouldCache(!ignoreCache);
        // A 10-second timeout with no retries, so a slow call fails once instead of being sent
        // again.
        request.setRetryPolicy(new DefaultRetryPolicy(10000, 0, 1f));
        requestQueue.add(request);
    }

    private void send(String url, int method, boolean ignoreCache, JSONObject body,
                      final NetworkResultHelper helper, final Type type) {
        requestUrlWithListeners(url, method, ignoreCache, body, response -> {
            // With no helper, the response is dropped silently.
            if (helper == null) {
                return;
            }
            // A missing code reads as -1 and fails. For example, {"code":401,"msg":".."} gives
            // onFail with CODE_BUSINESS and the whole response text as the message.
            if (response.optInt("code", -1) != 0) {
                helper.onFail(new CommonServerError(CommonServerError.CODE_BUSINESS, response.toString()));
                return;
            }
            Object data;
            try {
                // A Gson mismatch, such as an object where a Long was expected, throws a
                // RuntimeException and becomes the same business failure.
                data = convert(response.opt("data"), type);
            } catch (RuntimeException e) {
                helper.onFail(new CommonServerError(CommonServerError.CODE_BUSINESS, response.toString()));
                return;
            }
            // A null or JSON-null data field reaches onSuccess as null.
            helper.onSuccess(data);
        }, error -> {
            if (helper != null) {
                helper.onFail(toServerError(error));
            }
        });
    }

    /**
     * Errors without a response, such as timeouts or no connection, become CODE_NO_RESPONSE. An
     * HTTP error, such as a 500, keeps its status code with the body decoded as UTF-8.
     */
    public static CommonServerError toServerError(VolleyError error) {
        NetworkResponse response = error.networkResponse;
        if (response == null) {
            return new CommonServerError(CommonServerError.CODE_NO_RESPONSE, String.valueOf(error));
        }
        String body = response.data == null ? "" : new String(response.data, StandardCharsets.UTF_8);
        return new CommonServerError(response.statusCode, body);
    }

    /** The T of an anonymous {@code NetworkResultHelper<T>}; Object for a raw one. */
    static Type helperType(NetworkResultHelper helper) {
        if (helper != null) {
            for (Class<?> c = helper.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
                for (Type t : c.getGenericInterfaces()) {
                    if (t instanceof ParameterizedType
                            && ((ParameterizedType) t).getRawType() == NetworkResultHelper.class) {
                        return ((ParameterizedType) t).getActualTypeArguments()[0];
                    }
                }
            }
        }
        return Object.class;
    }

    /**
     * Turns the raw data value into the requested type. For example, data 1200 with type Long
     * becomes 1200L through Gson. With String, a number 5 becomes "5". With Object, the
     * JSONObject, JSONArray or number is passed through unchanged.
     */
    static Object convert(Object data, Type type) {
        if (data == null || data == JSONObject.NULL) {
            return null;
        }
        if (type == String.class) {
            return data.toString();
        }
        if (type == Object.class) {
            return data;
        }
        return GSON.fromJson(data.toString(), type);
    }
}
