/*
 * Backs a user-coin screen: it caches the last user info fetched from the server, gates login-only
 * actions on that cache, and pushes user info and a drop-based medal to the view. onResume
 * refreshes both. A confirmed logout clears the stored access token, posts a logged-out event on
 * EventBus and refetches user info so the view reflects the change.
 */
package unnamed;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.quavafen.stepaward.business.event.LoginStateEvent;
import com.quavafen.stepaward.business.net.CommonServerError;
import com.quavafen.stepaward.business.net.bean.NetworkResultHelper;
import com.quavafen.stepaward.business.net.bean.account.UserInfo;
import com.obraren.sociallib.view.UserCoinView;
import com.youbale.stepcounter.utils.DropUtils;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class AccountPresenter extends BasePresenter<UserCoinView> {
    private UserRequest accountApi;
    /**
     * Assigned only by a successful fetchUserInfo, so until one succeeds requireLogin always
     * navigates to login and logout always refuses.
     */
    private UserInfo userInfo;

    public AccountPresenter(Context context, UserCoinView userCoinView) {
        super(context, userCoinView);
        accountApi = new UserRequest(context);
    }

    public void requireLogin() {
        if (userInfo == null || !userInfo.isLogin()) {
            ARouter.getInstance().build("/account/login").navigation();
        }
    }

    public void fetchUserInfo() {
        accountApi.getMyInfo(null, new NetworkResultHelper<UserInfo>() {
            @Override
            public void onSuccess(UserInfo result) {
                AccountPresenter.this.userInfo = result;
                UserInfoStore.saveUserInfo(userInfo);
                view.showUserInfo(AccountPresenter.this.userInfo);
            }

            // A failed fetch does nothing, so the previous cached info, its stored copy and the
            // view stay as they were.
            @Override
            public void onFail(CommonServerError commonServerError) {

            }
        });
    }


    public void logout() {
        if (userInfo == null || !userInfo.isLogin()) {
            ToastUtils.showShort("请先登录帐号再操作");
            return;
        }
        accountApi.logOut(new JSONObject(), new NetworkResultHelper<Object>() {
            @Override
            public void onSuccess(Object result) {
                // The token is cleared before the event is posted, and fetchUserInfo runs last to
                // replace the cached logged-in info.
                UserInfoStore.saveAccessToken(Utils.getApp().getApplicationContext(), "");
                EventBus.getDefault().post(new LoginStateEvent(LoginStateEvent.LOGGED_OUT));
                ToastUtils.showShort("注销账号成功");
                AccountPresenter.this.fetchUserInfo();
            }

            @Override
            public void onFail(CommonServerError commonServerError) {
                ToastUtils.showShort("注销帐号失败，请稍候再试");
            }
        });
    }

    @Override
    public void onResume() {
        showDropInfo();
        fetchUserInfo();
    }

    private void showDropInfo() {
        // The medal drawable and the medal name are both derived from the one drop count read
        // here, so the three values shown together match.
        DropUtils dropUtils = DropUtils.getInstance(context);
        int dropCount = dropUtils.getDropNumber();
        int medal = dropUtils.getMadelByDrop(dropCount);
        String medalName = dropUtils.getMadelNameByDrop(dropCount);
        view.showCoinReward(ContextCompat.getDrawable(context, medal),medalName,dropCount);
    }

    @Override
    public void onPause() {

    }

    @Override
    public void onDestroy() {

    }
}
