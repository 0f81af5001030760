/*
 * Entry point and shared state for the SDK. SDKInitialize must run first, because the dialogs,
 * requests and database all use the Context and Handle it sets. The login panel posts register or
 * login, and on success OnLogin fills UserInfo and UserID and records the account locally. Later
 * reports and pay requests send that login through SDKHttpBiz. The member centre and the logout
 * methods clear the login again.
 */
package com.evmelor.core;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.evmelor.biz.control.SDKControl;
import com.evmelor.biz.http.SDKHttpBiz;
import com.evmelor.callback.HttpConnectCallBack;
import com.evmelor.callback.HttpDataCallBack;
import com.evmelor.callback.InitCallBack;
import com.evmelor.callback.MemberCenterCallBack;
import com.evmelor.callback.MemberLoginCallBack;
import com.evmelor.callback.MemberPayCallBack;
import com.evmelor.entity.BaseMessageEntity;
import com.evmelor.entity.PayOrderModel;
import com.evmelor.entity.SDKInfoEntity;
import com.evmelor.entity.UserInfoEntity;
import com.evmelor.view.common.NeedChangeValue;

import java.util.ArrayList;
import java.util.List;

public class SDKInstace
{
	/**
	 * The Activity that owns every dialog and toast and supplies the assets and the database.
	 */
	public static Activity Context;
	/**
	 * Bound to the main looper, so worker threads use it to run callbacks on the UI thread.
	 */
	public static Handler Handle;
	public static int GameID;
	/**
	 * Must be non-null before PayOperatePanel, which reads the pay-way flags from it.
	 */
	public static SDKInfoEntity sEntity;
	/**
	 * Set by CommonPerSISImpl.InitDB, so the login panel opens the database only once.
	 */
	public static boolean IsInitDB = false;
	/**
	 * UserInfo and UserID are set together by OnLogin and cleared together by MemberLogout.
	 * SDKHttpBiz sends both with every request.
	 */
	public static UserInfoEntity UserInfo;
	public static long UserID;

	public static void SDKInitialize(Activity context, int gameId, InitCallBack callBack)
	{
		Context = context;
		Handle = new Handler(Looper.getMainLooper());
		GameID = gameId;
		// SDKControl.Init runs before InitSuccess, so the game hears of start-up only after that
		// work has returned.
		SDKControl.Init();
		callBack.InitSuccess(1);
	}

	static EditText Edit(String hint, String text)
	{
		EditText edit = new EditText(Context);
		edit.setHint(hint);
		edit.setText(text);
		return edit;
	}

	//canClose: 有关闭按钮
	public static void MemberRegLoginPanel(boolean canClose, final MemberLoginCallBack callBack)
	{
		if (!IsInitDB)
			CommonPerSISImpl.InitDB();
		UserInfoEntity last = CommonPerSISImpl.DB.GetLastLoginUser();
		// Both fields are prefilled from the most recently logged-in stored account, or left empty
		// when there is none.
		final EditText name = Edit(NeedChangeValue.Account, last == null ? "" : last.getUserName());
		final EditText password = Edit(NeedChangeValue.PassWord, last == null ? "" : last.getPassWord());
		LinearLayout layout = new LinearLayout(Context);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.addView(name);
		layout.addView(password);
		DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener()
		{
			@Override
			public void onClick(DialogInterface dialog, int which)
			{
				// The negative button exists only when canClose is set, and it reports Canel
				// without sending a request.
				if (which == DialogInterface.BUTTON_NEGATIVE)
				{
					callBack.Canel();
					return;
				}
				// The typed password is captured because OnLogin stores it locally once the
				// request succeeds.
				final String PassWord = password.getText().toString();
				// Neutral is Register and positive is Login, and both send the same fields. The
				// name is lower-cased, so "Alice" is sent as "alice".
				SDKHttpBiz.Post(which == DialogInterface.BUTTON_NEUTRAL ? "register" : "login", new HttpConnectCallBack()
				{
					@Override
					public void HttpSuccess(String Json)
					{
						// OnLogin must run first, because it sets the UserID and UserInfo that
						// Success passes on.
						OnLogin(Json, PassWord);
						callBack.Success(UserID, UserInfo.getToken());
					}

					@Override
					public void HttpFail(int reciverType)
					{
						// The status arrives as text: a 403 reply gives "403", and no reply gives
						// "-1".
						callBack.Fail(String.valueOf(reciverType));
					}
				}, "UserName", name.getText().toString().toLowerCase(), "PassWord", PassWord);
			}
		};
		// The dialog cannot be cancelled, so the player must press one of its buttons.
		AlertDialog.Builder builder = new AlertDialog.Builder(Context).setView(layout).setCancelable(false)
				.setPositiveButton(NeedChangeValue.Login, listener).setNeutralButton(NeedChangeValue.Register, listener);
		if (canClose)
			builder.setNegativeButton(NeedChangeValue.Close, listener);
		builder.show();
	}

