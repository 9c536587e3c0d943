/*
 * Robolectric tests for the Donate page reached from the side menu and for the permissions
 * walk-through that the splash starts on launch. FlagShadow is active for the whole class, and
 * tests put values for boolean resources such as R.bool.location_permission into FlagShadow.FLAGS;
 * the After method clears them. Permission dialogs are answered by calling
 * onRequestPermissionsResult directly, and results are read from Robolectric shadows.
 */
package com.belritix.smartmansions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import com.zalnenor.android.ui.FlagShadow;

import standin.server.StandInServer;

/** Donate page from the side menu's Donate row, and the permissions walk-through that the launcher's splash starts. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = FlagShadow.class)
public class DonateAndPermissionsJobTest {

    /**
     * Set by splashStarts, which replaces it on every call; tests then read its shadow for the
     * result request and the next start.
     */
    private SplashActivity splash;

    @Test
    public void donateRowShowsItsPageAndBackLeaves() throws Exception {
        StandInServer server = StandInConfig.startServerWithLocalMenus();
        // The server is stopped in finally because this class's After method only clears flags.
        try {
            Activity home = StartApp.startFromLauncher();
            DonateActivity donate = StandInConfig.start(StandInConfig.clickRow(home, "Donate"));
            // The web view must have loaded exactly the donate URL resource.
            assertEquals(donate.getString(R.string.url_donate_today),
                    shadowOf((android.webkit.WebView) donate.findViewById(R.id.donate_today_webpage)).getLastLoadedUrl());
            donate.findViewById(R.id.donate_navigation_back_button).performClick();
            assertTrue(donate.isFinishing());
        } finally {
            server.stop();
        }
    }

    /** Launches the splash and runs it until it has started its first activity. */
    private Intent splashStarts() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        splash = Robolectric.buildActivity(SplashActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup().get();
        // A one-element array lets the lambda store the found intent, since lambdas capture only
        // effectively final locals.
        Intent[] started = new Intent[1];
        // Once an intent is stored, the first clause short-circuits, so no later check takes a
        // second start off the queue.
        OlderFlow.runUntil(() -> started[0] != null || (started[0] = shadowOf(app).getNextStartedActivity()) != null);
        return started[0];
    }

    @Test
    public void asksNotificationsThenLocationAndReturnsOk() throws Exception {
        Intent walkThrough = splashStarts();
        assertEquals(PermissionsActivity.class.getName(), walkThrough.getComponent().getClassName());
        // The walk-through must be started for a result with the permissions request code.
        assertEquals(AppConstants.APP_PERMISSIONS_REQUEST, shadowOf(splash).getNextStartedActivityForResult().requestCode);
        PermissionsActivity screen = Robolectric.buildActivity(PermissionsActivity.class, walkThrough).setup().get();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.layoutNotification).getVisibility());
        screen.findViewById(R.id.btnAllowNotificationPermission).performClick();
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, shadowOf(screen).getLastRequestedPermission().requestedPermissions[0]);
        // Robolectric only records the request, so the test delivers the grant itself with request
        // code 101.
        screen.onRequestPermissionsResult(101, new String[] {Manifest.permission.POST_NOTIFICATIONS},
                new int[] {PackageManager.PERMISSION_GRANTED});
        assertEquals(View.VISIBLE, screen.findViewById(R.id.layoutLocation).getVisibility());   // location_permission on
        screen.findViewById(R.id.btnNextLocation).performClick();
        // Grants whatever the location step asked for; the two-entry grant array matches a request
        // for exactly two permissions.
        screen.onRequestPermissionsResult(102, shadowOf(screen).getLastRequestedPermission().requestedPermissions,
                new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // Back in the splash, which moves on to the home screen.
        shadowOf(splash).receiveResult(walkThrough, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        assertTrue(splash.isFinishing());
        assertEquals(HomeActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());

        // With location_permission off, granting notifications alone returns.
        FlagShadow.FLAGS.put(R.bool.location_permission, false);
        // The flag is already false before this splash is built, so the walk-through reads it from
        // the start.
        screen = Robolectric.buildActivity(PermissionsActivity.class, splashStarts()).setup().get();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.layoutNotification).getVisibility());
        screen.onRequestPermissionsResult(101, new String[] {Manifest.permission.POST_NOTIFICATIONS},
                new int[] {PackageManager.PERMISSION_GRANTED});
        // Finishing right after the notification grant shows the location step was skipped.
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
    }

    @After
    public void shippedFlags() {
        // Without this, a false location_permission would carry into the next test.
        FlagShadow.FLAGS.clear();
    }

    @Test
    public void splashMovesOnWithoutTheWalkThroughWhenEverythingIsGranted() throws Exception {
        // Granting both permissions before launch leaves the splash nothing to ask.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.ACCESS_FINE_LOCATION);
        assertEquals(HomeActivity.class.getName(), splashStarts().getComponent().getClassName());

        // With location_permission off, granted notifications are everything: no location step.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // Location is denied first, so this run shows that the flag alone drops the location
        // requirement.
        FlagShadow.FLAGS.put(R.bool.location_permission, false);
        assertEquals(HomeActivity.class.getName(), splashStarts().getComponent().getClassName());
    }
}
