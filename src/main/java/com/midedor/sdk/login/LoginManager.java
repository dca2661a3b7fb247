/*
 * Static entry point for login. A provider is registered with setProvider, and login then posts a
 * LoginTask to the UI thread, or a LoginFailureTask when none is registered.
 */
package com.midedor.sdk.login;

import android.util.Log;

import com.midedor.sdk.MideDorSDKCenter;

public final class LoginManager {
  /**
   * Read again by LoginTask when it runs, so the provider in place at that moment is the one used.
   */
  static LoginProvider provider = null;

  private static boolean loginInProgress = false;

  public static void setProvider(LoginProvider provider)
  {
    LoginManager.provider = provider;
  }

  public static void login(String url, String params, LoginSdkCallback listener)
  {
    if (!loginInProgress) {
      if (provider == null) {
        MideDorSDKCenter.context.runOnUiThread(new LoginFailureTask(listener));
        Log.v("loginSdk", "not find implement");
      }
      else {
        Log.v("loginSdk", "begin login");
        Runnable loginTask = new LoginTask(url, params, listener);
        MideDorSDKCenter.context.runOnUiThread(loginTask);
      }
    }
  }
}
