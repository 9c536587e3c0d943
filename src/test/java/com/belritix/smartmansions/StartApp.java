/*
 * Runs the app under Robolectric as a single JUnit test, and supplies the start steps other job
 * tests reuse: startServer, startFromLauncher and runStartedServices. startFromLauncher steps the
 * main looper, starts queued services and answers the permissions walk-through through
 * allowPermissions. It remembers the last other activity started, and stops once that exists and
 * the launcher is finishing; it then builds that activity. The custom Runner swaps the global
 * config so one system property can pick the Application class.
 */
package com.belritix.smartmansions;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.model.InitializationError;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.pluginapi.config.GlobalConfigProvider;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplication;

import standin.server.StandInServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

/**
 * The start command: Robolectric is the host. It starts the manifest's Application (or the one
 * named by -Dstart.application), launches the launcher activity, runs the services and activities
 * the app starts (allowing what the permissions walk-through asks) until the splash has moved on,
 * prints the activity now showing and writes a PNG screenshot of it to target/start.png. The
 * stand-in server answers on loopback meanwhile.
 *
 *   mvn -o -q -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 *       [-Dstart.application=com.belritix.smartmansions.app.TourApplication]
 */
@RunWith(StartApp.Runner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    public static final int SERVER_PORT = 8765;
    /**
     * STEP_MS times MAX_STEPS bounds the wait: 600 steps of 100 ms give 60 seconds of looper time,
     * plus a 10 ms real sleep per step.
     */
    private static final long STEP_MS = 100;
    private static final int MAX_STEPS = 600;

    /**
     * Takes the Application from -Dstart.application when it is given (as the global config:
     * Robolectric 4.18 no longer calls RobolectricTestRunner.buildGlobalConfig()).
     */
    public static class Runner extends RobolectricTestRunner {
        public Runner(Class<?> testClass) throws InitializationError {
            // The injector binds GlobalConfigProvider to globalConfig, so the property is read
            // whenever Robolectric builds its global config.
            super(testClass, defaultInjector().bind(GlobalConfigProvider.class, Runner::globalConfig).build());
        }

        @SuppressWarnings("unchecked")
        private static Config globalConfig() {
            String name = System.getProperty("start.application");
            // An unset or empty property gives the default config, leaving the manifest's
            // Application in place.
            if (name == null || name.isEmpty()) {
                return new Config.Builder().build();
            }
            try {
                return new Config.Builder()
                        .setApplication((Class<? extends Application>) Class.forName(name, false, Runner.class.getClassLoader()))
                        .build();
            } catch (ClassNotFoundException e) {
                throw new IllegalArgumentException("no application class " + name, e);
            }
        }
    }

    @Test
    public void start() throws IOException {
        StandInServer server = startServer();
        try {
            Activity showing = startFromLauncher();
            System.out.println("Application: " + RuntimeEnvironment.getApplication().getClass().getName());
            System.out.println("Showing: " + showing.getClass().getName());
            File png = new File("target", "start.png");
            screenshot(showing, png);
            System.out.println("Screenshot: " + png.getAbsolutePath());
        } finally {
            server.stop();
        }
    }

    /** The stand-in server on the loopback port that the settings (servers.xml) name. */
    public static StandInServer startServer() throws IOException {
        StandInServer server = new StandInServer(new File("src/main/standin-data"));
        server.start(SERVER_PORT);
        return server;
    }

    /**
     * Launches the manifest's launcher activity and does the host's part until it has started
     * another activity and finished (the user's part in the permissions walk-through too): runs
     * the main looper, gives the app's background threads time, and runs the services the app
     * starts. Returns the activity then showing.
     */
    public static Activity startFromLauncher() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowApplication host = shadowOf(app);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertNotNull("no launcher activity in the manifest", launch);
        Activity launcher = Robolectric.buildActivity(activityClass(launch), launch).setup().get();
        Intent next = null;
        // The loop runs until a next activity has been seen and the launcher is finishing, or the
        // step limit runs out; a later start replaces an earlier one in next.
        for (int step = 0; step < MAX_STEPS && (next == null || !launcher.isFinishing()); step++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(STEP_MS));
            // Services started during this step are created and started here, since the
            // Robolectric host runs none on its own.
            runStartedServices(host);
            Intent started = host.getNextStartedActivity();
            // The walk-through is answered in place, and its result is fed back to the launcher
            // instead of becoming the next activity.
            if (started != null && PermissionsActivity.class.getName().equals(started.getComponent().getClassName())) {
                allowPermissions(launcher, started);
            } else if (started != null) {
                next = started;
            }
            sleep();
        }
        // Fails only when no activity other than the walk-through was started; a launcher that
        // started one but never finished still passes.
        assertNotNull(launcher.getClass().getSimpleName() + " did not move on", next);
        return Robolectric.buildActivity(activityClass(next), next).setup().get();
    }

    /**
     * The user's part in the permissions walk-through that the splash starts: Allow on each step,
     * as the system's dialog grants it; the walk-through's result goes back to the splash.
     */
    private static void allowPermissions(Activity launcher, Intent walkThrough) {
        Activity screen = Robolectric.buildActivity(activityClass(walkThrough), walkThrough).setup().get();
        // At most two presses, stopping early once the screen finishes; whether the notification
        // layout is visible decides which Allow button is pressed.
        for (int step = 0; step < 2 && !screen.isFinishing(); step++) {
            boolean notifications = screen.findViewById(R.id.layoutNotification).getVisibility() == View.VISIBLE;
            screen.findViewById(notifications ? R.id.btnAllowNotificationPermission : R.id.btnNextLocation).performClick();
            shadowOf(screen).getNextStartedActivity(); // the system's permission dialog, answered here
            ShadowActivity.PermissionsRequest asked = shadowOf(screen).getLastRequestedPermission();
            // Granting on the application shadow makes later permission checks succeed, not just
            // the callback below.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
            int[] granted = new int[asked.requestedPermissions.length]; // PERMISSION_GRANTED is 0
            screen.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, granted);
        }
        // Delivers the walk-through's result code and data to the launcher as if it had started
        // the screen for a result.
        shadowOf(launcher).receiveResult(walkThrough, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    public static void runStartedServices(ShadowApplication host) {
        Intent intent;
        // Drains the queue: every service started so far, including ones queued while this loop
        // runs, is created and given one start command.
        while ((intent = host.getNextStartedService()) != null) {
            try {
                @SuppressWarnings("unchecked")
                Class<? extends Service> cls = (Class<? extends Service>) Class.forName(intent.getComponent().getClassName());
                // Flags 0 and startId 1: each service is a new instance started once.
                Robolectric.buildService(cls, intent).create().startCommand(0, 1);
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void sleep() {
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** Draws the activity's window into a bitmap (Robolectric native graphics) and saves it. */
    public static void screenshot(Activity activity, File png) throws IOException {
        View root = activity.getWindow().getDecorView();
        // Math.max keeps the bitmap at least 1 by 1, because createBitmap rejects a zero size, as
        // for a window not yet laid out.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality 100 does not change the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
