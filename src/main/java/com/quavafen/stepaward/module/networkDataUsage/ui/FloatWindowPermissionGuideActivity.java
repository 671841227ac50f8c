/*
 * Guides the user to grant the float-window permission and rewards them for it. Tapping open
 * claims the award at once when the permission is already held. Otherwise it opens a ROM-specific
 * permission page, falling back to general settings, plus a guide screen. When the activity
 * resumes with the open flag set and the permission now held, it clears the flag, requests the
 * award and shows the float window. A successful award request opens the coin-award dialog route
 * with the returned coin and multiplier, then closes this screen.
 */
package com.quavafen.stepaward.module.networkDataUsage.ui;

import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.imusic.ringshow.accessibilitysuper.permissionfix.PermissionFixChecker;
import com.quavafen.stepaward.R;
import com.quavafen.stepaward.business.activity.BaseActivity;
import com.quavafen.stepaward.business.net.CommonServerError;
import com.quavafen.stepaward.business.net.bean.NetworkResultHelper;
import com.quavafen.stepaward.module.networkDataUsage.floatwindow.FloatWindowManager;
import com.quavafen.stepaward.module.networkDataUsage.model.bean.RespPermissionAward;
import com.test.rommatch.activity.PermissionGuideActivity;
import com.test.rommatch.activity.RomPermissionManager;
import com.test.rommatch.entity.AutoPermission;
import com.test.rommatch.fragment.PermissionResultFragment;
import com.test.rommatch.util.RomMatchUtil;

import java.util.ArrayList;

import unnamed.AwardApiClient;

/**
 * 浮窗权限引导页面.
 */
@Route(path = "/permission/floatWindowGuide")
public class FloatWindowPermissionGuideActivity extends BaseActivity {
    @BindView(R.id.textView13)
    TextView rewardTv;

    /**
     * 金豆数量.
     */
    @Autowired
    int awardCoin;

    /**
     * 跳转权限设置后回到页面后自动检测权限，并弹出奖励窗口，此变量为标志量，
     * 静置时变量为 false,点击开启按钮后将其置为 true.
     */
    private boolean openRequested;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_float_window_permission_guide;
    }

    @Override
    protected void initView() {
        // %d renders awardCoin in decimal, so 20 shows as +20 followed by the coin label.
        rewardTv.setText(String.format("+%d现金豆", awardCoin));
    }

    @Override
    protected void onResume() {
        super.onResume();
        RomMatchUtil.refresh();
        // Acts once after each press of the open button, so returning from settings with the
        // permission granted claims the award and shows the float window. The && binds tighter
        // than ||, so canDrawOverlays is called only on API 23 and above.
        if (openRequested && (PermissionFixChecker.hasFloatWindowPermission(this) ||  Build.VERSION.SDK_INT >= 23
                && Settings.canDrawOverlays(this))) {
            openRequested = false;
            // Requests the award first, then shows the float window immediately without waiting
            // for the award reply.
            requestAward();
            FloatWindowManager.instance.show(getApplicationContext());
        }
    }

    @OnClick({R.id.iv_close, R.id.tv_open})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                finish();
                break;
            case R.id.tv_open:
                openRequested = true;
                // Same condition as in onResume: if the permission is already held, no trip to
                // settings is needed.
                if (PermissionFixChecker.hasFloatWindowPermission(this) ||  Build.VERSION.SDK_INT >= 23
                        && Settings.canDrawOverlays(this)) {
                    requestAward();
                    FloatWindowManager.instance.show(getApplicationContext());
                } else {
                    RomPermissionManager manager = RomPermissionManager.getInstance();
                    ArrayList<AutoPermission> permissions = new ArrayList<>(1);
                    manager.with(this, permissions)
                            .request(new PermissionResultFragment(),
                                    FloatWindowPermissionGuideActivity::onPermissionResult);

                    // Asks for the ROM's page for permission type 1; if there is none, or starting
                    // it throws, the general settings intent is launched instead.
                    Intent permissionIntent = RomPermissionManager.getInstance().getPermissionIntent(1);
                    if (permissionIntent != null) {
                        try {
                            startActivity(permissionIntent);
                        } catch (Exception e) {
                            startActivity(RomPermissionManager.getInstance().getSettingsIntent());
                        }
                    } else {
                        startActivity(RomPermissionManager.getInstance().getSettingsIntent());
                    }
                    // Opens the guide for the same permission type 1 after the settings page has
                    // been started.
                    PermissionGuideActivity.start(1, this);
                }
                break;
        }
    }

    private static void onPermissionResult(int resultCode) {

    }

    /**
     * Called from both the immediate path in onClick and the return path in onResume.
     */
    private void requestAward() {
        new AwardApiClient(getApplicationContext()).awardFloatAuthCoin(new NetworkResultHelper<RespPermissionAward>() {
            @Override
            public void onSuccess(RespPermissionAward data) {
                handleAward(data);
            }

            private void handleAward(RespPermissionAward data) {
                // Passes the returned coin count and multiplier as route extras, and finish then
                // closes this guide so only the dialog remains.
                ARouter.getInstance().build("/permission/floatWindow/CoinAwardDialog")
                        .withInt("coin", data.getUserFlowCoin())
                        .withInt("multiple", data.getMultiple())
                        .navigation();
                finish();
            }

            @Override
            public void onFail(CommonServerError e) {
                // On failure the guide stays open, and because onResume has already cleared
                // openRequested, another tap on open is needed to retry.
                RomMatchUtil.showToast("领取奖励失败，请稍后再试");
            }
        });
    }
}
