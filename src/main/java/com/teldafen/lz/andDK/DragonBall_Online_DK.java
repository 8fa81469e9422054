/*
 * Runs the game's Cocos2d-x activity and exposes itself through the static self so that JNICommon
 * and GameHandler can reach it. onCreate first initialises the DkPlatform SDK and then creates the
 * GameHandler. It then collects device details and passes them to native code. Last, it registers
 * a ScreenListener whose callbacks start and stop the native run loop. onStop and onRestart
 * unregister and re-register that listener, and Exit releases both the listener and the SDK.
 */
package com.teldafen.lz.andDK;

import android.app.ActivityManager;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import com.duoku.platform.DkPlatform;
import com.duoku.platform.DkPlatformSettings;
import com.duoku.platform.DkProCallbackListener;
import com.teldafen.JNICommon;
import com.teldafen.ScreenListener;

import java.lang.reflect.Method;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class DragonBall_Online_DK extends Cocos2dxActivity{
	/**
	 * Stays null until onCreate runs, so any static entry point that uses it needs the activity to
	 * have been created first.
	 */
	public static DragonBall_Online_DK self = null;
	/**
	 * JNICommon posts its login, logout and order messages here; it is created only after initApp
	 * has set up the SDK.
	 */
	public GameHandler mGameHandler;
	private ScreenListener listener;
	//创建ScreenListener监听器
	private ScreenListener.ScreenStateListener stateListener;
	@Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        // Assigned before initApp and the native deviceInfo call, so the static entry points can
        // find this activity even during start-up.
        self = this;
        initApp();
        mGameHandler = new GameHandler(this);
        String model = Build.DEVICE+" "+Build.MODEL;
        String os = "Android "+Build.VERSION.RELEASE;
		DisplayMetrics dm = new DisplayMetrics();  
        getWindowManager().getDefaultDisplay().getMetrics(dm);  
        String screen = dm.widthPixels+"*"+dm.heightPixels;
        TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);  
        // String concatenation turns a null device id into the text "Anull" rather than throwing.
        String deviceid = "A"+tm.getDeviceId();
        String channelid = this.getResources().getString(R.string.channel);
        // This value is kept if the package lookup throws, and the exception is only printed.
        String version ="1.0";
        try {
			version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
		} catch (Exception e) {
			e.printStackTrace();
		}  
        String mac = getMac();
        String serialno = getSerialNumber();
        String revision = this.getResources().getString(R.string.InnerVersion);
        String memory = getTotalMemory()+"";
        // The package versionName fills the updateid parameter and the InnerVersion resource fills
        // revision.
        JNICommon.deviceInfo(1, model,os, screen, deviceid, channelid, revision, mac, serialno, version, memory);
        setChannel(channelid);
        //创建监听对象
        listener = new ScreenListener(this);
        // startRun fires only on onUserPresent and stopRun only on onScreenOff, while onScreenOn
        // does nothing, so the native loop stays stopped between screen-on and onUserPresent.
        stateListener = new ScreenListener.ScreenStateListener(){

			@Override
			public void onUserPresent() {
				JNICommon.startRun();
			}

			@Override
			public void onScreenOn() {
				
			}

			@Override
			public void onScreenOff() {
				JNICommon.stopRun();
			}
			
		};
		//注册监听
		listener.begin(stateListener);
    }
	/**
	 * Reads the ro.serialno system property by reflection on android.os.SystemProperties and
	 * returns null if any reflective step throws.
	 */
	public String getSerialNumber() {
		String serial = null;
		try {
			Class<?> c = Class.forName("android.os.SystemProperties");
			Method get = c.getMethod("get", String.class);
			serial = (String) get.invoke(c, "ro.serialno");
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return serial;
	}
	
	public String getMac(){
		// 获取wifi服务
		WifiManager wifiService = (WifiManager) getSystemService(Context.WIFI_SERVICE);
		WifiInfo wifiInfo = wifiService.getConnectionInfo();
		return wifiInfo.getMacAddress();
	}
	/**
	 * Reads the app id and key from string resources and registers them with DkPlatform as an
	 * online game, before any login or payment message can be posted.
	 */
	private void initApp() {
		String mAppId = this.getResources().getString(R.string.appId);
		String  mAppKey = this.getResources().getString(R.string.appKey);
		DkPlatformSettings appInfo = new DkPlatformSettings();
		appInfo.setGameCategory(DkPlatformSettings.GameCategory.ONLINE_Game);
		appInfo.setmAppid(mAppId);
		appInfo.setmAppkey(mAppKey);
		DkPlatform.getInstance().init(this, appInfo);
		DkPlatform.getInstance().dkSetScreenOrientation(DkPlatformSettings.SCREEN_ORIENTATION_PORTRAIT);
		
		// A logout started inside the SDK's UI takes the same path as one requested by native
		// code: stored login info is wiped and logoutResult is reported.
		DkPlatform.getInstance().dkSetOnUserLogoutListener(
				new  DkProCallbackListener.OnUserLogoutLister() {
			@Override
			public void onUserLogout() {
				GameHandler.logout();
			}
		});
	}
    static {
       // Runs when the class loads, before onCreate, so the native methods in JNICommon are bound
       // by the time deviceInfo is called.
       System.loadLibrary("cocos2dcpp");	     
    }
	@Override
	public Cocos2dxGLSurfaceView onCreateView() {
		// The view gets an EGL config of 5-6-5 RGB with no alpha, a 16-bit depth buffer and an
		// 8-bit stencil buffer.
		Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
    	// create a stencil buffer
    	glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
		return glSurfaceView;
	}
	/**
	 * Both listener fields are nulled here, so an onRestart after Exit does not re-register the
	 * screen listener.
	 */
	@Override
	public void Exit(Cocos2dxActivity cocos2dxActivity) {
		if (listener != null) {
			listener.unregisterListener();
		}
		listener = null;
		stateListener = null;
		DkPlatform.getInstance().dkReleaseResource(this);
	}
	
	
	// 判断application 是否在前台
	public boolean isAppOnForeground() {
		// Looks for a running process whose name equals this package and whose importance is
		// foreground; a null process list counts as background.
		ActivityManager activityManager = (ActivityManager) getApplicationContext()
				.getSystemService(Context.ACTIVITY_SERVICE);
		String packageName = getApplicationContext().getPackageName();
		List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager
				.getRunningAppProcesses();
		if (appProcesses == null)
			return false;
		for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
			if (appProcess.processName.equals(packageName)
					&& appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
				return true;
			}
		}
		return false;
	}
	@Override
	protected void onStop() {
		super.onStop();
		// If the process still reports foreground importance at onStop, the listener stays
		// registered, so its callbacks keep driving startRun and stopRun.
		if (listener != null && !isAppOnForeground()) {
			listener.unregisterListener();
		}
	}
	@Override
	protected void onRestart() {
		super.onRestart();
		// Re-registers the same stateListener created in onCreate; listener is null only after
		// Exit.
		if (listener != null) {
			listener.begin(stateListener);
		}
	}
}
