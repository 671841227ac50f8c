/*
 * Event-name constants, implicitly public static final Strings. SensorsTracker passes appClick,
 * authorityDialog, tableWallpaper, wallpaperReward, tableWallpaperLaunch, userPermission,
 * openscreenAds, attributionUtils, cancellationUtils and phoneshowUtils as event names.
 */
package unnamed;

public interface StatEvents {
    String allClick = "all_click";
    String ckTab = "ck_Tab";
    String pageView = "page_view";
    String pageDuration = "PageDuration";

    /**
     * The event name SensorsTracker.trackClick sends.
     */
    String appClick = "app_click";

    String popShow = "pop_show";
    String posShow = "pos_show";

    String userPermission = "user_permission";
    String storagePermission = "storage_permission";

    String checkIn = "check_in";
    String tabView = "tab_view";

    String authorityDialog = "authority_dialog";
    String tableWallpaper = "table_wallpaper";
    String opWallpaperGuidePop = "op_wallpaper_guide_pop";
    String wallpaperReward = "wallpaper_reward";
    String openscreenAds = "openscreen_ads";
    String attributionUtils = "attribution_utils";
    String cancellationUtils = "cancellation_utils";
    String phoneshowUtils = "phoneshow_utils";
    String tableWallpaperLaunch = "table_wallpaper_launch";
    String chargeGetCoinWindow = "charge_get_coin_window";
    String opCashRain="op_cash_rain";
    String chargeOutWindow="charge_out_window";
    String chargePush = "charge_push";
}
