/*
 * Lists the method names a web page can call through the JS bridge. Each string must match exactly
 * what the page sends, and the comment above each constant gives its action.
 */
package unnamed;

public interface JsBridgeMethods {
    // 展示动态壁纸设置页面
    String SHOW_DYN_WALLPAPER_SETTING = "showDynWallpaperSetting";
    // 显示新用户视频奖励弹窗
    String SHOW_NEW_USER_VIDEO_REWARD_DIALOG = "showNewUserVideoRewardDialog";
    // 护眼开关
    String SHOW_EYE_PROTECT = "showEyeProtect";
    // 打开万年历H5页面
    String SHOW_ALMANAC_WEB_PAGE = "showAlmanacWebPage";
    // 跳转完善资料页面
    String JUMP_WRITE_INFO = "jumpWriteInfo";
    // 请求个人信息
    String GET_APP_MY_INFO = "getAppMyInfo";
    // 增加掉落次数
    String ADD_DROP_COUNT = "addDropCount";
    // 登录并延迟关闭当前页面
    String LOGIN_AND_DELAY_CLOSE = "loginAndDelayClose";
}
