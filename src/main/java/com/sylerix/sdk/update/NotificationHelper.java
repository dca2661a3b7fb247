package com.sylerix.sdk.update;

import com.sylerix.sdk.GamesSDK;

/**
 * Shows the download-complete notification.
 */
public final class NotificationHelper {

    /**
     * Posts the download-complete notification on the UI thread.
     */
    public static void showCompleteNotification() {
        GamesSDK.mActivity.runOnUiThread(new CompletionNotifier());
    }
}
