package org.cocos2dx.lua;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;
import support.Logs;
import sylerix.zjh.luaj.LuaJavaBridge;

/**
 * Starts the game (README: mvn -B test -Dtest=GameStart): AppActivity with the stand-in server,
 * then the Lua scripts' part: the channel id, a login and a pay. Prints what each Lua function
 * receives and each toast. Asserts nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class GameStart {

	@Test
	public void start() throws Exception {
		StandInServer server = new StandInServer(80);
		try {
			Robolectric.buildActivity(AppActivity.class).setup();
			Logs.print("Lua: getChannelId -> " + LuaJavaBridge.getChannelId(""));
			Logs.print("Lua: login");
			LuaJavaBridge.login("http://login-host.example/api.php?ver=1.0.0", 1);
			Logs.settle(() -> Logs.luaReceived(1) != null);
			Logs.print("Lua: requestPay of 600");
			LuaJavaBridge.requestPay("http://notify-host.example/api.php?action=Testpay", 600, "金币", "coins", 1, 2, 0, 0);
			Logs.settle(() -> Logs.uc().contains("pay orderId="));
			Logs.print("Lua functions received:\n" + Logs.lua());
			Logs.printToast();
			Logs.print("the UC SDK stand-in received:\n" + Logs.uc());
		} finally {
			server.stop();
		}
	}
}
