package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

/**
 * Stand-in for Umeng's WeChat callback activity (the share/sign-in service can't be had here): it
 * closes once the subclass's onCreate has handled WeChat's intent.
 */
public class WXCallbackActivity extends Activity {

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        finish();
    }
}
