/*
 * A progress dialog that shows the shared loading text. showDialog and disMiss only forward to
 * show and dismiss.
 */
package com.evmelor.view.common;

import android.app.ProgressDialog;
import android.content.Context;

public class CHProgressDialog extends ProgressDialog
{
	public CHProgressDialog(Context context)
	{
		super(context);
		setMessage(NeedChangeValue.Loading);
	}

	public void showDialog()
	{
		show();
	}

	public void disMiss()
	{
		dismiss();
	}
}
