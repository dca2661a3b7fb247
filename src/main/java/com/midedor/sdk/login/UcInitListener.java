package com.midedor.sdk.login;

import cn.uc.gamesdk.open.UCCallbackListener;

import com.midedor.sdk.MideDorSDKCenter;

final class UcInitListener
implements UCCallbackListener
{
  private final String username;
  private final String password;
  private final LoginSdkCallback callback;
  final UCLoginSdk sdk;

  UcInitListener(UCLoginSdk sdk, String content, String password, LoginSdkCallback listener)
  {
    this.sdk = sdk;
    this.username = content;
    this.password = password;
    this.callback = listener;
  }

  public final void callback(int statusCode, Object data) {
    switch (statusCode) {
        case 0:
              Runnable loginTask = new UcLoginTask(this.sdk, this.callback, this.username, this.password);
              MideDorSDKCenter.context.runOnUiThread(loginTask);
              break;
        default:
              this.callback.onLoginResult(SDKLoginStatus.LOGIN_FAILURE, "");
    }
  }
}
