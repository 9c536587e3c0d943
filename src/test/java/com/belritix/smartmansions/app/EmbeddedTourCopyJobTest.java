/*
 * Runs TourUnzipManager's first-start copy by hand. It points SmartMansion's static content path
 * at a fresh folder and asks the manager to copy and unzip. It then runs the
 * ApplicationStartupService the manager asked to start and waits for the listener to report.
 * Success must leave the unpacked SampleTour files and no zip in the folder.
 */
package com.belritix.smartmansions.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.belritix.smartmansions.utils.ApplicationStartupService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class EmbeddedTourCopyJobTest {

    @Test
    public void firstStartCopyUnpacksTheEmbeddedTourIntoTheContentFolder() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File content = new File(app.getFilesDir(), "content");
        content.mkdirs();
        // The static path is set before the manager runs, since the unpacked files are expected
        // under this folder.
        SmartMansion.mContentStoragePath = content.getAbsolutePath();
        // 0 means no callback yet, 1 success and -1 failure; a one-element array lets the
        // anonymous listener write it.
        final int[] outcome = {0};
        TourUnzipManager manager = new TourUnzipManager(app, null);
        manager.registerTourInitializationListener(new TourUnzipManager.TourInitializationListener() {
            @Override
            public void onTourInitialized() {
                outcome[0] = 1;
            }

            @Override
            public void onTourInitializationFailed() {
                outcome[0] = -1;
            }
        });

        manager.copyAndUnzipTour();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(ApplicationStartupService.class.getName(), started.getComponent().getClassName());
        // Robolectric records started services without running them, so the recorded intent is
        // built into the service here and its start command run.
        Robolectric.buildService(ApplicationStartupService.class, started).create().startCommand(0, 1);

        // The loop idles the main looper for posted callbacks and polls for up to 20 seconds. A
        // timeout leaves outcome at 0 and fails the assertion below.
        long end = System.currentTimeMillis() + 20000;
        while (outcome[0] == 0 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }

        assertEquals(1, outcome[0]);
        assertTrue(new File(content, "SampleTour/SampleTour.sqlite").isFile());
        assertTrue(new File(content, "SampleTour/waypoints.txt").isFile());
        assertFalse(new File(content, "SampleTour.zip").exists());
    }
}
