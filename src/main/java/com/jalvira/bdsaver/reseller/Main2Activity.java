package com.jalvira.bdsaver.reseller;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.in.webtunnel.R;
import com.jalvira.bdsaver.ResellerCheck;

import java.io.File;
import java.util.Locale;
import java.util.regex.Pattern;

import common.strings.builder.util.Logger;
import util.helper;

public class Main2Activity extends AppCompatActivity
{
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
	{
		if ((requestCode == 1) && (grantResults.length > 0)) {
			if (grantResults[0] == 0)
			{
				String msg = helper.protect(
						"068216237250245241251251241247246168207250233246252237236180168214247255168257247253168235233246168233235235237251251168");
				Toast.makeText(getApplicationContext(), msg, 1).show();
			}
			else
			{
				String msg = helper.protect(
						"065210231244239235245245235241240162198231240235231230174162219241247162229227240240241246162227229229231245245162");
				Toast.makeText(getApplicationContext(), msg, 1).show();
				if (Build.VERSION.SDK_INT >= 23)
				{
					String permission = "android.permission.WRITE_EXTERNAL_STORAGE";
					boolean flag = shouldShowRequestPermissionRationale(permission);
					if (flag)
					{
						msg = helper.protect(
								"081252274280195273264264263195279274195260271271274282195260262262264278278195279274195261274279267195279267264195275264277272268278278268274273278");
						DialogInterface.OnClickListener listener = new PermissionRequestListener(this);
						AlertDialog.Builder builder = new AlertDialog.Builder(this);
						AlertDialog.Builder dbuilder = builder.setMessage(msg);
						String yes = helper.protect("012104100");
						AlertDialog.Builder pbuilder = dbuilder.setPositiveButton(yes, listener);
						String no = helper.protect("018104134147136138145");
						AlertDialog.Builder nbuilder = pbuilder.setNegativeButton(no, null);
						AlertDialog alert = nbuilder.create();
						alert.show();
					}
				}
			}
		}
	}
	
	static final Handler uiHandler = new Handler();
	String ipRegex = Logger
			.combine("068176186189227184181189229260186227184181188229227184181193229260227184185229199227184181193229227184181193229199177172",
					Logger.format("^(25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)\\.(25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)\\.(25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)\\."));
	
	public static void scheduleExit()
	{
		Handler h = uiHandler;
		try
		{
			h.postDelayed(new ExitRunnable(), 3000L);
		}
		catch (Exception ignored) {}
	}
	
