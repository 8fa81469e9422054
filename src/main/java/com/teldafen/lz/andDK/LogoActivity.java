/*
 * Splash screen that fades the logo in over three seconds and then opens the game activity. It
 * does nothing unless Cocos2dxActivity.isRunEnable allows it. It hands off to the game only if a
 * network was present when the screen was created.
 */
package com.teldafen.lz.andDK;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;

import org.cocos2dx.lib.Cocos2dxActivity;

public class LogoActivity extends Activity{
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (Cocos2dxActivity.isRunEnable(this)) {
			requestWindowFeature(Window.FEATURE_NO_TITLE);//隐藏标题
			//设置全屏
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
			//设置主画面
			setContentView(R.layout.main);
			// Network state is read once, before the fade starts; a connection gained during the
			// fade is not seen, and without one the splash stays on screen.
			final boolean isHasNetwork = Cocos2dxActivity.isHasNetwork(this);
			final ImageView logoImage = this.findViewById(R.id.logo);
			// The logo starts at 10% opacity and reaches full opacity after 3000 ms.
			AlphaAnimation alphaAnimation = new AlphaAnimation(0.1f, 1.0f);
			alphaAnimation.setDuration(3000);
			logoImage.startAnimation(alphaAnimation);
			
			alphaAnimation
					.setAnimationListener(new Animation.AnimationListener() {
						@Override
						public void onAnimationStart(Animation animation) {

						}
						@Override
						public void onAnimationRepeat(Animation animation) {
							
						}
						@Override
						public void onAnimationEnd(Animation animation) {
							if (isHasNetwork) {
								Intent intent = new Intent();
								intent.setClass(LogoActivity.this, DragonBall_Online_DK.class);
								startActivity(intent);
								// Finishing the splash takes it off the back stack, so pressing
								// Back in the game does not return to the logo.
								LogoActivity.this.finish();
							}
						}

					});
		} 
	}
	

}
