package com.jalvira.bdsaver.reseller;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.webkit.CookieManager;
import android.webkit.DownloadListener;
import android.webkit.URLUtil;
import android.widget.Toast;

import util.helper;

class DownloadStartListener
		implements DownloadListener
{
	final Main2Activity activity;
	
	DownloadStartListener(Main2Activity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength)
	{
		Uri uri = Uri.parse(url);
		DownloadManager.Request request = new DownloadManager.Request(uri);
		request.allowScanningByMediaScanner();
		request.setNotificationVisibility(1);
		String fileName = URLUtil.guessFileName(url, contentDisposition, mimeType);
		String cookie = CookieManager.getInstance().getCookie(url);
		String header = helper.protect(
				"018136148148144142138");
		request.addRequestHeader(header, cookie);
		request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
		((DownloadManager)this.activity.getSystemService("download")).enqueue(request);
		Context context = this.activity.getApplicationContext();
		String text = helper.protect(
				"063195238246237235238224227232237230159197232235228185159174242227226224241227174195238246237235238224227174159");
		text = text + fileName;
		Toast.makeText(context, text, 1).show();
	}
}
