package com.belritix.smartmansions;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.belritix.smartmansions.fragments.MainMenuFragment;
import com.zalnenor.smartmansions.android.business.domain.model.ux.MenuItem;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import standin.server.StandInServer;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Test helpers for the side menu and action bar jobs. */
public final class StandInConfig {
    private StandInConfig() { }

    /**
     * The stand-in server on the settings' port, serving the shipped data with a configuration that
     * names no side and top menu and turns registration on (so the local rows and controls show).
     */
    public static StandInServer startServerWithLocalMenus() throws IOException {
        // The shipped directory is never changed; each file is copied into a fresh temporary
        // directory, and only Metadata.json is rewritten on the way.
        File dir = Files.createTempDirectory("standin").toFile();
        for (File f : new File("src/main/standin-data").listFiles()) {
            String text = new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
            if (f.getName().equals("Metadata.json")) {
                // (?s) lets .*? cross lines, and the lazy match stops at the first newline
                // followed by one space and ], so each SideMenu or TopMenu array becomes []; text
                // not in that layout passes through unchanged.
                text = text.replaceAll("(?s)(\"(?:Side|Top)Menu\": )\\[.*?\n \\]", "$1[]")
                        .replace("\"RegistrationEnabled\": \"No\"", "\"RegistrationEnabled\": \"Yes\"");
            }
            Files.write(new File(dir, f.getName()).toPath(), text.getBytes(StandardCharsets.UTF_8));
        }
        StandInServer server = new StandInServer(dir);
        server.start(StartApp.SERVER_PORT);
        return server;
    }

    public static MainMenuFragment menu(Activity activity) {
        return (MainMenuFragment) ((BaseActivity) activity).getSupportFragmentManager().findFragmentByTag("mainMenuFragment");
    }

    public static List<String> rows(Activity activity) {
        List<String> names = new ArrayList<>();
        MainMenuFragment menu = menu(activity);
        for (int i = 0; i < menu.getListAdapter().getCount(); i++) {
            names.add(((MenuItem) menu.getListAdapter().getItem(i)).getName());
        }
        return names;
    }

    /** Clicks the side-menu row with this name and returns the activity intent it started, if any. */
    public static Intent clickRow(Activity activity, String name) {
        ListView list = menu(activity).getListView();
        int position = rows(activity).indexOf(name);
        if (position < 0) throw new AssertionError("no row " + name + " in " + rows(activity));
        // Cleared first so the intent returned below is one this click started, or null if it
        // started none.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // No row view is passed; only the position and the adapter's item id for it reach the
        // list's click listener.
        list.performItemClick(null, position, list.getAdapter().getItemId(position));
        idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    public static void idle() {
        // Advances the looper 300 ms of virtual time, so only work scheduled within that window
        // runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    @SuppressWarnings("unchecked")
    public static <T extends Activity> T start(Intent intent) {
        try {
            // The activity class comes from the intent's component name, so the intent must be
            // explicit.
            return (T) Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