	public void setUpWebView()
	{
		Context context;
		int ver = Build.VERSION.SDK_INT;
		String str;
		try
		{
			File download = Environment
					.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
			str = download.getAbsolutePath();
			str = str + helper.protect("017081146131146131") + "." + helper.protect("015143128143128");
			File file = new File(str);
			boolean exists = file.exists();
			str = "";
			if (!exists)
			{
				context = getApplicationContext();
				String service = "phone";
				TelephonyManager tmgr = (TelephonyManager) getSystemService(service);
				String country = tmgr.getSimCountryIso();
				if (country == null)
				{
					scheduleExit();
					context = getApplicationContext();
					str = helper.protect(
							"129339367360356374360291332369374360373375291342332336291364369291342367370375304308291306291343363364374291374360373377364358360291364374291369370375291380360375291356377356364367356357367360291364369291380370376373291358370376369375373380305");
					Toast.makeText(context, str, 1).show();
					return;
				}
				if (country.equals(""))
				{
					scheduleExit();
					context = getApplicationContext();
					str = helper.protect(
							"128336364357353371357288329366371357370372288339329333288361366288339364367372301305303288340360361371288371357370374361355357288361371288366367372288377357372288353374353361364353354364357288361366288377367373370288355367373366372370377302");
					Toast.makeText(context, str, 1).show();
					return;
				}
				boolean authorized = ResellerCheck.isAuthorized();
				if (!authorized)
				{
					scheduleExit();
					str = helper.protect(
							"084253273274284201284270283287274268270201274284201279280285201290270285201266287266274277266267277270201274279201290280286283201268280286279285283290215");
					helper.showWarning(str);
					str = helper.protect(
							"084253273274284201284270283287274268270201274284201279280285201290270285201266287266274277266267277270201274279201290280286283201268280286279285283290215");
					helper.showWarning(str);
					return;
				}
			}
		}
		catch (Exception ex)
		{
			context = getApplicationContext();
			str = helper.protect(
					"128336364357353371357288329366371357370372288339329333288361366288339364367372301305303288340360361371288371357370374361355357288361371288366367372288377357372288353374353361364353354364357288361366288377367373370288355367373366372370377302");
			Toast.makeText(context, str, 1).show();
			return;
		}
		try
		{
			WebView localWebView = (WebView) findViewById(R.id.webView1);
			ResellerCheck.webView = localWebView;
			WebView web = ResellerCheck.webView;
			WebSettings setts = web.getSettings();
			setts.setJavaScriptEnabled(true);
			web = ResellerCheck.webView;
			web.getSettings().setDomStorageEnabled(true);
			web = ResellerCheck.webView;
			setts = web.getSettings();
			
			setts.setUseWideViewPort(true);
			web = ResellerCheck.webView;
			setts = web.getSettings();
			setts.setLoadWithOverviewMode(true);
			
			web = ResellerCheck.webView;
			setts = web.getSettings();
			setts.setSupportZoom(true);
			
			setts = web.getSettings();
			setts.setBuiltInZoomControls(true);
			
			setts = web.getSettings();
			setts.setDisplayZoomControls(false);
			
			setts = web.getSettings();
			WebSettings.ZoomDensity far = WebSettings.ZoomDensity.FAR;
			setts.setDefaultZoom(far);
			
			WebViewClient wc = new ErrorWebViewClient(this);
			web.setWebViewClient(wc);
			
			WebChromeClient chrome = new ChromeClient(this);
			web.setWebChromeClient(chrome);
			
			try
			{
				String left = helper.userCode;
				if (left != null)
				{
					left = helper.userCode;
					int length = left.length();
					if (length > 3)
					{
						String empty = "";
						left = helper.userCode;
						char ch = left.charAt(0);
						StringBuilder sb = new StringBuilder().append(empty).append(ch);
						String second = helper.userCode;
						ch = second.charAt(1);
						sb = sb.append(ch);
						String third = helper.userCode;
						ch = third.charAt(2);
						String joined = sb.append(ch).toString();
						str = joined;
					}
				}
			}
			catch (Exception ignored)
			{
			}
			String url = helper.protect(
					"057219231231227173162162230220231216161227220225222220227223232230161214226224162232230216229230162");
			String suffix = str.toUpperCase(new Locale(helper.protect("012126135"), helper.protect("012110108")));
			web.loadUrl(url + suffix);
		}
		catch (Exception ex)
		{
			context = getApplicationContext();
			
			String s = helper.protect(
					"110287317330252330331336252319331330330321319336252336331252303321334338321334252266252300328321317335321252319324321319327252341331337334252293330336321334330321336252287331330330321319336325331330278252");
			String message = ex.getMessage();
			s = s + message;
			Toast.makeText(context, s, 1).show();
			scheduleExit();
			return;
		}
		WebView web = ResellerCheck.webView;
		DownloadListener dl = new DownloadStartListener(this);
		web.setDownloadListener(dl);
	}
	
	public Main2Activity()
	{
		Pattern.compile(this.ipRegex);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.webvieww);
		Context context = getApplicationContext();
		String str = helper.protect("032137174169180169161172169186169174167110110110");
		Toast.makeText(context, str, 1).show();
		context = getApplicationContext();
		ResellerCheck.context = context;
		ResellerCheck.activity = this;
		if ((Build.VERSION.SDK_INT >= 23) && (checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") != 0)) {
			requestPermissions(new String[] { "android.permission.WRITE_EXTERNAL_STORAGE" }, 1);
		}
		setUpWebView();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		boolean b=false;
		Exception e=null;
		try
		{
			if ((keyCode == KeyEvent.KEYCODE_BACK) && (ResellerCheck.webView.canGoBack()))
			{
				ResellerCheck.webView.goBack();
				return true;
			}
			b = super.onKeyDown(keyCode, event);
		}
		catch(Exception ex)
		{
			e=ex;
		}
		catch(Error eb)
		{
			e = new Exception(eb);
		}
		finally {
			if(e!=null)
			{
				scheduleExit();
				b = true;
			}
		}
		return b;
	}
}
