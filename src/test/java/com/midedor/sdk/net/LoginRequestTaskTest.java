/*
 * Runs LoginRequestTask against the StandInServer on port 80 and records every LoginSdkCallback
 * answer as code:message. It checks that a signed-in reply is passed on still encoded. It also
 * checks that refused, empty, unreadable or unreachable replies, and an empty server URL, answer
 * -1 with an empty message.
 */
package com.midedor.sdk.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.AsyncTask;
import android.os.Looper;

import com.midedor.demo.test.MainActivity;
import com.midedor.sdk.MideDorSDKCenter;
import com.midedor.sdk.login.LoginSdkCallback;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;
import support.Bodies;
import support.Waiting;

@RunWith(RobolectricTestRunner.class)
public class LoginRequestTaskTest {
	private static final String LOGIN = "http://login-host.example/api.php?ver=1.0.0&action=UcLogin";
	private StandInServer server;

	@Before
	public void start() throws Exception {
		server = new StandInServer(80);
		// MainActivity is set up before each test; LoginRequestTask.onPreExecute shows its loading
		// dialog on MideDorSDKCenter.context.
		Robolectric.buildActivity(MainActivity.class).setup();
	}

	@After
	public void stop() {
		shadowOf(Looper.getMainLooper()).idle();
		server.stop();
	}

	/** Collects each login answer as "code:message". */
	public static class Answers implements LoginSdkCallback {
		public final List<String> answers = new ArrayList<String>();

		@Override
		public void onLoginResult(int code, String msg) {
			answers.add(code + ":" + msg);
		}

		@Override
		public void onChangeAccountResult(int code, String msg) {
		}
	}

	/** Everything the callback hears until the task has finished. */
	static List<String> login(String url) throws Exception {
		final Answers callback = new Answers();
		final LoginRequestTask task = new LoginRequestTask(url, callback);
		task.execute(new String[0]);
		// AsyncTask reaches FINISHED only after onPostExecute has run, so the list is complete
		// when it is returned.
		Waiting.until(() -> task.getStatus() == AsyncTask.Status.FINISHED);
		return callback.answers;
	}

	@Test
	public void aSignedInAnswerIsHandedOnAsItCame() throws Exception {
		String answer = login(LOGIN + "&sid=s1&param=p").get(0);
		assertTrue(answer, answer.startsWith("1:"));
		// The callback receives the body as the server sent it; Bodies.xor decodes it to the JSON
		// carrying result 0 and sid s1.
		assertEquals("{\"\":\"0\",\"sid\":\"s1\"}", Bodies.xor(answer.substring(2)));
	}

	@Test
	public void refusedEmptyAndUnreadableAnswersFail() throws Exception {
		// An empty sid, an unknown path, a PNG body and a stopped server each give a single -1
		// with an empty message.
		assertEquals("[-1:]", login(LOGIN + "&sid=&param=p").toString());
		assertEquals("[-1:]", login("http://login-host.example/unknown").toString());
		String image = server.store(new byte[] {(byte) 0x89, 'P', 'N', 'G'});
		assertEquals("[-1:]", login("http://login-host.example/avatar/" + image).toString());
		server.stop();
		assertEquals("[-1:]", login(LOGIN + "&sid=s1&param=p").toString());
		// The server is restarted so the @After method has one to stop.
		server = new StandInServer(80);
	}

	@Test
	public void loginToAnEmptyServerUrlFails() throws Exception {
		final Answers callback = new Answers();
		MideDorSDKCenter.getInstance().doSdkLogin("", "{}", callback);
		Waiting.until(() -> !callback.answers.isEmpty());
		shadowOf(Looper.getMainLooper()).idle();
		// Every answer must be -1 with an empty message; the number of answers is not checked.
		assertTrue(callback.answers.toString(), callback.answers.stream().allMatch(answer -> answer.equals("-1:")));
	}
}
