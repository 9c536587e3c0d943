/*
 * Keeps a list of tour-stop status records as one JSON string in a named preferences file, using
 * Gson in both directions. Saving reads the whole list, appends one record and writes the list
 * back. Reading decodes the same string, and clearing removes the key. Every call opens its own
 * preferences wrapper, so nothing is cached between calls and each save starts from what the last
 * commit wrote.
 */
package com.belritix.smartmansions.database;

import android.content.Context;

import com.belritix.smartmansions.data.TourStopStatusDTO;
import com.zalnenor.smartmansions.android.utils.SharedPreferencesManager;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public class LocalAppDB {

  /**
   * These hold the preferences file name and the single key that stores the whole JSON array; all
   * four methods must use this same pair.
   */
  private static String pref_filename = "tourstopstatues_database";
  private static String pref_tourStatusTable = "tourstopstatues";

  public static boolean saveTourStopStatus(TourStopStatusDTO tourDTO, Context context) {
    SharedPreferencesManager preferences =
            new SharedPreferencesManager(context, pref_filename);

    String tourStopsJsonString = preferences.getString(pref_tourStatusTable, null);
    ArrayList<TourStopStatusDTO> tourstopstatues = new ArrayList<>();
    if (tourStopsJsonString != null && !tourStopsJsonString.isEmpty())
      tourstopstatues = new Gson().fromJson(tourStopsJsonString, tourstopstatues.getClass());

    // A record id is one more than the number of records already stored, so with three stored the
    // new one gets 4. After clearTourStopStatus the numbering starts again at 1.
    tourDTO.recordId = tourstopstatues.size() + 1;
    tourstopstatues.add(tourDTO);

    tourStopsJsonString = new Gson().toJson(tourstopstatues);
    preferences.putString(pref_tourStatusTable, tourStopsJsonString);

    // The result of the commit is returned, so false means the list was not written.
    return preferences.commit();
  }

  public static boolean setTourStopStatus(String sessionId, String apiKey, Integer bookingId, Integer customerId,
                                          String email_address, String tourId, String stopDetails, String stopCoordinates,
                                          Integer index, Integer stopStatus, Integer totalStops, Context context) {

    return saveTourStopStatus(new TourStopStatusDTO(apiKey, sessionId, bookingId, customerId, email_address, tourId,
            stopDetails, index, stopStatus, totalStops), context);
  }

  /**
   * An empty list is returned when the key is missing or holds an empty string, so callers never
   * get null from this path.
   */
  public static ArrayList<TourStopStatusDTO> getTourStopStatus(Context context) {
    ArrayList<TourStopStatusDTO> tourstopstatues = new ArrayList<>();

    SharedPreferencesManager preferences =
            new SharedPreferencesManager(context, pref_filename);
    String tourStopsJsonString = preferences.getString(pref_tourStatusTable, null);
    if (tourStopsJsonString != null && !tourStopsJsonString.isEmpty()) {
      // Unlike when saving, the element type is given here, so Gson produces TourStopStatusDTO
      // objects rather than generic elements.
      tourstopstatues = new Gson().fromJson(tourStopsJsonString,
              new TypeToken<ArrayList<TourStopStatusDTO>>() {}.getType());
    }

    return tourstopstatues;
  }

  public static boolean clearTourStopStatus(Context context) {
    SharedPreferencesManager preferences =
            new SharedPreferencesManager(context, pref_filename);
    preferences.remove(pref_tourStatusTable);

    return preferences.commit();
  }
}
