/*
 * Sign-in panel that inflates a layout holding a sign button and a CoinView, loads the user's
 * sign-in state on creation and after every sign-in attempt, and shows that state on both.
 * Construction binds the views before creating the API, because the callback of loadSignInfo
 * writes to those views. A click sends a sign-in request: success opens a result dialog with the
 * reward, failure shows a toast, and in both cases the state is reloaded. Each loaded state is
 * also posted on the default EventBus for other subscribers.
 */
package com.obraren.sociallib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavafen.stepaward.business.net.CommonServerError;
import com.quavafen.stepaward.business.net.bean.NetworkResultHelper;
import com.obraren.sociallib.R;
import com.obraren.sociallib.bean.SignInBean;
import com.obraren.sociallib.bean.SignInResultBean;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.SignApi;
import unnamed.ToastUtil;

public class PandaSignView extends ConstraintLayout {

    SignApi signApi;

    TextView signButton;
    CoinView coinView;

    public PandaSignView(@NonNull Context context) {
        super(context);
        init();
    }

    public PandaSignView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PandaSignView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        initViews();
        initApi();
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_coin, this);
        signButton = findViewById(R.id.sign_tv);
        coinView = findViewById(R.id.coin_view);
        signButton.setOnClickListener(v -> onSignClick(v));
    }

    @SensorsDataInstrumented
    private void onSignClick(View v) {
        // The request body is {"data": {"jbbSignInType": 2}}.
        JSONObject obj = new JSONObject();
        try {
            JSONObject temp = new JSONObject();
            temp.put("jbbSignInType", 2);
            obj.put("data", temp);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The callback bodies call getContext and loadSignInfo on this view, so they act on it
        // when the response arrives.
        signApi.signIn(obj, new NetworkResultHelper<SignInResultBean>() {
            @Override
            public void onSuccess(SignInResultBean data) {
                showSignResult(data);
            }

            @Override
            public void onFail(CommonServerError error) {
                ToastUtil.showToast(getContext(), "签到失败，请稍后再试");
                // Reloading after a failure makes the button and coins match the server's current
                // count.
                loadSignInfo();
            }

            public void showSignResult(SignInResultBean result) {
                // Opens the result dialog by route, passing the awarded coins as the "rewardCoin"
                // extra, then reloads the state to show the new count.
                ARouter
                        .getInstance()
                        .build("/main/Dialog/PandaSignInResultDialog")
                        .withInt("rewardCoin", result.getSignInAwardCoin())
                        .navigation();
                loadSignInfo();
            }
        });
        // Reports the click to the analytics tracker after the request has been started.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void initApi() {
        signApi = new SignApi(getContext());
        loadSignInfo();
    }

    private void loadSignInfo() {
        // The request carries an empty JSON body; a failure leaves the current display unchanged.
        signApi.getSignInfo(new JSONObject(), new NetworkResultHelper<SignInBean>() {
            @Override
            public void onSuccess(SignInBean data) {
                showSignInfo(data);
            }

            @Override
            public void onFail(CommonServerError error) {

            }

            public void showSignInfo(SignInBean data) {
                // The whole bean is posted so that other components can react to the same sign-in
                // state.
                EventBus.getDefault().post(data);
                // CoinView ignores counts outside 0 to 7.
                coinView.setSignedDayNum(data.getSignCount());
                // With no sign-ins remaining the button shows the signed-in state and disables
                // clicks.
                if (data.getSignRemainCount() <= 0) {
                    signButton.setText("已签到" + data.getSignCount() + "天");
                    signButton.setSelected(true);
                    signButton.setClickable(false);
                    signButton.setTextColor(0xFF999999);
                } else {
                    // Sign-ins remain, so the button shows the sign prompt in white text in its
                    // unselected state.
                    signButton.setText("签到");
                    signButton.setSelected(false);
                    signButton.setTextColor(0xFFFFFFFF);
                }
            }
        });
    }
}
