/*
 * Provides the shared helpers for AppTest plus one test of its own. App() clears IsInitDB and
 * starts the launcher activity as the splash. It then advances the main looper two seconds and
 * starts the activity the splash asked for as MainActivity. Finally it waits until the latest
 * dialog has closed.
 */
package com.calneto.hlxy.shenqi;

import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.os.Looper;
import android.view.*;

import com.evmelor.core.SDKInstace;
import com.evmelor.stub.SDKServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

// The app's start, hosted by Robolectric: SDK server stand-in, launcher, splash, MainActivity.
@RunWith(RobolectricTestRunner.class)
public class Launch
{
	static Activity splash;

	@Test
	public void start() throws Exception
	{
		SDKServer.Start();
		MainActivity main = App();
		System.out.println(splash + " -> " + main);
	}

	static Activity Start(Intent intent) throws Exception
	{
		// Builds the activity named by the intent's component and runs it through Robolectric's
		// setup lifecycle.
		return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class),
				intent).setup().get();
	}

	static MainActivity App() throws Exception
	{
		// Cleared before launch, so IsInitDB being true afterwards shows that this launch opened
		// the database.
		SDKInstace.IsInitDB = false;
		Application app = RuntimeEnvironment.getApplication();
		splash = Start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
		// Two seconds covers the 2000 ms delay that CommonSplashActivity posts before
		// onSplashStop.
		shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);
		MainActivity main = (MainActivity) Start(shadowOf(splash).getNextStartedActivity());
		Dialog progress = ShadowDialog.getLatestDialog();
		Idle(() -> !progress.isShowing());
		return main;
	}

	static View Content(Activity activity)
	{
		// Returns the first child of the content frame, which is the view passed to
		// setContentView.
		return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
	}

	static void Idle(BooleanSupplier done) throws InterruptedException
	{
		// Runs pending main-looper tasks and checks done up to 200 times, 50 ms apart, which is
		// about 10 s. A timeout returns without error, so each caller asserts afterwards.
		for (int i = 0; i < 200; i++)
		{
			shadowOf(Looper.getMainLooper()).idle();
			if (done.getAsBoolean())
				return;
			Thread.sleep(50);
		}
	}
}
