/*
 * Drives FaqActivity under Robolectric with StartApp's server, reaching it the way the app does:
 * launch home once, then click the side menu's FAQ row. The helpers read the titles of the
 * RecyclerView's bound rows, click a row's card, and read the header and back-button texts.
 * waitFor pumps the main looper in 50 ms steps until a condition holds, because content shows up
 * asynchronously. The tests walk from categories to questions to the answer WebView and back,
 * repeat that across a recreate, and reopen the FAQ with the server stopped.
 */
package com.priretra.smartmansions.help.offline.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belritix.smartmansions.StandInConfig;
import com.belritix.smartmansions.StartApp;
import com.priretra.smartmansions.help.offline.ui.view.FaqAnswerFragment;
import com.zalnenor.smartmansions.android.help.offline.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.server.StandInServer;

/**
 * Offline FAQ job: FaqActivity loads FAQ.json from the stand-in server, category → questions →
 * answer, back returns one level at a time and then leaves; with the server down the cached copy
 * is shown.
 */
@RunWith(RobolectricTestRunner.class)
public class FaqJobTest {

    private StandInServer server;
    /**
     * Each test gets a fresh instance, so this starts null and openFaq launches the app at most
     * once per test; the cached-copy test opens the FAQ twice from the same home.
     */
    private Activity home;

    @Before
    public void startServer() throws Exception {
        server = StartApp.startServer();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** The FAQ as the app opens it: the side menu's FAQ row, which the configuration names. */
    private FaqActivity openFaq() {
        if (home == null) home = StartApp.startFromLauncher();
        return StandInConfig.start(StandInConfig.clickRow(home, "FAQ"));
    }

    @Test
    public void browseCategoryQuestionAnswerAndBackOutLevelByLevel() {
        FaqActivity activity = openFaq();
        waitFor(() -> rows(activity).contains("Getting started"));
        // The top level must list exactly these two categories in this order.
        assertEquals(List.of("Getting started", "Passcodes"), rows(activity));

        click(activity, "Getting started");
        waitFor(() -> rows(activity).contains("How do I start a tour?"));
        assertEquals("Getting started", header(activity));
        // One level down, the back button is labelled with the level above it ("Help"); at the top
        // level it reads "Cancel".
        assertEquals("Help", backText(activity));

        click(activity, "How do I start a tour?");
        waitFor(() -> answerFragment(activity) != null && answerFragment(activity).getView() != null);
        WebView answer = answerFragment(activity).getView().findViewById(R.id.faqAnswerText);
        // The answer HTML goes through loadDataWithBaseURL, and the shadow records the last such
        // call; on the answer level the header text is empty.
        assertTrue(shadowOf(answer).getLastLoadDataWithBaseURL().data.contains("Start tour"));
        assertEquals("", header(activity));

        // Back from the answer removes the tagged answer fragment and shows that category's
        // questions again.
        activity.getOnBackPressedDispatcher().onBackPressed();
        waitFor(() -> rows(activity).contains("Can I use a tour offline?"));
        assertNull(answerFragment(activity));
        assertEquals("Getting started", header(activity));

        // The on-screen back button also goes up exactly one level; at the top level the activity
        // is still not finishing, and only the next back finishes it.
        activity.findViewById(R.id.back_button).performClick();
        waitFor(() -> rows(activity).contains("Passcodes"));
        assertEquals("Help", header(activity));
        assertEquals("Cancel", backText(activity));
        assertFalse(activity.isFinishing());

        activity.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(activity.isFinishing());
    }

    /** A rotation while an answer is shown keeps the answer, and back still returns to its section. */
    @Test
    public void answerStaysThroughARotation() {
        // Built through a controller rather than openFaq so that recreate is available; the intent
        // still comes from the FAQ row's click.
        org.robolectric.android.controller.ActivityController<FaqActivity> controller = org.robolectric.Robolectric
                .buildActivity(FaqActivity.class, StandInConfig.clickRow(StartApp.startFromLauncher(), "FAQ")).setup();
        waitFor(() -> rows(controller.get()).contains("Getting started"));
        click(controller.get(), "Getting started");
        waitFor(() -> rows(controller.get()).contains("How do I start a tour?"));
        click(controller.get(), "How do I start a tour?");
        waitFor(() -> answerFragment(controller.get()) != null && answerFragment(controller.get()).getView() != null);

        // recreate destroys and rebuilds the activity; the answer fragment must come back under
        // the same tag and reload its HTML, and back must still lead to "Getting started".
        FaqActivity activity = controller.recreate().get();
        waitFor(() -> answerFragment(activity) != null && answerFragment(activity).getView() != null);
        WebView answer = answerFragment(activity).getView().findViewById(R.id.faqAnswerText);
        assertTrue(shadowOf(answer).getLastLoadDataWithBaseURL().data.contains("Start tour"));
        activity.getOnBackPressedDispatcher().onBackPressed();
        waitFor(() -> rows(activity).contains("Can I use a tour offline?"));
        assertEquals("Getting started", header(activity));
    }

    @Test
    public void showsTheCachedCopyWithTheServerDown() {
        FaqActivity first = openFaq();
        waitFor(() -> rows(first).contains("Passcodes"));
        // Finishing the first instance and stopping the server mean the second instance can only
        // list rows from what the first load left behind.
        first.finish();

        server.stop();
        FaqActivity offline = openFaq();
        waitFor(() -> rows(offline).contains("Passcodes"));
        click(offline, "Passcodes");
        waitFor(() -> rows(offline).contains("Where do I enter a passcode?"));
    }

    /**
     * Returns null while no answer is shown, since no fragment carries that tag.
     */
    private static FaqAnswerFragment answerFragment(FaqActivity activity) {
        return (FaqAnswerFragment) activity.getSupportFragmentManager().findFragmentByTag("faqAnswerFragment");
    }

    private static String header(FaqActivity activity) {
        return ((TextView) activity.findViewById(R.id.text_screen_header)).getText().toString();
    }

    private static String backText(FaqActivity activity) {
        return ((TextView) activity.findViewById(R.id.back_button)).getText().toString();
    }

    /**
     * Only laid-out children are read, so rows off screen are not listed; without a list the
     * result is empty, so waitFor conditions stay false instead of throwing.
     */
    private static List<String> rows(FaqActivity activity) {
        List<String> texts = new ArrayList<>();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        if (list == null) return texts;
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(R.id.faqTitleTextView)).getText().toString());
        }
        return texts;
    }

    private static void click(FaqActivity activity, String title) {
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // contentEquals compares against the TextView's CharSequence directly; the click goes
            // to card_view inside the row.
            if (title.contentEquals(((TextView) row.findViewById(R.id.faqTitleTextView)).getText())) {
                row.findViewById(R.id.card_view).performClick();
                return;
            }
        }
        // Listing the visible titles shows whether the row was misnamed or had not loaded yet.
        throw new AssertionError("no row " + title + " in " + rows(activity));
    }

    /** Runs the main looper until the condition holds; the fetches run on IO threads. */
    private static void waitFor(BooleanSupplier condition) {
        // Each pass advances the looper clock by 50 ms, checks, then sleeps 20 ms of real time so
        // work off the main thread can progress, for at most 10 seconds.
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) return;
            try { Thread.sleep(20); } catch (InterruptedException e) { throw new RuntimeException(e); }
        }
        // assertNotNull on null always fails, so a timeout fails the test with this message.
        assertNotNull("condition not met in time", null);
    }
}
