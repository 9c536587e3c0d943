/*
 * Overrides Resources.getBoolean in Robolectric tests that install it through @Config shadows, so
 * a test can force feature flags by putting resource ids in FLAGS before the app reads them. Any
 * id not in the map falls through to the packaged resource value. FLAGS is static and shared by
 * every test in the JVM, which is why the tests clear it both before and after each test.
 */
package com.zalnenor.android.ui;

import android.content.res.Resources;
import android.util.TypedValue;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowResources;

import java.util.HashMap;
import java.util.Map;

/** Test-only: answers the feature flags (R.bool) set in {@link #FLAGS}, the rest as packaged. */
@Implements(Resources.class)
public class FlagShadow extends ShadowResources {
    public static final Map<Integer, Boolean> FLAGS = new HashMap<>();
    @RealObject private Resources real;

    @Implementation
    protected boolean getBoolean(int id) {
        // A flag in the map wins even when the packaged value differs.
        if (FLAGS.containsKey(id)) return FLAGS.get(id);
        TypedValue value = new TypedValue();
        // Passing true resolves references, so a bool that points to another resource yields the
        // final value; any nonzero data counts as true.
        real.getValue(id, value, true);
        return value.data != 0;
    }
}
