/*
 * Runnable that shows the UC SDK float button on MideDorSDKCenter.context at 100.0, 50.0; it is
 * posted after a successful login.
 */
package com.midedor.sdk.login;

import cn.uc.gamesdk.UCGameSdk;

import com.midedor.sdk.MideDorSDKCenter;

final class UcShowFloatButtonTask
implements Runnable
{
  final UCLoginSdk sdk;

  UcShowFloatButtonTask(UCLoginSdk sdk)
  {
    this.sdk = sdk;
  }

  public final void run() {
    UCGameSdk.defaultSdk().showFloatButton(
      MideDorSDKCenter.context, 100.0, 50.0);
  }
}
