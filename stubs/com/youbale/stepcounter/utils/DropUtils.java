package com.youbale.stepcounter.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stand-in for the step-counter library's drop (water-drop reward) helper: the drop count it
 * keeps, and the medal that count earns (icon and name).
 */
public class DropUtils {
    private static final int[] THRESHOLDS = {0, 100, 500};
    private static final String[] NAMES = {"青铜勋章", "白银勋章", "黄金勋章"};
    private static final int[] ICONS = {android.R.drawable.star_big_off, android.R.drawable.star_off,
            android.R.drawable.star_big_on};

    private final SharedPreferences prefs;

    private DropUtils(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("step_counter_drop", Context.MODE_PRIVATE);
    }

    public static DropUtils getInstance(Context context) {
        return new DropUtils(context);
    }

    public int getDropNumber() {
        return prefs.getInt("drop_number", 0);
    }

    /** The medal icon (a drawable resource) for the count. */
    public int getMadelByDrop(int drops) {
        return ICONS[level(drops)];
    }

    public String getMadelNameByDrop(int drops) {
        return NAMES[level(drops)];
    }

    private static int level(int drops) {
        int level = 0;
        while (level + 1 < THRESHOLDS.length && drops >= THRESHOLDS[level + 1]) {
            level++;
        }
        return level;
    }
}
