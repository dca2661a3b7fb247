/*
 * On dismiss, stops the spinner and clears LoadingDialog's static dialog so the next pop rebuilds
 * it.
 */
package com.sylerix.sdk.view;

import android.content.DialogInterface;

final class LoadingDialogDismissListener implements DialogInterface.OnDismissListener {
    @Override
    public final void onDismiss(DialogInterface dialog) {
        LoadingDialog.progressView.clearAnimation();
        LoadingDialog.dialog = null;
    }
}
