/*
 * Listener passed to the UCGameSdk exit call. On code -702 it removes the floating button using
 * the SDK's static context and then kills the current process; every other code is ignored.
 */
package com.midedor.sdk;

import cn.uc.gamesdk.UCGameSdk;
import cn.uc.gamesdk.open.UCCallbackListener;

final class ExitCallback implements UCCallbackListener {

	ExitCallback(MideDorSDKCenter gamesCenter) {
		center = gamesCenter;
	}

	final MideDorSDKCenter center;

	@Override
	public final void callback(int code, Object data) {
		switch (code) {
		case -702:
			UCGameSdk.defaultSdk().destoryFloatButton(MideDorSDKCenter.context);
			android.os.Process.killProcess(android.os.Process.myPid());
			break;
		default:
			break;
		}
	}
}
