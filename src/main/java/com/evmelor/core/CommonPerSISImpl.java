/*
 * Keeps the shared local account store and records each login in it. InitDB must run before
 * UpdateUser, because UpdateUser reads DB directly.
 */
package com.evmelor.core;

import com.evmelor.entity.UserInfoEntity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class CommonPerSISImpl
{
	public static DBUtilImpl DB;

	public static void InitDB()
	{
		DB = new DBUtilImpl(SDKInstace.Context);
		SDKInstace.IsInitDB = true;
	}

	public static void UpdateUser(String name, String password)
	{
		UserInfoEntity user = DB.SelectUserInfoForName(name);
		// A name not yet stored creates a row with the current SDKInstace.UserID, so OnLogin sets
		// UserID before calling this.
		boolean isNew = user == null;
		if (isNew)
		{
			user = new UserInfoEntity();
			user.setUserID(SDKInstace.UserID);
			user.setUserName(name);
		}
		user.setPassWord(password);
		user.setLoginDate(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date()));
		if (isNew)
			DB.InsertUser(user);
		else
			DB.UpdateUser(user);
	}
}
