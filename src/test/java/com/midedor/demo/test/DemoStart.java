package com.midedor.demo.test;

import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import qp.midedor.qynw.uc.R;
import standin.StandInServer;
import support.Logs;

/**
 * Starts the demo (README: mvn -B test -Dtest=DemoStart): opens MainActivity with the stand-in
 * server, presses Login and then Pay as a user would, and prints what shows. Asserts nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class DemoStart {

	@Test
	public void start() throws Exception {
		StandInServer server = new StandInServer(80);
		try {
			MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
			Button login = (Button) activity.findViewById(R.id.login);
			Button pay = (Button) activity.findViewById(R.id.button2);
			Logs.print("screen: [" + login.getText() + "] [" + pay.getText() + "]");
			Logs.print("press " + login.getText());
			login.performClick();
			Logs.settle(() -> Logs.toastCount() > 0);
			Logs.printToast();
			Logs.print("press " + pay.getText());
			pay.performClick();
			Logs.settle(() -> Logs.uc().contains("pay orderId="));
			Logs.printToast();
			Logs.print("the UC SDK stand-in received:\n" + Logs.uc());
		} finally {
			server.stop();
		}
	}
}
