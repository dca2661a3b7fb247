/*
 * LoginProvider backed by the UC game SDK. login posts a UcInitTask to the UI thread, which
 * initialises the SDK before the SDK login is started.
 */
package com.midedor.sdk.login;

import com.midedor.sdk.MideDorSDKCenter;

/**作用：实现UC登陆接口*/
public class UCLoginSdk implements LoginProvider
{
  /**
   * Written by UcLoginCallback; a false value when status -600 arrives ends the process.
   */
  boolean loggedIn = false;

  public static void ucSdkDestoryFloatButton() {
    MideDorSDKCenter.context.runOnUiThread(new UcDestroyFloatButtonTask());
  }

  public void exitGame(String msg) {
  }

  public void changeAccount(String str, LoginSdkCallback loginSdkCallback)
  {
  }

  public void loginWithType(String url, String params, int loginType, LoginSdkCallback listener)
  {
  }

  @Override
  public void login(String url, String params, LoginSdkCallback listener)
  {
    MideDorSDKCenter.context.runOnUiThread(new UcInitTask(this, url, params, listener));
  }
}
