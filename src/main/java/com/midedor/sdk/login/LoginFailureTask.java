/*
 * Runnable that reports LOGIN_FAILURE to the given callback; LoginManager posts it when no
 * provider has been registered.
 */
package com.midedor.sdk.login;

final class LoginFailureTask
implements Runnable
{
  private final LoginSdkCallback callback;

  LoginFailureTask(LoginSdkCallback callback)
  {
    this.callback = callback;
  }

  public final void run() {
    this.callback.onLoginResult(SDKLoginStatus.LOGIN_FAILURE, "not find implement");
  }
}
