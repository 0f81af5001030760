/*
 * Calls the method named by type on the game object SDKManager, with message as the argument.
 */
package com.zhwq.hlxy;

import com.unity3d.player.UnityPlayer;

public class U3DInterface
{
	public static void SendMessage(String type, String message)
	{
		UnityPlayer.UnitySendMessage("SDKManager", type, message);
	}
}
