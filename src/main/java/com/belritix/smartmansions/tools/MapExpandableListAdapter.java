/*
 * Feeds an expandable list in which each group is a floor and each child is a tour stop on that
 * floor, looked up in a map keyed by the group's label. Child rows show a remotely loaded
 * transcript icon, an optional directions icon, a completion checkmark and a must-do marker, and
 * they pass transcript taps back to the caller through OnChildIconClickListener. A child is tied
 * to its TourStop in two ways. Its room position indexes tourStops for the checkmark and must-do
 * state, and its label is matched against each stop's number and title for the directions button.
 * Group rows may split their label across up to three text views, and the setters swap the backing
 * data in place.
 */
package com.belritix.smartmansions.tools;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.belritix.smartmansions.R;
import com.belritix.smartmansions.displayingbitmaps.glide.GlideHelper;
import com.belritix.smartmansions.instrumentation.IConstants;
import com.belritix.smartmansions.utils.FloorListItem;
import com.belritix.smartmansions.utils.SimpleListItem;
import com.belritix.smartmansions.utils.typeface.TypefaceUtils;
import com.zalnenor.android.ui.tour.tracker.TourStopCompletionTracker;
import com.zalnenor.smartmansions.android.business.domain.model.tour.stop.TourStop;
import com.zalnenor.smartmansions.android.framework.presentation.AppConfigurationManager;

import java.util.List;
import java.util.Map;

public class MapExpandableListAdapter extends BaseExpandableListAdapter implements IConstants {

    public static final String TAG = "MapExpandableListAdapter -";

    private final AppConfigurationManager appConfigurationManager;

    /**
     * Groups in display order. Each item's label is also the key into mListDataChild.
     */
    private List<FloorListItem> mListDataHeader; // header titles
    // child data in format of header title, child items
    private Map<String, List<FloorListItem>> mListDataChild;
    private final OnChildIconClickListener mChildIconClickListener;
    /**
     * Indexed by a child's room position and also scanned for label matches, so it has to cover
     * every stop the children refer to.
     */
    private final List<TourStop> tourStops;
    private final Activity activity;
    private final GlideHelper glideHelper;
    private final String tourName;
    private final TourStopCompletionTracker tourStopCompletionTracker;

    public MapExpandableListAdapter(final String tourName, final List<TourStop> tourStops, final Activity context,
            final List<FloorListItem> listDataHeader, final Map<String, List<FloorListItem>> listChildData,
            final OnChildIconClickListener transcriptClickListener, final GlideHelper glideHelper,
            final AppConfigurationManager appConfigurationManager,
            final TourStopCompletionTracker tourStopCompletionTracker) {

        this.activity = context;
        this.tourName = tourName;
        this.mListDataHeader = listDataHeader;
        this.mListDataChild = listChildData;
        this.mChildIconClickListener = transcriptClickListener;
        this.tourStops = tourStops;
        this.glideHelper = glideHelper;
        this.appConfigurationManager = appConfigurationManager;
        this.tourStopCompletionTracker = tourStopCompletionTracker;
    }

    @Override
    public Object getChild(final int groupPosition, final int childPosititon) {

        // Throws if the group's label has no entry in the map. getChildrenCount reports zero for
        // that case, so the list never asks for such a child.
        return this.mListDataChild.get(this.mListDataHeader.get(groupPosition).getMenuItemLabel()).get(childPosititon);
    }

