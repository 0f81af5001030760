// Stand-in for the Unity engine's player: keeps the game's activity and the messages sent to the game.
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
		Messages.add(gameObject + "." + method + "(" + message + ")");
		System.out.println("Unity <- " + Messages.get(Messages.size() - 1));
	}
}
