/*
 * Two callbacks for a route lookup: the step list when it succeeds, or the Throwable that ended
 * it.
 */
package com.belritix.smartmansions.direction;

import com.akexorcist.googledirection.model.Step;

import java.util.List;

/**
 * Told the outcome of a route request: the steps of the whole route, or the failure.
 */
public interface DirectionListener {

    void onDirectionSuccess(List<Step> stepList);

    void onDirectionFailure(Throwable throwable);
}
