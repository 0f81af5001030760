/*
 * An Activity that registers an account for this device and shows its name and password. The name
 * is the lower-cased device number plus one more than the count of stored device accounts. For
 * example, device A1B2 with none stored gives a1b2_1. The password is six random digits. On
 * success, OnLogin sets the login and saves the account locally.
 */
package com.evmelor.view.login;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.evmelor.biz.http.SDKHttpBiz;
import com.evmelor.callback.HttpConnectCallBack;
import com.evmelor.core.CommonPerSISImpl;
import com.evmelor.core.SDKInstace;
import com.evmelor.view.common.NeedChangeValue;

import java.util.Random;

public class QuickRegister extends Activity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		final TextView text = new TextView(this);
		setContentView(text);
		final String name = SDKInstace.sEntity.getDeviceNo().toLowerCase() + "_"
				+ (CommonPerSISImpl.DB.GetTotalDevcieUser() + 1);
		// 100000 + nextInt(900000) falls in 100000..999999, so the password always has six digits.
		final String password = String.valueOf(100000 + new Random().nextInt(900000));
		SDKHttpBiz.Post("register", new HttpConnectCallBack()
		{
			@Override
			public void HttpSuccess(String Json)
			{
				SDKInstace.OnLogin(Json, password);
				text.setText(NeedChangeValue.Account + ": " + name + "\n" + NeedChangeValue.PassWord + ": " + password);
			}

			@Override
			public void HttpFail(int reciverType)
			{
				text.setText(NeedChangeValue.NetWorkError);
			}
		}, "UserName", name, "PassWord", password, "BindUserID", getIntent().getLongExtra("UserID", 0));
	}
}
