/*
 * Stand-in for the Cocos2d-x engine's Lua bridge, which cannot be had here. Instead of calling
 * the Lua function, it logs under the tag "Cocos2dxLuaJavaBridge" the function's handle and the
 * string it would receive.
 */
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxLuaJavaBridge {
	private static final String TAG = "Cocos2dxLuaJavaBridge";

	public static int callLuaFunctionWithString(int luaFunctionId, String value) {
		Log.i(TAG, "lua function " + luaFunctionId + " receives: " + value);
		return 0;
	}

	public static int releaseLuaFunction(int luaFunctionId) {
		Log.i(TAG, "lua function " + luaFunctionId + " released");
		return 0;
	}
}
