/*
 * Checks that playing a tour stop's audio posts a media notification whose buttons, along with a
 * media key, drive the tour. mediaNotification asserts that exactly one notification is posted and
 * returns it; tap sends one of its action intents and then idles. The playback looper is held
 * while play, stop and resume are checked, and released afterwards. Next and previous then move
 * the pager, and finally a media-next key press is fed straight into the tour's media session.
 */
package com.belritix.smartmansions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.session.ISessionCallback;
import android.support.v4.media.session.MediaSessionCompat;
import android.view.KeyEvent;

import androidx.viewpager.widget.ViewPager;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.ui.PlayerControlView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import standin.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class MediaControlsJobTest {

    static Notification mediaNotification(TourActivity tour) {
        NotificationManager manager = (NotificationManager) tour.getSystemService(Context.NOTIFICATION_SERVICE);
        // Asserting a single notification makes every lookup fail if playback posted a second
        // notification instead of updating the first.
        assertEquals(1, shadowOf(manager).getAllNotifications().size());
        return shadowOf(manager).getAllNotifications().get(0);
    }

    static void tap(Notification notification, int action) throws Exception {
        notification.actions[action].actionIntent.send();
        SampleTourStart.idleUntil(() -> true);
    }

    @Test
    public void playingPostsTheMediaNotificationWhoseButtonsReachTheTour() throws Exception {
        // POST_NOTIFICATIONS is granted before the tour opens, so the media notification can be
        // posted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        StandInServer server = SampleTourJobs.startServer();
        try {
            TourActivity tour = SampleTourStart.open().get();
            ViewPager pager = tour.findViewById(R.id.tour_image_view);
            PlayerControlView controls = TakeTourJobTest.page(tour).findViewById(R.id.controls);
            // Under Robolectric the clip plays out at once: the player's thread is held while play, stop and resume are checked.
            ShadowLooper playback = shadowOf(((ExoPlayer) controls.getPlayer()).getPlaybackLooper());
            playback.pause();
            controls.findViewById(R.id.exo_play).performClick();
            SampleTourStart.idleUntil(() -> true);

            // Playing posts previous, stop, next; stop pauses the stop's audio and the button turns to resume.
            Notification playing = mediaNotification(tour);
            // The actions are used as 0 previous, 1 stop or resume, 2 next; the taps below rely on
            // these indices.
            assertEquals(3, playing.actions.length);
            tap(playing, 1);
            assertFalse(controls.getPlayer().getPlayWhenReady());
            // The notification is fetched again after the tap because its middle action has
            // changed; the action name is read from the saved intent behind its PendingIntent.
            assertEquals("resume_audio", shadowOf(mediaNotification(tour).actions[1].actionIntent).getSavedIntent().getAction());

            // Resume plays the stop's audio again.
            tap(mediaNotification(tour), 1);
            assertTrue(controls.getPlayer().getPlayWhenReady());
            // Released only after resume is checked, so the clip cannot play out before
            // play-when-ready is read.
            playback.unPause();

            // Next, then previous.
            tap(mediaNotification(tour), 2);
            assertEquals(1, pager.getCurrentItem());
            tap(mediaNotification(tour), 0);
            assertEquals(0, pager.getCurrentItem());

            // One press of the next media key (down, then up) moves one stop. It is handed to the tour's media session
            // as the system's session service does: under Robolectric the session has no system binder to send it.
            MediaSessionCompat session = ReflectionHelpers.getField(ReflectionHelpers.getField(tour.mediaActionHelper, "mediaSessionEventReceiver"), "mediaSessionCompat");
            ISessionCallback system = ReflectionHelpers.getField(session.getMediaSession(), "mCbStub");
            // Down and up together form one press; the pager must move from 0 to 1, so treating
            // both events as separate presses would end on 2 and fail.
            for (int action : new int[] {KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP}) {
                system.onMediaButton("android", 0, 1000, new Intent(Intent.ACTION_MEDIA_BUTTON).putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(action, KeyEvent.KEYCODE_MEDIA_NEXT)), 0, null);
            }
            SampleTourStart.idleUntil(() -> true);
            assertEquals(1, pager.getCurrentItem());

        } finally {
            server.stop();
        }
    }
}
