/*
 * Stand-in for the cocos2d-x engine's activity (not in this repo): it shows onCreateView()'s view,
 * calls Exit(this) on destroy, and holds the engine helpers that the app calls, done with Android's APIs.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.ViewGroup;
import android.webkit.WebView;

public abstract class Cocos2dxActivity extends Activity {
	private String mChannel;

	public abstract Cocos2dxGLSurfaceView onCreateView();

	public abstract void Exit(Cocos2dxActivity cocos2dxActivity);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(onCreateView());
	}

	@Override
	protected void onDestroy() {
		Exit(this);
		super.onDestroy();
	}

	/** The engine needs OpenGL ES 2.0 or later. */
	public static boolean isRunEnable(Context context) {
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		return am.getDeviceConfigurationInfo().reqGlEsVersion >= 0x20000;
	}

	public static boolean isHasNetwork(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	public long getTotalMemory() {
		ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
		((ActivityManager) getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(info);
		return info.totalMem;
	}

	public void setChannel(String channel) {
		mChannel = channel;
	}

	/** Shows the page in a WebView over the game. */
	public void showWebView(final String url) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				WebView webView = new WebView(Cocos2dxActivity.this);
				webView.loadUrl(url);
				addContentView(webView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.MATCH_PARENT));
			}
		});
	}
}
