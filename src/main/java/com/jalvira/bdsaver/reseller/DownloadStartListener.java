/*
 * Hands every WebView download to the system DownloadManager, saving it in the public Downloads
 * folder under a file name guessed from the URL, content disposition and MIME type, then shows a
 * toast ending in that name.
 */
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
		DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
		request.allowScanningByMediaScanner();
		request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
		String fileName = URLUtil.guessFileName(url, contentDisposition, mimeType);
		// The WebView's cookie string for this URL is passed as a request header value, so the
		// separate DownloadManager request carries the page's session.
		request.addRequestHeader(helper.protect("018136148148144142138"), CookieManager.getInstance().getCookie(url));
		request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
		((DownloadManager) this.activity.getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
		String text = helper.protect(
				"063195238246237235238224227232237230159197232235228185159174242227226224241227174195238246237235238224227174159");
		Toast.makeText(this.activity.getApplicationContext(), text + fileName, Toast.LENGTH_LONG).show();
	}
}
