/*
 * Runs on the UI thread to present the update notice either as a small custom progress dialog or
 * as a toast. In dialog mode it creates the dialog and stores it, along with its progress, title
 * and message views, in the owning UpdateDownloader. DownloadObserver and DownloadCancelListener
 * later read them from there.
 */
package com.sylerix.sdk.update;

import android.app.Dialog;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.sylerix.sdk.GamesSDK;
import com.sylerix.sdk.ResourceUtil;
import com.sylerix.sdk.view.TasksCompletedView;

final class ShowProgressDialog implements Runnable {

    final UpdateDownloader downloader;

    private final int showDialog;

    private final String message;

    ShowProgressDialog(UpdateDownloader downloader, int showDialog, String message) {
        this.downloader = downloader;
        this.showDialog = showDialog;
        this.message = message;
    }

    @Override
    public final void run() {
        // Mode 0 shows only a toast and leaves progressView null, so DownloadObserver skips view
        // updates.
        if (showDialog != 0) {
            downloader.dialog = new Dialog(GamesSDK.mActivity,
                    ResourceUtil.getStyleId(GamesSDK.mActivity, "loadingDialogStyle"));
            downloader.dialog.setContentView(ResourceUtil.getLayoutId(GamesSDK.mActivity, "progress_dialog"));
            downloader.dialog.setCanceledOnTouchOutside(false);
            // The dialog cannot be cancelled by the back key or an outside touch, so the cancel
            // listener set below fires only on an explicit cancel() call.
            downloader.dialog.setCancelable(false);
            downloader.progressView = (TasksCompletedView) downloader.dialog
                    .findViewById(ResourceUtil.getViewId(GamesSDK.mActivity, "tasks_view"));
            downloader.titleView = (TextView) downloader.dialog.findViewById(
                    ResourceUtil.getViewId(GamesSDK.mActivity, "gamesutil_update_dialog_title_tv"));
            downloader.messageView = (TextView) downloader.dialog.findViewById(
                    ResourceUtil.getViewId(GamesSDK.mActivity, "gamesutil_update_dialog_msg_tv"));
            downloader.titleView.setText("请稍等");
            final Window dialogWindow = downloader.dialog.getWindow();
            WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
            // Pins the window to the bottom-right corner, 10 dp from the right and 86 dp from the
            // bottom, sized 290 by 105 dp; at density 2 the width becomes 580 px.
            dialogWindow.setGravity(android.view.Gravity.RIGHT | android.view.Gravity.BOTTOM);
            layoutParams.x = UpdateDownloader.dipToPx(10);
            layoutParams.y = UpdateDownloader.dipToPx(86);
            layoutParams.width = UpdateDownloader.dipToPx(290);
            layoutParams.height = UpdateDownloader.dipToPx(105);
            dialogWindow.setAttributes(layoutParams);
            downloader.messageView.setText(message);
            // the local exit method
            downloader.dialog.setOnCancelListener(new DownloadCancelListener(this));
            downloader.dialog.show();
        } else {
            GamesSDK.showToast(message);
        }
    }
}
