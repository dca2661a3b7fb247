/*
 * Sits between a login provider and the caller's callback. Login results are wrapped in a
 * LoginResultTask and posted to the UI thread of MideDorSDKCenter.context, while account-change
 * results are dropped.
 */
package com.midedor.sdk.login;

import com.midedor.sdk.MideDorSDKCenter;

final class LoginCallbackForwarder
implements LoginSdkCallback
{
  private final LoginSdkCallback callback;
  final LoginTask loginTask;

  LoginCallbackForwarder(LoginTask loginTask, LoginSdkCallback callback)
  {
    this.loginTask = loginTask;
    this.callback = callback;
  }

  public final void onChangeAccountResult(int statusCode, String message) {
  }

  public final void onLoginResult(int statusCode, String message) {
    LoginResultTask resultTask = new LoginResultTask(this, statusCode, this.callback, message);
    MideDorSDKCenter.context.runOnUiThread(resultTask);
  }
}
