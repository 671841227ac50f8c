/*
 * Debug screen that lets a tester pick between the release and debug values of the channel and the
 * server supplied by AppConfig, and persist the choice through AppConfigStore. initViews checks
 * the debug radio of each pair when the stored value equals the debug value, then labels the
 * radios with the AppConfig values. onClick later saves whatever text the checked radio shows, so
 * the labels are also the stored values. The saved choice is not applied live; the user is told to
 * kill and restart the app.
 */
package com.quavafen.base.test;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavafen.base.AppConfig;
import com.quavafen.base.R;
import com.blankj.utilcode.util.ToastUtils;

public class SwitchEnvironmentActivity extends AppCompatActivity implements View.OnClickListener {
    TextView titleView;
    RadioButton channelRadio1, channelRadio2;
    Button switchButton;
    RadioButton webRadio1, webRadio2;

    /**
     * NEW_TASK allows launching from a context that is not an activity, such as the application.
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, SwitchEnvironmentActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.huyi_activity_switch_environment);
        initViews();
    }

    private void initViews() {
        titleView = findViewById(R.id.tv_title);
        channelRadio1 = findViewById(R.id.rb1);
        channelRadio2 = findViewById(R.id.rb2);
        switchButton = findViewById(R.id.switch_btn);
        webRadio1 = findViewById(R.id.web_rb_1);
        webRadio2 = findViewById(R.id.web_rb_2);

        titleView.setText("切换环境（Debug模式才有）");

        // equals is called on the AppConfig value, so a missing saved value just leaves the radios
        // as the layout sets them.
        String savedChannel = AppConfigStore.getSavedChannel();
        if (AppConfig.getInstance().getDebugChannel().equals(savedChannel)) {
            channelRadio2.setChecked(true);
        }
        String savedServer = AppConfigStore.getSavedServer();
        if (AppConfig.getInstance().getDebugServer().equals(savedServer)) {
            webRadio2.setChecked(true);
        }

        // These labels are exactly the strings written on save, trimmed, so changing them changes
        // what gets stored.
        channelRadio1.setText(AppConfig.getInstance().getReleaseChannel());
        channelRadio2.setText(AppConfig.getInstance().getDebugChannel());
        webRadio1.setText(AppConfig.getInstance().getReleaseServer());
        webRadio2.setText(AppConfig.getInstance().getDebugServer());

        findViewById(R.id.img_back).setOnClickListener(this);
        findViewById(R.id.switch_btn).setOnClickListener(this);
        // Only the channel radios get listeners. Choosing a channel also moves the server radio to
        // the matching release or debug entry in onClick.
        findViewById(R.id.rb1).setOnClickListener(this);
        findViewById(R.id.rb2).setOnClickListener(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (v.getId() == R.id.img_back) {
            finish();
        } else if (v.getId() == R.id.switch_btn) {
            // If the first radio is not checked, the second one's text is saved, even when neither
            // is checked. The server pair below follows the same rule.
            if (channelRadio1.isChecked()) {
                AppConfigStore.saveChannel(this, channelRadio1.getText().toString().trim());
            } else {
                AppConfigStore.saveChannel(this, channelRadio2.getText().toString().trim());
            }
            if (webRadio1.isChecked()) {
                AppConfigStore.saveServer(this, webRadio1.getText().toString().trim());
            } else {
                AppConfigStore.saveServer(this, webRadio2.getText().toString().trim());
            }

            onSwitchSaved();
            ToastUtils.showShort("保存成功，请自行杀死重启");
        } else if (v.getId() == R.id.rb1) {
            // Pairs the release channel with the release server. The server radios can still be
            // changed afterwards, before saving.
            webRadio1.setChecked(true);
        } else if (v.getId() == R.id.rb2) {
            webRadio2.setChecked(true);
        }
        // Every click, whichever branch ran, is reported to the Sensors Data auto-tracker.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void onSwitchSaved() {
    }
}
