/*
 * Shows a full-screen activity over the keyguard whose content is one ChargeLockScreenFragment2,
 * added the first time the presenter reports a style through onStyleReady. Callers build the
 * launch intent with createLaunchIntent, which targets the configured alias or this class.
 * onCreate sets the window flags and inflates the layout. It then paints the background from
 * BackgroundCache and blurs it on a worker thread when the cache is stale, starts the presenter,
 * and listens for home and recent-apps presses, which finish the activity and notify the manager's
 * close listener. onDestroy releases the receiver, background view and presenter set up in
 * onCreate.
 */
package com.obraren.sceneadsdk.lockscreen;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.FragmentTransaction;

import com.obraren.sceneadsdk.R;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.adcore.utils.graphics.BitmapScaleUtils;
import com.obraren.sceneadsdk.base.receiver.HomeWatcherReceiver;
import com.obraren.sceneadsdk.base.utils.device.DeviceSettingsUtils;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.lockscreen.base.BaseLockScreenActivity;
import com.obraren.sceneadsdk.lockscreen.fragment.ChargeLockScreenFragment2;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.BackgroundCache;
import unnamed.BlurUtils;
import unnamed.ImmersiveUtils;
import unnamed.LockScreenCloseListener;
import unnamed.ThreadManager;

/**
 * @Despciption 锁屏界面
 */
public class DSActivity extends BaseLockScreenActivity implements LockScreenView, LockScreenListener {


    /**
     * 解锁屏的样式
     */
    public static final String adStyleKey = "key_ad_style";

    /**
     * 解锁屏广告打开方式
     */
    public static final String autoOpenKey = "key_is_auto_open";

    /**
     * 广告位
     */
    public static final String positionKey = "key_position";

    /**
     * 日志的className
     */
    private final String className = this.getClass().getSimpleName();

    /**
     * Built in onCreate with this activity as both its view and its listener, started there, and
     * destroyed and cleared in onDestroy.
     */
    private LockScreenPresenter presenter;

    /**
     * Stays null until the first onStyleReady runs; once set it marks the fragment as added, so
     * any later style callback returns early.
     */
    private FragmentTransaction fragmentTransaction;

    /**
     * Style from the first onStyleReady; it is 0 until then, and onBackPressed honours Back only
     * when it equals 2.
     */
    private int adStyle;

    /**
     * 解析Activity的Alias
     */
    public static String resolveActivityAlias() {
        // Prefers the SDK's lock-screen alias when params exist and the alias is non-empty;
        // otherwise falls back to the class's own name, e.g. with null params the result is
        // com.obraren.sceneadsdk.lockscreen.DSActivity.
        String alias;
        if (SceneAdSdk.getParams() != null) {
            String lockScreenAlias = SceneAdSdk.getParams().getLockScreenAlias();
            if (!TextUtils.isEmpty(lockScreenAlias)) {
                alias = lockScreenAlias;
            } else {
                alias = DSActivity.class.getCanonicalName();
            }
        } else {
            alias = DSActivity.class.getCanonicalName();
        }
        return alias;
    }

    /**
     * 创建启动intent
     */
    public static Intent createLaunchIntent(Context context) {
        Intent intent = new Intent();
        // The String form of ComponentName resolves the name inside the given context's package,
        // so the returned alias must name an activity or alias of that package.
        intent.setComponent(new ComponentName(
            context,
            resolveActivityAlias()
        ));
        // NEW_TASK lets the intent be started from a non-Activity context such as a receiver or
        // service.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window flags go on before setContentView, and setupBackground must follow setContentView
        // because it looks up the background view in the inflated layout.
        setupWindowFlags();

        setContentView(R.layout.lockersdk_activity_lock_screen);
        setupBackground();

        // Started only after the layout holding locker_page_container exists, since the
        // presenter's onStyleReady adds the fragment into that container.
        presenter = new LockScreenPresenter(this,this);
        presenter.start();

        // Registered last; onDestroy unregisters it.
        registerHomeReceiver();
    }

