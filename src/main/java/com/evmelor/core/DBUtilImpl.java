/*
 * Keeps saved accounts in one SQLite table, user_info, keyed by user id, with name, password, last
 * login date and a login-state flag. Each method opens its own connection from the Mydb helper and
 * closes the cursor and connection in finally, so no connection outlives a call. Names are
 * lower-cased on insert and before every name lookup, so name matches ignore case. Every method
 * except DeleteUsers catches and prints exceptions: reads then return their initial value (null,
 * false, 0) or what they had built so far, and writes fail silently.
 */
package com.evmelor.core;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.evmelor.entity.UserInfoEntity;
import com.evmelor.view.common.NeedChangeValue;

import java.util.ArrayList;
import java.util.List;

public class DBUtilImpl
{
	/**
	 * One helper per DBUtilImpl; each method opens a database from it again.
	 */
	private Mydb db;

	/**
	 * Schema version 1 with an empty onUpgrade, so raising the version would leave the existing
	 * table as it is.
	 */
	public class Mydb extends SQLiteOpenHelper
	{
		public Mydb(Context context)
		{
			super(context, NeedChangeValue.DBName,null, 1);
		}

		@Override
		public void onCreate(SQLiteDatabase db)
		{
			// loginstate is char(1): the readers treat exactly "1" as logged in and anything else,
			// including null, as logged out.
			String SQL = "create table user_info(id BIGINT PRIMARY KEY, name varchar(200), pwd varchar(200), logindate  DATETIME,loginstate char(1))";
			db.execSQL(SQL);
		}
		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
		{
			
		}

	}
	
	public DBUtilImpl(Context context)
	{
		db = new Mydb(context);
	}

	/**
	 * 排序查找用户信息
	 */
	public List<UserInfoEntity> SelectAll()
	{
		SQLiteDatabase sqliteDatabase = null;
		Cursor cursor = null;
		String SQL;
		List<UserInfoEntity> userList = null;
		try
		{
			sqliteDatabase = db.getReadableDatabase();
			// Newest login first, ordered by the stored logindate value.
			SQL = "Select * From user_info order by logindate desc";
			cursor = sqliteDatabase.rawQuery(SQL, null);
			// The list is created only after the query succeeds; if opening or querying throws
			// first, null is returned instead of an empty list.
			userList = new ArrayList<UserInfoEntity>();
			while (cursor.moveToNext())
			{
				UserInfoEntity userInfo = new UserInfoEntity();
				// 用户ID
				userInfo.setUserID(cursor.getLong(cursor
						.getColumnIndex("id")));
				// 用户名称
				userInfo.setUserName(cursor
						.getString(cursor
								.getColumnIndex("name")));
				// 用户密码
				userInfo.setPassWord(cursor
						.getString(cursor
								.getColumnIndex("pwd")));
				// 最近上次登录时间
				userInfo.setLoginDate(cursor
						.getString(cursor
								.getColumnIndex("logindate")));
				//0表示未登录 1表示登录中
				if("1".equals(cursor.getString(cursor
						.getColumnIndex("loginstate"))))
					userInfo.setLoginState(true);
				else
					userInfo.setLoginState(false);
				userList.add(userInfo);
			}

		} catch (Exception ex)
		{
			ex.printStackTrace();
		} finally
		{
			if (cursor != null)
			{
				cursor.close();
			}
			if (sqliteDatabase != null)
				sqliteDatabase.close();
		}
		return userList;
	}
	
