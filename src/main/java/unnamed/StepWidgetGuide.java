/*
 * Decides from stored preferences when to show the widget guide: at most once per day, and only
 * while the given sign count is above the number of times already shown. Callers check
 * shouldShowGuide, then call markGuideShownToday and incrementGuideCount.
 */
package unnamed;

import com.quavafen.stepaward.business.utils.PreferenceUtils;

import java.util.Calendar;

public class StepWidgetGuide {

    /**
     * 上次挂件提示日期
     */
    private static final String KEY_GUIDE_TODAY = "key_step_widget_guide_today";

    /**
     * 挂件提示次数
     */
    private static final String KEY_GUIDE_COUNT = "key_step_widget_guide_count";

    private static StepWidgetGuide sInstance;


    private StepWidgetGuide() {
    }

    public static StepWidgetGuide getInstance() {
        if (sInstance == null) {
            synchronized (StepWidgetGuide.class) {
                if (sInstance == null)
                    sInstance = new StepWidgetGuide();
            }
        }
        return sInstance;
    }

    /**
     * 保存当前日期，一个日期一次
     */
    public void markGuideShownToday() {
        // Only the day of the year is stored, so the same day one year later also counts as
        // already shown.
        PreferenceUtils.putInt(KEY_GUIDE_TODAY,
                Calendar.getInstance().get(Calendar.DAY_OF_YEAR));
    }

    /**
     * 当前日期是否已经提过
     */
    public boolean isGuideShownToday() {
        return Calendar.getInstance().get(Calendar.DAY_OF_YEAR) == PreferenceUtils.readInt(KEY_GUIDE_TODAY);

    }

    public int getGuideShownCount() {
        return PreferenceUtils.getInt(KEY_GUIDE_COUNT, 0);
    }

    public void incrementGuideCount() {
        PreferenceUtils.putInt(KEY_GUIDE_COUNT, getGuideShownCount()+1);
    }

    public boolean shouldShowGuide(int signCount) {
        // Example: signCount 3 with two guides shown and none today gives true; after marking and
        // counting, the result stays false.
        return signCount > getGuideShownCount() && !isGuideShownToday();
    }

}
