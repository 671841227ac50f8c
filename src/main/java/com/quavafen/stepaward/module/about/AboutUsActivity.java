/*
 * Builds the about screen in code: a centred text view with the app name on one line and "v" plus
 * the version name below it.
 */
package com.quavafen.stepaward.module.about;

import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.quavafen.stepaward.AppConfig;
import com.quavafen.stepaward.R;

/**
 * About the app: its name and version.
 */
@Route(path = "/main/AboutusPage")
public class AboutUsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("关于我们");
        TextView text = new TextView(this);
        text.setGravity(Gravity.CENTER);
        text.setTextSize(18);
        // The name comes from the string resource and the version from AppConfig, so a release
        // needs no change here.
        text.setText(getString(R.string.app_name) + "\nv" + AppConfig.VERSION_NAME);
        setContentView(text);
    }
}