    @Override
    public long getChildId(final int groupPosition, final int childPosition) {

        return childPosition;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, final boolean isLastChild,
            final View convertView, final ViewGroup parent) {

        final SimpleListItem childText = (SimpleListItem) getChild(groupPosition, childPosition);
        // The room position is used directly as an index into tourStops, not looked up by label.
        final TourStop parentStop = tourStops.get(childText.getRoomPosition());
        View view = convertView;

        // Only a null convertView is inflated. A recycled row keeps its views, so every visibility
        // below is set in both branches to clear the previous stop's state.
        if (convertView == null) {
            final LayoutInflater infalInflater = (LayoutInflater) this.activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = infalInflater.inflate(R.layout.map_list_row, null);
        }

        // Transcript Icon
        ImageView transcriptIcon = (ImageView) view.findViewById(R.id.map_list_transcript);
        // Items whose icon id is the transcript drawable show the configured popover button image,
        // and other items show the selected list image. Both load at 92 by 92 with the transcript
        // drawable as placeholder and no progress bar.
        loadImageIntoView(null, childText.getMenuItemIconId() == R.drawable.icon_transcript
                ? appConfigurationManager.getPopoverButtonPath()
                : appConfigurationManager.getListViewSelectedImagePath(),
                transcriptIcon, R.drawable.icon_transcript, 92, 92);
        // GoTo Icon
        ImageView gotoIcon = (ImageView) view.findViewById(R.id.directions_button);
        // The directions icon always loads the configured map image and falls back to the
        // direction drawable.
        loadImageIntoView(null, appConfigurationManager.getGoogleMapImageURL(), gotoIcon, R.drawable.icon_direction, 92,
                92);

        // Show Space views
        final View viewSpaceOne = view.findViewById(R.id.viewOne);
        final View viewSpaceTwo = view.findViewById(R.id.viewTwo);
        // Show Space Between views
        if (isGotoButtonEnabled(childText)) {
            // With directions enabled, the icon and the second spacer show and the first spacer
            // collapses. Otherwise the reverse applies.
            gotoIcon.setVisibility(View.VISIBLE);
            viewSpaceTwo.setVisibility(View.VISIBLE);
            viewSpaceOne.setVisibility(View.GONE);
        } else {
            gotoIcon.setVisibility(View.GONE);
            viewSpaceTwo.setVisibility(View.GONE);
            viewSpaceOne.setVisibility(View.VISIBLE);
        }

        if (isGotoButtonEnabled(childText)) {
            // Among stops with directions, items whose icon id equals either of these two resource
            // ids hide the transcript icon and set the first spacer to INVISIBLE, so both take up
            // space without being drawn.
            if (childText.getMenuItemIconId() == R.dimen.m3_alert_dialog_elevation
                    || childText.getMenuItemIconId() == R.dimen.m3_appbar_size_compact) {
                transcriptIcon.setVisibility(View.INVISIBLE);
                viewSpaceOne.setVisibility(View.INVISIBLE);
            } else {
                // Shows the transcript icon again, undoing a hidden state left on a recycled row.
                transcriptIcon.setVisibility(View.VISIBLE);
                if (!isGotoButtonEnabled(childText)) {
                    viewSpaceOne.setVisibility(View.VISIBLE);
                }
            }
        }
        // Listeners are reset on every bind, so a recycled row reports its current group and child
        // positions.
        transcriptIcon
                .setOnClickListener(view1 -> mChildIconClickListener.onChildIconClicked(groupPosition, childPosition));

        gotoIcon.setOnClickListener(view1 -> {

            // Every stop whose number and title, joined by a space, equal the child label opens a
            // directions chooser. For example, the label "12 Library" matches stop number 12
            // titled Library.
            for (int i = 0; i < tourStops.size(); i++) {
                if (childText.getMenuItemLabel()
                        .equals(tourStops.get(i).getNumber() + " " + tourStops.get(i).getTitle())) {
                    showDirectionView(tourStops.get(i));
                }
            }
        });

        final ImageView checkmarkImg = view.findViewById(R.id.stop_completed);
        // Shown only when the tracker marks this stop's number as completed and the configuration
        // has not switched checkmarks off.
        if (tourStopCompletionTracker.getTourStopCompletionStatus(parentStop.getNumber())
                && !appConfigurationManager.isDisableCheckMark()) {
            checkmarkImg.setVisibility(View.VISIBLE);
        } else {
            checkmarkImg.setVisibility(View.GONE);
        }

        ImageView mustDoImg = view.findViewById(R.id.map_list_must_do);
        if (parentStop.isMustDo()) {
            mustDoImg.setVisibility(View.VISIBLE);
        } else {
            mustDoImg.setVisibility(View.GONE);
        }

        final TextView childLabel = (TextView) view.findViewById(R.id.map_list_child_label);
        TypefaceUtils.setTypeFace(childLabel, 0);
        childLabel.setText(childText.getMenuItemLabel());
        return view;
    }

    private boolean isGotoButtonEnabled(final SimpleListItem childText) {

        // The first stop whose number and title match the label decides the result, and no match
        // means no directions button.
        for (TourStop tourStop : tourStops) {
            if (childText.getMenuItemLabel().equals(tourStop.getNumber() + " " + tourStop.getTitle())) {
                return tourStop.getGoToButton();
            }
        }
        return false;
    }

    private void showDirectionView(final TourStop parentStop) {

        // A null stop opens nothing.
        if (parentStop != null) {
            final String lat = String.valueOf(parentStop.getLatitude());
            final String lon = String.valueOf(parentStop.getLongitude());
            // Builds a maps directions request with the stop's latitude and longitude as the
            // destination, then lets the user pick an app through a chooser.
            String uri = "http://maps.google.com/maps?daddr=" + lat + "," + lon;
            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
            activity.startActivity(Intent.createChooser(i, "Select an application"));
        }
    }

    @Override
    public int getChildrenCount(final int groupPosition) {

        final List<FloorListItem> simpleListItem = this.mListDataChild
                .get(this.mListDataHeader.get(groupPosition).getMenuItemLabel());
        // A group with no entry in the map has no children instead of failing.
        return simpleListItem != null ? simpleListItem.size() : 0;
    }

    @Override
    public Object getGroup(final int groupPosition) {

        return this.mListDataHeader.get(groupPosition);
    }

