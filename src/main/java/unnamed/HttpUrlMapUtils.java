/*
 * Builds the cache subfolder where compressed pictures wait for upload.
 */
package unnamed;

import android.content.Context;

import java.io.File;

/**
 * Local folders of the upload path.
 */
public final class HttpUrlMapUtils {

    private HttpUrlMapUtils() {
    }

    /** Where compressed pictures wait for upload (made when missing). */
    public static String getCompressDir(Context context) {
        File dir = new File(context.getCacheDir(), "compress");
        // The mkdirs result is not checked, so the returned path may not exist if creation failed.
        dir.mkdirs();
        return dir.getPath();
    }
}
