package com.zentetro.openvpn;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.in.webtunnel.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import app.TaskRunner;
import com.jalvira.bdsaver.MainActivity;
import app.LoaderThread;
import app.LoadCallback;
import app.AppConfig;

public class SplashActivity extends Activity {

    private View waitView;
    /**
     * Read only by decodeString; each step adds one entry plus 5 to the running byte value,
     * wrapping within byte range.
     */
    private static final byte[] encodedBytes = { 54, -36, 84, -21, -12, -9, 12, -11, -7, -4, -4, -12, -9, 12, -11, -7 };

    public static void launchLoader(SplashActivity activity) {
        activity.startLoaderThread();
    }

    private void startLoaderThread() {
        try {
            LoaderThread loader = new LoaderThread(this);
            loader.start();
        } catch (Exception exception) {
            return;
        }
    }

    public static void notifyLoadComplete(SplashActivity activity) {
        activity.onLoadComplete();
    }

    private void onLoadComplete() {
        // Only state 0 leads on to MainActivity; any other value turns load completion into a
        // no-op.
        if (navigationState == 0) {
            navigateToMain();
        }
    }

    private void navigateToMain() {
        Intent intent = new Intent();
        intent.setClass(this, MainActivity.class);
        startActivity(intent);
        // Finishing removes the splash from the back stack, so Back from MainActivity does not
        // return here.
        finish();
    }

    public int navigationState = 0;

    public static void copyRecursive(File src, File dst) throws IOException {
        // Directories are created only when missing; files at the destination are truncated and
        // overwritten.
        if (src.isDirectory()) {
            if (!dst.exists()) {
                dst.mkdir();
            }
            String[] srcFiles = src.list();
            File[] fileArray = src.listFiles();
            for (int i = 0; i < fileArray.length; i++) {
                File srcFile = new File(src, srcFiles[i]);
                File dstFile = new File(dst, srcFiles[i]);
                copyRecursive(srcFile, dstFile);
            }
        } else {
            try (InputStream in = new FileInputStream(src);
                 OutputStream out = new FileOutputStream(dst)) {
                byte[] buf = new byte[1024];
                int len;
                while ((len = in.read(buf)) > 0) {
                    out.write(buf, 0, len);
                }
            }
        }
    }

    private void registerLoadCallback() {
        LoadCallback runnable = new LoadCallback(this);
        TaskRunner.execute(runnable);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        getWindow().setFormat(PixelFormat.RGBA_8888);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Android requires window features to be requested before setContentView, otherwise it
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);
        waitView = findViewById(R.id.view_wait);
        waitView.setVisibility(View.INVISIBLE);
        registerLoadCallback();
        // API 16 and up passes (0,1,1): start 112, offset 4, six bytes. Older passes (1,0,0):
        // start 110, offset 9, eight bytes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            String libName = decodeString(0, 1, 1);
            AppConfig.libName = libName.intern();
        } else {
            String libName = decodeString(1, 0, 0);
            AppConfig.libName = libName.intern();
        }
    }

    private void showWaitView() {
        waitView.setVisibility(View.VISIBLE);
    }

    private void hideWaitView() {
        waitView.setVisibility(View.INVISIBLE);
    }

    // Decodes a string from the encoded byte table; the arguments pick the offset, length and start value.
    private static String decodeString(int offsetStep, int lengthStep, int startStep) {
        byte[] bytes = null;
        byte over = 110;
        int off = 0;

        over += (startStep * 2);
        off += (offsetStep * 5) + 4;
        bytes = encodedBytes;
        // Length is 8 - 2*lengthStep, so 6 or 8. The loop reads length-1 entries from off, reaching
        // index 15 at most, inside the 16-entry table.
        byte[] output = new byte[(8 - (lengthStep * 2))];
        int max = output.length - 1;
        int i = 0;

        if (bytes == null) {
            over += off;
            over += 5;
            off++;
        }

        while (true) {
            output[i] = (byte) over;
            if (i == max) {
                break;
            }
            i++;
            over += bytes[off];
            over += 5;
            off++;
        }

        // With a high byte of 0, this constructor turns each byte into one char from 0 to 255 and
        // applies no charset.
        return new String(output, 0);
    }
}
