package com.belritix.smartmansions;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;

import com.zalnenor.smartmansions.android.utils.SharedPreferencesManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The build: first-commit code runs under Robolectric on the resources that aapt packaged. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BuildTest {
    @Test
    public void preferencesAndPackagedResources() {
        Context context = RuntimeEnvironment.getApplication();
        SharedPreferencesManager preferences =
                new SharedPreferencesManager(context, context.getString(R.string.app_name));
        preferences.putString(SharedPreferencesManager.PREFS_KEY_EMAIL, "a@b.c").commit();
        assertEquals("a@b.c", preferences.getString(SharedPreferencesManager.PREFS_KEY_EMAIL, null));
    }
}
