/*
 * Handles the outcome of the UC SDK login. On status 0 it marks the UCLoginSdk logged in, posts
 * tasks that create and show the float button, and sends the SDK session id with the encoded
 * params to the server through LoginRequestTask. Status -10 clears the flag and repeats the
 * registration and initialisation that UcInitTask does. Status -600 ends the process unless a
 * login has succeeded.
 */
package com.midedor.sdk.login;

import cn.uc.gamesdk.UCGameSdk;
import cn.uc.gamesdk.exception.UCCallbackListenerNullException;
import cn.uc.gamesdk.open.GameParamInfo;
import cn.uc.gamesdk.open.UCCallbackListener;
import cn.uc.gamesdk.open.UCLogLevel;
import cn.uc.gamesdk.open.UCOrientation;

import com.midedor.sdk.MideDorSDKCenter;
import com.midedor.sdk.net.LoginRequestTask;
import com.midedor.sdk.utils.Mlog;
import com.midedor.sdk.utils.UCSdkConfig;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

final class UcLoginCallback
  implements UCCallbackListener
{
  private final String url;
  private final String params;
  private final LoginSdkCallback callback;
  final UcLoginTask task;

  UcLoginCallback(UcLoginTask task, String url, String params, LoginSdkCallback listener)
  {
    this.task = task;
    this.url = url;
    this.params = params;
    this.callback = listener;
  }

  public final void callback(int statusCode, Object obj) {
    if (statusCode == 0) {
      this.task.sdk.loggedIn = true;
      Runnable createFloatButtonTask = new UcCreateFloatButtonTask(
        this.task.sdk);
      MideDorSDKCenter.context.runOnUiThread(createFloatButtonTask);
      Runnable showFloatButtonTask = new UcShowFloatButtonTask(this.task.sdk);
      MideDorSDKCenter.context.runOnUiThread(showFloatButtonTask);

      String sid = UCGameSdk.defaultSdk().getSid();

      if (sid != null)
      {
        String paramsEncoded = "";
        try {
          // If encoding fails, the param field is sent empty.
          paramsEncoded = URLEncoder.encode(this.params, "utf-8");
        } catch (UnsupportedEncodingException e) {
          e.printStackTrace();
        }
        // Example: url "/api?x=1", sid "abc" and params "a b" give
        // "/api?x=1&action=UcLogin&sid=abc&param=a+b"; url and sid are appended as they are.
        StringBuilder sb = new StringBuilder();
        sb.append(this.url);
        sb.append("&action=UcLogin&sid=");
        sb.append(sid);
        sb.append("&").append("param=");
        sb.append(paramsEncoded);

        String loginUrl = sb.toString();

        // The caller's callback is passed on to LoginRequestTask; this listener reports nothing
        // further on this path.
        new LoginRequestTask(loginUrl, this.callback).execute();

      } else {
        this.callback.onLoginResult(SDKLoginStatus.LOGIN_FAILURE, "");
      }

    } else if (statusCode == -10) {
      // Clearing the flag first means that a -600 arriving before the next successful login will
      // end the process.
      this.task.sdk.loggedIn = false;
      try {
        UCGameSdk.defaultSdk().setLogoutNotifyListener(
                new UcLogoutListener(this.task.sdk, this.url, this.params, this.callback));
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
        UCGameSdk.defaultSdk().initSdk(MideDorSDKCenter.context,
                UCLogLevel.DEBUG, UCSdkConfig.debugMode,
                paramInfo, new UcInitListener(
                        this.task.sdk, this.url, this.params,
                        this.callback));
      } catch (UCCallbackListenerNullException e) {
        e.printStackTrace();
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
    else if (statusCode == -600) {
      Mlog.e("========登录界面关闭=========");

      // Closing the login screen before any successful login kills the app's own process instead
      // of reporting a result to the callback.
      if (!this.task.sdk.loggedIn)
      {
        Mlog.e("========登录未完成  界面关闭=========");
        android.os.Process.killProcess(android.os.Process.myPid());
      }
    }
  }
}
