package com.evmelor.core;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;

//下载新版本安装包到外部存储, 再交给安装程序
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
			final File file = new File(Environment.getExternalStorageDirectory().getPath() + "/evmelor/"
					+ Uri.parse(mUrl).getLastPathSegment());
			file.getParentFile().mkdirs();
			InputStream in = new URL(mUrl).openStream();
			FileOutputStream out = new FileOutputStream(file);
			byte[] buffer = new byte[8192];
			for (int n; (n = in.read(buffer)) > 0;)
				out.write(buffer, 0, n);
			out.close();
			in.close();
			SDKInstace.Handle.post(new Runnable()
			{
				@Override
				public void run()
				{
					Intent intent = new Intent(Intent.ACTION_VIEW);
					intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					mContext.startActivity(intent);
				}
			});
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}
}
