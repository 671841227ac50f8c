package com.obraren.sceneadsdk.web;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

/** Stand-in for the ad SDK's web page: a title (when shown) above a plain WebView with the URL. */
public class SceneWebActivity extends Activity {
    public static final String EXTRA_URL = "htmlUrl";
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_SHOW_TITLE = "showTitle";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        if (getIntent().getBooleanExtra(EXTRA_SHOW_TITLE, false)) {
            TextView title = new TextView(this);
            title.setText(getIntent().getStringExtra(EXTRA_TITLE));
            title.setTextSize(18);
            title.setPadding(24, 24, 24, 24);
            root.addView(title);
        }
        WebView web = new WebView(this);
        root.addView(web, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(root);
        web.loadUrl(getIntent().getStringExtra(EXTRA_URL));
    }
}
