/*
 * Checks the e-mail sign-in and sign-out round trip from the launcher's side menu under
 * Robolectric. The test starts a server with local menus and clicks the sign-in row for the intent
 * that StandInConfig.start turns into RegistrationActivity. It types a malformed address, then a
 * valid one, and runs the main looper so the sign-in completes. It then hands the screen's result
 * back to the launcher activity through receiveResult. Finally it checks that the menu row shows
 * the address and that confirming the row's dialog brings back the sign-in label.
 */
package com.priretra.smartmansions.registration.firebase;

import static com.belritix.smartmansions.StandInConfig.clickRow;
import static com.belritix.smartmansions.StandInConfig.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.belritix.smartmansions.StandInConfig;
import com.facebook.internal.FacebookInitProvider;
import com.belritix.smartmansions.StartApp;
import com.zalnenor.smartmansions.android.registration.firebase.R;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import standin.server.StandInServer;

/**
 * Registration job: the side menu's sign-in row opens RegistrationActivity through
 * FirebaseRegistration; a malformed address is refused, a new e-mail account signs in, its e-mail
 * is kept where TourActivity reads it and names the row; the row then signs out.
 */
@RunWith(RobolectricTestRunner.class)
public class RegistrationJobTest {

    private StandInServer server;

    /** The host's part: Android creates the manifest's providers before the app runs. */
    @Before
    public void createManifestProviders() {
        // Created before the test body so this provider exists, as it would on a device, by the
        // time the launcher and registration screens start.
        Robolectric.setupContentProvider(FacebookInitProvider.class,
                "com.belritix.smartmansions.FacebookInitProvider");
    }

    @After
    public void stopServer() {
        // The server is assigned inside the test by startServerWithLocalMenus, not in a @Before
        // method, so it is set only once the test body has begun.
        server.stop();
    }

    @Test
    public void signInFromTheSideMenuByEmailThenSignOut() throws Exception {
        server = StandInConfig.startServerWithLocalMenus();
        Activity home = StartApp.startFromLauncher();

        Intent started = clickRow(home, "Sign in");
        RegistrationActivity screen = StandInConfig.start(started);
        EditText email = screen.findViewById(R.id.custom_login_edit_text);
        email.setText("not-an-address");
        screen.findViewById(R.id.emailSignInButton).performClick();
        // The refusal shows as the field's error text; String.valueOf turns a missing error into
        // "null", which would fail the comparison.
        assertEquals("Enter correct email address", String.valueOf(email.getError()));
        email.setText("visitor@example.com");
        screen.findViewById(R.id.emailSignInButton).performClick();
        // Three seconds of looper time let the sign-in's posted work finish before the screen's
        // state is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // The address is kept in the private preferences file named after the package, under the
        // key currentUserEmail.
        assertEquals("visitor@example.com", screen.getApplication()
                .getSharedPreferences(screen.getApplication().getPackageName(), Context.MODE_PRIVATE)
                .getString("currentUserEmail", null));
        // The finished screen's result is passed to home by hand; the menu rows it then shows must
        // include the signed-in address.
        shadowOf(home).receiveResult(started, Activity.RESULT_OK, null);
        assertTrue(rows(home).contains("visitor@example.com"));

        clickRow(home, "visitor@example.com");
        // Tapping the signed-in row brings up a dialog, and its positive button confirms the
        // sign-out.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StandInConfig.idle();
        // Compared with the string resource, not a literal, so the check follows the app's own
        // label.
        assertTrue(rows(home).contains(home.getString(com.belritix.smartmansions.R.string.menu_btn_sign_in)));
        assertFalse(rows(home).contains("visitor@example.com"));
    }
}
