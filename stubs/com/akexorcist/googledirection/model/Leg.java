// Stand-in for the GoogleDirection library's leg (com.akexorcist.googledirection.model.Leg), which no
// registry serves: the part of a route between two way points, read with Gson. Only the members the
// app calls.
package com.akexorcist.googledirection.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Leg {
    @SerializedName("steps")
    private List<Step> stepList;

    public List<Step> getStepList() {
        return stepList;
    }
}
