/*
 * Opens the system installer for an installer file, passing the file through this app's
 * FileProvider with read permission granted.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Hands a downloaded installer to the system's package installer.
 */
public final class ApkUtils {

    private ApkUtils() {
    }

    public static void installApk(String path, Context context) {
        // The authority packageName + ".fileprovider" must match a declared provider, and the path
        // must lie under its configured paths, or getUriForFile throws IllegalArgumentException.
        Uri apk = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", new File(path));
        // The read grant lets the installer open the content URI, and NEW_TASK allows a
        // non-activity context to start it.
        context.startActivity(new Intent(Intent.ACTION_VIEW)
                .setDataAndType(apk, "application/vnd.android.package-archive")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION));
    }
}
