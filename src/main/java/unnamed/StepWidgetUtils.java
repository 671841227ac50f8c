/*
 * Adds the step widget to the home screen. checkWidgetGuide gets a count from the server through
 * uploadWallpaperNum. When StepWidgetGuide allows it, checkWidgetGuide asks for the widget
 * shortcut and records the guide as shown today.
 */
package unnamed;

import android.content.Context;

import com.blankj.utilcode.util.Utils;
import com.quavafen.stepaward.business.net.CommonServerError;
import com.quavafen.stepaward.business.net.bean.NetworkResultHelper;
import com.obraren.sceneadsdk.statistics.StatisticsManager;
import com.obraren.sceneadsdk.support.functions.widget.AppWidgetUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class StepWidgetUtils {
    /**
     * 创建挂件
     */
    public static void addWidgetShortcut(Context context) {
        // Stops early when a stored flag says the widget was already added, so no event is tracked
        // and no shortcut is requested.
        if (new SharedPrefsHelper(Utils.getApp(),"scenesdkother").getBoolean("key_widget_has_add_success",false)) {
            return;//已添加
        }

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("widget_state", "挂件申请");
            jsonObject.put("widget_name", "3X1");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The event is tracked even if building the JSON threw, carrying whichever fields were
        // set.
        StatisticsManager.getInstance(context).trackEvent("table_widget", jsonObject);
        AppWidgetUtils.addAppWidgetShortCuts(context);
    }

    public static void checkWidgetGuide(Context context) {
        new StepCurrencyApi(context).uploadWallpaperNum(new NetworkResultHelper<Integer>() {
            @Override
            public void onSuccess(Integer data) {
                checkGuide(data);
            }

            private void checkGuide(Integer data) {
                if (StepWidgetGuide.getInstance().shouldShowGuide(data)) {
                    // 创建挂件
                    StepWidgetUtils.addWidgetShortcut(context);
                    // The guide is marked and counted even when addWidgetShortcut returned early
                    // because the widget already exists.
                    StepWidgetGuide.getInstance().markGuideShownToday();
                    StepWidgetGuide.getInstance().incrementGuideCount();
                }
            }

            @Override
            public void onFail(CommonServerError error) {

            }
        });
    }
}
