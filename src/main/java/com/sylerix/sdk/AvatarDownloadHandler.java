/*
 * Forwards the result of the avatar GET started by AvatarUtil.downloadAvatar to the listener held
 * in AvatarUtil.downloadListener, which is read when the response arrives rather than when the
 * request starts. A 200 reply is decoded into a Bitmap and passed to onSuccess. Any other status,
 * or an exception while decoding, goes to onFailure with the HTTP status code. When no listener is
 * set, the result is dropped.
 */
package com.sylerix.sdk;

import android.graphics.Bitmap;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.sylerix.sdk.utils.BitmapUtil;

import org.apache.http.Header;
import org.apache.http.HttpStatus;

final class AvatarDownloadHandler extends AsyncHttpResponseHandler {
    AvatarDownloadHandler() {
    }

    /**
     * Client-level failures pass the client's status code straight through to the listener.
     */
    public final void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        if (AvatarUtil.downloadListener != null) {
            AvatarUtil.downloadListener.onFailure(statusCode);
        }
    }

	public final void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        // A success callback with a status other than 200, such as 204, still goes to onFailure
        // with that code.
        if (statusCode == HttpStatus.SC_OK) {
            try {
                Bitmap bitmap = BitmapUtil.decodeBitmap(responseBody);
                if (AvatarUtil.downloadListener != null) {
                    AvatarUtil.downloadListener.onSuccess(bitmap);
                }
            } catch (Exception e) {
                e.printStackTrace();
                if (AvatarUtil.downloadListener != null) {
                    AvatarUtil.downloadListener.onFailure(statusCode);
                }
            }
        } else {
            try {
                if (AvatarUtil.downloadListener != null) {
                    AvatarUtil.downloadListener.onFailure(statusCode);
                }
            } catch (Exception e) {
                e.printStackTrace();
                if (AvatarUtil.downloadListener != null) {
                    AvatarUtil.downloadListener.onFailure(statusCode);
                }
            }
        }
    }
}
