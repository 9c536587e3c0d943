/*
 * A single-method callback that takes a route Step from the googledirection model.
 */
package com.zalnenor.android.location;

import com.akexorcist.googledirection.model.Step;

/**
 * Hears which step of the route the user is now on.
 */
public interface StepListener {
    void onStepStarted(Step step);
}
