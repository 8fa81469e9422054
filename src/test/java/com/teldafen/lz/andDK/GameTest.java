/*
 * Robolectric tests that drive the game activity through JNICommon's static calls and screen
 * broadcasts, and check what reaches the native layer and the platform. Each native call is read
 * back as the last log line under ShadowJNICommon.TAG, such as "stopRun[]", and each platform call
 * as the last line under "DkPlatform". Every test starts from a fresh launch through
 * LaunchTest.startGame.
 */
package com.teldafen.lz.andDK;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.duoku.platform.DkPlatform;
import com.teldafen.JNICommon;

import java.util.Collections;
import java.util.List;

import org.cocos2dx.cpp.ShadowJNICommon;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class GameTest {
	private ActivityController<DragonBall_Online_DK> game;
	private final DkPlatform dk = DkPlatform.getInstance();

	@Before
	public void startGame() {
		// The DkPlatform singleton keeps its session across tests, so it is cleared before each
		// launch; without this, dkIsLogined could already be true when a test begins.
		dk.dkWipeUserLoginInfo();
		game = LaunchTest.startGame();
	}

	/** The last message that the tag logged once the main looper is idle. */
	private static String last(String tag) {
		// Idling first lets work posted to the main thread run before the log is read.
		shadowOf(Looper.getMainLooper()).idle();
		List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(tag);
		// Gives an empty string when the tag logged nothing; the background check relies on this
		// after ShadowLog.clear.
		return logs.isEmpty() ? "" : logs.get(logs.size() - 1).msg;
	}

	private void broadcast(String action) {
		game.get().sendBroadcast(new Intent(action));
	}

	@Test
	public void startHandsDeviceFactsToNativeGame() {
		DisplayMetrics dm = game.get().getResources().getDisplayMetrics();
		// The expected memory 2048L << 20 is 2147483648 bytes, the total LaunchTest sets on the
		// ActivityManager. The 860000 in A860000 is the device id LaunchTest sets on the
		// TelephonyManager.
		assertEquals("deviceInfo[1, " + Build.DEVICE + " " + Build.MODEL + ", Android " + Build.VERSION.RELEASE + ", "
				+ dm.widthPixels + "*" + dm.heightPixels + ", A860000, dk, 1, " + game.get().getMac() + ", "
				+ game.get().getSerialNumber() + ", 1.0.1, " + (2048L << 20) + "]", last(ShadowJNICommon.TAG));
		assertEquals("init ONLINE_Game appid=0 appkey=placeholder", last("DkPlatform"));
		ViewGroup content = game.get().findViewById(android.R.id.content);
		assertTrue(content.getChildAt(0) instanceof Cocos2dxGLSurfaceView);
	}

	@Test
	public void loginReportsTheSignedInUser() {
		// With the login wiped before the test, login(0) is expected to sign in and report success
		// with the user name, session and uid.
		JNICommon.login(0);
		String result = last(ShadowJNICommon.TAG);
		String session = dk.dkGetSessionId();
		assertEquals("loginResult[1, " + dk.dkGetLoginUserName() + ", " + session + ", " + dk.dkGetLoginUid() + "]",
				result);
		// dkLogin draws a new random UUID on each call, so a second sign-in must change the
		// session id.
		JNICommon.login(1);
		result = last(ShadowJNICommon.TAG);
		assertNotEquals(session, dk.dkGetSessionId());
		assertTrue(result.contains(dk.dkGetSessionId()));
	}

	@Test
	public void logoutWipesLoginAndTellsNativeGame() {
		JNICommon.login(1);
		JNICommon.logout();
		assertEquals("logoutResult[]", last(ShadowJNICommon.TAG));
		assertFalse(dk.dkIsLogined());
	}

	@Test
	public void platformLogoutInAccountManagerTellsNativeGame() {
		JNICommon.login(1);
		// Once the user is signed in, login(0) is expected to go to the account manager instead,
		// whose logout callback leads to logoutResult and a wiped login.
		JNICommon.login(0);
		assertEquals("logoutResult[]", last(ShadowJNICommon.TAG));
		assertFalse(dk.dkIsLogined());
	}

	@Test
	public void orderReachesPlatformPayment() {
		JNICommon.order("order-7", "p1", "gems", "60 gems", "http://localhost/cb", 600, 10);
		// Of the call's arguments, only the order id and the amount 600 appear in the log; the
		// ratio, coin name and desc are expected exactly as shown.
		assertEquals("pay ratio=10 coin=钻石 order=order-7 amount=600 desc=none", last("DkPlatform"));
	}

	@Test
	public void webPageShowsOverGame() {
		JNICommon.openWebUrl("http://localhost/notice");
		shadowOf(Looper.getMainLooper()).idle();
		ViewGroup content = game.get().findViewById(android.R.id.content);
		// Child 0 is the GL view, so the WebView that showWebView adds is expected at index 1.
		WebView web = (WebView) content.getChildAt(1);
		assertEquals("http://localhost/notice", shadowOf(web).getLastLoadedUrl());
	}

	@Test
	public void screenOffPausesAndUnlockResumes() {
		broadcast(Intent.ACTION_SCREEN_OFF);
		assertEquals("stopRun[]", last(ShadowJNICommon.TAG));
		// Screen-on and unlock are sent together, so the check below only proves that the pair
		// ends in startRun.
		broadcast(Intent.ACTION_SCREEN_ON);
		broadcast(Intent.ACTION_USER_PRESENT);
		assertEquals("startRun[]", last(ShadowJNICommon.TAG));
		broadcast(Intent.ACTION_SCREEN_ON);
		assertEquals("startRun[]", last(ShadowJNICommon.TAG));
	}

	@Test
	public void stopInBackgroundDropsScreenListenerAndExitReleasesPlatform() {
		// A stop while the process is not marked cached is expected to keep the receiver, so
		// screen-off still reaches stopRun.
		game.pause().stop();
		broadcast(Intent.ACTION_SCREEN_OFF);
		assertEquals("stopRun[]", last(ShadowJNICommon.TAG));

		game.restart().resume();
		ActivityManager.RunningAppProcessInfo background = new ActivityManager.RunningAppProcessInfo(
				game.get().getPackageName(), 1, null);
		// IMPORTANCE_CACHED makes the app's own process look backgrounded, so the next stop is
		// expected to unregister the screen receiver.
		background.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
		shadowOf((ActivityManager) game.get().getSystemService(Context.ACTIVITY_SERVICE))
				.setProcesses(Collections.singletonList(background));
		game.pause().stop();
		// Clearing the log makes the empty result below mean that screen-off logged nothing at
		// all.
		ShadowLog.clear();
		broadcast(Intent.ACTION_SCREEN_OFF);
		assertEquals("", last(ShadowJNICommon.TAG));
		// Coming back is expected to register the receiver again.
		game.restart().resume();
		broadcast(Intent.ACTION_SCREEN_OFF);
		assertEquals("stopRun[]", last(ShadowJNICommon.TAG));

		// After Exit, a later login, and destroy, which calls Exit again, the session must still
		// be gone.
		game.get().Exit(game.get());
		game.pause().stop();
		JNICommon.login(1);
		shadowOf(Looper.getMainLooper()).idle();
		game.destroy();
		assertFalse(dk.dkIsLogined());
	}
}