	public static void OnLogin(String Json, String PassWord)
	{
		// The reply is an envelope whose Data is itself JSON text, so it is parsed twice.
		UserInfo = JSON.parseObject(JSON.parseObject(Json, BaseMessageEntity.class).getData(), UserInfoEntity.class);
		UserID = UserInfo.getUserID();
		// The name comes from the reply, but the password is the one the player typed.
		CommonPerSISImpl.UpdateUser(UserInfo.getUserName(), PassWord);
	}

	public static void MemberCenterPanel(final MemberCenterCallBack callBack)
	{
		// Nothing is shown when nobody is logged in.
		if (UserInfo != null)
			new AlertDialog.Builder(Context).setMessage(NeedChangeValue.Account + ": " + UserInfo.getUserName())
					.setPositiveButton(NeedChangeValue.Logout, new DialogInterface.OnClickListener()
					{
						@Override
						public void onClick(DialogInterface dialog, int which)
						{
							// The id is copied because MemberLogout sets UserID to 0 before Logout
							// is called.
							long id = UserID;
							MemberLogout();
							callBack.Logout(id);
						}
					}).show();
	}

	public static void MemberLogout()
	{
		UserInfo = null;
		UserID = 0;
	}

	public static void MemberCancel()
	{
		// Has the same effect as MemberLogout.
		MemberLogout();
	}

	public static void InGame(String ServerID, String ServerName, String ZoneID, String RoleID, String RoleName,
			HttpDataCallBack callBack)
	{
		// Each name is followed by its value, as SDKHttpBiz.Post requires, and the reply goes
		// straight to callBack.
		SDKHttpBiz.Post("ingame", callBack, "ServerID", ServerID, "ServerName", ServerName, "ZoneID", ZoneID,
				"RoleID", RoleID, "RoleName", RoleName);
	}

	public static void MemberLevelUp(String ZoneID, String RoleName, int Level, HttpDataCallBack callBack)
	{
		// Level is sent as text through String.valueOf, so 12 is sent as "12".
		SDKHttpBiz.Post("levelup", callBack, "ZoneID", ZoneID, "RoleName", RoleName, "Level", Level);
	}

	//Ratio: 1元换几个MName; canClose: 有关闭按钮
	public static void PayOperatePanel(final String OutOrderNo, final String ZoneID, final int Money,
			final int PMoney, final String MName, boolean canClose, int Ratio, final MemberPayCallBack callBack)
	{
		// Only the enabled pay ways are offered. If neither is enabled, the list is empty.
		final List<String> ways = new ArrayList<String>();
		if (sEntity.getAlipayState())
			ways.add(NeedChangeValue.Alipay);
		if (sEntity.getUnipayState())
			ways.add(NeedChangeValue.Unipay);
		// The title only shows the rate: Money 6, PMoney 60, MName 元宝 and Ratio 10 give "6元 = 60元宝
		// (1:10)". Row 0 starts checked.
		AlertDialog.Builder builder = new AlertDialog.Builder(Context).setCancelable(false)
				.setTitle(Money + NeedChangeValue.Yuan + " = " + PMoney + MName + " (1:" + Ratio + ")")
				.setSingleChoiceItems(ways.toArray(new String[0]), 0, null)
				.setPositiveButton(NeedChangeValue.Pay, new DialogInterface.OnClickListener()
				{
					@Override
					public void onClick(DialogInterface dialog, int which)
					{
						// The checked row is read at click time. A value of -1, as with an empty
						// list, sends an empty PayWay.
						int way = ((AlertDialog) dialog).getListView().getCheckedItemPosition();
						SDKHttpBiz.Post("pay", new HttpConnectCallBack()
						{
							@Override
							public void HttpSuccess(String Json)
							{
								BaseMessageEntity result = JSON.parseObject(Json, BaseMessageEntity.class);
								// Only State 0 counts as paid. Any other state goes to HttpFail
								// and shows the same toast as a network failure.
								if (result.getState() == 0)
									callBack.PaySuccess(JSON.parseObject(result.getData(), PayOrderModel.class));
								else
									HttpFail(result.getState());
							}

							@Override
							public void HttpFail(int reciverType)
							{
								// The caller hears only of success, so a failure is shown to the
								// player alone.
								Toast.makeText(Context, NeedChangeValue.PayFail, Toast.LENGTH_LONG).show();
							}
						}, "OutPayNo", OutOrderNo, "ZoneID", ZoneID, "Money", Money, "PMoney", PMoney, "MName", MName,
								"PayWay", way < 0 ? "" : ways.get(way));
					}
				});
		// Close has no listener, so it only dismisses the dialog.
		if (canClose)
			builder.setNegativeButton(NeedChangeValue.Close, null);
		builder.show();
	}
}
