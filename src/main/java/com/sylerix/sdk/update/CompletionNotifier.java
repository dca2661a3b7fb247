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
            int icon = GamesSDK.mActivity.getResources()
                    .getIdentifier("icon", "drawable", GamesSDK.mActivity.getPackageName());
            long when = System.currentTimeMillis();
            Notification mNotification = new Notification(icon, "下载完成", when);
            PendingIntent contentIntent = PendingIntent.getActivity(GamesSDK.mActivity, 0,
                    GamesSDK.mActivity.getIntent(), 0);
            mNotification.setLatestEventInfo(GamesSDK.mActivity, "下载完成", "升级版本下载完成", contentIntent);
            // dismissed when the user clicks it
            mNotification.flags |= Notification.FLAG_AUTO_CANCEL;
            // use system default values
            mNotification.defaults = Notification.DEFAULT_ALL;
            mNotification.contentView = null;
            notificationManager.notify(1, mNotification);
        } catch (Exception e) {
            // do nothing
        }
    }
}
