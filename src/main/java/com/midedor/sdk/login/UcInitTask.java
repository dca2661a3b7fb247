/*
 * Runnable that prepares the UC SDK for login on the UI thread. It registers a UcLogoutListener,
 * builds the game parameters from UCSdkConfig and calls initSdk with a UcInitListener, which
 * carries the same url, params and callback onward. Failures other than a null-listener error end
 * as LOGIN_FAILURE on the callback.
 */
package com.midedor.sdk.login;

import cn.uc.gamesdk.UCGameSdk;
import cn.uc.gamesdk.exception.UCCallbackListenerNullException;
import cn.uc.gamesdk.open.GameParamInfo;
import cn.uc.gamesdk.open.UCLogLevel;
import cn.uc.gamesdk.open.UCOrientation;

import com.midedor.sdk.MideDorSDKCenter;
import com.midedor.sdk.utils.UCSdkConfig;

final class UcInitTask
implements Runnable
{
  private final String url;
  private final String params;
  private final LoginSdkCallback callback;
  final UCLoginSdk sdk;

  UcInitTask(UCLoginSdk sdk, String url, String params, LoginSdkCallback listener)
  {
    this.sdk = sdk;
    this.url = url;
    this.params = params;
    this.callback = listener;
  }

 
  public final void run()
  {
    try {
      try {
        // A UCCallbackListenerNullException here is ignored, so initialisation still goes ahead.
        UCGameSdk.defaultSdk().setLogoutNotifyListener(new UcLogoutListener(this.sdk, this.url, this.params, this.callback));
      } catch (UCCallbackListenerNullException e) {
      }
      try
      {
        GameParamInfo paramInfo = new GameParamInfo();
        paramInfo.setCpId(UCSdkConfig.cpId);
        paramInfo.setGameId(UCSdkConfig.gameId);
        paramInfo.setServerId(UCSdkConfig.serverId);
        paramInfo.setEnablePayHistory(true);
        paramInfo.setEnableUserChange(false);
        paramInfo.setOrientation(UCOrientation.LANDSCAPE);
        UCGameSdk.defaultSdk().initSdk(MideDorSDKCenter.context, UCLogLevel.DEBUG, UCSdkConfig.debugMode, paramInfo, new UcInitListener(this.sdk, this.url, this.params, this.callback));
      }
      catch (UCCallbackListenerNullException e) {
        // A null-listener error from initSdk is only printed, and no result reaches the callback.
        e.printStackTrace();
      } catch (Exception e) {
        e.printStackTrace();
        // Rethrown so that the outer catch turns it into LOGIN_FAILURE with a fixed message.
        throw e;
      }
    }
    catch (Exception e)
    {
      this.callback.onLoginResult(SDKLoginStatus.LOGIN_FAILURE, "注册人数达到上限");
    }
  }
}
