/*
 * Collects web page addresses opened by the app. Most are relative paths with a funid query and no
 * host, so they must be joined to a base before use; CALENDAR_INDEX, AGREEMENT_URL and POLICY_URL
 * are absolute. Interface fields are set once, when WebUrls is first initialized, so the product
 * id and channel are captured at that moment.
 */
package unnamed;

import com.blankj.utilcode.util.Utils;

import java.util.Locale;

public interface WebUrls {
    String FUN_11 = "huyi_frontend_service/common?funid=11&appid=1";
    String FUN_10 = "huyi_frontend_service/common?funid=10&appid=1";
    String FUN_7 = "huyi_frontend_service/common?funid=7&appid=1";
    String FUN_20 = "huyi_frontend_service/common?funid=20&appid=1";
    String FUN_6 = "huyi_frontend_service/common?funid=6&appid=1";
    /**
     * The sa_page_enter value is already percent-encoded and must not be encoded again.
     */
    String FUN_44_EXIT_POPUP = "huyi_frontend_service/common?funid=44&appid=1&sa_page_enter=%E9%80%80%E5%87%BA%E5%BC%B9%E7%AA%97"; // 退出弹窗
    String FUN_54 = "huyi_frontend_service/common?funid=54&appid=1";
    String FUN_73 = "huyi_frontend_service/common?funid=73&appid=1";
    String FUN_51 = "huyi_frontend_service/common?funid=51&appid=1";
    String FUN_50 = "huyi_frontend_service/common?funid=50&appid=1";
    String FUN_46_TAB =  "huyi_frontend_service/common?funid=46&appid=1&type=2&tab=1";
    String CALENDAR_INDEX = "https://games.example/question-frontend/calendar/index"; //日历
    String LUCKY_STAR_MARKET = "huyi_frontend_service/files/html/lucky_star_market/index.html?scene=CheckScene&prdid=18503";//转运市场
    String FUN_95_BACK = "huyi_frontend_service/common?funid=95&appid=1&type=2&tab=1&back=1";
    String FUN_131 = "huyi_frontend_service/common?funid=131&appid=1";
    /**
     * Ends with topicId=, so the caller appends the topic id. FUN_135_TYPE likewise expects a type
     * value appended.
     */
    String FUN_130_TOPIC = "huyi_frontend_service/common?funid=130&appid=1&ifJnStep=1&topicId=";//话题
    String FUN_134 = "huyi_frontend_service/common?funid=134&appid=1";
    /**
     * Same string as FUN_50.
     */
    String FUN_50_ALT = "huyi_frontend_service/common?funid=50&appid=1";
    String FUN_135_TYPE = "huyi_frontend_service/common?funid=135&appid=1&type=";
    /**
     * The three FUN_30 paths differ only in the final type value. Each embeds AppConfig.PRODUCT_ID
     * between prdid= and &type.
     */
    String FUN_30_TYPE_1 = "huyi_frontend_service/common?funid=30&appid=1&prdid=" + AppConfig.PRODUCT_ID + "&type=1";
    String FUN_30_TYPE_2 = "huyi_frontend_service/common?funid=30&appid=1&prdid=" + AppConfig.PRODUCT_ID + "&type=2";
    String FUN_30_TYPE_3 = "huyi_frontend_service/common?funid=30&appid=1&prdid=" + AppConfig.PRODUCT_ID + "&type=3";
    String FUN_59_PRD = "huyi_frontend_service/common?funid=59&appid=1&prdid=" + AppConfig.PRODUCT_ID;

    /**
     * Formats the product id and the channel from ChannelUtils into the query. Utils.getApp() is
     * called here, at the moment WebUrls is first initialized.
     */
    String AGREEMENT_URL = String.format(Locale.CHINA, "https://store.api.example/scenead-frontend/qa/agreement?prdid=%s&channel=%s", AppConfig.PRODUCT_ID, ChannelUtils.getChannel(Utils.getApp()));
    String POLICY_URL = String.format(Locale.CHINA, "https://store.api.example/scenead-frontend/qa/policy?prdid=%s&channel=%s", AppConfig.PRODUCT_ID, ChannelUtils.getChannel(Utils.getApp()));
}
