package com.sylerix.sdk;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Started by GamesSDK.restartApplication before the process is killed: it starts the app's
 * launch activity again and then stops itself.
 */
public class RestartService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Intent launch = getPackageManager().getLaunchIntentForPackage(getPackageName());
        launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(launch);
        stopSelf();
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
