/*
 * Static fields hold what the screens, receivers and the VPN service share, and stateLock guards
 * the connection and login flags that stopAll, the VPN service, DeviceStateReceiver and the login
 * timeout change. Label and toast updates are posted to the main thread through TaskRunner, so any
 * thread may call them, and a null label or context is skipped. Each start-up check returns true
 * when it fails. shutdown marks the app blocked and then stops the connection.
 */
package util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.util.Log;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import app.TaskRunner;
import com.jalvira.bdsaver.DeviceStateReceiver;
import com.jalvira.bdsaver.MainActivity;
import com.jalvira.bdsaver.mime.newportpost.MyVpnService_POST;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/** The app's shared state, its log and the steps of login and start-up. */
public class helper {

    /**
     * Guards connected, connecting, tunnelActive, the login flags and the VPN service's running
     * slot; the service thread and the receivers wait on it.
     */
    public static final Object stateLock = new Object();
    public static final Object balanceLock = new Object();

    public static boolean connected, connecting, loginStarted, loginInProgress, loginRequested;
    public static boolean retryPending, autoConnect, isForeground, initialized, tunnelActive;
    /** Set by {@link #shutdown()}: the region or the config failed and the app stops its work. */
    public static boolean blocked;
    public static String tunnelTag = "";

    public static String sessionHost = "", sessionPort = "", sessionUser = "", sessionToken = "";
    public static String sessionKey = "", sessionPath = "", sessionProxy = "", sessionDns = "", sessionNote = "";
    public static boolean sessionEnded, sessionFailed;

    public static String username, password, userPrefix, userCode, customHost = "";
    public static boolean useProxy;
    public static int connectionMode;
    public static String serverName, selectedServer, serverAddress, serverConfig, rawServerConfig;
    /**
     * Empty arrays rather than null, so ServerAdapter and ServerLoginTask's loop work before a
     * config is read.
     */
    public static String[] serverNames = new String[0];
    public static String[] providers = new String[0];
    public static List<String> providerNames = new ArrayList<String>();
    public static String selectedProvider = "";
    /**
     * Starts at -1, outside any list index.
     */
    public static int selectedProviderIndex = -1;
    public static boolean providerSelectionEnabled;
    public static Spinner providerSpinner;
    public static ArrayAdapter<String> providerAdapter;

    public static String savedProfile, savedPreference, savedOption;
    public static boolean savedToggle;

    public static int balanceHours;
    public static long installTime;
    public static String expiryDate = "";
    public static TextView expiryDateView;
    public static String versionName = "";
    public static String countryCode = "";
    public static String deviceInfo = "";
    public static int deviceInfoLogged;
    public static int statusTotal, sessionCount, statusPending;

    public static Context context;
    public static MainActivity mainActivity;
    public static Switch vpnSwitch;
    public static TextView statusLabel, messageLabel, timeLabel;
    public static BroadcastReceiver statusReceiver;
    public static String configFileName = "servers.cfg";

    /** The log file that MainActivity cuts at 50,000 bytes. */
    static final String logFileName = protect("020087149161086148151143");
    /** The context DeviceStateReceiver is registered with: once for the app. */
    private static Context receiverOwner;

    /**
     * Returns its argument unchanged, so each call yields the literal exactly as written.
     */
    public static String protect(String text) {
        return text;
    }

    /**
     * synchronized so lines from several threads don't interleave in the file; before context is
     * set, lines go only to logcat.
     */
    public static synchronized void log(String text) {
        Log.d("helper", String.valueOf(text));
        if (context == null) {
            return;
        }
        // The path is built by string concatenation, with no separator added between the folder
        // and the name.
        try (FileWriter out = new FileWriter(context.getFilesDir() + logFileName, true)) {
            out.write(new Date() + " " + text + "\n");
        } catch (IOException e) {
            Log.w("helper", e);
        }
    }

    public static void report(String text) {
        log(text);
        showMessage(text);
    }

    public static void setStatus(final String text) {
        // Posting lets the VPN and reader threads call this; the label is read on the main thread
        // when the post runs, so a label set in between still gets the text.
        TaskRunner.execute(new Runnable() {
            public void run() {
                if (statusLabel != null) {
                    statusLabel.setText(text);
                }
            }
        });
    }

    public static void setMessage(final String text) {
        TaskRunner.execute(new Runnable() {
            public void run() {
                if (messageLabel != null) {
                    messageLabel.setText(text);
                }
            }
        });
    }

    public static void clearMessage() {
        setMessage("");
    }

