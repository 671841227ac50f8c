/*
 * Defines the string names of pages and events as shared constants, so senders and listeners use
 * one spelling. Values mix capitalized and lower camel case and must be used exactly as written.
 */
package unnamed;

public interface EventNames {
    String SIGN_PAGE = "SignPage";
    String VIDEO_REWARD_DIALOG = "VideoRewardDialog";
    String MAIN_PAGE = "MainPage";
    String LAUNCH_AD_ACTIVITY = "LaunchAdActivity";
    String FRUIT_GAME_DID_MOUNT = "fruitGameDidMount";
    String SENSORS_ANALYTICS = "SensorsAnalytics";
    String SENSORS_ANALYTICS_WITH_TIME = "SensorsAnalyticsWithTime";
    String SETTING_PAGE = "SettingPage";
    String REQUEST_AUTO_PERMISSION = "requestAutoPermission";
    String REQUEST_FLOAT_WINDOW_PERMISSION = "requestFloatWindowPermission";
}
