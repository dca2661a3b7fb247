/*
 * Checks that when UC SDK initialisation reports a failure code, -100 here, UcInitListener answers
 * the pending login with -1 and an empty message.
 */
package com.midedor.sdk.login;

import static org.junit.Assert.assertEquals;

import com.midedor.sdk.net.LoginRequestTaskTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UcInitListenerTest {

	@Test
	public void aFailedUcInitAnswersTheLoginWithAFailure() {
		LoginRequestTaskTest.Answers callback = new LoginRequestTaskTest.Answers();
		new UcInitListener(new UCLoginSdk(), "http://login-host.example/api.php", "{}", callback).callback(-100, null);
		assertEquals("[-1:]", callback.answers.toString());
	}
}
