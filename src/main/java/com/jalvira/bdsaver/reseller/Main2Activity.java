/*
 * Hosts a WebView for the reseller page. onCreate publishes the context and activity in
 * ResellerCheck, requests storage permission when needed, then calls setUpWebView. That method
 * first gates access on a dealer file, the SIM country and ResellerCheck.isAuthorized, then
 * configures the WebView, attaches the error, dialog and download handlers and loads a URL ending
 * in the uppercased first three characters of helper.userCode. Most failures toast a message and
 * schedule a process exit three seconds later on the shared Handler, and back presses step through
 * WebView history first.
 */
package com.jalvira.bdsaver.reseller;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.in.webtunnel.R;
import com.jalvira.bdsaver.ResellerCheck;

import java.util.Locale;
import java.util.regex.Pattern;

import common.strings.builder.util.Logger;
import util.helper;

public class Main2Activity extends AppCompatActivity
{
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
	{
		// Request code 1 matches the one used by onCreate and PermissionRequestListener; an empty
		// grant array means the request was interrupted and is ignored.
		if ((requestCode == 1) && (grantResults.length > 0)) {
			if (grantResults[0] == PackageManager.PERMISSION_GRANTED)
			{
				String msg = helper.protect(
						"068216237250245241251251241247246168207250233246252237236180168214247255168257247253168235233246168233235235237251251168");
				Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_LONG).show();
			}
			else
			{
				String msg = helper.protect(
						"065210231244239235245245235241240162198231240235231230174162219241247162229227240240241246162227229229231245245162");
				Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_LONG).show();
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
				{
					// The rationale appears only when the system says it should, so once the user
					// has chosen not to be asked again only the denial toast shows.
					if (shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE))
					{
						msg = helper.protect(
								"081252274280195273264264263195279274195260271271274282195260262262264278278195279274195261274279267195279267264195275264277272268278278268274273278");
						// OK asks again through PermissionRequestListener; the negative button has
						// no listener and only dismisses.
						new AlertDialog.Builder(this).setMessage(msg)
								.setPositiveButton(helper.protect("012104100"), new PermissionRequestListener(this))
								.setNegativeButton(helper.protect("018104134147136138145"), null).create().show();
					}
				}
			}
		}
	}
	
	/**
	 * Created during class initialization, so it binds to the looper of the thread that first
	 * loads this class; scheduleExit posts to it.
	 */
	static final Handler uiHandler = new Handler();
	/**
	 * Built by Logger.combine from a protected fragment and a pattern for the first three IPv4
	 * octets with their dots, each 0 to 255, so "192.168.1." matches that part.
	 */
	String ipRegex = Logger
			.combine("068176186189227184181189229260186227184181188229227184181193229260227184185229199227184181193229227184181193229199177172",
					Logger.format("^(25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)\\.(25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)\\.(25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)\\."));
	
	/**
	 * The 3000 ms delay keeps a toast shown just before visible while the process is still alive;
	 * a posting failure is ignored.
	 */
	public static void scheduleExit()
	{
		try
		{
			uiHandler.postDelayed(new ExitRunnable(), 3000L);
		}
		catch (Exception ignored) {}
	}
	
	public void setUpWebView()
	{
		Context context;
		String str;
		try
		{
			// str starts empty, so when userCode is null or has three or fewer characters the URL
			// suffix stays empty.
			str = "";
			// The SIM and authorization checks run only when the dealer file is absent; if it
			// exists, setup goes straight to the WebView.
			if (!helper.dealerFile().exists())
			{
				String country = ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE)).getSimCountryIso();
				// A null or empty SIM country ends setup with a toast and a scheduled exit.
				if (country == null)
				{
					scheduleExit();
					context = getApplicationContext();
					str = helper.protect(
							"129339367360356374360291332369374360373375291342332336291364369291342367370375304308291306291343363364374291374360373377364358360291364374291369370375291380360375291356377356364367356357367360291364369291380370376373291358370376369375373380305");
					Toast.makeText(context, str, Toast.LENGTH_LONG).show();
					return;
				}
				if (country.equals(""))
				{
					scheduleExit();
					context = getApplicationContext();
					str = helper.protect(
							"128336364357353371357288329366371357370372288339329333288361366288339364367372301305303288340360361371288371357370374361355357288361371288366367372288377357372288353374353361364353354364357288361366288377367373370288355367373366372370377302");
					Toast.makeText(context, str, Toast.LENGTH_LONG).show();
					return;
				}
				// Without a dealer file the reseller check must pass; on failure the message is
				// shown twice and an exit is scheduled.
				if (!ResellerCheck.isAuthorized())
				{
					scheduleExit();
					str = helper.protect(
							"084253273274284201284270283287274268270201274284201279280285201290270285201266287266274277266267277270201274279201290280286283201268280286279285283290215");
					helper.showMessage(str);
					str = helper.protect(
							"084253273274284201284270283287274268270201274284201279280285201290270285201266287266274277266267277270201274279201290280286283201268280286279285283290215");
					helper.showMessage(str);
					return;
				}
			}
		}
		catch (Exception ex)
		{
			// Any exception in these checks, such as a null telephony service, shows the same text
			// as the empty-country case but schedules no exit.
			context = getApplicationContext();
			str = helper.protect(
					"128336364357353371357288329366371357370372288339329333288361366288339364367372301305303288340360361371288371357370374361355357288361371288366367372288377357372288353374353361364353354364357288361366288377367373370288355367373366372370377302");
			Toast.makeText(context, str, Toast.LENGTH_LONG).show();
			return;
		}
		try
		{
			WebView web = findViewById(R.id.webView1);
			// The WebView is published in ResellerCheck before any client is attached, because
			// ErrorWebViewClient and onKeyDown read it from there.
			ResellerCheck.webView = web;
			WebSettings settings = web.getSettings();
			settings.setJavaScriptEnabled(true);
			settings.setDomStorageEnabled(true);
			settings.setUseWideViewPort(true);
			settings.setLoadWithOverviewMode(true);
			settings.setSupportZoom(true);
			settings.setBuiltInZoomControls(true);
			settings.setDisplayZoomControls(false);
			settings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
			
			web.setWebViewClient(new ErrorWebViewClient(this));
			web.setWebChromeClient(new ChromeClient(this));
			
			try
			{
				String code = helper.userCode;
				// The length must exceed 3, so "ABCD" gives "ABC", while "ABC" itself leaves the
				// suffix empty.
				if (code != null && code.length() > 3)
				{
					str = code.substring(0, 3);
				}
			}
			catch (Exception ignored)
			{
			}
			String url = helper.protect(
					"057219231231227173162162230220231216161227220225222220227223232230161214226224162232230216229230162");
			// Uppercasing uses a fixed locale, not the device default, so "abc" becomes "ABC"
			// whatever language the phone is set to.
			String suffix = str.toUpperCase(new Locale(helper.protect("012126135"), helper.protect("012110108")));
			web.loadUrl(url + suffix);
		}
		catch (Exception ex)
		{
			// Setup failures append the exception message to the toast and schedule an exit.
			context = getApplicationContext();
			
			String s = helper.protect(
					"110287317330252330331336252319331330330321319336252336331252303321334338321334252266252300328321317335321252319324321319327252341331337334252293330336321334330321336252287331330330321319336325331330278252");
			Toast.makeText(context, s + ex.getMessage(), Toast.LENGTH_LONG).show();
			scheduleExit();
			return;
		}
		// Reached only after setup succeeded, so the shared WebView is set when the download
		// listener is attached.
		ResellerCheck.webView.setDownloadListener(new DownloadStartListener(this));
	}
	
	public Main2Activity()
	{
		// Compiling here makes an invalid ipRegex throw PatternSyntaxException as soon as the
		// activity is instantiated.
		Pattern.compile(this.ipRegex);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.webvieww);
		Toast.makeText(getApplicationContext(), helper.protect("032137174169180169161172169186169174167110110110"), Toast.LENGTH_LONG).show();
		// These statics must be set before setUpWebView, since ErrorWebViewClient toasts with
		// ResellerCheck.context.
		ResellerCheck.context = getApplicationContext();
		ResellerCheck.activity = this;
		if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
				&& (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)) {
			// The request is asynchronous: setUpWebView runs at once, and the answer arrives later
			// in onRequestPermissionsResult.
			requestPermissions(new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE }, 1);
		}
		setUpWebView();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		boolean handled = false;
		Exception e = null;
		try
		{
			// Back first steps through WebView history; only when there is none does the default
			// handling run, which normally finishes the activity.
			if ((keyCode == KeyEvent.KEYCODE_BACK) && (ResellerCheck.webView.canGoBack()))
			{
				ResellerCheck.webView.goBack();
				return true;
			}
			handled = super.onKeyDown(keyCode, event);
		}
		catch(Exception ex)
		{
			e=ex;
		}
		catch(Error error)
		{
			e = new Exception(error);
		}
		finally {
			// Any exception or error, e.g. a null shared WebView, marks the key handled and
			// schedules an exit instead of crashing.
			if(e!=null)
			{
				scheduleExit();
				handled = true;
			}
		}
		return handled;
	}
}
