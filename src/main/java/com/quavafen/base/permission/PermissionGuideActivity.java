/*
 * Requests runtime permissions through PermissionX while showing a small explanatory banner in a
 * separate activity at the top of the screen. Callers go through requestPermissionsWithGuide. It
 * answers at once when nothing is missing. Otherwise it starts the PermissionX request and, after
 * a delay, launches this activity with the message in an intent extra. The result reaches the
 * caller through notifyResult, not through the banner activity, which only shows text.
 */
package com.quavafen.base.permission;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.permissionx.guolindev.PermissionX;
import com.quavafen.base.R;

import unnamed.ThreadUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PermissionGuideActivity extends Activity {
    /**
     * Receives the outcome of one request; grantedList and deniedList hold permission names.
     */
    public interface PermissionResultCallback {
        void onResult(boolean allGranted,
                      List<String> grantedList,
                      List<String> deniedList);
    }

    /**
     * Lets every reporting path pass a possibly null callback without checking it first.
     */
    private static void notifyResult(PermissionResultCallback callback,
                              boolean allGranted,
                              List<String> grantedList,
                              List<String> deniedList) {
        if (callback != null) {
            callback.onResult(allGranted, grantedList, deniedList);
        }
    }

    private static void startGuideActivity(FragmentActivity activity, String textMessage) {
        Intent intent = new Intent(activity, PermissionGuideActivity.class);
        intent.putExtra(extraMessageKey, textMessage);

        activity.startActivity(intent);
    }

    /**
     * Copies the varargs into a new ArrayList so both overloads share one implementation.
     */
    public static void requestPermissionsWithGuide(FragmentActivity activity, String textMessage, PermissionResultCallback callback, String... permissions) {
        requestPermissionsWithGuide(activity, textMessage, callback, new ArrayList<>(Arrays.asList(permissions)));
    }

    public static void requestPermissionsWithGuide(FragmentActivity activity, String textMessage,
                                                   PermissionResultCallback callback, List<String> permissions) {
        // Returns without calling the callback when the host activity is finishing or destroyed.
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }

        // Stays true only if every permission is already granted. An empty list leaves it true, so
        // the callback gets allGranted true, that same empty list and an empty denied list.
        boolean hasNoNeedRequestPermission = true;
        for (String permission : permissions) {
            if (!PermissionX.isGranted(activity, permission)) {
                hasNoNeedRequestPermission = false;
                break;
            }
        }


        if (hasNoNeedRequestPermission) {
            // No dialog and no banner are shown on this path, and the granted list passed back is
            // the caller's own list.
            notifyResult(callback, hasNoNeedRequestPermission, permissions, new ArrayList<>());
            return;
        }

        // PermissionX reports its granted and denied lists later, through this lambda, into the
        // caller's callback.
        PermissionX.init(activity).permissions(permissions).
                request((allGranted, grantedList, deniedList) -> notifyResult(callback, allGranted, grantedList, deniedList));

        // Show the guide text on top shortly after the permission request starts
        ThreadUtils.runDelayed(() -> startGuideActivity(activity, textMessage), 200);
    }

    /**
     * Intent extra key shared by startGuideActivity, which writes the message, and onCreate, which
     * reads it.
     */
    private static final String extraMessageKey = "EXTRA_MESSAGE";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.e("PermissionGuideActivity", "onCreate");
        // These flags let touches pass through this window to whatever lies under it, such as the
        // permission dialog, instead of being taken by the banner.
        getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE |
                        WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH |
                        WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
        );
        // Shrinks the window to a full-width strip pinned to the top centre, with its height set
        // by the content.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(params);

        setContentView(R.layout.layout_permission_guide);

        // Without the extra, the layout's own text stays in place.
        if (getIntent() != null && getIntent().hasExtra(extraMessageKey)) {
            ((TextView) findViewById(R.id.text)).setText(getIntent().getStringExtra(extraMessageKey));
        }
    }

    // A touch outside the guide window closes it
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_OUTSIDE) {
            Log.e("PermissionGuideActivity", "dispatchTouchEvent");
            finish();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.e("PermissionGuideActivity", "onDestroy");
    }
}
