package com.midedor.sdk.login;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UcInitListenerTest {

	@Test
	public void aFailedUcInitAnswersTheLoginWithAFailure() {
		final List<String> answers = new ArrayList<String>();
		new UcInitListener(new UCLoginSdk(), "http://login-host.example/api.php", "{}", new LoginSdkCallback() {
			@Override
			public void onLoginResult(int code, String msg) {
				answers.add(code + ":" + msg);
			}

			@Override
			public void onChangeAccountResult(int code, String msg) {
			}
		}).callback(-100, null);
		assertEquals("[-1:]", answers.toString());
	}
}
