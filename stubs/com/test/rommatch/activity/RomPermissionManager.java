package com.test.rommatch.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.test.rommatch.entity.AutoPermission;
import com.test.rommatch.fragment.PermissionResultFragment;
import com.test.rommatch.util.RomPermissionUtil;

import java.util.ArrayList;

/**
 * Stand-in for the ROM-permission library's manager: the permission screens are the system's
 * (overlay permission, app settings); results come from the real permission state.
 */
public class RomPermissionManager {
    private static final RomPermissionManager INSTANCE = new RomPermissionManager();

    public interface ResultCallback {
        void onResult(int resultCode);
    }

    public static RomPermissionManager getInstance() {
        return INSTANCE;
    }

    public RomPermissionManager with(Activity activity, ArrayList<AutoPermission> permissions) {
        return this;
    }

    /** Reports the state once now (the library reports again when its fragment sees a return). */
    public void request(PermissionResultFragment fragment, ResultCallback callback) {
        callback.onResult(RomPermissionUtil.isAllPermissionGranted() ? Activity.RESULT_OK : Activity.RESULT_CANCELED);
    }

    /** Opens the overlay-permission screen; the caller's onActivityResult gets requestCode. */
    public void requestPermissions(Activity activity, int requestCode) {
        activity.startActivityForResult(getPermissionIntent(1), requestCode);
    }

    /** The system screen for a permission type (1: draw over other apps). */
    public Intent getPermissionIntent(int type) {
        if (type != 1) {
            return null;
        }
        String pkg = com.blankj.utilcode.util.Utils.getApp().getPackageName();
        return new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + pkg));
    }

    public Intent getSettingsIntent() {
        String pkg = com.blankj.utilcode.util.Utils.getApp().getPackageName();
        return new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + pkg));
    }
}
