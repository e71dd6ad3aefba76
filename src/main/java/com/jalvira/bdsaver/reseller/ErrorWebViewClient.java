/*
 * Handles main-frame load failures by toasting an error, loading a fixed fallback URL and
 * scheduling a process exit through Main2Activity.scheduleExit. It also clears the shared
 * WebView's history after every finished page, so back navigation cannot return to earlier pages.
 */
package com.jalvira.bdsaver.reseller;

import android.os.Build;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.jalvira.bdsaver.ResellerCheck;

import util.helper;

class ErrorWebViewClient
		extends WebViewClient
{
	@Override
	public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error)
	{
		// Failures of subresources such as images or scripts get the default handling with no
		// message and no exit.
		if (!request.isForMainFrame())
		{
			super.onReceivedError(view, request, error);
			return;
		}
		String message;
		// On API 23 and above the message ends with the error description; older versions get a
		// fixed text.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
		{
			message = helper.protect(
					"120310355355352355273299273308338351273351352357273340352351351342340357273357352273356342355359342355287273321349342338356342273340345342340348273362352358355273314351357342355351342357273308352351351342340357346352351299273")
					+ error.getDescription();
		}
		else
		{
			message = helper.protect(
					"117304349349346349267293267302332345267345346351267334346345345336334351267351346267350336349353336349281267315343336332350336267334339336334342267356346352349267308345351336349345336351267302346345345336334351340346345");
		}
		Toast.makeText(ResellerCheck.context, message, Toast.LENGTH_LONG).show();
		view.loadUrl(helper.protect("026149150163169168110150160149162159"));
		Main2Activity.scheduleExit();
		super.onReceivedError(view, request, error);
	}
	
	ErrorWebViewClient(Main2Activity activity) {}
	
	@Override
	public void onPageFinished(WebView view, String url)
	{
		super.onPageFinished(view, url);
		// Uses the static ResellerCheck.webView rather than the view argument; setUpWebView sets
		// it before attaching this client.
		ResellerCheck.webView.clearHistory();
	}
}
