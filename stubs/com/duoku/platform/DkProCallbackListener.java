/*
 * Stand-in for the game platform SDK's listener types (sign-in and billing; not in this repo, not rebuilt).
 */
package com.duoku.platform;

public class DkProCallbackListener {
	public interface OnLoginProcessListener {
		void onLoginProcess(int state);
	}

	public interface OnUserLogoutLister {
		void onUserLogout();
	}

	public interface OnExitChargeCenterListener {
		void doOrderCheck(boolean paid, String order);
	}
}
