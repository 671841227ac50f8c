/*
 * Compresses images with Luban into the directory from HttpUrlMapUtils.getCompressDir, either one
 * at a time or as a batch. compressFiles starts one compressFile per path and counts completions,
 * successes and errors alike. When the count reaches the list size it reports once: failure if any
 * path errored, otherwise the compressed files in input order.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class ImageCompressor {
    /**
     * An empty path, or a file that does not exist, is reported to the listener as an error.
     */
    public static void compressFile(Context context, String path, OnCompressListener listener) {
        if (TextUtils.isEmpty(path)) {
            listener.onError(new FileNotFoundException(path));
            return;
        }
        File file = new File(path);
        if (file.exists()) {
            // ignoreBy(100) leaves files under 100 KB uncompressed, so small images pass through
            // as they are.
            Luban.with(context)
                    .load(file)
                    .ignoreBy(100)
                    .setTargetDir(HttpUrlMapUtils.getCompressDir(context))
                    .setCompressListener(listener)
                    .launch();
        } else {
            listener.onError(new FileNotFoundException(path));
        }
    }

    public static void compressFiles(Context context, final List<String> paths, final CompressCallback callback) {
        // Completion is judged by count alone, so each path must call back exactly once, with
        // success or error, for the batch to report.
        final AtomicInteger finishedCount = new AtomicInteger(0);
        // An empty list never reports, since no callback runs to bring the count to a total of
        // zero.
        final int total = paths.size();
        final AtomicBoolean hasException = new AtomicBoolean(false);
        final HashMap<String, File> results = new HashMap<>();
        for (final String path : paths) {
            compressFile(context, path, new OnCompressListener() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(File file) {
                    results.put(path, file);
                    finishedCount.addAndGet(1);
                    if (finishedCount.get() == total) {
                        if (hasException.get()) {
                            //出现异常
                            callback.onCompressFailed();
                        } else {
                            //成功
                            List<File> files = new ArrayList<>();
                            // Walking paths rather than the map keeps the input order: paths [a,
                            // b] finishing b first still yield [a', b']. A duplicate path shares
                            // one map entry, so that file fills each of its positions.
                            for (String s : paths) {
                                File compressed = results.get(s);
                                files.add(compressed);
                            }
                            callback.onCompressed(files);
                        }
                    }
                }

                @Override
                public void onError(Throwable e) {
                    finishedCount.addAndGet(1);
                    hasException.set(true);
                    if (finishedCount.get() == total) {
                        callback.onCompressFailed();
                    }
                }
            });
        }
    }

    public interface CompressCallback {
        void onCompressed(List<File> compressed);

        void onCompressFailed();
    }
}
