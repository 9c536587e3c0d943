/*
 * Shows a tour's stops as an expandable list grouped by section, and hands the chosen stop back to
 * the hosting TourMapActivity by setting an activity result and finishing it.
 * createTourListFragment fills the fields, onAttach injects the services, and onViewCreated builds
 * the header list and child map that the adapter shares. Search, the back button and geofence
 * callbacks rebuild or act on those same structures. Child taps return a room position, icon taps
 * open a transcript popup, and in demo mode unavailable stops open a buy prompt instead.
 * Cross-point callbacks keep an "ongoing set value" in shared preferences, and geofence arrivals
 * check that value before navigating.
 */
package com.belritix.smartmansions.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.belritix.smartmansions.R;
import com.belritix.smartmansions.TourMapActivity;
import com.belritix.smartmansions.TranscriptPopupActivity;
import com.belritix.smartmansions.app.SmartMansionApplication;
import com.belritix.smartmansions.displayingbitmaps.glide.GlideHelper;
import com.belritix.smartmansions.service.GeofenceTrackerListener;
import com.belritix.smartmansions.service.TourGeofenceTracker;
import com.belritix.smartmansions.tools.MapExpandableListAdapter;
import com.belritix.smartmansions.tools.OnChildIconClickListener;
import com.belritix.smartmansions.utils.FileLog;
import com.belritix.smartmansions.utils.FloorListItem;
import com.zalnenor.android.ui.tour.tracker.TourStopCompletionTracker;
import com.zalnenor.android.ui.utils.theme.AppNameUtil;
import com.zalnenor.smartmansions.android.business.domain.model.tour.crosspoint.TourCrossPoint;
import com.zalnenor.smartmansions.android.business.domain.model.tour.stop.TourStop;
import com.zalnenor.smartmansions.android.framework.presentation.AppConfigurationManager;
import com.zalnenor.smartmansions.android.utils.SharedPreferencesManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

public class TourListFragment extends Fragment implements OnChildIconClickListener, TourMapActivity.SearchExecuted, GeofenceTrackerListener {

    private static final String TAG = "TourListFragment";
    private Activity activity;
    /**
     * Section headers in display order; each header's label is the key into listChildData. Both
     * collections are rebuilt on each search or reset and passed back to the adapter.
     */
    List<FloorListItem> listHeaderData;
    HashMap<String, List<FloorListItem>> listChildData;
    private List<TourStop> tourStopList;
    /**
     * Index into tourStopList of the stop currently playing; the child item at that index gets the
     * current-audio icon.
     */
    private int stopPosition;
    private String sectionName;
    private MapExpandableListAdapter mListAdapter;
    private ExpandableListView mExpListView;
    private String tourName;
    private LinearLayout mEmptyView;
    /**
     * Gate that prevents a second transcript popup from opening. It is cleared when a transcript
     * launches and set again in onResume, when the popup has returned.
     */
    private boolean visitTranscript;
    //0 for FullVersion and 1 for DemoVersion
    private int mTourType = 0;
    /**
     * When true, onResume shows a "choose a stop" dialog, and goToRoom adds a navigation flag to
     * its result.
     */
    private boolean showMessage;
    /**
     * Geofence callbacks are registered only when this is true.
     */
    private boolean isGoogleMap;
    private List<TourCrossPoint> crossPoints;
    @Inject
    protected AppConfigurationManager appConfigurationManager;
    @Inject
    protected SharedPreferencesManager sharedPreferencesManager;

    @Inject
    protected GlideHelper glideHelper;

    @Inject
    protected AppNameUtil appNameUtil;

    @Inject
    protected TourGeofenceTracker tourGeofenceTracker;

    @Inject
    protected TourStopCompletionTracker tourStopCompletionTracker;

    /**
     * Created on the thread that constructs the fragment, so the delayed dialog runnable runs on
     * that thread's looper.
     */
    private final Handler mActivityHandler = new Handler();

    private final Runnable showNavigationMessage = () -> {
        FileLog.d(TAG, " showNavigationMessage.run()");
        showNavigationMessage();
    };

    /**
     * No-argument constructor used by the framework. Tour data travels in fields rather than in
     * arguments, so only instances built through createTourListFragment carry it.
     */
    public TourListFragment() {
    }

