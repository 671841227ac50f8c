/*
 * Decides at launch which main-screen mode the view enters, based on a server answer.
 * checkFirstStart asks UserInfoRequest.queryFirstStart. A true answer or a failed request leads to
 * the audit path, which tells the view onAuditStart and turns on the ad SDK's audit mode. A false
 * answer leads to the restricted path, which tells the view onRestrictedStart, saves the channel,
 * starts core services in the background and sets an analytics profile value. Whichever path is
 * chosen, a MainEvent is then posted on the default EventBus. isFirstStart and setFirstStart read
 * and write a separate local preference flag, not the server answer.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.SPStaticUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.quavafen.stepaward.business.event.MainEvent;
import com.quavafen.stepaward.business.net.CommonServerError;
import com.quavafen.stepaward.business.net.bean.NetworkResultHelper;
import com.quavafen.stepaward.business.utils.AppStateUtils;
import com.quavafen.stepaward.module.main.view.MainView;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;

public class FirstStartPresenter {
    private MainLocalCache settingsRepo;
    private UserInfoRequest configManager;
    private MainView view;
    private Context context;
    private MainApiClient helper;
    /**
     * Preference key for the local flag; a key that was never written reads as true in
     * isFirstStart.
     */
    private static final String FIRST_START_KEY = "IS_FIRST_START";

    public FirstStartPresenter(Context context, MainView view) {
        settingsRepo = new MainLocalCache(context);
        configManager = UserInfoRequest.getInstance(context);
        this.view = view;
        this.context = context;
        this.helper = new MainApiClient(context);
    }

    public void checkFirstStart() {
        if (settingsRepo == null || configManager == null){
            return;
        }
        // A failed query falls back to the same path as a true answer, so the restricted path runs
        // only on an explicit false from the server.
        configManager.queryFirstStart(new NetworkResultHelper<Boolean>() {
            @Override
            public void onSuccess(Boolean firstStart) {
                handleResult(firstStart);
            }

            public void handleResult(Boolean firstStart) {
                if (firstStart) {
                    goToMain();
                } else {
                    enterRestrictedMain();
                }
                postMainEvent();
            }

            @Override
            public void onFail(CommonServerError error) {
                goToMain();
                postMainEvent();
            }
        });
        return;
    }

    private void postMainEvent() {
        org.greenrobot.eventbus.EventBus.getDefault().post(new MainEvent());
    }

    private void goToMain() {
        // The view work is handed to ThreadUtils.execute instead of running directly inside the
        // network callback.
        ThreadUtils.execute(() -> enterAuditMain());
    }

    private void enterAuditMain() {
        // Audit mode on the ad SDK is set only when a view is attached; with a null view neither
        // call happens.
        if (view != null) {
            view.onAuditStart();
            SceneAdSdk.setAuditMode(true);
        }
    }

    private void enterRestrictedMain() {
        ThreadUtils.execute(() -> initAppServices());
    }

    private void initAppServices() {
        AppStateUtils.setAppStarted(false);
        if (view != null) {
            view.onRestrictedStart();
        }
        String channel = AppConfig.getChannel(context);
        // A null or empty channel is not saved, so any value saved earlier stays in place.
        if (!TextUtils.isEmpty(channel)) {
            ChannelUtils.saveChannel(channel);
        }
        // Core startup goes to the background executor while the rest of this method carries on
        // without waiting for it.
        ThreadUtils.executeInBackground(() -> loadUserData());

        AppLaunchTracker.setLaunched(true);
        // Records the integer 2 under is_truepage on the analytics user profile each time the
        // restricted path runs.
        SensorsDataAPI.sharedInstance()
                .profileSet(
                        "is_truepage",
                        Integer.valueOf(2));
    }

    private static void loadUserData() {
        AppServices.getInstance().getCore().start();
    }

    /**
     * Reads the local flag and returns true when it has never been written.
     */
    public boolean isFirstStart() {
        return SPStaticUtils.getBoolean(FIRST_START_KEY, true);
    }

    public void setFirstStart(boolean firstStart) {
        SPStaticUtils.put(FIRST_START_KEY, firstStart);
    }
}
