/*
 * Holds the static keys the ad, share and login SDKs read. The setters only assign fields, so the
 * values stay global and unsynchronised for the whole process. Any caller may change them, and a
 * field read before its setter runs holds null, or 0 for appIcon.
 */
package unnamed;

/**
 * Keys the app hands to the ad, share and login SDKs at attach time.
 */
public final class SdkParams {

    public static String channel;
    public static String appKey;
    public static String appSecret;
    /**
     * A resource id for the icon. 0 means none has been set.
     */
    public static int appIcon;
    public static String wxAppId;
    public static String wxAppSecret;
    public static String qqAppId;
    public static String qqAppKey;
    public static String weiboAppKey;
    public static String weiboAppSecret;
    /**
     * Boxed, so null marks a version that was never set, unlike the int fields.
     */
    public static Integer sdkVersionCode;

    private SdkParams() {
    }

    public static void setChannel(String value) {
        channel = value;
    }

    public static void setAppKey(String value) {
        appKey = value;
    }

    public static void setAppSecret(String value) {
        appSecret = value;
    }

    public static void setAppIcon(int value) {
        appIcon = value;
    }

    public static void setWxAppId(String value) {
        wxAppId = value;
    }

    public static void setWxAppSecret(String value) {
        wxAppSecret = value;
    }

    public static void setQqAppId(String value) {
        qqAppId = value;
    }

    public static void setQqAppKey(String value) {
        qqAppKey = value;
    }

    public static void setWeiboAppKey(String value) {
        weiboAppKey = value;
    }

    public static void setWeiboAppSecret(String value) {
        weiboAppSecret = value;
    }

    public static void setSdkVersionCode(Integer value) {
        sdkVersionCode = value;
    }
}
