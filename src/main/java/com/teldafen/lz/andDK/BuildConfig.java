package com.teldafen.lz.andDK;

public final class BuildConfig {
	public final static boolean DEBUG = false;
}
