/*
 * Shows the account part of the "mine" screen: coin balance, nickname, avatar and login or logout
 * controls, plus entries to web pages and debug screens. initView creates the UserRequest client
 * that refreshUserInfo uses on each resume, and again each time the page becomes visible once its
 * layout is ready. The server answer is cached in userInfo, saved through UserInfoStore and drawn
 * into the views. onViewClicked routes every bound click by view id, and its two logout paths
 * clear the stored token, post a LOGGED_OUT event and refresh, so the views fall back to the
 * logged-out state.
 */
package com.quavafen.stepaward.module.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ToastUtils;
import com.quavafen.stepaward.R;
import com.quavafen.stepaward.application.StepGiftApplication;
import com.quavafen.stepaward.business.drawable.AvatarLoader;
import com.quavafen.stepaward.business.event.LoginStateEvent;
import com.quavafen.stepaward.business.fragment.BaseSimpleFragment;
import com.quavafen.stepaward.business.net.CommonServerError;
import com.quavafen.stepaward.business.net.UrlBuilder;
import com.quavafen.stepaward.business.net.bean.NetworkResultHelper;
import com.quavafen.stepaward.business.net.bean.account.UserInfo;
import com.quavafen.stepaward.business.test.DebugConfig;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import unnamed.UserInfoStore;
import unnamed.WebUrls;
import unnamed.UserRequest;
import unnamed.BasePresenter;
import unnamed.WebViewLauncher;
import unnamed.WithdrawPresenter;

public class PandaRunMineFragment extends BaseSimpleFragment {

    @BindView(R.id.tv_coin)
    TextView tvCoin;

    @BindView(R.id.avatarIv)
    ImageView ivAvatar;

    @BindView(R.id.nickNameTv)
    TextView tvNickName;

    @BindView(R.id.login_btn_tv)
    TextView loginBtnTv;

    @BindView(R.id.logoutTv)
    TextView tvLogout;
    
    @BindView(R.id.tv_mine_title)
    TextView tvMineTitle;
    
    /**
     * 布局是否已加载
     */
    boolean layoutReady = false;

    private boolean initialLoad = true;
    /**
     * 页面是否对用户可见
     */
    private boolean userVisible;
    /**
     * Created in initView; refreshUserInfo and both logout handlers dereference it, so initView
     * must run before any of them.
     */
    private UserRequest mineApi;
    /**
     * Last answer from getMyInfo; it stays null until the first success, and click handling treats
     * null as logged out.
     */
    private UserInfo userInfo;
    @BindView(R.id.tv_change_channel_device)
    TextView mActivitySettingDebugInfo;

    @Override
    protected BasePresenter initPresenter(){
        // Delegates to createPresenter, so a subclass chooses the presenter by overriding that
        // method.
        return createPresenter();
    }

