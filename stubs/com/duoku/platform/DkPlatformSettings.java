/*
 * Stand-in for the game platform SDK's settings (sign-in and billing; not in this repo, not rebuilt).
 */
package com.duoku.platform;

public class DkPlatformSettings {
	public static final int SCREEN_ORIENTATION_PORTRAIT = 1;

	public enum GameCategory {
		ONLINE_Game
	}

	GameCategory mGameCategory;
	String mAppid;
	String mAppkey;

	public void setGameCategory(GameCategory category) {
		mGameCategory = category;
	}

	public void setmAppid(String appid) {
		mAppid = appid;
	}

	public void setmAppkey(String appkey) {
		mAppkey = appkey;
	}
}
