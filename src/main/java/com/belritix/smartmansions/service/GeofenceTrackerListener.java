/*
 * Callback for proximity events, identified by the index of the stop or cross point reached.
 */
package com.belritix.smartmansions.service;

/**
 * Told by TourGeofenceTracker when the device comes within a stop's or a cross point's radius.
 */
public interface GeofenceTrackerListener {

    void onGeofenceReached(int stopIndex);

    void onCrossPointReached(int crossPointIndex);
}
