/*
 * Drives MainActivity under Robolectric against the StandInServer on port 80. It checks the login
 * and pay buttons, the login toast, the pay order sent to UC, back-key exit and teardown. Each
 * test gets a fresh server and a set-up activity. Afterwards the main looper is drained before the
 * server stops, so queued callbacks finish while it still answers.
 */
package com.midedor.demo.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.Process;
import android.view.KeyEvent;
import android.widget.Button;

import cn.uc.gamesdk.UCGameSdk;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import qp.midedor.qynw.uc.R;
import standin.StandInServer;
import support.Bodies;
import support.Logs;
import support.Waiting;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	private StandInServer server;
	private ActivityController<MainActivity> controller;
	private MainActivity activity;

	@Before
	public void start() throws Exception {
		server = new StandInServer(80);
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
	}

	@After
	public void stop() {
		shadowOf(Looper.getMainLooper()).idle();
		server.stop();
	}

	@Test
	public void opensTheScreenWithLoginAndPay() {
		assertEquals("登录", ((Button) activity.findViewById(R.id.login)).getText().toString());
		assertEquals("支付", ((Button) activity.findViewById(R.id.button2)).getText().toString());
	}

	@Test
	public void loginSignsInWithUcAndTheGameServer() throws Exception {
		activity.findViewById(R.id.login).performClick();
		Waiting.until(() -> ShadowToast.getLatestToast() != null);
		String toast = ShadowToast.getTextOfLatestToast();
		// The toast is a leading 1 followed by an XOR-encoded body; decoded by Bodies.xor, that
		// body holds the UC session id.
		assertTrue(toast, toast.startsWith("1"));
		assertTrue(Bodies.xor(toast.substring(1)).contains(UCGameSdk.defaultSdk().getSid()));
		assertTrue(Logs.uc().contains("floatButton shown"));
		UCGameSdk.defaultSdk().logout();
		// Logging out of UC brings a second toast, again starting with 1.
		Waiting.until(() -> Logs.toastCount() == 2);
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("1"));
	}

	@Test
	public void payOrdersFromThePayServerAndPaysWithUc() throws Exception {
		activity.findViewById(R.id.button2).performClick();
		Waiting.until(() -> Logs.uc().contains("pay orderId="));
		// The order id comes from the pay server as order plus digits, with amount 1.0 and a
		// notify URL carrying callbackinfo.
		assertTrue(Logs.uc(), Logs.uc().matches("(?s).*pay orderId=order\\d+ amount=1\\.0 notifyUrl="
				+ "http://notify-host\\.example/api\\.php\\?action=Testpay&callbackinfo==4_-1 .*"));
	}

	@Test
	public void backKeyExitsThroughUc() {
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// exitSDK must be logged immediately before the float button is destroyed, and the process
		// is then killed.
		assertTrue(Logs.uc().contains("exitSDK\nfloatButton destroyed"));
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}

	@Test
	public void destroyRemovesTheFloatButton() {
		controller.destroy();
		List<ShadowLog.LogItem> log = ShadowLog.getLogsForTag("UCGameSdk");
		// Only the last UCGameSdk log line is checked, so destroy must log floatButton destroyed
		// as its final entry.
		assertEquals("floatButton destroyed", log.get(log.size() - 1).msg);
	}
}
