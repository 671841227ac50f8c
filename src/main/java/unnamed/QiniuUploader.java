/*
 * Uploads a file to the picture store on a new background thread. It POSTs the raw bytes with the
 * token and key as headers. Only a 200 answer is parsed as JSON. The handler always runs on the
 * main thread with the key, the HTTP status as info and the parsed response. It receives -1 as the
 * status when no answer arrived, and a null response after any error or other status.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;

/**
 * Uploads a file to the picture store under a key, authorised by an upload token. The store
 * answers {"key": ...}; a refused or failed upload reports a null response.
 */
public final class QiniuUploader {

    static final String UPLOAD_URL = "http://upload.qiniu.example/";

    public interface UpCompletionHandler {
        void complete(String key, Object info, JSONObject response);
    }

    private QiniuUploader() {
    }

    public static void upload(File file, String key, String token, UpCompletionHandler handler) {
        // The handler is created on the caller's thread but bound to the main looper, so upload
        // may be called from any thread.
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            JSONObject response = null;
            int status = -1;
            try {
                // Every upload starts its own thread. Many files at once mean many concurrent
                // connections.
                HttpURLConnection connection = (HttpURLConnection) new URL(UPLOAD_URL).openConnection();
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("token", token);
                connection.setRequestProperty("key", key);
                try (OutputStream out = connection.getOutputStream()) {
                    Files.copy(file.toPath(), out);
                }
                status = connection.getResponseCode();
                if (status == 200) {
                    try (InputStream in = connection.getInputStream()) {
                        // Any exception here, including an answer that is not valid JSON, leaves
                        // response null.
                        response = new JSONObject(new String(in.readAllBytes(), "UTF-8"));
                    }
                }
            } catch (Exception ignored) {
                // reported as a failed upload below
            }
            // Final copies are needed because the lambda cannot capture the reassigned locals.
            final JSONObject result = response;
            final int code = status;
            main.post(() -> handler.complete(key, code, result));
        }).start();
    }
}
