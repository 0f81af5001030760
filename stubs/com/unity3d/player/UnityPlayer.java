// Stand-in for the Unity engine's player (the engine is not rebuilt): it keeps the game's
// activity and prints, and keeps, each message that the app sends to the game.
package com.unity3d.player;

import android.app.Activity;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class UnityPlayer extends FrameLayout
{
	public static Activity currentActivity;
	public static final List<String> Messages = new ArrayList<String>();

	public UnityPlayer(Activity activity)
	{
		super(activity);
		currentActivity = activity;
	}

	public static void UnitySendMessage(String gameObject, String method, String message)
	{
		String line = gameObject + "." + method + "(" + message + ")";
		System.out.println("Unity <- " + line);
		Messages.add(line);
	}
}
