/*
 * Drives the connect path against a TunnelServer on a local port. open() starts the server,
 * launches the login screen, points every configured server at it and earns hours. connect() then
 * logs in through the switch, hands the VPN service a named pipe and waits until the session is
 * up. Tests write packets into that pipe and check what the server receives, how the switch,
 * status label and toasts react when a session ends, and how a login is refused, retried or given
 * up.
 */
package com.jalvira.bdsaver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.TextView;

import com.in.webtunnel.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.time.Duration;

import tunnelserver.TunnelServer;
import util.helper;

@RunWith(RobolectricTestRunner.class)
public class ConnectTest {

    /**
     * Stays null in tests that never call open(), which is why tearDown checks it before closing.
     */
    private TunnelServer server;
    private MainActivity screen;

    @Before
    public void setUp() throws Exception {
        AppHost.reset();
    }

    @After
    public void tearDown() throws Exception {
        if (server != null) {
            server.close();
        }
    }

    /** A stub server with that quota, the login screen pointed at it, and hours on the balance. */
    private void open(long quota) throws Exception {
        // Port 0 lets the system pick a free port, which getPort() reads back for pointServersAt.
        server = new TunnelServer(0, quota);
        new Thread(server).start();
        screen = AppHost.launch();
        // Runs after launch and rewrites the config file in the files folder; if that file does
        // not exist yet, the read throws.
        AppHost.pointServersAt(server.getPort());
        AppHost.earnHours(screen);
    }

    private OutputStream connect() throws Exception {
        AppHost.login(screen, "alice", "secret");
        OutputStream tun = AppHost.startVpnService(screen);
        // Both must hold: the session's flag and the switch left on.
        AppHost.waitFor(() -> helper.connected && MainActivity.vpnSwitch.isChecked());
        return tun;
    }

    @Test
    public void theSwitchConnectsAndThePacketsReachTheServerAndTheLoginIsSaved() throws Exception {
        open(Long.MAX_VALUE);
        // Checked before connecting so that the restart below can show the choice was saved with
        // the login.
        screen.findViewById(R.id.radio_1).performClick();
        OutputStream tun = connect();
        tun.write("a packet".getBytes());
        AppHost.waitFor(() -> server.packets.size() == 1);
        assertEquals("a packet", new String(server.packets.get(0)));
        // the tunnel thread's counters reach the status label from its own thread
        assertEquals(" 0 0" + "012057057" + "0", MainActivity.statusLabel.getText().toString());
        assertTrue(AppHost.service.tunnelSocket.isConnected());
        tun.close();

        // reset and a new launch act as a restart, so the name, password and radio choice can only
        // come from what the app stored.
        AppHost.reset();
        MainActivity again = AppHost.launch();
        assertEquals("alice", ((TextView) again.findViewById(R.id.email)).getText().toString());
        assertEquals("secret", ((TextView) again.findViewById(R.id.password)).getText().toString());
        assertTrue(((RadioButton) again.findViewById(R.id.radio_1)).isChecked());
    }

    @Test
    public void aNameEndingWithTheAtSignConnectsToTheChosenServer() throws Exception {
        open(Long.MAX_VALUE);
        AppHost.login(screen, "alice@", "secret");
        // The trailing at sign names no host, so no custom host is set and the spinner's server is
        // used.
        assertEquals("", helper.customHost);
        // The device end is closed at once; the session still comes up without any packet.
        AppHost.startVpnService(screen).close();
        AppHost.waitFor(() -> helper.connected);
    }

    @Test
    public void theSwitchOffClosesTheTunnel() throws Exception {
        open(Long.MAX_VALUE);
        OutputStream tun = connect();
        // The switch is on, so this tap turns it off, and tap idles the looper so the checks below
        // see the result.
        AppHost.tap(screen.findViewById(R.id.mySwitch));
        assertFalse(helper.connected);
        assertTrue(AppHost.service.tunnelSocket.isClosed());
        assertEquals("Disconnected", MainActivity.statusLabel.getText().toString());
        tun.close();
    }

    private void endedByServer(boolean proxy, String message) throws Exception {
        // The quota of 4 bytes is smaller than the 8 bytes of "too long", so the first packet
        // already ends the session.
        open(4);
        ((CheckBox) screen.findViewById(R.id.proxyCheckBox)).setChecked(proxy);
        OutputStream tun = connect();
        tun.write("too long".getBytes());
        if (proxy) {
            Thread.sleep(200);
            tun.write("next".getBytes());
        }
        // The end shows both ways: the flag drops and the switch goes off.
        AppHost.waitFor(() -> !helper.connected && !MainActivity.vpnSwitch.isChecked());
        assertTrue(AppHost.service.tunnelSocket.isClosed());
        assertTrue(ShadowToast.showedToast(message));
        tun.close();
    }

    @Test
    public void aReplyThatEndsTheSessionShowsTheNotice() throws Exception {
        // Without the proxy the toast is the app's own notice, compared exactly as the string
        // stands.
        endedByServer(false, "051210208202210204203135214220219135201224135200213214219207204217135212214201208211204");
    }

    @Test
    public void withTheProxyTheReplyReaderShowsTheServersMessage() throws Exception {
        // With the proxy the toast carries the server's text, whose 4 matches the quota given to
        // open().
        endedByServer(true, "quota of 4 bytes used up");
    }

    @Test
    public void anEmptyBalanceOrANameTooShortIsRefused() throws Exception {
        // No open() here, so there is no server and no hours, and the first login is refused for
        // the empty balance.
        screen = AppHost.launch();
        AppHost.login(screen, "alice", "secret");
        assertEquals("059198226219215233219150218223233217229228228219217234150197234222219232150204198196150220223232233234",
                MainActivity.statusLabel.getText().toString());

        // Once hours are earned, a name of two letters is still refused, and no VPN consent is
        // asked for.
        AppHost.earnHours(screen);
        AppHost.tap(screen.findViewById(R.id.mySwitch));
        AppHost.login(screen, "al", "secret");
        assertEquals("014107130130", MainActivity.statusLabel.getText().toString());
        assertNull(shadowOf(screen).getNextStartedActivityForResult());
    }

    @Test
    public void aLoginWithoutNetworkIsRetriedWhenTheNetworkIsBack() throws Exception {
        open(Long.MAX_VALUE);
        ConnectivityManager manager = (ConnectivityManager) screen.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The active network is kept so that it can be put back; null stands for a device with no
        // network.
        NetworkInfo network = manager.getActiveNetworkInfo();
        shadowOf(manager).setActiveNetworkInfo(null);
        AppHost.login(screen, "alice", "secret");
        // With no network the login is only marked for retry and no VPN consent is started.
        assertTrue(DeviceStateReceiver.retryPending);
        assertNull(shadowOf(screen).getNextStartedActivityForResult());

        shadowOf(manager).setActiveNetworkInfo(network);
        // The connectivity broadcast reaches DeviceStateReceiver once the looper idles; it clears
        // the mark and sends the login on.
        screen.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(DeviceStateReceiver.retryPending);
        assertNotNull(AppHost.startVpnService(screen));
        AppHost.waitFor(() -> helper.connected);
    }

    @Test
    public void aLoginNotConnectedAfterFiveSecondsIsGivenUp() throws Exception {
        open(Long.MAX_VALUE);
        AppHost.login(screen, "alice", "secret");
        assertTrue(helper.loginStarted);
        // idleFor moves the main looper's clock ahead 5 seconds and runs the timed check; the VPN
        // service was never started, so the login is still not connected.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertFalse(helper.loginStarted);
        assertFalse(MainActivity.vpnSwitch.isChecked());
    }
}
