package sylerix.zjh.luaj;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.midedor.sdk.pay.PayCallback;
import com.midedor.sdk.pay.impl.PaymentCenterImpl;

import org.cocos2dx.lua.AppActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;
import support.Logs;
import support.Waiting;

@RunWith(RobolectricTestRunner.class)
public class XtPayTest {
	private StandInServer server;

	@Before
	public void start() throws Exception {
		server = new StandInServer(80);
		Robolectric.buildActivity(AppActivity.class).setup();
	}

	@After
	public void stop() {
		shadowOf(Looper.getMainLooper()).idle();
		server.stop();
	}

	/** Pays in this mode, then hands the SDK's result code to the callback that XtPay gave it. */
	static String toastFor(int payMode, int code) throws Exception {
		int paid = Logs.uc().split("pay orderId=").length;
		XtPay.requestPay("http://notify-host.example/notify", 600, "desc", "name", 1, "uc", "0", payMode, 0, 0);
		Waiting.until(() -> Logs.uc().split("pay orderId=").length > paid);
		PayCallback callback = PaymentCenterImpl.getInstance().getPayCallback();
		callback.onPayCallback(code, 41, "");
		return ShadowToast.getTextOfLatestToast();
	}

	@Test
	public void toastsByResultCodeAndPayMode() throws Exception {
		assertEquals("支付请求已发送,请耐心等待,祝您游戏愉快", toastFor(2, 0));
		assertEquals("您取消了支付,本次没有扣费,祝您游戏愉快", toastFor(2, -999));
		assertEquals("话费每日充值已达上限,请选择其他支付方式", toastFor(1, 1006));
		assertEquals("话费每月充值已达上限,请选择其他支付方式", toastFor(1, 1007));
		assertEquals("很抱歉,支付没有成功", toastFor(1, -1));
		assertEquals("很抱歉,支付没有成功", toastFor(2, 1006));
	}
}
