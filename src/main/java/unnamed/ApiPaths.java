/*
 * Collects the server endpoint paths used by the request classes, grouped by feature into nested
 * interfaces whose fields are implicitly public static final String constants. Every path is
 * relative, with no leading slash, and the first segment varies between groups. Request code
 * either passes a path to BaseApi.requestPath or appends it to a base URL. The HostUrls values end
 * with a slash, so host plus path joins into a full URL without an extra separator.
 */
package unnamed;

public class ApiPaths {
    public interface SevenApi {
        /**
         * All four SevenApi paths share one prefix and differ only in the last segment.
         */
        String AD_SPACE = "tool-activity-service/api/seven/adSpace";
        String UPLOAD = "tool-activity-service/api/seven/upload";
        String PRD_ID_AND_VERSION = "tool-activity-service/api/seven/prdIdAndVersion";
        String INDEX = "tool-activity-service/api/seven/index";
    }

    public interface AwardApi {
        /**
         * The award endpoints sit under two different prefixes, so this group cannot be built from
         * a single base path.
         */
        String RECEIVE_AWARD = "currency-service-api/api/authoritySdkRecord/receiveAward";
        String AWARD_FLOAT_AUTH_COIN = "tool-step-service/api/flow/awardFloatAuthCoin";
        String AWARD_DOUBLE_FLOW_AUTH_COIN = "tool-step-service/api/flow/awardDoubbleFlowAuthCoin";
    }

    public interface WallpaperApi {
        /**
         * SET_NUM and GET_WALLPAPER_COIN_AWARD_INFO sit under different sub-paths of
         * currency-service-api. Always compare whole strings, not just the last segment.
         */
        String SET_NUM = "currency-service-api/api/common/wallpaper/setNum";
        String GET_WALLPAPER_COIN_AWARD_INFO = "currency-service-api/api/wallpaperCoinAward/getWallpaperCoinAwardInfo";
        String RECEIVE_AWARD = "currency-service-api/api/wallpaperCoinAward/receiveAward";
    }

    public interface RainApi {
        String REWARD_COIN = "currency-service-api/api/rain/rewardCoin";
        String DRAW_DOUBLE_AWARD = "currency-service-api/api/rain/drawDoubleAward";
        String GET_MESSAGE = "currency-service-api/api/rain/getMessage";
    }

    public interface TimeApi {
        /**
         * Both constants end in the same api/common/getTimeStamp suffix and differ only in the
         * first segment. Use the one matching the service being queried.
         */
        String STEP_TIME_STAMP = "tool-step-service/api/common/getTimeStamp";
        String BASE_TIME_STAMP = "tool-appbase-service/api/common/getTimeStamp";
    }

    public interface ChargeApi {
        /**
         * All ChargeApi paths share the tool-step-service/api prefix, but JBB_STEP_CHARGE_AB sits
         * under api/common instead of api/userCharge.
         */
        String USER_CHARGE_INFO = "tool-step-service/api/userCharge/getUserChargeInfo";
        String UPDATE_CHARGE = "tool-step-service/api/userCharge/updateCharge";
        String JBB_STEP_CHARGE_AB = "tool-step-service/api/common/jbbStepChargeAb";
        String QUERY_CHARGE_AB_VALUE = "tool-step-service/api/userCharge/queryChargeAbValue";
        String PUSH_AWARD_INFO = "tool-step-service/api/userCharge/pushAwardInfo";
        String RECEIVE_COIN = "tool-step-service/api/userCharge/receiveCoin";
    }

    public interface OutSideAdApi {
        /**
         * This group and ProtectApi use the scenead_core_service prefix, written with underscores
         * unlike the hyphenated prefixes elsewhere. The strings must be sent exactly as written.
         */
        String OUT_SIDE_AD_SWITCH = "scenead_core_service/api/outSideAd/outSideAdSwitch";
    }

    public interface ProtectApi {
        String GET_AWARD_COIN = "scenead_core_service/api/protect/getAwardCoin";
        String AWARD_COIN = "scenead_core_service/api/protect/awardCoin";
    }

    public interface InviteApi {
        String INFO = "currency-service-api/api/common/invitate/info";
        String CHECK_INVITE = "tool-step-service/api/user/checkInvite";
    }

    public interface StepRewardApi {
        String EXTRA_REWARD = "tool-step-service/api/userStep/getExtraReward";
    }

    public interface IosStepApi {
        String GET_BUSINESS_ID = "tool-step-service/api/iosStep/getBusinessId";
        String ANDROID_STEP = "tool-step-service/api/iosStep/androidStep";
        String GET_USER_STEP = "tool-step-service/api/iosStep/getUserStep";
        /**
         * Same value as SignApi.CLICK_COIN; changing one does not change the other.
         */
        String CLICK_COIN = "tool-step-service/api/clickCoin";
    }

