package com.midedor.sdk.login;

final class LoginResultTask
implements Runnable
{
  private final int code;
  private final LoginSdkCallback callback;
  private final String message;
  final LoginCallbackForwarder forwarder;

  LoginResultTask(LoginCallbackForwarder lcf, int mcode, LoginSdkCallback listener, String mmessage)
  {
    this.forwarder = lcf;
    this.code = mcode;
    this.callback = listener;
    this.message = mmessage;
  }

  public final void run() {
    if (this.code == SDKLoginStatus.LOGIN_SUCCESS)
    {
      this.callback.onLoginResult(SDKLoginStatus.LOGIN_SUCCESS, this.message);
    }
    else
      this.callback.onLoginResult(SDKLoginStatus.LOGIN_FAILURE, this.message);
  }
}
