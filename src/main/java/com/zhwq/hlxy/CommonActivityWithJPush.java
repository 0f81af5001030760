/*
 * An Activity that hosts a UnityPlayer view and exposes methods for the game to call. Each method
 * logs its call. UpdatePlayerInfo also keeps the zone and role fields, and Print also shows a
 * toast.
 */
package com.zhwq.hlxy;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

import com.unity3d.player.UnityPlayer;

public class CommonActivityWithJPush extends Activity
{
	protected String zoneId, zoneName, roleId, roleName;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(new UnityPlayer(this));
	}

	public void Login()
	{
		System.out.println("Unity: Login");
	}

	public void ShowCenter()
	{
		System.out.println("Unity: ShowCenter");
	}

	//playerInfo: zoneId zoneName roleId roleName
	public void UpdatePlayerInfo(String playerInfo)
	{
		System.out.println("Unity: UpdatePlayerInfo " + playerInfo);
		// Expects four space-separated parts in order. For example, "3 三区 42 Hero" sets zoneId 3,
		// zoneName 三区, roleId 42 and roleName Hero. Fewer parts throw, and no part can contain a
		// space.
		String[] info = playerInfo.split(" ");
		zoneId = info[0];
		zoneName = info[1];
		roleId = info[2];
		roleName = info[3];
	}

	public void UpdateLevel(int level)
	{
		System.out.println("Unity: UpdateLevel " + level);
	}

	public void Pay(String payInfo)
	{
		System.out.println("Unity: Pay " + payInfo);
	}

	public void Exit()
	{
		System.out.println("Unity: Exit");
	}

	public void Print(String message)
	{
		System.out.println(message);
		Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
	}
}
