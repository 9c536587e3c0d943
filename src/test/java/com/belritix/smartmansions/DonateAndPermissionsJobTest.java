package com.belritix.smartmansions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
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

/** Donate page and the permissions onboarding (neither is started by the app's own code). */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = FlagShadow.class)
public class DonateAndPermissionsJobTest {

    @Test
    public void donateShowsItsPageAndBackLeaves() {
        DonateActivity donate = Robolectric.buildActivity(DonateActivity.class).setup().get();
        assertEquals(donate.getString(R.string.url_donate_today),
                shadowOf((android.webkit.WebView) donate.findViewById(R.id.donate_today_webpage)).getLastLoadedUrl());
        donate.findViewById(R.id.donate_navigation_back_button).performClick();
        assertTrue(donate.isFinishing());
    }

    @Test
    public void asksNotificationsThenLocationAndReturnsOk() {
        PermissionsActivity screen = Robolectric.buildActivity(PermissionsActivity.class).setup().get();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.layoutNotification).getVisibility());
        screen.findViewById(R.id.btnAllowNotificationPermission).performClick();
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, shadowOf(screen).getLastRequestedPermission().requestedPermissions[0]);
        screen.onRequestPermissionsResult(101, new String[] {Manifest.permission.POST_NOTIFICATIONS},
                new int[] {PackageManager.PERMISSION_GRANTED});
        assertEquals(View.VISIBLE, screen.findViewById(R.id.layoutLocation).getVisibility());   // location_permission on
        screen.findViewById(R.id.btnNextLocation).performClick();
        screen.onRequestPermissionsResult(102, shadowOf(screen).getLastRequestedPermission().requestedPermissions,
                new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());

        // With location_permission off, granting notifications alone returns.
        FlagShadow.FLAGS.put(R.bool.location_permission, false);
        screen = Robolectric.buildActivity(PermissionsActivity.class).setup().get();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.layoutNotification).getVisibility());
        screen.onRequestPermissionsResult(101, new String[] {Manifest.permission.POST_NOTIFICATIONS},
                new int[] {PackageManager.PERMISSION_GRANTED});
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
    }

    @After
    public void shippedFlags() {
        FlagShadow.FLAGS.clear();
    }

    @Test
    public void returnsAtOnceWhenEverythingIsGranted() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.ACCESS_FINE_LOCATION);
        PermissionsActivity screen = Robolectric.buildActivity(PermissionsActivity.class).setup().get();
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());

        // With location_permission off, granted notifications are everything: no location step.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        FlagShadow.FLAGS.put(R.bool.location_permission, false);
        assertTrue(Robolectric.buildActivity(PermissionsActivity.class).setup().get().isFinishing());
    }
}
