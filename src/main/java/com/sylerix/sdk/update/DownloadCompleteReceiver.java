/*
 * Receives the system download-complete broadcast on the DownloadManager path. When the broadcast
 * matches the enqueued update, it posts the completion notification and opens the package
 * installer on the downloaded file.
 */
package com.sylerix.sdk.update;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.sylerix.sdk.GamesSDK;

final class DownloadCompleteReceiver extends BroadcastReceiver {

    final UpdateDownloader downloader;

    DownloadCompleteReceiver(UpdateDownloader downloader) {
        this.downloader = downloader;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        /* 调用ACTION_VIEW安装 */
        long download_id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
        // -1 is read when the extra is absent, and broadcasts for other downloads are ignored.
        if (downloader.downloadId == download_id) {
            NotificationHelper.showCompleteNotification();
            // The installer is opened only when DownloadObserver has recorded a nonzero progress
            // value.
            if (downloader.progress != 0) {
                final Intent intent_install = new Intent(Intent.ACTION_VIEW);
                intent_install.setDataAndType(downloader.downloadManager.getUriForDownloadedFile(downloader.downloadId),
                        "application/vnd.android.package-archive");
                intent_install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                GamesSDK.mActivity.startActivity(intent_install);
            }
        }
    }
}
