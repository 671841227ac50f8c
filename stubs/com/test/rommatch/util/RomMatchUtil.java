package com.test.rommatch.util;

import android.widget.Toast;

import com.blankj.utilcode.util.Utils;

/** Stand-in for the ROM-permission library's helpers: a toast, and a re-read of the ROM state. */
public final class RomMatchUtil {
    private RomMatchUtil() {
    }

    /** The library re-reads the ROM state here; the stand-in reads the real state on each check. */
    public static void refresh() {
    }

    public static void showToast(String text) {
        Toast.makeText(Utils.getApp(), text, Toast.LENGTH_SHORT).show();
    }
}