    public static void showMessage(final String text) {
        TaskRunner.execute(new Runnable() {
            public void run() {
                if (context != null) {
                    Toast.makeText(context, String.valueOf(text), Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /** Is there a network to connect through. */
    public static boolean prepareConnection() {
        // context is used without a null check, so this must run after initData or LoaderThread
        // has set it; with no active network the info is null and the result is false.
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager.getActiveNetworkInfo();
        return network != null && network.isConnected();
    }

    /** The chosen server's host and port ("host:port"), for the VPN service. */
    public static void prepareSession() {
        // Splits at the last colon: "host1:8080" gives host "host1" and port "8080". Text with no
        // colon becomes the whole host with an empty port, which the VPN service's parseInt then
        // rejects.
        int colon = serverAddress.lastIndexOf(':');
        sessionHost = colon < 0 ? serverAddress : serverAddress.substring(0, colon);
        sessionPort = colon < 0 ? "" : serverAddress.substring(colon + 1);
    }

    public static void useEndpoint(String url) {
        sessionPath = url;
        log("endpoint " + url);
    }

    public static Intent createServiceIntent() {
        return context == null ? null : new Intent(context, MyVpnService_POST.class);
    }

    /** Stops the VPN service and its tunnel; the app is no longer connected. */
    public static void stopAll() {
        // Flags are cleared before stopTunnel empties the slot, so the run thread's final block
        // skips its own broadcast and "Disconnected" here is the last status.
        synchronized (stateLock) {
            connected = false;
            connecting = false;
            tunnelActive = false;
            loginStarted = false;
            loginInProgress = false;
        }
        MyVpnService_POST.stopTunnel();
        if (context != null) {
            context.stopService(new Intent(context, MyVpnService_POST.class));
        }
        setStatus("Disconnected");
    }

    public static void shutdown() {
        // Set before stopping, so DeviceCheck already reports blocked while the stop runs.
        blocked = true;
        stopAll();
    }

    public static void copyAsset(Context from, String name, File dest) throws IOException {
        try (InputStream in = from.getAssets().open(name); OutputStream out = new FileOutputStream(dest)) {
            // Copies in 8 KB chunks until read returns -1; dest is overwritten, and both streams
            // close even when a read or write throws.
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) > 0) {
                out.write(buffer, 0, read);
            }
        }
    }

    public static void prepareConfig(Context from) throws IOException {
        // Copies the asset over any copy already in the files folder, on every call.
        copyAsset(from, configFileName, new File(from.getFilesDir(), configFileName));
    }

    /** The app's version, and the receiver that retries a pending login when the network is back. */
    public static void initData() {
        // Falls back to the main activity's application context, so mainActivity must be set if
        // nothing has set context before.
        if (context == null) {
            context = mainActivity.getApplicationContext();
        }
        try {
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            log(e.toString());
        }
        // Registers only when the context differs from the last one registered, so repeated calls
        // with the same context add no second receiver.
        if (receiverOwner != context) {
            receiverOwner = context;
            context.registerReceiver(new DeviceStateReceiver(), new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
    }

    /** The file that marks a dealer's device, in the public Downloads folder. */
    public static File dealerFile() {
        // Two protected strings joined by a dot are appended straight to the Downloads path, with
        // no separator added.
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath()
                + protect("017081146131146131") + "." + protect("015143128143128"));
    }

    /** Any device but a dealer's uses the balance hours. */
    public static boolean isRestrictedDevice(Context from) {
        return !dealerFile().exists();
    }

    /** Activated while the balance has hours left. */
    public static boolean isActivated() {
        // Zero or negative hours count as not activated.
        return balanceHours > 0;
    }

    /** Nothing in the app turns the restricted mode on. */
    public static boolean isRestrictedMode() {
        return false;
    }

    /** A release build is not debuggable. */
    public static boolean failsIntegrityCheck() {
        // True, meaning failed, whenever the debuggable flag is set.
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /** A release is not signed with Android's debug certificate. */
    public static boolean failsSignatureCheck() {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            CertificateFactory factory = CertificateFactory.getInstance("X.509");
            // A null signatures array counts as empty and passes; any error while reading or
            // parsing returns true and fails.
            for (Signature signature : info.signatures == null ? new Signature[0] : info.signatures) {
                X509Certificate certificate = (X509Certificate) factory.generateCertificate(new ByteArrayInputStream(signature.toByteArray()));
                // Matches a substring of the subject name, so any subject containing that common
                // name fails.
                if (certificate.getSubjectX500Principal().getName().contains("CN=Android Debug")) {
                    return true;
                }
            }
            return false;
        } catch (Exception e) {
            return true;
        }
    }

    /** The app runs under its own package name. */
    public static boolean failsAppCheck(Context from) {
        // Any package name other than this fixed one fails.
        return !"com.in.webtunnel".equals(from.getPackageName());
    }

    /** The package manager knows the app as installed. */
    public static boolean failsInstallCheck(Context from) {
        try {
            // Fails only when the recorded first install time lies in the future, or when the
            // package manager does not know the package.
            return from.getPackageManager().getPackageInfo(from.getPackageName(), 0).firstInstallTime > System.currentTimeMillis();
        } catch (PackageManager.NameNotFoundException e) {
            return true;
        }
    }
}
