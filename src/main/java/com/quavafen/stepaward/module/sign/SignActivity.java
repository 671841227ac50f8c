/*
 * Builds a plain vertical layout in code, holding a status line and a sign-in button, and loads
 * the sign-in summary when the page is created. A tap sends a sign-in request. When it succeeds,
 * the button is disabled and shows the coin award, and the summary is fetched again, so the day
 * count refreshes from the server rather than being incremented locally. Each successful summary
 * is also posted on the default EventBus for other subscribers.
 */
package com.quavafen.stepaward.module.sign;

import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.obraren.sociallib.bean.SignInBean;
import com.obraren.sociallib.bean.SignInResultBean;
import com.quavafen.stepaward.business.net.CommonServerError;
import com.quavafen.stepaward.business.net.bean.NetworkResultHelper;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.SignApi;

/**
 * The sign-in page: days signed so far from the server, and a button that signs in today.
 */
@Route(path = "/main/SignPage")
public class SignActivity extends AppCompatActivity {

    protected TextView statusText;
    protected Button signButton;
    private SignApi signApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before any request; loadSignInfo and signIn both go through this one client.
        signApi = new SignApi(this);
        statusText = new TextView(this);
        statusText.setGravity(Gravity.CENTER);
        statusText.setTextSize(18);
        signButton = new Button(this);
        signButton.setText("签到");
        signButton.setOnClickListener(v -> signIn());
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(48, 48, 48, 48);
        root.addView(statusText);
        root.addView(signButton);
        setContentView(root);
        // Runs once per creation; a recreated activity fetches the summary again.
        loadSignInfo();
    }

    private void loadSignInfo() {
        // The summary request sends an empty JSON object as its body.
        signApi.getSignInfo(new JSONObject(), new NetworkResultHelper<SignInBean>() {
            @Override
            public void onSuccess(SignInBean info) {
                statusText.setText("已签到" + info.getSignCount() + "天");
                // Posts the same SignInBean instance that was just shown, so any subscriber gets
                // the server's count without a second request.
                EventBus.getDefault().post(info);
            }

            @Override
            public void onFail(CommonServerError error) {
                statusText.setText("签到信息加载失败");
            }
        });
    }

    private void signIn() {
        JSONObject body = new JSONObject();
        try {
            // The request body is shaped as {"data":{"jbbSignInType":2}}.
            body.put("data", new JSONObject().put("jbbSignInType", 2));
        } catch (JSONException ignored) {
            // constant keys
        }
        signApi.signIn(body, new NetworkResultHelper<SignInResultBean>() {
            @Override
            public void onSuccess(SignInResultBean result) {
                // Disabling the button after success stops a second sign-in from this page
                // instance.
                signButton.setEnabled(false);
                signButton.setText("签到成功 +" + result.getSignInAwardCoin() + "金币");
                // Re-reads the summary so the day count comes from the server after signing.
                loadSignInfo();
            }

            @Override
            public void onFail(CommonServerError error) {
                // On failure the button stays enabled with an error label, so the user can tap
                // again to retry.
                signButton.setText("签到失败，请稍后再试");
            }
        });
    }
}
