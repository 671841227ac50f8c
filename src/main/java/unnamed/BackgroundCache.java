/*
 * Keeps one process-wide instance tied to the application context. It reads the system wallpaper
 * on demand, falling back to a dark colour. It also holds whatever blurred bitmap and background
 * drawable callers last saved, and nothing here ever clears them. The saved fields are read and
 * written under the instance lock, so they can be shared across threads.
 */
package unnamed;

import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

/**
 * Lock-screen background: the system wallpaper, plus the last blurred copy and the wallpaper it
 * was made from, kept for the process's life.
 */
public class BackgroundCache {
    private static BackgroundCache instance;
    private final Context context;
    private Bitmap blurredBitmap;
    private Drawable cachedBackground;

    private BackgroundCache(Context context) {
        // The application context is stored so the singleton never holds an activity.
        this.context = context.getApplicationContext();
    }

    public static synchronized BackgroundCache getInstance(Context context) {
        if (instance == null) {
            instance = new BackgroundCache(context);
        }
        return instance;
    }

    /** The current wallpaper, or a dark fill when it can't be read. */
    public Drawable getBackgroundDrawable() {
        try {
            // A fresh read on each call, not cached here. A missing permission or unavailable
            // service surfaces as a RuntimeException, such as a SecurityException.
            Drawable wallpaper = WallpaperManager.getInstance(context).getDrawable();
            if (wallpaper != null) {
                return wallpaper;
            }
        } catch (RuntimeException ignored) {
            // no wallpaper access
        }
        // Opaque dark fill used when no wallpaper can be read.
        return new ColorDrawable(0xFF202830);
    }

    /**
     * Synchronized with its setter so a reader on another thread sees the latest saved bitmap;
     * null until the first save.
     */
    public synchronized Bitmap getBlurredBitmap() {
        return blurredBitmap;
    }

    public synchronized void saveBlurredBitmap(Bitmap bitmap) {
        blurredBitmap = bitmap;
    }

    public synchronized Drawable getCachedBackgroundDrawable() {
        return cachedBackground;
    }

    /**
     * The drawable is stored as given and replaces any earlier one.
     */
    public synchronized void saveBackgroundDrawable(Drawable drawable) {
        cachedBackground = drawable;
    }
}
