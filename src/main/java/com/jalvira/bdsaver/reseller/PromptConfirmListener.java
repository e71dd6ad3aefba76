/*
 * Resolves the pending JavaScript prompt by calling confirm without any text when OK is pressed,
 * which unblocks the page script.
 */
package com.jalvira.bdsaver.reseller;

import android.content.DialogInterface;
import android.webkit.JsPromptResult;

class PromptConfirmListener
		implements DialogInterface.OnClickListener
{
	final JsPromptResult promptResult;
	
	PromptConfirmListener(ChromeClient client, JsPromptResult result)
	{
		this.promptResult = result;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		this.promptResult.confirm();
	}
}
