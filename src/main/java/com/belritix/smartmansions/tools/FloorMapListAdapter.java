/*
 * Binds floor stop items to recycled rows, showing an icon and a label and setting the row's
 * opacity from the item's availability text.
 */
package com.belritix.smartmansions.tools;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.belritix.smartmansions.R;
import com.belritix.smartmansions.utils.FloorListItem;
import com.belritix.smartmansions.utils.typeface.TypefaceUtils;

import java.util.ArrayList;

/**
 * Rows of a floor's stop list: the stop's icon and label; stops not available ("No") are dimmed.
 */
public class FloorMapListAdapter extends ArrayAdapter<FloorListItem> {

    /**
     * Kept because getView inflates rows itself instead of relying on the superclass's text-only
     * rows.
     */
    private final int layoutResourceId;

    public FloorMapListAdapter(Activity activity, int layoutResourceId, ArrayList<FloorListItem> items) {
        super(activity, layoutResourceId, items);
        this.layoutResourceId = layoutResourceId;
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        // Reuses a scrolled-off row when the list offers one.
        View row = convertView;
        if (row == null) {
            row = LayoutInflater.from(getContext()).inflate(layoutResourceId, parent, false);
        }
        FloorListItem item = getItem(position);
        ImageView icon = row.findViewById(R.id.floor_room_icon);
        TextView label = row.findViewById(R.id.floor_room_label);
        // A null item leaves whatever a recycled row last displayed.
        if (item != null) {
            icon.setImageResource(item.getMenuItemIconId());
            label.setText(item.getMenuItemLabel());
            // Applied on every bind because the typeface utility acts on the view, and recycled
            // labels must get it too.
            TypefaceUtils.setTypeFace(label, 0);
            // The check is case-insensitive and null-safe: "no" or "NO" dims the row, while null
            // or any other value shows it fully.
            boolean locked = "No".equalsIgnoreCase(item.getListItemAvailable());
            // Both opacities are set explicitly, because a recycled row would otherwise keep the
            // 0.5 alpha of a locked stop.
            row.setAlpha(locked ? 0.5f : 1f);
        }
        return row;
    }
}
