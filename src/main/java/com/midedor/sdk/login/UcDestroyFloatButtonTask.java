/*
 * Runnable that removes the UC SDK float button from MideDorSDKCenter.context; it is posted
 * through UCLoginSdk.ucSdkDestoryFloatButton.
 */
package com.midedor.sdk.login;

import cn.uc.gamesdk.UCGameSdk;

import com.midedor.sdk.MideDorSDKCenter;

final class UcDestroyFloatButtonTask
implements Runnable
{
  public final void run()
  {
    UCGameSdk.defaultSdk().destoryFloatButton(
      MideDorSDKCenter.context);
  }
}
