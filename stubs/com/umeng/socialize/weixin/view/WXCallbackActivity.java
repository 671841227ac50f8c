package com.umeng.socialize.weixin.view;

import android.app.Activity;

/** Stand-in for Umeng's WeChat callback activity (the share/sign-in service can't be had here). */
public class WXCallbackActivity extends Activity {
}
