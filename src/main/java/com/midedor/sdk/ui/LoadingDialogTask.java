/*
 * Runnable that shows a shared loading dialog. It creates the dialog once in
 * SessionManager.loadingDialog and reuses it on later runs.
 */
package com.midedor.sdk.ui;

import android.app.Activity;
import android.app.Dialog;

final class LoadingDialogTask
implements Runnable
{
  private final Activity activity;

  LoadingDialogTask(Activity activity)
  {
    this.activity = activity;
  }

  public final void run() {
    if (SessionManager.loadingDialog == null) {
      // Style and layout are looked up by name at run time, so the host app needs resources with
      // these names; getIdentifier gives 0 for a missing one.
      SessionManager.loadingDialog = new Dialog(this.activity, this.activity.getResources().getIdentifier("loadingDialogStyle", "style", this.activity.getPackageName()));
      SessionManager.loadingDialog.setContentView(this.activity.getResources().getIdentifier("login_loading_dialog", "layout", this.activity.getPackageName()));
      SessionManager.loadingDialog.setCanceledOnTouchOutside(false);
      SessionManager.loadingDialog.setCancelable(false);
    }
    SessionManager.loadingDialog.show();
  }
}
