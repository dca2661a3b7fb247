/*
 * Runnable that asks the UC SDK to create its float button on MideDorSDKCenter.context;
 * UcLoginCallback posts it after a successful login.
 */
package com.midedor.sdk.login;

import cn.uc.gamesdk.UCGameSdk;

import com.midedor.sdk.MideDorSDKCenter;

final class UcCreateFloatButtonTask
implements Runnable
{
  final UCLoginSdk sdk;

  UcCreateFloatButtonTask(UCLoginSdk sdk)
  {
    this.sdk = sdk;
  }

  public final void run() {
    UCGameSdk.defaultSdk().createFloatButton(
      MideDorSDKCenter.context);
  }
}
