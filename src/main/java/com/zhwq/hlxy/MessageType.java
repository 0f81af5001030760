/*
 * Type names for U3DInterface.SendMessage; ON_LOGIN reaches SDKManager.OnLogin in the game.
 */
package com.zhwq.hlxy;

public class MessageType
{
	public static final String ON_LOGIN = "OnLogin";
	public static final String ON_LOGOUT = "OnLogout";
}
