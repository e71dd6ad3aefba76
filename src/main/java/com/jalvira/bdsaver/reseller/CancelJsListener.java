/*
 * Cancels a pending JavaScript dialog result, serving both as the negative button handler and as
 * the handler for a dialog dismissed without a button.
 */
package com.jalvira.bdsaver.reseller;

import android.content.DialogInterface;
import android.webkit.JsResult;

class CancelJsListener
		implements DialogInterface.OnClickListener, DialogInterface.OnCancelListener
{
	final JsResult jsResult;
	
	CancelJsListener(ChromeClient client, JsResult result)
	{
		this.jsResult = result;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		this.jsResult.cancel();
	}
	
	@Override
	public void onCancel(DialogInterface dialog)
	{
		this.jsResult.cancel();
	}
}
