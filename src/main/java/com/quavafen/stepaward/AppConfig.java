/*
 * Holds compile-time constants for ids, keys, channel, version and package name.
 * StepGiftApplication.initSdkConfig copies CHANNEL_ID, WX_APP_ID, WX_APP_SECRET and
 * SDK_VERSION_CODE into SdkParams during attachBaseContext, before any activity starts.
 * APP_PACKAGE is the prefix or suffix of the permission names built in PermissionConfig2, so
 * renaming it renames those permissions too.
 */
package com.quavafen.stepaward;

final public class AppConfig {

    public static final String RESERVED_A = "";

    public static final String APP_ID_B = "YOUR_APP_ID_B";

    public static final String APP_SECRET_C = "YOUR_APP_SECRET_C";

    /**
     * Fully qualified class names written out as literals; they share the APP_PACKAGE prefix today
     * but will not follow it if APP_PACKAGE changes.
     */
    public static final String XM_STEP_LS_ACTIVITY = "com.maizhi.jinniu.XmStepLSActivity";

    public static final String XM_STEP_OS_AD_ACTIVITY = "com.maizhi.jinniu.XmStepOsAdActivity";

    public static final String RESERVED_F = "";

    public static final String RESERVED_G = "";

    public static final String RESERVED_H = "";

    public static final String RESERVED_I = "";

    public static final String ANALYTICS_KEY_J = "YOUR_ANALYTICS_KEY";

    public static final String RESERVED_K = "";

    public static final String RESERVED_L = "";

    /**
     * 微信分享相关
     */
    public static final String WX_APP_ID = "YOUR_WX_APP_ID";

    /**
     * 微信分享相关
     */
    public static final String WX_APP_SECRET = "YOUR_WX_APP_SECRET";

    public static final String RESERVED_O = "";

    public static final String RESERVED_P = "";

    public static final String RESERVED_Q = "";

    public static final String RESERVED_R = "";

    public static final String RESERVED_S = "";

    public static final String RESERVED_T = "";

    /**
     * 渠道号
     */
    public static final String CHANNEL_ID = "150102";

    /**
     * 版本渠道号
     */
    public static final String FLAVOR = "jinniu";

    /**
     * 版本号
     */
    public static final int VERSION_CODE = 100;

    /**
     * 应用版本名
     */
    public static final String VERSION_NAME = "1.0.0";

    /**
     * 是否打开测试模式
     */
    public static final  boolean TEST_MODE = false;

    public static final String RESERVED_h = "";

    public static final String APP_KEY_I = "YOUR_APP_KEY_I";

    public static final String APP_KEY_J = "YOUR_APP_KEY_J";

    public static final String SDK_APP_ID = "YOUR_SDK_APP_ID";

    public static final String APP_ID_L = "YOUR_APP_ID_L";

    public static final String RESERVED_m = "";

    public static final String APP_ID_O = "YOUR_APP_ID_O";

    public static final String RESERVED_p = "";

    public static final String APP_ID_Q = "YOUR_APP_ID_Q";

    public static final String RESERVED_r = "";

    public static final String RESERVED_s = "";

    public static final String RESERVED_t = "";

    public static final String RESERVED_u = "";

    public static final String RESERVED_v = "";

    public static final String RESERVED_w = "";

    public static final String RESERVED_y = "";

    public static final String RESERVED_z = "";

    /**
     * Boxed Integer that StepGiftApplication passes unchanged to SdkParams.setSdkVersionCode, so
     * it is in place before onCreate runs.
     */
    public static final Integer SDK_VERSION_CODE = 3390000;

    /**
     * StepGiftApplication turns debug off with its own literal in attachBaseContext, so this
     * constant does not drive DebugConfig there.
     */
    public static final boolean DEBUG_ENABLED = false;

    /**
     * 应用的包名
     */
    public static final String APP_PACKAGE = "com.maizhi.jinniu";

    /**
     * App的版本类型
     */
    public static final String BUILD_TYPE = "release";
}
