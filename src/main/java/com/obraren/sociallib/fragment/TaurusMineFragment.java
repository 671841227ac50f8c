/*
 * Runs the user's "mine" screen: it shows the coin balance, nickname and avatar, login and logout
 * controls, and entries that open web, about and debug pages. User data comes from
 * UserRequest.getMyInfo through an anonymous callback. The callback stores the UserInfo in a field
 * and in UserInfoStore, then switches the views between a logged-in and a logged-out layout. The
 * fetch runs on every onResume, and also when the fragment becomes visible to the user after its
 * layout has been requested. Every bound click reaches onViewClicked, which dispatches on the view
 * id and reads the last loaded userInfo to decide whether login or logout applies.
 */
package com.obraren.sociallib.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.quavafen.stepaward.business.drawable.AvatarLoader;
import com.quavafen.stepaward.business.event.LoginStateEvent;
import com.quavafen.stepaward.business.fragment.BaseSimpleFragment;
import com.quavafen.stepaward.business.net.CommonServerError;
import com.quavafen.stepaward.business.net.UrlBuilder;
import com.quavafen.stepaward.business.net.bean.NetworkResultHelper;
import com.quavafen.stepaward.business.net.bean.account.UserInfo;
import com.quavafen.stepaward.business.test.DebugConfig;
import com.obraren.sociallib.R;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import unnamed.BasePresenter;
import unnamed.UserInfoStore;
import unnamed.UserRequest;
import unnamed.WebUrls;
import unnamed.WebViewLauncher;

public class TaurusMineFragment extends BaseSimpleFragment {

    @BindView(R.id.tv_coin)
    TextView tvCoin;
    @BindView(R.id.nickNameTv)
    TextView tvNickName;

    @BindView(R.id.avatarIv)
    ImageView ivAvatar;
    @BindView(R.id.tv_mine_title)
    TextView tvMineTitle;
    @BindView(R.id.logoutTv)
    TextView tvLogout;
    @BindView(R.id.tv_change_channel_device)
    TextView mActivitySettingDebugInfo;
    @BindView(R.id.login_btn_tv)
    TextView loginBtnTv;
    private Context appContext;

    /**
     * Built in initView, so loadUserInfo and the logout branches rely on initView having run
     * before any of them.
     */
    private UserRequest presenter;

    // set once the layout is requested, so visibility changes may load user data
    boolean layoutReady = false;
    private boolean showLoginHint = true;

    @Override
    protected int getLayoutId() {
        // Set as a side effect of the base class asking for the layout, so setUserVisibleHint can
        // tell whether a layout exists yet.
        layoutReady = true;
        return R.layout.fragment_taurus_mine;
    }

