package com.jalvira.bdsaver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import com.in.webtunnel.R;
import com.jalvira.bdsaver.mime.newportpost.MyVpnService_POST;
import com.zentetro.openvpn.SplashActivity;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.util.Map;
import java.util.function.BooleanSupplier;

import util.helper;

/** Does the host's part for the tests and the start: the launcher, the SIM, and the VPN service's device. */
public class AppHost {

    /** The VPN service last started by {@link #startVpnService}. */
    static MyVpnService_POST service;

    /** A country the login screen's region list holds, as the code compares it. */
    static final String SERVED_COUNTRY = "012142140";

    /** The app's state lives in statics for the process; each test starts as a new process would. */
    static void reset() {
        MyVpnService_POST.stopTunnel();
        helper.connected = helper.connecting = helper.loginStarted = helper.loginInProgress = false;
        helper.blocked = helper.tunnelActive = helper.autoConnect = helper.sessionFailed = false;
        helper.context = null;
        helper.mainActivity = null;
        helper.statusReceiver = null;
        helper.balanceHours = 0;
        helper.customHost = "";
        DeviceStateReceiver.retryPending = false;
        setSimCountry(SERVED_COUNTRY);
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    static void setSimCountry(String country) {
        shadowOf((TelephonyManager) app().getSystemService(Context.TELEPHONY_SERVICE)).setSimCountryIso(country);
    }

    /** Starts the app as the launcher does and returns the login screen that the splash opens. */
    static MainActivity launch() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitFor(() -> splash.isFinishing());
        Intent next = shadowOf(splash).getNextStartedActivityForResult().intent;
        shadowOf(splash).getNextStartedActivity();
        return Robolectric.buildActivity(MainActivity.class, next).setup().get();
    }

    /** Runs the UI thread's due work until the condition holds, while the app's other threads run. */
    static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Points every server of the config in the files folder at this machine's given port. */
    @SuppressWarnings("unchecked")
    static void pointServersAt(int port) throws Exception {
        File file = new File(app().getFilesDir(), helper.configFileName);
        Map<String, String> config;
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            config = (Map<String, String>) in.readObject();
        }
        for (String name : helper.serverNames) {
            config.put(name, "127.0.0.1:" + port);
        }
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
            out.writeObject(config);
        }
    }

    /**
     * The user allows the VPN in the system's dialog, and the system starts the VPN service the app asks
     * for. Robolectric has no TUN device, and its createPipe() is a file that reads as ended at once, so
     * the service is handed a named pipe as its interface; the returned stream writes the device's packets.
     */
    static OutputStream startVpnService(MainActivity activity) throws Exception {
        ShadowActivity.IntentForResult consent = shadowOf(activity).getNextStartedActivityForResult();
        if (consent != null) {
            shadowOf(activity).getNextStartedActivity();
            shadowOf(activity).receiveResult(consent.intent, Activity.RESULT_OK, null);
        }
        Intent intent = shadowOf(app()).getNextStartedService();
        assertNotNull("the app started no service", intent);
        File tun = new File(app().getCacheDir(), "tun" + System.nanoTime());
        assertEquals(0, new ProcessBuilder("mkfifo", tun.getPath()).start().waitFor());
        service = Robolectric.buildService(MyVpnService_POST.class, intent).create().get();
        // opened for reading and writing, the pipe does not wait for a writer, and its reads wait for packets
        service.vpnInterface = ParcelFileDescriptor.open(tun, ParcelFileDescriptor.MODE_READ_WRITE);
        // the device's end is opened while the pipe has a reader: a session that fails closes the interface
        OutputStream device = new FileOutputStream(tun);
        service.onStartCommand(intent, 0, 1);
        return device;
    }

    /** The user watches the "time left" ad for hours on the balance. */
    static void earnHours(MainActivity screen) {
        screen.findViewById(R.id.timeleft_button).performClick();
        waitFor(() -> helper.balanceHours > 0);
    }

    /** The user types a name and a password and flips the switch on. */
    static void login(MainActivity screen, String name, String password) {
        ((TextView) screen.findViewById(R.id.email)).setText(name);
        ((TextView) screen.findViewById(R.id.password)).setText(password);
        tap(screen.findViewById(R.id.mySwitch));
    }

    /** A finger's tap: down and up on the view, as a user's touch reaches it. */
    static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
