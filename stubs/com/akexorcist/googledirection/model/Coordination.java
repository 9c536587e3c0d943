// Stand-in for the GoogleDirection library's coordinate (com.akexorcist.googledirection.model.Coordination),
// which no registry serves: a {"lat", "lng"} object of a directions reply, read with Gson.
package com.akexorcist.googledirection.model;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.annotations.SerializedName;

public class Coordination {
    @SerializedName("lat")
    private double latitude;
    @SerializedName("lng")
    private double longitude;

    public LatLng getCoordination() {
        return new LatLng(latitude, longitude);
    }
}
