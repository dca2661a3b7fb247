/*
 * Checks how AvatarUploadTask turns the upload server's XOR-encoded JSON reply into
 * AvatarUploadListener calls, and that a failing task reports only to its own listener.
 */
package com.sylerix.sdk.task;

import static org.junit.Assert.assertEquals;

import android.os.AsyncTask;

import com.sylerix.sdk.imp.AvatarUploadListener;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import support.Bodies;
import support.Waiting;

@RunWith(RobolectricTestRunner.class)
public class AvatarUploadTaskTest {

	static AvatarUploadListener listener(final List<String> heard) {
		return new AvatarUploadListener() {
			public void onSuccess(String remoteUri) {
				heard.add("success " + remoteUri);
			}

			public void onFailure(int code) {
				heard.add("failure " + code);
			}
		};
	}

	/** What the listener hears when the server answers this JSON, sent XOR 0x0A as the server does. */
	static String answer(String json) {
		final List<String> heard = new ArrayList<String>();
		// onPostExecute is called directly, so no request is sent and the byte array is never
		// uploaded.
		new AvatarUploadTask("http://login-host.example/avatar/upload", new byte[1], listener(heard)).onPostExecute(Bodies.xor(json));
		return heard.toString();
	}

	@Test
	public void onlyRetZeroWithANameSucceeds() {
		assertEquals("[success a1.png]", answer("{\"ret\":\"0\",\"data\":{\"name\":\"a1.png\"}}"));
		// Failure with code 0 comes from ret 0 without data.name, any other ret, non-JSON or an
		// empty body; a reply with no ret calls neither method.
		assertEquals("[failure 0]", answer("{\"ret\":\"0\",\"data\":{}}"));
		assertEquals("[failure 0]", answer("{\"ret\":\"1\"}"));
		assertEquals("[]", answer("{\"message\":\"busy\"}"));
		assertEquals("[failure 0]", answer("not json"));
		assertEquals("[failure 0]", answer(""));
	}

	@Test
	public void aFailedUploadIsHeardOnceByItsOwnListener() throws Exception {
		List<String> first = new ArrayList<String>();
		List<String> second = new ArrayList<String>();
		AvatarUploadTask task = new AvatarUploadTask("not a url", new byte[1], listener(first));
		// A second task with its own listener is created but never run, and its listener must stay
		// silent, so listeners cannot be shared between tasks.
		new AvatarUploadTask("http://login-host.example/avatar/upload", new byte[2], listener(second));
		task.execute();
		Waiting.until(() -> task.getStatus() == AsyncTask.Status.FINISHED);
		assertEquals("[failure 0]", first.toString());
		assertEquals("[]", second.toString());
	}
}
