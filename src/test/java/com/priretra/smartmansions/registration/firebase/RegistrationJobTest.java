package com.priretra.smartmansions.registration.firebase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.widget.EditText;

import com.facebook.internal.FacebookInitProvider;
import com.zalnenor.smartmansions.android.registration.firebase.R;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/**
 * Registration job: FirebaseRegistration starts RegistrationActivity for a result; a new e-mail
 * account is signed in, its e-mail kept where TourActivity reads it, and the caller gets RESULT_OK.
 */
@RunWith(RobolectricTestRunner.class)
public class RegistrationJobTest {

    /** The host's part: Android creates the manifest's providers before the app runs. */
    @Before
    public void createManifestProviders() {
        Robolectric.setupContentProvider(FacebookInitProvider.class,
                "com.belritix.smartmansions.FacebookInitProvider");
    }

    @Test
    public void newEmailAccountSignsInSavesTheEmailAndReturnsOk() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        FirebaseRegistration registration = new FirebaseRegistration(caller.getResources());
        assertTrue(registration.shouldDisplayRegistrationScreen());

        registration.displayRegistrationScreen(caller, 8888);
        ShadowActivity.IntentForResult started = shadowOf(caller).getNextStartedActivityForResult();
        assertEquals(8888, started.requestCode);

        RegistrationActivity screen =
                Robolectric.buildActivity(RegistrationActivity.class, started.intent).setup().get();
        ((EditText) screen.findViewById(R.id.custom_login_edit_text)).setText("visitor@example.com");
        screen.findViewById(R.id.emailSignInButton).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals("visitor@example.com", screen.getApplication()
                .getSharedPreferences(screen.getApplication().getPackageName(), Context.MODE_PRIVATE)
                .getString("currentUserEmail", null));
        assertEquals("visitor@example.com", registration.getRegisteredUserName());
        assertFalse(registration.shouldDisplayRegistrationScreen());
    }
}
