package com.midedor.sdk.login;

import android.util.Log;

import com.midedor.sdk.MideDorSDKCenter;

public final class LoginManager {
  static LoginProvider provider = null;

  private static boolean loginInProgress = false;

  public static void setProvider(LoginProvider prdid)
  {
    provider = prdid;
  }

  public static void login(String content, String pwd, LoginSdkCallback listener)
  {
    if (!loginInProgress) {
      if (provider == null) {
        LoginFailureTask localLoginFailureTask = new LoginFailureTask(listener);
        MideDorSDKCenter.context.runOnUiThread(localLoginFailureTask);
        Log.v("loginSdk", "not find implement");
      }
      else {
        Log.v("loginSdk", "begin login");
        Runnable loginTask = new LoginTask(content, pwd, listener);
        MideDorSDKCenter.context.runOnUiThread(loginTask);
      }
    }
  }
}
