/*
 * Downloads the file at mUrl into an evmelor folder on external storage, then asks the system to
 * open it as an Android package. The file keeps the URL's last path segment, so ".../x/game.apk"
 * is saved as evmelor/game.apk. The download must be started with start() so it stays off the main
 * thread. The install request is posted through SDKInstace.Handle.
 */
package com.evmelor.core;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;

public class UpgradeUtil extends Thread
{
	private final Context mContext;
	private final String mUrl;

	public UpgradeUtil(Context context, String url)
	{
		mContext = context;
		mUrl = url;
	}

	@Override
	public void run()
	{
		try
		{
			final File file = new File(Environment.getExternalStorageDirectory(), "evmelor/" + Uri.parse(mUrl).getLastPathSegment());
			file.getParentFile().mkdirs();
			InputStream in = new URL(mUrl).openStream();
			FileOutputStream out = new FileOutputStream(file);
			byte[] buffer = new byte[8192];
			// Copies the download in 8 KB chunks until read returns -1 at the end of the stream.
			for (int n; (n = in.read(buffer)) > 0;)
				out.write(buffer, 0, n);
			out.close();
			in.close();
			final Intent intent = new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(file),
					"application/vnd.android.package-archive").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			SDKInstace.Handle.post(new Runnable()
			{
				@Override
				public void run()
				{
					mContext.startActivity(intent);
				}
			});
		}
		catch (Exception ex)
		{
			// Any failure, during download or while saving, is only printed, and no install is
			// started.
			ex.printStackTrace();
		}
	}
}
