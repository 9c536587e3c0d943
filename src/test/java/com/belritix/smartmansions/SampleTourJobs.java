package com.belritix.smartmansions;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.belritix.smartmansions.app.SmartMansion;
import com.zalnenor.android.location.ForegroundOnlyLocationService;
import com.zalnenor.android.ui.browse.TourBrowserActivity;
import com.zalnenor.android.ui.view.CardItem;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import standin.server.StandInServer;

import java.io.IOException;
import java.net.BindException;
import java.time.Duration;

/** Shared steps of the tour-screen job tests: the app started from its launcher, the sample tour opened. */
public final class SampleTourJobs {

    private SampleTourJobs() {
    }

    /** StartApp's server on the settings' port, waiting while another test run holds the port. */
    public static StandInServer startServer() throws Exception {
        // Retries only on BindException: i runs 0 to 300 with a 200 ms sleep after each failure,
        // so there are up to 302 attempts and about 60 seconds of waiting before the 302nd failure
        // is rethrown.
        for (int i = 0; ; i++) {
            try {
                return StartApp.startServer();
            } catch (BindException e) {
                if (i > 300) throw e;
                Thread.sleep(200);
            }
        }
    }

    /** Starts the app (first start copies the sample tour) and returns the tour screen's intent as the browse screen builds it. */
    public static Intent sampleTourIntent(String startPage) {
        StartApp.startFromLauncher();
        return TourBrowserActivity.createTourIntent(RuntimeEnvironment.getApplication(), new SampleCard(startPage));
    }

    /** The location service the tour screen binds (the host hands over its binder, as Android does). */
    public static ForegroundOnlyLocationService locationService;

    public static ActivityController<TourActivity> openTour(Intent intent) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        locationService = Robolectric.buildService(ForegroundOnlyLocationService.class).create().get();
        // The shadow application returns onBind's result to any bindService made with this intent,
        // so the screen binds to the same instance the test keeps in locationService.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(app, ForegroundOnlyLocationService.class),
                new ComponentName(app, ForegroundOnlyLocationService.class), locationService.onBind(null));
        ActivityController<TourActivity> tour = Robolectric.buildActivity(TourActivity.class, intent).setup();
        idle();
        return tour;
    }

    public static void idle() {
        // Twenty rounds of 100 ms looper time give 2 seconds of scheduled work, while the 10 ms
        // real sleeps (about 200 ms in all) let background threads post their results between
        // rounds.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /** The activity that the given one started, built from its intent. */
    public static <T extends Activity> ActivityController<T> next(Activity from, Class<T> cls) {
        // getNextStartedActivity consumes the intent, so a second call for the same start finds
        // nothing.
        Intent started = shadowOf(from).getNextStartedActivity();
        // Fails with the unexpected intent, or null, in the message rather than building the wrong
        // screen.
        if (started == null || !cls.getName().equals(started.getComponent().getClassName())) {
            throw new AssertionError(cls.getSimpleName() + " not started, got " + started);
        }
        ActivityController<T> controller = Robolectric.buildActivity(cls, started).setup();
        idle();
        return controller;
    }

    /** The sample tour's card as the browse list shows it: folder SampleTour with SampleTour.sqlite (as mansions.json names it) under the content root. */
    private static final class SampleCard implements CardItem {
        private final String startPage;

        SampleCard(String startPage) {
            this.startPage = startPage;
        }

        /**
         * Only the title, database name, content path and start page carry data; the other getters
         * return empty strings, null filter ids or false.
         */
        @Override public String getCardTitle() { return "SampleTour"; }
        @Override public String getCardDatabaseName() { return "SampleTour.sqlite"; }
        @Override public String getContentPath() { return SmartMansion.getContentStoragePath() + "/SampleTour"; }
        @Override public String getStartPage() { return startPage; }
        @Override public String getCardRateAndReviewData() { return ""; }
        @Override public String getCardId() { return ""; }
        @Override public String getCardPassword() { return ""; }
        @Override public String getCardHeader() { return ""; }
        @Override public String getCardDescription() { return ""; }
        @Override public String getCardImagePath() { return ""; }
        @Override public String getContentDownloadPath() { return ""; }
        @Override public String getCardPurchaseSku() { return ""; }
        @Override public String getCardPurchasePriceImage() { return ""; }
        @Override public String getFilterOneId() { return null; }
        @Override public String getFilterTwoId() { return null; }
        @Override public boolean isCardLicenseAvailable() { return false; }
        @Override public boolean isDemoCard() { return false; }
    }
}
