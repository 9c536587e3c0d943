// Stand-in for the GoogleDirection library's polyline (com.akexorcist.googledirection.model.RoutePolyline),
// which no registry serves: the encoded "points" of a directions reply, read with Gson and decoded on
// demand.
package com.akexorcist.googledirection.model;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.annotations.SerializedName;
import com.google.maps.android.PolyUtil;

import java.util.ArrayList;
import java.util.List;

public class RoutePolyline {
    @SerializedName("points")
    private String rawPointList;

    /** The points of the encoded polyline, in order; none when it has no points. */
    public List<LatLng> getPointList() {
        return rawPointList == null ? new ArrayList<>() : PolyUtil.decode(rawPointList);
    }
}
