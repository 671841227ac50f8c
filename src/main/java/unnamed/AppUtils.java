/*
 * Static helpers about the current process and other installed packages. They answer with a value
 * when the package or process can't be found: null, false, an empty label or 0.
 */
package unnamed;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * Facts about this process and installed apps.
 */
public final class AppUtils {

    private AppUtils() {
    }

    public static String getProcessName(Application application) {
        // API 28 and later give the process name directly; older versions scan the running
        // processes for this pid.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
            return Application.getProcessName();
        }
        ActivityManager manager = (ActivityManager) application.getSystemService(Context.ACTIVITY_SERVICE);
        // getRunningAppProcesses can return null; the scan runs only when the result isn't null.
        if (manager != null && manager.getRunningAppProcesses() != null) {
            for (ActivityManager.RunningAppProcessInfo info : manager.getRunningAppProcesses()) {
                if (info.pid == android.os.Process.myPid()) {
                    return info.processName;
                }
            }
        }
        // null when the scan finds no entry for this pid.
        return null;
    }

    /** Opens the package's launcher screen; false when it has none. */
    public static boolean launchApp(Context context, String packageName) {
        // null when the package isn't installed or has no launcher activity, and the method then
        // returns false.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent == null) {
            return false;
        }
        // NEW_TASK lets any context, not just an activity, start the other app.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        return true;
    }

    /** The package's label. */
    public static String getChannelName(Context context, String packageName) {
        try {
            PackageManager pm = context.getPackageManager();
            ApplicationInfo info = pm.getApplicationInfo(packageName, 0);
            return String.valueOf(pm.getApplicationLabel(info));
        } catch (PackageManager.NameNotFoundException e) {
            // "" when the package isn't installed.
            return "";
        }
    }

    public static int getVersionCode(Context context, String packageName) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, 0);
            // versionCode is the legacy int code; 0 means the package isn't installed.
            return info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
