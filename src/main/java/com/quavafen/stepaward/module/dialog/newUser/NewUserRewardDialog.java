/*
 * Builds, once in the constructor, a dialog telling a new user about the reward that waits for
 * them; show can be called later.
 */
package com.quavafen.stepaward.module.dialog.newUser;

import android.app.Activity;
import android.app.AlertDialog;

/**
 * Tells a new user the reward waiting for them.
 */
public class NewUserRewardDialog {

    private final AlertDialog dialog;

    public NewUserRewardDialog(Activity activity, String newUserReward) {
        dialog = new AlertDialog.Builder(activity)
                .setTitle("新人红包")
                .setMessage("送你" + newUserReward + "新人奖励")
                .setPositiveButton("去领取", null)
                .create();
    }

    public void show() {
        dialog.show();
    }
}
