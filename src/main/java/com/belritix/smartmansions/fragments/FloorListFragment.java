/*
 * Shows one floor's rooms in a list and returns the user's choice to the hosting activity as an
 * activity result. Room data, start position, floor name and tour type arrive through the
 * constructor. onStart builds the adapter, scrolls near the current room and logs the screen. A
 * click either closes the activity with the chosen position or, for a demo tour with an
 * unavailable room, offers a buy-tour dialog that closes it with a buy flag.
 */
package com.belritix.smartmansions.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.ListFragment;

import com.belritix.smartmansions.R;
import com.belritix.smartmansions.app.SmartMansionApplication;
import com.belritix.smartmansions.tools.FloorMapListAdapter;
import com.belritix.smartmansions.utils.FloorListItem;

import java.util.ArrayList;

public class FloorListFragment extends ListFragment {

  private static final String TAG = "FloorMapListView";
  private FloorMapListAdapter mFloorListAdapter;
  private ArrayList<FloorListItem> mRoomDetails;
  private int mRoomPosition;
  private String mFloorName;
  /**
   * Tour type 1 marks a demo tour, in which rooms flagged unavailable open the buy dialog instead
   * of the room.
   */
  private int mTourType = 0;
  private Activity mActivity;

  /**
   * The system uses this constructor when it recreates the fragment. The constructor arguments are
   * not saved, so in that case the list starts empty and the position is 0.
   */
  public FloorListFragment(){}

  public FloorListFragment(final ArrayList<FloorListItem> lRoomDetails, final int lRoomPosition,
                           final String lFloorName, final int lTourType) {
    mRoomDetails = lRoomDetails;
    mRoomPosition = lRoomPosition;
    mFloorName = lFloorName;
    mTourType = lTourType;
  }

  @Override
  public void onAttach(final Context context) {
    // Injection needs the host activity's application, cast to SmartMansionApplication, and it
    // runs before super.onAttach.
    mActivity = getActivity();
    if (mActivity != null) {
      ((SmartMansionApplication) mActivity.getApplication()).applicationComponent.inject(this);
    }
    super.onAttach(context);
  }

  @Override
  public View onCreateView(
          LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.floor_map_list_fragment, container, false);
  }

  @Override
  public void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    mActivity = getActivity();
    // This guarantees the adapter a non-null list even when the no-argument constructor was used.
    if (mRoomDetails == null) {
      mRoomDetails = new ArrayList<>();
    }
  }

  @Override
  public void onStart() {
    super.onStart();
    if(mActivity != null) {
      ((SmartMansionApplication) mActivity.getApplication()).getInstrumentation().visitScreen(TAG);
      ((SmartMansionApplication) mActivity.getApplication()).getInstrumentation().event(TAG, mFloorName);

      // The adapter is rebuilt on every onStart from the same room list.
      mFloorListAdapter = new FloorMapListAdapter(
              mActivity,
              R.layout.floor_map_room_list_item, mRoomDetails);
      setListAdapter(mFloorListAdapter);
      // Positions of 3 and above are moved back by two, so room 5 selects row 3; positions 0 to 2
      // are selected as given.
      if (mRoomPosition >= 3) {
   	   /* Keep two rooms visible above
   	      the current room */
        getListView().setSelection(mRoomPosition - 2);
      } else {
        getListView().setSelection(mRoomPosition);
      }
    }
  }

  @Override
  public void onListItemClick(final ListView l, final View v, final int position, final long id) {
    super.onListItemClick(l, v, position, id);

    final FloorListItem item = mRoomDetails.get(position);
    // Availability is compared to "No" without regard to case, and a null value counts as
    // available.
    if (mTourType == 1 && item.getListItemAvailable() != null && item.getListItemAvailable().equalsIgnoreCase("No")) {
      // The clicked position is sent as the event's action text.
      sendEventTracking("Demo Floor List Selection", String.valueOf(position));
      showBuyTourPopup();
    } else {
      sendEventTracking("Floor List Selection", String.valueOf(position));

      goToRoom(position);
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // The adapter is cleared and dropped, so a later onStart builds a new one.
    if (mFloorListAdapter != null) {
      mFloorListAdapter.clear();
      mFloorListAdapter = null;
    }
  }

  /**
   * Returns the selected room position to the
   * calling activity and closes it
   * @param position list item position
   */
  private void goToRoom(final int position) {
    if (mActivity != null) {
      final Intent resultData = new Intent();
      resultData.putExtra("extra_room_position", position);
      mActivity.setResult(Activity.RESULT_OK, resultData);
      mActivity.finish();
    }
  }

  /**
   * This requires mActivity to be set, which onAttach and onCreate do. It casts the application
   * context to SmartMansionApplication and returns whatever the instrumentation's event call
   * returns.
   */
  protected boolean sendEventTracking(String category, String action) {
    return ((SmartMansionApplication) mActivity.getApplicationContext()).getInstrumentation().event(category, action);
  }

  private void showBuyTourPopup() {
    // The dialog is skipped when the fragment is not added, because getString and the builder need
    // an attached activity.
    if (!isAdded() || mActivity == null) {
      return;
    }

    final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
    builder.setMessage(getString(R.string.buy_tour_message));

    builder.setNeutralButton(getString(R.string.popup_button_ok), (dialog, id) -> {
		/* Return the buy command to the calling activity */
      final Intent resultData = new Intent();
      resultData.putExtra(
              "extra_tour_buy_command", true);
      mActivity.setResult(Activity.RESULT_OK, resultData);
      mActivity.finish();
    });
    Log.d(TAG, "Showing alert dialog: " + getString(R.string.buy_tour_message));
    final AlertDialog dialog = builder.create();
    dialog.show();
  }
}
