/*
 * Runs the main screen's startup jobs against the fake server held by the Backend rule: guide and
 * update dialogs, the money float, calendar reminders, channel retries and the kept coin balance.
 * Each test seeds backend.server, starts MainActivity through MainScreenTest.start, then waits for
 * requests or UI state before asserting. The nested provider takes the calendar authority so
 * reminder inserts are recorded in memory.
 */
package com.maizhi.jinniu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.CalendarContract;
import android.view.View;

import com.google.gson.JsonObject;
import com.quavafen.stepaward.R;
import com.quavafen.stepaward.business.utils.CoinState;
import com.quavafen.stepaward.module.main.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import unnamed.UserInfoStore;

@RunWith(RobolectricTestRunner.class)
public class MainScreenJobsTest {

    @Rule
    public Backend backend = new Backend();

    private final Application app = RuntimeEnvironment.getApplication();

    /** The system calendar's events as a provider on this host. */
    public static class CalendarProvider extends ContentProvider {
        /**
         * Static, so it outlives one provider instance and is cleared by the test before use; only
         * inserts whose path contains events are added.
         */
        static final List<ContentValues> EVENTS = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor calendars = new MatrixCursor(new String[]{CalendarContract.Calendars._ID});
            calendars.addRow(new Object[]{1L});
            return calendars;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            if (uri.getPath().contains("events")) {
                EVENTS.add(values);
            }
            // The returned URI ends in the running event count, e.g. the second event insert gives
            // .../2; a non-event insert reuses the current count.
            return Uri.withAppendedPath(uri, String.valueOf(EVENTS.size()));
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }
    }

    private MainActivity start() {
        return MainScreenTest.start(new android.content.Intent(app, MainActivity.class));
    }

    /**
     * Makes the fake server report an activation channel, which the money-float and calendar tests
     * treat as an attributed install.
     */
    private void attributed() {
        JsonObject activation = new JsonObject();
        activation.addProperty("activityChannel", "150102");
        backend.server.activations.add(activation);
    }

    /**
     * Registers the user under token t5 on the server side and saves the same token in the app, so
     * the two match and requests are answered as that user with the given coins.
     */
    private void login(int coins) {
        JsonObject user = new JsonObject();
        user.addProperty("userId", 5L);
        user.addProperty("nickName", "五");
        user.addProperty("avatarUrl", "");
        user.addProperty("coin", coins);
        backend.server.sessions.put("t5", user);
        UserInfoStore.saveAccessToken(app, "t5");
    }

    @Test
    public void newUsersSeeTheGuideRewardAndTheNewerVersion() {
        JsonObject version = new JsonObject();
        version.addProperty("versionName", "1.1.0");
        version.addProperty("content", "修复问题");
        backend.server.latestVersion = version;
        start();
        // At least two dialogs must show; they are matched as title/message pairs with contains,
        // so their order does not matter.
        Backend.await(() -> ShadowDialog.getShownDialogs().size() >= 2);
        List<String> titles = new ArrayList<>();
        for (android.app.Dialog dialog : ShadowDialog.getShownDialogs()) {
            titles.add(String.valueOf(shadowOf((AlertDialog) dialog).getTitle()) + "/" + shadowOf((AlertDialog) dialog).getMessage());
        }
        assertTrue(titles.toString(), titles.contains("新人红包/送你88金币新人奖励"));
        assertTrue(titles.toString(), titles.contains("发现新版本 1.1.0/修复问题"));
    }

    @Test
    public void moneyFloatShowsOnlyToLoggedOutAttributedUsers() {
        attributed();
        View loggedOut = start().findViewById(R.id.money_float);
        Backend.await(() -> loggedOut.getVisibility() == View.VISIBLE);

        login(0);
        View loggedIn = start().findViewById(R.id.money_float);
        // Waiting for two my/info requests and then idling the main looper lets queued view
        // updates run, so GONE is the settled state and not just the initial one.
        Backend.await(() -> backend.server.requests().stream().filter(p -> p.endsWith("my/info")).count() >= 2);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(View.GONE, loggedIn.getVisibility());
    }

    @Test
    public void calendarRemindersAreWrittenAtTheServersTime() {
        // Registers the in-memory provider under the calendar authority and grants both calendar
        // permissions, so reminder writes reach EVENTS.
        Robolectric.setupContentProvider(CalendarProvider.class, CalendarContract.AUTHORITY);
        CalendarProvider.EVENTS.clear();
        shadowOf(app).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);
        attributed();
        backend.server.calendarTime = "8:30";
        start();
        Backend.await(() -> backend.server.requests().stream().anyMatch(p -> p.endsWith("markCalendar")));
        // The server time 8:30 must become the first event's local start hour 8 and minute 30,
        // with two events written in all.
        assertEquals(2, CalendarProvider.EVENTS.size());
        Calendar first = Calendar.getInstance();
        first.setTimeInMillis(CalendarProvider.EVENTS.get(0).getAsLong(CalendarContract.Events.DTSTART));
        assertEquals(8, first.get(Calendar.HOUR_OF_DAY));
        assertEquals(30, first.get(Calendar.MINUTE));
        assertEquals("走路赚金币", CalendarProvider.EVENTS.get(1).getAsString(CalendarContract.Events.TITLE));

        // An empty getCalendar answer on a further start must add no events, so the count stays at
        // 2 once every answer is handled.
        backend.server.route("tool-step-service/api/calendar/getCalendar", c -> new JsonObject());
        start();
        backend.awaitAnswers();
        assertEquals(2, CalendarProvider.EVENTS.size());
    }

    @Test
    public void channelRetriesStopAfterTen() throws Exception {
        backend.server.newVersion = true;
        unnamed.AppConfig.setNewVersion(true);
        start();
        // Pumps the main looper every 50 ms for 56000 ms so delayed retries can run, then expects
        // exactly 10 getActivityChannel requests and none beyond.
        long end = System.currentTimeMillis() + 56000;
        while (System.currentTimeMillis() < end) {
            shadowOf(android.os.Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals(10, backend.server.requests().stream().filter(p -> p.endsWith("getActivityChannel")).count());
    }

    @Test
    public void channelRetriesEndWithTheMainScreen() throws Exception {
        backend.server.newVersion = true;
        unnamed.AppConfig.setNewVersion(true);
        List<Throwable> crashes = new java.util.concurrent.CopyOnWriteArrayList<>();
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        // Crashes on any thread are collected here; the finally block restores the previous
        // handler so later tests are unaffected.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        try {
            ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
            Backend.await(() -> backend.server.requests().stream().anyMatch(p -> p.endsWith("getActivityChannel")));
            main.destroy();
            // After the screen is destroyed following its first channel request, 5500 ms pass; a
            // crash or a second request in that time fails the asserts.
            Thread.sleep(5500);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(handler);
        }
        assertTrue(crashes.toString(), crashes.isEmpty());
        assertEquals(1, backend.server.requests().stream().filter(p -> p.endsWith("getActivityChannel")).count());
    }

    @Test
    public void theCoinBalanceIsKept() {
        login(120);
        start();
        // Passes once CoinState.coinBalance holds the 120 coins the logged-in user was given.
        Backend.await(() -> CoinState.coinBalance == 120);
    }
}
