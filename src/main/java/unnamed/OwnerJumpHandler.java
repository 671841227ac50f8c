/*
 * Opens an app route from a JSON jump message through ARouter. Each key other than "path" is added
 * to the route as an extra, typed by the value's JSON type. The method returns false when the path
 * does not start with "/" or when the router reports the route lost.
 */
package unnamed;

import android.content.Context;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;

import org.json.JSONObject;

import java.util.Iterator;

/**
 * The app's own jump protocol: {"path":"/route", ...}; the other keys go along as extras of their
 * JSON type. A path with no route is not handled.
 */
public final class OwnerJumpHandler {

    private OwnerJumpHandler() {
    }

    public static boolean handle(Context context, JSONObject param) {
        // optString gives "" for a missing path, and "" fails the "/" check.
        String path = param.optString("path");
        if (!path.startsWith("/")) {
            return false;
        }
        Postcard postcard = ARouter.getInstance().build(path);
        for (Iterator<String> keys = param.keys(); keys.hasNext(); ) {
            String key = keys.next();
            Object value = param.opt(key);
            if ("path".equals(key)) {
                continue;
            } else if (value instanceof Integer) {
                postcard.withInt(key, (Integer) value);
            } else if (value instanceof Long) {
                postcard.withLong(key, (Long) value);
            } else if (value instanceof Double) {
                postcard.withDouble(key, (Double) value);
            } else if (value instanceof Boolean) {
                postcard.withBoolean(key, (Boolean) value);
            } else {
                // Strings, nested objects and arrays go as text via String.valueOf. A JSON null
                // becomes the text "null".
                postcard.withString(key, String.valueOf(value));
            }
        }
        // An array lets the anonymous callback change the flag. The flag starts true and only
        // onLost clears it before it is returned.
        boolean[] found = {true};
        postcard.navigation(context, new NavCallback() {
            @Override
            public void onArrival(Postcard arrived) {
            }

            @Override
            public void onLost(Postcard lost) {
                found[0] = false;
            }
        });
        return found[0];
    }
}
