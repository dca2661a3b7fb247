package org.cocos2dx.lua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.os.Process;
import android.os.Vibrator;
import android.telephony.TelephonyManager;
import android.widget.Toast;

import com.midedor.sdk.MideDorSDKCenter;
import com.sylerix.sdk.AvatarUtil;
import com.sylerix.sdk.GamesSDK;
import com.sylerix.sdk.RestartService;
import com.sylerix.sdk.utils.PhoneUtil;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

import standin.StandInServer;
import support.Bodies;
import support.Logs;
import support.Waiting;
import sylerix.zjh.luaj.LuaJavaBridge;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
	private static final String HOST = "http://login-host.example";
	private StandInServer server;
	private ActivityController<AppActivity> controller;
	private AppActivity activity;

	@Before
	public void start() throws Exception {
		server = new StandInServer(80);
		controller = Robolectric.buildActivity(AppActivity.class).setup();
		activity = controller.get();
	}

	@After
	public void stop() {
		shadowOf(Looper.getMainLooper()).idle();
		server.stop();
	}

	private Dialog clickInAvatarDialog(String button) {
		Dialog dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(activity.getResources().getIdentifier(button, "id", activity.getPackageName())).performClick();
		return dialog;
	}

	@Test
	public void startInitialisesBothSdks() {
		assertSame(activity, AppActivity.app);
		assertSame(activity, GamesSDK.mActivity);
		assertSame(activity, MideDorSDKCenter.context);
		assertNotNull(GamesSDK.getInstance().getAvatarUtil());
	}

	@Test
	public void loginHandsLuaTheServersAnswer() throws Exception {
		LuaJavaBridge.login(HOST + "/api.php?ver=1.0.0", 7);
		Waiting.until(() -> Logs.luaReceived(7) != null);
		assertTrue(Logs.luaReceived(7).length() > 0);
	}

	@Test
	public void loginToAnEmptyUrlGivesLuaNothingAndATip() throws Exception {
		LuaJavaBridge.login("", 8);
		Waiting.until(() -> Logs.luaReceived(8) != null);
		assertEquals("", Logs.luaReceived(8));
		assertEquals("登录失败,请退出游戏重新登录", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void requestPayPaysAHundredthOfTheFee() throws Exception {
		LuaJavaBridge.requestPay("http://notify-host.example/notify", 650, "desc", "name", 42, 2, 0, 0);
		Waiting.until(() -> Logs.uc().contains("pay orderId="));
		assertTrue(Logs.uc(), Logs.uc().matches(
				"(?s).*pay orderId=order\\d+ amount=6\\.5 notifyUrl=http://notify-host\\.example/notify roleId=42.*"));
	}

	@Test
	public void editAvaterCropsTheAlbumPickAndUploadsIt() throws Exception {
		LuaJavaBridge.editAvater(1, 1, HOST, HOST + "/avatar/upload", 9);
		assertFalse(clickInAvatarDialog("select_photo").isShowing());
		ShadowActivity shadow = shadowOf(activity);
		Intent album = shadow.getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, album.getAction());
		shadow.receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/1")));
		Intent crop = shadow.getNextStartedActivityForResult().intent;
		assertEquals("com.android.camera.action.CROP", crop.getAction());
		File cropped = new File(AvatarUtil.uritempFile.getPath());
		cropped.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(cropped);
		out.write(Bodies.png(100));
		out.close();
		shadow.receiveResult(crop, Activity.RESULT_OK, null);
		Waiting.until(() -> Logs.luaReceived(9) != null);
		assertEquals("头像上传成功!", ShadowToast.getTextOfLatestToast());
		assertTrue(Logs.luaReceived(9).matches("avatar\\d+\\.png"));
	}

	@Test
	public void cameraNeedsACardAndCropsOnlyATakenPhoto() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		LuaJavaBridge.editAvater(1, 1, HOST, HOST + "/avatar/upload", 9);
		clickInAvatarDialog("take_pictures");
		assertEquals("未找到存储卡，无法存储照片！", ShadowToast.getTextOfLatestToast());
		File photo = new File(Environment.getExternalStorageDirectory(), "avatarImage.jpg");
		photo.delete();
		activity.onActivityResult(AvatarUtil.HEAD_FROM_CAMERA, Activity.RESULT_CANCELED, null);
		assertEquals("取消拍照", ShadowToast.getTextOfLatestToast());
		photo.getParentFile().mkdirs();
		photo.createNewFile();
		activity.onActivityResult(AvatarUtil.HEAD_FROM_CAMERA, Activity.RESULT_OK, null);
		assertEquals(Uri.fromFile(photo), shadowOf(activity).getNextStartedActivityForResult().intent.getData());
	}

	@Test
	public void editAvaterClosedWithCancelOrAnEmptyPickJustCloses() {
		LuaJavaBridge.editAvater(1, 1, HOST, HOST + "/avatar/upload", 9);
		assertFalse(clickInAvatarDialog("select_cancel").isShowing());
		assertNull(shadowOf(activity).getNextStartedActivityForResult());
		LuaJavaBridge.editAvater(1, 1, HOST, HOST + "/avatar/upload", 9);
		clickInAvatarDialog("select_photo");
		Intent album = shadowOf(activity).getNextStartedActivityForResult().intent;
		shadowOf(activity).receiveResult(album, Activity.RESULT_CANCELED, null);
		assertEquals("关闭图库", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(activity).getNextStartedActivityForResult());
	}

	@Test
	public void downloadAvatarWritesItWhereLuaSaid() throws Exception {
		String name = server.store(Bodies.png(64));
		File local = new File(activity.getFilesDir(), "head.png");
		LuaJavaBridge.saveAvaterPath(local.getPath());
		LuaJavaBridge.downloadAvatar(1, 1, HOST + "/avatar/" + name, 10);
		assertEquals("success", Logs.luaReceived(10));
		Waiting.until(() -> local.length() > 0);
		assertEquals(64, BitmapFactory.decodeFile(local.getPath()).getWidth());
	}

	@Test
	public void tipsReuseOneToast() {
		LuaJavaBridge.tipsWhithString("first");
		Toast toast = ShadowToast.getLatestToast();
		LuaJavaBridge.tipsWhithString("second");
		assertSame(toast, ShadowToast.getLatestToast());
		assertEquals("second", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void loadingDialogShowsAndHides() {
		LuaJavaBridge.showDialog("");
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		LuaJavaBridge.hidDialog("");
		assertFalse(dialog.isShowing());
		AppActivity again = Robolectric.buildActivity(AppActivity.class).setup().get();
		LuaJavaBridge.showDialog("");
		assertSame(again, ((ContextWrapper) ShadowDialog.getLatestDialog().getContext()).getBaseContext());
	}

	@Test
	public void deviceAndChannelGetters() {
		shadowOf((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("860000000000001");
		shadowOf((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE)).setSubscriberId("460001234567890");
		WifiInfo wifi = ShadowWifiInfo.newInstance();
		((ShadowWifiInfo) Shadow.extract(wifi)).setMacAddress("00:11:22:33:44:55");
		shadowOf((WifiManager) activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifi);
		assertEquals(Build.MODEL, LuaJavaBridge.getPhoneName(""));
		assertEquals("UC", LuaJavaBridge.getChannelName(""));
		assertEquals("uc", LuaJavaBridge.getChannelId(""));
		assertEquals("1.0.0", LuaJavaBridge.getChannelVer(""));
		assertEquals("00:11:22:33:44:55", LuaJavaBridge.getPhoneMAC(""));
		assertEquals("860000000000001", LuaJavaBridge.getPhoneIMEI(""));
		assertEquals("460001234567890", LuaJavaBridge.getPhoneIMSI(""));
		assertEquals(Build.VERSION.RELEASE, LuaJavaBridge.getPhoneOSVersion(""));
		assertEquals(2, LuaJavaBridge.isLoginSdk(""));
		assertEquals(1, LuaJavaBridge.getAccountConfig(""));
	}

	@Test
	public void updateGameShowsProgressThenNotifiesAndOffersTheInstaller() throws Exception {
		LuaJavaBridge.updateGame(HOST + "/game.apk", 1);
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		DownloadManager manager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
		ShadowDownloadManager.ShadowRequest request = Shadow.extract(shadowOf(manager).getRequest(0));
		request.setTotalSize(200);
		request.setBytesSoFar(100);
		request.setStatus(DownloadManager.STATUS_RUNNING);
		activity.getContentResolver().notifyChange(Uri.parse("content://downloads/my_downloads"), null);
		assertEquals("当前进度数:50", ShadowLog.getLogsForTag("queryDownloadStatus").get(0).msg);
		request.setBytesSoFar(200);
		request.setStatus(DownloadManager.STATUS_SUCCESSFUL);
		activity.getContentResolver().notifyChange(Uri.parse("content://downloads/my_downloads"), null);
		activity.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0L));
		shadowOf(android.os.Looper.getMainLooper()).idle();
		Notification notification = shadowOf((NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE))
				.getNotification(1);
		assertEquals("下载完成", notification.extras.getString(Notification.EXTRA_TITLE));
		assertEquals("application/vnd.android.package-archive", shadowOf(activity).getNextStartedActivity().getType());
	}

	@Test
	public void exitGamesEndsTheProcessThroughUc() {
		LuaJavaBridge.exitGames("");
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}

	@Test
	public void restartApplicationStartsTheGameAgain() {
		GamesSDK.restartApplication();
		Intent service = shadowOf(activity).getNextStartedService();
		assertEquals(RestartService.class.getName(), service.getComponent().getClassName());
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
		RestartService restart = Robolectric.buildService(RestartService.class, service).create().startCommand(0, 1).get();
		assertEquals(AppActivity.class.getName(), shadowOf(restart).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void vibrates() {
		PhoneUtil.Vibrate(300);
		Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
		assertTrue(shadowOf(vibrator).isVibrating());
		assertEquals(300, shadowOf(vibrator).getMilliseconds());
	}
}
