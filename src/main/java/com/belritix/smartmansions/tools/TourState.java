/*
 * The three download states of a tour, used to decide whether a list row can be swiped.
 */
package com.belritix.smartmansions.tools;

/**
 * Whether a tour's content is on the device, being downloaded, or not there.
 */
public enum TourState {
    AVAILABLE,
    DOWNLOADING,
    NOT_AVAILABLE
}
