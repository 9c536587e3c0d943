// Stand-in for the GoogleDirection library's converter (com.akexorcist.googledirection.util.DirectionConverter),
// which no registry serves: turns steps into map polylines. Only the members the app calls.
package com.akexorcist.googledirection.util;

import android.content.Context;

import com.akexorcist.googledirection.model.Step;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

public class DirectionConverter {

    private DirectionConverter() {
    }

    /**
     * One polyline per step, through the step's start, its decoded points and its end. A step that
     * holds steps of its own (a walk within a transit route) takes the walking width and colour, any
     * other step the transit ones. Widths are in pixels.
     */
    public static ArrayList<PolylineOptions> createTransitPolyline(Context context, List<Step> stepList,
            int transitWidth, int transitColor, int walkingWidth, int walkingColor) {
        // The context is not used and widths go to the polylines as given, in pixels; the library
        // uses the context to turn widths given in dp into pixels.
        ArrayList<PolylineOptions> polylineOptionsList = new ArrayList<>();
        if (stepList != null) {
            for (Step step : stepList) {
                boolean walking = step.isContainStepList();
                polylineOptionsList.add(new PolylineOptions()
                        .addAll(getStepPoints(step))
                        .width(walking ? walkingWidth : transitWidth)
                        .color(walking ? walkingColor : transitColor)
                        .geodesic(true));
            }
        }
        return polylineOptionsList;
    }

    private static List<LatLng> getStepPoints(Step step) {
        List<LatLng> points = new ArrayList<>();
        if (step.getStartLocation() != null) {
            points.add(step.getStartLocation().getCoordination());
        }
        if (step.getPolyline() != null) {
            points.addAll(step.getPolyline().getPointList());
        }
        if (step.getEndLocation() != null) {
            points.add(step.getEndLocation().getCoordination());
        }
        return points;
    }
}
