/*
 * Drives the withdrawal screen by loading user info and withdrawal settings, starting a withdrawal
 * after login and balance checks, and mapping server errors to different view messages. withdraw
 * needs userInfo from a successful loadUserInfo, and routes to login without it. It then fetches
 * the balance and passes it with the amount to submitWithdraw, which signs both into the request.
 * Most callbacks check the inherited destroyed flag before touching the view. The constructor also
 * registers a float-window A/B listener, and shouldShowAutoPermission allows a prompt once per
 * calendar day.
 */
package unnamed;

import android.content.Context;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.quavafen.stepaward.business.ab.floatwindow.FloatWindowABBean;
import com.quavafen.stepaward.business.ab.floatwindow.FloatWindowManager;
import com.quavafen.stepaward.business.net.CommonServerError;
import com.quavafen.stepaward.business.net.bean.NetworkResultHelper;
import com.quavafen.stepaward.business.net.bean.account.RespWithdraw;
import com.quavafen.stepaward.business.net.bean.account.UserInfo;
import com.quavafen.stepaward.business.net.bean.account.WithdrawConfig;
import com.quavafen.stepaward.business.utils.PreferenceUtils;
import com.quavafen.stepaward.module.mine.view.WithdrawView;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;

import java.text.SimpleDateFormat;

import org.json.JSONException;
import org.json.JSONObject;

public class WithdrawPresenter extends BasePresenter<WithdrawView> {

    private UserRequest    userApi;
    private BalanceRequest withdrawApi;
    /**
     * Set only by a successful loadUserInfo; withdraw treats null as logged out.
     */
    private UserInfo       userInfo;
    private WithdrawView   view;
    public WithdrawPresenter(Context context, WithdrawView view) {
        super(context, view);
        userApi = new UserRequest(context);
        withdrawApi = new BalanceRequest(context);
        this.view = view;

        // Each presenter adds its own listener to the shared FloatWindowManager when it is built.
        FloatWindowManager.getInstance().addAbListener(bean -> {
            onFloatWindowAb(bean);
        });
    }

