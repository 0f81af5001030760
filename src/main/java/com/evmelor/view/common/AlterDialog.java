package com.evmelor.view.common;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.evmelor.core.SDKInstace;

public class AlterDialog
{
	//前四项为资源ID(0为不用): 本SDK不带资源, 文字取自NeedChangeValue; 无确定文字时只有关闭按钮
	public static void showAlterDialog(int title, int icon, int positiveId, int negativeId, String message,
			String positiveText, DialogInterface.OnClickListener positiveListener, boolean cancelable,
			NegativeListener negativeListener)
	{
		new AlertDialog.Builder(SDKInstace.Context).setMessage(message).setCancelable(cancelable)
				.setPositiveButton(positiveText, positiveListener)
				.setNegativeButton(NeedChangeValue.Confirm, negativeListener).show();
	}
}
