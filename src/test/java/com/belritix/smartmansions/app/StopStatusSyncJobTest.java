/*
 * Checks the app's sync timer against the tour-stop statuses queued in LocalAppDB. With the
 * StandInServer up, the two queued statuses go out in one post and the queue empties; with no
 * server, both stay queued. Each test queues only after the timer's own first run, then polls by
 * idling the main looper and sleeping.
 */
package com.belritix.smartmansions.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.belritix.smartmansions.StartApp;
import com.belritix.smartmansions.data.TourStopStatusDTO;
import com.belritix.smartmansions.database.LocalAppDB;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.server.StandInServer;

import java.util.List;
import java.util.Map;
import java.util.TimerTask;
import java.util.concurrent.CountDownLatch;

/** The sync timer posts the queued stop statuses to url_tour_stop_sync and clears them only on success. */
@RunWith(RobolectricTestRunner.class)
public class StopStatusSyncJobTest {

    /**
     * Cast to SmartMansionApplication to reach startSyncTimer, stopSyncTimer and syncTimer.
     */
    private final SmartMansionApplication app = (SmartMansionApplication) RuntimeEnvironment.getApplication();

    @Test
    public void postsTheQueuedStatusesAndClearsThem() throws Exception {
        StandInServer server = StartApp.startServer();
        try {
            queueTwoStops();
            app.startSyncTimer();
            // Polls at most 100 times at 50 ms each, about 5 seconds, and stops early once the
            // queue is empty.
            for (int i = 0; i < 100 && !LocalAppDB.getTourStopStatus(app).isEmpty(); i++) {
                tick();
            }
            assertEquals(0, LocalAppDB.getTourStopStatus(app).size());
            List<Object> posts = server.getStopStatusPosts();
            assertEquals(1, posts.size());
            List<?> posted = (List<?>) posts.get(0);
            assertEquals(2, posted.size());
            // Index 1 is the second saved status, so this also checks that the post keeps save
            // order.
            assertEquals("Stop 2", ((Map<?, ?>) posted.get(1)).get("stop"));
        } finally {
            app.stopSyncTimer();
            server.stop();
        }
    }

    @Test
    public void keepsThemWhenTheServerIsDown() throws Exception {
        queueTwoStops();
        app.startSyncTimer();
        // Thirty ticks, about 1.5 seconds, give the timer time to try and fail before the count is
        // checked.
        for (int i = 0; i < 30; i++) {
            tick();
        }
        app.stopSyncTimer();
        assertEquals(2, LocalAppDB.getTourStopStatus(app).size());
    }

    // As TourActivity queues a finished stop, once the app's own first tick (1 ms after onCreate)
    // has read the empty queue: the timer runs its tasks in order on one thread.
    private void queueTwoStops() throws InterruptedException {
        CountDownLatch firstTickDone = new CountDownLatch(1);
        // A zero-delay task on the same timer runs only after the task already due, so its
        // countdown proves the first tick has finished.
        app.syncTimer.schedule(new TimerTask() {
            public void run() {
                firstTickDone.countDown();
            }
        }, 0);
        firstTickDone.await();
        for (int i = 1; i <= 2; i++) {
            // Saves Stop 1 and Stop 2 with indexes 0 and 1; every other field is the same for
            // both.
            LocalAppDB.saveTourStopStatus(new TourStopStatusDTO(app.getPackageName(), "session", 0, 0, null, "SampleTour", "Stop " + i, i - 1, 1, 3), app);
        }
    }

    private static void tick() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(50);
    }
}
