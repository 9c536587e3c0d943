// Stand-in for the GoogleDirection library's reply model (com.akexorcist.googledirection.model.Direction),
// which no registry serves: the top of a directions service's JSON reply, read with Gson. Only the
// members the app calls.
package com.akexorcist.googledirection.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Direction {
    @SerializedName("status")
    private String status;
    @SerializedName("routes")
    private List<Route> routeList;

    public List<Route> getRouteList() {
        return routeList;
    }

    /** Whether the service found a route. */
    public boolean isOK() {
        return "OK".equals(status);
    }
}
