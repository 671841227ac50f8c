/*
 * Asks the server for the current profile with the stored token and updates local storage from the
 * answer. A success with a logged-in profile overwrites the cached profile. A success without one
 * clears the token and profile, so LoginChecker.isLogin turns false. A failure changes nothing.
 */
package unnamed;

import android.app.Application;

import com.quavafen.stepaward.business.net.CommonServerError;
import com.quavafen.stepaward.business.net.bean.NetworkResultHelper;
import com.quavafen.stepaward.business.net.bean.account.UserInfo;

/**
 * Checks a stored login against the server: the profile is refreshed, and a token the server no
 * longer knows is dropped.
 */
public final class LoginStateSync {

    private LoginStateSync() {
    }

    public static void sync(final Application application) {
        new UserRequest(application).getMyInfo(null, new NetworkResultHelper<UserInfo>() {
            @Override
            public void onSuccess(UserInfo info) {
                // A null body or a profile that is not logged in both mean the server rejected the
                // token.
                if (info == null || !info.isLogin()) {
                    UserInfoStore.saveAccessToken(application, "");
                    UserInfoStore.saveUserInfo(null);
                } else {
                    UserInfoStore.saveUserInfo(info);
                }
            }

            @Override
            public void onFail(CommonServerError error) {
                // offline: keep the stored login
            }
        });
    }
}
