/*
 * Handles the messages JNICommon posts and turns each one into a DkPlatform call: login, logout,
 * or a coin payment built from the bundle in msg.obj. The static login and logout are also called
 * directly, logout from the SDK logout listener in the activity. Both report back to native code
 * through JNICommon. SDK calls take the activity from the static DragonBall_Online_DK.self.
 */
package com.teldafen.lz.andDK;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.duoku.platform.DkPlatform;
import com.duoku.platform.DkProCallbackListener;
import com.teldafen.JNICommon;

import java.lang.ref.WeakReference;

public class GameHandler extends Handler{

	public static final int HANDLER_SHOW_LOGIN = 1;
	public static final int HANDLER_SHOW_LOGOUT = 2;
	public static final int HANDLER_ORDER = 3;
	public static final int HANDLER_SHOW_IMAGEVIEW = 100;
	private WeakReference<DragonBall_Online_DK> mActivity;
	ChargeListener listener = new ChargeListener();
	public GameHandler(DragonBall_Online_DK activity) {
		this.mActivity = new WeakReference<DragonBall_Online_DK>(activity);
	}
	public class ChargeListener implements DkProCallbackListener.OnExitChargeCenterListener {
		@Override
		public void doOrderCheck(boolean paid, String order) {
		}
	}
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case HANDLER_SHOW_LOGOUT:
			logout();
			break;
		case HANDLER_SHOW_LOGIN:
			login(msg.arg1);
			break;
		case HANDLER_ORDER:
			// The cast expects msg.obj to be the Bundle built by JNICommon.order, with its values
			// under the Constant keys.
			Bundle b = (Bundle)msg.obj;
			DkPlatform.getInstance().dkUniPayForCoin(DragonBall_Online_DK.self,
					b.getInt(Constant.RATIO), 
					b.getString(Constant.GAMEBI_NAME),
					b.getString(Constant.ORDER), 
					b.getInt(Constant.AMOUNT), 
					b.getString(Constant.PAY_DESC), 
					listener);
			break;
		default:
			break;
		}
	}
	public static void logout(){
		// The SDK login info is wiped before native code is told, so native code hears of the
		// logout only after that wipe.
		DkPlatform.getInstance().dkWipeUserLoginInfo();
		JNICommon.logoutResult();
	}
	public static void login(int loginKind){
		// If a user is already logged in, kind 0 opens the account manager instead of a new login;
		// any other kind, or no current login, starts the login flow.
		if (DkPlatform.getInstance().dkIsLogined() && loginKind == 0) {
			DkPlatform.getInstance().dkAccountManager(DragonBall_Online_DK.self);
		} else {
			DkPlatform.getInstance().dkLogin(DragonBall_Online_DK.self,
					new DkProCallbackListener.OnLoginProcessListener() {
						@Override
						public void onLoginProcess(int state) {
							// Only the success state marked below calls native code. The user name
							// goes to the accessToken parameter, the session id to sessionToken
							// and the uid to cellphone.
							switch (state) {
							// login succeeded
							case 1021:
								JNICommon.loginResult(1, DkPlatform.getInstance().dkGetLoginUserName(), DkPlatform.getInstance().dkGetSessionId(), DkPlatform.getInstance().dkGetLoginUid());
								break;
							}
						}
					});
		}
	}
}