    /**
     * Assigns the fields directly on a new instance; visitTranscript starts true so the first icon
     * tap can open a transcript.
     */
    public static TourListFragment createTourListFragment(String tourName, List<TourStop> tourStopList, List<TourCrossPoint> crossPoints, int stopPosition,
                                                          String sectionName, int tourType, boolean showMessage, boolean isGoogleMap) {
        TourListFragment tourListFragment = new TourListFragment();
        tourListFragment.tourName = tourName;
        tourListFragment.tourStopList = tourStopList;
        tourListFragment.crossPoints = crossPoints;
        tourListFragment.stopPosition = stopPosition;
        tourListFragment.sectionName = sectionName;
        tourListFragment.mTourType = tourType;
        tourListFragment.visitTranscript = true;
        tourListFragment.showMessage = showMessage;
        tourListFragment.isGoogleMap = isGoogleMap;

        return tourListFragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        // Injection runs before super.onAttach and only if getActivity returns non-null; otherwise
        // the injected fields stay null, which the null checks in onResume and onPause allow for.
        activity = getActivity();
        if (activity != null) {
            ((SmartMansionApplication) activity.getApplication()).applicationComponent.inject(this);
        }
        super.onAttach(context);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.tour_map_list_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if(getActivity() != null) {
            ((SmartMansionApplication) getActivity().getApplication()).getInstrumentation().visitScreen("TourListFragment");
            ((SmartMansionApplication) getActivity().getApplication()).getInstrumentation().event("TourListFragment", sectionName);
        }
        // The host must be a TourMapActivity, because the cast below registers this fragment for
        // search callbacks.
        activity = getActivity();
        ((TourMapActivity) getActivity()).setSearchExecutedListener(this);
        //get the listView
        mExpListView = view.findViewById(R.id.map_floor_item_list);
        mEmptyView = view.findViewById(R.id.empty_view);
        mEmptyView.setVisibility(View.GONE);
        Button backButton = view.findViewById(R.id.button_back);
        // Back restores the full, unfiltered list after a search and hides the empty view.
        backButton.setOnClickListener(v -> {
            prepareListData();
            showEmptyView(false);
            mListAdapter.setListDataHeader(listHeaderData);
            mListAdapter.setListDataChild(listChildData);
            mListAdapter.notifyDataSetChanged();
        });
        // preparing list data
        prepareListData();
        // prepareListData must run first so the adapter receives the populated header and child
        // collections rather than null.
        mListAdapter = new MapExpandableListAdapter(tourName, tourStopList, getActivity(), listHeaderData, listChildData, this, glideHelper, appConfigurationManager, tourStopCompletionTracker);
        if (mExpListView != null) {

            // setting list adapter
            mExpListView.setAdapter(mListAdapter);
            // A resource flag decides whether every section opens expanded on first display.
            if (getResources().getBoolean(R.bool.enable_expand_list_view_by_default)) {
                if (listHeaderData != null && !listHeaderData.isEmpty()) {
                    for (int i = 0; i < listHeaderData.size(); i++) {
                        mExpListView.expandGroup(i);
                    }
                }
            }

            // Listview on child click listener
            mExpListView.setOnChildClickListener((parent, v, groupPosition, childPosition, id) -> {
                onChildItemClick(groupPosition, childPosition);
                // Returning true marks the click as handled by the list.
                return true;
            });

        }

    }