	/**
	 * 获取设备用户信息总数
	 */
	public int GetTotalDevcieUser()
	{
		SQLiteDatabase sqliteDatabase = null;
		Cursor cursor = null;
		String SQL;
		int count = 0;
		try{
			sqliteDatabase = db.getReadableDatabase();
			String UserName = String.valueOf(SDKInstace.sEntity.getDeviceNo());
			SQL = "Select count(*) as count From user_info where name like ?";
			// Counts names that contain the lower-cased device number anywhere: device number ABC
			// matches a stored name such as "xabcy". A null sEntity throws, which is caught, and
			// the count stays 0.
			cursor = sqliteDatabase.rawQuery(SQL, new String[] { "%" + UserName.toLowerCase() + "%" });
			cursor.moveToFirst();
			count = cursor.getInt(cursor.getColumnIndex("count"));
			cursor.close();
		} 
		catch (Exception ex)
		{
			ex.printStackTrace();
		}finally 
		{
			if (cursor != null)
				cursor.close();
			if (sqliteDatabase != null)
				sqliteDatabase.close();
		}
		return count;
	}
	
	/**
	 * 获取最近一次登录帐号信息
	 */
	public UserInfoEntity GetLastLoginUser()
	{
		SQLiteDatabase sqLiteDatabase = null;
		Cursor cursor = null;
		String SQL;
		UserInfoEntity userInfoEntity = null;
		try{
			SQL = "Select * From user_info order by logindate desc limit 1";
			sqLiteDatabase = db.getReadableDatabase();
			cursor = sqLiteDatabase.rawQuery(SQL, null);
			// Returns null when the table is empty.
			if (cursor.moveToFirst()) 
			{
				userInfoEntity = new UserInfoEntity();
				//用户ID
				userInfoEntity.setUserID(cursor.getLong(cursor.getColumnIndex("id")));
				//用户名称
				userInfoEntity.setUserName(cursor.getString(cursor.getColumnIndex("name")));
				//用户密码
				userInfoEntity.setPassWord(cursor.getString(cursor.getColumnIndex("pwd")));
				//最近登录时间
				userInfoEntity.setLoginDate(cursor.getString(cursor.getColumnIndex("logindate")));
				//0表示未登录 1表示登录中
				if("1".equals(cursor.getString(cursor
						.getColumnIndex("loginstate"))))
					userInfoEntity.setLoginState(true);
				else
					userInfoEntity.setLoginState(false);
			}
		} 
		catch (Exception ex)
		{
			ex.printStackTrace();
		}finally{
			if (cursor != null)
				cursor.close();
			if (sqLiteDatabase != null)
				sqLiteDatabase.close();
		}
		return userInfoEntity;
	}
	
	/**根据用户名称查询用户信息第1条
	 * 
	 */
	public UserInfoEntity SelectUserInfoForName(String name)
	{
		SQLiteDatabase sqLiteDatabase = null;
		Cursor cursor = null;
		UserInfoEntity userInfoEntity = null;
		try{
			sqLiteDatabase = db.getReadableDatabase();
			cursor = sqLiteDatabase.rawQuery(
					"select * from user_info where name = ?",
					new String[] 
							{ name.toLowerCase() });
			// If several rows share a name, only the first is read.
			if (cursor.moveToFirst())
			{
				userInfoEntity = new UserInfoEntity();
				//用户ID
				userInfoEntity.setUserID(cursor.getLong(cursor.getColumnIndex("id")));
				//用户名称
				userInfoEntity.setUserName(cursor.getString(cursor.getColumnIndex("name")));
				//用户密码
				userInfoEntity.setPassWord(cursor.getString(cursor.getColumnIndex("pwd")));
				//最近登录时间
				userInfoEntity.setLoginDate(cursor.getString(cursor.getColumnIndex("logindate")));
				
				//0表示未登录 1表示登录中
				if("1".equals(cursor.getString(cursor
						.getColumnIndex("loginstate"))))
					userInfoEntity.setLoginState(true);
				else
					userInfoEntity.setLoginState(false);
			}
		} 
		catch (Exception ex)
		{
			ex.printStackTrace();
		}finally{
			if (cursor != null)
				cursor.close();
			if (sqLiteDatabase != null)
				sqLiteDatabase.close();
		}
		return userInfoEntity;
	}
	

