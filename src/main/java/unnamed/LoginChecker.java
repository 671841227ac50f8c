/*
 * Treats a stored non-empty token as logged in. checkLogin sends guests to the login route.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Login checks: a user is logged in while a token is stored.
 */
public final class LoginChecker {

    private LoginChecker() {
    }

    public static boolean isLogin(Context context) {
        // The token lives in preferences written by UserInfoStore.saveAccessToken. An empty string
        // means logged out.
        return !TextUtils.isEmpty(UserSettings.getInstance(context).getUserToken());
    }

    /** True when logged in; otherwise opens the login screen and returns false. */
    public static boolean checkLogin(Context context) {
        if (isLogin(context)) {
            return true;
        }
        // Navigation starts the login screen, and this call returns false at once, before the user
        // has logged in.
        ARouter.getInstance().build("/account/login").navigation(context);
        return false;
    }
}