    @Override
    public void onResume() {
        super.onResume();
        visitTranscript = true;
        if (isGoogleMap && tourGeofenceTracker != null) {
            tourGeofenceTracker.addListener(this);
        }
        if (showMessage) {
            mActivityHandler.postDelayed(showNavigationMessage, 100);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (isGoogleMap && tourGeofenceTracker != null) {
            tourGeofenceTracker.removeListener(this);
        }
    }

    /**
     * Looks up the tapped child through its header label. In demo mode (type 1), an item whose
     * availability text is "No", compared case-insensitively, triggers an analytics event and the
     * buy prompt instead of navigation.
     */
    public void onChildItemClick(int groupPosition, int childPosition) {

        FileLog.d(TAG, "onChildItemClick called for Child Position " + childPosition + "& Group Position " + groupPosition);

        if (listChildData != null && !listChildData.isEmpty()) {
            if (listHeaderData != null) {
                if (tourStopList != null) {

                    String headerTitle = listHeaderData.get(groupPosition).getMenuItemLabel();
                    FloorListItem floorListItem = listChildData.get(headerTitle).get(childPosition);
                    if (mTourType == 1) {
                        if (floorListItem.getListItemAvailable() != null && floorListItem.getListItemAvailable().equalsIgnoreCase("No")) {
                            //Send Analytics event for Floor List selection in Demo Version
                            sendEventTracking("Demo Floor List Selection", String.valueOf(childPosition));
                            showBuyTourPopup();
                        } else {
                            goToRoom(floorListItem.getRoomPosition());
                        }
                    } else {
                        goToRoom(floorListItem.getRoomPosition());
                    }

                }
            }
        }
    }

    /**
     * Returns the stop's index in tourStopList to the calling activity under "extra_room_position"
     * and finishes it. Nothing happens if the activity reference is null.
     */
    private void goToRoom(int roomPosition) {
        if (activity != null) {
            Intent callingIntent = new Intent();
            callingIntent.putExtra("extra_room_position", roomPosition);
            if (showMessage) {
                callingIntent.putExtra("extra_navigation_data", true);
            }
            activity.setResult(Activity.RESULT_OK, callingIntent);
            activity.finish();
        }
    }

    /**
     * Returns false without sending anything when the fragment has no context. Otherwise it
     * reports through the application's instrumentation and returns its result.
     */
    protected boolean sendEventTracking(String eventAction, String eventLabel) {
        if (getContext() != null) {
            return ((SmartMansionApplication) activity.getApplication()).getInstrumentation().event(eventAction, eventLabel);
        } else {
            return false;
        }
    }

    /*
     * Preparing the list data
     */
    private void prepareListData() {
        // Fresh collections are created, so any earlier references, including the adapter's, keep
        // the old data until they are passed again.
        listHeaderData = new ArrayList<>();
        listChildData = new HashMap<>();

        if (tourStopList == null) return;
        // Adding child data
        String sectionName = "";
        for (TourStop tourStop : tourStopList) {
            // A header is added whenever a stop's section differs from the previous stop's
            // section, so grouping relies on stops of one section being consecutive. For sections
            // A, A, B this gives headers A and B.
            if (TextUtils.isEmpty(sectionName) || !sectionName.equals(tourStop.getSectionName())) {
                listHeaderData.add(new FloorListItem(tourStop.getSectionName()));
                listChildData.put(tourStop.getSectionName(), prepareChildListData(tourStop.getSectionName())); // Header, Child data
            }
            sectionName = tourStop.getSectionName();
        }
    }

    /**
     * Collects every stop whose section matches, ignoring case, and keeps each stop's index in
     * tourStopList as its room position. An empty section name yields an empty list.
     */
    private List<FloorListItem> prepareChildListData(String sectionName) {
        List<FloorListItem> floorListItems = new ArrayList<>();
        for (int i = 0; i < tourStopList.size(); i++) {
            TourStop floorPlanItem = tourStopList.get(i);
            String title = floorPlanItem.getTitle();
            String roomLabel = floorPlanItem.getNumber();
            if (!TextUtils.isEmpty(sectionName)) {
                if (sectionName.equalsIgnoreCase(floorPlanItem.getSectionName())) {
                    // Argument order matters: the section name fills the third FloorListItem slot,
                    // and the transcript fills the fourth, which later comes back as getExtraData.
                    FloorListItem floorListItem = getRoomChildItem( roomLabel + " " + title, i, floorPlanItem.getSectionName(), floorPlanItem.getTranscript(), floorPlanItem.getAvailableText());
                    floorListItems.add(floorListItem);
                }
            }
        }
        return floorListItems;
    }

    @NonNull
    private FloorListItem getRoomChildItem(String title, int roomPosition, String transcript, String extraData, String roomStopAvailable) {
        int imageId = R.drawable.icon_transcript;
        // Example: with stopPosition 4, only the item built for index 4 shows the current-audio
        // icon; all others show the transcript icon.
        boolean isStopPosition = roomPosition == stopPosition;
        if (isStopPosition) {
            imageId = R.drawable.icon_current_audio_tour;
        }
        return new FloorListItem(title, imageId, transcript, extraData, roomPosition, roomStopAvailable);
    }

    @Override
    public void onChildIconClicked(int groupPosition, int childPosition) {
        // Ignored while a transcript popup is already open, that is, while visitTranscript is
        // false.
        if(visitTranscript){
            goToRoomTranscript(groupPosition, childPosition);}
    }

    /**
     * Mirrors onChildItemClick, but opens the item's transcript instead of navigating. Demo items
     * marked "No" still lead to the buy prompt.
     */
    private void goToRoomTranscript(int groupPosition, int childPosition) {
        FileLog.d(TAG, "goToRoomTranscript called for childPosition " + childPosition + " Group Position " + groupPosition);
        if (listChildData != null && !listChildData.isEmpty()) {
            if (listHeaderData != null) {
                String headerTitle = listHeaderData.get(groupPosition).getMenuItemLabel();
                FloorListItem floorListItem = listChildData.get(headerTitle).get(childPosition);
                FileLog.d(TAG, "goToRoomTranscript for Room Number " + floorListItem.getExtraData());
                if (mTourType == 1) {
                    //Send Analytics event for Transcript list Click selection in Demo Version
                    if (floorListItem.getListItemAvailable() != null && floorListItem.getListItemAvailable().equalsIgnoreCase("No")) {
                        sendEventTracking("Demo Floor List Selection", String.valueOf(childPosition));
                        visitTranscript = true;
                        showBuyTourPopup();
                    } else {
                        showTranscript(floorListItem.getExtraData());
                    }
                } else {
                    showTranscript(floorListItem.getExtraData());
                }
            }
        }
    }

    /**
     * An empty transcript is only logged. A non-empty one clears visitTranscript and launches the
     * popup with request code 1001.
     */
    private void showTranscript(String extraData) {
        FileLog.d(TAG, "showTranscript with data : " + extraData);
        if (!TextUtils.isEmpty(extraData)) {
            visitTranscript = false;
            TranscriptPopupActivity.launchPopupForResult(activity, extraData, appNameUtil.getApplicationCopyrightText(), 1001);
        } else {
            FileLog.d(TAG, "transcript is empty");
        }
    }

    @Override
    public void onSearchExecuted(String searchText) {
        FileLog.d(TAG, "onSearchExecuted with query : " + searchText);
        // A non-empty query rebuilds the grouping from matching stops only; an empty query
        // restores the full list.
        if (!TextUtils.isEmpty(searchText)) {

            listHeaderData.clear();
            listChildData.clear();

            SparseArray<TourStop> searchTourStopList = getSearchedRoom(searchText);
            if (searchTourStopList.size() <= 0) {
                showEmptyView(true);
            } else {
                showEmptyView(false);
                String sectionName = "";
                for (int i = 0; i < searchTourStopList.size(); i++) {
                    // SparseArray keys are original tourStopList indices in ascending order, so
                    // results keep tour order and each item still maps back to the right room.
                    TourStop smartMansionRoom = searchTourStopList.get(searchTourStopList.keyAt(i));
                    if (TextUtils.isEmpty(sectionName) || !sectionName.equals(smartMansionRoom.getSectionName())) {
                        listHeaderData.add(new FloorListItem(smartMansionRoom.getSectionName()));
                        listChildData.put(smartMansionRoom.getSectionName(), prepareSearchChildListData(smartMansionRoom.getSectionName(), searchTourStopList)); // Header, Child data
                    }
                    sectionName = smartMansionRoom.getSectionName();
                }
            }

        } else {

            prepareListData();
            showEmptyView(false);

        }
        // Both paths end by handing the rebuilt collections to the adapter and refreshing it.
        mListAdapter.setListDataHeader(listHeaderData);
        mListAdapter.setListDataChild(listChildData);
        mListAdapter.notifyDataSetChanged();
    }

    /**
     * Case-insensitive substring match over title, number, transcript and section name. Several
     * matches on one stop write the same key, so each stop appears once. Example: for the query
     * "Hall", a stop at index 3 titled "Great Hall" in section "Hallway" yields a single entry at
     * key 3.
     */
    private SparseArray<TourStop> getSearchedRoom(String searchText) {
        SparseArray<TourStop> tourStopSparseArray = new SparseArray<>();
        if (tourStopList == null) return tourStopSparseArray;
        String stringToSearch;
        if (!TextUtils.isEmpty(searchText)) {
            // Lower-casing uses the default locale for both the query and each field.
            stringToSearch = searchText.toLowerCase();
        } else {
            stringToSearch = "";
        }
        try {
            for (int i = 0; i < tourStopList.size(); i++) {
                TourStop smansionRoom = tourStopList.get(i);
                String titleText = smansionRoom.getTitle();
                String roomNumberText = smansionRoom.getNumber();
                String transcriptText = smansionRoom.getTranscript();
                String sectionText = smansionRoom.getSectionName();
                if (!TextUtils.isEmpty(titleText) && titleText.toLowerCase().contains(stringToSearch)) {
                    tourStopSparseArray.put(i, smansionRoom);
                }
                if (!TextUtils.isEmpty(roomNumberText) && roomNumberText.toLowerCase().contains(stringToSearch)) {
                    tourStopSparseArray.put(i, smansionRoom);
                }
                if (!TextUtils.isEmpty(transcriptText) && transcriptText.toLowerCase().contains(stringToSearch)) {
                    tourStopSparseArray.put(i, smansionRoom);
                }
                if (!TextUtils.isEmpty(sectionText) && sectionText.toLowerCase().contains(stringToSearch)) {
                    tourStopSparseArray.put(i, smansionRoom);
                }
            }
        } catch (Exception e) {
            FileLog.d(TAG, "Something wend wrong while preparing search list" + e);
        }
        return tourStopSparseArray;
    }

    /**
     * Same filtering as prepareChildListData, but over search results. The room position comes
     * from the sparse key, so navigation targets the stop's original index.
     */
    private List<FloorListItem> prepareSearchChildListData(String sectionName, SparseArray<TourStop> searchTourStopList) {
        List<FloorListItem> floorListItems = new ArrayList<>();
        for (int i = 0; i < searchTourStopList.size(); i++) {
            int roomPosition = searchTourStopList.keyAt(i);
            TourStop tourStop = searchTourStopList.get(roomPosition);
            String roomLabel = tourStop.getNumber();
            String title = tourStop.getTitle();
            if (!TextUtils.isEmpty(sectionName)) {
                if (sectionName.equalsIgnoreCase(tourStop.getSectionName())) {
                    FloorListItem floorListItem = getRoomChildItem(roomLabel + " " + title, roomPosition, tourStop.getSectionName(), tourStop.getTranscript(), tourStop.getAvailableText());
                    floorListItems.add(floorListItem);
                }
            }
        }
        return floorListItems;
    }

    /**
     * Shows exactly one of the empty-result view and the list.
     */
    private void showEmptyView(boolean isResultEmpty) {
        mEmptyView.setVisibility(isResultEmpty ? View.VISIBLE : View.GONE);
        mExpListView.setVisibility(isResultEmpty ? View.GONE : View.VISIBLE);
    }

    /*
    * show message for  floor list item selection in Demo Version
    * */
    private void showBuyTourPopup() {
        if (isAdded() && getActivity() != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setMessage(getString(R.string.buy_tour_message));
            builder.setNeutralButton(getString(R.string.popup_button_ok), (dialog, which) -> {
                dialog.dismiss();
                Intent callingIntent = new Intent();
                callingIntent.putExtra("extra_tour_buy_command", true);
                activity.setResult(Activity.RESULT_OK, callingIntent);
                activity.finish();
            });
            Log.d(TAG, "Showing alert dialog: " + getString(R.string.buy_tour_message));
            AlertDialog alertDialog = builder.create();
            alertDialog.show();

        }
    }

    /**
     * Runs 100 ms after onResume, so it checks isAdded in case the fragment detached meanwhile.
     */
    private void showNavigationMessage() {
        if (isAdded() && getActivity() != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setMessage(getString(R.string.message_choose_stop));
            builder.setNeutralButton(getString(R.string.popup_button_ok), (dialog, which) -> dialog.dismiss());
            Log.d(TAG, "Showing alert dialog: " + getString(R.string.message_choose_stop));
            AlertDialog alertDialog = builder.create();
            alertDialog.show();

        }
    }

    @Override
    public void onGeofenceReached(int position) {
        FileLog.d(TAG, "onGeofenceReached called for position "+position);
        // The position is an index into tourStopList.
        checkAndGoToRoom(position);
    }

    @Override
    public void onCrossPointReached(int position) {
        FileLog.d(TAG, "onCrossPointReached called for position "+position);
        updateCrossPointReached(position);
    }


    /**
     * To navigate to room in case of control point marker
     *
     * @param position position of room in the tour list
     */
    private void checkAndGoToRoom(int position) {
        if (tourStopList == null) {
            FileLog.v(TAG, " checkAndGoToRoom skip as tourStopList is null");
            return;
        }
        TourStop tourStop = getTourStop(position);
        if (tourStop != null) {
            boolean setMatched = true;

            boolean crossPointsEmpty = crossPoints == null || crossPoints.isEmpty();
            if (!crossPointsEmpty) {
                int setValue = getOngoingSetValue();
                FileLog.v(TAG, " checkAndGoToRoom called with ongoing setValue: " + setValue + " room set value:" + tourStop.getSetValue());
                if (setValue != tourStop.getSetValue()) {
                    setMatched = false;
                }
            }

            int stopPlayCount = tourStop.getStopPlayCount();
            boolean isMultiPlay = tourStop.isMultiPlay();
            boolean canPlayStop = !tourStopCompletionTracker.getTourStopPlayedStatus(tourStop.getNumber()) || isMultiPlay;
            Log.d(TAG, " checkAndGoToRoom stopPlayCount :" + stopPlayCount + " canPlayStop: " + canPlayStop + " isMultiPlay: " + isMultiPlay + " setMatch: " + setMatched);
            if (canPlayStop && setMatched) {
                FileLog.v(TAG, " checkAndGoToRoom called with can play stop & setMatch=true");
                tourStop.setStopPlayCount(tourStop.getStopPlayCount() + 1);
                tourStopCompletionTracker.setTourStopPlayStatus(tourStop.getNumber(),true);
                goToRoom(position);
            } else {
                FileLog.v(TAG, " handleRoomMarkerPosition called with can not play stop & setValue: " + getOngoingSetValue() + " room set value:" + tourStop.getSetValue());
            }
        }
    }

    private int getOngoingSetValue() {
        // Defaults to 1 when nothing has been stored yet.
        return sharedPreferencesManager.getInt("ongoingSetValue", 1);
    }

    private void setOngoingSetValue(int setValue) {
        sharedPreferencesManager.putInt("ongoingSetValue", setValue);
        // commit writes synchronously, and its success flag is only logged.
        boolean saveResult = sharedPreferencesManager.commit();
        FileLog.d(TAG, "setOngoingSetValue updated to " + setValue + "with result " + saveResult);
    }

    /**
     * Returns null for a null or empty list, or when position is at least the list size.
     */
    public TourStop getTourStop(int position) {
        if (tourStopList != null && !tourStopList.isEmpty() && tourStopList.size() > position) {
            return tourStopList.get(position);
        }
        return null;
    }


    /**
     * To update set value in case of crossPoint marker
     *
     * @param position position of cross point in the cross points list
     */
    private void updateCrossPointReached(int position) {
        if (crossPoints == null) return;
        TourCrossPoint tourCrossPoint = getCrossPoint(position);
        if (tourCrossPoint != null && !TextUtils.isEmpty(tourCrossPoint.getToSet())) {
            try {
                int toSetValue = Integer.parseInt(tourCrossPoint.getToSet());
                int existingSetValue = getOngoingSetValue();
                FileLog.d(TAG, "onCrossPointReached called with setValue :" + existingSetValue + " &toSet: " + toSetValue);
                if (existingSetValue != toSetValue) {
                    setOngoingSetValue(toSetValue);
                    Toast.makeText(activity, String.format(Locale.ENGLISH, "Update in set value to %d", toSetValue), Toast.LENGTH_SHORT).show();
                }
            } catch (NumberFormatException e) {
                FileLog.d(TAG, "NumberFormatException while handleCrossPointMarkerPosition" + e.getMessage());
            }
        }

    }

    /**
     * Same bounds rule as getTourStop, applied to the cross-point list.
     */
    public TourCrossPoint getCrossPoint(int position) {
        if (crossPoints != null && !crossPoints.isEmpty() && crossPoints.size() > position) {
            return crossPoints.get(position);
        }
        return null;
    }

}
