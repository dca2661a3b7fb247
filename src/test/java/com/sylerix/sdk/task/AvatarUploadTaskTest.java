package com.sylerix.sdk.task;

import static org.junit.Assert.assertEquals;

import com.sylerix.sdk.imp.AvatarUploadListener;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import support.Bodies;

@RunWith(RobolectricTestRunner.class)
public class AvatarUploadTaskTest {

	/** What the listener hears when the server answers this JSON, sent XOR 0x0A as the server does. */
	static String answer(String json) {
		final List<String> heard = new ArrayList<String>();
		AvatarUploadTask task = new AvatarUploadTask("http://login-host.example/avatar/upload", new byte[1],
				new AvatarUploadListener() {
					public void onSuccess(String remoteUri) {
						heard.add("success " + remoteUri);
					}

					public void onFailure(int code) {
						heard.add("failure " + code);
					}
				});
		task.onPostExecute(Bodies.xor(json));
		return heard.toString();
	}

	@Test
	public void onlyRetZeroWithANameSucceeds() {
		assertEquals("[success a1.png]", answer("{\"ret\":\"0\",\"data\":{\"name\":\"a1.png\"}}"));
		assertEquals("[failure 0]", answer("{\"ret\":\"0\",\"data\":{}}"));
		assertEquals("[failure 0]", answer("{\"ret\":\"1\"}"));
		assertEquals("[]", answer("{\"message\":\"busy\"}"));
		assertEquals("[failure 0]", answer("not json"));
		assertEquals("[failure 0]", answer(""));
	}
}