    private void onFloatWindowAb(FloatWindowABBean bean) {
        // The guide is shown in the view only when the manager declines to show the float window
        // for this bean.
        if (!FloatWindowManager.getInstance().tryShow(bean)) {
            view.showFloatWindowGuide();
        }
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onDestroy() {
    }

    /**
     * 加载个人信息
     */
    public void loadUserInfo() {
        if (userApi == null) {
            return;
        }
        userApi.getMyInfo(null, new NetworkResultHelper<UserInfo>() {

            @Override
            public void onSuccess(UserInfo userInfo) {
                handleUserInfo(userInfo);
            }

            public void handleUserInfo(UserInfo result) {
                //更新用户信息
                userInfo = result;
                // The result is saved before the destroyed check, so the stored info is updated
                // even after the screen is gone.
                UserInfoStore.saveUserInfo(result);
                if (!destroyed) {
                    // A logged-out result clears the stored access token by saving an empty
                    // string.
                    if (!userInfo.isLogin()) {
                        UserInfoStore.saveAccessToken(context, "");
                    }
                    view.showUserInfo(result);
                }

            }

            @Override
            public void onFail(CommonServerError error) {
                if (!destroyed) {
                    view.showLoadError();
                }
            }
        });
    }


    /**
     * 加载提现配置
     */
    public void loadWithdrawConfig() {
        userApi.getWithdrawPage(null, new NetworkResultHelper<WithdrawConfig>() {
            @Override
            public void onSuccess(WithdrawConfig result) {
                handleConfig(result);
            }

            public void handleConfig(WithdrawConfig result) {
                if (!destroyed) {
                    view.showWithdrawConfig(result);
                }
            }

            @Override
            public void onFail(CommonServerError error) {
                if (!destroyed) {
                    view.showLoadError();
                }
            }
        });
    }

    /***
     * 开始提现流程
     */
    public void withdraw(final float amount) {
        // If user info is not loaded or the user is logged out, the login route opens and no
        // request is made.
        if (userInfo == null || !userInfo.isLogin()) {
            ARouter.getInstance()
                    .build("/account/login")
                    .navigation();
            return;
        }
        if(withdrawApi == null){
            return;
        }
        // The balance is fetched fresh for each withdrawal and passed on together with the amount.
        withdrawApi.getBalance(new NetworkResultHelper<Long>() {
            @Override
            public void onSuccess(Long balance) {
                onBalance(balance);
            }

            public void onBalance(Long balance) {
                submitWithdraw(balance, amount);
            }

            @Override
            public void onFail(CommonServerError error) {
                // This failure toast is shown without checking destroyed.
                Toast.makeText(context, "请求失败，请重试", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 提交提现
     *
     * @param balance 余额
     */
    private void submitWithdraw(long balance, final float amount) {
        if(userApi == null){
            return;
        }
        JSONObject body = new JSONObject();
        JSONObject data = new JSONObject();
        try {
            // Amount and balance are joined with an underscore before signing; e.g. amount 0.3 and
            // balance 5000 give the string 0.3_5000.
            data.put("amount", SceneAdSdk.signRequestBody(amount + "_" + balance));
            body.put("data", data);

        // The request is sent only if building the body did not throw; a JSONException skips the
        // call and only prints the error.
        userApi.createWithdraw(body, new NetworkResultHelper<RespWithdraw>() {
            @Override
            public void onSuccess(RespWithdraw result) {
                handleWithdrawResult(result);
            }

            public void handleWithdrawResult(RespWithdraw result) {
                if (!destroyed) {
                    // On success the result page opens only while the presenter is alive, with the
                    // amount, order number and time as extras.
                    ARouter.getInstance()
                            .build("/withdraw/success")
                            .withString("amount", String.format("%.1f", result.getAmount()))
                            .withString("orderNo", result.getOrderNo())
                            .withLong("time", result.getTime())
                            .navigation();
                }
            }

            @Override
            public void onFail(CommonServerError error) {
                if (!destroyed){
                    // For code -1, the error message text is parsed as JSON and its data.code
                    // picks the reply; other codes show the server message directly.
                    if (error.getCode() == -1) {
                        try {
                            JSONObject dataJson = new JSONObject(error.getLocalizedMessage()).getJSONObject("data");
                            // These defaults apply only when data lacks msg or title, and they are
                            // shown only for code 512.
                            String text = dataJson.optString("msg", "今天提现金额已满，请每天8点再来!");
                            String title = dataJson.optString("title", "如需提现，请每天8点再来!");
                            int code = dataJson.getInt("code");
                            // 505 shows a fixed alert, 510 a limit view with 0 remaining, 511 the
                            // remaining amount and the daily limit, and 512 the title and text;
                            // each returns early to skip the generic error.
                            if (code == 505) {
                                view.showAlert("余额不足", "去首页赚更多现金豆");
                                return;
                            }
                            if (code == 510) {
                                int limit = dataJson.getInt("everydayLimit");
                                view.showLimit(amount, 0, limit);
                                return;
                            }
                            if (code == 511) {
                                int remainLimit = dataJson.getInt("surplusMoney");
                                int limit = dataJson.getInt("everydayLimit");
                                view.showLimit(amount, remainLimit, limit);
                                return;
                            }
                            if (code == 512) {
                                view.showMessage(title, text);
                                return;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        view.showError(error.getMsg());
                    } else {
                        view.showError(error.getMsg());
                    }
                }
            }
        });
    } catch (
            JSONException e) {
        e.printStackTrace();
    }
}

    /**
     * Preference key that stores the yyyyMMdd date of the last prompt check.
     */
    private final String permissionShowKey = "autoPermissionShowKey";

    /**
     * 弹出是否需要请求权限
     *
     * @param context context
     * @return true 今天尚未弹出过
     */
    public boolean shouldShowAutoPermission(Context context) {
        // Today's date is written on every call, so the first call of a day returns true and later
        // calls that day return false; an empty stored value never matches, so the very first call
        // returns true.
        String     hasShowDate = PreferenceUtils.getString(permissionShowKey, "");
        // The date uses the device's default time zone, so the day changes at local midnight.
        String date = new SimpleDateFormat("yyyyMMdd").format(System.currentTimeMillis());
        PreferenceUtils.putString(permissionShowKey, date);
        return !date.equals(hasShowDate);
    }

}
