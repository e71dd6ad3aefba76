package com.jalvira.bdsaver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.util.Base64;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.in.webtunnel.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import util.helper;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PictureAndQrTest {

    /** The gallery: every picked image is the one file it was last given. */
    public static class Gallery extends ContentProvider {
        /**
         * Static because Robolectric creates the provider instance; pick() sets it before each
         * click.
         */
        static String path;

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The row holds one value, so the app's query has to ask for a single column:
            // MatrixCursor rejects a row whose length differs from the projection.
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[] {path});
            return cursor;
        }

        public boolean onCreate() { return true; }
        public String getType(Uri uri) { return null; }
        public Uri insert(Uri uri, ContentValues values) { return null; }
        public int delete(Uri uri, String selection, String[] args) { return 0; }
        public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Before
    public void setUp() {
        AppHost.reset();
        Robolectric.setupContentProvider(Gallery.class, "media");
    }

    /** The user taps the view and picks the image from the gallery. */
    private void pick(MainActivity screen, int viewId, Bitmap image) throws Exception {
        // nanoTime makes each picked file's name new, so one pick does not overwrite an earlier
        // one.
        File file = new File(screen.getCacheDir(), "picked" + System.nanoTime() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            image.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Gallery.path = file.getPath();
        screen.findViewById(viewId).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, picker.intent.getAction());
        shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/1")));
    }

    @Test
    public void aPickedPictureBecomesTheBackgroundAndStays() throws Exception {
        MainActivity screen = AppHost.launch();
        // A width of 30 differs from any screen size, so the width check below shows that the
        // picked bitmap itself is the background.
        Bitmap picture = Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.YELLOW);
        pick(screen, R.id.tranld, picture);
        assertEquals(30, ((BitmapDrawable) screen.findViewById(R.id.baba).getBackground()).getBitmap().getWidth());

        // reset and a new launch act as a restart, so the background must come from a copy the app
        // kept.
        AppHost.reset();
        MainActivity again = AppHost.launch();
        assertEquals(30, ((BitmapDrawable) again.findViewById(R.id.baba).getBackground()).getBitmap().getWidth());
    }

    @Test
    public void aQrImageIsDecodedUpToItsTextsCharsetWhoseNameIsHidden() throws Exception {
        MainActivity screen = AppHost.launch();
        // The account text holds four fields separated by &: name, password, a number and a server
        // name.
        byte[] account = "bob&pass123&2&Server B".getBytes("UTF-8");
        for (int i = 0; i < account.length; i++) {
            account[i] ^= 5;
        }
        // NO_WRAP keeps the Base64 text on one line inside the QR code.
        BitMatrix matrix = new QRCodeWriter().encode(Base64.encodeToString(account, Base64.NO_WRAP), BarcodeFormat.QR_CODE, 200, 200);
        Bitmap qr = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 200; x++) {
            for (int y = 0; y < 200; y++) {
                // Set modules of the matrix become black pixels and the rest white, so a decoder
                // can read the image.
                qr.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        pick(screen, R.id.updateB, qr);
        // Runs the work the pick left on the main looper, so that the toast exists before it is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        // Base64 and XOR undone, the text's charset is named by a hidden string, which stays undecoded
        assertEquals("056181226226223226170144179209222144222223228144194213209212144214226223221144185221209215213144"
                + "017119118104079090", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aPictureWithNoQrCodeIsReportedAndTheAppRuns() throws Exception {
        MainActivity screen = AppHost.launch();
        Bitmap photo = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.GREEN);
        pick(screen, R.id.updateB, photo);
        shadowOf(Looper.getMainLooper()).idle();
        // zxing's NotFoundException carries no message
        assertEquals("null", ShadowToast.getTextOfLatestToast());
        // The decode failure is only reported, and the activity keeps running.
        assertFalse(screen.isFinishing());
    }

    @Test
    public void anAccountResultLogsInWithItsFourFields() throws Exception {
        MainActivity screen = AppHost.launch();
        AppHost.earnHours(screen);
        // The extra holds the same four fields as the QR text; the name, the password and the
        // server are checked below.
        screen.onActivityResult(screen.accountRequest, 2, new Intent().putExtra("017147148149150148", "bob&pass123&2&Server B"));
        // Hours were earned first, because an empty balance would refuse the login.
        AppHost.waitFor(() -> helper.loginStarted);
        assertEquals("bob", ((TextView) screen.findViewById(R.id.email)).getText().toString());
        assertEquals("pass123", helper.password);
        assertEquals("Server B", ((Spinner) screen.findViewById(R.id.tweak)).getSelectedItem());
        // With the third field 2, radio_1 ends up checked.
        assertTrue(((RadioButton) screen.findViewById(R.id.radio_1)).isChecked());
        // The login goes on to ask for an activity result with request code 0, the request that
        // startVpnService answers as the VPN consent.
        assertEquals(0, shadowOf(screen).getNextStartedActivityForResult().requestCode);
    }
}
