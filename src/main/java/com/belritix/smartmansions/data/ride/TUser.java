/*
 * Builds a user either empty or from the stored JSON, pairing each trimmed tour name with the link
 * at the same index into a TRide keyed by that name. clearUser clears every ride and nulls every
 * field, so afterwards the getters return null, as they do for a user made with the no-argument
 * constructor.
 */
package com.belritix.smartmansions.data.ride;

import android.text.TextUtils;

import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The ride user signed in by passcode, with the rides (tours) given to them. Read from the stored
 * tour data JSON: tour_name and tour_link are comma-separated lists of the same length.
 */
public class TUser implements RideUserConstants {

    private String passcode;
    private String userName;
    private String expiryDate;
    private String tourDistance;
    private String hotelPDFUrl;
    private final Map<String, TRide> tourMap = new LinkedHashMap<>();

    /**
     * Leaves every string null and the map empty, unlike the JSON constructor, which falls back to
     * empty strings.
     */
    public TUser() {
    }

    public TUser(JSONObject json) {
        passcode = json.optString(RIDE_AUTH_PASSCODE, "");
        userName = json.optString(RIDE_AUTH_USERNAME, "");
        expiryDate = json.optString(RIDE_AUTH_EXPIRY_DATE, "");
        tourDistance = json.optString(RIDE_AUTH_TOUR_DISTANCE, "");
        hotelPDFUrl = json.optString(RIDE_PDF_LINK, "");
        String names = json.optString(RIDE_TOUR_NAMES, "");
        String links = json.optString(RIDE_TOUR_URLS, "");
        if (!TextUtils.isEmpty(names)) {
            // split treats RIDE_SEPERATOR as a regular expression and drops trailing empty parts.
            // The two arrays can therefore differ in length, and links may even be empty when
            // names is not.
            String[] nameList = names.split(RIDE_SEPERATOR);
            String[] linkList = links.split(RIDE_SEPERATOR);
            for (int i = 0; i < nameList.length; i++) {
                String name = nameList[i].trim();
                // With names "A, B" and links "x", A gets x and B gets a null link. A link that is
                // blank after trimming also becomes null.
                String link = i < linkList.length ? linkList[i].trim() : null;
                TRide ride = new TRide(name, TextUtils.isEmpty(link) ? null : link, null);
                // Every ride gets the user's single expiry date. A repeated name replaces the
                // earlier ride but keeps its position.
                ride.setExpiryDate(expiryDate);
                tourMap.put(name, ride);
            }
        }
    }

    public String getPasscode() {
        return passcode;
    }

    public String getUserName() {
        return userName;
    }

    public String getTourDistance() {
        return tourDistance;
    }

    public String getHotelPDFUrl() {
        return hotelPDFUrl;
    }

    /**
     * @return the PDF that came with the first ride, or null
     */
    public String getHotelPDFPath() {
        // The loop returns on its first pass, so only the first ride in insertion order is
        // consulted, and an empty map gives null.
        for (TRide ride : tourMap.values()) {
            return ride.getHotelPdfPath();
        }
        return null;
    }

    public Map<String, TRide> getTourMap() {
        return tourMap;
    }

    public TRide findTourByName(String name) {
        return name == null ? null : tourMap.get(name);
    }

    /**
     * Each ride is cleared before the map is emptied, because afterwards the rides are no longer
     * reachable from this object.
     */
    public void clearUser() {
        for (TRide ride : tourMap.values()) {
            ride.clear();
        }
        tourMap.clear();
        passcode = null;
        userName = null;
        expiryDate = null;
        tourDistance = null;
        hotelPDFUrl = null;
    }
}
