/*
 * Runs the fallback download path on a background thread through FileDownloader. Then, on the UI
 * thread, it either launches the package installer on the saved file or shows the failure toast.
 * The result passed between the two steps is a Boolean that is true only when FileDownloader
 * returned 0.
 */
package com.sylerix.sdk.update;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.text.TextUtils;

import com.sylerix.sdk.GamesSDK;

import java.io.File;

/**
 * Downloads the update package in the background and starts the installer when it is done.
 */
public final class DownloadTask extends AsyncTask {

    private String url;

    public DownloadTask(String url) {
        this.url = url;
    }

    @Override
    protected final Object doInBackground(Object... params) {
        new DownloadTaskHolder(this);
        final int errorCode = FileDownloader.download(GamesSDK.mActivity, url);
        return errorCode == 0;
    }

    @Override
    protected final void onPostExecute(Object res) {
        if ((Boolean) res) {
            File cacheDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
            // Rebuilds the name FileDownloader saved under (the text after the last '/') in the
            // same public Downloads directory.
            String fileName = url.substring(url.lastIndexOf('/') + 1);
            if (TextUtils.isEmpty(fileName)) {
                fileName = System.currentTimeMillis() + ".apk";
            }
            final File file = new File(cacheDir, fileName);
            // The installer is started only if the file is actually there.
            if (file.exists()) {
                NotificationHelper.showCompleteNotification();
                Uri path = Uri.fromFile(file);
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(path, "application/vnd.android.package-archive");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                GamesSDK.mActivity.startActivity(intent);
            }
        } else {
            // Failure covers no network, a non-200 response and any I/O error during the transfer.
            GamesSDK.mActivity.runOnUiThread(new DownloadFailedToast(this));
        }
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
    }
}
