/*
 * Names the public folders the app saves files into.
 */
package unnamed;

import android.os.Environment;

/**
 * Public folders the app writes to.
 */
public final class StoragePaths {

    /** Downloaded installers go to the public Downloads folder. */
    public static final String DOWNLOAD_DIR = Environment.DIRECTORY_DOWNLOADS;

    private StoragePaths() {
    }
}
