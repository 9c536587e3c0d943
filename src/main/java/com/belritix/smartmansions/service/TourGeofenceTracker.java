/*
 * Turns each location fix into three kinds of events: the raw fix is forwarded to location
 * listeners, nearby tour stops and cross points trigger geofence check-ins, and a position on a
 * route step reports a step start. init must run first, because it sets the stop and cross point
 * lists and creates the listener collections; after reset, add calls are ignored. When a resource
 * flag is on, onLocationResult compares the nearest stop and the nearest cross point against their
 * marker radius, and only the most recently added geofence listener is notified. Route steps come
 * separately from setStepsToMonitor and are matched against a 10 m tolerance around each step's
 * polyline.
 */
package com.belritix.smartmansions.service;

import android.content.Context;
import android.location.Location;
import android.text.TextUtils;

import com.belritix.smartmansions.R;
import com.google.maps.android.SphericalUtil;
import com.belritix.smartmansions.utils.FileLog;
import com.zalnenor.android.location.LocationListener;
import com.zalnenor.android.location.StepListener;
import com.zalnenor.smartmansions.android.business.domain.model.tour.crosspoint.TourCrossPoint;
import com.zalnenor.smartmansions.android.business.domain.model.tour.stop.TourStop;
import com.akexorcist.googledirection.model.Step;
import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.PolyUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

import javax.inject.Inject;

public class TourGeofenceTracker {

    public static final String LOG_TAG = "TourGeofenceTracker";

    private static final long CHECK_IN_INTERVAL_IN_MILLISECONDS = 200;
    /**
     * Passed as the tolerance to PolyUtil.isLocationOnPath, so a fix counts as on a step when it
     * is within this many meters of the step's polyline.
     */
    private static final int TOLERANCE_TO_STEP_POLYLINE = 10; //in meters

    /**
     * A Stack, so that lastElement is the listener added most recently; only that listener
     * receives stop and cross point callbacks.
     */
    private Stack<GeofenceTrackerListener> geofenceTrackerListeners;
    private List<LocationListener> locationListeners;
    private List<StepListener> stepListeners;
    private List<TourStop> stopsToMonitor = null;
    private List<TourCrossPoint> crossPointsToMonitor = null;
    private List<Step> stepsToMonitor = null;
    /**
     * Starts at -1 so the first check-in passes the 1000 ms gate, since the current time minus -1
     * is far above 1000.
     */
    private long mLastCheckIn = -1;
    private long mLastCrossPointCheckIn = -1;
    /**
     * Index of the stop that last fired. The same stop cannot fire again until another stop fires
     * or a cross point check-in sets this back to -1.
     */
    private int mLastMarkerPosition = -1;
    private int mLastCrossPointMarkerPosition = -1;

    private Step ongoingStep = null;

    private Location lastKnownLocation;

    private String lastStepTitle_Debug;

    protected Context context;

    @Inject
    public TourGeofenceTracker(final Context context) {
        this.context = context;
    }

    /**
     * Builds new listener collections, so any listener added before this call is dropped.
     */
    public void init(List<TourStop> tourStopList, List<TourCrossPoint> tourCrossPointList) {
        this.stopsToMonitor = tourStopList;
        this.crossPointsToMonitor = tourCrossPointList;
        geofenceTrackerListeners = new Stack<>();
        locationListeners = new ArrayList<>();
        stepListeners = new ArrayList<>();
    }

    /**
     * Ignored before init or after reset, while the collection is null; a listener that is already
     * present is not added twice.
     */
    public void addListener(GeofenceTrackerListener listenerToAdd) {
        if (geofenceTrackerListeners != null && !geofenceTrackerListeners.contains(listenerToAdd)) {
            geofenceTrackerListeners.add(listenerToAdd);
        }
    }

    public void removeListener(GeofenceTrackerListener listenerToRemove) {
        if (geofenceTrackerListeners != null) {
            geofenceTrackerListeners.remove(listenerToRemove);
        }
    }

    public void addLocationListener(LocationListener locationListener) {
        if (locationListeners != null && !locationListeners.contains(locationListener)) {
            locationListeners.add(locationListener);
        }
    }

    public void addStepsListener(StepListener listenerToAdd) {
        if (stepListeners != null && !stepListeners.contains(listenerToAdd)) {
            stepListeners.add(listenerToAdd);
        }
    }

    public void removeLocationListener(LocationListener listenerToRemove) {
        if (locationListeners != null) {
            locationListeners.remove(listenerToRemove);
        }
    }

    public void removeStepsListener(StepListener listenerToRemove) {
        if (stepListeners != null) {
            stepListeners.remove(listenerToRemove);
        }
    }

    /**
     * Drops the monitored lists and listeners but keeps ongoingStep, the check-in timestamps and
     * marker indexes, and lastKnownLocation.
     */
    public void reset() {
        if (stopsToMonitor != null)
            stopsToMonitor = null;
        if (crossPointsToMonitor != null)
            crossPointsToMonitor = null;
        if (stepsToMonitor != null)
            stepsToMonitor = null;

        if (geofenceTrackerListeners != null) {
            geofenceTrackerListeners.clear();
            geofenceTrackerListeners = null;
        }
        if (locationListeners != null) {
            locationListeners.clear();
            locationListeners = null;
        }
        if (stepListeners != null) {
            stepListeners.clear();
            stepListeners = null;
        }
    }

