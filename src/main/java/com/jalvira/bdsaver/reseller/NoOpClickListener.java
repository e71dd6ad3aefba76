/*
 * Button handler that does nothing, so a click simply lets the dialog close on its own.
 */
package com.jalvira.bdsaver.reseller;

import android.content.DialogInterface;

class NoOpClickListener
		implements DialogInterface.OnClickListener
{
	@Override
	public void onClick(DialogInterface dialog, int which) {}
	
	NoOpClickListener(ChromeClient client) {}
}
