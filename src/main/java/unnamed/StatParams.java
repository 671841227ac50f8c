/*
 * Property-key constants for event JSON objects, implicitly public static final. Some names share
 * a value: state and genericState are both "state", and dialogState and dialogStatus are both
 * "dialog_state", so either name writes the same key. SensorsTracker uses wallpaperState,
 * wallpaperPage, cancellationState, osAdsTypes, osAdsEvent, state, source and
 * attributionActivityChannel.
 */
package unnamed;

public interface StatParams {

    //通用参数
    String state = "state";
    /**
     * Same text as the contentid key that trackClick writes as a literal.
     */
    String contentId = "contentid";
    String page = "page";
    String ckName = "ck_name";
    String ckModule = "ck_module";
    String activityId = "activity_id";
    String title = "title";
    String tabViewKey = "tab_view";
    String tabViewName = "tab_view_name";
    String tabViewState = "tab_view_state";
    String eventDuration = "event_duration";
    String elementContent = "element_content";
    String windowName = "window_name";

    //签到
    String todayCheckinTime = "today_checkin_time";
    String checkInEntry = "check_in_entry";
    String totalCheckinTime = "total_checkin_time";

    String getCoin = "get_coin";
    String isGetCoupon = "is_get_coupon";

    //权限授权
    String dialogState = "dialog_state";
    /**
     * Same text as state; putting both on one object keeps only the later value.
     */
    String genericState = "state";
    String isUserPermission = "is_user_permission";
    String isStoragePermission = "is_storage_permission";


    //Dialog曝光
    String quitDialog = "quit_dialog";
    String dialogStatus = "dialog_state";
    String dialogType = "dialog_type";


    String popState = "pop_state";
    String windowType = "window_type";


    String coinCount="coin_count";

    //WallPaper
    String wallpaperState = "wallpaper_state";
    String wallpaperPage = "wallpaper_page";
    String rewardState = "reward_state";
    String launchState = "launch_state";
    /**
     * Same text as the dialog_show_num key that trackAuthorityDialog writes as a literal.
     */
    String dialogShowNum = "dialog_show_num";

    //签到窗口事件
    String checkInWindowEvent = "check_in_window_event";
    //开屏广告
    String osAdsTypes = "os_ads_types";
    String osAdsEvent="os_ads_event";

    String pushType = "push_type";
    String pushState = "push_state";

    String cashDoubledNumber = "cash_doubled_number";
    String cashClickNumber = "cash_click_number";
    String cashRainState = "cash_rain_state";

    String activityName="activity_name";
    String activityType = "activity_type";
    String cancellationState = "cancellation_state";
    String source = "source";
    String attributionActivityChannel = "attribution_activity_channel";
}
