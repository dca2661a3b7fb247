/*
 * Demo screen for the SDK. onCreate shows a fullscreen layout, initializes MideDorSDKCenter with
 * this activity, and wires one button to a login request and the other to a payment request. Login
 * sends a fixed JSON device payload and toasts the returned status and message. Payment builds a
 * string map of order fields and turns each pay status code into a toast. The back key starts the
 * SDK's exit flow, and onDestroy removes the SDK's floating button. initSDK must run before either
 * button is used, because both SDK calls read the activity and the pay configuration that it
 * stores.
 */
package com.midedor.demo.test;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Toast;

import com.midedor.sdk.MideDorSDKCenter;
import com.midedor.sdk.login.LoginSdkCallback;
import com.midedor.sdk.login.UCLoginSdk;
import com.midedor.sdk.pay.PayCallback;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import qp.midedor.qynw.uc.R;

public class MainActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to be called before setContentView, or Android throws, so this
		// order must be kept.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.sdk_game_pay);

		Button login = (Button) findViewById(R.id.login);
		Button payBut = (Button) findViewById(R.id.button2);
		// Stores this activity as the SDK's static context, reads pay settings from assets and
		// turns debug mode off; startPay depends on what this call sets up.
		MideDorSDKCenter.getInstance().initSDK(this, false);

		login.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Built as a JSON object and then passed to doSdkLogin as a string; every field
				// holds a fixed test value.
				JSONObject jsonObject = new JSONObject();
				try {
					jsonObject.put("phonename", "");
					jsonObject.put("phonemac", "");

					jsonObject.put("phoneimei", "123456789");
					jsonObject.put("phoneimsi", "123456789");
					jsonObject.put("phonenos", "0");
					jsonObject.put("channel_id", "");
					jsonObject.put("subchannel_id", "0");
				} catch (JSONException e) {
					e.printStackTrace();
				}
				MideDorSDKCenter.getInstance().doSdkLogin(
						"http://login-host.example/api.php?ver=1.0.0",
						jsonObject.toString(),new LoginSdkCallback() {
							@Override
							public void onLoginResult(int status,
									String responseMsg) {
								// Status and message are joined with no separator, so status 0
								// with message "ok" shows "0ok".
								Toast.makeText(MainActivity.this,status+responseMsg , Toast.LENGTH_LONG).show();
							}
							@Override
							public void onChangeAccountResult(int status,
									String responseMsg) {
							}
						});
			}
		});
		payBut.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startPay();
			}
		});
	}
	/**
	 * Builds the order map that MideDorSDKCenter.startPay reads by key; keys it does not read,
	 * such as the empty key, have no effect there.
	 */
	private void startPay() {
		Map<String, String> payRequestMap = new HashMap<String, String>();
		payRequestMap.put("notifyUrl","http://notify-host.example/api.php?action=Testpay&callbackinfo==4_-1");//设置充值通知地址
		payRequestMap.put("reqFee", "1");
		payRequestMap.put("tradeDesc", "土豪赢三张充值");//设置充值参数描述
		payRequestMap.put("tradeName", "");//设置充值参数名称
		payRequestMap.put("payerId", "");//充值角色编号
		payRequestMap.put("", "");
		payRequestMap.put("privateField", "");//CP自定义数据
		// The current time in milliseconds serves as the trade id, so two taps within the same
		// millisecond would produce the same id.
		payRequestMap.put("tradeId", String.valueOf(System.currentTimeMillis()));//设置订单ID
		payRequestMap.put("channelId", "");
		payRequestMap.put("subChannelId", "0");//渠道子编号
		// startPay parses this with Integer.parseInt, so it must be a decimal integer string.
		payRequestMap.put("payMode", "2");
		MideDorSDKCenter.getInstance().startPay(MainActivity.this,
		payRequestMap, new PayCallback() {
			@Override
			public void onPayCallback(int payStatus, int payType,
					String resultMsg) {
				 // Each known status code gets its own toast; any unlisted code shows the
				 // resultMsg supplied by the SDK.
				 if (payStatus == 0) {
					 Toast.makeText(MainActivity.this,
                             "支付成功:支付类型:" + MideDorSDKCenter.getInstance()
                                     .getPayType(payType), Toast.LENGTH_SHORT).show();
             } else if (payStatus == 100) {
                 Toast.makeText(MainActivity.this, "短信发送成功,等待扣费中",
                         Toast.LENGTH_SHORT).show();
             } else if (payStatus == 1) {
                 Toast.makeText(MainActivity.this, "",
                         Toast.LENGTH_SHORT).show();
             } else if (payStatus == -999) {
                 Toast.makeText(MainActivity.this, "用户取消支付",
                         Toast.LENGTH_SHORT).show();
             } else if (payStatus == -1) {
                 Toast.makeText(MainActivity.this, "发送请求不成功",
                         Toast.LENGTH_SHORT).show();
             } else if (payStatus == -2) {
                 Toast.makeText(MainActivity.this, "服务器正忙,请稍后.",
                         Toast.LENGTH_SHORT).show();
             } else if (payStatus == -3) {
                 Toast.makeText(MainActivity.this, "",
                         Toast.LENGTH_SHORT).show();
             } else {
					Toast.makeText(MainActivity.this, resultMsg,
							Toast.LENGTH_SHORT).show();
				}
			}
		});
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the back key runs super and the SDK exit flow, but true is returned for every key,
		// so all other keys are consumed without default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			super.onKeyDown(keyCode, event);
			MideDorSDKCenter.getInstance().exitGames();
		}
		return true;
	}
	
	@Override
	protected void onDestroy() {
		// 销毁浮动按钮
		UCLoginSdk.ucSdkDestoryFloatButton();
		super.onDestroy();
	}
}
