package com.obraren.sceneadsdk.adcore.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obraren.sceneadsdk.adcore.ad.listener.AdListener;
import com.obraren.sceneadsdk.base.common.ad.SceneAdRequest;

/**
 * Stand-in for the ad SDK's ad worker (the ad service can't be had): {@link #load()} "loads" a
 * plain placeholder, {@link #show} puts it into the banner container (when there is one) and,
 * after {@link #PLAY_MILLIS}, reports the video finished and the ad closed, as a real ad would.
 * Its eCPM is a fixed placeholder value of the stand-in.
 */
public class AdWorker {
    public static final long PLAY_MILLIS = 2000;

    private final Context context;
    private final SceneAdRequest request;
    private final AdWorkerParams params;
    private AdListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean loaded;
    private TextView placeholder;

    public AdWorker(Context context, SceneAdRequest request, AdWorkerParams params) {
        this(context, request, params, null);
    }

    public AdWorker(Context context, SceneAdRequest request, AdWorkerParams params, AdListener listener) {
        this.context = context;
        this.request = request;
        this.params = params;
        this.listener = listener == null ? new AdListener() : listener;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener == null ? new AdListener() : listener;
    }

    public void load() {
        handler.post(() -> {
            loaded = true;
            listener.onAdLoaded();
        });
    }

    public boolean isReady() {
        return loaded;
    }

    public void show(android.app.Activity activity) {
        if (!loaded) {
            listener.onAdShowFailed();
            return;
        }
        ViewGroup container = params == null ? null : params.getBannerContainer();
        if (container != null) {
            placeholder = new TextView(context);
            placeholder.setGravity(Gravity.CENTER);
            placeholder.setBackgroundColor(0xFFDDE6F0);
            placeholder.setTextColor(0xFF333333);
            placeholder.setText("广告 " + request.getAdId());
            placeholder.setOnClickListener(v -> listener.onAdClicked());
            container.addView(placeholder, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        listener.onAdShowed();
        handler.postDelayed(() -> {
            listener.onVideoFinish();
            listener.onAdClosed();
        }, PLAY_MILLIS);
    }

    public AdInfo getAdInfo() {
        return new AdInfo(request.getAdId());
    }

    public void destroy() {
        handler.removeCallbacksAndMessages(null);
        if (placeholder != null && placeholder.getParent() instanceof ViewGroup) {
            ((ViewGroup) placeholder.getParent()).removeView(placeholder);
        }
    }

    /** The shown ad's source and price. */
    public static class AdInfo {
        private final String sourceId;

        AdInfo(String sourceId) {
            this.sourceId = sourceId;
        }

        public double getEcpm() {
            return 10.0;
        }

        public String getSourceId() {
            return sourceId;
        }
    }
}
