/*
 * Checks how hours reach the balance and how time since install is taken off it. Each ad button
 * raises helper.balanceHours by six and writes the stored total to a file named by the string
 * beside the files folder. At launch, whole hours since the time in a second file are subtracted
 * from the shown balance, while the stored total keeps the ads' hours.
 */
package com.jalvira.bdsaver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.in.webtunnel.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

import util.helper;

@RunWith(RobolectricTestRunner.class)
public class BalanceTest {

    @Before
    public void setUp() {
        AppHost.reset();
    }

    @Test
    public void theRewardedAdAndTheUnlockAdEachAddSixHours() throws Exception {
        MainActivity screen = AppHost.launch();
        // The name is appended to the files folder's path with no separator, so the file sits next
        // to that folder, not inside it.
        File balance = new File(screen.getFilesDir() + "024096163150168146163149095149147");
        assertEquals(0, helper.balanceHours);

        screen.findViewById(R.id.timeleft_button).performClick();
        AppHost.waitFor(() -> helper.balanceHours == 6);
        assertEquals("6", new String(Files.readAllBytes(balance.toPath())));

        screen.findViewById(R.id.unlockbutton).performClick();
        AppHost.waitFor(() -> helper.balanceHours == 12);
        assertTrue(((TextView) screen.findViewById(R.id.balance)).getText().toString().contains("12"));
    }

    @Test
    public void hoursSinceInstallAreTakenFromTheBalanceButDoNotEatTheBonus() throws Exception {
        File installed = new File(AppHost.app().getFilesDir() + "033114172177182183164175175162183172176168113167165");
        // The extra minute keeps the elapsed time past two full hours while the test runs, so
        // exactly 2 hours are taken off.
        long twoHoursAgo = System.currentTimeMillis() - 2 * 3600 * 1000L - 60000;
        Files.write(installed.toPath(), ("" + twoHoursAgo).getBytes());
        MainActivity screen = AppHost.launch();
        // Nothing is earned yet, so 0 stored hours minus 2 elapsed hours shows as -2.
        assertEquals(-2, helper.balanceHours);
        screen.findViewById(R.id.timeleft_button).performClick();
        AppHost.waitFor(() -> helper.balanceHours == 6);
        // The stored total becomes 8 so that 8 minus the 2 elapsed hours still shows the ad's full
        // six.
        assertEquals("8", new String(Files.readAllBytes(new File(screen.getFilesDir() + "024096163150168146163149095149147").toPath())));
    }
}
