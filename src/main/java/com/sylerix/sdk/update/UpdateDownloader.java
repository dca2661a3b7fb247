/*
 * Starts the update download and keeps the state that the other update classes share. Below
 * Gingerbread it hands the URL to DownloadTask; otherwise it enqueues a request with the system
 * DownloadManager and registers DownloadCompleteReceiver for the completion broadcast. Either way
 * it then posts ShowProgressDialog to the UI thread and registers DownloadObserver on the
 * downloads content URI, which fills in progress and the progress view. release() unregisters both
 * listeners, so it depends on startDownload having created them.
 */
package com.sylerix.sdk.update;

import android.app.Dialog;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.widget.TextView;

import com.sylerix.sdk.GamesSDK;
import com.sylerix.sdk.view.TasksCompletedView;

public final class UpdateDownloader {

    // the dp to px calculate method
    public static int dipToPx(float dip) {
        float density = GamesSDK.mActivity.getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel: 10 dp at density 2.75 is 27.5, plus 0.5 gives 28.0, which
        // truncates to 28.
        return (int) ((dip * density) + 0.5f);
    }

    /* 下载包Uri */
    private static final Uri DOWNLOADS_URI = Uri.parse("content://downloads/my_downloads");
    /* 下载完成后安装BroadcastReceiver */
    private BroadcastReceiver completeReceiver;
    /* 下载的文件名 */
    private String fileName;
    /* 下载对象 */
    DownloadManager downloadManager;
    /* 下载开始后获取返回的Id值 */
    long downloadId;
    /* 最大进度值 */
    int maxProgress = 100;
    /* 进度Dialog */
    Dialog dialog;
    /* 进度View */
    TasksCompletedView progressView;
    /* 标题 */
    TextView titleView;
    /* 信息 */
    TextView messageView;
    /**
     * 下载进度
     */
    int progress = 0;
    /**
     * 下载进度监控
     */
    private DownloadObserver observer;

    /**
     * 释放广播及监听
     */
    public final void release() {
        GamesSDK.mActivity.unregisterReceiver(completeReceiver);
        GamesSDK.mActivity.getContentResolver().unregisterContentObserver(observer);
    }

    /**
     * 开始网络下载 <br>
     * 1、使用DownloadManager下载 <br>
     * 2、2.3以前兼容使用异步类进行下载 <br>
     * 
     * @param url 下载地址
     * @param mode 显示样式
     */
    public final void startDownload(String url, int mode) {
        // An empty or null address does nothing: no download, dialog or observer is started.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        fileName = url.substring(url.lastIndexOf("/") + 1);
        // Defaults to Gingerbread so that, if reading the version throws, the DownloadManager path
        // is taken.
        int androidSdkVersion = Build.VERSION_CODES.GINGERBREAD;
        try {
            if (TextUtils.isEmpty(fileName)) {
                fileName = System.currentTimeMillis() + ".apk";
            }
            androidSdkVersion = Build.VERSION.SDK_INT;
        } catch (Exception e) {
        }
        if (androidSdkVersion < Build.VERSION_CODES.GINGERBREAD) {
            final DownloadTask task = new DownloadTask(url);
            task.execute();
        } else {
            /* 获取下载对象 */
            downloadManager = (DownloadManager) GamesSDK.mActivity.getSystemService(android.content.Context.DOWNLOAD_SERVICE);
            /* 设置并得到下载Id */
            final DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
            request.setAllowedNetworkTypes(
                    DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI);
            request.setVisibleInDownloadsUi(false);
            request.allowScanningByMediaScanner();
            request.setVisibleInDownloadsUi(false);
            request.setMimeType("application/com.example.download.file");
            // The file is saved in the app's own external files Downloads directory under
            // fileName, unlike the public directory used by the fallback path.
            request.setDestinationInExternalFilesDir(GamesSDK.mActivity, Environment.DIRECTORY_DOWNLOADS,
                    fileName);
            // The returned id is what DownloadObserver queries and what DownloadCompleteReceiver
            // matches against.
            downloadId = downloadManager.enqueue(request);
            /* 用于监听下载完成 */
            IntentFilter intentFilter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
            completeReceiver = new DownloadCompleteReceiver(this);
            GamesSDK.mActivity.registerReceiver(completeReceiver, intentFilter);
        }
        /* 显示进度对话框选择 */
        GamesSDK.mActivity.runOnUiThread(new ShowProgressDialog(this, mode, "已启动后台进行游戏更新，下载完请点击消息安装"));
        // The observer is registered with descendants included, so any change under the downloads
        // URI triggers a progress re-query.
        observer = new DownloadObserver(this);
        GamesSDK.mActivity.getContentResolver().registerContentObserver(DOWNLOADS_URI, true, observer);
    }
}
