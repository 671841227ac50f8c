/*
 * Statistic consumer that writes the string form of each StatisticBean it receives to the debug
 * log under one fixed tag.
 */
package unnamed;

import android.util.Log;

import com.quavafen.stepaward.module.adrecord.IStatisticConsumer;
import com.quavafen.stepaward.module.adrecord.bean.StatisticBean;

public class AdStatisticsLogger implements IStatisticConsumer {

    final static String LOG_TAG="[广告数据监测]";

    @Override
    public void consume(StatisticBean bean) {
        Log.d(LOG_TAG,bean.toString());
    }
}
