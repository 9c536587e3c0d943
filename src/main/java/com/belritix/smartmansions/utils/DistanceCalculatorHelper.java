/*
 * Computes the distance in miles between two latitude and longitude points, treating the Earth as
 * a sphere.
 */
package com.belritix.smartmansions.utils;

/**
 * Great-circle (haversine) distance between two coordinates.
 */
public class DistanceCalculatorHelper {

    private static final double EARTH_RADIUS_MILES = 3958.7613;

    public double calculateDistanceInMiles(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        // a is the haversine of the central angle; for points one degree of latitude apart, a is
        // about 7.6e-5 and the result is about 69.09 miles.
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2))
                * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return EARTH_RADIUS_MILES * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
