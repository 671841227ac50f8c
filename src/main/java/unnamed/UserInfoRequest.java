/*
 * Turns the profile request into a yes or no answer about whether the stored token is still logged
 * in. getInstance builds a new object on every call.
 */
package unnamed;

import android.content.Context;

import com.quavafen.stepaward.business.net.CommonServerError;
import com.quavafen.stepaward.business.net.bean.NetworkResultHelper;
import com.quavafen.stepaward.business.net.bean.account.UserInfo;

/**
 * Asks the server whether the stored token still belongs to a logged-in user.
 */
public class UserInfoRequest {

    private final UserRequest userRequest;

    private UserInfoRequest(Context context) {
        userRequest = new UserRequest(context.getApplicationContext());
    }

    public static UserInfoRequest getInstance(Context context) {
        return new UserInfoRequest(context);
    }

    public void checkLogin(NetworkResultHelper<Boolean> helper) {
        userRequest.getMyInfo(null, new NetworkResultHelper<UserInfo>() {
            @Override
            public void onSuccess(UserInfo info) {
                // A null profile counts as logged out, as does a profile whose isLogin is false.
                helper.onSuccess(info != null && info.isLogin());
            }

            @Override
            public void onFail(CommonServerError error) {
                // Network or server errors pass through unchanged. They do not count as logged
                // out.
                helper.onFail(error);
            }
        });
    }
}
