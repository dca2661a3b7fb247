/*
 * Receives the result of UC SDK initialisation. Status 0 posts a UcLoginTask to the UI thread to
 * begin the SDK login, and any other status reports LOGIN_FAILURE with an empty message.
 */
package com.midedor.sdk.login;

import cn.uc.gamesdk.open.UCCallbackListener;

import com.midedor.sdk.MideDorSDKCenter;

final class UcInitListener
implements UCCallbackListener
{
  private final String url;
  private final String params;
  private final LoginSdkCallback callback;
  final UCLoginSdk sdk;

  UcInitListener(UCLoginSdk sdk, String url, String params, LoginSdkCallback listener)
  {
    this.sdk = sdk;
    this.url = url;
    this.params = params;
    this.callback = listener;
  }

  public final void callback(int statusCode, Object data) {
    switch (statusCode) {
        case 0:
              Runnable loginTask = new UcLoginTask(this.sdk, this.callback, this.url, this.params);
              MideDorSDKCenter.context.runOnUiThread(loginTask);
              break;
        default:
              // Called directly on the thread the SDK delivers the callback on, without being
              // posted to the UI thread.
              this.callback.onLoginResult(SDKLoginStatus.LOGIN_FAILURE, "");
    }
  }
}
