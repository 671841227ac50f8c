/*
 * Builds, once in the constructor, a dialog telling a new user which reward they received; show
 * can be called later.
 */
package com.quavafen.stepaward.module.dialog.newUser;

import android.app.Activity;
import android.app.AlertDialog;

/**
 * Tells a new user the reward they just received.
 */
public class NewUserGetRewardDialog {

    private final AlertDialog dialog;

    public NewUserGetRewardDialog(Activity activity, String newUserReward) {
        dialog = new AlertDialog.Builder(activity)
                .setTitle("领取成功")
                .setMessage("恭喜获得" + newUserReward)
                .setPositiveButton("好的", null)
                .create();
    }

    public void show() {
        dialog.show();
    }
}
