/*
 * Robolectric tests of the launch path. A splash opens the game after a fade on a device with
 * OpenGL ES 2.0 and a network, and stays otherwise. launch fakes the device id, 2 GiB of memory
 * and the GL ES version on the shared application, builds the splash, then advances the looper 3 s
 * so its delayed start can fire. GameTest reuses startGame to get a set-up game activity from the
 * intent that the splash started.
 */
package com.teldafen.lz.andDK;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ConfigurationInfo;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.telephony.TelephonyManager;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
	/** Starts the app as a user does on a device with OpenGL ES 2.0: the splash, then the game it opens. */
	static ActivityController<DragonBall_Online_DK> startGame() {
		// 0x20000 encodes ES 2.0 in reqGlEsVersion, with the major version in the upper 16 bits.
		Intent next = shadowOf(launch(0x20000)).getNextStartedActivity();
		return Robolectric.buildActivity(DragonBall_Online_DK.class, next).setup();
	}

	/** The splash on a device of that OpenGL ES version, after its 3 s fade. */
	private static LogoActivity launch(int glEsVersion) {
		Context app = RuntimeEnvironment.getApplication();
		// GameTest expects this id inside the deviceInfo string.
		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("860000");
		ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
		ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
		// 2048L << 20 is 2147483648 bytes. The long literal matters, because the int 2048 << 20
		// overflows to a negative value.
		memory.totalMem = 2048L << 20;
		shadowOf(am).setMemoryInfo(memory);
		ConfigurationInfo info = new ConfigurationInfo();
		info.reqGlEsVersion = glEsVersion;
		shadowOf(am).setDeviceConfigurationInfo(info);
		LogoActivity logo = Robolectric.buildActivity(LogoActivity.class).setup().get();
		// Advances the clock 3 s so a start delayed by up to that long has fired; with less,
		// getNextStartedActivity would still be null.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		return logo;
	}

	@Test
	public void launchesIntoGame() {
		LogoActivity logo = launch(0x20000);
		Intent next = shadowOf(logo).getNextStartedActivity();
		assertEquals(DragonBall_Online_DK.class.getName(), next.getComponent().getClassName());
		assertTrue(logo.isFinishing());
		assertNotNull(Robolectric.buildActivity(DragonBall_Online_DK.class, next).setup().get().mGameHandler);
	}

	@Test
	public void splashStaysWithoutNetworkAndNeedsOpenGlEs2() {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// No active network makes isHasNetwork return false.
		shadowOf(cm).setActiveNetworkInfo(null);
		LogoActivity logo = launch(0x20000);
		assertNotNull(logo.findViewById(R.id.logo));
		assertNull(shadowOf(logo).getNextStartedActivity());
		assertFalse(logo.isFinishing());

		// 0x10000 is ES 1.0, below the 0x20000 that isRunEnable requires. The network is still off
		// here, and the splash is expected to lay out no logo.
		logo = launch(0x10000);
		assertNull(logo.findViewById(R.id.logo));
		assertNull(shadowOf(logo).getNextStartedActivity());
	}
}
