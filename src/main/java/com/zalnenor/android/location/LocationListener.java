/*
 * A callback interface with one method, which receives a Location fix.
 */
package com.zalnenor.android.location;

import android.location.Location;

/**
 * Hears every location fix that the tour's geofence tracker receives.
 */
public interface LocationListener {
    void onLocationChanged(Location location);
}
