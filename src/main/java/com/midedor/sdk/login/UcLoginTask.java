/*
 * Runnable that starts the UC SDK login with a UcLoginCallback carrying the url, params and
 * caller's callback; UcInitListener and UcLogoutListener post it to the UI thread.
 */
package com.midedor.sdk.login;

import cn.uc.gamesdk.UCGameSdk;
import cn.uc.gamesdk.exception.UCCallbackListenerNullException;

final class UcLoginTask
implements Runnable
{
  private final String url;
  private final String params;
  private final LoginSdkCallback callback;
  final UCLoginSdk sdk;

  UcLoginTask(UCLoginSdk sdk, LoginSdkCallback listener, String url, String params)
  {
    this.sdk = sdk;
    this.callback = listener;
    this.url = url;
    this.params = params;
  }

  public final void run() {
    try {
      UCGameSdk.defaultSdk().login(new UcLoginCallback(this, this.url, this.params, this.callback));
    }
    catch (UCCallbackListenerNullException e) {
      e.printStackTrace();
      // A null-listener error from the SDK is reported as LOGIN_FAILURE with a fixed message.
      this.callback.onLoginResult(SDKLoginStatus.LOGIN_FAILURE, "注册人数达到上限");
    }
  }
}
