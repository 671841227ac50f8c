package com.obraren.sceneadsdk.adcore.utils.graphics;

import android.graphics.Bitmap;

/** Stand-in for the ad SDK's bitmap scaler. */
public final class BitmapScaleUtils {
    private BitmapScaleUtils() {
    }

    public static Bitmap scale(Bitmap source, float factor) {
        int width = Math.max(1, Math.round(source.getWidth() * factor));
        int height = Math.max(1, Math.round(source.getHeight() * factor));
        return Bitmap.createScaledBitmap(source, width, height, true);
    }
}
