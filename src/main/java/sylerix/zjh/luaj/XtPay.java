/*
 * Builds the string map that the payment SDK's startPay expects, starts the payment on the UI
 * thread, and turns the SDK's result code into a long toast. Amount, trade names, payer, payMode
 * and channel values come from the caller, while the trade id is made locally from the clock and a
 * random number. requestPay returns at once, and the toast is the only feedback.
 */
package sylerix.zjh.luaj;

import android.widget.Toast;

import com.midedor.sdk.MideDorSDKCenter;
import com.midedor.sdk.pay.PayCallback;

import java.util.HashMap;
import java.util.Map;

import org.cocos2dx.lua.AppActivity;

public class XtPay {

	public static void requestPay(final String backEndUrl,final float reqFee, final String tradeDesc,
			final String tradeName, final int payerId, final String channelId,
			final String subChannelId, final int payMode,final int addr,final int extendData) {
	
		// startPay takes the activity, so the map is built and the call is made inside a UI-thread
		// task; the caller returns before the payment starts.
		AppActivity.app.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Map<String, String> payRequestMap = new HashMap<String, String>();
				payRequestMap.put("notifyUrl", backEndUrl);
				// The fee is divided by 100 before it is formatted, so a reqFee of 1999 is sent as
				// "19.99".
				payRequestMap.put("reqFee", Float.toString(reqFee/100f));
				payRequestMap.put("tradeDesc", tradeDesc);
				payRequestMap.put("tradeName", tradeName);
				payRequestMap.put("payerId", Integer.toString(payerId));
				payRequestMap.put("privateField", Integer.toString(extendData));

				// random is in the range [0, 1000000).
				double random = Math.random() * 1000000;

				 // Trade id is the millisecond time followed by the text of random. For example, 1000
				 // and 42.5 give "100042.5". If random is below 0.001, it is written in E notation.
				 String tradeId = System.currentTimeMillis() + Double.toString(random);
				payRequestMap.put("tradeId", tradeId);
				payRequestMap.put("channelId", channelId);
				payRequestMap.put("subChannelId", subChannelId);

				// Every map value must be a String, so the int fields are written out with
				// Integer.toString.
				payRequestMap.put("payMode", Integer.toString(payMode) );

				// 调用支付方法，传入本地activity和上面封装好的payRequestMap
				MideDorSDKCenter.getInstance().startPay(AppActivity.app,payRequestMap, new PayCallback() {
					// 接收计费结果通知
					@Override
					public void onPayCallback(int retCode, int identifier,
							String msg) {					 
						// Checks run in order: 0 first, then -999, then the failure branch. Inside
						// that branch the daily and monthly limit texts are reached only when
						// payMode is 1; any other mode or code gets the generic failure text.
						if (retCode == 0) {// 表示支付请求已发送
							Toast.makeText(AppActivity.app, "支付请求已发送,请耐心等待,祝您游戏愉快", Toast.LENGTH_LONG).show();
						}else if(retCode==-999){
							Toast.makeText(AppActivity.app, "您取消了支付,本次没有扣费,祝您游戏愉快", Toast.LENGTH_LONG).show();
						}else { // 表示支付未成功
							if (payMode == 1){
								if (retCode == 1006 || retCode == 1007) { // 1006 表示话费每日充值已达上限 1007 表示话费每月充值已达上限
									if (retCode == 1006) { 
										Toast.makeText(AppActivity.app, "话费每日充值已达上限,请选择其他支付方式", Toast.LENGTH_LONG).show();
									} else {// retCode == 1007
										Toast.makeText(AppActivity.app, "话费每月充值已达上限,请选择其他支付方式", Toast.LENGTH_LONG).show();
									}
								}else {
									Toast.makeText(AppActivity.app, "很抱歉,支付没有成功", Toast.LENGTH_LONG).show();
								}
							}else{
								Toast.makeText(AppActivity.app, "很抱歉,支付没有成功", Toast.LENGTH_LONG).show();
							}
						}
					}
				});
			}
		});	
	}

}