    @Override
    protected int getLayoutId() {
        // getLayoutId also serves as the point where layoutReady becomes true.
        layoutReady = true;
        return R.layout.fragment_panda_run_mine;
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshUserInfo();
        // The refresh above reports through a callback, so this check may see the previous answer;
        // on the first resume userInfo is still null and the logout button is left unchanged.
        if(userInfo != null){
            if(userInfo.isLogin()){
                tvLogout.setVisibility(View.VISIBLE);
            }else{
                tvLogout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.userVisible = isVisibleToUser;
        // 只有在页面显示并且已经加载了xml中的布局
        if (isVisibleToUser && layoutReady) {
            refreshUserInfo();
        }
    }

    /**
     * Passes null as request data; failures are ignored, leaving the views as they were.
     */
    private void refreshUserInfo() {
        mineApi.getMyInfo(null, new NetworkResultHelper<UserInfo>() {
            @Override
            public void onSuccess(UserInfo info) {
                userInfo = info;
                // Saved before the null check, so a null answer is also handed to the store.
                UserInfoStore.saveUserInfo(info);
                if(info != null){
                    // The coin count becomes text by string concatenation, so 1200 shows as
                    // "1200"; a null answer shows "--" instead.
                    tvCoin.setText(info.getCoin() + "");
                }else{
                    tvCoin.setText("--");
                }
                // A null answer or a logged-out user empties the stored access token and switches
                // the views to the login state with the placeholder avatar.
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

            @Override
            public void onFail(CommonServerError error) {

            }
        });
    }

    @Override
    public void onDestroy() {
        // Cleared so a later visibility change does not start a refresh after the fragment is
        // destroyed.
        this.layoutReady = false;
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initView() {
        mineApi = new UserRequest(getContext());
        // In debug builds the title shows which server is active, and both the title and the debug
        // info text become visible; onViewClicked routes each of them to a debug page.
        if (DebugConfig.isDebug()) {
            tvMineTitle.setText(DebugConfig.isTestServer() ? "测试 可切换" : "正式 可切换");
            tvMineTitle.setVisibility(View.VISIBLE);
            mActivitySettingDebugInfo.setVisibility(View.VISIBLE);
        }
    }

    protected WithdrawPresenter createPresenter() {
        return null;
    }
    
    /**
     * Every id listed here is routed to this method, so adding a clickable view needs both an
     * entry here and a case in the switch below.
     */
    @OnClick({R.id.aboutUsLl,
            R.id.bgIv,
            R.id.feedbackLl,
            R.id.privacyPolicyLl,
            R.id.logoutTv,
            R.id.userAgreementLl,
            R.id.healthAnswerLl,
            R.id.logoutLl,
            R.id.stepStatisticalLl,
            R.id.login_btn_tv,
            R.id.tv_mine_title,
            R.id.tv_change_channel_device
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.aboutUsLl:
                ARouter.getInstance().build("/main/AboutusPage").navigation();
                break;
            // Both the background image and the login button open the login page only when no
            // logged-in user is known; otherwise the click does nothing.
            case R.id.bgIv:
            case R.id.login_btn_tv:
                if (userInfo == null || !userInfo.isLogin()) {
                    ARouter.getInstance().build("/account/login").navigation();
                }
                break;
            case R.id.feedbackLl:
                // Feedback builds a full URL through UrlBuilder, whereas the step statistics and
                // health entries pass a relative path to WebViewLauncher.
                String url = UrlBuilder.buildUrl("huyi_frontend_service/common?funid=11&appid=1");
                ARouter.getInstance().build("/web/CommonWebViewPage").withString("title", getString(R.string.setting_feedback)).withString("html", url).navigation();
                break;
            case R.id.stepStatisticalLl:
                WebViewLauncher.openWebViewWithTitle(getContext(), "huyi_frontend_service/common?funid=95&appid=1&type=2&tab=1&back=1", false, "步数统计");
                break;
            case R.id.healthAnswerLl:
                WebViewLauncher.openWebViewWithTitle(getContext(), "huyi_frontend_service/common?funid=131&appid=1", true, "健康答");
                break;
            case R.id.logoutLl:
                // Account deletion ("注销账号") is only attempted for a logged-in user; otherwise a
                // toast asks the user to log in first.
                if (userInfo != null && userInfo.isLogin()) {
                    mineApi.logOut(new JSONObject(), new NetworkResultHelper<Object>() {
                        @Override
                        public void onSuccess(Object data) {
                            // On success the stored token is emptied, a LOGGED_OUT LoginStateEvent
                            // is sent, and user info is fetched again, so the view switches to the
                            // logged-out state.
                            UserInfoStore.saveAccessToken(StepGiftApplication.getAppContext(), "");
                            EventBus.getDefault().post(new LoginStateEvent(LoginStateEvent.LOGGED_OUT));
                            ToastUtils.showShort("注销账号成功");
                            refreshUserInfo();
                        }
                        @Override
                        public void onFail(CommonServerError error) {
                            ToastUtils.showShort("注销帐号失败，请稍候再试");
                        }
                    });
                } else {
                    ToastUtils.showShort("请先登录帐号再操作");
                }
                break;
            // Unlike logoutLl, this path sends the request without checking userInfo; the button
            // is hidden whenever a refresh finds no logged-in user.
            case R.id.logoutTv:
                mineApi.logOut(new JSONObject(), new NetworkResultHelper<Object>() {
                    @Override
                    public void onSuccess(Object data) {
                        // Same sequence as the account-deletion success path, with a logout toast
                        // instead.
                        UserInfoStore.saveAccessToken(StepGiftApplication.getAppContext(), "");
                        EventBus.getDefault().post(new LoginStateEvent(LoginStateEvent.LOGGED_OUT));
                        ToastUtils.showShort("退出登录成功");
                        refreshUserInfo();
                    }
                    @Override
                    public void onFail(CommonServerError error) {
                        ToastUtils.showShort("退出登录失败，请稍候再试");
                    }
                });
                break;
            case R.id.privacyPolicyLl:
                // The title is built from the app name, so an app named X gets the title
                // "《X隐私政策》"; the user agreement entry below follows the same pattern.
                ARouter.getInstance().build("/web/CommonWebViewPage")
                        .withString("title", String.format("《%s隐私政策》", getString(R.string.app_name)))
                        .withString("html", WebUrls.POLICY_URL).navigation();
                break;
            case R.id.userAgreementLl:
                ARouter.getInstance().build("/web/CommonWebViewPage")
                        .withString("title", String.format("《%s用户协议》", getString(R.string.app_name)))
                        .withString("html", WebUrls.AGREEMENT_URL).navigation();
                break;
            case R.id.tv_mine_title:
                // Reachable only when debug mode made the title visible in initView.
                ARouter.getInstance().build("/debug/switchEnvironment").navigation();
                break;
            case R.id.tv_change_channel_device:
                ARouter.getInstance().build("/debug/settingInfoPage").navigation();
                break;
            default:
                break;
        }
    }
}
