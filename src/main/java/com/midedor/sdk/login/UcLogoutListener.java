/*
 * Reacts to logout notices from the UC SDK; UcInitTask and UcLoginCallback register it. Status -10
 * registers a fresh listener of this class and runs initialisation again, -11 starts a new login,
 * 0 removes the float button and then starts a new login, and -2 asks the SDK to log out. Every
 * new task gets the same url, params and callback, so a later login reports to the original
 * caller.
 */
package com.midedor.sdk.login;

import cn.uc.gamesdk.UCGameSdk;
import cn.uc.gamesdk.exception.UCCallbackListenerNullException;
import cn.uc.gamesdk.open.GameParamInfo;
import cn.uc.gamesdk.open.UCCallbackListener;
import cn.uc.gamesdk.open.UCLogLevel;
import cn.uc.gamesdk.open.UCOrientation;

import com.midedor.sdk.MideDorSDKCenter;
import com.midedor.sdk.utils.UCSdkConfig;

final class UcLogoutListener
implements UCCallbackListener
{
  private final String url;
  private final String params;
  private final LoginSdkCallback callback;
  final UCLoginSdk sdk;

  UcLogoutListener(UCLoginSdk sdk, String url, String params, LoginSdkCallback callback)
  {
    this.sdk = sdk;
    this.url = url;
    this.params = params;
    this.callback = callback;
  }


  public final void callback(int statusCode, Object data)
  {
    // These are separate ifs rather than else-if, but each tests the same status, so at most one
    // branch runs.
    if (statusCode == -10) {
      try {
        UCGameSdk.defaultSdk().setLogoutNotifyListener(new UcLogoutListener(this.sdk, this.url, this.params, this.callback));
      } catch (UCCallbackListenerNullException e) {
      }
      try {
        GameParamInfo paramInfo = new GameParamInfo();
        paramInfo.setCpId(UCSdkConfig.cpId);
        paramInfo.setGameId(UCSdkConfig.gameId);
        paramInfo.setServerId(UCSdkConfig.serverId);
        paramInfo.setEnablePayHistory(true);
        paramInfo.setEnableUserChange(false);
        paramInfo.setOrientation(UCOrientation.LANDSCAPE);
        UCGameSdk.defaultSdk().initSdk(MideDorSDKCenter.context, UCLogLevel.DEBUG, UCSdkConfig.debugMode, paramInfo, new UcInitListener(this.sdk, this.url, this.params, this.callback));
      }catch (UCCallbackListenerNullException e) {
        e.printStackTrace();
        }catch (Exception e) {
        	e.printStackTrace();
        }
     }
    if (statusCode == -11) {
      Runnable loginTask = new UcLoginTask(this.sdk, this.callback, this.url, this.params);
      MideDorSDKCenter.context.runOnUiThread(loginTask);
    }
    if (statusCode == 0)
    {
      // Both the removal and the login are posted to the UI thread in this order, so the old
      // button goes before the new login starts.
      UCLoginSdk.ucSdkDestoryFloatButton();
      Runnable loginTask = new UcLoginTask(this.sdk, this.callback, this.url, this.params);
      MideDorSDKCenter.context.runOnUiThread(loginTask);
    }
    if (statusCode == -2)
    {
      UCGameSdk.defaultSdk().logout();
    }
  }
}
