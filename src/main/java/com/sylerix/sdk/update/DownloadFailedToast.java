/*
 * Shows a long toast telling the user that the update file failed to download and to contact
 * customer support.
 */
package com.sylerix.sdk.update;

import android.widget.Toast;

import com.sylerix.sdk.GamesSDK;

final class DownloadFailedToast implements Runnable {

    final DownloadTask task;

    DownloadFailedToast(DownloadTask parent) {
        this.task = parent;
    }

    @Override
    public final void run() {
        Toast.makeText(GamesSDK.mActivity, "更新文件下载失败,请联系相关客服!", Toast.LENGTH_LONG).show();
    }
}
