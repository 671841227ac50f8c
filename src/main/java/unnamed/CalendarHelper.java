/*
 * Adds a daily reminder to the system calendar and removes reminders by title. init must run
 * first, because the permission check and removeEvent use the stored application context.
 * requestPermission asks through the foreground FragmentActivity. addEvent writes an event in the
 * first calendar the provider lists, then a reminder for that event. removeEvent deletes every
 * event whose title matches exactly.
 */
package unnamed;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.permissionx.guolindev.PermissionX;
import com.quavafen.stepaward.business.test.ActivityResumeTracker;

import java.util.Arrays;
import java.util.TimeZone;

/**
 * Daily reminders in the system calendar: the permission request, adding an event with a reminder
 * at its start, and removing the events with a title.
 */
public final class CalendarHelper {

    public interface PermissionCallback {
        void onResult(boolean granted);
    }

    /**
     * Both read and write are needed, because the first calendar is queried before an event is
     * inserted.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR};
    private static Context appContext;

    private CalendarHelper() {
    }

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    /**
     * Returns true only when every permission in PERMISSIONS is granted. One missing permission
     * makes it false.
     */
    static boolean hasPermission() {
        for (String permission : PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(appContext, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /** Asks through the screen in front; answers at once when granted or when there is none. */
    public static void requestPermission(PermissionCallback callback) {
        Activity activity = ActivityResumeTracker.getInstance().getResumedActivity();
        // With no FragmentActivity in front, PermissionX cannot show a dialog, so the callback
        // gets the current state.
        if (hasPermission() || !(activity instanceof FragmentActivity)) {
            callback.onResult(hasPermission());
            return;
        }
        // The callback receives allGranted, so granting only one of the two permissions counts as
        // refused.
        PermissionX.init((FragmentActivity) activity).permissions(Arrays.asList(PERMISSIONS))
                .request((allGranted, granted, denied) -> callback.onResult(allGranted));
    }

    /**
     * Does nothing without permission or without any calendar. The event lasts 10 minutes: 10 * 60
     * * 1000 = 600000 ms after startMillis.
     */
    public static void addEvent(Context context, String title, long startMillis) {
        if (!hasPermission()) {
            return;
        }
        ContentResolver resolver = context.getContentResolver();
        long calendarId = calendarId(resolver);
        if (calendarId < 0) {
            return;
        }
        ContentValues event = new ContentValues();
        event.put(CalendarContract.Events.CALENDAR_ID, calendarId);
        event.put(CalendarContract.Events.TITLE, title);
        event.put(CalendarContract.Events.DTSTART, startMillis);
        event.put(CalendarContract.Events.DTEND, startMillis + 10 * 60 * 1000L);
        // The event time zone is required by the provider for timed events. The device's default
        // zone is used.
        event.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
        event.put(CalendarContract.Events.HAS_ALARM, 1);
        Uri uri = resolver.insert(CalendarContract.Events.CONTENT_URI, event);
        if (uri == null) {
            return;
        }
        ContentValues reminder = new ContentValues();
        // The new event's id is the last segment of the URI the insert returned. The reminder is
        // tied to that id.
        reminder.put(CalendarContract.Reminders.EVENT_ID, Long.parseLong(uri.getLastPathSegment()));
        // Zero minutes means the alert fires at the event's start.
        reminder.put(CalendarContract.Reminders.MINUTES, 0);
        reminder.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
        resolver.insert(CalendarContract.Reminders.CONTENT_URI, reminder);
    }

    public static void removeEvent(String title) {
        if (appContext == null || !hasPermission()) {
            return;
        }
        // Every event with exactly this title is deleted, in all calendars.
        appContext.getContentResolver().delete(CalendarContract.Events.CONTENT_URI,
                CalendarContract.Events.TITLE + "=?", new String[]{title});
    }

    /**
     * Returns the id of the first calendar the provider lists, or -1 when there is none or the
     * query returned null.
     */
    private static long calendarId(ContentResolver resolver) {
        try (Cursor cursor = resolver.query(CalendarContract.Calendars.CONTENT_URI,
                new String[]{CalendarContract.Calendars._ID}, null, null, null)) {
            return cursor != null && cursor.moveToFirst() ? cursor.getLong(0) : -1;
        }
    }
}
