/*
 * Drives the reseller panel activity under Robolectric and checks how it behaves on a dealer's
 * device and elsewhere. On a dealer's device, the helper's dealer file is created empty and the
 * activity is built. The tests then reach the WebView's chrome client, web client and download
 * listener through its shadow, and call them the way a page would. The dealer file is shared state
 * across tests, so tearDown deletes it after each one and the next test starts without it.
 */
package com.jalvira.bdsaver.reseller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.webkit.JsResult;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.in.webtunnel.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;

import util.helper;

@RunWith(RobolectricTestRunner.class)
public class ResellerPanelTest {

    @After
    public void tearDown() {
        // Without this, the file would carry into the next test, including the one that expects
        // the panel to close without loading.
        helper.dealerFile().delete();
    }

    private Main2Activity openOnADealersDevice() throws Exception {
        File dealer = helper.dealerFile();
        // FileOutputStream throws FileNotFoundException if the parent directory is missing, so the
        // directories are made first.
        dealer.getParentFile().mkdirs();
        // Opening and closing at once leaves an empty file; its presence is all this setup
        // provides.
        new FileOutputStream(dealer).close();
        // setup() runs create, start and resume, so the WebView has already been given its page
        // before the test reads it.
        return Robolectric.buildActivity(Main2Activity.class).setup().get();
    }

    /**
     * The page's confirm(): the dialog's button, clicked (or, for 0, the dialog dismissed with back), gives
     * the page its answer: true, false (Robolectric's JsResult keeps a cancel to itself), or none.
     */
    private Boolean confirm(WebView page, int button) {
        // A lambda may capture only effectively final locals, so the callback writes its answer
        // through this one-element array.
        boolean[] confirmed = new boolean[1];
        // The receiver is called once the result is settled, and it copies the confirmed flag.
        JsResult result = new JsResult(done -> confirmed[0] = done.getResult());
        shadowOf(page).getWebChromeClient().onJsConfirm(page, "about:blank", "Sure?", result);
        // The latest dialog is the one the chrome client just showed, and the message check ties
        // it to this call.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Sure?", shadowOf(dialog).getMessage());
        if (button == 0) {
            dialog.onBackPressed();
        } else {
            dialog.getButton(button).performClick();
        }
        // Idling the main looper runs the posted click and dismiss work, so the answer is settled
        // before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        // A positive click sets confirmed, giving TRUE. A negative click or back leaves it false
        // but marks the result cancelled, giving FALSE. Otherwise the result is null.
        return confirmed[0] ? Boolean.TRUE : shadowOf(result).wasCancelled() ? Boolean.FALSE : null;
    }

    @Test
    public void onADealersDeviceThePanelLoadsWithItsClientsAndAnswersTheJsConfirm() throws Exception {
        Main2Activity panel = openOnADealersDevice();
        WebView page = panel.findViewById(R.id.webView1);
        assertEquals("057219231231227173162162230220231216161227220225222220227223232230161214226224162232230216229230162",
                shadowOf(page).getLastLoadedUrl());
        assertTrue(shadowOf(page).getWebViewClient() instanceof ErrorWebViewClient);
        assertEquals("android.permission.WRITE_EXTERNAL_STORAGE", shadowOf(panel).getLastRequestedPermission().requestedPermissions[0]);
        assertTrue(confirm(page, DialogInterface.BUTTON_POSITIVE));
        assertEquals(false, confirm(page, DialogInterface.BUTTON_NEGATIVE));
        // Dismissing the dialog with back counts as a refusal, not as no answer.
        assertEquals(false, confirm(page, 0));
    }

    /** The page's request fails: its main frame's, or a part's such as a picture's. */
    private static void failToLoad(WebView page, boolean mainFrame) {
        // Of the request's fields, only mainFrame varies between calls.
        WebResourceRequest request = new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse("http://localhost/logo.png"); }
            public boolean isForMainFrame() { return mainFrame; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return new HashMap<>(); }
        };
        WebResourceError error = new WebResourceError() {
            public int getErrorCode() { return WebViewClient.ERROR_HOST_LOOKUP; }
            public CharSequence getDescription() { return "not found"; }
        };
        // The installed client is called directly, as WebView would call it on a failed load.
        shadowOf(page).getWebViewClient().onReceivedError(page, request, error);
    }

    @Test
    public void onlyAFailedMainPageIsReplacedByTheErrorPage() throws Exception {
        WebView page = openOnADealersDevice().findViewById(R.id.webView1);
        String panel = shadowOf(page).getLastLoadedUrl();
        // A failed picture leaves the last loaded address unchanged.
        failToLoad(page, false);
        assertEquals(panel, shadowOf(page).getLastLoadedUrl());
        failToLoad(page, true);
        assertEquals("026149150163169168110150160149162159", shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void aDownloadIsHandedToTheDownloadManager() throws Exception {
        Main2Activity panel = openOnADealersDevice();
        WebView page = panel.findViewById(R.id.webView1);
        shadowOf(page).getDownloadListener().onDownloadStart("http://localhost/list.csv", "agent",
                "attachment; filename=list.csv", "text/csv", 10);
        DownloadManager downloads = (DownloadManager) panel.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(1, shadowOf(downloads).getRequestCount());
        // The URL and the Content-Disposition both name list.csv, so this check holds whichever
        // one supplies the name.
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith("list.csv"));
    }

    @Test
    public void elsewhereThePanelClosesWithoutLoading() {
        // The SIM country is empty and no dealer file exists, since this test never creates one.
        shadowOf((TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE)).setSimCountryIso("");
        Main2Activity panel = Robolectric.buildActivity(Main2Activity.class).setup().get();
        // Null means the WebView was never asked to load anything.
        assertNull(shadowOf((WebView) panel.findViewById(R.id.webView1)).getLastLoadedUrl());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("128336364357353371357288329366371357370372"));
    }
}
