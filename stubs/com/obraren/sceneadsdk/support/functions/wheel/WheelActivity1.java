package com.obraren.sceneadsdk.support.functions.wheel;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

/** Stand-in for the ad SDK's lucky-wheel page: a plain page, no ads. */
public class WheelActivity1 extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setGravity(Gravity.CENTER);
        text.setText("幸运转盘");
        setContentView(text);
    }
}
