/*
 * Feeds AvatarDownloadHandler status codes and bodies directly and records what the static
 * AvatarUtil download listener hears.
 */
package com.sylerix.sdk;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;

import com.sylerix.sdk.imp.AvatarDownloadListener;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import support.Bodies;

@RunWith(RobolectricTestRunner.class)
public class AvatarDownloadHandlerTest {

	@Test
	public void onlyStatus200DeliversTheAvatar() {
		final List<String> heard = new ArrayList<String>();
		AvatarUtil.setOnAvatarDownloadListener(new AvatarDownloadListener() {
			public void onSuccess(Bitmap avatar) {
				heard.add("avatar " + avatar.getWidth());
			}

			public void onFailure(int code) {
				heard.add("failure " + code);
			}
		});
		byte[] png = Bodies.png(32);
		AvatarDownloadHandler handler = new AvatarDownloadHandler();
		// Only a 200 decodes the body into a bitmap for onSuccess; the 204 success and the 404
		// failure both reach onFailure with their status.
		handler.onSuccess(200, null, png);
		handler.onSuccess(204, null, new byte[0]);
		handler.onFailure(404, null, new byte[0], null);
		assertEquals("[avatar 32, failure 204, failure 404]", heard.toString());
		// With the listener cleared, further results are dropped without error and the list stays
		// at three.
		AvatarUtil.setOnAvatarDownloadListener(null);
		handler.onSuccess(200, null, png);
		handler.onFailure(404, null, new byte[0], null);
		assertEquals(3, heard.size());
	}
}
