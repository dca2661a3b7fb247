/*
 * Builds and posts a system notification saying the update download has finished.
 * NotificationHelper runs it on the UI thread. Tapping the notification reopens the SDK's current
 * activity with that activity's intent, and any exception while building or posting it is
 * swallowed.
 */
package com.sylerix.sdk.update;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;

import com.sylerix.sdk.GamesSDK;

final class CompletionNotifier implements Runnable {

    @Override
    public final void run() {
        try {
            NotificationManager notificationManager = (NotificationManager) GamesSDK.mActivity
                    .getSystemService(Context.NOTIFICATION_SERVICE);
            // Looks up a drawable named icon in the host app's package; getIdentifier yields 0 if
            // no such resource exists.
            int icon = GamesSDK.mActivity.getResources()
                    .getIdentifier("icon", "drawable", GamesSDK.mActivity.getPackageName());
            long when = System.currentTimeMillis();
            // Request code 0 and flags 0; the wrapped intent is the one held by the activity
            // currently stored in GamesSDK.
            PendingIntent contentIntent = PendingIntent.getActivity(GamesSDK.mActivity, 0,
                    GamesSDK.mActivity.getIntent(), 0);
            Notification mNotification = new Notification.Builder(GamesSDK.mActivity).setSmallIcon(icon).setTicker("下载完成")
                    .setWhen(when).setContentTitle("下载完成").setContentText("升级版本下载完成").setContentIntent(contentIntent).build();
            // dismissed when the user clicks it
            mNotification.flags |= Notification.FLAG_AUTO_CANCEL;
            // use system default values
            mNotification.defaults = Notification.DEFAULT_ALL;
            mNotification.contentView = null;
            // The id is fixed at 1, so a later completion notice replaces this one rather than
            // stacking.
            notificationManager.notify(1, mNotification);
        } catch (Exception e) {
            // do nothing
        }
    }
}
