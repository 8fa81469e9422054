/*
 * Stand-in for the native game (library cocos2dcpp, not in this repo): a Robolectric shadow of
 * JNICommon's native methods that logs each call with its arguments under one tag and returns 0.
 */
package org.cocos2dx.cpp;

import android.util.Log;

import com.teldafen.JNICommon;

import java.util.Arrays;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(JNICommon.class)
public class ShadowJNICommon {
	public static final String TAG = "cocos2dcpp";

	@Implementation
	protected static int deviceInfo(int isLandscape, String model, String os, String screen, String deviceid,
			String channelid, String revision, String mac, String serialno, String updateid, String memory) {
		return log("deviceInfo", isLandscape, model, os, screen, deviceid, channelid, revision, mac, serialno,
				updateid, memory);
	}

	@Implementation
	protected static int loginResult(int success, String accessToken, String sessionToken, String cellphone) {
		return log("loginResult", success, accessToken, sessionToken, cellphone);
	}

	@Implementation
	protected static int logoutResult() {
		return log("logoutResult");
	}

	@Implementation
	protected static int startRun() {
		return log("startRun");
	}

	@Implementation
	protected static int stopRun() {
		return log("stopRun");
	}

	private static int log(String name, Object... args) {
		Log.i(TAG, name + Arrays.toString(args));
		return 0;
	}
}
