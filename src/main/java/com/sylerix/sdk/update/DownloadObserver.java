/*
 * Watches the downloads content provider and, on each change, re-queries the system
 * DownloadManager for the update's row. It uses that row to refresh the shared progress percentage
 * and the dialog's progress view. It reads downloadId and downloadManager from UpdateDownloader,
 * so those must be set before changes arrive.
 */
package com.sylerix.sdk.update;

import android.app.DownloadManager;
import android.database.ContentObserver;
import android.database.Cursor;
import android.util.Log;

final class DownloadObserver extends ContentObserver {

    final UpdateDownloader downloader;

    public DownloadObserver(UpdateDownloader downloader) {
        super(null);
        this.downloader = downloader;
    }

    @Override
    public final void onChange(boolean selfChange) {
        final DownloadManager.Query q = new DownloadManager.Query();
        q.setFilterById(downloader.downloadId);
        final Cursor c = downloader.downloadManager.query(q);
        // check the download state
        if (c != null && c.moveToFirst()) {
            int status = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));
            int colIndex = c.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES);
            long fileSize = c.getLong(colIndex);
            colIndex = c.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR);
            long bytesDL = c.getLong(colIndex);
            // The multiplication is done in long before dividing, so large byte counts don't
            // overflow; for example, 3,000,000 of 12,000,000 bytes gives 25.
            downloader.progress = (int) (bytesDL * 100L / fileSize);
            Log.d("queryDownloadStatus", "当前进度数:" + downloader.progress);
            // The view is non-null only when the dialog style was chosen, and values above
            // maxProgress are not pushed to it.
            if (downloader.progress <= downloader.maxProgress && downloader.progressView != null) {
                downloader.progressView.setProgress(downloader.progress);
            }
            switch (status) {
                case DownloadManager.STATUS_PAUSED:
                    Log.v("queryDownloadStatus", "暂停下载");
                case DownloadManager.STATUS_PENDING:
                    Log.v("queryDownloadStatus", "等待下载");
                case DownloadManager.STATUS_RUNNING:
                    Log.v("queryDownloadStatus", "正在下载");
                    break;
                case DownloadManager.STATUS_SUCCESSFUL:
                    Log.v("queryDownloadStatus", "下载完成");
                    break;
                case DownloadManager.STATUS_FAILED:
                    Log.v("queryDownloadStatus ", "清除已下载的内容");
                    // A failed download is removed from DownloadManager along with its partially
                    // downloaded file.
                    downloader.downloadManager.remove(downloader.downloadId);
                    break;
            }
        }
        // The cursor is closed whether or not a row was found.
        if (c != null) {
            c.close();
        }
    }
}
