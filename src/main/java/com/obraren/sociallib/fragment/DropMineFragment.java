/*
 * Runs the personal-center screen: avatar and nickname or a login button, a medal with a drop
 * count, and rows that open web pages, the about page, or log out. An AccountPresenter drives it:
 * each time the fragment turns visible it fetches user info, and the callbacks showUserInfo and
 * showCoinReward write into the views that initViews looked up. onClick routes clicks by view id,
 * sending login and logout to the presenter and the other rows to ARouter pages.
 */
package com.obraren.sociallib.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.launcher.ARouter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavafen.stepaward.business.drawable.AvatarLoader;
import com.quavafen.stepaward.business.fragment.BaseSimpleFragment;
import com.quavafen.stepaward.business.net.UrlBuilder;
import com.quavafen.stepaward.business.net.bean.account.UserInfo;
import com.quavafen.stepaward.business.view.RoundImageView;
import com.obraren.sociallib.R;
import com.obraren.sociallib.view.UserCoinView;

import java.text.MessageFormat;

import unnamed.AccountPresenter;
import unnamed.BasePresenter;
import unnamed.UserInfoStore;
import unnamed.WebUrls;

/**
 * @describe: 水滴-个人中心
 */
public class DropMineFragment extends BaseSimpleFragment implements View.OnClickListener, UserCoinView {

    /**
     * View fields stay null until initViews runs from onViewCreated; presenter callbacks write
     * into them, so those callbacks must not arrive earlier.
     */
    private TextView dropCountView;

    private RoundImageView avatarView;
    private TextView loginButton;
    private TextView nickNameView;

    private ImageView medalIcon;
    private LinearLayout medalLayout;
    private TextView medalNameView;

    @Override
    protected BasePresenter initPresenter() {
        return createPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_drop_mine;
    }

    /**
     * Protected, so a subclass may override it; the casts in onClick and setUserVisibleHint
     * require mPresenter to be an AccountPresenter.
     */
    protected AccountPresenter createPresenter() {
        return new AccountPresenter(getContext(), this);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Fetches on every switch to visible, not just the first; the null check skips a hint that
        // comes before a presenter exists, and a switch to hidden does nothing.
        if (isVisibleToUser && mPresenter != null) {
            ((AccountPresenter) mPresenter).fetchUserInfo();
        }
    }

    private void initViews() {
        avatarView = findView(R.id.avatarIv);
        loginButton = findView(R.id.login_btn_tv);
        nickNameView = findView(R.id.nickNameTv);
        medalLayout = findView(R.id.ll_medal);
        medalIcon = findView(R.id.iv_medal);
        medalNameView = findView(R.id.tv_medal_name);
        dropCountView = findView(R.id.tv_drop_count);
        loginButton.setOnClickListener(this);
        avatarView.setOnClickListener(this);
        findView(R.id.ll_health_answer).setOnClickListener(this);
        findView(R.id.ll_user_agreement).setOnClickListener(this);
        findView(R.id.ll_privacy_policy).setOnClickListener(this);
        findView(R.id.ll_follow_us).setOnClickListener(this);
        findView(R.id.ll_logout).setOnClickListener(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        final int id = v.getId();

        // Separate ifs rather than one chain, but each id matches at most one of them, so a click
        // performs at most one action.
        if (id == R.id.avatarIv || id == R.id.login_btn_tv) {
            ((AccountPresenter) mPresenter).requireLogin();
        }

        if (id == R.id.ll_health_answer) {
            // UrlBuilder turns the relative service path into a full URL, which the web page
            // receives as "html" with the feedback string as its title.
            String url = UrlBuilder.buildUrl("huyi_frontend_service/common?funid=11&appid=1");
            // 意见反馈
            ARouter.getInstance()
                    .build("/web/CommonWebViewPage")
                    .withString("title", getString(R.string.setting_feedback))
                    .withString("html", url)
                    .navigation();
        } else {
            // Titles wrap the app name, e.g. an app_name of X gives 《X用户协议》 here and 《X隐私政策》 for
            // the privacy row.
            if (id == R.id.ll_user_agreement) {
                // 用户协议
                ARouter.getInstance()
                        .build("/web/CommonWebViewPage")
                        .withString("title", String.format("《%s用户协议》", getString(R.string.app_name)))
                        .withString("html", WebUrls.AGREEMENT_URL)
                        .navigation();
            } else if (id == R.id.ll_privacy_policy) {
                // 隐私政策
                ARouter.getInstance()
                        .build("/web/CommonWebViewPage")
                        .withString("title", String.format("《%s隐私政策》", getString(R.string.app_name)))
                        .withString("html", WebUrls.POLICY_URL)
                        .navigation();
            } else if (id == R.id.ll_follow_us) {
                // 关于我们
                ARouter.getInstance()
                        .build("/main/AboutusPage")
                        .navigation();
            }
        }

        if (id == R.id.ll_logout) {
            ((AccountPresenter) mPresenter).logout();
        }

        // Reached after every click whatever branch ran, so each click is handed to the Sensors
        // Data tracker.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void showCoinReward(Drawable drawable, String rewardName, int rewardCount) {

        medalIcon.setImageDrawable(drawable);
        medalNameView.setText(rewardName);

        // MessageFormat formats the int with the locale's grouping, e.g. 12000 becomes "12,000水滴"
        // in a locale that groups with commas.
        dropCountView.setText(MessageFormat.format("{0}水滴", rewardCount));
    }

    @Override
    public void showUserInfo(UserInfo userInfo) {
        // userInfo must be non-null. The logged-out branch also overwrites the saved access token,
        // swaps the nickname for the login button and resets the avatar to the default drawable.
        if (userInfo.isLogin()){
            nickNameView.setText(userInfo.getNickName());
            AvatarLoader.load(getContext(), avatarView, userInfo.getAvatarUrl());
            nickNameView.setVisibility(View.VISIBLE);
            loginButton.setVisibility(View.GONE);
        }else {
            UserInfoStore.saveAccessToken(getContext(), "");
            nickNameView.setVisibility(View.GONE);
            loginButton.setVisibility(View.VISIBLE);
            avatarView.setImageResource(R.drawable.drop_avatar);
        }



    }

    /**
     * Nothing loads here; user info is fetched from setUserVisibleHint instead.
     */
    @Override
    public void lazyLoadData() {

    }

    /**
     * This and the three hooks below give loading and error states no visible effect on this
     * screen.
     */
    @Override
    public void showErrorView() {

    }

    @Override
    public void showContentView() {

    }

    @Override
    public void showLoadingDialog() {

    }

    @Override
    public void hideLoadingDialog() {

    }
}
