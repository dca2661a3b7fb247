/*
 * Runnable posted by LoginManager that starts the registered provider's login. It wraps the
 * caller's callback in a LoginCallbackForwarder so results come back on the UI thread.
 */
package com.midedor.sdk.login;

final class LoginTask
implements Runnable
{
  private final String url;
  private final String params;
  private final LoginSdkCallback callback;

  LoginTask(String url, String params, LoginSdkCallback callback)
  {
    this.url = url;
    this.params = params;
    this.callback = callback;
  }

  public final void run() {
    LoginManager.provider.login(this.url, this.params, new LoginCallbackForwarder(this, this.callback));
  }
}
