package com.midedor.sdk.login;

import cn.uc.gamesdk.UCGameSdk;
import cn.uc.gamesdk.exception.UCCallbackListenerNullException;

final class UcLoginTask
implements Runnable
{
  private final String username;
  private final String password;
  private final LoginSdkCallback callback;
  final UCLoginSdk sdk;

  UcLoginTask(UCLoginSdk sdk, LoginSdkCallback listener, String content, String str)
  {
    this.sdk = sdk;
    this.callback = listener;
    this.username = content;
    this.password = str;
  }

  public final void run() {
    try {
      UCGameSdk.defaultSdk().login(new UcLoginCallback(this, this.username, this.password, this.callback));
    }
    catch (UCCallbackListenerNullException e) {
      e.printStackTrace();
      this.callback.onLoginResult(SDKLoginStatus.LOGIN_FAILURE, "注册人数达到上限");
    }
  }
}
