/*
 * An Activity that Base64-decodes the Content extra as UTF-8 and shows the result as plain text.
 * The decode uses NO_WRAP, the same flag CommonUntilImpl.EnBase64 encodes with.
 */
package com.evmelor.view.common;

import android.app.Activity;
import android.os.Bundle;
import android.util.Base64;
import android.widget.TextView;

import java.nio.charset.StandardCharsets;

public class NoticePanel extends Activity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		TextView text = new TextView(this);
		text.setText(new String(Base64.decode(getIntent().getStringExtra("Content"), Base64.NO_WRAP),
				StandardCharsets.UTF_8));
		setContentView(text);
	}
}
