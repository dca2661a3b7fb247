/*
 * Shows one blocking loading dialog with a spinning image. The activity, dialog and image view are
 * static and shared with LoadingDialogDismissListener, which clears dialog on dismiss so the next
 * popLoadingDialog builds a fresh one from the latest activity.
 */
package com.sylerix.sdk.view;

import android.app.Activity;
import android.app.Dialog;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import com.sylerix.sdk.ResourceUtil;

public class LoadingDialog {
    private static Activity activity = null;
    static Dialog dialog = null;
    static ImageView progressView;

    /**
     * Each new instance replaces the activity used for the next build.
     */
    public LoadingDialog(Activity activity) {
        LoadingDialog.activity = activity;
    }

    public void dialogDismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public void popLoadingDialog() {
        // While a dialog still exists it is reused, so calling this again only calls show on it.
        if (dialog == null) {
            dialog = new Dialog(activity, ResourceUtil.getStyleId(activity, "loadingDialogStyle"));
            dialog.setContentView(ResourceUtil.getLayoutId(activity, "loading_dialog"));
            dialog.setCanceledOnTouchOutside(false);
            // Back presses and outside touches cannot close it; only dialogDismiss does.
            dialog.setCancelable(false);
            dialog.getWindow().setWindowAnimations(ResourceUtil.getStyleId(activity, "DialogAnimStyle"));
            progressView = (ImageView) dialog.findViewById(ResourceUtil.getViewId(activity, "progress_iv"));
            Animation animation = AnimationUtils.loadAnimation(activity,
                    activity.getResources().getIdentifier("widget_rotate", "anim", activity.getPackageName()));
            LinearInterpolator lin = new LinearInterpolator();
            animation.setInterpolator(lin);
            progressView.setAnimation(animation);
            // Without this listener dialog would stay set and later pops would reuse a dismissed
            // dialog.
            dialog.setOnDismissListener(new LoadingDialogDismissListener());
        }
        dialog.show();
    }
}
