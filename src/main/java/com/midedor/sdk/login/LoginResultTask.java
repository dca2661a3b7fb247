/*
 * Runnable that delivers a provider's login result to the caller's callback on the UI thread,
 * passing the message through unchanged.
 */
package com.midedor.sdk.login;

final class LoginResultTask
implements Runnable
{
  private final int code;
  private final LoginSdkCallback callback;
  private final String message;
  final LoginCallbackForwarder forwarder;

  LoginResultTask(LoginCallbackForwarder forwarder, int code, LoginSdkCallback callback, String message)
  {
    this.forwarder = forwarder;
    this.code = code;
    this.callback = callback;
    this.message = message;
  }

  /**
   * Any code other than LOGIN_SUCCESS, including LOGIN_TIMEOUT (3), is reported as LOGIN_FAILURE.
   */
  public final void run() {
    if (this.code == SDKLoginStatus.LOGIN_SUCCESS)
    {
      this.callback.onLoginResult(SDKLoginStatus.LOGIN_SUCCESS, this.message);
    }
    else
      this.callback.onLoginResult(SDKLoginStatus.LOGIN_FAILURE, this.message);
  }
}