    public interface PushIdApi {
        String PUSH_ID = "tool-step-service/api/pushId";
        String PUSH_ID_POST = "tool-step-service/api/pushId/post";
    }

    public interface UserApi {
        /**
         * UserRequest sends each of these paths with submitMethod.
         */
        String LOGIN = "tool-step-service/api/user/login";
        String LOG_OUT = "tool-step-service/api/logOut";
        String CHECK_MANY_USER = "tool-step-service/api/user/checkManyUser";
        String SELECT_USER = "tool-step-service/api/user/selectUser";
        String MY_INFO = "tool-step-service/api/my/info";
        String GET_WITHDRAW_PAGE = "tool-step-service/api/userBalance/getUserWithdrawPage";
        String CREATE_WITHDRAW = "tool-step-service/api/userCreateWithdraw/CreateWithdraw";
    }

    public interface ReviewApi {
        String NEW_REVIEW_FAKE_TAB_STATUS = "tool-appbase-service/api/common/newReviewFakeTabStatus";
    }

    public interface NewUserCoinApi {
        String WATCH_AD_CALL_BACK = "tool-step-service/api/newUserCoin/watchAdCallBack";
    }

    public interface AbTestApi {
        /**
         * Most A/B paths sit under api/abtest, but BBB sits under api/ab and HAPPY_STEP_AB_VALUE
         * under api/exitPopupOptimize.
         */
        String BBB = "tool-step-service/api/ab/bbb";
        String FLOATING_WINDOW = "tool-step-service/api/abtest/floatingWindow";
        String JBB_PENDANT_BOX = "tool-step-service/api/abtest/jbbPendantBox";
        String NEW_FRAME_AB_VALUE = "tool-step-service/api/abtest/newFrameAbValue";
        String PANDA_STEP_AB_VALUE = "tool-step-service/api/abtest/pandaStepAbValue";
        String HAPPY_STEP_AB_VALUE = "tool-step-service/api/exitPopupOptimize/happyStepAbValue";
        String QUIT_INSERT_SCREEN_AB_VALUE = "tool-step-service/api/abtest/quitInsertScreenAbValue";
    }

    public interface HomeApi {
        String TAB = "tool-appbase-service/api/tab";
        String START_UP = "tool-step-service/api/startUp";
        String ACTIVITY_CHANNEL = "tool-step-service/api/activityChannel/getActivityChannel";
        String CALENDAR = "tool-step-service/api/calendar/getCalendar";
        String MARK_CALENDAR = "tool-step-service/api/calendar/markCalendar";
        /**
         * IndexRequest posts its imei and url payload to INDEX.
         */
        String INDEX = "tool-step-service/api/index";
        String PAGE_START_UP_TIME = "tool-step-service/api/pageStartUpTime";
        String GET_LAST_UPDATE = "currency-service-api/api/commonUpdate/getLastUpdate";
        String INSERT_REMIND = "currency-service-api/api/commonUpdate/insertRemind";
        String USER_PROTOCOL_CONFIG_SWITCH = "currency-service-api/api/common/userProtocolConfig/switch";
        String NEW_USER_COIN = "tool-step-service/api/newUserCoin";
        String CLOSE_ACTIVITY_CHANNEL = "tool-step-service/api/activityChannel/close";
        /**
         * UPLOAD_ACTIVITY is the only HomeApi path under tool-common-service.
         */
        String UPLOAD_ACTIVITY = "tool-common-service/api/activityChannel/uploadActivity";
    }

    public interface SignApi {
        String SIGN_INFO = "tool-step-service/api/signInfo";
        String UPDATE_SIGN_INFO = "tool-step-service/api/signInfo/update";
        String CLICK_COIN = "tool-step-service/api/clickCoin";
        /**
         * SIGN_IN is the only SignApi path under scenead_core_service; the rest share the
         * tool-step-service prefix.
         */
        String SIGN_IN = "scenead_core_service/api/signIn";
        String COUNT_TODAY_SIGN = "tool-step-service/api/signInfo/countTodaySign";
        String SHENCE_ATTRIBUTE = "tool-step-service/api/common/shenceAttribute";
        String RETENTION_CALLBACK = "tool-step-service/api/common/retentionCallback";
    }

    public interface HostUrls {
        /**
         * Each host ends with a slash to match the slash-free start of the paths above.
         */
        String MAIN_HOST = "http://api.example/";
        String TOOL_HOST = "http://tools.example/";
    }
}
