/*
 * Manages runtime requests for phone-state and storage permissions with a one-day cooldown per
 * permission group. onRequestResult calls recordRequestTime for each permission in a result, which
 * stores the current time in preferences. isRequestCooldown compares against those times, and both
 * requestPermissions and shouldRequestPermissions skip permissions still in cooldown. The two
 * storage permissions share one timestamp, and calendar has its own key although it is not in the
 * default list. reportPermissionState sends a get_per statistics event.
 */
package unnamed;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.quavafen.stepaward.business.utils.PreferenceUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 权限请求工具类
 * */
public class PermissionUtils {

    /**
     * onRequestResult calls this once per permission, with success true only when that permission
     * was granted.
     */
    public interface PermissionResultListener {

        void onResult(String permission, boolean success);
    }

    /**
     * Default set checked by hasAllPermissions and shouldRequestPermissions and requested by
     * requestAllPermissions.
     */
    private static final String[] PERMISSIONS = new String[]{
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * One day in milliseconds: 24 × 60 × 60 × 1000 = 86,400,000.
     */
    private static final long ONE_DAY_MILLIS = 86400000L;

    /**
     * Request code passed to ActivityCompat; onRequestResult handles only results that carry this
     * code.
     */
    public static final int REQUEST_CODE = 1;

    public static void requestAllPermissions(Activity activity) {
        requestPermissions(activity, PERMISSIONS);
    }

    /**
     * Returns true as soon as one permission is both out of cooldown and not granted, so a
     * permission asked for within the last day never makes this true.
     */
    public static boolean shouldRequestPermissions(Context context) {
        for (String p : PERMISSIONS) {
            // 判断该权限是否在一天内请求过，
            // 未请求过再判断是否已授权过
            if(!isRequestCooldown(p) && isPermissionDenied(context, p)){
                return true;
            }
        }
        return false;
    }

    public static boolean isPermissionDenied(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Cooldown holds while less than a day has passed since the stored time; e.g. a result stored
     * at 10:00 and checked at 09:59 the next day gives 86,340,000 ms, under 86,400,000, so true,
     * while at 10:00 it is false.
     */
    public static boolean isRequestCooldown(String permission) {
        long now = System.currentTimeMillis();
        // Permissions outside the three known groups never have a cooldown.
        switch (permission){
            case Manifest.permission.WRITE_CALENDAR:
                return now - PreferenceUtils.getLong("calendar_request_last_timestamp") < ONE_DAY_MILLIS;
            case Manifest.permission.READ_PHONE_STATE:
                return now - PreferenceUtils.getLong("phone_state_request_last_timestamp") < ONE_DAY_MILLIS;
            case Manifest.permission.WRITE_EXTERNAL_STORAGE:
            // Both storage permissions share one key, so a result for either one starts the
            // cooldown for both.
            case Manifest.permission.READ_EXTERNAL_STORAGE:
                return now - PreferenceUtils.getLong("storage_request_last_timestamp") < ONE_DAY_MILLIS;
            default:
                return false;
        }
    }

    /**
     * Unlike shouldRequestPermissions, this ignores cooldown and checks only whether each
     * permission is granted.
     */
    public static boolean hasAllPermissions(Context context) {
        for (String p : PERMISSIONS) {
            //验证是否已授权
            if (ActivityCompat.checkSelfPermission(context, p) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }

        return true;
    }

    /**
     * Stores the current time under the permission group's key; permissions outside the known
     * groups are not recorded.
     */
    public static void recordRequestTime(String permission) {
        long now = System.currentTimeMillis();
        switch (permission){
            case Manifest.permission.WRITE_CALENDAR:
                PreferenceUtils.putLong("calendar_request_last_timestamp", now);
                break;
            case Manifest.permission.READ_PHONE_STATE:
                PreferenceUtils.putLong("phone_state_request_last_timestamp", now);
                break;
            case Manifest.permission.WRITE_EXTERNAL_STORAGE:
            case Manifest.permission.READ_EXTERNAL_STORAGE:
                PreferenceUtils.putLong("storage_request_last_timestamp", now);
                break;
            default:
                break;
        }
    }


    /**
     * 请求权限
     */
    public static void requestPermissions(Activity activity, String[] permissions) {
        try {
            // 判断权限集合
            List<String> permissionList = new ArrayList<>();
            // Only permissions that are not granted and not in cooldown are collected, so after a
            // denial the permission is not asked again until a day has passed.
            for (int i = 0; i < permissions.length; i++) {
                //验证是否已授权
                if (ActivityCompat.checkSelfPermission(activity, permissions[i])
                        != PackageManager.PERMISSION_GRANTED && !isRequestCooldown(permissions[i])) {
                    permissionList.add(permissions[i]);
                }
            }

            // 无需请求的权限，直接返回
            if (permissionList.size() < 1) {
                return;
            }

            ActivityCompat.requestPermissions(activity, permissionList.toArray(new String[permissionList.size()]),
                    REQUEST_CODE);

        } catch (Exception e) {
            // Any failure while requesting is printed and swallowed.
            e.printStackTrace();
        }
    }

    /**
     * 权限请求的回调处理
     * 得到请求权限结果
     */
    public static void onRequestResult(Activity activity, int requestCode, String[] permissions, int[] grantResults,
                                       PermissionResultListener listener) {
        // Results with any other request code are ignored, without recording times or calling the
        // listener.
        switch (requestCode) {
            case REQUEST_CODE:{
                if (permissions.length > 0) {
                    for (int i = 0; i < permissions.length; i++) {
                        // The time is recorded for each returned permission whether it was granted
                        // or denied, which starts that group's cooldown.
                        String permission = permissions[i];
                        // 记录授权回调时间
                        recordRequestTime(permission);

                        // grantResults is read at the same index, so it has to be at least as long
                        // as permissions.
                        boolean success = grantResults[i] == PackageManager.PERMISSION_GRANTED;
                        if(listener != null){
                            listener.onResult(permission, success);
                        }
                    }
                }
                break;
            }
            default:
                break;
        }

    }

    /**
     * 上报用户权限相关日志
     *
     * @param context            应用上下文
     * @param perName            权限名称
     * @param perState           权限状态
     */
    public static void reportPermissionState(Context context,
                                             String perName, String perState) {
        // The name and state are sent as the per_name and per_state event properties; any
        // exception from the statistics call is printed and swallowed.
        try {
            HashMap<String, Object> param = new HashMap<>();
            param.put("per_name", perName);
            param.put("per_state", perState);
            com.obraren.sceneadsdk.statistics.StatisticsManager.getInstance(context).trackEvent("get_per", param);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Constant aliases for the permission strings, including calendar, which the cooldown keys
     * support but PERMISSIONS does not contain.
     */
    public interface PermissionNames {

        String PHONE_STATE = Manifest.permission.READ_PHONE_STATE;
        String WRITE_STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;
        String READ_STORAGE = Manifest.permission.READ_EXTERNAL_STORAGE;
        String WRITE_CALENDAR = Manifest.permission.WRITE_CALENDAR;
    }
}
