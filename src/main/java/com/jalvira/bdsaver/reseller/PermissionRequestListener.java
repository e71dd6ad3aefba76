package com.jalvira.bdsaver.reseller;

import android.content.DialogInterface;
import android.os.Build;

class PermissionRequestListener
		implements DialogInterface.OnClickListener
{
	final Main2Activity activity;
	
	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		if (Build.VERSION.SDK_INT >= 23)
		{
			String[] permissions = new String[1];
			String str = "android.permission.WRITE_EXTERNAL_STORAGE";
			permissions[0] = str;
			this.activity.requestPermissions(permissions, '\001');
		}
	}

	PermissionRequestListener(Main2Activity activity)
	{
		this.activity = activity;
	}
}
