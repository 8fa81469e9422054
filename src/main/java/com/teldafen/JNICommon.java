/*
 * Connects native game code with the Android layer. The native methods pass device details, login
 * and logout results, and run or stop signals into native code. The static Java methods are entry
 * points that native code can call. They do no platform work themselves: each builds a Message and
 * posts it to the GameHandler of the running activity, so login, logout and payment run later on
 * that handler. They all depend on DragonBall_Online_DK.self having been set in onCreate.
 */
package com.teldafen;

import android.os.Bundle;
import android.os.Message;

import com.teldafen.lz.andDK.Constant;
import com.teldafen.lz.andDK.DragonBall_Online_DK;
import com.teldafen.lz.andDK.GameHandler;

public class JNICommon {
	/**
	 * The activity's onCreate calls this once and passes 1 as isLandscape.
	 */
	public static native int deviceInfo(int isLandscape, 
										String model, 
										String os, 
										String screen, 
										String deviceid, 
										String channelid, 
										String revision, 
										String mac, 
										String serialno, 
										String updateid, 
										String memory);
	public static native int loginResult(int success, 
			String accessToken, 
			String sessionToken, 
			String cellphone);
	public static native int logoutResult();
	public static native int startRun();
	public static native int stopRun();
	public static void openWebUrl(String url){
		DragonBall_Online_DK.self.showWebView(url);
	}
	/**
	 * loginKind travels in arg1, and GameHandler.login gives the value 0 its own branch when a
	 * user is already logged in.
	 */
	public static void login(int loginKind){
		Message message = new Message();
		message.arg1 = loginKind;
		message.what = GameHandler.HANDLER_SHOW_LOGIN;
		DragonBall_Online_DK.self.mGameHandler.sendMessage(message);
	}
	public static void logout(){
		Message msg = new Message();
		msg.what = GameHandler.HANDLER_SHOW_LOGOUT;
		DragonBall_Online_DK.self.mGameHandler.sendMessage(msg);
	}
	public static void order(String orderid, 
							  String productid, 
							  String product, 
							  String description, 
							  String callbackUrl, 
							  int cash, 
							  int ratio){
		Message msg = new Message();
		Bundle b = new Bundle();
		// Only orderid and cash come from the arguments; the ratio, currency name and description
		// placed in the bundle are fixed values.
		b.putInt(Constant.RATIO, 10);
		b.putString(Constant.GAMEBI_NAME, "钻石");
		b.putString(Constant.ORDER, orderid);
		b.putInt(Constant.AMOUNT, cash);
		b.putString(Constant.PAY_DESC, "none");
		msg.obj = b;
		msg.what = GameHandler.HANDLER_ORDER;
		DragonBall_Online_DK.self.mGameHandler.sendMessage(msg);
	}
}
