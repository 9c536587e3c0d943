/*
 * Holds the steps the older-flow job tests share: a ResultReceiver shadow, a wait loop that drives
 * the main looper and started services, the tour password step, the sample tour folder, and the
 * tour-opening check. The class is final with a private constructor and holds only static members.
 * runUntil is the wait that enterTourPassword builds on. After a download, enterTourPassword is
 * called before openTour, because the password dialog comes before the tour's intent.
 */
package com.belritix.smartmansions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.ResultReceiver;
import android.widget.EditText;

import com.belritix.smartmansions.app.SmartMansion;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Shared steps of the older-flow job tests. */
public final class OlderFlow {

    private OlderFlow() {
    }

    /**
     * The host's part: a ResultReceiver made with a Handler delivers on that handler's thread, as
     * the framework does (Robolectric's own shadow delivers on the sender's thread).
     */
    @Implements(ResultReceiver.class)
    public static class PostingResultReceiver {
        /**
         * Robolectric injects the receiver this shadow belongs to, so its private field and method
         * can be reached.
         */
        @RealObject
        private ResultReceiver real;

        @Implementation
        protected void send(int resultCode, Bundle resultData) {
            // mHandler holds the Handler given to the constructor; it is read by reflection
            // because the class keeps it private.
            Handler handler = ReflectionHelpers.getField(real, "mHandler");
            Runnable deliver = () -> ReflectionHelpers.callInstanceMethod(real, "onReceiveResult",
                    ClassParameter.from(int.class, resultCode), ClassParameter.from(Bundle.class, resultData));
            // With a Handler, delivery is posted and runs only when that handler's looper is
            // idled; without one, it runs at once on the calling thread.
            if (handler != null) {
                handler.post(deliver);
            } else {
                deliver.run();
            }
        }
    }

    /** Runs the main looper and the services the app starts until done (or 30 s). */
    public static void runUntil(BooleanSupplier done) throws InterruptedException {
        // Wall-clock deadline of 30000 ms; the loop ends earlier as soon as done holds.
        long end = System.currentTimeMillis() + 30000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            // Each pass advances the main looper by 50 ms of virtual time, runs the services the
            // app started, then sleeps 10 ms of real time so work on other threads can progress.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            StartApp.runStartedServices(shadowOf(RuntimeEnvironment.getApplication()));
            Thread.sleep(10);
        }
        // The condition is read once more after the loop, so a timeout fails with the message
        // while a condition met on the last pass still passes.
        assertTrue("timed out", done.getAsBoolean());
    }

    /** Waits for the tour password dialog that opens a downloaded tour, and enters the customer password. */
    public static void enterTourPassword() throws InterruptedException {
        // All three checks are needed: a dialog may exist but be hidden, or it may be another
        // dialog without the password field.
        runUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.passwordEdit) != null);
        Dialog password = ShadowDialog.getLatestDialog();
        ((EditText) password.findViewById(R.id.passwordEdit)).setText(RuntimeEnvironment.getApplication().getString(R.string.customer_password));
        password.findViewById(R.id.enter_password_ok).performClick();
    }

    /** The sample tour's content folder. */
    public static File sampleTour() {
        return new File(SmartMansion.getContentStoragePath(), "SampleTour");
    }

    /** Opens TourActivity by the intent a screen sent, and checks that the tour stays open. */
    public static TourActivity openTour(Intent intent) {
        assertEquals(TourActivity.class.getName(), intent.getComponent().getClassName());
        // Both sides go through File.getPath, which drops duplicate and trailing separators, so
        // only the folder itself has to match.
        assertEquals(sampleTour().getPath(), new File(intent.getStringExtra("tour_content_path")).getPath());
        TourActivity tour = SampleTourJobs.openTour(intent).get();
        // Checked right after creation, so a tour that closes itself while starting fails here.
        assertFalse("the tour closed", tour.isFinishing());
        return tour;
    }
}
