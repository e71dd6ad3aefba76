/*
 * Replaces the WebView's JavaScript alert, confirm and prompt dialogs with native AlertDialogs.
 * Alerts are confirmed immediately, confirm waits for OK or cancel through ConfirmJsListener and
 * CancelJsListener, and prompt offers only OK and cannot be dismissed.
 */
package com.jalvira.bdsaver.reseller;

import android.app.AlertDialog;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import util.helper;

class ChromeClient
		extends WebChromeClient
{
	final Main2Activity activity;
	
	ChromeClient(Main2Activity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public boolean onJsAlert(WebView view, String url, String message, JsResult result)
	{
		String title = helper.protect(
				"035138171184171173175185186171184102138171188175169171");
		new AlertDialog.Builder(view.getContext()).setTitle(title).setMessage(message).setPositiveButton(helper.protect(
				"012104100"), new NoOpClickListener(this)).create().show();
		// The result is confirmed right away, before the user taps OK, so the page script
		// continues while the dialog is still showing.
		result.confirm();
		return true;
	}
	
	@Override
	public boolean onJsConfirm(WebView view, String url, String message, JsResult result)
	{
		String title = helper.protect(
				"035138171184171173175185186171184102138171188175169171");
		new AlertDialog.Builder(view.getContext()).setTitle(title).setMessage(message).setPositiveButton(android.R.string.ok,
				new ConfirmJsListener(this, result)).setNegativeButton(android.R.string.cancel, new CancelJsListener(this,
						result)).setOnCancelListener(new CancelJsListener(this, result)).create().show();
		// Returning true tells the WebView this client owns the dialog, so the result must be
		// resolved by one of the attached listeners.
		return true;
	}
	
	@Override
	public boolean onJsPrompt(WebView view, String url, String message, String defaultValue,
							  JsPromptResult result)
	{
		String title = helper.protect(
				"024129146159150157081132146170164");
		new AlertDialog.Builder(this.activity).setTitle(title).setMessage(message).setPositiveButton(android.R.string.ok,
				new PromptConfirmListener(this, result)).setCancelable(false).create().show();
		return true;
	}
}
