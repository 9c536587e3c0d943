/*
 * Shows one floor-map image, read from a file path, in a zoomable view sized to the screen. The
 * path comes from the constructor or, after recreation, from the saved state. The enlarge button
 * passes the path to FloorMapActivity to show a zoomed view. On detach, the image and the path are
 * dropped.
 */
package com.belritix.smartmansions.fragments;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import com.belritix.smartmansions.FloorMapActivity;
import com.belritix.smartmansions.R;
import com.belritix.smartmansions.displayingbitmaps.ui.TouchImageView;

public class FloorMapViewFragment extends Fragment {
  public static final String TAG = "FloorMapViewFragment -";
  public FloorMapViewFragment(){}

  /**
   * The path is kept in the saved instance state, so it survives recreation by the system.
   */
  public FloorMapViewFragment(String path) {
    this.mapPath = path;
  }

  private static final String KEY_MAP_PATH = "map_path";
  private String mapPath;
  private TouchImageView mapView;
  private Activity activity;


  @Override
  public View onCreateView(
          LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    final View rootView = inflater.inflate(R.layout.floor_map_fragment, container, false);
    // A path set by the constructor wins; the saved one is used only when the fragment was rebuilt
    // through the empty constructor.
    if (mapPath == null && savedInstanceState != null) {
      mapPath = savedInstanceState.getString(KEY_MAP_PATH);
    }
    DisplayMetrics metrics = new DisplayMetrics();
    activity = getActivity();
    // Without an activity the metrics stay at zero, so the map view gets 0 by 0 layout params.
    if (activity != null) {
      activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
    }
    mapView = rootView.findViewById(R.id.floor_map_image);
    int imageWidth = metrics.widthPixels;
    int imageHeight = metrics.heightPixels;

    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(imageWidth, imageHeight);
    mapView.setLayoutParams(layoutParams);
    // The drawable is decoded from the file on the main thread while the view is created; a null
    // path yields a null drawable and an empty view.
    mapView.setImageDrawable(Drawable.createFromPath(mapPath));
    ImageView enlargeImageView = rootView.findViewById(R.id.enlarge_button);
    enlargeImageView.setOnClickListener(view -> {
      // The click does nothing when the fragment is hosted by any other activity.
      if(activity instanceof FloorMapActivity) {
        ((FloorMapActivity) activity).zoomImageFromThumb(view, mapPath);
      }
    });
    return rootView;
  }

  @Override
  public void onStart() {
    super.onStart();
  }

  @Override
  public void onSaveInstanceState(final Bundle outState) {
    super.onSaveInstanceState(outState);
    // The path is stored so that onCreateView can restore the map after the system recreates the
    // fragment with the empty constructor.
    outState.putString(KEY_MAP_PATH, mapPath);
  }

  // Release the map image when the fragment is detached.
  @Override
  public void onDetach() {
    super.onDetach();
    mapView.setImageDrawable(null);
    mapView = null;
    mapPath = null;
  }

}