    @Override
    public void onStyleReady(int style) {
        // Posting to the UI thread lets this be called from a background thread and keeps the
        // check-and-set of fragmentTransaction on a single thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // fragment只添加一次，重复回调直接忽略
                if (fragmentTransaction != null) {
                    return;
                }

                // Kept for onBackPressed; the fragment below is created without arguments.
                adStyle = style;

                LogUtils.logi(className, "style = " + style);

                fragmentTransaction = getSupportFragmentManager().beginTransaction();

                ChargeLockScreenFragment2 fragment = new ChargeLockScreenFragment2();
                fragmentTransaction.add(R.id.locker_page_container, fragment);
                // commitAllowingStateLoss avoids the exception a plain commit throws after the
                // activity's state has been saved, at the cost of the addition being absent if the
                // activity is restored from that state.
                fragmentTransaction.commitAllowingStateLoss();
            }
        });
    }

    private void setupWindowFlags() {
        ImmersiveUtils.setImmersive(this);

        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // API 28 and later use setShowWhenLocked; older releases get the same effect from the
        // window flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            setShowWhenLocked(true);
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        }

        // Translucent navigation and the layout flags below let the content draw behind the system
        // bars, with the navigation bar made transparent on Lollipop and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setNavigationBarColor(Color.TRANSPARENT);
        }
    }

    private HomeWatcherReceiver homeWatcher;

    private void registerHomeReceiver() {
        // Acts only on CLOSE_SYSTEM_DIALOGS with reason "homekey" or "recentapps"; intents with no
        // action and any other reason are ignored.
        homeWatcher = new HomeWatcherReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                if (TextUtils.isEmpty(action)) {
                    return;
                }
                if (action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
                    String reason = intent.getStringExtra("reason");
                    if ("homekey".equals(reason) || "recentapps".equals(reason)) {
                        // The activity finishes first, then the manager's close listener, when one
                        // is set, is told through onClose.
                        DSActivity.this.finish();

                        LockScreenCloseListener closeListener =
                            LockScreenManager.getInstance(DSActivity.this.getApplicationContext()).getCloseListener();
                        if (closeListener != null) {
                            closeListener.onClose();
                        }
                    }
                }
            }
        };
        IntentFilter homeFilter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        registerReceiver(homeWatcher, homeFilter);
    }

    private ViewGroup backgroundView;

    private void setupBackground() {
        // A usable cached blur is shown at once, so the screen does not wait on the worker thread;
        // otherwise the unblurred background shows until a blur arrives.
        backgroundView = findViewById(R.id.charge_screen_bgs);
        try {
            final BackgroundCache imageCache = BackgroundCache.getInstance(this);

            final Drawable background = imageCache.getBackgroundDrawable();
            boolean isHasBlurredBitmap = hasBlurredBitmap();
            if (isHasBlurredBitmap) {
                backgroundView.setBackground(new BitmapDrawable(getResources(), imageCache.getBlurredBitmap()));
            } else {
                backgroundView.setBackground(background);
            }
            boolean isSameBitmap = this.isSameBitmap(background);
            // 已有模糊图且原始图未变化时，直接使用缓存
            if (isHasBlurredBitmap && isSameBitmap) {
                return;
            }

            // Blurring runs off the UI thread: scale by 0.2, blur with 10, then post the result.
            // Only a BitmapDrawable background is processed; any other drawable, or a null or
            // recycled bitmap at any step, leaves the unblurred background in place and caches
            // nothing.
            ThreadManager.getInstance().getWorkExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        Drawable drawable = background;
                        if (drawable instanceof BitmapDrawable) {
                            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
                            Bitmap srcBitmap = bitmapDrawable.getBitmap();
                            if (srcBitmap == null || srcBitmap.isRecycled()) {
                                return;
                            }
                            Bitmap blurredBitmap = BitmapScaleUtils.scale(srcBitmap, 0.2f);
                            if (blurredBitmap == null || blurredBitmap.isRecycled()) {
                                return;
                            }
                            final Bitmap bitmap = BlurUtils.blur(blurredBitmap, 10);
                            if (bitmap == null || bitmap.isRecycled()) {
                                return;
                            }

                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Checked again on the UI thread because the activity may have
                                    // been destroyed while the blur ran, and onDestroy nulls
                                    // backgroundView.
                                    if (!bitmap.isRecycled() && backgroundView != null && !isDestory()) {
                                        backgroundView.setBackground(new BitmapDrawable(getResources(), bitmap));
                                    }
                                }
                            });

                            // 这里做缓存，缓存的是模糊图
                            imageCache.saveBlurredBitmap(bitmap);

                            // 又搞了一个原始图的缓存，用于判断用于模糊的原始图和缓存的原始图是否一样
                            imageCache.saveBackgroundDrawable(background);
                        }
                    } catch (Throwable throwable) {
                        // A failure on the worker thread is logged and the plain background stays.
                        LogUtils.logi(className, "锁屏设置高斯模糊失败： " + throwable.getMessage());
                    }
                }
            });
        } catch (Throwable throwable) {
            // Covers the synchronous part, such as reading the cache; exceptions inside the worker
            // task never reach this block, hence its own catch.
            LogUtils.logi(className, "锁屏设置高斯模糊失败： " + throwable.getMessage());
        }
    }

    /**
     * 是否有模糊图
     */
    private boolean hasBlurredBitmap() {
        // True only for a cached blurred bitmap that is non-null and not recycled.
        Bitmap bitmap = BackgroundCache.getInstance(this).getBlurredBitmap();
        if (bitmap != null && !bitmap.isRecycled()) {
            return true;
        }

        return false;
    }

    /**
     * Reports whether the cached source drawable and the current background hold the same Bitmap.
     * Bitmap does not override equals, so this is an identity check: two BitmapDrawables over
     * distinct bitmaps with equal pixels count as different, and either side not being a
     * BitmapDrawable gives false.
     */
    private boolean isSameBitmap(Drawable background) {
        if (background instanceof BitmapDrawable) {
            final BackgroundCache imageCache = BackgroundCache.getInstance(this);
            Drawable nativeDrawable = imageCache.getCachedBackgroundDrawable();
            if (nativeDrawable instanceof BitmapDrawable) {
                Bitmap nativeBitmap = ((BitmapDrawable) nativeDrawable).getBitmap();
                Bitmap newBitmap = ((BitmapDrawable) background).getBitmap();
                return nativeBitmap != null && nativeBitmap.equals(newBitmap);
            }
        }
        return false;
    }


    @Override
    public void reportEvent(String event, JSONObject data) {
        try {
            // A null payload becomes an empty object; a non-null one is changed in place by the
            // put below.
            if (data == null) {
                data = new JSONObject();
            }
            // A JSONException here skips the report entirely.
            data.put("lock_screen_isauto", autoOpen);
            LockScreenStatistics.getInstance(getApplicationContext()).report(event, data);
        } catch (JSONException e) {
        }
    }

    @Override
    public void closeLockScreen() {
        // Goes through the overridden finish, so the fade animation applies.
        finish();
    }

    @Override
    public void openDeviceHomeSettings() {
        DeviceSettingsUtils.openHomeSettings(getApplicationContext());
    }

    @Override
    public void openDeviceSettings() {
        DeviceSettingsUtils.openSettings(this);
    }

    @Override
    public void onBackPressed() {
        // Back is ignored unless the style is 2, including before any style has arrived, while
        // adStyle is still 0.
        if (adStyle != 2) {
            return;
        }
        // Exceptions from the default Back handling are caught and printed, so a Back press does
        // not crash the lock screen.
        try {
            super.onBackPressed();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Must follow super.finish to replace the default exit transition with the alpha fade; the
        // home-key path and closeLockScreen both end here.
        overridePendingTransition(R.anim.lockersdk_alpha_in, R.anim.lockersdk_alpha_out);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The null check and reset make this release run at most once.
        if (homeWatcher != null) {
            unregisterReceiver(homeWatcher);
            homeWatcher = null;
        }
        // Nulling backgroundView makes a blur posted after destruction skip its setBackground.
        if (backgroundView != null) {
            backgroundView.clearAnimation();
            backgroundView = null;
        }

        if(presenter != null) {
            presenter.destroy();
            presenter = null;
        }

    }

    @Override
    public void onValuesChanged(int first, int second, int third, int fourth) {

    }

    @Override
    public void onLockScreenRefresh() {

    }


}
