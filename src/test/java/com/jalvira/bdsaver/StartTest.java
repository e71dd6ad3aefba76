/*
 * Checks what a launch sets up: the server spinner filled from the config, the region check by SIM
 * country and its exception for a dealer's device, the trimming of an oversized log, and the crash
 * file written when a thread dies. tearDown deletes the dealer file, so that a dealer device in
 * one test does not carry into the next.
 */
package com.jalvira.bdsaver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.Spinner;

import com.in.webtunnel.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import util.helper;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void setUp() {
        AppHost.reset();
    }

    @After
    public void tearDown() {
        helper.dealerFile().delete();
    }

    @Test
    public void splashOpensTheLoginScreenWithTheConfigsServers() {
        MainActivity screen = AppHost.launch();
        Spinner servers = screen.findViewById(R.id.tweak);
        assertEquals(2, servers.getCount());
        assertTrue(servers.getAdapter() instanceof ServerAdapter);
        // The TreeSet sorts the names, so the order in helper.serverNames does not matter.
        assertEquals("Server A Server B", String.join(" ", new java.util.TreeSet<>(java.util.Arrays.asList(helper.serverNames))));
        assertTrue(MainActivity.timeLabel.getText().toString().endsWith("1.0"));
    }

    @Test
    public void aCountryOutsideTheRegionStopsTheScreenButNotOnADealersDevice() throws Exception {
        // "zz" is not in the region list, so the screen is blocked and the spinner stays empty.
        AppHost.setSimCountry("zz");
        Spinner servers = AppHost.launch().findViewById(R.id.tweak);
        assertTrue(helper.blocked);
        assertEquals(0, servers.getCount());

        AppHost.reset();
        AppHost.setSimCountry("zz");
        File dealer = helper.dealerFile();
        dealer.getParentFile().mkdirs();
        // Only the dealer file's existence matters here: it is empty, yet it lifts the block for
        // the same country.
        new FileOutputStream(dealer).close();
        servers = AppHost.launch().findViewById(R.id.tweak);
        assertFalse(helper.blocked);
        assertEquals(2, servers.getCount());
    }

    @Test
    public void aLogFilePast50000BytesIsStartedAnew() throws Exception {
        File log = new File(AppHost.app().getFilesDir() + "020087149161086148151143");
        try (FileOutputStream out = new FileOutputStream(log)) {
            // 60000 zero bytes put the log past the 50000-byte limit before launch.
            out.write(new byte[60000]);
        }
        AppHost.launch();
        // After launch the log is shorter than the limit but not empty, so it was started anew and
        // then written.
        assertTrue(log.length() > 0 && log.length() < 50000);
    }

    @Test
    public void aCrashIsWrittenToTheCrashFile() throws Exception {
        AppHost.launch();
        Thread crashing = new Thread(() -> {
            throw new IllegalStateException("crash for the log");
        });
        // The uncaught exception goes to the handler the launch installed, which runs on the dying
        // thread, so join() returns only after the crash file is written.
        crashing.start();
        crashing.join();
        File crashes = new File(AppHost.app().getFilesDir() + "027102164165171102170155154152169155102");
        assertTrue(new String(Files.readAllBytes(crashes.toPath())).contains("IllegalStateException: crash for the log"));
    }
}
