package unnamed;

import android.content.Context;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;

import org.json.JSONObject;

import java.util.Iterator;

/**
 * The app's own jump protocol: {"path":"/route", ...}; the other keys go along as string extras.
 */
public final class OwnerJumpHandler {

    private OwnerJumpHandler() {
    }

    public static boolean handle(Context context, JSONObject param) {
        String path = param.optString("path");
        if (!path.startsWith("/")) {
            return false;
        }
        Postcard postcard = ARouter.getInstance().build(path);
        for (Iterator<String> keys = param.keys(); keys.hasNext(); ) {
            String key = keys.next();
            if (!"path".equals(key)) {
                postcard.withString(key, param.optString(key));
            }
        }
        postcard.navigation(context);
        return true;
    }
}
