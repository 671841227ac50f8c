package com.test.rommatch.util;

import android.widget.Toast;

import com.blankj.utilcode.util.Utils;

/** Stand-in for the ROM-permission library's helpers: a toast, and a re-read of the ROM state. */
public final class RomMatchUtil {
    private static boolean overlayGranted;

    private RomMatchUtil() {
    }

    /** Re-reads the permission state (after the user came back from a settings screen). */
    public static void refresh() {
        overlayGranted = RomPermissionUtil.isAllPermissionGranted();
    }

    public static boolean isOverlayGranted() {
        return overlayGranted;
    }

    public static void showToast(String text) {
        Toast.makeText(Utils.getApp(), text, Toast.LENGTH_SHORT).show();
    }
}
