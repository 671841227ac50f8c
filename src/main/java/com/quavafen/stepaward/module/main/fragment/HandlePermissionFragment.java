/*
 * Turns a RequestAutoPermissionEvent into a coin award, and runs the ROM permission flow first
 * when any permission is missing. The event handler stores the coin amount in awardCoin. It then
 * either calls requestCoinAward at once or starts the permission flow, and onActivityResult
 * re-checks the grant before continuing to the same award request. The award request asks the
 * server whether the coin may be granted, and only on a true answer routes to the coin award
 * dialog with the stored amount.
 */
package com.quavafen.stepaward.module.main.fragment;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ToastUtils;
import com.quavafen.stepaward.business.event.RequestAutoPermissionEvent;
import com.quavafen.stepaward.business.net.CommonServerError;
import com.quavafen.stepaward.business.net.bean.NetworkResultHelper;
import com.test.rommatch.activity.RomPermissionManager;
import com.test.rommatch.util.RomPermissionUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;

import unnamed.AwardApiClient;

public class HandlePermissionFragment extends Fragment  {

    /**
     * Request code passed to the permission flow; onActivityResult acts only on results carrying
     * this value, so other results reaching the fragment are ignored.
     */
    private static final int REQUEST_PERMISSION_CODE = 1024;

    /**
     * Set by each event and read later by requestCoinAward, possibly after the permission round
     * trip; a second event arriving before the server answers overwrites it, and the dialog then
     * shows the newer amount.
     */
    private int awardCoin;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registration lets handleRequestAutoPermissionEvent receive events on the main thread; it
        // is undone in onDetach.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleRequestAutoPermissionEvent(RequestAutoPermissionEvent event) {
        awardCoin = event.coin;
        if (RomPermissionUtil.isAllPermissionGranted()) {
            requestCoinAward();
        } else {
            // The outcome comes back through onActivityResult with REQUEST_PERMISSION_CODE, where
            // the grant is checked again.
            RomPermissionManager.getInstance().requestPermissions(getActivity(), REQUEST_PERMISSION_CODE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_PERMISSION_CODE) {
            if (RomPermissionUtil.isAllPermissionGranted()) {
                requestCoinAward();
            } else {
                // Shows a short failure toast ("授权失败") and drops the award, leaving awardCoin
                // unused.
                ToastUtils.showShort("授权失败");
            }
        }
    }

    private void requestCoinAward() {
        new AwardApiClient(getContext()).receiveAward(awardCoin, new NetworkResultHelper<Boolean>() {
            @Override
            public void onSuccess(Boolean couldAward) {
                // A null answer is treated like false, so no dialog opens.
                if (couldAward != null && couldAward) {
                    ARouter.getInstance()
                            .build("/permission/Dialog/CoinAwardDialog")
                            .withInt("coin", awardCoin)
                            .navigation();
                }
            }

            // Server failures are ignored without any message to the user.
            @Override
            public void onFail(CommonServerError error) {
            }
        });
    }
}