    /**
     * stopIndex stays -1 when the stop is not in stopsToMonitor. Example: the radius is "30", the
     * fix is 25 m away, the last check-in was 1.2 s ago at stop 1, and this is stop 2, so
     * onGeofenceReached(2) fires.
     */
    private void checkInArea(LatLng currentLocation, TourStop nearestStop) {
        int stopIndex = -1;
        if (stopsToMonitor != null && stopsToMonitor.contains(nearestStop)) {
            stopIndex = stopsToMonitor.indexOf(nearestStop);
            nearestStop = stopsToMonitor.get(stopIndex);
        }

        double distance = SphericalUtil.computeDistanceBetween(currentLocation,
                new LatLng(Double.parseDouble(nearestStop.getLatitude()), Double.parseDouble(nearestStop.getLongitude())));

        // Both conditions are needed: at least one second must have passed since the last stop
        // check-in, and the stop must differ from the one that fired last.
        boolean canCheckIn = (System.currentTimeMillis() - mLastCheckIn) >= 1000L &&
                mLastMarkerPosition != stopIndex;

        if (distance < Double.parseDouble(nearestStop.getMarkerRadius()) && canCheckIn) {
            FileLog.d(LOG_TAG, "Inside check in area");

            // With no listener registered the timestamp and index are not updated, so the same
            // stop is tested again on the next fix.
            if (geofenceTrackerListeners != null && !geofenceTrackerListeners.isEmpty()) {
                mLastCheckIn = System.currentTimeMillis();
                mLastMarkerPosition = stopIndex;
                geofenceTrackerListeners.lastElement().onGeofenceReached(stopIndex);
            }
        }
    }

    /**
     * Mirrors checkInArea for cross points, with its own timestamp and index, so stop and cross
     * point gates do not block each other.
     */
    private void checkInAreaForCrossPoint(LatLng currentLocation, TourCrossPoint nearestCrossPoint) {
        int crossPointIndex = -1;
        if (crossPointsToMonitor != null && crossPointsToMonitor.contains(nearestCrossPoint)) {
            crossPointIndex = crossPointsToMonitor.indexOf(nearestCrossPoint);
            nearestCrossPoint = crossPointsToMonitor.get(crossPointIndex);
        }

        double distance = SphericalUtil.computeDistanceBetween(currentLocation,
                new LatLng(Double.parseDouble(nearestCrossPoint.getLatitude()), Double.parseDouble(nearestCrossPoint.getLongitude())));

        boolean canCheckIn = (System.currentTimeMillis() - mLastCrossPointCheckIn) >= 1000L &&
                mLastCrossPointMarkerPosition != crossPointIndex;

        if (distance < Double.parseDouble(nearestCrossPoint.getMarkerRadius()) && canCheckIn) {
            FileLog.d(LOG_TAG, "Inside check in area for cross point");

            if (geofenceTrackerListeners != null && !geofenceTrackerListeners.isEmpty()) {
                mLastCrossPointCheckIn = System.currentTimeMillis();

                //reset stop check
                mLastCheckIn = -1;
                mLastMarkerPosition = -1;

                // Because the stop gate was cleared above, the stop that last fired can fire again
                // right after a cross point.
                mLastCrossPointMarkerPosition = crossPointIndex;
                GeofenceTrackerListener lastListener = geofenceTrackerListeners.lastElement();
                FileLog.d(LOG_TAG, "Calling onCrossPointReached for " + lastListener);
                lastListener.onCrossPointReached(crossPointIndex);
            }
        }

    }

    /**
     * Linear scan by spherical distance. The 1e38 start is larger than any distance on Earth, so
     * the first stop always replaces it. Ties keep the earlier stop, and an empty list returns
     * null. The coordinate strings are parsed on every call, and a non-numeric one throws
     * NumberFormatException.
     */
    private TourStop getNearestStop(LatLng currentLocation) {
        if (stopsToMonitor == null) {
            return null;
        }

        TourStop nearestStop = null;
        double nearestDistance = 1e38;
        double distance;
        for (TourStop tourStop : stopsToMonitor) {
            distance = SphericalUtil.computeDistanceBetween(currentLocation,
                    new LatLng(Double.parseDouble(tourStop.getLatitude()), Double.parseDouble(tourStop.getLongitude())));
            if (distance < nearestDistance) {
                nearestDistance = distance;
                nearestStop = tourStop;
            }
        }
        return nearestStop;
    }

    /**
     * Same scan as getNearestStop, over the cross point list.
     */
    private TourCrossPoint getNearestCrossPoint(LatLng currentLocation) {
        if (crossPointsToMonitor == null) {
            return null;
        }

        TourCrossPoint nearestCrossPoint = null;
        double nearestDistance = 1e38;
        double distance;
        for (TourCrossPoint tourCrossPoint : crossPointsToMonitor) {
            distance = SphericalUtil.computeDistanceBetween(currentLocation,
                    new LatLng(Double.parseDouble(tourCrossPoint.getLatitude()), Double.parseDouble(tourCrossPoint.getLongitude())));
            if (distance < nearestDistance) {
                nearestDistance = distance;
                nearestCrossPoint = tourCrossPoint;
            }
        }
        return nearestCrossPoint;
    }

