/*
 * Posts a login request to a given URL on a background thread and turns the reply into a login
 * result for LoginSdkCallback. onPreExecute shows the SessionManager loading dialog on the UI
 * thread, and doInBackground runs postLogin. onPostExecute then decodes the body, reads its result
 * code, calls the callback once and dismisses the dialog. A null URL is answered with a failure in
 * onPreExecute, and the task is cancelled.
 */
package com.midedor.sdk.net;

import android.os.AsyncTask;
import android.util.Log;

import com.midedor.sdk.MideDorSDKCenter;
import com.midedor.sdk.login.LoginSdkCallback;
import com.midedor.sdk.login.SDKLoginStatus;
import com.midedor.sdk.ui.SessionManager;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

public final class LoginRequestTask extends AsyncTask {

	private LoginSdkCallback callback;
	private String url;

	public LoginRequestTask(String url, LoginSdkCallback callback) {
		this.callback = callback;
		this.url = url;
	}

	private String postLogin() {
		try {
			Log.e("UcLoginSdk", "发送登录请求");
			HttpPost httppost = new HttpPost(url);
			HttpClient httpclient = new DefaultHttpClient();
			HttpResponse response = httpclient.execute(httppost);
			return EntityUtils.toString(response.getEntity(),
					"utf-8");
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Any network or read failure ends up as an empty string, which onPostExecute treats as a
		// login failure.
		return "";
	}

	@Override
	protected final Object doInBackground(Object... arg0) {
		return postLogin();
	}
	
	@Override
	protected final void onPreExecute() {
		SessionManager.show(MideDorSDKCenter.context);
		if(url == null){
			callback.onLoginResult(SDKLoginStatus.LOGIN_FAILURE, "");
			SessionManager.dismiss();
			cancel(false);
		}
	}
	@Override
	protected final void onPostExecute(Object data) {
		String codeMsg = (String)data;
		Log.e("UcLoginSdk", "");
		Log.e("UcLoginSdk", "" + codeMsg);
		if(!codeMsg.isEmpty()){
			// 响应内容按字节与 0xa 异或解码
			byte[] bytes = codeMsg.getBytes();
			byte[] newBytes = new byte[bytes.length];
			int i = 0;
			for (byte b : bytes) {
				b = (byte) (b ^ 0xa);
				newBytes[i] = b;
				i++;
			}
			String decoded = new String(newBytes);
			try {
				JSONObject jsonObject = new JSONObject(decoded);
				String result = jsonObject.getString("");
				int resultCode = Integer.valueOf(result);
				if (resultCode == 0) { 
						// On success the callback gets the raw body, still XOR-encoded, rather
						// than the decoded JSON.
						callback.onLoginResult(SDKLoginStatus.LOGIN_SUCCESS, codeMsg);
				} else {
					callback.onLoginResult(SDKLoginStatus.LOGIN_FAILURE, "");
				}
			} catch (Exception e) {
				callback.onLoginResult(SDKLoginStatus.LOGIN_FAILURE, "");
			}
		}else{
			callback.onLoginResult(SDKLoginStatus.LOGIN_FAILURE, "");
		}
		SessionManager.dismiss();
	}
}
