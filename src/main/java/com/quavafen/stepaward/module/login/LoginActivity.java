/*
 * Logs in by phone number. login builds a request body from the input, and on success stores the
 * token the server returns, posts the logged-in events and closes the screen. On failure it
 * enables the button again and shows a toast.
 */
package com.quavafen.stepaward.module.login;

import android.os.Bundle;
import android.text.InputType;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.quavafen.stepaward.business.event.LoginEvent;
import com.quavafen.stepaward.business.event.LoginStateEvent;
import com.quavafen.stepaward.business.net.CommonServerError;
import com.quavafen.stepaward.business.net.bean.NetworkResultHelper;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ToastUtil;
import unnamed.UserInfoStore;
import unnamed.UserRequest;

/**
 * Phone login: the server issues a token, which is stored before the screen closes.
 */
@Route(path = "/account/login")
public class LoginActivity extends AppCompatActivity {

    private EditText phoneInput;
    private Button loginButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("登录");
        phoneInput = new EditText(this);
        phoneInput.setHint("手机号");
        phoneInput.setInputType(InputType.TYPE_CLASS_PHONE);
        loginButton = new Button(this);
        loginButton.setText("登录");
        // Pressing the button is the only way a request starts.
        loginButton.setOnClickListener(v -> login());
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(48, 48, 48, 48);
        root.addView(phoneInput);
        root.addView(loginButton);
        setContentView(root);
    }

    /**
     * The body has the shape {"data": {"type": PHONE_LOGIN_TYPE, "phone": "<trimmed input>"}};
     * trimming drops the spaces around the number.
     */
    private void login() {
        JSONObject body = new JSONObject();
        try {
            body.put("data", new JSONObject().put("type", UserRequest.PHONE_LOGIN_TYPE)
                    .put("phone", phoneInput.getText().toString().trim()));
        } catch (JSONException ignored) {
            // constant keys
        }
        // The button stays off while the request runs, so repeated taps can't send duplicate
        // logins; only onFail turns it on again.
        loginButton.setEnabled(false);
        new UserRequest(this).login(body, new NetworkResultHelper<Object>() {
            @Override
            public void onSuccess(Object data) {
                // Success data is cast to JSONObject; optString gives an empty token when the
                // "token" key is missing.
                UserInfoStore.saveAccessToken(LoginActivity.this, ((JSONObject) data).optString("token"));
                // The token is saved before the events are posted, so listeners that react to the
                // login can already read it. The state event goes first, then LoginEvent(true),
                // and finish comes last.
                EventBus.getDefault().post(new LoginStateEvent(LoginStateEvent.LOGGED_IN));
                EventBus.getDefault().post(new LoginEvent(true));
                finish();
            }

            @Override
            public void onFail(CommonServerError error) {
                // Only failure turns the button back on; on success the screen closes instead.
                loginButton.setEnabled(true);
                ToastUtil.show(LoginActivity.this, "登录失败，请检查手机号");
            }
        });
    }
}
