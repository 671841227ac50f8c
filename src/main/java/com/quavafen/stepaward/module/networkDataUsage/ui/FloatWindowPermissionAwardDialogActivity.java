/*
 * Shows a coin-award dialog with a router-injected amount on a ticker and a banner ad loaded into
 * the ad frame. When the multiplier exceeds 1, a second ad is loaded, and once it is ready it
 * swaps the single claim button for double and give-up buttons. Closing that ad, or tapping double
 * after it closed or when none exists, calls the double-award endpoint. On success the endpoint
 * shows the multiplied amount and restores the claim button. Claim, give-up and close each return
 * RESULT_OK and finish, and onDestroy releases both ads and the light animation.
 */
package com.quavafen.stepaward.module.networkDataUsage.ui;

import android.animation.ValueAnimator;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.quavafen.stepaward.R;
import com.quavafen.stepaward.business.activity.BaseActivity;
import com.quavafen.stepaward.business.net.CommonServerError;
import com.quavafen.stepaward.business.net.bean.NetworkResultHelper;
import com.quavafen.stepaward.module.networkDataUsage.model.bean.RespPermissionAward;
import com.test.rommatch.util.RomMatchUtil;
import com.obraren.sceneadsdk.adcore.ad.listener.AdListener;
import com.obraren.sceneadsdk.adcore.core.AdWorker;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.base.common.ad.SceneAdRequest;
import com.obraren.sceneadsdk.support.views.ticker.TickerView;

import unnamed.AwardApiClient;

@Route(path = "/permission/floatWindow/CoinAwardDialog")
public class FloatWindowPermissionAwardDialogActivity extends BaseActivity {
    /**
     * Filled from the launching route's extras by the inject call in onCreate; with no matching
     * extra the field keeps its default.
     */
    @Autowired
    int coinAmount;
    /**
     * A value above 1 enables the double-award path, while 0 or 1 leaves only the plain claim
     * button. It is also the factor applied on screen after a successful double, so 50 with
     * multiple 3 shows 150.
     */
    @Autowired
    int multiple;
    @BindView(R.id.fl_coin_award_ad_layout)
    FrameLayout mFlAdLayout;
    @BindView(R.id.iv_coin_award_dialog_light)
    ImageView mIvLight;
    @BindView(R.id.tv_coin_award_dialog_title)
    TickerView mTvCoinTitleReward;
    @BindView(R.id.tv_coin_award_dialog_title_left)
    TextView mTvCoinTitleLeft;
    @BindView(R.id.tv_coin_award_dialog_title_right)
    TextView mTvCoinTitleRight;
    @BindView(R.id.tv_coin_award_dialog_get_coin_btn)
    TextView mTvButton;
    @BindView(R.id.tv_double_btn)
    TextView mTvDouble;
    @BindView(R.id.tv_give_up)
    TextView tvGiveUp;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Non-null once loadBannerAd has run, which is what that method's guard checks to avoid
     * creating a second worker.
     */
    private AdWorker bannerAd;
    /**
     * Stays null when multiple is 1 or less, which onViewClicked treats as a request to ask for
     * the double award directly.
     */
    private AdWorker doubleAd;

