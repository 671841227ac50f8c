package com.imusic.ringshow.accessibilitysuper.permissionfix;

import android.content.Context;
import android.provider.Settings;

/** Stand-in for the vendor permission checker: answers from the real overlay-permission state. */
public final class PermissionFixChecker {
    private PermissionFixChecker() {
    }

    public static boolean hasFloatWindowPermission(Context context) {
        return Settings.canDrawOverlays(context);
    }
}
