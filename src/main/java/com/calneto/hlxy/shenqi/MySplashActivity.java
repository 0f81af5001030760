/*
 * Shows a splash screen on a black background. When the splash ends, it opens MainActivity and
 * finishes itself, so Back does not return to the splash.
 */
package com.calneto.hlxy.shenqi;

import android.content.Intent;
import android.graphics.Color;

import com.zhwq.hlxy.CommonSplashActivity;

public class MySplashActivity extends CommonSplashActivity {

	@Override
	public int getBackgroundColor() {
		return Color.BLACK;
	}

	@Override
	public void onSplashStop() {
		super.onSplashStop();
		Intent intent = new Intent(this, MainActivity.class);
		startActivity(intent);
		finish();
	}
}
