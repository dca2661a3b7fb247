/*
 * Handles cancellation of the update progress dialog: it dismisses the dialog if it is still
 * showing, then finishes the host activity and ends the whole process.
 */
package com.sylerix.sdk.update;

import android.content.DialogInterface;

import com.sylerix.sdk.GamesSDK;

final class DownloadCancelListener implements DialogInterface.OnCancelListener {

    final ShowProgressDialog owner;

    DownloadCancelListener(ShowProgressDialog dialog) {
        this.owner = dialog;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        if (owner.downloader.dialog != null && owner.downloader.dialog.isShowing()) {
            owner.downloader.dialog.dismiss();
        }
        GamesSDK.mActivity.finish();
        System.exit(0);
    }
}
