// Stand-in for the GoogleDirection library's route (com.akexorcist.googledirection.model.Route), which
// no registry serves: one route of a directions reply, read with Gson. Only the members the app calls.
package com.akexorcist.googledirection.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Route {
    @SerializedName("legs")
    private List<Leg> legList;

    public List<Leg> getLegList() {
        return legList;
    }
}
