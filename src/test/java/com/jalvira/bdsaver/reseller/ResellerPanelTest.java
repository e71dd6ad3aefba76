package com.jalvira.bdsaver.reseller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.webkit.JsResult;
import android.webkit.WebView;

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

import util.helper;

@RunWith(RobolectricTestRunner.class)
public class ResellerPanelTest {

    @After
    public void tearDown() {
        helper.dealerFile().delete();
    }

    private Main2Activity openOnADealersDevice() throws Exception {
        File dealer = helper.dealerFile();
        dealer.getParentFile().mkdirs();
        new FileOutputStream(dealer).close();
        return Robolectric.buildActivity(Main2Activity.class).setup().get();
    }

    /** The page's confirm(): the dialog's button, clicked, gives the page its answer. */
    private boolean confirm(WebView page, int button) {
        boolean[] answer = new boolean[1];
        JsResult result = new JsResult(done -> answer[0] = done.getResult());
        shadowOf(page).getWebChromeClient().onJsConfirm(page, "about:blank", "Sure?", result);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Sure?", shadowOf(dialog).getMessage());
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return answer[0];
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
    }

    @Test
    public void aDownloadIsHandedToTheDownloadManager() throws Exception {
        Main2Activity panel = openOnADealersDevice();
        WebView page = panel.findViewById(R.id.webView1);
        shadowOf(page).getDownloadListener().onDownloadStart("http://localhost/list.csv", "agent",
                "attachment; filename=list.csv", "text/csv", 10);
        DownloadManager downloads = (DownloadManager) panel.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(1, shadowOf(downloads).getRequestCount());
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith("list.csv"));
    }

    @Test
    public void elsewhereThePanelClosesWithoutLoading() {
        shadowOf((TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE)).setSimCountryIso("");
        Main2Activity panel = Robolectric.buildActivity(Main2Activity.class).setup().get();
        assertNull(shadowOf((WebView) panel.findViewById(R.id.webView1)).getLastLoadedUrl());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("128336364357353371357288329366371357370372"));
    }
}
