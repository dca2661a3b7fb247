package support;

import static org.robolectric.Shadows.shadowOf;

import java.util.concurrent.Callable;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** Reads what the stand-ins logged of what they received. */
public final class Logs {

	/** Everything the UC SDK stand-in received, a line each. */
	public static String uc() {
		return lines("UCGameSdk");
	}

	/** Everything the Lua functions received, a line each. */
	public static String lua() {
		return lines("Cocos2dxLuaJavaBridge");
	}

	private static String lines(String tag) {
		StringBuilder log = new StringBuilder();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			log.append(item.msg).append('\n');
		}
		return log.toString();
	}

	/** How many toasts have shown so far. */
	public static int toastCount() {
		return shadowOf(RuntimeEnvironment.getApplication()).getShownToasts().size();
	}

	/** For the starts: prints the latest toast, and how many have shown. */
	public static void printToast() {
		print(toastCount() == 0 ? "no toast" : "toast " + toastCount() + ": " + ShadowToast.getTextOfLatestToast());
	}

	/** For the starts: lets the app run until the condition holds, or says that it did not. */
	public static void settle(Callable<Boolean> condition) throws Exception {
		try {
			Waiting.until(condition);
		} catch (AssertionError timedOut) {
			print("(no answer in time)");
		}
	}

	public static void print(String line) {
		System.out.println(line);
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
