/*
 * Receives an avatar download's result: a Bitmap, or a failure code.
 */
package com.sylerix.sdk.imp;

import android.graphics.Bitmap;

public interface AvatarDownloadListener {
	public void onSuccess(Bitmap avatar);

	public void onFailure(int code);
}
