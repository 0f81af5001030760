package com.calneto.hlxy.shenqi;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.evmelor.core.SDKInstace;
import com.evmelor.stub.SDKServer;
import com.zhwq.hlxy.CommonSplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.function.BooleanSupplier;

// The app's start, with Robolectric as its host (mvn test -Dtest=Launch): starts the SDK server stand-in,
// launches the launcher activity, lets the splash end and leaves MainActivity up with the SDK started.
@RunWith(RobolectricTestRunner.class)
public class Launch
{
	@Test
	public void start() throws Exception
	{
		SDKServer.Start();
		System.out.println("Up: " + App());
	}

	static Activity Start(Intent intent) throws Exception
	{
		return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class),
				intent).setup().get();
	}

	static Activity Splash() throws Exception
	{
		Context app = RuntimeEnvironment.getApplication();
		return Start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
	}

	//启动器启动, 闪屏结束后是MainActivity, 等SDK拿到游戏配置
	static MainActivity App() throws Exception
	{
		SDKInstace.IsInitDB = false;
		Activity splash = Splash();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(CommonSplashActivity.SplashTime));
		MainActivity main = (MainActivity) Start(shadowOf(splash).getNextStartedActivity());
		final Dialog progress = ShadowDialog.getLatestDialog();
		Idle(() -> !progress.isShowing());
		return main;
	}

	static View Content(Activity activity)
	{
		return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
	}

	static void Idle(BooleanSupplier done) throws InterruptedException
	{
		for (int i = 0; i < 100; i++)
		{
			shadowOf(Looper.getMainLooper()).idle();
			if (done.getAsBoolean())
				return;
			Thread.sleep(50);
		}
	}
}
