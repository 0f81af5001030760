/*
 * A splash screen filled with the colour the subclass returns. It calls onSplashStop after 2000
 * ms. onSplashStop removes every pending post from mHandler, so calling it early cancels the timed
 * call.
 */
package com.zhwq.hlxy;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

public abstract class CommonSplashActivity extends Activity
{
	private final Handler mHandler = new Handler();

	public abstract int getBackgroundColor();

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		View view = new View(this);
		view.setBackgroundColor(getBackgroundColor());
		setContentView(view);
		mHandler.postDelayed(new Runnable()
		{
			@Override
			public void run()
			{
				onSplashStop();
			}
		}, 2000);
	}

	public void onSplashStop()
	{
		mHandler.removeCallbacksAndMessages(null);
	}
}
