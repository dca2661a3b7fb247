/*
 * Receives an avatar upload's result: the remote URI string, or a failure code.
 */
package com.sylerix.sdk.imp;

public interface AvatarUploadListener{
    public void onSuccess(String remoteUri);
    public void onFailure(int code);
}
