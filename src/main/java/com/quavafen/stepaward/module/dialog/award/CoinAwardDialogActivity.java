/*
 * Shows, as a dialog, the coins from the "coin" int extra and closes the activity when the dialog
 * goes away.
 */
package com.quavafen.stepaward.module.dialog.award;

import android.app.AlertDialog;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.facade.annotation.Route;

/**
 * Shows the coins a permission grant earned (extra "coin").
 */
@Route(path = "/permission/Dialog/CoinAwardDialog")
public class CoinAwardDialogActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new AlertDialog.Builder(this)
                .setTitle("授权成功")
                .setMessage("恭喜获得" + getIntent().getIntExtra("coin", 0) + "金币")
                .setPositiveButton("好的", null)
                .setOnDismissListener(d -> finish())
                .show();
    }
}
