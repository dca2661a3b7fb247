package com.midedor.sdk.ui;

import android.app.Activity;
import android.app.Dialog;

/**
 * 网络请求期间的加载对话框
 */
public final class SessionManager {
	static Dialog loadingDialog;

	public static void show(Activity activity) {
		activity.runOnUiThread(new LoadingDialogTask(activity));
	}

	/**
	 * Dismissing drops the dialog, so the next show builds it against the current activity.
	 */
	public static void dismiss() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
			loadingDialog = null;
		}
	}
}
