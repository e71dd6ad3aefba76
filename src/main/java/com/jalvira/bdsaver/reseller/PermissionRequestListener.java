/*
 * Asks again for external storage write permission with request code 1 when the rationale dialog's
 * positive button is tapped, on API 23 and above only, so the answer returns to
 * Main2Activity.onRequestPermissionsResult.
 */
package com.jalvira.bdsaver.reseller;

import android.Manifest;
import android.content.DialogInterface;
import android.os.Build;

class PermissionRequestListener
		implements DialogInterface.OnClickListener
{
	final Main2Activity activity;
	
	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
		{
			this.activity.requestPermissions(new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE }, 1);
		}
	}

	PermissionRequestListener(Main2Activity activity)
	{
		this.activity = activity;
	}
}
