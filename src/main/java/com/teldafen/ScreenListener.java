package com.teldafen;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * Tells a ScreenStateListener when the screen goes off, comes on, or is unlocked.
 */
public class ScreenListener {
	private Context mContext;
	private ScreenBroadcastReceiver mScreenReceiver;
	private ScreenStateListener mScreenStateListener;

	public ScreenListener(Context context) {
		mContext = context;
	}

	/**
	 * Registers anew, dropping a receiver that an earlier begin left registered.
	 */
	public void begin(ScreenStateListener listener) {
		unregisterListener();
		mScreenStateListener = listener;
		mScreenReceiver = new ScreenBroadcastReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction(Intent.ACTION_SCREEN_ON);
		filter.addAction(Intent.ACTION_SCREEN_OFF);
		filter.addAction(Intent.ACTION_USER_PRESENT);
		mContext.registerReceiver(mScreenReceiver, filter);
	}

	/**
	 * Unregisters once; onStop and Exit may both call it.
	 */
	public void unregisterListener() {
		if (mScreenReceiver != null) {
			mContext.unregisterReceiver(mScreenReceiver);
			mScreenReceiver = null;
		}
	}

	private class ScreenBroadcastReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (Intent.ACTION_SCREEN_ON.equals(action)) {
				mScreenStateListener.onScreenOn();
			} else if (Intent.ACTION_SCREEN_OFF.equals(action)) {
				mScreenStateListener.onScreenOff();
			} else if (Intent.ACTION_USER_PRESENT.equals(action)) {
				mScreenStateListener.onUserPresent();
			}
		}
	}

	public interface ScreenStateListener {
		public void onScreenOn();
		public void onScreenOff();
		public void onUserPresent();
	}
}
