/*
 * Process-wide entry point that keeps the current activity in a static field for toasts, the
 * loading dialog, restart and the avatar flow. initGamesSDK must run first: it stores the
 * activity, drops the cached loading dialog, initialises PhoneUtil and builds the AvatarUtil. The
 * singleton holds only the AvatarUtil; everything else is static.
 */
package com.sylerix.sdk;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.sylerix.sdk.update.UpdateDownloader;
import com.sylerix.sdk.utils.PhoneUtil;
import com.sylerix.sdk.view.LoadingDialog;

public class GamesSDK {

    /**
     * Stays null until initAvatarUtil runs, which initGamesSDK does.
     */
    private AvatarUtil avatarUtil;

    public static Activity mActivity = null;

    private static GamesSDK instance = null;

    private static UpdateDownloader updater;
    private static Toast toast = null;
    private static LoadingDialog loadingDialog = null;

    private GamesSDK() {
    }

    /**
     * Lazily creates the one instance on first call.
     */
    public static GamesSDK getInstance() {
        if (GamesSDK.instance == null)
            GamesSDK.instance = new GamesSDK();
        return GamesSDK.instance;
    }

    /**
     * Built with the activity current at the first call after initGamesSDK, which drops it.
     */
    public static LoadingDialog getLoadingDialog() {
        if (GamesSDK.loadingDialog == null)
            GamesSDK.loadingDialog = new LoadingDialog(GamesSDK.mActivity);

        return GamesSDK.loadingDialog;
    }

    /**
     * Releases only the updater from the latest updateGame call.
     */
    public static void onDestroy() {
        if (GamesSDK.updater != null)
            GamesSDK.updater.release();
    }

    /**
     * The restart service is started before the process kills itself; killProcess ends this
     * process, so nothing after it runs.
     */
    public static void restartApplication() {
        GamesSDK.mActivity.startService(new Intent(GamesSDK.mActivity, RestartService.class));
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    /**
     * Reuses one Toast, so rapid calls replace the text instead of queueing. That Toast stays tied
     * to the activity current at the first call.
     */
    public static void showSingleToast(String strText) {
        if (GamesSDK.toast == null)
            GamesSDK.toast = Toast.makeText(GamesSDK.mActivity, strText, Toast.LENGTH_LONG);
        else
            GamesSDK.toast.setText(strText);
        GamesSDK.toast.show();
    }

    public static void showToast(String str) {
        Toast.makeText(GamesSDK.mActivity, str, Toast.LENGTH_SHORT).show();
    }

    /**
     * Replaces the stored updater without releasing the previous one.
     */
    public static void updateGame(String url, int mode) {
        GamesSDK.updater = new UpdateDownloader();
        GamesSDK.updater.startDownload(url, mode);
    }

    public AvatarUtil getAvatarUtil() {
        return avatarUtil;
    }

    public void initAvatarUtil() {
        avatarUtil = new AvatarUtil(mActivity);
    }

    public void initGamesSDK(Activity activity) {
        // Set first, because PhoneUtil.init and the AvatarUtil constructor both use mActivity.
        GamesSDK.mActivity = activity;
        GamesSDK.loadingDialog = null;
        PhoneUtil.init(mActivity);
        initAvatarUtil();
    }
}
