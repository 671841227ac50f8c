/*
 * Holds the dynamic wallpaper coin-award settings in static fields. loadAbConfig fills them from
 * the server's A/B config, and the getters read them. notifyDynWallpaperSetting claims the award
 * using the current awardCoin; it posts a WallpaperAwardEvent on success and sends "false" to the
 * web page on failure. A persisted counter, compared against leadTimes, limits how often the
 * setting tip appears: canShowWallpaperTip checks it and incrementShowTimes raises it. Until
 * loadAbConfig succeeds, the fields keep their defaults of false and 0.
 */
package unnamed;

import android.content.Context;

import com.quavafen.stepaward.business.event.WallpaperAwardEvent;
import com.quavafen.stepaward.business.net.CommonServerError;
import com.quavafen.stepaward.business.net.bean.NetworkResultHelper;
import com.quavafen.stepaward.business.net.bean.dynwallpaper.DynWallpaperABBean;
import com.quavafen.stepaward.business.utils.PreferenceUtils;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;

import org.greenrobot.eventbus.EventBus;

public class DynWallpaperSettings {

    /**
     * 记录动态壁纸设置提示显示次数的key
     */
    private static final String SHOW_TIMES_KEY = "dyn_wallpaper_setting_show_times";

    /**
     * 是否为新用户
     */
    private static boolean newUser;

    /**
     * 金币奖励是否已关闭
     */
    private static boolean coinAwardDisabled;
    /**
     * 是否显示金币奖励
     */
    private static boolean showCoinAward;
    /**
     * 提示可显示的次数
     */
    private static int leadTimes;
    /**
     * 奖励的金币数
     */
    private static int awardCoin;
    /**
     * 是否为悬浮奖励 true 悬浮奖励,false 老客签到
     */
    private static boolean floatingAward;

    public static boolean isFloatingAward() {
        return floatingAward;
    }

    /**
     * 返回悬浮奖励或老客签到
     */
    public static String awardLabel() {
        return floatingAward?"悬浮奖励":"老客签到";
    }

    public static void setFloatingAward(boolean floatingAward) {
        DynWallpaperSettings.floatingAward = floatingAward;
    }

    public static boolean isNewUser() {
        return newUser;
    }

    public static void setNewUser(boolean newUser) {
        DynWallpaperSettings.newUser = newUser;
    }

    public static boolean isCoinAwardDisabled() {
        return coinAwardDisabled;
    }

    public static void setCoinAwardDisabled(boolean disable) {
        DynWallpaperSettings.coinAwardDisabled = disable;
    }

    public static boolean isShowCoinAward() {
        return showCoinAward;
    }

    public static void setShowCoinAward(boolean showCoinAward) {
        DynWallpaperSettings.showCoinAward = showCoinAward;
    }

    public static int getLeadTimes() {
        return leadTimes;
    }

    public static void setLeadTimes(int leadTimes) {
        DynWallpaperSettings.leadTimes = leadTimes;
    }

    public static int getAwardCoin() {
        return awardCoin;
    }

    public static void setAwardCoin(int awardCoin) {
        DynWallpaperSettings.awardCoin = awardCoin;
    }

    /**
     * 领取壁纸设置奖励，失败时通知h5
     */
    public static void notifyDynWallpaperSetting(Context context) {
        // The amount sent is whatever getAwardCoin holds at this moment, so before loadAbConfig
        // succeeds the default 0 is passed.
        new DynWallpaperApi(context).requestWallpaperAward(new NetworkResultHelper<Object>() {
            @Override
            public void onSuccess(Object data) {
                EventBus.getDefault().post(new WallpaperAwardEvent());
            }

            @Override
            public void onFail(CommonServerError error) {
                // Failure is reported to the web page under the key AppDynWallpaperSetting;
                // success is signalled only through the event bus.
                SceneAdSdk.notifyWebPageMessage("AppDynWallpaperSetting", "false");
            }
        }, getAwardCoin());
    }

    /**
     * 检查动态壁纸设置可能需要领取金币的ab配置
     */
    public static void loadAbConfig(Context context) {
        new DynWallpaperApi(context).fetchAbConfig(new NetworkResultHelper<DynWallpaperABBean>() {
            @Override
            public void onSuccess(DynWallpaperABBean dynWallpaperABBean) {
                applyAbConfig(dynWallpaperABBean);
            }

            private void applyAbConfig(DynWallpaperABBean dynWallpaperABBean) {
                // A null body leaves all earlier values unchanged.
                if (dynWallpaperABBean == null) {
                    return;
                }
                // The flag is inverted, so an enabled award A/B flag sets coinAwardDisabled to
                // false.
                DynWallpaperSettings.setCoinAwardDisabled(!dynWallpaperABBean.isWallpaperCoinAwardAb());
                DynWallpaperSettings.setNewUser(dynWallpaperABBean.isNewUser());
                DynWallpaperSettings.setShowCoinAward(dynWallpaperABBean.isShowCoinAward());
                DynWallpaperSettings.setLeadTimes(dynWallpaperABBean.getWallpaperLeadTimes());
                DynWallpaperSettings.setAwardCoin(dynWallpaperABBean.getAwardCoin());
            }

            // On failure, the previous or default values stay in place.
            @Override
            public void onFail(CommonServerError error) {

            }
        });
    }

    /**
     * 是否可以显示页面设置的tips
     */
    public static boolean canShowWallpaperTip() {
        // Example: leadTimes 3 with a stored count of 2 gives true; after one more
        // incrementShowTimes the count is 3 and the result is false. With leadTimes still 0, the
        // result is false.
        return getLeadTimes() > PreferenceUtils.getInt(SHOW_TIMES_KEY, 0);
    }

    /**
     * 增1 显示次数
     */
    public static void incrementShowTimes(){
        // The count starts at 0 when nothing is stored, so the first call stores 1.
        int times=PreferenceUtils.getInt(SHOW_TIMES_KEY,0);
        PreferenceUtils.putInt(SHOW_TIMES_KEY,times+1);
    }

}