    @Override
    protected BasePresenter createPresenter() {
        // Returns no base presenter; network calls go through the UserRequest field instead.
        return null;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void initView() {
        presenter = new UserRequest(getContext());
        // Debug builds only: the title shows which server is active and opens the environment
        // switcher when clicked, and the device-info entry is revealed.
        if (DebugConfig.isDebug()) {
            tvMineTitle.setText(DebugConfig.isTestServer() ? "测试 可切换" : "正式 可切换");
            tvMineTitle.setVisibility(View.VISIBLE);
            mActivitySettingDebugInfo.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Result of the most recent successful getMyInfo, or null before the first one; the click
     * handlers read it to decide between login and logout behaviour.
     */
    private UserInfo userInfo;
    private boolean userVisible;

    private void loadUserInfo() {
        // Passes null as the request argument; because onFail is empty, a failed fetch leaves
        // every view and the userInfo field as they were.
        presenter.getMyInfo(null, new NetworkResultHelper<UserInfo>() {
            @Override
            public void onSuccess(UserInfo userInfo) {
                updateUserInfo(userInfo);
            }

            @Override
            public void onFail(CommonServerError err) {

            }

            public void updateUserInfo(UserInfo info) {
                // The parameter shadows the field, so the outer instance is named explicitly.
                TaurusMineFragment.this.userInfo = info;
                // Stored even when info is null, so the store always mirrors the latest response.
                UserInfoStore.saveUserInfo(info);
                if (info != null) {
                    // Concatenation turns the coin value into text, for example 120 becomes "120".
                    tvCoin.setText(info.getCoin() + "");

                } else {
                    tvCoin.setText("--");
                }
                // A null response counts as logged out. The stored access token is overwritten
                // with an empty string, the nickname is hidden behind the login button, logout is
                // hidden and the placeholder avatar is shown.
                if (info == null || !info.isLogin()) {
                    UserInfoStore.saveAccessToken(getContext(), "");
                    tvNickName.setText("立即登录");
                    tvNickName.setVisibility(View.GONE);
                    loginBtnTv.setVisibility(View.VISIBLE);
                    tvLogout.setVisibility(View.GONE);
                    ivAvatar.setImageResource(R.drawable.icon_fake_mine_avatar);
                } else {
                    tvNickName.setText(info.getNickName());
                    tvNickName.setVisibility(View.VISIBLE);
                    loginBtnTv.setVisibility(View.GONE);
                    AvatarLoader.load(getContext(), ivAvatar, info.getAvatarUrl());
                    tvLogout.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The fetch completes asynchronously, so the check below uses userInfo from an earlier
        // load. Logout visibility shows the last known state until the callback updates it.
        loadUserInfo();
        if (userInfo != null) {
            if (userInfo.isLogin()) {
                tvLogout.setVisibility(View.VISIBLE);
            } else {
                tvLogout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        userVisible = isVisibleToUser;
        // Loads only when the fragment becomes visible after the layout was requested; a true hint
        // that arrives earlier just records the visibility.
        if (isVisibleToUser && layoutReady) {
            loadUserInfo();
        }
    }

    @OnClick({R.id.tv_mine_title, R.id.tv_change_channel_device, R.id.logoutTv, R.id.healthAnswerLl, R.id.ll_logout, R.id.login_btn_tv, R.id.ll_health_answer, R.id.privacyPolicyLl, R.id.ll_follow_us, R.id.userAgreementLl})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.tv_mine_title) {
            ARouter.getInstance().build("/debug/switchEnvironment").navigation();
        } else if (id == R.id.tv_change_channel_device) {
            ARouter.getInstance().build("/debug/settingInfoPage").navigation();
        } else if (id == R.id.logoutTv) {
            // Sends an empty JSON body. On success it clears the token, broadcasts LOGGED_OUT on
            // EventBus and reloads, so the views switch to the logged-out layout.
            presenter.logOut(new JSONObject(), new NetworkResultHelper<Object>() {
                @Override
                public void onSuccess(Object o) {
                    // Takes the application context from Utils rather than from the fragment,
                    // since the callback may arrive after the fragment has left its host.
                    UserInfoStore.saveAccessToken(Utils.getApp().getApplicationContext(), "");
                    EventBus.getDefault().post(new LoginStateEvent(LoginStateEvent.LOGGED_OUT));
                    ToastUtils.showShort("退出登录成功");
                    loadUserInfo();

                }

                @Override
                public void onFail(CommonServerError err) {
                    ToastUtils.showShort("退出登录失败，请稍候再试");
                }
            });
        } else if (id == R.id.healthAnswerLl) {
            // UrlBuilder turns the relative service path into the full address that the common web
            // page loads.
            String url = UrlBuilder.buildUrl("huyi_frontend_service/common?funid=11&appid=1");
            ARouter.getInstance().build("/web/CommonWebViewPage")
                    .withString("title", getString(R.string.setting_feedback))
                    .withString("html", url).navigation();
        } else if (id == R.id.ll_logout) {
            // Calls the same logOut request as the logout text, with different toasts, and only
            // when the last loaded user is logged in; otherwise the user is asked to log in first.
            if (userInfo != null && userInfo.isLogin()) {
                presenter.logOut(new JSONObject(), new NetworkResultHelper<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                        UserInfoStore.saveAccessToken(Utils.getApp().getApplicationContext(), "");
                        EventBus.getDefault().post(new LoginStateEvent(LoginStateEvent.LOGGED_OUT));
                        ToastUtils.showShort("注销账号成功");
                        loadUserInfo();

                    }

                    @Override
                    public void onFail(CommonServerError err) {
                        ToastUtils.showShort("注销帐号失败，请稍候再试");
                    }
                });
            } else {
                ToastUtils.showShort("请先登录帐号再操作");
            }

        } else if (id == R.id.login_btn_tv || id == R.id.bgIv) {
            // Opens the login route only for a missing or logged-out user; a logged-in user's tap
            // does nothing.
            if (userInfo == null || !userInfo.isLogin()) {
                ARouter.getInstance().build("/account/login").navigation();
            }
        } else if (id == R.id.ll_health_answer) {
            // Hands the relative path straight to WebViewLauncher along with the page title.
            WebViewLauncher.openWebViewWithTitle(getContext(), "huyi_frontend_service/common?funid=131&appid=1", true, "健康答");

        } else if (id == R.id.privacyPolicyLl) {
            // The title wraps the app name in book-title brackets, for example app name X gives
            // 《X隐私政策》.
            ARouter.getInstance().build("/web/CommonWebViewPage")
                    .withString("title", String.format("《%s隐私政策》", getString(R.string.app_name)))
                    .withString("html", WebUrls.POLICY_URL).navigation();

        } else if (id == R.id.ll_follow_us) {
            ARouter.getInstance().build("/main/AboutusPage").navigation();
        } else if (id == R.id.userAgreementLl) {
            ARouter.getInstance().build("/web/CommonWebViewPage")
                    .withString("title", String.format("《%s用户协议》", getString(R.string.app_name)))
                    .withString("html", WebUrls.AGREEMENT_URL).navigation();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared so a later visibility hint on this instance does not load before a layout is
        // requested again.
        layoutReady = false;
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean shouldShowTitleBar() {
        // Hides the base fragment's title bar for this screen.
        return false;
    }
}
