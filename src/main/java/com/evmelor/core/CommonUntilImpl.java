/*
 * Static helpers that read device identifiers through SDKInstace.Context, Base64-encode text,
 * write and read whole UTF-8 files, and choose the server base URL from a JSON address list.
 * SDKInstace.Context must be set before the device helpers run.
 */
package com.evmelor.core;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Base64;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

public class CommonUntilImpl
{
	public static String GetDeviceNo()
	{
		String id = Settings.Secure.getString(SDKInstace.Context.getContentResolver(), Settings.Secure.ANDROID_ID);
		return id == null ? "" : id;
	}

	public static String GetIMEI()
	{
		try
		{
			// Any failure, such as a missing phone permission, returns an empty string instead of
			// throwing.
			return ((TelephonyManager) SDKInstace.Context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
		}
		catch (Exception ex)
		{
			return "";
		}
	}

	public static String GetDeviceModel()
	{
		return Build.MODEL;
	}

	public static String EnBase64(String content)
	{
		return Base64.encodeToString(content.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
	}

	public static void SaveReqDate(String data, String name, String path)
	{
		try
		{
			// Missing parent folders are created first. Any failure is only printed, so the caller
			// learns nothing of it.
			new File(path).getParentFile().mkdirs();
			FileOutputStream out = new FileOutputStream(path);
			out.write(data.getBytes(StandardCharsets.UTF_8));
			out.close();
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}

	public static String ReadConfig(String path)
	{
		try
		{
			// The \\A delimiter makes next() return the whole file. A missing or empty file gives
			// null.
			return new Scanner(new File(path), "UTF-8").useDelimiter("\\A").next();
		}
		catch (Exception ex)
		{
			return null;
		}
	}

	public static void LoadDNSConfig(String ipList)
	{
		// Only the first entry is used: ["a","b"] sets Url to "a". A null or empty list leaves Url
		// as it was.
		JSONArray list = JSON.parseArray(ipList);
		if (list != null && !list.isEmpty())
			LoadConfigImpl.Url = list.getString(0);
	}
}
