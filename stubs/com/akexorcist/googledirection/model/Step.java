// Stand-in for the GoogleDirection library's step (com.akexorcist.googledirection.model.Step), which no
// registry serves: one instruction of a leg, read from a directions reply and written back with Gson
// under the reply's own names. A step that holds steps of its own is a walk within a transit route.
// Only the members the app and DirectionConverter call.
package com.akexorcist.googledirection.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Step {
    @SerializedName("start_location")
    private Coordination startLocation;
    @SerializedName("end_location")
    private Coordination endLocation;
    @SerializedName("html_instructions")
    private String htmlInstruction;
    @SerializedName("maneuver")
    private String maneuver;
    @SerializedName("polyline")
    private RoutePolyline polyline;
    @SerializedName("steps")
    private List<Step> stepList;

    public Coordination getStartLocation() {
        return startLocation;
    }

    public Coordination getEndLocation() {
        return endLocation;
    }

    public String getHtmlInstruction() {
        return htmlInstruction;
    }

    public String getManeuver() {
        return maneuver;
    }

    public RoutePolyline getPolyline() {
        return polyline;
    }

    public List<Step> getStepList() {
        return stepList;
    }

    public boolean isContainStepList() {
        return stepList != null && !stepList.isEmpty();
    }
}