    @Override
    public int getGroupCount() {

        return this.mListDataHeader.size();
    }

    @Override
    public long getGroupId(final int groupPosition) {

        // Ids are plain positions, which fits hasStableIds returning false.
        return groupPosition;
    }

    @Override
    public View getGroupView(final int groupPosition, final boolean isExpanded, final View convertView,
            final ViewGroup parent) {

        final SimpleListItem headerTitle = (SimpleListItem) getGroup(groupPosition);
        View view = convertView;
        if (convertView == null) {
            final LayoutInflater infalInflater = (LayoutInflater) this.activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = infalInflater.inflate(R.layout.maps_list_item, null);
        }

        String[] globalFloorName = null;

        // Splitting happens only when the resource flag enables it and the label is non-empty.
        // Otherwise the whole label goes to the first text view.
        if (activity.getResources().getBoolean(R.bool.enable_line_break_feature)
                && !TextUtils.isEmpty(headerTitle.getMenuItemLabel())) {
            String actualFloorName = headerTitle.getMenuItemLabel();
            // For example, "Ground-East Wing-Staff" yields three parts for label, heading and
            // subtitle, while "Ground-East" yields two and hides the subtitle.
            globalFloorName = actualFloorName.split("-");
        }
        TextView mapsLabelTxt = (TextView) view.findViewById(R.id.map_heading_label);
        TypefaceUtils.setTypeFace(mapsLabelTxt, 1);
        // The leading drawable follows the expanded state, and the other sides are cleared.
        mapsLabelTxt.setCompoundDrawablesWithIntrinsicBounds(
                isExpanded ? R.drawable.icon_collapse : R.drawable.icon_expand, 0, 0, 0);
        TextView mapsLabelHeadingTxt = (TextView) view.findViewById(R.id.map_heading_title);
        TypefaceUtils.setTypeFace(mapsLabelHeadingTxt, 0);
        TextView mapsLabelHeadingSubTxt = (TextView) view.findViewById(R.id.map_heading_subtitle);
        TypefaceUtils.setTypeFace(mapsLabelHeadingSubTxt, 0);

        if (globalFloorName != null) {
            if (globalFloorName.length >= 3) {

                mapsLabelTxt.setText(globalFloorName[0]);
                mapsLabelHeadingTxt.setVisibility(View.VISIBLE);
                mapsLabelHeadingTxt.setText(globalFloorName[1]);
                mapsLabelHeadingSubTxt.setVisibility(View.VISIBLE);
                mapsLabelHeadingSubTxt.setText(globalFloorName[2]);
            } else if (globalFloorName.length >= 2) {

                mapsLabelTxt.setText(globalFloorName[0]);
                mapsLabelHeadingTxt.setVisibility(View.VISIBLE);
                mapsLabelHeadingTxt.setText(globalFloorName[1]);
                mapsLabelHeadingSubTxt.setVisibility(View.GONE);
            } else if (globalFloorName.length >= 1) {

                mapsLabelTxt.setText(globalFloorName[0]);
                mapsLabelHeadingTxt.setVisibility(View.GONE);
                mapsLabelHeadingSubTxt.setVisibility(View.GONE);
            } else {
                // A label made only of hyphens splits into zero parts, since String.split drops
                // trailing empty strings, so the full label is shown.
                mapsLabelTxt.setText(headerTitle.getMenuItemLabel());
                mapsLabelHeadingTxt.setVisibility(View.GONE);
                mapsLabelHeadingSubTxt.setVisibility(View.GONE);
            }
        } else {
            mapsLabelTxt.setText(headerTitle.getMenuItemLabel());
            mapsLabelHeadingTxt.setVisibility(View.GONE);
            mapsLabelHeadingSubTxt.setVisibility(View.GONE);
        }

        return view;
    }

    public void setListDataChild(final Map<String, List<FloorListItem>> listDataChild) {

        // Replaces the reference, and getChild and getChildrenCount read the new map on their next
        // call.
        this.mListDataChild = listDataChild;
    }

    public void setListDataHeader(final List<FloorListItem> mListDataHeader) {

        // Group labels still have to match keys in the child map for their children to appear.
        this.mListDataHeader = mListDataHeader;
    }

    public void loadImageIntoView(final ProgressBar imageLoader, final String imageUrl, final ImageView imageView,
            final int placeHolderImage, final int expectedWidth, final int expectedHeight) {

        // The progress bar may be null, as every call inside this adapter passes it.
        glideHelper.loadThumbnailBitmapWithCache(imageUrl, imageView, expectedWidth, expectedHeight, placeHolderImage,
                imageLoader);
    }

    @Override
    public boolean hasStableIds() {

        return false;
    }

    @Override
    public boolean isChildSelectable(final int groupPosition, final int childPosition) {

        // All children accept selection, including those without a directions button.
        return true;
    }
}
