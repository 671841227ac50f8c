/*
 * Supplies the string keys and names used for locally stored data: a per-account key builder, a
 * flat set of preference keys and a set of file names. Each value is the lookup key itself.
 * Changing a string makes data saved under the old one unreachable, while renaming only the Java
 * constant changes nothing stored.
 */
package unnamed;

public class Prefs {
    private static String bindInviterPrefix = "account_had_bind_inviter";

    /**
     * Appends a hyphen and the account id to the prefix, giving one key per account. Id 42 yields
     * account_had_bind_inviter-42, and a negative id such as -3 yields
     * account_had_bind_inviter--3.
     */
    public static String bindInviterKey(int accountId){
        return bindInviterPrefix + "-" + accountId;
    }

    /**
     * Preference key strings, with every value distinct within the group so no two entries share a
     * slot. The three REQUEST_LAST_TIMESTAMP keys each record when one permission was last
     * requested, kept separately per permission.
     */
    public interface PrefKeys{
        //淘宝订单数据是否已经上报
        String TAOBAO_IS_UPLOAD_ORDER_DATA1 = "taobao_is_upload_order_data1";
        //获取手机状态权限最后请求的时间戳
        String PHONE_STATE_REQUEST_LAST_TIMESTAMP = "phone_state_request_last_timestamp";
        //获取存储卡权限最后请求的时间戳
        String STORAGE_REQUEST_LAST_TIMESTAMP = "storage_request_last_timestamp";
        //获取日历权限最后请求的时间戳
        String CALENDAR_REQUEST_LAST_TIMESTAMP = "calendar_request_last_timestamp";
        String ARTICLE_CACHE_LIST = "article_cache_list";
        String ARTICLE_BANNER_CACHE_LIST = "article_banner_cache_list";
        String COURSE_CACHE_LIST = "course_cache_list";
        //预期收益
        String EXPECTED_INCOME_CACHE = "expected_income_cache";
        //首次安装启动app
        String GUIDE_FIRST_LAUNVH = "guide_first_launvh";
        //社群-社群好友信息
        String GROUP_FRIEND_DATA_CACHE = "group_friend_data_cache";
        //社群-导航数据
        String GROUP_NAV_DATA_CACHE = "group_nav_data_cache";
        //钱包
        String WALLET_DATA_CACHE = "wallet_data_cache";
        //订单数据
        String ORDER_DATA_CACHE = "order_data_cache";
        //护眼开关
        String EYE_PROTECT_SWITCH = "eye_protect_switch";
        //护眼引导
        String IS_SHOW_EYE_PROTECT_GUIDE = "is_show_eye_protect_guide";
        //是否展示七日任务入口弹层
        String IS_SHOW_SEVEN_DAY_ENTRANCE = "is_show_seven_day_entrance";
        //上次请求七日任务入口弹层的时间
        String LAST_TIME_REQUEST_SEVEN_DAY_ENTRANCE = "last_time_request_seven_day_entrance";

        /**
         * These five values end in _file and are kept apart from the per-entry keys around them.
         */
        String ACCOUNT_PRIVATE_FILE = "account_private_file";
        String ACCOUNT_SHARED_FILE = "account_shared_file";
        String CACHE_SHARED_FILE = "cache_shared_file";
        String APP_INFO_SHARED_FILE = "app_info_shared_file";
        String FLOAT_WINDOW_AB_FILE = "float_window_ab_file";

        String ACCOUNT_USER_INFO = "account_user_info";
        String ACCOUNT_TOKEN = "account_token";

        /**
         * The push keys come in pairs per push channel: one for the id or token and one for the
         * type.
         */
        String PUSH_KEY_CLIENTID_GETUI = "push_key_clientid_getui";
        String PUSH_KEY_TYPE_GETUI = "push_key_type_getui";
        String PUSH_KEY_REGISTERID_XIAOMI = "push_key_registerid_xiaomi";
        String PUSH_KEY_TYPE_XIAOMI = "push_key_type_xiaomi";
        String PUSH_KEY_TOKEN_HUAWEI = "push_key_token_huawei";
        String PUSH_KEY_TYPE_HUAWEI = "push_key_type_huawei";

        String HAS_NEW_MESSAGE = "has_new_message"; //是否有新消息提示
        // 首次点击登录
        String FIRST_CLICK_LOGIN = "first_click_login";
        //首次展示百川SDK
        String FIRST_SHOW_BAICHUAN = "first_show_baichuan";
        //首次跳转到淘宝详情百川SDK
        String FIRST_JUMP_DETAIL_BAICHUAN = "first_jump_detail_baichuan";

        /** 返利页面缓存数据 */
        String REBATE_PAGE_CACHE = "rebate_page_cache";
        /**
         * Page caches are plain keys like the rest. Only the home page cache has a separate time
         * key, HOME_PAGE_CACHE_TIME.
         */
        String PINKAGE_PAGE_CACHE = "pinkage_page_cache";
        String MUM_PAGE_CACHE = "mum_page_cache";
        /** 首页缓存时间 */
        String HOME_PAGE_CACHE_TIME = "home_page_cache_time";
        /** 首页缓存 */
        String HOME_PAGE_CACHE = "home_page_cache";
        /** 超市页面缓存数据 */
        String SHOP_PAGE_CACHE = "shop_page_cache";
        /** 超市页面分类缓存数据 */
        String SHOP_PAGE_CATEGARY_CACHE = "shop_page_categary_cache";
        String HOME_TIPS_SEARCH_HIGHLIGHT = "home_tips_search_highlight";
        String INVITE_TIPS_DIALOG_DATA = "invite_tips_dialog_data";
    }

    /**
     * File names kept separate from PrefKeys; none of them repeats a PrefKeys value.
     */
    public interface FileNames{
        String SEARCH_RECOMMEND_FILE = "search_recommend_file";
        String SEARCH_HISTORY_FILE = "search_history_file";
        String COUPON_DATA_FILE = "coupon_data_file";
        String MAIN_TAB_DATA_FILE = "main_tab_data_file";
    }
}
