/*
 * Reads the coin count from the JSON "config" extra, shows it in a dialog and finishes the
 * activity when the dialog goes away.
 */
package com.quavafen.stepaward.module.dialog.sign;

import android.app.AlertDialog;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.facade.annotation.Route;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The sign-in reward a page hands over (extra "config": {"coin": n}).
 */
@Route(path = "/main/Dialog/SignAwardDialog")
public class SignAwardDialogActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int coin;
        try {
            // String.valueOf turns a missing extra into the text "null", which is not a JSON
            // object, so it ends in the catch and gives 0; optInt also gives 0 when "coin" is
            // absent.
            coin = new JSONObject(String.valueOf(getIntent().getStringExtra("config"))).optInt("coin");
        } catch (JSONException e) {
            // Bad JSON shows 0 coins instead of failing, so {"coin": 50} shows "获得50金币" and
            // anything unparsable shows "获得0金币".
            coin = 0;
        }
        new AlertDialog.Builder(this)
                .setTitle("签到奖励")
                .setMessage("获得" + coin + "金币")
                .setPositiveButton("好的", null)
                .setOnDismissListener(d -> finish())
                .show();
    }
}
