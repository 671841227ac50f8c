/*
 * Downloads APK files through the system DownloadManager. When a download completes, the file is
 * passed to ApkUtils.installApk. When a package is added that was requested with auto-open,
 * AppUtils.launchApp starts it. A lazily created singleton registers both broadcast receivers in
 * its constructor. download() enqueues on a worker thread and records the given name in
 * pendingNames, autoInstallNames and downloadIdToName, and the receivers remove names as
 * broadcasts arrive. Once both lists are empty, the instance unregisters its receivers, clears its
 * state and drops itself, so the next getInstance builds a fresh one.
 */
package unnamed;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 下载安装助手 (支持多个任务同时下载/安装)
 */

public class DownloadInstaller {

    /**
     * Declared volatile so the double-checked locking in getInstance never hands out a partly
     * built instance.
     */
    private static volatile DownloadInstaller instance;

    private Context context;
    private BroadcastReceiver packageReceiver;
    private BroadcastReceiver downloadReceiver;
    private DownloadManager downloadManager;
    private List<String> pendingNames;  // 待安装的软件名，用来判断哪些任务在执行
    private List<String> autoInstallNames; // 用来判断哪些程序需要自动安装
    /**
     * The completion broadcast carries only the download id, so this map is how the receiver finds
     * which name to remove.
     */
    private ConcurrentHashMap<Long, String> downloadIdToName;

    private DownloadInstaller(Context context) {
        this.context = context.getApplicationContext();
        // Synchronized lists are used because names are added on the download thread and removed
        // by the receivers on the main thread.
        pendingNames = Collections.synchronizedList(new ArrayList<>());
        autoInstallNames = Collections.synchronizedList(new ArrayList<>());
        downloadIdToName = new ConcurrentHashMap<>();
        registerReceivers();
    }

    /**
     * The context argument is used only when no instance exists; later calls ignore it.
     */
    public static DownloadInstaller getInstance(Context context) {
        if (instance == null) {
            synchronized (DownloadInstaller.class) {
                if (instance == null) {
                    instance = new DownloadInstaller(context);
                }
            }
        }
        return instance;
    }

    private void registerReceivers() {
        packageReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.getAction().equals(Intent.ACTION_PACKAGE_ADDED)) {
                    String packageName = intent.getData().getSchemeSpecificPart();
                    // Only names passed with autoInstall can match, and only when that name was
                    // the package name itself.
                    if (autoInstallNames.contains(packageName)) { //如果是自动安装
                        AppUtils.launchApp(context,packageName);
                        autoInstallNames.remove(packageName);
                        releaseIfIdle();
                    }
                }
            }
        };

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_PACKAGE_ADDED);
        intentFilter.addDataScheme("package");
        context.registerReceiver(packageReceiver, intentFilter);

        downloadReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Falls back to -1 when the extra is absent. In that case the query matches no
                // row, so no install starts.
                long myDownloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
                DownloadManager.Query query = new DownloadManager.Query();
                query.setFilterById(myDownloadId);
                Cursor c = downloadManager.query(query);
                if (intent.getAction().equals(DownloadManager.ACTION_DOWNLOAD_COMPLETE)) {
                    String fileName = null;
                    try {
                        if (c.moveToFirst()) {
                            fileName = Uri.parse(c.getString(c.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI))).getPath();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        if (c != null) {
                            c.close();
                        }
                    }
                    if (fileName != null) {
                        ApkUtils.installApk(fileName, DownloadInstaller.this.context);
                    }
                    // Runs even when no file path was found, so a failed download still stops
                    // being pending. For an untracked download the name is null and the removal
                    // changes nothing.
                    String name = downloadIdToName.get(myDownloadId);
                    pendingNames.remove(name);  // 移除当前安装的软件名
                    releaseIfIdle();
                }
            }
        };
        context.registerReceiver(downloadReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }

    /**
     * 下载并安装
     *
     * @param url    下载地址
     * @param fileName 文件名
     * @param packageName    包名用来控制是否显示启动
     * @param isAutoOpen 是否自动安装
     */
    public void download(String fileName, String url,  String packageName, boolean isAutoOpen) {
        // Enqueueing runs on a new thread so the caller returns at once. Any error surfaces only
        // as a toast.
        new Thread(new Runnable() {
            @Override
            public void run() {
                startDownload(fileName, url, packageName, isAutoOpen);
            }
        }).start();
    }

    private void startDownload(String fileName, String url, String name, boolean autoInstall) {
        // Fetched here on first use. The completion receiver queries it, so it relies on this
        // being set before any download it handles.
        if (downloadManager == null) {
            downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        }
        try {
            Uri downloadUri = Uri.parse(url);
            DownloadManager.Request request = new DownloadManager.Request(downloadUri);
            String apkName = fileName;
            if (fileName == null) {
                // A null name falls back to the current time in milliseconds. .apk is then
                // appended when absent, so "game" becomes "game.apk" while "game.apk" stays as it
                // is.
                apkName = String.valueOf(System.currentTimeMillis());
            }
            if (!apkName.endsWith(".apk")) {
                apkName = apkName + ".apk";
            }
            request.setDestinationInExternalPublicDir(StoragePaths.DOWNLOAD_DIR, apkName);
            request.setDescription((fileName == null ? "" : fileName) + "新版本下载");
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            request.setMimeType("application/vnd.android.package-archive");
            request.allowScanningByMediaScanner();
            request.setVisibleInDownloadsUi(true);
            long downloadId = downloadManager.enqueue(request);
            // An empty name leaves the download untracked: it is never auto-launched and never
            // keeps the receivers registered.
            if (!TextUtils.isEmpty(name)) {
                downloadIdToName.put(downloadId, name);
                pendingNames.add(name);
                if (autoInstall) {
                    autoInstallNames.add(name);  // 将对应的包名加入队列,在安装完成的广播上移除,方便后续统一管理
                }
            }
        } catch (Exception e) {
            // This code runs on the worker thread, so the toast is posted to the main looper.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context, fileName + "下载出错", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * Called after each handled broadcast. Release happens only when nothing is pending download
     * and nothing is waiting for an auto-launch.
     */
    private void releaseIfIdle() {
        if (pendingNames.isEmpty() && autoInstallNames.isEmpty()) {
            release();
        }
    }

    private void release() {
        context.unregisterReceiver(packageReceiver);
        context.unregisterReceiver(downloadReceiver);
        pendingNames.clear();
        autoInstallNames.clear();
        downloadIdToName.clear();
        // Clearing instance makes the next getInstance create a new object, which registers its
        // receivers again.
        instance = null;
    }

    /**
     * 释放资源
     */
    public static void releaseInstance() {
        if (instance != null) {
            instance.release();
        }
    }
}
