/*
 * Shows a message dialog on SDKInstace.Context with a positive button labelled positiveText and a
 * Close button wired to negative.
 */
package com.evmelor.view.common;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.evmelor.core.SDKInstace;

public class AlterDialog
{
	//前四项为资源ID, 0为不用
	public static void showAlterDialog(int title, int icon, int positiveId, int negativeId, String message,
			String positiveText, DialogInterface.OnClickListener positive, boolean cancelable, NegativeListener negative)
	{
		// cancelable decides whether Back closes the dialog. Either button also dismisses it.
		new AlertDialog.Builder(SDKInstace.Context).setMessage(message).setCancelable(cancelable)
				.setPositiveButton(positiveText, positive).setNegativeButton(NeedChangeValue.Close, negative).show();
	}
}
