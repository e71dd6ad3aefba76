/*
 * Runs the main screen of a VPN client. onCreate builds the UI, copies seed files from assets into
 * the app files directory, loads the server configuration map into a spinner, restores the saved
 * login record and background image, and sets up ads and the stored hour balance. login checks the
 * chosen server and the typed credentials against several rules and copies them into static fields
 * of helper, which serve as state shared with the rest of the app. It then asks for VPN consent,
 * and onActivityResult starts the tunnel service once consent is granted. onStart and onStop
 * register and unregister a shared status receiver, while helper.stateLock guards the connection
 * flags and helper.balanceLock guards the balance files.
 */
package com.jalvira.bdsaver;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.net.VpnService;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Base64;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.in.webtunnel.R;
import com.jalvira.bdsaver.reseller.Main2Activity;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutput;
import java.io.ObjectOutputStream;
import java.net.InetAddress;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.regex.Pattern;

import util.helper;
import base.util.text.log.Logger;

/**
 * Activity for the main screen. Its lifecycle callbacks keep helper.isForeground and the status
 * receiver in step with visibility, and onClick is used only to refresh a few helper fields.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Static so code outside this activity can reach the switch. onCreate also copies the
     * reference into helper.vpnSwitch.
     */
    public static Switch vpnSwitch;
    /**
     * Static label view. onCreate points helper.statusLabel and helper.messageLabel at this same
     * view, so status and message text share one widget.
     */
    public static TextView statusLabel;
    public static TextView timeLabel;
    public static TextView primaryLabel;
    public boolean switchTouched;
    RewardedInterstitialAd rewardedAd;
    TextView emailText;
    CheckBox proxyCheckBox;
    RadioButton radioOne, radioTwo;

    /**
     * Set to true in onStart each time a startup interstitial is about to load.
     */
    static boolean adsAllowed = true;
    EditText passwordEdit;
    private TextView balanceText;
    private Button timeLeftButton;
    /**
     * Recomputed in onStart from helper.connected or helper.connecting, and read there to decide
     * whether to show the startup ad.
     */
    private static boolean isLoggedIn = false;
    private Button unlockButton = null;
    /**
     * Request code for picking a background image. onActivityResult routes a RESULT_OK reply with
     * data to handleImagePicked.
     */
    int pickImageRequest = 1;
    /**
     * Request code for the account screen. Its reply is accepted only with result code 2, and it
     * carries a four-field '&' string.
     */
    int accountRequest = 2;
    /**
     * Request code for the notice screen. A reply with result code 2 only produces a report.
     */
    int noticeRequest = 3;
    /**
     * Request code for choosing a QR image. The decoded text goes through the same four-field
     * login path as an account reply.
     */
    int qrRequest = 4;
    /**
     * Pattern text compiled by the constructor. The literal given to Logger.plain matches three
     * leading dotted-decimal octets, each from 0 to 255, such as "192.168.1.".
     */
    String ipPattern =
    Logger.resolve("068176186189227184181189229260186227184181188229227184181193229260227184185229199227184181193229227184181193229199177172",Logger.plain("^(25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)\\.(25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)\\.(25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)\\."));
    /**
     * Lists the names that are keys of the server configuration map. onCreate fills and preselects
     * it, and login reads the chosen entry.
     */
    private Spinner serverSpinner = null;

    /**
     * Reads an image file into a Bitmap, copies its ARGB pixels, and decodes them with ZXing
     * through a luminance source and a hybrid binarizer. Returns null when the file is not a
     * decodable image, and throws NotFoundException when no code is found in it.
     */
    public static String decodeQrFile(final String filePath, final Map hints) throws NotFoundException, IOException {
        InputStream is = null;
        Bitmap bitmap = null;
        File file = new File(filePath);
        is = new FileInputStream(file);
        // BitmapFactory returns null rather than throwing when the bytes are not an image format
        // it knows, which is what the null check below relies on.
        bitmap = BitmapFactory.decodeStream(is);
        is.close();

        if (bitmap == null)
            return null;

        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // One int per pixel in row-major order. For example, a 640 by 480 image needs 307,200
        // entries.
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        // The pixels are already copied into the array, so the bitmap's native memory can be freed
        // before the decode runs.
        bitmap.recycle();
        bitmap = null;
        RGBLuminanceSource source = new RGBLuminanceSource(width, height, pixels);
        BinaryBitmap bBitmap = new BinaryBitmap(new HybridBinarizer(source));
        MultiFormatReader reader = new MultiFormatReader();
        // MultiFormatReader tries each barcode format it supports and throws NotFoundException if
        // none matches, so callers must handle that exception as well as a null result.
        Result result = reader.decode(bBitmap, hints);
        return result.getText();
    }

    /**
     * Checks the screen input and prepares helper's session fields, then asks for VPN consent.
     * Every validation failure sets a status and message and returns before loginStarted is set,
     * so the user can correct the input and try again.
     */
    public void login() {

        // Refuses to start while a session is up or being set up. The two flags are read under
        // stateLock so they are seen together, as other writers that hold the lock leave them.
        synchronized(helper.stateLock){
            if(helper.connected || helper.connecting){
                helper.log(helper.protect("083280267282283280276198212212264265277281198263274280267263266287198271276198265277276276267265282271276269198275277266267212212212212212212212212212"));
                return;
            }
        }


        helper.log(helper.protect("057160160160160160160160160160160160160160160160160160160160160160160160160160160160160160164164164"));
        // The server map is a serialized Map<String,String> stored in the files directory under
        // helper.configFileName. It is keyed by server name, and each value is that server's
        // configuration string.
        String list = helper.configFileName;

        Map<String, String> map = new HashMap();
        try {
            String list2 = "/" + list;
            String list3 = helper.context.getFilesDir() + list2;
            FileInputStream fi = new FileInputStream(list3);
            ObjectInputStream oi = new ObjectInputStream(fi);
            map = (Map<String, String>) oi.readObject();
            oi.close();
            helper.log(map.size() + helper.protect("036172184183183174172189105105175178181174151170182174105") + list3);
        } catch (Exception e) {
            // If the map cannot be read (missing file, wrong class, corrupt stream), login stops
            // here, before any session field has been cleared.
            helper.report(helper.protect("069250237245171215250236239171240253253250253185171219247240236254240171253240244249254255236247247171255243240171236251251"));
            return;
        }

        // Clears every per-session field so that values from an earlier session cannot carry into
        // this one. loginRequested marks that a login has now been asked for.
        helper.sessionEnded = false;
        helper.sessionFailed = false;
        helper.loginRequested = true;

        helper.sessionPort = "";
        helper.sessionUser = "";
        helper.sessionToken = "";
        helper.sessionHost = "";
        helper.sessionKey = "";
        helper.sessionPath = "";
        helper.sessionProxy = "";
        helper.sessionDns = "";
        helper.sessionNote = "";
        helper.savedToggle = false;

        helper.setMessage("");
        helper.log(helper.protect("057160160160160160160160160160160160160160160160160160160160160160160160160160160160160160168168168"));
        // Set before prepareConnection and cleared again only on its failure path below.
        helper.loginInProgress = true;

        // When preparation fails, the UI shows a failure and a retry is marked as pending in both
        // helper and DeviceStateReceiver. That write is done under stateLock, like the other
        // connection state.
        if (!helper.prepareConnection()) {
            helper.loginInProgress = false;

            helper.setStatus(helper.protect("014107130130"));
            helper.setMessage(helper.protect("059198226219215233219150217229228228219217234150234229150191228234219232228219234150220223232233234164"));

            synchronized(helper.stateLock){
                helper.retryPending = true;
                DeviceStateReceiver.retryPending = true;
            }

            return;
        }

        helper.log(helper.protect("057160160160160160160160160160160160160160160160160160160160160160160160160160160160160160169169169"));

        // A restricted device that is not activated is refused while no session is up. Any
        // exception from these checks is swallowed, so a check that throws lets login go on.
        synchronized(helper.stateLock){
            if(!helper.connected) {
                try {
                    boolean restricted = helper.isRestrictedDevice(helper.context);
                    boolean activated = helper.isActivated();
                    if (restricted && !activated) {
                        helper.setStatus(helper.protect("014107130130"));
                        helper.setMessage(helper.protect("059198226219215233219150218223233217229228228219217234150197234222219232150204198196150220223232233234"));
                        return;
                    }
                } catch (Exception e) {

                }
            }
        }

        // The spinner text is the server name, a key of the map read above. If the spinner has no
        // items, getSelectedItem returns null and this call throws.
        String serverChoice = serverSpinner.getSelectedItem().toString();

        helper.selectedServer = serverChoice;
        helper.serverName = serverChoice;


        Logger.debug(new StringBuilder()
                .append(helper.protect("059163163163163163163163163163163163163163163163163163163163163163163163163163163163163163168168168150")), serverChoice, "014088089089");
        // The lookup uses the trimmed name, so a spinner entry with stray spaces still finds its
        // key.
        helper.serverConfig = map.get(serverChoice.trim());



        // An unknown server is reported and helper.shutdown is called before login gives up.
        if (helper.serverConfig == null) {
            helper.report(helper.protect("066210230245165208234254165243244249165235244250243233165179179165213241234230248234165247234244245234243165230245245"));
            helper.shutdown();
            return;
        }

        // From here on, selectedServer and serverAddress hold the trimmed configuration value and
        // no longer the name set a few lines above. rawServerConfig keeps the value without
        // trimming.
        helper.rawServerConfig = helper.serverConfig;
        helper.selectedServer = helper.serverConfig.trim();

        helper.serverAddress = helper.selectedServer;

        helper.setStatus(helper.protect("029125169168168159157174163168161104104104"));

        helper.useProxy = this.proxyCheckBox.isChecked();

        // The username must be 3 to 30 characters after trimming. For example, "  ab  " trims to
        // length 2 and is rejected.
        helper.username = emailText.getText().toString();
        if (helper.username == null || helper.username.trim().length() < 3 || helper.username.trim().length() > 30) {
            helper.setMessage(helper.protect("069219247240236254240171208249255240253171257236247244239171224254240253212239171171190171184171190187171247240249242255243"));
            helper.setStatus(helper.protect("014107130130"));
            return;
        }
        helper.username = helper.username.trim();
        helper.log(helper.protect("041186183190194183196128150155165162158147171177154151147150151164") + helper.serverName);
        Logger.log(new StringBuilder().append(helper.protect("030165162169173162175107146144130143156134129")),helper.username);

        // All case folding uses a Locale built from two helper.protect values, so these prefix
        // tests do not depend on the device locale. For servers whose name starts with one fixed
        // prefix, the username must start with another.
        if (helper.serverName.toLowerCase(new Locale(helper.protect("012126135"),helper.protect("012110108"))).startsWith(helper.protect("015143136141076"))) {
            if (!helper.username.toLowerCase(new Locale(helper.protect("012126135"),helper.protect("012110108"))).startsWith(helper.protect("014140133138"))) {
                helper.setMessage(helper.protect("036158188174105170105162184194185105159146153105153146151"));
                helper.setStatus(helper.protect("014107130130"));
                return;
            }
        }
        // Outside restricted mode, usernames starting with 'x' are refused. In restricted mode the
        // rule runs the other way: for server addresses with either of two fixed prefixes, only
        // usernames starting with 'x' are accepted. Each message appends helper.countryCode in
        // brackets.
        if(!helper.isRestrictedMode()) {
            if(helper.username.toLowerCase(new Locale(helper.protect("012126135"),helper.protect("012110108"))).startsWith("x")) {
                helper.setMessage(helper.protect("047178198199209126211209195208126204205210126209211206206205208210195194126185") + helper.countryCode + "]");
                helper.setStatus(helper.protect("014107130130"));
                return;
            }
        } else {
            if (helper.serverAddress.toLowerCase(new Locale(helper.protect("012126135"), helper.protect("012110108"))).startsWith(helper.protect("015115107114066").toLowerCase(new Locale(helper.protect("012126135"), helper.protect("012110108"))))) {
                if(!helper.username.toLowerCase(new Locale(helper.protect("012126135"),helper.protect("012110108"))).startsWith("x")) {
                    helper.setMessage(helper.protect("047178198199209126211209195208126204205210126209211206206205208210195194126185") + helper.countryCode + "]");
                    helper.setStatus(helper.protect("014107130130"));
                    return;
                }
            }

            // This prefix is the same helper.protect literal as one of the host entries that
            // onCreate adds to its host set.
            if (helper.serverAddress.toLowerCase(new Locale(helper.protect("012126135"), helper.protect("012110108"))).startsWith(helper.protect("039162144162163144114197184194184195194176196179184125178190188").toLowerCase(new Locale(helper.protect("012126135"), helper.protect("012110108"))))) {
                if(!helper.username.toLowerCase(new Locale(helper.protect("012126135"),helper.protect("012110108"))).startsWith("x")) {
                    helper.setMessage(helper.protect("047178198199209126211209195208126204205210126209211206206205208210195194126185") + helper.countryCode + "]");
                    helper.setStatus(helper.protect("014107130130"));
                    return;
                }
            }
        }

        // Sets the default prefix "z". A leading digit keeps "z", and a leading letter replaces it
        // with that letter in lower case. For example, "Kim9" gives "k", "7abc" gives "z", and
        // "_ab" gives "z".
        helper.userPrefix = "z";
        if (Character.isDigit(helper.username.charAt(0))) {
            helper.userPrefix = "z";
        }
        if (Character.isLetter(helper.username.charAt(0))) {
            helper.userPrefix = helper.username.substring(0, 1).toLowerCase(new Locale(helper.protect("012126135"),helper.protect("012110108")));
        }


        // Runs after userPrefix is set and before the provider index is chosen.
        helper.prepareSession();

        // The value -1 means no provider was chosen. It stays -1 when provider selection is off or
        // reading the spinner throws.
        helper.selectedProviderIndex = -1;
        if(helper.providerSelectionEnabled) {
            try {
                helper.selectedProviderIndex = helper.providerSpinner.getSelectedItemPosition();
            } catch (Exception t) {

            } catch (Error ee) {

            }
        }

        // A username starting with '#' is a code. It must be 6 to 30 characters long, with three
        // letters followed by a digit after the '#', and its tail from index 4 must parse as a
        // long of at least 100. For example, "#abc123" gives 123, which is accepted, while
        // "#abc12x" fails to parse and is rejected.
        if (helper.username.startsWith("#")) {


            if (helper.username == null || helper.username.trim().length() < 6 || helper.username.trim().length() > 30) {
                helper.setMessage(
                helper.protect("069219247240236254240171208249255240253171257236247244239171224254240253212239171171193171184171190187171247240249242255243") );
                helper.setStatus(helper.protect("014107130130"));
                return;
            }

            if (Character.isLetter(helper.username.charAt(1))
                    && Character.isLetter(helper.username.charAt(2))
                    && Character.isLetter(helper.username.charAt(3))
                    && Character.isDigit(helper.username.charAt(4))) {

            } else {
                helper.setMessage(helper.protect("036146183191170181178173105183174192105158188174187146141") );
                helper.setStatus(helper.protect("014107130130"));
                return;
            }

            try {
                long number = Long.parseLong(helper.username.substring(4));
                if (number < 100) {
                    helper.setMessage(helper.protect("036146183191170181178173105183174192131158188174187146141") );
                    helper.setStatus(helper.protect("014107130130"));
                    return;
                }
            } catch (Exception e) {
                helper.setMessage( helper.protect("036146183191170181178173105183174192118158188174187146141") );
                helper.setStatus(helper.protect("014107130130"));
                return;
            }

            // For codes, the prefix becomes the three letters. For example, "#abc123" gives "abc",
            // which replaces the single-letter prefix chosen above.
            helper.userPrefix = "" + helper.username.charAt(1) + helper.username.charAt(2) + helper.username.charAt(3);


        }

        // Only reports the prefix when the username starts with either of two fixed values. It
        // does not change the flow.
        if (helper.username.toLowerCase(new Locale(helper.protect("012126135"),helper.protect("012110108"))).startsWith(helper.protect("015147132146147")) || helper.username.toLowerCase(new Locale(helper.protect("012126135"),helper.protect("012110108"))).startsWith(helper.protect("017069150135149150"))) {
            helper.report(helper.protect("024116166164165160158150163107081") + helper.userPrefix );
        }

        helper.customHost = "";


        // The form "user@host" splits into the username and a custom host. The host is resolved
        // through DNS, and one of its addresses, picked at random, replaces the name. If
        // resolution throws, the host text stays as typed.
        if (helper.username.toLowerCase(new Locale(helper.protect("012126135"),helper.protect("012110108"))).indexOf("@") != -1) {
            String s = helper.username;
            helper.username = s.split("@")[0].trim();
            helper.customHost = s.split("@", -1)[1].trim();

            try {
                InetAddress[] addresses = InetAddress.getAllByName(helper.customHost);

                // Random.nextInt(addresses.length) selects an index from 0 to length minus one.
                // getAllByName either returns at least one address or throws, so the index is
                // always in range here.
                String ip = (addresses)[new Random().nextInt(addresses.length)].getHostAddress();
                if (ip != null && !helper.customHost.isEmpty()) {
                    helper.customHost = ip;
                }

            } catch (Exception r) {

            } catch (Error r) {

            }
        }

        // The password must be 3 to 25 characters after trimming, and the trimmed form is what
        // gets stored.
        helper.password = passwordEdit.getText().toString();

        if (helper.password == null || helper.password.trim().length() < 3 || helper.password.trim().length() > 25) {
            helper.setMessage(helper.protect("050180208201197215201132169210216201214132218197208205200132180197215215219211214200") );
            helper.setStatus(helper.protect("014107130130"));
            return;
        }
        helper.password = helper.password.trim();

        // In restricted mode with an 'x' username, the password gets an "A" in front unless it
        // already starts with one. For example, "pass" becomes "Apass". The prefixed value is the
        // one saved in the record below.
        if(helper.isRestrictedMode() && helper.username.toLowerCase(new Locale(helper.protect("012126135"),helper.protect("012110108"))).startsWith("x")) {

            try {
                if (!helper.password.startsWith("A")) {
                    helper.password = "A" + helper.password;
                }
            } catch (Exception tt) {
                helper.setMessage(helper.protect("044175202199198191120200185203203207199202188120190199202197185204120179") + helper.countryCode + "]");
                helper.setStatus(helper.protect("014107130130"));
                return;
            }
        }

        // Code logins switch helper to another endpoint before the password check runs.
        if (helper.username.startsWith("#")) {
            helper.useEndpoint(helper.protect("057219231231227230173162162217220229216213212230216161218226226218223216212227220230161214226224162"));

            String code = helper.username;
            String password = helper.password;

            // The numeric part times 39435, reversed, must start with password characters 0, 2 and 4
            boolean valid = false;
            try {
                // Worked example: the tail 100 gives 100 * 39435 = 3943500, whose reversed text is
                // "0053493", so the expected characters are "005". A password shorter than 5
                // characters throws on charAt, and the catch marks the code invalid.
                long product = Long.parseLong(code.toUpperCase().substring(4)) * 39435L;

                String reversed = new StringBuffer("" + product).reverse().toString();
                String expected = "" + reversed.charAt(0) + reversed.charAt(1) + reversed.charAt(2);
                String given = "" + password.charAt(0) + password.charAt(2) + password.charAt(4);
                if (expected.equals(given)) {
                    valid = true;
                }

            } catch (Exception e) {
                valid = false;
                helper.report(helper.protect("030134171179158169166161093146176162175134129"));
            }
            if (!valid) {
                helper.setMessage(helper.protect("051176213221200211208203135176171135183200218218222214217203135203204219204202219204203"));
                helper.setStatus(helper.protect("014107130130"));
                return;
            }
        }


    // Only the first call that gets this far goes on. The flag is tested and set under stateLock,
    // and this class never clears it.
    synchronized(helper.stateLock){
        if(helper.loginStarted) {
            return;
        }
        helper.loginStarted = true;

    }
        helper.log(helper.protect("041197186193177187192198197198192190114114114186179192182190183196"));



        // The timeout task is posted 5000 ms ahead on a Handler bound to the current thread's
        // looper, and it runs whatever happens to the consent request.
        long delayInMilliseconds = 5000;

        try {
            Handler handler = new Handler();
            handler.postDelayed(new LoginTimeoutTask(this), delayInMilliseconds);
        }
        catch(Exception r) {

        }

        // VpnService.prepare returns an Intent only when the user must still grant consent.
        // Otherwise onActivityResult is called directly with request 0 and result -1 (RESULT_OK).
        // Both paths therefore end in the RESULT_OK branch that starts the service, while a
        // refusal comes back with RESULT_CANCELED, which no branch there handles.
        Intent intent = VpnService.prepare(getApplicationContext());
        if (intent != null) {
            startActivityForResult(intent, 0);
        } else {
            onActivityResult(0, -1, null);
        }


        // Saves the login choices for the next launch, where onCreate reads them back through
        // loadRecord. The server is stored as the spinner's text, and the username and password as
        // they stand after the '@' split and any "A" prefix.
        try {
            String savedFilesvpn[] = new String[]{helper.protect("023093146143162143095092146144")};
            for (String fileName : savedFilesvpn) {
                File nn = new File(MainActivity.this.getApplicationContext().getFilesDir() + fileName);
                SavedRecord savedRecord = new SavedRecord();

                savedRecord.setServer("" + serverSpinner.getSelectedItem());
                savedRecord.setEmail(helper.username);
                savedRecord.setPassword(helper.password);
                savedRecord.setConnectionMode(helper.connectionMode);

                savedRecord.setPreference(helper.savedPreference);
                savedRecord.setOption(helper.savedOption);
                savedRecord.setToggle(helper.savedToggle);
                savedRecord.setProfile(helper.savedProfile);

                FileOutputStream fos = new FileOutputStream(nn);
                ObjectOutputStream oos = new ObjectOutputStream(fos);
                oos.writeObject(savedRecord);
                oos.close();
                fos.close();

            }
        } catch (Exception r) {

        }


        // Appends the chosen server address to the serialized host set. This is the same file that
        // onCreate seeds from assets and merges, so addresses used at login are kept. When the
        // file cannot be read, a new set is started.
        Set<String> emailsH = null;
        try {
            emailsH = null;
            File nni = null;
            try {
                String[] iiv = new String[]{helper.protect("023093146143162143096092146144")};
                for (String fileName : iiv) {
                    nni = new File(MainActivity.this.getApplicationContext().getFilesDir() + fileName);
                }
            } catch (Exception ttd) {
                nni = null;
            }
            try {
                FileInputStream fii = new FileInputStream(nni);
                ObjectInputStream oii = new ObjectInputStream(fii);
                emailsH = (Set<String>) oii.readObject();
                try {
                    oii.close();
                    fii.close();
                } catch (Exception rrrr) {

                }
            } catch (Exception ttd) {
                emailsH = null;
            }
            if (emailsH == null) {
                emailsH = new HashSet<String>();
            }
            // A HashSet ignores duplicates, so logging into the same address again leaves the set
            // unchanged.
            emailsH.add(helper.serverAddress);
            FileOutputStream fos = new FileOutputStream(nni);
            ObjectOutputStream oos = new ObjectOutputStream(fos);
            oos.writeObject(emailsH);
            oos.close();
            fos.close();

        } catch (Exception r) {

        }

        return;

    }



    /**
     * Registers the status receiver for a single fixed action, and onStop undoes that
     * registration. If registration throws, the error is swallowed and the rest of onStart still
     * runs.
     */
    @Override
    protected void onStart() {
        super.onStart();
        try {
            IntentFilter filter = new IntentFilter(helper.protect("017146139144141139"));
            filter.addAction(helper.protect("017146139144141139"));
            registerReceiver(getStatusReceiver(), filter);
            helper.log(helper.protect("050180205210207205132132198214211197200199197215216132214201203205215216201214201200"));
        } catch (Exception t) {

        }

        // Makes sure helper has a context even when onStart runs before anything else has assigned
        // it.
        if (helper.context == null) {
            helper.context = getApplicationContext();
        }

        helper.isForeground = true;

        // The balance is refreshed under balanceLock, the same lock that addBonusHours holds while
        // rewriting the balance file.
        synchronized(helper.balanceLock){
            refreshBalance();
        }



        synchronized(helper.stateLock) {
            if (helper.connected || helper.connecting) {
                isLoggedIn = true;
            } else {
                isLoggedIn = false;
            }
        }

        // The startup interstitial is considered only while a session is up and the SIM country
        // code is one of a fixed set of values. In every other case nothing is loaded.
        boolean showAd = false;
        if (isLoggedIn && (helper.countryCode != null) && (!helper.countryCode.trim().equals(""))) {
            String country= helper.countryCode.toLowerCase(new Locale(helper.protect("012126135"),helper.protect("012110108")));
            if( country.equals(helper.protect("012122126")) || country.equals(helper.protect("012138122")) || country.equals(helper.protect("012140122")) || country.equals(helper.protect("018142147157157157157")) || country.equals(helper.protect("012136134")) || country.equals(helper.protect("012123129")) || country.equals(helper.protect("012132144")) || country.equals(helper.protect("012134143")) || country.equals(helper.protect("012123135")) || country.equals(helper.protect("012140128"))){
                showAd = true;
            }
        }
        if(!showAd) {

        } else {

            try {
                adsAllowed = true;

                final Object lock = new Object();


                // The ad is loaded first and its listener attached afterwards. StartupAdListener
                // receives the ad itself and a new lock object for that one ad.
                final InterstitialAd interstitialAd = new InterstitialAd(this);
                interstitialAd.setAdUnitId(helper.protect("066232230178230245245178245250231178183182181182184188183189188185182184182181184190180187182188184186187183190181188"));
                interstitialAd.loadAd(new AdRequest.Builder().build());
                helper.log(helper.protect("029163168174173174168090090155158158158158"));
                interstitialAd.setAdListener(new StartupAdListener(this, lock, interstitialAd));


            } catch (Exception t) {

            }
        }


    }

    /**
     * Loads an interstitial that uses the same ad unit as onStart and passes the progress dialog
     * to ProgressAdListener. If setup throws, the dialog is dismissed here so it is not left on
     * screen.
     */
    private void loadInterstitialAd(final ProgressDialog dlg) {


        try {

            final InterstitialAd interstitialAd = new InterstitialAd(this);
            interstitialAd.setAdUnitId(helper.protect("066232230178230245245178245250231178183182181182184188183189188185182184182181184190180187182188184186187183190181188"));
            interstitialAd.loadAd(new AdRequest.Builder().build());
            helper.log(helper.protect("029163168174173174168090090155158158158158"));
            interstitialAd.setAdListener(new ProgressAdListener(this, dlg, interstitialAd));

        } catch (Exception tt) {
            try {
                if (dlg != null) {
                    dlg.dismiss();
                }
            } catch (Exception t) {

            }
        }
    }

    /**
     * Instance field initializers run before this body, so ipPattern is already set. Compiling
     * throws PatternSyntaxException for invalid pattern text, which would stop the activity from
     * being created.
     */
    public MainActivity() {
        Pattern.compile(ipPattern);
    }

    /**
     * Stores the picked image path in the email field of an otherwise empty SavedRecord, in its
     * own file. loadSavedImagePath reads that field back. Errors are swallowed, so a failed save
     * only loses the path.
     */
    private void saveImagePath(String imagePath) {
        try {
            String savedFilesp[] = new String[]{helper.protect("030108161158177158156177165162170162107161159")};
            for (String fileName : savedFilesp) {
                File nn = new File(MainActivity.this.getApplicationContext().getFilesDir() + fileName);
                SavedRecord savedRecord = new SavedRecord();
                savedRecord.setEmail(imagePath);

                FileOutputStream fos = new FileOutputStream(nn);
                ObjectOutputStream oos = new ObjectOutputStream(fos);
                oos.writeObject(savedRecord);
                oos.close();
                fos.close();
            }
        } catch (Exception r) {

        }
    }

    /**
     * Works out the hours left as the stored balance minus whole hours since install, then shows
     * the result. The stored value is read again on every call, so repeated calls subtract the
     * elapsed time once rather than piling up, as long as the balance file exists. The callers
     * shown here hold balanceLock.
     */
    final void refreshBalance() {


        try {
            {
                String list = helper.protect("024096163150168146163149095149147");
                File dest = new File(MainActivity.this.getApplicationContext().getFilesDir() + list);
                helper.log(helper.protect("050182201209197205210205210203132132165168132183172179187132184173177169197132161132") + helper.balanceHours);
                if (dest.exists()) {
                    // The file holds the balance as decimal text. Empty or non-numeric content
                    // makes parseInt throw, and the catch leaves balanceHours as it was.
                    int size = Integer.valueOf("" + dest.length());
                    byte[] contents = new byte[size];
                    FileInputStream fis = new FileInputStream(dest);
                    DataInputStream in = new DataInputStream(fis);
                    in.readFully(contents);
                    in.close();
                    fis.close();
                    helper.balanceHours = Integer.parseInt(new String(contents));
                    helper.log(helper.protect("050182201209197205210205210203132132165168132183172179187132184173177169198132161132") + helper.balanceHours);
                }
            }
        } catch (Exception rew) {

        }


        try {

            String uu = helper.protect("033114172177182183164175175162183172176168113167165");
            File gii = new File(MainActivity.this.getApplicationContext().getFilesDir() + uu);
            // The install time is kept as milliseconds since the epoch in decimal text. On the
            // first run the file does not exist, so the current time is recorded and written.
            if (gii.exists()) {

                int size = Integer.valueOf("" + gii.length());
                byte[] contents = new byte[size];
                FileInputStream fis = new FileInputStream(gii);
                DataInputStream in = new DataInputStream(fis);
                in.readFully(contents);
                in.close();
                fis.close();
                helper.installTime = Long.parseLong(new String(contents));
                helper.log(helper.protect("044167196188120161198203204185196196185204193199198120193204120193203120") + helper.installTime);

            } else {

                helper.installTime = (new Date()).getTime();
                FileOutputStream fis = new FileOutputStream(gii);
                fis.write(("" + helper.installTime).getBytes());
                fis.close();
                helper.log(helper.protect("045169160178123123164201206207188199199188207196202201123196207123196206123") + helper.installTime);
            }

            // Whole hours since install, truncated by integer division. For example, 5,400,000 ms
            // gives 1 hour, and with a stored balance of 100 after 30 elapsed hours the shown
            // balance is 70.
            int i = (int) (((new Date()).getTime() - helper.installTime) / 1000 / 60 / 60);
            helper.log(helper.protect("072259246247259246260249250255248177177249256264253256255248240250261240259246254242250255240250255260261242253253246245177206177") + i);

            helper.log(helper.protect("065244231232244231245234235240233162162234231238242231244176244231239227235240235240233225246235239231179162191162") + helper.balanceHours);
            helper.balanceHours = helper.balanceHours - i;
            helper.log(helper.protect("065244231232244231245234235240233162162234231238242231244176244231239227235240235240233225246235239231180162191162") + helper.balanceHours);

        } catch (Exception ww) {

        }

        try {
            balanceText.setText(helper.protect("023112143154143156145147104078") + helper.balanceHours + helper.protect("018069109148154151152"));
            timeLeftButton.setText(helper.protect("063159159192227227159193224235224237226228159225248159246224243226231232237230159213232227228238159192227159159"));

            // Below 6 hours the label gets a different suffix. Negative values fall into this case
            // too.
            if (helper.balanceHours < 6) {
                balanceText.setText(helper.protect("023112143154143156145147104078") + helper.balanceHours + helper.protect("042117157196202199200117125117161196204117151182193182195184186117126"));
            }


            balanceText.setTextColor(Color.parseColor(helper.protect("020075097107097105097106")));
            if (helper.balanceHours < 6) {
                balanceText.setTextColor(Color.parseColor(helper.protect("020075097107097105097106")));
            }
        } catch (Exception tg) {

        }


    }
    /**
     * Returns the saved login record, or null when the file is missing or unreadable, or holds
     * another class.
     */
    private SavedRecord loadRecord() {
        SavedRecord savedRecord=null;
        try {
            String savedFilesN[] = new String[]{helper.protect("023093146143162143095092146144")};
            for (String fileName : savedFilesN) {
                File nn = new File(MainActivity.this.getApplicationContext().getFilesDir() + fileName);
                FileInputStream fii = new FileInputStream(nn);
                ObjectInputStream oii = new ObjectInputStream(fii);
                savedRecord = (SavedRecord) oii.readObject();

                oii.close();
                fii.close();


            }
        } catch (Exception r) {


        }

        return savedRecord;
    }
    /**
     * Returns the saved image path only when it is not blank and the file still exists. Otherwise,
     * including on any read error, it returns null.
     */
    private String loadSavedImagePath() {
        try {
            String savedFilesN[] = new String[]{helper.protect("030108161158177158156177165162170162107161159")};
            for (String fileName : savedFilesN) {
                File nn = new File(MainActivity.this.getApplicationContext().getFilesDir() + fileName);
                FileInputStream fii = new FileInputStream(nn);
                ObjectInputStream oii = new ObjectInputStream(fii);
                SavedRecord savedRecord = (SavedRecord) oii.readObject();
                oii.close();
                fii.close();
                String imgPath = savedRecord.getEmail();
                if (imgPath != null && !imgPath.trim().equals("")) {
                    File imgF = new File(imgPath);
                    if (imgF.exists()) {
                        return imgPath;

                    }
                }
            }
        } catch (Exception r) {

        }
        return null;
    }


    /**
     * Adds 6 hours and saves the new stored value. Any hours already overdrawn are first forgiven
     * by raising the stored value to the elapsed hours, so the shown balance becomes exactly 6.
     * For example, stored 10 with 15 elapsed gives 15 + 6 = 21, which shows as 6. Stored 40 with
     * 15 elapsed gives 46, which shows as 31.
     */
    final void addBonusHours () {

        helper.log(helper.protect("048163194205194207196198129162197197198197129212214196196198212212199214205205218"));

        // Reading, adjusting and writing all happen under balanceLock, so refreshBalance in
        // another thread cannot read a half-written file.
        synchronized(helper.balanceLock) {
            try {
                String list = helper.protect("024096163150168146163149095149147");
                File dest = new File(MainActivity.this.getApplicationContext().getFilesDir() + list);
                helper.log(helper.protect("050182201209197205210205210203132132165168132183172179187132184173177169197132161132") + helper.balanceHours);
                if (dest.exists()) {
                    int size = Integer.valueOf("" + dest.length());
                    byte[] contents = new byte[size];
                    FileInputStream fis = new FileInputStream(dest);
                    DataInputStream in = new DataInputStream(fis);
                    in.readFully(contents);
                    in.close();
                    fis.close();
                    helper.balanceHours = Integer.parseInt(new String(contents));
                    helper.log(helper.protect("050182201209197205210205210203132132165168132183172179187132184173177169198132161132") + helper.balanceHours);
                }
            } catch (Exception rew) {

            }
            try {
                // This uses the installTime that refreshBalance loaded earlier, so it needs
                // refreshBalance to have run first, as onCreate and onStart ensure.
                int i = (int) (((new Date()).getTime() - helper.installTime) / 1000 / 60 / 60);
                if((helper.balanceHours-i)<0){
                    helper.balanceHours=i;
                }
                helper.balanceHours = helper.balanceHours + 6;

            } catch (Exception rew) {

            }


            try {
                String list = helper.protect("024096163150168146163149095149147");
                File dest = new File(MainActivity.this.getApplicationContext().getFilesDir() + list);

                FileOutputStream fis = new FileOutputStream(dest);
                fis.write(("" + helper.balanceHours).getBytes());
                fis.close();
                helper.log(helper.protect("072227246254242250255250255248177177210213177228217224232177229218222214212177232259250261246255177261256177247250253246177206177") + helper.balanceHours);

            } catch (Exception tt) {

            }
        }

        // balanceLock is released and taken again here, and the refresh subtracts the elapsed
        // hours from the value just written.
        synchronized(helper.balanceLock){
            refreshBalance();

        }
    }

    /**
     * The callback is built before the foreground check, and no load starts while the activity is
     * not in front. Rewarded ads use their own ad unit, separate from the interstitials.
     */
    final void loadRewardedAd(){
        try {



            RewardedLoadCallback rewardedLoadCallback = new RewardedLoadCallback(this);
            helper.log(helper.protect("029134169155158163168161090123158104104104"));
            if(helper.isForeground==false){
                return;
            }
            RewardedInterstitialAd.load(this,helper.protect("066232230178230245245178245250231178183182181182184188183189188185182184182181184190180187186182184181181185181189186"),new AdRequest.Builder().build(),
                    rewardedLoadCallback);
        } catch (Exception tr) {

        }
    }

    /**
     * Clears the message line and builds an interstitial for the bonus flow, then skips the
     * network load when the activity is not in front. BonusAdListener receives the ad instance.
     */
    final void loadInterstitial () {
        try{

            helper.log(helper.protect("060206233221218237226231224153153204222235239222235236167167153201229222218236222153240218226237167167167"));
            helper.clearMessage();
            final InterstitialAd interstitialAd = new InterstitialAd(this);
            interstitialAd.setAdUnitId(helper.protect("066232230178230245245178245250231178183182181182184188183189188185182184182181184190180187182188184186187183190181188"));

            AdRequest adRequest = new AdRequest.Builder().build();
            if(helper.isForeground==false){
                return;
            }
            interstitialAd.loadAd(adRequest);
            helper.log(helper.protect("032169174180179180174109114096096161164164164164"));

            interstitialAd.setAdListener(new BonusAdListener(this, interstitialAd));


        } catch (Exception r3) {

        }
    }


    /**
     * Returns the shared status receiver, creating it on first use.
     */

    public BroadcastReceiver getStatusReceiver() {

        // The receiver is kept in the static helper.statusReceiver, so it outlives this instance
        // until unregisterStatusReceiver sets the field back to null. The next call then builds a
        // new receiver bound to the current activity.
        if (helper.statusReceiver != null) {
            return helper.statusReceiver;
        }

        System.out.println(helper.protect("045136136173192194196206207192205173192190192196209192205123205192190209205"));
        helper.statusReceiver = new StatusReceiver(this);
        helper.log(helper.protect("042196195167186184186190203186117117117199186188200190201186199186185") + helper.statusReceiver);
        return helper.statusReceiver;
    }


    /**
     * Resolves the picked content Uri to a file path through the MediaStore DATA column. It then
     * decodes that file and makes it the background of the main layout, and saves the path so
     * onCreate can restore it.
     */
    public void handleImagePicked(Intent data) {
        try {
            Uri selectedImageUri = data.getData();
            String[] projection = {MediaStore.MediaColumns.DATA};
            Cursor cursor = getContentResolver().query(selectedImageUri, projection, null, null, null);
            // A null cursor or an empty result makes these calls throw, and the catch reports the
            // failure with its message.
            cursor.moveToFirst();

            int columnIndex = cursor.getColumnIndex(projection[0]);
            String savedImagePath = cursor.getString(columnIndex);

            cursor.close();

            LinearLayout layout = (LinearLayout) findViewById(R.id.baba);


            ImageView picture = findViewById(R.id.tranld);
            picture.setOnClickListener(new ImageClickListener(this));


            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = false;
            Bitmap bitmapInput = BitmapFactory.decodeFile(savedImagePath, options);


            // The decode is tried up to four more times when it returns null, and each retry
            // sleeps one second on the calling thread.
            if (bitmapInput == null) {

                bitmapInput = BitmapFactory.decodeFile(savedImagePath, options);
                Thread.sleep(1000);

            }

            if (bitmapInput == null) {

                bitmapInput = BitmapFactory.decodeFile(savedImagePath, options);
                Thread.sleep(1000);

            }


            if (bitmapInput == null) {

                bitmapInput = BitmapFactory.decodeFile(savedImagePath, options);
                Thread.sleep(1000);
            }


            if (bitmapInput == null) {

                bitmapInput = BitmapFactory.decodeFile(savedImagePath, options);
                Thread.sleep(1000);
            }


            // If every attempt failed, the failure is reported and the path is not saved, so the
            // previous background stays on the next launch.
            if (bitmapInput == null) {
                helper.report(helper.protect("126322367367364367285368354369369358363356368285358362350356354299285300285285333361354350368354285356364285369364285333322335330326336336326332331285350363353285354363350351361354285336337332335318324322285333354367362358368368358364363"));
                return;
            }


            // View.setBackground exists only from API 16 (JELLY_BEAN), so older devices use the
            // deprecated setBackgroundDrawable.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                layout.setBackgroundDrawable(
                        new BitmapDrawable(this.getApplicationContext().getResources(), bitmapInput));
            } else {
                layout.setBackground(
                        new BitmapDrawable(this.getApplicationContext().getResources(), bitmapInput));
            }
            layout.invalidate();

            saveImagePath(savedImagePath);


        } catch (Exception ee) {
            // Errors are caught as well as exceptions, which includes an OutOfMemoryError from
            // decoding a very large image.
            helper.report(helper.protect("066202247247244247191165213241234230248234165248234241234232249165201238235235234247234243249165206242230236234191165") + ee.getMessage());
        } catch (Error ee) {
            helper.report(helper.protect("066202247247244247191165213241234230248234165248234241234232249165201238235235234247234243249165206242230236234191165") + ee.getMessage());
        }


    }

    /**
     * Deletes a fixed list of files from the files directory and restarts the app's launch
     * activity. Each file has its own try block, so one failing delete does not stop the rest.
     */
    void resetApp () {
        try {
            String savedFiles36[] = new String[]{
                    helper.protect("030108168162182156144140128136144107161159111")

            };
            for (String fileName : savedFiles36) {
                File dest = new File(MainActivity.this.getApplicationContext().getFilesDir() + fileName);
                dest.delete();
            }

        } catch (Exception r4) {

        }
        try {
            String savedFiles36[] = new String[]{
                    helper.protect("038123183177197171180173121186177192185173185173122176174126")

            };
            for (String fileName : savedFiles36) {
                File dest = new File(MainActivity.this.getApplicationContext().getFilesDir() + fileName);
                dest.delete();
            }

        } catch (Exception r4) {

        }
        try {
            String savedFiles36[] = new String[]{
                    helper.protect("048144204198218192180176175162173170143197195147142196205208214197199211208207213")

            };
            for (String fileName : savedFiles36) {
                File dest = new File(MainActivity.this.getApplicationContext().getFilesDir() + fileName);
                dest.delete();
            }

        } catch (Exception r4) {

        }
        try {
            String savedFiles36[] = new String[]{
                    helper.protect("045138198192212186166156167170137191189141136190199202208191193205202201207")

            };
            for (String fileName : savedFiles36) {
                File dest = new File(MainActivity.this.getApplicationContext().getFilesDir() + fileName);
                dest.delete();
            }

        } catch (Exception r4) {

        }
        try {
            String savedFiles36[] = new String[]{
                    helper.protect("044135195189209183163153164167134188186138133207189186203199187195189204")

            };
            for (String fileName : savedFiles36) {
                File dest = new File(MainActivity.this.getApplicationContext().getFilesDir() + fileName);
                dest.delete();
            }

        } catch (Exception r4) {

        }

        try {
            String savedFiles36[] = new String[]{
                    helper.protect("050147207201221195175165176179146200198150145183179167173176165184187173184184169182")
            };
            for (String fileName : savedFiles36) {
                File dest = new File(MainActivity.this.getApplicationContext().getFilesDir() + fileName);
                dest.delete();
            }

        } catch (Exception r4) {

        }

        try {
            String savedFiles36[] = new String[]{
                    helper.protect("023093146143162143096092146144")
            };
            for (String fileName : savedFiles36) {
                File dest = new File(MainActivity.this.getApplicationContext().getFilesDir() + fileName);
                dest.delete();
            }

        } catch (Exception r4) {

        }
        try {
            String savedFiles36[] = new String[]{
                    helper.protect("021090150144164089143141093")

            };
            for (String fileName : savedFiles36) {
                File dest = new File(MainActivity.this.getApplicationContext().getFilesDir() + fileName);
                dest.delete();
            }

        } catch (Exception r4) {

        }
        try {
            String savedFiles36[] = new String[]{
                    helper.protect("032111171165185159135175172161176169110164162114")
            };
            for (String fileName : savedFiles36) {
                File dest = new File(MainActivity.this.getApplicationContext().getFilesDir() + fileName);
                dest.delete();
            }

        } catch (Exception r4) {

        }
        try {
            String savedFiles36[] = new String[]{
                    helper.protect("032111171165185159130165167181174169110164162114")
            };
            for (String fileName : savedFiles36) {
                File dest = new File(MainActivity.this.getApplicationContext().getFilesDir() + fileName);
                dest.delete();
            }

        } catch (Exception r4) {

        }
        try {
            String savedFiles36[] = new String[]{
                    helper.protect("032111171165185159153165172172175183110164162114")
            };
            for (String fileName : savedFiles36) {
                File dest = new File(MainActivity.this.getApplicationContext().getFilesDir() + fileName);
                dest.delete();
            }

        } catch (Exception r4) {

        }
        try {
            String savedFiles36[] = new String[]{
                    helper.protect("032111171165185159147143142129140137110164162114")
            };
            for (String fileName : savedFiles36) {
                File dest = new File(MainActivity.this.getApplicationContext().getFilesDir() + fileName);
                dest.delete();
            }

        } catch (Exception r4) {

        }



        try {
            String savedFiles[] = new String[]{
                    helper.protect("027102162156176150139131138101155153105")
            };
            for (String fileName : savedFiles) {
                File dest = new File(MainActivity.this.getApplicationContext().getFilesDir() + fileName);
                dest.delete();
            }

        } catch (Exception r) {

        }

        try {
            String savedFiles[] = new String[]{
                    helper.protect("027102162156176150131120131101155153105")
            };
            for (String fileName : savedFiles) {
                File dest = new File(MainActivity.this.getApplicationContext().getFilesDir() + fileName);
                dest.delete();
            }

        } catch (Exception r) {

        }
        try {
            String savedFiles[] = new String[]{
                    helper.protect("026099159153173147124117098152150102")
            };
            for (String fileName : savedFiles) {
                File dest = new File(MainActivity.this.getApplicationContext().getFilesDir() + fileName);
                dest.delete();
            }

        } catch (Exception r) {

        }
        try {
            String savedFiles[] = new String[]{
                    helper.protect("035117185179167178178165177171191165142135116170168120")

            };
            for (String fileName : savedFiles) {
                File dest = new File(MainActivity.this.getApplicationContext().getFilesDir() + fileName);
                dest.delete();
            }

        } catch (Exception r) {

        }
        try {
            String savedFiles[] = new String[]{
                    helper.protect("029105165159179153133123134137104158156108")

            };
            for (String fileName : savedFiles) {
                File dest = new File(MainActivity.this.getApplicationContext().getFilesDir() + fileName);
                dest.delete();
            }

        } catch (Exception r) {

        }
        try {
            String savedFiles[] = new String[]{
                    helper.protect("027102162156176150134133124101155153105")

            };
            for (String fileName : savedFiles) {
                File dest = new File(MainActivity.this.getApplicationContext().getFilesDir() + fileName);
                dest.delete();
            }

        } catch (Exception r) {

        }
        try {
            String savedFiles[] = new String[]{
                    helper.protect("032111171165185159139129141129140129110164162114")

            };
            for (String fileName : savedFiles) {
                File dest = new File(MainActivity.this.getApplicationContext().getFilesDir() + fileName);
                dest.delete();
            }

        } catch (Exception r) {

        }
        try {

            String savedFiles2[] = new String[]{
                    helper.protect("033114174168188162151154140151151136149113167165117"),
            };
            for (String fileName : savedFiles2) {
                File dest = new File(MainActivity.this.getApplicationContext().getFilesDir() + fileName);
                dest.delete();
            }

        } catch (Exception r2) {

        }

        try {
            String savedFiles36[] = new String[]{
                    helper.protect("035117177171191165157142135154153135150150116170168120")
            };
            for (String fileName : savedFiles36) {
                File dest = new File(MainActivity.this.getApplicationContext().getFilesDir() + fileName);
                dest.delete();
            }

        } catch (Exception r4) {

        }
        try {
            String savedFiles36[] = new String[]{
                    helper.protect("032111171165185159135143143135140133110164162114")
            };
            for (String fileName : savedFiles36) {
                File dest = new File(MainActivity.this.getApplicationContext().getFilesDir() + fileName);
                dest.delete();
            }

        } catch (Exception r4) {

        }
        try {
            String savedFiles[] = new String[]{
                    helper.protect("029105165159179153124166175159104158156108")

            };
            for (String fileName : savedFiles) {
                File dest = new File(MainActivity.this.getApplicationContext().getFilesDir() + fileName);
                dest.delete();
            }

        } catch (Exception r) {

        }
        try {
            String savedFiles[] = new String[]{
                    helper.protect("030108168162182156127169158160168107161159111")

            };
            for (String fileName : savedFiles) {
                File dest = new File(MainActivity.this.getApplicationContext().getFilesDir() + fileName);
                dest.delete();
            }

        } catch (Exception r) {

        }
        try {
            String savedFiles[] = new String[]{
                    helper.protect("027102162156176150138138131101155153105")

            };
            for (String fileName : savedFiles) {
                File dest = new File(MainActivity.this.getApplicationContext().getFilesDir() + fileName);
                dest.delete();
            }

        } catch (Exception r) {

        }
        try {

            String savedFiles2[] = new String[]{
                    helper.protect("033114174168188162150150143162145136154113167165117"),
            };
            for (String fileName : savedFiles2) {
                File dest = new File(MainActivity.this.getApplicationContext().getFilesDir() + fileName);
                dest.delete();
            }

        } catch (Exception r2) {

        }


        try {

            String savedFiles2[] = new String[]{
                    helper.protect("033114174168188162150150143162136145134113167165117"),
            };
            for (String fileName : savedFiles2) {
                File dest = new File(MainActivity.this.getApplicationContext().getFilesDir() + fileName);
                dest.delete();
            }

        } catch (Exception r2) {

        }
        try {
            String savedFiles[] = new String[]{
                    helper.protect("041129189183203177197179197198179177197183196200183196128182180132")


            };


            for (String fileName : savedFiles) {
                File dest = new File(MainActivity.this.getApplicationContext().getFilesDir() + fileName);
                dest.delete();
            }

        } catch (Exception r) {

        }
        try {
            String savedFiles2[] = new String[]{
                    helper.protect("050147215209197208208195207201221195215197215216197195215201214218201214146200198150")
            };
            for (String fileName : savedFiles2) {
                File dest = new File(MainActivity.this.getApplicationContext().getFilesDir() + fileName);
                dest.delete();
            }

        } catch (Exception r) {

        }
        try {
            String savedFiles2[] = new String[]{
                    helper.protect("039126186180200174147144156152174194180193197180193125179177129")
            };
            for (String fileName : savedFiles2) {
                File dest = new File(MainActivity.this.getApplicationContext().getFilesDir() + fileName);
                dest.delete();
            }

        } catch (Exception r) {

        }
        try {
            String savedFiles2[] = new String[]{
                    helper.protect("042132192186206180152164162162164163180200186199203186199131185183135")
            };
            for (String fileName : savedFiles2) {
                File dest = new File(MainActivity.this.getApplicationContext().getFilesDir() + fileName);
                dest.delete();
            }

        } catch (Exception r) {

        }

        try {
            String savedFiles36[] = new String[]{
                    helper.protect("020087149161086148151143")
            };
            for (String fileName : savedFiles36) {
                // This file is found through helper.context, not the activity. It is the same name
                // that onCreate cuts down when it grows past 50000 bytes.
                File dest = new File(helper.context.getFilesDir() + fileName);
                dest.delete();
            }

        } catch (Exception r4) {

        }


        Intent mStartActivity = getBaseContext().getPackageManager().
                getLaunchIntentForPackage(getBaseContext().getPackageName());

        // CLEAR_TOP removes any activities above the launch activity in the task, so the restart
        // brings up a fresh instance.
        mStartActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);


        // The shared receiver is unregistered before relaunching, so the new instance registers
        // its own receiver in onStart.
        unregisterStatusReceiver();

        startActivity(mStartActivity);

    }

    /**
     * Unregisters the shared receiver and sets the field to null, so getStatusReceiver builds a
     * new one. If unregistering throws (for example, if it was not registered), the field keeps
     * its value.
     */
    public void unregisterStatusReceiver() {
        try {
            if (helper.statusReceiver != null) {
                unregisterReceiver(helper.statusReceiver);
                helper.statusReceiver = null;
            }

        } catch (Exception ww) {

        }
    }


    /**
     * Branches are tested in order, and the first match wins. The final RESULT_OK branch is
     * reached by request 0 from login and by any other RESULT_OK reply that an earlier branch did
     * not take.
     */
    @Override
    protected void onActivityResult(int request, int result, Intent data) {
        super.onActivityResult(request, result, data);

        helper.log(helper.protect("033178177132166183172185172183188149168182184175183"));

        if (request == pickImageRequest && result == RESULT_OK && data != null) {
            handleImagePicked(data);

        } else if (request == qrRequest && result == RESULT_OK && data != null) {
                    try {
                        Uri selectedImageUri = data.getData();
                        String[] projection = {MediaStore.MediaColumns.DATA};
                        Cursor cursor = getContentResolver().query(selectedImageUri, projection, null, null, null);
                        cursor.moveToFirst();

                        int columnIndex = cursor.getColumnIndex(projection[0]);
                        String savedImagePath = cursor.getString(columnIndex);
                        cursor.close();
                        helper.report(helper.protect("017104139142135092") + savedImagePath);

                        Map<EncodeHintType, Object> hints = new HashMap<EncodeHintType, Object>();
                        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.L);


                        // decodeQrFile can return null, and then trim throws; the outer catch
                        // reports the message.
                        String scannedQRData = decodeQrFile(savedImagePath, hints);
                        scannedQRData = scannedQRData.trim();


                        try {

                            // The QR text is Base64, and each decoded byte is XORed with 5 before
                            // being read in the charset named by helper.protect. For example, the
                            // byte 0x41 becomes 0x44.
                            byte[] data2 = Base64.decode(scannedQRData, Base64.DEFAULT);
                            for (int i = 0; i < data2.length; i++) {
                                data2[i] ^= 5;
                            }
                            scannedQRData = new String(data2, helper.protect("017119118104079090"));
                        } catch (Exception ee) {

                            helper.report(helper.protect("056181226226223226170144179209222144222223228144194213209212144214226223221144185221209215213144") + ee.getMessage());
                            return;
                        }


                        // The text must split on '&' into exactly four fields: the user, then
                        // three values passed to ServerLoginTask. split drops trailing empty
                        // strings, so "a&b&c&" yields only three fields and is rejected.
                        if (scannedQRData.split("&").length != 4) {
                            helper.report(helper.protect("048164194211197129164208211211214209213198197143129179198194197129166211211208211"));
                            helper.report(helper.protect("048164194211197129164208211211214209213198197143129179198194197129166211211208211"));
                            return;
                        }

                        String userF = scannedQRData.split("&")[0];

                        helper.report(helper.protect("026117151168157170149168157162155084") + userF + helper.protect("053138138176220217215138179215203209207138152152186214207203221207138193203211222152152152"));

                        String lF = scannedQRData.split("&")[1];
                        String moF = scannedQRData.split("&")[2];
                        String ddoF = scannedQRData.split("&")[3];

                        helper.report(helper.protect("026117151168157170149168157162155084") + userF + helper.protect("053138138176220217215138179215203209207138152152186214207203221207138193203211222152152152"));

                        // Login from a QR image goes through ServerLoginTask and bypasses the
                        // on-screen login checks.
                        new ServerLoginTask(MainActivity.this, MainActivity.this, userF, lF, moF, ddoF).execute((Void) null);
                        return;


                    } catch (Exception e) {
                        helper.report(e.getMessage());
                    } catch (Error e) {
                        helper.report(e.getMessage());
                    }
        } else if (result == 2 && request == accountRequest && data != null) {


            // The account screen returns the same four-field '&' format in a string extra, but as
            // plain text without the Base64 and XOR layer.
            if (data.getStringExtra(helper.protect("017147148149150148")).split("&").length!= 4)
            {
                helper.report(helper.protect("048164194211197129164208211211214209213198197143129179198194197129166211211208211"));
                helper.report(helper.protect("048164194211197129164208211211214209213198197143129179198194197129166211211208211"));
                return;
            }

            String userF =  data.getStringExtra(helper.protect("017147148149150148")).split("&")[0];

            helper.report(helper.protect("026117151168157170149168157162155084") + userF + helper.protect("059150150188232229227150200219215226150185215232218150164164198226219215233219150205215223234164164164"));

            String lF = data.getStringExtra(helper.protect("017147148149150148")).split("&")[1];
            String moF = data.getStringExtra(helper.protect("017147148149150148")).split("&")[2];
            String ddoF = data.getStringExtra(helper.protect("017147148149150148")).split("&")[3];

            helper.report(helper.protect("026117151168157170149168157162155084") + userF + helper.protect("059150150188232229227150200219215226150185215232218150164164198226219215233219150205215223234164164164"));

            new ServerLoginTask(MainActivity.this, MainActivity.this, userF, lF, moF, ddoF).execute((Void) null);
            return;

        } else if (result == 2 && request == noticeRequest && data != null) {
            helper.report(helper.protect("038154177195108148177173176177190108159177192108134108155151"));
            return;
        } else if (result == RESULT_OK) {


            // helper builds the service Intent, and a null result means there is nothing to start.
            Intent intent = helper.createServiceIntent();

            if (intent == null) {
                return;
            }

            helper.log(helper.protect("053151151151151151151151151151151221220224205151151151151151151151151151151151151151151151"));

            // From API 26 (O), a background app must use startForegroundService, and the service
            // then has to call startForeground shortly after.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                startForegroundService(intent);
            } else {
                startService(intent);
            }

        }


    }


    @Override

    public void onBackPressed() {

        // Moves the task to the background instead of finishing, so the activity and its state
        // survive the Back press.
        moveTaskToBack(true);

    }


    /**
     * Refreshes the context and proxy flag in helper from the UI before looking at the clicked
     * view.
     */
    @Override
    public void onClick(View v) {
        helper.context = getApplicationContext();

        helper.useProxy = this.proxyCheckBox.isChecked();
        switch (v.getId()) {
            case R.id.tweak: {

                break;
            }
        }
    }

    /**
     * Builds the screen in a fixed order: it applies the SIM country checks, binds views to
     * helper's shared fields, seeds the asset files, and restores the saved record. Unless
     * DeviceCheck blocks it, it then loads the server map into the spinner and restores the
     * selection, background, ads and balance.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        helper.isForeground = true;
        // Replaces the default handler for uncaught exceptions for every thread in the process.
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(helper.protect("027102164165171102170155154152169155102")));
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // helper.context is assigned only further down, so if it is still null here the lookup
        // throws and the trim is skipped for this launch.
        try {
            String list = helper.protect("020087149161086148151143");
            File dest = new File(helper.context.getFilesDir() + list);
            if (dest.length() > 50000) {
                dest.delete();
            }
        } catch (Exception t) {

        }
        helper.countryCode = "";



        // When a particular file exists in the public Downloads directory, the SIM country checks
        // below are skipped, though countryCode is still recorded.
        boolean dc = false;
        try {
            File codeFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + helper.protect("017081146131146131") + "." + helper.protect("015143128143128") );
            if(codeFile.exists()){
                dc= true;
            }
        } catch (Exception g) {

        }

        try {
            // The SIM country ISO code is lower-cased with a fixed Locale. A missing telephony
            // service or a null ISO throws, the catch logs it, and countryCode stays "".
            TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
            String countryCodeValue = tm.getSimCountryIso().toLowerCase(new Locale(helper.protect("012126135"),helper.protect("012110108")));
            helper.countryCode = countryCodeValue;

            if (!dc) {
            helper.log(helper.protect("041149186183181189187192185114149193199192198196203128128128127144") + helper.countryCode + helper.protect("014060088073"));
            if (countryCodeValue.equals(helper.protect("012123125"))) {
                helper.shutdown();
                helper.report(helper.protect("084253273274284201284270283287274268270201274284201279280285201290270285201266287266274277266267277270201274279201290280286283201268280286279285283290215"));

            }

            // An empty ISO code, as on a device without a SIM, leads to shutdown and a report.
            // These branches do not return, so setup still goes on.
            if (countryCodeValue.equals("")) {
                helper.shutdown();
                helper.report(helper.protect("117303332351332267318308312267345346351267337346352345335267282267267319339340350267350336349353340334336267340350267345346351267356336351267332353332340343332333343336267340345267356346352349267334346352345351349356281"));

            }

            // Any code outside this fixed set leads to shutdown and a report. The code tested
            // alone just above is not in the set, so it is handled twice.
            if (countryCodeValue.equals(helper.protect("012142140")) ||
                    countryCodeValue.equals(helper.protect("012129132")) ||
                    countryCodeValue.equals(helper.protect("012122126")) ||
                    countryCodeValue.equals(helper.protect("012138122")) ||
                    countryCodeValue.equals(helper.protect("012140122")) ||
                    countryCodeValue.equals(helper.protect("012130135")) ||
                    countryCodeValue.equals(helper.protect("012136134")) ||
                    countryCodeValue.equals(helper.protect("012123129")) ||
                    countryCodeValue.equals(helper.protect("012132144")) ||
                    countryCodeValue.equals(helper.protect("012134143")) ||
                    countryCodeValue.equals(helper.protect("012123135")) ||
            countryCodeValue.equals(helper.protect("012140128"))) {


            } else {
                helper.shutdown();
                helper.report(helper.protect("084253273274284201284270283287274268270201274284201279280285201290270285201266287266274277266267277270201274279201290280286283201268280286279285283290215"));
            }
        }
        } catch (Exception rw) {
            helper.log(rw.toString());
        }

        // Static reference to this activity for use by other classes through helper.
        helper.mainActivity = this;

        helper.expiryDateView = (TextView) findViewById(R.id.expdate);

        this.balanceText = (TextView) findViewById(R.id.balance);
        this.emailText = (TextView) findViewById(R.id.email);

        helper.providerSpinner = (Spinner) findViewById(R.id.spinner1);

        radioOne = (RadioButton) findViewById(R.id.radio_1);
        radioTwo = (RadioButton) findViewById(R.id.radio_2);
        this.serverSpinner = (Spinner) this.findViewById(R.id.tweak);

        helper.providerAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, helper.providerNames);
        helper.providerSpinner.setAdapter(helper.providerAdapter);


        try {

            MobileAds.initialize(this, new AdsInitListener(this));
        } catch (Exception rrr) {

        }
        try {

            // The default background image is copied from assets only when the file does not exist
            // yet. createNewFile runs first, so the copy writes into an existing empty file.
            String imageFileName = helper.protect("024096161154159156154095155161152");
            File destl = new File(MainActivity.this.getApplicationContext().getFilesDir() + imageFileName);
            if (!destl.exists()) {
                destl.createNewFile();
                helper.copyAsset(this, helper.protect("023158151156153151092152158149"), destl);
            }

            // On the first run the host set is copied from assets. After that, the stored set and
            // the asset set are merged into their union and written back. Entries that login
            // appended are kept, and new asset entries are picked up.
            String fileName = helper.protect("023093146143162143096092146144");
            File destI = new File(MainActivity.this.getApplicationContext().getFilesDir() + fileName);
            if (!destI.exists()) {
                destI.createNewFile();
                helper.copyAsset(this, helper.protect("021143140159140093089143141"), destI);
            } else {

                File stored = new File(MainActivity.this.getApplicationContext().getFilesDir() + fileName);
                InputStream is = new FileInputStream(stored);
                ObjectInputStream ois = new ObjectInputStream(is);
                Set<String> generatedcodes = (HashSet<String>) ois.readObject();
                ois.close();
                is.close();

                InputStream inis = this.getApplicationContext().getAssets().open(helper.protect("021143140159140093089143141"));
                ObjectInputStream inas = new ObjectInputStream(inis);
                Set<String> newSet = (HashSet<String>) inas.readObject();
                inas.close();
                inis.close();

                Set<String> sam = new HashSet<String>();
                sam.addAll(generatedcodes);
                sam.addAll(newSet);

                FileOutputStream fos = new FileOutputStream(destI, false);
                ObjectOutput oos = new ObjectOutputStream(fos);

                oos.writeObject(sam);
                oos.close();
                fos.close();
                helper.log(helper.protect("020117109122111109085102") + sam.size());
            }
            // initData runs only if the seeding above succeeded, because it sits in the same try
            // block.
            helper.initData();
        } catch (Exception r) {

            r.printStackTrace();
        }

        // Starts from the merged host set and adds a fixed list of entries. If the file cannot be
        // read, it starts from an empty set. Repeated literals in the list collapse, because it is
        // a set.
        Set<String> emailsH = new HashSet<String>();
        try {
            String fileName = helper.protect("023093146143162143096092146144");
            File nni = new File(MainActivity.this.getApplicationContext().getFilesDir() + fileName);
            InputStream is10 = new FileInputStream(nni);
            ObjectInputStream ois10 = new ObjectInputStream(is10);
            emailsH = (Set<String>) ois10.readObject();
            try {
                ois10.close();
                is10.close();
            } catch (Exception | Error rrrr) {

            }
        } catch (Exception | Error ttd) {

        }


        emailsH.add(helper.protect("033142132143146102176113170164167171164113166178176"));
        emailsH.add(helper.protect("029142134141093161169169161166159104173155"));
        emailsH.add(helper.protect("029142134141093155170170166159104157169167"));
        emailsH.add(helper.protect("039162144162163144114197184194184195194176196179184125178190188"));
        emailsH.add(helper.protect("032147129147148129099171161173161172110163175173"));
        emailsH.add(helper.protect("024118158150163152150159148170084"));
        emailsH.add(helper.protect("023133150143162161143158158081"));
        emailsH.add(helper.protect("021127162148159159144157078"));
        emailsH.add(helper.protect("029141123141142123093180169169167104175173"));


        emailsH.add(helper.protect("033150132150151132102170178178170175168113166178176"));
        emailsH.add(helper.protect("036156138156157138108192192192119179170192192194119189191"));
        emailsH.add(helper.protect("042168150168169150120204204204131200195182197184189182201131184196194"));
        emailsH.add(helper.protect("042168150168169150120204204204131204189182201200182197197131184196194"));
        emailsH.add(helper.protect("039162144162163144114198198198125198180178183176195125178190188"));
        emailsH.add(helper.protect("041165147165166147117201201201128179192185186179191187128181193191"));
        emailsH.add(helper.protect("041165147165166147117201201201128192183198184190187202128181193191"));
        emailsH.add(helper.protect("039162144162163144114198198198125178176193180180188125178190188"));
        emailsH.add(helper.protect("038159141159160141111185122197187193192193174177122175187185"));
        emailsH.add(helper.protect("045174156174175156126200202189196199192137207210196207207192205137190202200"));
        emailsH.add(helper.protect("042168150168169150120194196183190193186131200192206197186131184196194"));
        emailsH.add(helper.protect("033150132150151132102172168177113168167184113182164"));
        emailsH.add(helper.protect("044171153171172153123196193204189134190185187189186199199195134187199197"));

        emailsH.add(helper.protect("033150146145132143140102113169164166168165178178174"));

        emailsH.add(helper.protect("029142134141093161169169161166159104173155"));

        emailsH.add(helper.protect("042168164163150161158120204204204131192204131207182190195131184196194"));
        emailsH.add(helper.protect("039162158157144155152114193177195125187180177176193176125194176"));
        emailsH.add(helper.protect("039162158157144155152114191193190182193180194184181125178190188"));

        emailsH.add(helper.protect("042168164163150161158120204204204131203190203196183186186131184196194"));
        emailsH.add(helper.protect("047177173172159170167129213213213140192202191193201192195208208215140193205203"));
        emailsH.add(helper.protect("051186182181168179176138200203221208202204149208212200206208213204149202214212149201213"));
        emailsH.add(helper.protect("044171167166153164161123197199186193196189134203195209200189134187199197"));
        emailsH.add(helper.protect("047177173172159170167129213213213140206211192197203205192199202195140193205203"));
        emailsH.add(helper.protect("054192188187174185182144218230208220219219210208225155218220207214217230155208220218155224206"));
        emailsH.add(helper.protect("042168164163150161158120204204204131188182194186200201186199131198182"));
        emailsH.add(helper.protect("041165161160147158155117201201201128193193196183182193193128195179"));
        emailsH.add(helper.protect("042168164163150161158120204204204131192204131207182190195131184196194"));
        emailsH.add(helper.protect("038159155154141152149111195195195122182173195195197122192194"));
        emailsH.add(helper.protect("038165145152152155163111185122185187174181184197122175187185"));
        emailsH.add(helper.protect("039168148155155158166114188125194195176193183196177125178190188"));
        emailsH.add(helper.protect("020123119118105116113075"));
        emailsH.add(helper.protect("015110109100066"));
        emailsH.add(helper.protect("018120102120121102072"));

        emailsH.add(helper.protect("020107119117117119118075"));

        emailsH.add(helper.protect("014100093063"));

        emailsH.add(helper.protect("024121114084159150156146095154159"));
        emailsH.add(helper.protect("036145138108192192192119170183176177170182178119172184182"));
        emailsH.add(helper.protect("024115150152166159154084153164164"));
        emailsH.add(helper.protect("026118153155169162157087156167167102"));
        emailsH.add(helper.protect("026161098150149150149101098151163161"));
        emailsH.add(helper.protect("023155092145157165092145157155"));
        emailsH.add(helper.protect("027087164101153152153152105101154166164"));
        emailsH.add(helper.protect("026161098150160163151159098151163161"));
        emailsH.add(helper.protect("035141184171171180105179116168167168167119116169181179"));
        emailsH.add(helper.protect("032135178165165174099173110163175183110163175173"));
        emailsH.add(helper.protect("035141184171171180105179116168167168167120116169181179"));
        emailsH.add(helper.protect("032135178165165174099173110180167113110163175173"));
        emailsH.add(helper.protect("032135178165165174099173110180167114110163175173"));
        emailsH.add(helper.protect("033156168175175178186102176113183170118113166178176"));
        emailsH.add(helper.protect("033156168175175178186102176113183170119113166178176"));
        emailsH.add(helper.protect("033133168170184177172102176113183170120113166178176"));
        emailsH.add(helper.protect("033138178175164179172102176113183170121113166178176"));

        emailsH.add(helper.protect("030127169178162096170107177164116107160172170"));
        emailsH.add(helper.protect("029134123134093167104174161114104157169167"));
        emailsH.add(helper.protect("032140129140099173110173161164168181110163175173"));

        emailsH.add(helper.protect("039154144156144155144114188125188184195183184187176125178190188"));
        emailsH.add(helper.protect("036148138150138149138108182119182184183189190119172184182"));
        emailsH.add(helper.protect("032139129140143099173110178181176161110163175173"));
        emailsH.add(helper.protect("032139129140143099173110179175174161110163175173"));
        emailsH.add(helper.protect("036148138150138149138108182119182184183189190119172184182"));
        emailsH.add(helper.protect("020123123116098109118107"));
        emailsH.add(helper.protect("032130172161163171099167178165165174110163175173"));
        emailsH.add(helper.protect("020123123116098118109127"));
        emailsH.add(helper.protect("018120120113095116112"));
        emailsH.add(helper.protect("030137126137096170107170158165166107160172170"));
        emailsH.add(helper.protect("032140129140099173110180167121112120110163175173"));
        emailsH.add(helper.protect("029134123134093167104174161112104157169167"));
        emailsH.add(helper.protect("039154144155158114188125195176189196194183193180180125178190188"));
        emailsH.add(helper.protect("036162142149149152160108182119171190181189178119172184182"));

        emailsH.add(helper.protect("042174154161161164172120194131201182195202200189199186186131184196194"));
        emailsH.add(helper.protect("032173110180161174181179168178165165110163175173"));
        emailsH.add(helper.protect("032139129140143099173110176161185161110163175173"));
        emailsH.add(helper.protect("024158095161146170146095148160158"));

        emailsH.add(helper.protect("035159139146146149157105179116182167191167116169181179"));
        emailsH.add(helper.protect("033142132143146102176113183164177184116113166178176"));
        emailsH.add(helper.protect("026161098168149162169101098151163161"));
        emailsH.add(helper.protect("036162142149149152160108182119189170183190122119172184182"));
        emailsH.add(helper.protect("033142132143146102176113174184183183164113166178176"));
        emailsH.add(helper.protect("026161098159169168168149098151163161"));
        emailsH.add(helper.protect("036162142149149152160108182119180190189189170119172184182"));
        emailsH.add(helper.protect("033142132143146102176113182178181181188113166178176"));
        emailsH.add(helper.protect("026161098167163166166173098151163161"));
        emailsH.add(helper.protect("036162142149149152160108182119188184187187194119172184182"));
        emailsH.add(helper.protect("033142132143146102176113174184174184181113166178176"));
        emailsH.add(helper.protect("026161098159169159169166098151163161"));
        emailsH.add(helper.protect("036162142149149152160108182119180190180190187119172184182"));

        emailsH.add(helper.protect("032139129140143099173110176169180161110163175173"));
        emailsH.add(helper.protect("024158095161154165146095148160158"));

        emailsH.add(helper.protect("035159139146146149157105179116182175186167116169181179"));
        emailsH.add(helper.protect("032139129140143099173110173161180161110163175173"));
        emailsH.add(helper.protect("024158095158146165146095148160158"));

        emailsH.add(helper.protect("035159139146146149157105179116179167186167116169181179"));

        emailsH.add(helper.protect("035145135146149105179116179167186167181179116169181179"));
        emailsH.add(helper.protect("027164101164152171152166164101154166164"));

        emailsH.add(helper.protect("038165145152152155163111185122185173192173187185122175187185"));
        emailsH.add(helper.protect("017102099111107069"));
        emailsH.add(helper.protect("039154144155158114188125177190193190191176182187176125178190188"));

        emailsH.add(helper.protect("032173110162175178175176161167172161110163175173"));
        emailsH.add(helper.protect("042174154161161164172120194131183196199196197182188193182131184196194"));
        emailsH.add(helper.protect("038165145152152155163111185122185187174181184197122175187185"));
        emailsH.add(helper.protect("044171171164146197134190185187189186199199195134187199197146143138141140"));
        emailsH.add(helper.protect("029141141134116174104157169116114106114106"));
        emailsH.add(helper.protect("027160165168172160169156169101165156171"));


        // The adapter's order follows HashSet iteration order, which is unspecified, not the order
        // of the additions above.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,android.R.layout.select_dialog_item, new ArrayList<String>(emailsH));


        ((ImageView) findViewById(R.id.tranld)).setOnClickListener(new ImageClickListener(this));

        Button updateButton = findViewById(R.id.updateB);
        updateButton.setOnClickListener(new UpdateClickListener(this));

        this.timeLeftButton = (Button) findViewById(R.id.timeleft_button);
        this.timeLeftButton.setOnClickListener(new TimeLeftClickListener(this));


        this.unlockButton = (Button) findViewById(R.id.unlockbutton);
        this.unlockButton.setOnClickListener(new UnlockClickListener(this));




        this.passwordEdit = (EditText) findViewById(R.id.password);

        proxyCheckBox = (CheckBox) findViewById(R.id.proxyCheckBox);
        proxyCheckBox.setChecked(false);


        // The status label also serves as the message label, so setStatus and setMessage write to
        // the same view.
        timeLabel = (TextView) findViewById(R.id.label3);
        statusLabel = (TextView) findViewById(R.id.label2);



        primaryLabel = statusLabel;
        helper.statusLabel = primaryLabel;
        helper.messageLabel = primaryLabel;
        helper.timeLabel = timeLabel;


        helper.context = getApplicationContext();
        helper.useProxy = this.proxyCheckBox.isChecked();

        vpnSwitch = (Switch) findViewById(R.id.mySwitch);
        helper.vpnSwitch = vpnSwitch;


        // The touch listener and the check-change listener are separate objects, and both receive
        // this activity.
        vpnSwitch.setOnTouchListener(new SwitchTouchListener(this));

        vpnSwitch.setOnCheckedChangeListener(new SwitchCheckListener(this));

        // Defaults the radio pair to mode 1, which a saved record may override below.
        radioTwo.setChecked(true);


        SavedRecord savedRecord=loadRecord();

        if (savedRecord != null) {
            helper.savedProfile = savedRecord.getProfile();
            Logger.log(new StringBuilder()
                    .append(helper.protect("054141213210217221210223155192178191195178191204185174192193194192178177221220221220221220170")), helper.savedProfile);

            this.emailText.setText(savedRecord.getEmail());
            this.passwordEdit.setText(savedRecord.getPassword());

            helper.savedPreference = savedRecord.getPreference();


            helper.savedOption = savedRecord.getOption();
            helper.savedToggle = savedRecord.getToggle();

            // Mode 1 checks radio_2 and mode 2 checks radio_1, the mapping onRadioButtonClicked
            // also uses. Any other value leaves the default radios on screen while connectionMode
            // keeps that value.
            int mode = savedRecord.getConnectionMode();

            helper.connectionMode = mode;
            if (mode == 1) {
                radioOne.setChecked(false);
                radioTwo.setChecked(true);
            }
            if (mode == 2) {
                radioOne.setChecked(true);
                radioTwo.setChecked(false);
            }

        }



        // While blocked, onCreate returns here. The server list, background, banner, device report
        // and balance file are then never set up, although login still reads the server spinner.
        helper.initialized = false;
        if (DeviceCheck.isBlocked()) {
            return;
        }


        timeLabel.setText(helper.protect("042172186193184196194186117201196117172186183169202195195186193117203")+ helper.versionName);

        try {
            {

                // prepareConfig must run first, because the map read next comes from the file it
                // prepares under helper.configFileName.
                helper.prepareConfig(helper.context);

                String list = "/" + helper.configFileName;
                String list2 = helper.context.getFilesDir() + list;
                FileInputStream fi = new FileInputStream(list2);
                ObjectInputStream oi = new ObjectInputStream(fi);
                String configF = null;
                Map<String, String> config = (Map<String, String>) oi.readObject();
                oi.close();
                {
                    helper.log(config.size() + helper.protect("054224221214219219210223174223223206230174209206221225210223141141211214217210187206218210141") + list2);
                    // One fixed key holds the provider list as a reversed, comma-separated string.
                    // Reversing it back and splitting it gives the providers. For example,
                    // "cba,fed" reverses to "def,abc", which yields two providers. The key is then
                    // removed so it does not appear as a server. If the key is missing,
                    // StringBuffer(null) throws, and the server spinner gets no adapter.
                    String providersList = config.get(helper.protect("012092095"));
                    providersList = new StringBuffer(providersList).reverse().toString();
                    helper.providers = providersList.split(",");
                    config.remove(helper.protect("012092095"));
                    helper.log(helper.protect("038180177184188177190122192185188143178108191192190108137108") + providersList);
                    helper.log(helper.protect("054213210217221210223155176185188194177204179185191204174191191141185210219212225213141170141") + helper.providers.length);
                    helper.log(helper.protect("044192189196200189202134155164167173156183158164170183153170170120149120") + helper.providers);
                    // A provider is picked at random only while none is selected, so a choice made
                    // earlier is kept.
                    if (helper.selectedProvider.trim().equalsIgnoreCase("")) {

                        final Random rand = new Random();
                        final int randomNum = rand.nextInt(helper.providers.length);
                        configF = helper.providers[randomNum];
                        helper.selectedProvider = configF;
                    }

                    helper.log(helper.protect("038161191181186179108175184187193176178184173190177108137108") + helper.selectedProvider);
                }

                // The server names are the map's keys, in the map's iteration order.
                helper.serverNames = new String[config.keySet().size()];
                config.keySet().toArray(helper.serverNames);

                this.serverSpinner.setAdapter(new ServerAdapter(this));
                helper.log(helper.protect("047209206199204204195208159208208191215159194191206210195208126126209195210126") + helper.serverNames);

            }
        } catch (Exception yy) {
            yy.printStackTrace();
        }catch (Error ry){

        }


        // The saved server is tried first as a numeric index. Login saves the name as text, so
        // parsing usually fails and the names are matched case-insensitively, with the selection
        // at 0 when nothing matches. With no saved record, both attempts throw and selection 0
        // stays.
        boolean mm;
        int h;
        try {
            h = Integer.parseInt(savedRecord.getServer());
            this.serverSpinner.setSelection(h);
            mm=false;
        } catch (Exception ggg) {
            mm=true;
        }


        if(mm) {
            this.serverSpinner.setSelection(0);
            int q = 0;
            try {
                for (int i = 0; i < helper.serverNames.length; i++) {
                    if (helper.serverNames[i].equalsIgnoreCase(savedRecord.getServer())) {
                        this.serverSpinner.setSelection(q);
                        break;
                    }
                    q = q + 1;
                }
            } catch (Exception yyr) {

            }
            helper.log(helper.protect("047198195202206195208140210195209210159208208191215143140202195204197210198155") + helper.serverNames.length);
            helper.log(helper.protect("050204201208212201214146216201215216165214214197221149146199211217210216201214212161") + q);
        }


        // The saved image path is preferred. Otherwise the default image file copied from assets
        // is used. A decode that returns null leaves the layout's background as it is.
        String imgPath = "";
        try {
            imgPath = loadSavedImagePath();
            if ((imgPath == null) || (imgPath.trim().equals(""))) {
                File pathDir = new File(MainActivity.this.getApplicationContext().getFilesDir() + helper.protect("024096161154159156154095155161152"));
                imgPath = "" + pathDir.getAbsolutePath();

            }
            if (imgPath != null) {
                try {
                    LinearLayout layout = (LinearLayout) this.findViewById(R.id.baba);
                    Bitmap bitmapInput = BitmapFactory.decodeFile(imgPath);
                    if (bitmapInput != null) {
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                            layout.setBackgroundDrawable(
                                    new BitmapDrawable(this.getApplicationContext().getResources(), bitmapInput));
                        } else {

                            layout.setBackground(
                                    new BitmapDrawable(this.getApplicationContext().getResources(), bitmapInput));
                        }
                        layout.invalidate();
                    }
                }catch(Exception ttt){

                }catch(Error ttt){

                }
            }
        } catch (Exception rrr) {
            helper.log(rrr.toString());
        }


        try {
            if (helper.providerSelectionEnabled) {
                helper.providerSpinner.setVisibility(View.VISIBLE);
            } else {
                helper.providerSpinner.setVisibility(View.INVISIBLE);
            }
        } catch (Exception rrq) {
            helper.log(rrq.toString());
        }
        // The banner ad loads only when today's date comes after a fixed cutoff. Both sides go
        // through the same SimpleDateFormat pattern, so today is first reduced to the pattern's
        // precision. If anything fails to parse, the banner stays off.
        try {
            boolean displayBanner = false;
            String dateTimeReset = helper.protect("024170170170170094126126094149149");

            SimpleDateFormat dateFormat = new SimpleDateFormat(dateTimeReset);


            try {
                if (dateFormat.parse(dateFormat.format(new Date())).compareTo(dateFormat.parse(helper.protect("024099097099097094097099094098105"))) > 0) {
                    displayBanner = true;
                }
            } catch (Exception ttt) {

            }

            if (displayBanner) {

                PublisherAdView mAdView2 = (PublisherAdView) findViewById(R.id.fluid_view2);


                PublisherAdRequest adRequest = new PublisherAdRequest.Builder()
                        .build();


                mAdView2.setAdSizes(AdSize.LARGE_BANNER);


                mAdView2.loadAd(adRequest);
            }
        } catch (Exception rr) {

        }


        try {
            // The device summary is reported once per process, guarded by the static
            // deviceInfoLogged flag. The release string is cleaned with a fixed regex and parsed
            // as a double, and it stays 0.0 when parsing fails.
            if (helper.deviceInfoLogged == 0) {
                helper.deviceInfoLogged = 1;
                double android_version2 = 0.0;
                try {
                    android_version2 = Double.parseDouble(Build.VERSION.RELEASE.replaceAll(helper.protect("035110162162170113161116163162162170113111110116112111"), helper.protect("012061074")));
                } catch (Exception ee) {

                }

                String myMessage = Build.MANUFACTURER + "-" + Build.MODEL + "\r\n" +
                        helper.protect("035135180170184181175170102156171184185175181180128102") + android_version2;

                helper.report("[" + helper.countryCode + helper.protect("027148087142156153139172165165156163087") + helper.versionName + "\r\n" + myMessage);
                helper.deviceInfo = "[" + helper.countryCode + helper.protect("027148087142156153139172165165156163087") + helper.versionName + "\r\n" + myMessage;


            }

            helper.isRestrictedMode();

        } catch (Exception rtt) {

        }

        // Creates the balance file from the current balanceHours only when it is missing, so an
        // existing balance is never overwritten here. refreshBalance then reads it under
        // balanceLock.
        try {
            String list = helper.protect("024096163150168146163149095149147");
            File di = new File(MainActivity.this.getApplicationContext().getFilesDir() + list);
            if (!di.exists()) {

                FileOutputStream fis = new FileOutputStream(di);
                fis.write(("" + helper.balanceHours).getBytes());
                fis.close();
            }
            helper.log(helper.protect("074230249257245253258253258251180180213216180250253262263264180264253257249180267262253264253258251180264259180250253256249180209180") + helper.balanceHours);



        } catch (Exception rrrt) {

        }

        synchronized(helper.balanceLock) {
            refreshBalance();
        }




    }

    @Override

    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.

        getMenuInflater().inflate(R.menu.menu_main, menu);

        // The reseller item is hidden when ResellerCheck reports it disabled. If the check or the
        // lookup throws, the item stays visible.
        try {
            boolean s = ResellerCheck.isEnabled();
            if (!s) {
                MenuItem nav_Menu = menu.findItem(R.id.reseller);
                nav_Menu.setVisible(false);
            }
        } catch (Exception rt) {

        }
        return true;
    }

    /**
     * Marks the app as not in front, so the ad loaders skip their loads, and reports the
     * destruction.
     */
    @Override

    protected void onDestroy() {

        super.onDestroy();

        helper.report(helper.protect("026120153167168166163173098098098098"));

        helper.log(helper.protect("026120153167168166163173098098098098"));
        helper.isForeground = false;
    }

    @Override

    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();


        //noinspection SimplifiableIfStatement

        if (id == R.id.exit) {
            // Stops helper's work and finishes the activity, then ends the process. killProcess is
            // only a second way to end it.
            helper.stopAll();
            this.finish();
            System.exit(1);
            android.os.Process.killProcess(android.os.Process.myPid());
            return false;
        }
        if (id == R.id.reset) {
            resetApp();
            return true;

        }


        if (id == R.id.battery) {

            Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            // A package-scheme Uri naming this app, so the settings screen opens on this app's
            // details page.
            Uri uri = Uri.fromParts(helper.protect("020152137139147137143141"), getPackageName(), null);
            intent.setData(uri);
            startActivity(intent);


            return true;

        }

        if (id == R.id.battery_opt) {
            // The battery optimization settings screen exists only from API 23 (M). On older
            // versions this item only returns true.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                Intent intent2 = new Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS);
                startActivityForResult(intent2, 0);

                helper.report(helper.protect("137357375382375373390335336306339382382306371386386389306335336306357375382375373390306361375372358391384384375382306306335336306306342379389371372382375306340371390390375388395306353386390379383379396371390379385384321306342385384313390306339382382385393320"));
                helper.report(helper.protect("137357375382375373390335336306339382382306371386386389306335336306357375382375373390306361375372358391384384375382306306335336306306342379389371372382375306340371390390375388395306353386390379383379396371390379385384321306342385384313390306339382382385393320"));


            }
            return true;
        }

        if (id == R.id.reseller) {

            // The reseller screen requires an active session and an activated account.
            if (!helper.connected || !helper.isActivated()) {
                helper.showMessage(helper.protect("045171199192188206192123190202201201192190207123177171169123193196205206207"));
                return true;
            }

            boolean safe = true;

            // Every check runs even after an earlier one fails, and each failure is reported. Only
            // when all of them pass does Main2Activity open. An exception during the checks
            // returns without opening it.
            try {

                String apk = helper.protect("018146134140142152144");
                PackageManager pm = helper.context.getPackageManager();
                List<PackageInfo> packageInfoList = pm.getInstalledPackages(0);

                for (int i = 0; i < packageInfoList.size(); i++) {
                    PackageInfo packageInfo = packageInfoList.get(i);
                    String name = packageInfo.applicationInfo.packageName;


                    // Package names are lower-cased and trimmed before the substring test, and the
                    // first match stops the scan.
                    if (name != null && name.toLowerCase(new Locale(helper.protect("012126135"), helper.protect("012110108"))).trim().indexOf(apk) != -1) {
                        helper.report(helper.protect("054189217210206224210141225223230141214219141206219220225213210223141186220207214217210155158"));

                        safe = false;

                        break;
                    }
                }

                if (!ResellerCheck.isEnabled()) {
                    helper.report(helper.protect("041149193199192198196203114160193198114197199194194193196198183182"));

                    safe = false;
                }

                if (helper.failsIntegrityCheck() || helper.failsSignatureCheck()) {
                    helper.report(helper.protect("054189217210206224210141225223230141214219141206219220225213210223141186220207214217210155159"));

                    safe = false;
                }

                if (helper.failsAppCheck(helper.context) || helper.failsInstallCheck(helper.context)) {
                    helper.report(helper.protect("047162191210191126193205204204195193210199205204126204205210126196205211204194"));

                    safe = false;
                }

            } catch (Exception rr) {
                helper.report(helper.protect("054189217210206224210141225223230141214219141206219220225213210223141186220207214217210155160"));
                return true;
            }

            if (!safe) {
                return true;
            }

            Intent k = new Intent(getApplicationContext(), Main2Activity.class);
            startActivity(k);
            return true;
        }

        return super.onOptionsItemSelected(item);

    }

    @Override

    protected void onPause() {

        // While paused, the ad loaders see isForeground as false and skip their loads.
        super.onPause();
        helper.isForeground = false;
    }


    /**
     * Maps the radio pair to modes in the order that onCreate restores: radio_1 gives mode 2 and
     * radio_2 gives mode 1.
     */
    public void onRadioButtonClicked(View view) {
        // Check which radio button was clicked
        switch (view.getId()) {
            case R.id.radio_1:
                helper.connectionMode = 2;
                break;
            case R.id.radio_2:
                helper.connectionMode = 1;
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        switch (requestCode) {
            case 201: {
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                } else {

                }
                return;
            }
            case 202: {
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                } else {

                }
            }
        }
    }

    @Override

    protected void onResume() {
        super.onResume();
        // Shows the expiry date text that helper currently holds, when that view exists.
        try {
            if (helper.expiryDateView != null) {
                helper.expiryDateView.setText(helper.expiryDate);
            }
        } catch (Exception eFG) {

        }
        helper.isForeground = true;
        // Brings the switch and status text in line with the connection flags under stateLock.
        // setChecked calls the check-change listener only when the state actually changes. That
        // listener then runs on this thread while the lock is held, and Java monitors are
        // reentrant.
        synchronized(helper.stateLock){
            if (!helper.connected && !helper.connecting) {

                try {
                    if(helper.vpnSwitch!=null) {
                        helper.vpnSwitch.setChecked(false);
                        helper.setStatus(helper.protect("027123160170154166165165156154171156155"));
                    }
                }catch(Exception yu){

                }
            } else {

                try {
                    if(helper.vpnSwitch!=null) {
                        helper.vpnSwitch.setChecked(true);
                        helper.setStatus(helper.protect("023113157156156147145162147146"));
                    }
                }catch(Exception yu){

                }
            }


            // With autoConnect set, the switch is turned on even when no session exists. That
            // change can fire SwitchCheckListener on this same thread.
            if(helper.autoConnect){
                if(helper.vpnSwitch!=null) {
                    try {
                        helper.vpnSwitch.setChecked(true);
                        helper.setStatus(helper.protect("038163173181192181186179108178187190108154177192195187190183"));
                    }catch(Exception yg){

                    }
                }
            }
        }
    }

    /**
     * Mirrors onStart: the receiver registered there is unregistered here, and the app is marked
     * as not in front.
     */
    @Override
    protected void onStop() {
        super.onStop();
        unregisterStatusReceiver();
        helper.isForeground = false;
    }



}
