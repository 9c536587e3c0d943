/*
 * Parses the top-level catalogue object into a map of TMansion keyed by mansion id. A missing
 * mansions array leaves the map empty, while a non-object element makes the constructor throw
 * JSONException. A missing mansionId defaults to an empty string, so two entries with the same id,
 * or two with no id at all, leave only the later one, in the first one's position.
 */
package com.belritix.smartmansions.data.json;

import com.belritix.smartmansions.data.TMansion;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The mansion catalogue, keyed by mansion id in the order the JSON lists them.
 */
public class Mansions implements MansionConstants {

    private final Map<String, TMansion> mansionMap = new LinkedHashMap<>();

    public Mansions(JSONObject json) throws JSONException {
        JSONArray array = json.optJSONArray(MANSIONS);
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                TMansion mansion = new TMansion(array.getJSONObject(i));
                mansionMap.put(mansion.getMansionId(), mansion);
            }
        }
    }

    public Map<String, TMansion> getMansionMap() {
        return mansionMap;
    }

    /**
     * @return the mansion with this id, else the one with this name, else null
     */
    public TMansion find(String mansionIdOrName) {
        TMansion mansion = mansionMap.get(mansionIdOrName);
        // The id is looked up first, and the names are searched in JSON order only when that
        // misses. A value that is one mansion's id and another's name therefore returns the first.
        // A null argument skips the name search.
        if (mansion == null && mansionIdOrName != null) {
            for (TMansion candidate : mansionMap.values()) {
                if (mansionIdOrName.equals(candidate.getName())) {
                    return candidate;
                }
            }
        }
        return mansion;
    }
}