	/**
	 * 根据用户id查询
	 * @return 用户是否存在
	 */
	public boolean CheckUserForId(String id)
	{
		boolean isExit = false;
		SQLiteDatabase sqLiteDatabase = null;
		Cursor cursor = null;
		try{
			sqLiteDatabase = db.getReadableDatabase();
			// The id is bound as text; a missing row or any error gives false.
			cursor = sqLiteDatabase.rawQuery(
					"select * from user_info where id = ?", new String[] 
							{ id });
			if (cursor.moveToFirst()) 
			{
				isExit = true;
			}
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		} finally 
		{
			if (cursor != null) {
				cursor.close();
			}
			if (sqLiteDatabase != null)
				sqLiteDatabase.close();
		}
		return isExit;
	}
	
	/**
	 * 根据用户名称查询用户是否存在
	 */
	public boolean CheckUserInfoForName(String name)
	{
		boolean isExit = false;
		SQLiteDatabase sqLiteDatabase = null;
		Cursor cursor = null;
		try{
			sqLiteDatabase = db.getReadableDatabase();
			cursor = sqLiteDatabase.rawQuery(
					"select * from user_info where name = ?",
					new String[] 
							{ name.toLowerCase() });
			if (cursor.moveToFirst()) {
				isExit = true;
			}
		} 
		catch (Exception ex)
		{
			ex.printStackTrace();
		} finally
		{
			if (cursor != null) {
				cursor.close();
			}
			if (sqLiteDatabase != null)
				sqLiteDatabase.close();
		}
		return isExit;
	}
	
	/** 新增用户ID、名称、密码与最近登录时间
	 * 
	 */
	public void InsertUser(UserInfoEntity userInfoEntity)
	{
		// A null entity is ignored.
		if (userInfoEntity==null) 
			return;
		SQLiteDatabase sqLiteDatabase = null;
		try{
			sqLiteDatabase = db.getWritableDatabase();
			// loginstate is not set, so new rows read back as logged out. A duplicate id breaks
			// the primary key, and the insert is dropped with only a printed trace. A null login
			// date is stored as the text "null" by String.valueOf.
			sqLiteDatabase
					.execSQL(
							"insert into user_info(id, name, pwd, logindate) values (?, ?, ?, ?)",
							new String[] 
									{
									String.valueOf(userInfoEntity.getUserID()),
									userInfoEntity.getUserName().toLowerCase(),
									userInfoEntity.getPassWord(),
									String.valueOf(userInfoEntity.getLoginDate())
									});
		} 
		catch (Exception ex)
		{
			ex.printStackTrace();
		}finally{
			if (sqLiteDatabase != null) {
				sqLiteDatabase.close();
			}
		}
	}
	
	/**根据用户ID修改新的登录密码与最近登录时间
	 * 
	 */
	public void UpdateUser(UserInfoEntity userInfoEntity)
	{
		if (userInfoEntity==null) 
			return;
		SQLiteDatabase sqLiteDatabase = null;
		try{
			sqLiteDatabase = db.getWritableDatabase();
			// Only the row with the same id changes; its name stays as inserted, and an unknown id
			// updates nothing.
			sqLiteDatabase
					.execSQL(
							"update user_info set pwd=?,logindate=? where id=?",
							new String[] { 
									userInfoEntity.getPassWord(),
									userInfoEntity.getLoginDate(),
									String.valueOf(userInfoEntity.getUserID()) });
		} 
		catch (Exception ex)
		{
			ex.printStackTrace();
		}finally{
			if (sqLiteDatabase != null) {
				sqLiteDatabase.close();
			}
		}
	}
	
	/**根据用户ID删除用户信息
	 * */
	
	public void DeleteUsers(long userid)
	{
		// Id 0 is skipped. Nothing here is caught, so an exception from opening the database or
		// deleting passes to the caller.
		if (userid==0) 
			return;
		SQLiteDatabase sqliteDatabase = db.getWritableDatabase();
		sqliteDatabase.delete("user_info", "id=?", new String[] { String.valueOf(userid) });
		sqliteDatabase.close();
	}
	

}
