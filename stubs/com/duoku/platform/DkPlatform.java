/*
 * Stand-in for the game platform SDK (sign-in and billing; not in this repo, not rebuilt). It keeps
 * the signed-in user, signs one in on dkLogin, lets the user log out in dkAccountManager, and
 * answers every payment unpaid.
 */
package com.duoku.platform;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import java.util.UUID;

public class DkPlatform {
	private static final String TAG = "DkPlatform";
	private static final int LOGIN_SUCCESS = 1021;
	private static DkPlatform sInstance;
	private DkProCallbackListener.OnUserLogoutLister mLogoutListener;
	private String mUserName;
	private String mSessionId;
	private String mUid;

	public static synchronized DkPlatform getInstance() {
		if (sInstance == null) {
			sInstance = new DkPlatform();
		}
		return sInstance;
	}

	public void init(Context context, DkPlatformSettings settings) {
		Log.i(TAG, "init " + settings.mGameCategory + " appid=" + settings.mAppid + " appkey=" + settings.mAppkey);
	}

	public void dkSetScreenOrientation(int orientation) {
	}

	public void dkSetOnUserLogoutListener(DkProCallbackListener.OnUserLogoutLister listener) {
		mLogoutListener = listener;
	}

	public boolean dkIsLogined() {
		return mSessionId != null;
	}

	/** Signs the user in with a fresh session id. */
	public void dkLogin(Context context, DkProCallbackListener.OnLoginProcessListener listener) {
		mUid = "10001";
		mUserName = "player" + mUid;
		mSessionId = UUID.randomUUID().toString();
		listener.onLoginProcess(LOGIN_SUCCESS);
	}

	/** The user logs out here. */
	public void dkAccountManager(Context context) {
		if (mLogoutListener != null) {
			mLogoutListener.onUserLogout();
		}
	}

	public void dkWipeUserLoginInfo() {
		mUserName = null;
		mSessionId = null;
		mUid = null;
	}

	public String dkGetLoginUserName() {
		return mUserName;
	}

	public String dkGetSessionId() {
		return mSessionId;
	}

	public String dkGetLoginUid() {
		return mUid;
	}

	public void dkUniPayForCoin(Activity activity, int ratio, String gameBiName, String order, int amount,
			String desc, DkProCallbackListener.OnExitChargeCenterListener listener) {
		Log.i(TAG, "pay ratio=" + ratio + " coin=" + gameBiName + " order=" + order + " amount=" + amount + " desc=" + desc);
		listener.doOrderCheck(false, order);
	}

	public void dkReleaseResource(Context context) {
		mLogoutListener = null;
		dkWipeUserLoginInfo();
	}
}
