/*
 * Exercises the options menu by handing MainActivity.onOptionsItemSelected a RoboMenuItem for each
 * id, then reading the activity Robolectric recorded as started or the state left behind. Each
 * test launches a fresh screen after reset. tearDown deletes the dealer file that the reseller
 * test creates, so that file does not carry into later tests.
 */
package com.jalvira.bdsaver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.Settings;

import com.in.webtunnel.R;
import com.jalvira.bdsaver.reseller.Main2Activity;
import com.zentetro.openvpn.SplashActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.security.Permission;

import tunnelserver.TunnelServer;
import util.helper;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

    private MainActivity screen;

    @Before
    public void setUp() {
        AppHost.reset();
        screen = AppHost.launch();
    }

    @After
    public void tearDown() {
        helper.dealerFile().delete();
    }

    private void select(int id) {
        screen.onOptionsItemSelected(new RoboMenuItem(id));
    }

    @Test
    public void resetDeletesTheAppsFilesAndStartsItAgain() throws Exception {
        // The log file, named by the string beside the files folder, exists once the app has
        // launched.
        File log = new File(screen.getFilesDir() + "020087149161086148151143");
        assertTrue(log.exists());
        select(R.id.reset);
        assertFalse(log.exists());
        // After deleting the files, the app starts again from the splash screen.
        Intent restart = shadowOf(screen).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), restart.getComponent().getClassName());
    }

    @Test
    public void exitStopsTheVpnAndEndsTheApp() {
        helper.connected = true;
        // checkPermission allows everything, so only checkExit has an effect: System.exit throws
        // instead of ending the test JVM, and the exception carries the exit status.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            select(R.id.exit);
            fail("the app did not exit");
        } catch (SecurityException e) {
            assertEquals("exit 1", e.getMessage());
        } finally {
            // Removed in finally, so that later code in the JVM can exit normally again.
            System.setSecurityManager(null);
        }
        // These hold after the exit attempt, so the VPN flag is cleared and the activity is
        // finishing before System.exit is called.
        assertFalse(helper.connected);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void batteryOpensTheAppsDetails() {
        select(R.id.battery);
        Intent details = shadowOf(screen).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, details.getAction());
        // The scheme-specific part of the package URI is the app's package name.
        assertEquals("com.in.webtunnel", details.getData().getSchemeSpecificPart());
    }

    @Test
    public void resellerOpensThePanelOnlyWhenItsChecksPass() throws Exception {
        // With no dealer file, nothing opens.
        select(R.id.reseller);
        assertNull(shadowOf(screen).getNextStartedActivity());

        File dealer = helper.dealerFile();
        // The parent folder may not exist yet, and FileOutputStream does not create it.
        dealer.getParentFile().mkdirs();
        new FileOutputStream(dealer).close();
        TunnelServer server = new TunnelServer(0, Long.MAX_VALUE);
        new Thread(server).start();
        AppHost.pointServersAt(server.getPort());
        AppHost.login(screen, "alice", "secret");
        OutputStream tun = AppHost.startVpnService(screen);
        AppHost.waitFor(() -> helper.connected);
        select(R.id.reseller);
        // The device is a dealer's and connected, but the balance is still empty.
        assertNull("no hours on the balance", shadowOf(screen).getNextStartedActivity());

        AppHost.earnHours(screen);
        // With the dealer file, a connection and hours on the balance, the reseller panel opens.
        select(R.id.reseller);
        assertEquals(Main2Activity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        tun.close();
        server.close();
    }
}
