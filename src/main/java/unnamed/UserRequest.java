/*
 * Wraps the user account endpoints. Each method sends the caller's JSONObject to a UserApi path
 * with submitMethod and reports through an untyped NetworkResultHelper. Beyond storing an
 * application context, the class adds no logic: body fields and response parsing are left to the
 * caller and the listener.
 */
package unnamed;

import android.content.Context;

import com.quavafen.stepaward.business.net.bean.NetworkResultHelper;

import org.json.JSONObject;

public class UserRequest extends BaseApi {

    public static final String WECHAT_LOGIN_TYPE = "wechat";

    public static final String PHONE_LOGIN_TYPE = "phone";

    private Context appContext;
    /**
     * Stores the application context derived from the given context.
     */
    public UserRequest(Context context) {
        super(context);
        this.appContext = context.getApplicationContext();
    }

    public UserRequest(Context context, boolean ignoreCache) {
        super(context, ignoreCache);
    }

    /**
     * 检测用户是否多账号
     */
    public void checkManyUser(JSONObject data, NetworkResultHelper listener){
        // Like every method here, data is handed on as the request body without checks. The raw
        // listener type leaves the result's type to the caller.
        requestPath(ApiPaths.UserApi.CHECK_MANY_USER,submitMethod,data,listener);
    }

    /**
     * 登录接口
     *
     * @param data     参数
     * @param listener 回调
     */
    public void login(JSONObject data, NetworkResultHelper listener) {
        requestPath(ApiPaths.UserApi.LOGIN, submitMethod, data, listener);
    }

    /**
     * 选择用户
     */
    public void selectUser(JSONObject data, NetworkResultHelper listener){
        requestPath(ApiPaths.UserApi.SELECT_USER,submitMethod,data,listener);
    }

    /**
     * 获取个人信息
     * */
    public void getMyInfo(JSONObject data, NetworkResultHelper listener){
        requestPath(ApiPaths.UserApi.MY_INFO,submitMethod,data,listener);
    }

    /**
     * 获取提现页面信息
     */
    public void getWithdrawPage(JSONObject data, NetworkResultHelper listener) {
        requestPath(ApiPaths.UserApi.GET_WITHDRAW_PAGE, submitMethod, data, listener);
    }

    /**
     * 提交提现表单
     */
    public void createWithdraw(JSONObject data, NetworkResultHelper listener) {
        requestPath(ApiPaths.UserApi.CREATE_WITHDRAW, submitMethod, data, listener);
    }

    /**
     * 注销
     */
    public void logOut(JSONObject data, NetworkResultHelper listener){
        // Logging out is just another submit request; this class clears no local state.
        requestPath(ApiPaths.UserApi.LOG_OUT,submitMethod,data,listener);
    }

}
