/*
 * Exercises the game-update paths with AppActivity set up and the StandInServer on port 80. One
 * path is GamesSDK.updateGame through DownloadManager. The other is DownloadTask and
 * FileDownloader, which fetch the APK themselves and offer it to the package installer.
 */
package com.sylerix.sdk.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;

import com.sylerix.sdk.GamesSDK;

import java.io.File;

import org.cocos2dx.lua.AppActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;
import support.Waiting;

@RunWith(RobolectricTestRunner.class)
public class UpdateRulesTest {
	private static final String HOST = "http://login-host.example";
	private StandInServer server;
	private AppActivity activity;

	@Before
	public void start() throws Exception {
		server = new StandInServer(80);
		activity = Robolectric.buildActivity(AppActivity.class).setup().get();
		// The public Downloads directory is created up front, since the downloaded file is
		// expected there.
		Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).mkdirs();
	}

	@After
	public void stop() {
		shadowOf(Looper.getMainLooper()).idle();
		server.stop();
	}

	@Test
	public void anUnforcedUpdateToastsAndAFailedDownloadIsRemoved() {
		// Force flag 0 starts a background download and shows the toast telling the user to tap
		// the notification to install.
		GamesSDK.updateGame(HOST + "/game.apk", 0);
		assertEquals("已启动后台进行游戏更新，下载完请点击消息安装", ShadowToast.getTextOfLatestToast());
		DownloadManager manager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
		ShadowDownloadManager.ShadowRequest request = Shadow.extract(shadowOf(manager).getRequest(0));
		// With 100 of 400 bytes and a failed status, notifying the downloads content URI makes the
		// observer log progress 25.
		request.setTotalSize(400);
		request.setBytesSoFar(100);
		request.setStatus(DownloadManager.STATUS_FAILED);
		activity.getContentResolver().notifyChange(Uri.parse("content://downloads/my_downloads"), null);
		assertEquals("当前进度数:25", ShadowLog.getLogsForTag("queryDownloadStatus").get(0).msg);
		// The failed download leaves no request in DownloadManager.
		assertEquals(0, shadowOf(manager).getRequestCount());
	}

	@Test
	public void theOldAndroidDownloadFetchesTheFileAndOffersTheInstaller() throws Exception {
		String name = server.store(new byte[] {1, 2, 3});
		// The stored bytes are served from the avatar path and saved under the same name in
		// Downloads. An install intent with the file Uri and the APK MIME type is then started.
		new DownloadTask(HOST + "/avatar/" + name).execute();
		Waiting.until(() -> shadowOf(activity).peekNextStartedActivity() != null);
		File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), name);
		assertEquals(3, file.length());
		Intent install = shadowOf(activity).getNextStartedActivity();
		assertEquals(Uri.fromFile(file), install.getData());
		assertEquals("application/vnd.android.package-archive", install.getType());
	}

	@Test
	public void aFailedOldAndroidDownloadToasts() throws Exception {
		// FileDownloader.download returns 1 for a missing file, for an unparsable URL, and for an
		// https download over a mobile connection whose proxy is set to port 81 through system
		// properties.
		assertEquals(1, FileDownloader.download(activity, HOST + "/avatar/missing.apk"));
		assertEquals(1, FileDownloader.download(activity, "not a url"));
		ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
		System.setProperty("http.proxyHost", "login-host.example");
		System.setProperty("http.proxyPort", "81");
		try {
			assertEquals(1, FileDownloader.download(activity, "https://login-host.example/game.apk"));
		} finally {
			// Proxy properties are cleared in finally so later tests connect directly.
			System.clearProperty("http.proxyHost");
			System.clearProperty("http.proxyPort");
		}
		// A failed DownloadTask toasts the contact-support message and starts no installer.
		new DownloadTask(HOST + "/avatar/missing.apk").execute();
		Waiting.until(() -> ShadowToast.getLatestToast() != null);
		assertEquals("更新文件下载失败,请联系相关客服!", ShadowToast.getTextOfLatestToast());
		assertTrue(shadowOf(activity).peekNextStartedActivity() == null);
	}
}
