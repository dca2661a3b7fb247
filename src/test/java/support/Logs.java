package support;

import org.robolectric.shadows.ShadowLog;

/** Reads what the stand-ins logged of what they received. */
public final class Logs {

	/** Everything the UC SDK stand-in received, a line each. */
	public static String uc() {
		StringBuilder log = new StringBuilder();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("UCGameSdk")) {
			log.append(item.msg).append('\n');
		}
		return log.toString();
	}

	/** What the Lua function with this handle received, or null. */
	public static String luaReceived(int luaFunc) {
		String prefix = "lua function " + luaFunc + " receives: ";
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Cocos2dxLuaJavaBridge")) {
			if (item.msg.startsWith(prefix)) {
				return item.msg.substring(prefix.length());
			}
		}
		return null;
	}
}
