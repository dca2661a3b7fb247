package com.midedor.sdk.login;

final class LoginTask
implements Runnable
{
  private final String username;
  private final String password;
  private final LoginSdkCallback callback;

  LoginTask(String username, String password, LoginSdkCallback callback)
  {
    this.username = username;
    this.password = password;
    this.callback = callback;
  }

  public final void run() {
    LoginManager.provider.login(this.username, this.password, new LoginCallbackForwarder(this, this.callback));
  }
}
