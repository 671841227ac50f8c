package com.test.rommatch.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

/** Stand-in for the ROM-permission library's guide: a plain page telling which switch to turn on. */
public class PermissionGuideActivity extends Activity {
    public static void start(int type, Activity from) {
        from.startActivity(new Intent(from, PermissionGuideActivity.class).putExtra("type", type));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setGravity(Gravity.CENTER);
        text.setText("请在设置中打开「显示在其他应用上层」");
        text.setOnClickListener(v -> finish());
        setContentView(text);
    }
}
