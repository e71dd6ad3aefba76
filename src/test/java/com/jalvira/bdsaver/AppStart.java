package com.jalvira.bdsaver;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.OutputStream;

import util.helper;

/**
 * The README's start command: does the host's part in Robolectric. It launches the app as the launcher
 * does, lets the splash open the login screen, prints the screen's texts and saves a screenshot as
 * target/app-start.png. With APP_USER and APP_PASSWORD set, the user then earns hours with the "time
 * left" ad, logs in with them through the switch and allows the VPN; the tunnel server in stubs/ takes
 * the session. Not a test: surefire runs it only when asked by name.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        AppHost.reset();
        MainActivity screen = AppHost.launch();
        String user = System.getenv("APP_USER");
        if (user != null) {
            AppHost.earnHours(screen);
            AppHost.login(screen, user, String.valueOf(System.getenv("APP_PASSWORD")));
            if (helper.loginStarted) {
                OutputStream device = AppHost.startVpnService(screen);
                // a failed session's status lands with the switch going off
                AppHost.waitFor(() -> helper.connected || !MainActivity.vpnSwitch.isChecked());
                if (helper.connected) {
                    device.write("a packet from the device".getBytes());
                    Thread.sleep(500);
                }
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
        View root = screen.getWindow().getDecorView();
        print(root);
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        try (FileOutputStream out = new FileOutputStream("target/app-start.png")) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: target/app-start.png");
    }

    private static void print(View view) {
        if (view instanceof TextView && view.getId() != View.NO_ID) {
            System.out.println(view.getResources().getResourceEntryName(view.getId()) + ": " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
