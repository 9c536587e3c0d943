/*
 * Checks that the app, started as from the launcher, ends on HomeActivity and has done its
 * first-start work. That work covers the embedded sample tour unpacked under the files folder, the
 * tour catalogue loaded with stops, and the fetched configuration stored in the tour_app_db
 * database. Both tests share one private body: the first runs it with the application from the
 * manifest, the second with TourApplication.
 */
package com.belritix.smartmansions.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.belritix.smartmansions.HomeActivity;
import com.belritix.smartmansions.StartApp;
import com.belritix.smartmansions.data.TTour;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.server.StandInServer;

import java.io.File;

/** Each Application variant starts from the launcher, through SplashActivity's work, to its first screen. */
@RunWith(RobolectricTestRunner.class)
public class AppStartJobTest {

    @Test
    public void tulumVariantStartsToItsFirstScreen() throws Exception {
        startsToHomeAfterTheSplashWork();
    }

    @Test
    @Config(application = TourApplication.class)
    public void tourVariantStartsToItsFirstScreen() throws Exception {
        startsToHomeAfterTheSplashWork();
    }

    /**
     * The application is read first so its files and database paths can be checked afterwards. The
     * server is stopped as soon as startup returns, so every check that follows reads only what
     * was saved locally.
     */
    private static void startsToHomeAfterTheSplashWork() throws Exception {
        SmartMansionApplication app = (SmartMansionApplication) RuntimeEnvironment.getApplication();
        StandInServer server = StartApp.startServer();
        Activity showing;
        try {
            showing = StartApp.startFromLauncher();
        } finally {
            server.stop();
        }
        // Shipped flags: no authentication, no select-mansion screen.
        assertEquals(HomeActivity.class, showing.getClass());
        // app_content_embedded: the embedded tour is unpacked into the content folder on first start.
        assertTrue(new File(app.getFilesDir(), "SampleTour/SampleTour.sqlite").isFile());
        // The catalogue from assets, its stops read from the unpacked content.
        TTour tour = app.smartMansion.getApplicationTours().get(0);
        assertFalse(tour.getTourStopList().isEmpty());
        // App configuration support: the fetched configuration is cached.
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(app.getDatabasePath("tour_app_db").getPath(), null, SQLiteDatabase.OPEN_READONLY);
             Cursor customers = db.rawQuery("SELECT name FROM customer", null)) {
            // moveToFirst is false on an empty table, so this fails when no configuration row was
            // cached; only the first row's name is compared.
            assertTrue(customers.moveToFirst());
            assertEquals("Sample Mansions", customers.getString(0));
        }
    }
}