    /**
     * Set once the double ad has been dismissed, so a later tap on double skips the ad and goes
     * straight to the request.
     */
    private boolean adClosed;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_float_window_permission_show_award;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ARouter.getInstance().inject(this);
    }

    @Override
    protected void initView() {
        // Appending an empty string turns the int into its decimal text for the ticker.
        mTvCoinTitleReward.setText(coinAmount + "");
        loadBannerAd();
        if (multiple > 1) {
            loadDoubleAd();
        }
        // Posted on the light view, so the rotation starts on the UI thread 300 ms after initView.
        mIvLight.postDelayed(this::startLightRotation, 300);
    }

    private void startLightRotation() {
        // Spins the light image around its own centre (pivot 0.5, 0.5 relative to itself), one
        // turn per 4000 ms, restarting from 0 degrees without end until clearAnimation runs in
        // onDestroy.
        RotateAnimation animation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation
                .RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(4000);
        animation.setRepeatCount(ValueAnimator.INFINITE);
        animation.setRepeatMode(ValueAnimator.RESTART);
        mIvLight.startAnimation(animation);
    }

    private void loadDoubleAd() {
        // No params are passed, unlike the banner, so this ad has no container in the layout and
        // appears only through show() in onViewClicked.
        doubleAd = new AdWorker(this, new SceneAdRequest("1202"), null, new AdListener() {
            @Override
            public void onAdLoaded() {
                // The double and give-up buttons replace the claim button only once the ad is
                // ready; without a loaded ad the user sees just the plain claim path.
                tvGiveUp.setVisibility(View.VISIBLE);
                mTvDouble.setVisibility(View.VISIBLE);
                mTvButton.setVisibility(View.GONE);
            }

            @Override
            public void onAdClosed() {
                // Dismissing the ad is what triggers the reward request, and the flag makes a
                // later double tap call the request without the ad.
                adClosed = true;
                requestDoubleAward();
            }
        });
        doubleAd.load();
    }

    private void requestDoubleAward() {
        new AwardApiClient(getApplicationContext()).awardDoubleFlowAuthCoin(new NetworkResultHelper<RespPermissionAward>() {
            @Override
            public void onSuccess(RespPermissionAward data) {
                handleAward(data);
            }

            private void handleAward(RespPermissionAward data) {
                tvTitle.setText("翻倍成功");
                // Multiplied locally rather than read from the response, so coinAmount 50 with
                // multiple 2 displays 100.
                mTvCoinTitleReward.setText(coinAmount * multiple + "");
                // Hiding both choice buttons and showing the claim button again leaves only the
                // exit path, so double cannot be tapped a second time.
                tvGiveUp.setVisibility(View.GONE);
                mTvDouble.setVisibility(View.GONE);
                mTvButton.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFail(CommonServerError e) {
                // The buttons keep their state on failure, so tapping double again retries the
                // request.
                RomMatchUtil.showToast("领取奖励失败，请稍后再试");
            }
        });
    }

    private void loadBannerAd() {
        // Guard so a repeated call does not create and load a second banner worker.
        if (bannerAd != null) {
            return;
        }
        AdWorkerParams adWorkerParams = new AdWorkerParams();
        // The banner renders into the ad frame taken from the layout.
        adWorkerParams.setBannerContainer(mFlAdLayout);
        bannerAd = new AdWorker(this, new SceneAdRequest("17"), adWorkerParams, new AdListener() {
            @Override
            public void onAdLoaded() {
                // Shown as soon as it loads, with no user action.
                if (bannerAd != null) {
                    bannerAd.show(mActivity);
                }
            }

            @Override
            public void onAdClicked() {

            }
        });
        bannerAd.load();
    }

    @Override
    public void onBackPressed() {
    }

    @Override
    protected boolean isDialogStyle() {
        return true;
    }

    @OnClick({R.id.iv_coin_award_dialog_close, R.id.tv_coin_award_dialog_get_coin_btn, R.id.tv_double_btn, R.id
            .tv_give_up})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Close, give-up and claim share one exit, and each reports RESULT_OK to the caller
            // whether or not the double was taken.
            case R.id.iv_coin_award_dialog_close:
            case R.id.tv_give_up:
            case R.id.tv_coin_award_dialog_get_coin_btn:
                setResult(RESULT_OK);
                finish();
                break;
            case R.id.tv_double_btn:
                // doubleAd is null when multiple was 1 or less, and adClosed is true after the ad
                // was watched; in both cases the award is requested without showing an ad.
                if (doubleAd == null || adClosed) {
                    requestDoubleAward();
                } else {
                    doubleAd.show(mActivity);
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each ad worker is released only if it was created, since doubleAd stays null when
        // multiple is 1 or less.
        if (doubleAd != null) {
            doubleAd.destroy();
        }
        if (bannerAd != null) {
            bannerAd.destroy();
        }
        // Stops the endless rotation started in startLightRotation.
        mIvLight.clearAnimation();
    }
}