    /**
     * Expects init to have run and reset not to have run since, because locationListeners and
     * stepListeners are iterated without a null check.
     */
    public void onLocationResult(Location location) {
        if (location == null) {
            return;
        }
        this.lastKnownLocation = location;

        final LatLng currentLocation = new LatLng(location.getLatitude(), location.getLongitude());

        for (LocationListener listener : locationListeners) {
            listener.onLocationChanged(location);
        }

        // Geofence checks depend only on this boolean resource; location forwarding and step
        // matching run either way.
        if (context.getResources().getBoolean(R.bool.enable_stop_geo_fencing)) {
            final TourStop nearestStop = getNearestStop(currentLocation);
            if (nearestStop != null) {
                checkInArea(currentLocation, nearestStop);
            }

            final TourCrossPoint nearestCrossPoint = getNearestCrossPoint(currentLocation);
            if (nearestCrossPoint != null) {
                checkInAreaForCrossPoint(currentLocation, nearestCrossPoint);
            }
        }

        // Locate nearest ongoing step
        Step neareststep = getNearestStepStartLocation(currentLocation);
        // Step listeners are told on every fix that lies on any step, not only when the step
        // changes.
        if (neareststep != null) {
            // Reports the step after the matched one, so listeners receive the upcoming step
            // rather than the one being walked.
            ongoingStep = getNextStep(neareststep);
            for (StepListener stepListener : stepListeners) {
                stepListener.onStepStarted(ongoingStep);
            }
        }
    }

    public Location getLastKnownLocation() {
        return lastKnownLocation;
    }

    /**
     * Steps are tested in list order and the first one whose polyline is within tolerance wins,
     * even if a later step lies closer. Passing false treats polyline segments as rhumb lines
     * rather than geodesics.
     */
    private Step getNearestStepStartLocation(LatLng currentLocation) {
        if (stepsToMonitor != null) {
            for (Step step : stepsToMonitor) {
                boolean onPath = PolyUtil.isLocationOnPath(currentLocation,
                        step.getPolyline().getPointList(),
                        false,
                        TOLERANCE_TO_STEP_POLYLINE);
                if (onPath) {
                    // Logs the match only when the matched instruction differs from the last one
                    // logged.
                    if (!TextUtils.equals(lastStepTitle_Debug, step.getHtmlInstruction())) {
                        lastStepTitle_Debug = step.getHtmlInstruction();
                        FileLog.d("DEBUG_NEAREST_STEP", "Location found on step polyline with Instruction:\n" + lastStepTitle_Debug);
                    }
                    return step;
                }

                FileLog.d("DEBUG_NEAREST_STEP", "Location is not on step polyline with Instruction:\n" + step.getHtmlInstruction());
            }
        }
        return null;
    }

    public Step getOngoingStep() {
        return ongoingStep;
    }

    /**
     * indexOf uses equals. With three steps, a match at index 1 returns index 2, and a match at
     * index 2 gives nextIndex 3, which equals the size, so the same step comes back. A step not in
     * the list gives index -1, so the first step is returned.
     */
    private Step getNextStep(final Step currentStep) {
        if (stepsToMonitor == null) {
            return null;
        }
        int nextIndex = stepsToMonitor.indexOf(currentStep) + 1;
        if (stepsToMonitor.size() <= nextIndex) {
            return currentStep; //last step reached. return the last step.
        }
        return stepsToMonitor.get(nextIndex);
    }

    /**
     * Keeps a reference to the caller's list rather than a copy and clears ongoingStep. A null
     * argument throws on the size call.
     */
    public void setStepsToMonitor(final List<Step> stepsToMonitor) {
        FileLog.d(LOG_TAG, "setStepsToMonitor for steps count " + stepsToMonitor.size());
        this.stepsToMonitor = stepsToMonitor;
        this.ongoingStep = null;

        int stepCount = 1;
        for (Step step : stepsToMonitor) {
            FileLog.d(LOG_TAG, "Details for step number " + stepCount + " are: " + step.getHtmlInstruction());
            stepCount++;
        }
    }

    /**
     * Compares by equals with the final element; an unset or empty list gives false.
     */
    public boolean isLastStep(final Step ongoingStep) {
        FileLog.d(LOG_TAG, "isLastStep called");
        if (stepsToMonitor == null || stepsToMonitor.isEmpty()) {
            return false;
        } else {
            return stepsToMonitor.get(stepsToMonitor.size() - 1).equals(ongoingStep);
        }
    }

    /**
     * Empties the stored list in place, which also empties the caller's list because the reference
     * is shared. stepsToMonitor stays non-null, so later fixes simply match no step.
     */
    public void clearStepsToMonitor() {
        if (stepsToMonitor != null) {
            stepsToMonitor.clear();
        }
        this.ongoingStep = null;
    }

}
