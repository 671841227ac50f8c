package com.test.rommatch.util;

import android.provider.Settings;

import com.blankj.utilcode.util.Utils;

/**
 * Stand-in for the ROM-permission library's state check: answers from the real Android
 * permission state (the auto permissions here: drawing over other apps).
 */
public final class RomPermissionUtil {
    private RomPermissionUtil() {
    }

    public static boolean isAllPermissionGranted() {
        return Settings.canDrawOverlays(Utils.getApp());
    }
}
