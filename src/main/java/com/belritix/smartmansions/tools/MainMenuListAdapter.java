/*
 * Binds a list of side menu entries to rows that show a title and an icon. The icon comes either
 * from a drawable resource or from a remote image loaded through GlideHelper at a size derived
 * from the screen. Entries are appended with add, and the optional SlidingMenuItemInterface
 * decides which ids get added at all and which rows are enabled. Rows are recycled through a
 * MenuViewHolder stored as the view tag, and every bound row gets the side menu colour from
 * ColorUtils.
 */
package com.belritix.smartmansions.tools;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.belritix.smartmansions.R;
import com.belritix.smartmansions.displayingbitmaps.glide.GlideHelper;
import com.belritix.smartmansions.utils.typeface.TypefaceUtils;
import com.zalnenor.android.ui.menu.MenuViewHolder;
import com.zalnenor.android.ui.menu.SlidingMenuItemInterface;
import com.zalnenor.android.ui.utils.theme.ColorUtils;
import com.zalnenor.smartmansions.android.business.domain.model.ux.MenuItem;

import java.util.ArrayList;

/**
 * Generic adapter for list of menu items. <br/>
 * Use provided interface SlidingMenuItemInterface.java to have
 * isMenuItemEnabled() method working and disable items.
 *
 */
public class MainMenuListAdapter extends BaseAdapter {
    public static final String TAG = "MainMenuListAdapter -";
    private static final String EMPTY_TEXT = "";
    protected LayoutInflater mInflater;
    protected ArrayList<MenuItem> mItems = new ArrayList<MenuItem>();
    /**
     * May be null, in which case every entry is added and every row is enabled.
     */
    private final SlidingMenuItemInterface slidingMenuItemInterface;
    private final GlideHelper glideHelper;
    private final ColorUtils colorUtils;
    private final int menuIconWidth;
    private final int menuIconHeight;
    private static final String EMPTY_URL = "";
    private static final String EMPTY_LINK = "";

    public MainMenuListAdapter(final LayoutInflater inflater, final SlidingMenuItemInterface isSlidingMenuItemInterface,
            final ColorUtils colorUtils, final int deviceWidth, final int deviceHeight) {
        mInflater = inflater;
        this.slidingMenuItemInterface = isSlidingMenuItemInterface;
        glideHelper = new GlideHelper(mInflater.getContext());
        this.colorUtils = colorUtils;

        // Target size for remote icons. A 1080 by 1920 screen gives 135 by 120 pixels.
        menuIconWidth = deviceWidth / 8;
        menuIconHeight = deviceHeight / 16;
    }

    public int getCount() {

        return mItems.size();
    }

    public Object getItem(final int position) {

        // Positions at or past the end yield null rather than throwing, and getItemId and
        // isEnabled rely on that.
        if (position < getCount()) {
            return mItems.get(position);
        }
        return null;
    }

    public long getItemId(final int position) {

        final MenuItem item = (MenuItem) getItem(position);
        if (item != null) {
            return item.getItemId();
        }
        // Sentinel id for a position with no entry.
        return -1;
    }

    @Override
    public View getView(final int position, final View convertView, final ViewGroup parent) {

        View row = convertView;
        MenuViewHolder holder = null;

        // Do we have a recyclable view ?
        if (row == null || row.getTag() == null) {
            // There is no view to recycle, so let's create a new one
            holder = new MenuViewHolder();
            row = mInflater.inflate(R.layout.main_menu_row, null);
            holder.setIcon((ImageView) row.findViewById(R.id.menu_item_icon));
            holder.setMenuLoader((ProgressBar) row.findViewById(R.id.menu_item_icon_loader));
            holder.setTitle((TextView) row.findViewById(R.id.menu_item_label));
            // The typeface is applied once at inflation, and recycled rows keep it.
            TypefaceUtils.setTypeFace(holder.getTitle(), 0);
            // Storing the holder as the tag is what lets the else branch reuse the row. A
            // convertView without a tag is inflated afresh.
            row.setTag(holder);
        } else {
            // Reuse the recycled row
            holder = (MenuViewHolder) row.getTag();
        }

        // Content
        final MenuItem item = (MenuItem) getItem(position);
        if (item != null) {
            holder.getTitle().setText(item.getName());
            String imagePath = item.getImagePath();
            // Icon id 1000 marks a menu item with a custom remote image
            if (item.getMenuIconId() == 1000 && !TextUtils.isEmpty(imagePath)) {
                loadImageIntoView(holder, imagePath, holder.getIcon(), menuIconWidth, menuIconHeight);
            } else {
                // Otherwise the icon id itself is treated as a drawable resource.
                holder.getIcon().setImageResource(item.getMenuIconId());
            }
        }
        // Colour is applied on every bind, including recycled rows and positions with no entry.
        colorUtils.applySideMenuColor(row);
        return row;
    }

    public void add(final int id, final String label, final int res) {

        // Ids the interface reports as not visible are dropped here and never reach mItems. The
        // MenuItem is built from the given id, label and icon resource, the string "sideMenu" and
        // empty strings for the remaining text fields.
        if (slidingMenuItemInterface == null || slidingMenuItemInterface.isMenuItemVisible(id))
            add(new MenuItem(id, "sideMenu", EMPTY_TEXT, EMPTY_LINK, res, EMPTY_URL, label, EMPTY_TEXT, "", id));
    }

    public void add(final MenuItem item) {

        // No visibility check is made on this path, and duplicates are kept.
        mItems.add(item);
    }

    public boolean isEnabled(final int position) {

        final MenuItem item = (MenuItem) getItem(position);

        if (slidingMenuItemInterface != null && item != null) {
            // Enablement is looked up by the item's icon id, not by its item id.
            return slidingMenuItemInterface.isMenuItemEnabled(item.getMenuIconId());
        }
        return true;
    }

    public void loadImageIntoView(final MenuViewHolder menuViewHolder, final String imageUrl, final ImageView imageView,
            final int expectedWidth, final int expectedHeight) {

        // The no-thumbnail drawable serves as placeholder, and the holder's progress bar is handed
        // to the helper along with it.
        glideHelper.loadThumbnailBitmapWithCache(imageUrl, imageView, expectedWidth, expectedHeight,
                R.drawable.default_picture_nothumb, menuViewHolder.getProgressIcon());
    }
}
