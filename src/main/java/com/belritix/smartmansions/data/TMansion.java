/*
 * Parses one mansion entry of the catalogue JSON into fixed fields and a name-keyed map of its
 * tours, then answers lookups over those tours. Every scalar is read with a default, so a missing
 * key gives an empty string or false rather than an error. A tours element that is not an object
 * makes the constructor throw JSONException. Demo tours live in the same map; the language helpers
 * skip them and walk the remaining tours in JSON order.
 */
package com.belritix.smartmansions.data;

import com.belritix.smartmansions.data.json.MansionConstants;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A mansion of the catalogue with its tours, keyed by tour name in the order the JSON lists them;
 * a mansion has one tour per language (plus, maybe, a demo tour).
 */
public class TMansion implements MansionConstants {

    private final String mansionId;
    private final String name;
    private final String introduction;
    private final String imageId;
    private final String link;
    private final boolean licenseRequired;
    private final String licenseFeesIconId;
    /**
     * This is the only mutable field and is not read from JSON, so it starts false on every parsed
     * mansion until setLicensePurchasedStatus changes it.
     */
    private boolean licensePurchased;
    /**
     * A LinkedHashMap keeps JSON order for getTourList and the language lists. A later tour with
     * an existing name replaces the earlier value but keeps the first one's position.
     */
    private final Map<String, TTour> tourMap = new LinkedHashMap<>();

    public TMansion(JSONObject json) throws JSONException {
        mansionId = json.optString(MANSION_ID, "");
        name = json.optString(MANSION_NAME, "");
        introduction = json.optString(MANSION_INTRODUCTION, "");
        imageId = json.optString(MANSION_IMAGE_ID, "");
        link = json.optString(MANSION_LINK, "");
        licenseRequired = json.optBoolean(MANSION_LICENSE_REQUIRED, false);
        licenseFeesIconId = json.optString(MANSION_LICENSE_FEES_ICON, "");
        JSONArray tours = json.optJSONArray(MANSION_TOURS);
        if (tours != null) {
            for (int i = 0; i < tours.length(); i++) {
                // Each tour receives this mansion's id, which is why mansionId is read before the
                // loop. getJSONObject throws for a non-object element, which aborts the whole
                // mansion.
                TTour tour = new TTour(tours.getJSONObject(i), mansionId);
                tourMap.put(tour.getName(), tour);
            }
        }
    }

    public String getMansionId() {
        return mansionId;
    }

    public String getName() {
        return name;
    }

    public String getIntroduction() {
        return introduction;
    }

    /**
     * @return the name of the mansion's drawable
     */
    public String getImageId() {
        return imageId;
    }

    public String getLink() {
        return link;
    }

    /**
     * @return the name of the drawable showing the licence fee
     */
    public String getLicenseFeesIconId() {
        return licenseFeesIconId;
    }

    public boolean isLicenseRequired() {
        return licenseRequired;
    }

    public boolean isLicenseAlreadyPurchased() {
        return licensePurchased;
    }

    public void setLicensePurchasedStatus(boolean purchased) {
        licensePurchased = purchased;
    }

    /**
     * Returns the live map, so a caller that changes it changes this mansion's tours.
     */
    public Map<String, TTour> getTourMap() {
        return tourMap;
    }

    /**
     * Returns a fresh copy, so changes to the list leave the map untouched.
     */
    public List<TTour> getTourList() {
        return new ArrayList<>(tourMap.values());
    }

    public TTour getTourByName(String tourName) {
        return tourName == null ? null : tourMap.get(tourName);
    }

    public TTour findTourByName(String tourName) {
        return getTourByName(tourName);
    }

    /**
     * @return the first demo tour, or null
     */
    public TTour getDemoTour() {
        // Stops at the first demo tour in JSON order, so any later demo tours cannot be reached
        // through this method.
        for (TTour tour : tourMap.values()) {
            if (tour.isDemoTour()) {
                return tour;
            }
        }
        return null;
    }

    /**
     * @return the tours that are not demo tours (one per language)
     */
    public List getTourLanguageList() {
        // The elements are TTour even though the return type is a raw List, so readers cast each
        // one, as the methods below do.
        List<TTour> tours = new ArrayList<>();
        for (TTour tour : tourMap.values()) {
            if (!tour.isDemoTour()) {
                tours.add(tour);
            }
        }
        return tours;
    }

    /**
     * @return the distinct languages of the non-demo tours
     */
    public List<String> getTourLanguagesList() {
        List<String> languages = new ArrayList<>();
        for (Object o : getTourLanguageList()) {
            String language = ((TTour) o).getLanguage();
            // The first occurrence wins. With tours A(en), B(fr) and C(en), the result is [en,
            // fr].
            if (!languages.contains(language)) {
                languages.add(language);
            }
        }
        return languages;
    }

    /**
     * @return the display names of the languages of getTourLanguagesList, in the same order
     */
    public List<String> getTourLanguageDisplayNameList() {
        List<String> languages = new ArrayList<>();
        List<String> names = new ArrayList<>();
        for (Object o : getTourLanguageList()) {
            TTour tour = (TTour) o;
            // De-duplicates by language value rather than by display name, in the same pass order
            // as getTourLanguagesList. Index i therefore names the same language in both lists,
            // and each display name comes from the first tour of that language.
            if (!languages.contains(tour.getLanguage())) {
                languages.add(tour.getLanguage());
                names.add(tour.getLanguageDisplayName());
            }
        }
        return names;
    }

    public List<TTour> findToursByLanguage(String language) {
        List<TTour> tours = new ArrayList<>();
        for (Object o : getTourLanguageList()) {
            TTour tour = (TTour) o;
            // A null language matches nothing and gives an empty list. Demo tours are never
            // returned, because only getTourLanguageList is searched.
            if (language != null && language.equals(tour.getLanguage())) {
                tours.add(tour);
            }
        }
        return tours;
    }
}
