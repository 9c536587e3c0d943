/*
 * Supplies a view pager with one ImageDetailFragment per tour stop, letting the fragment state
 * pager create, save and destroy them as the user swipes. Each page gets its stop, its index, the
 * total count, the tour type, the mansion name and the numbers of its neighbouring stops.
 * Fragments the pager attaches are kept in a position-keyed SparseArray, so callers can reach a
 * live page through getCachedItem.
 */
package com.belritix.smartmansions.tools;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.belritix.smartmansions.displayingbitmaps.ui.ImageDetailFragment;
import com.zalnenor.smartmansions.android.business.domain.model.tour.stop.TourStop;

import java.util.List;

/**
 * Fragment pager adapter for our view pager.
 *
 */
public class ImagePagerAdapter extends FragmentStatePagerAdapter {

    private final int mRoomCount;
    private final int mTourType;
    private final String mMansionName;
    private List<TourStop> tourStopList;
    /**
     * Filled in instantiateItem and cleared in destroyItem, so it holds only the pages currently
     * attached to the pager.
     */
    private final SparseArray<ImageDetailFragment> mFragmentsHolder;

    public ImagePagerAdapter(final FragmentManager fragmentManager, final List<TourStop> tourStopList,
            final int tourType,
            final String mansionId) {
        super(fragmentManager);
        mFragmentsHolder = new SparseArray();
        this.mTourType = tourType;
        this.tourStopList = tourStopList;
        this.mMansionName = mansionId;
        // A null list gives zero pages. The count is fixed here and does not follow later changes
        // to the list.
        if (tourStopList != null) {
            this.mRoomCount = tourStopList.size();
        } else {
            this.mRoomCount = 0;
        }

    }

    @Override
    public int getCount() {
        return mRoomCount;
    }

    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {

        final Object fragment = super.instantiateItem(container, position);
        if (fragment instanceof ImageDetailFragment) {
            mFragmentsHolder.append(position, (ImageDetailFragment) fragment);
        }
        return fragment;
    }

    @Override
    public Fragment getItem(final int position) {

        String prevRoom = "";
        String nextRoom = "";

        // Pages at the ends get an empty neighbour. With three stops, position 0 has no previous
        // room number and position 2 has no next one.
        if (position > 0) {
            prevRoom = tourStopList.get(position - 1).getNumber();
        }
        if (position < mRoomCount - 1) {
            nextRoom = tourStopList.get(position + 1).getNumber();
        }

        return ImageDetailFragment.newInstance(tourStopList.get(position), position, mRoomCount, mTourType, nextRoom,
                prevRoom, mMansionName);
    }

    @Override
    public void destroyItem(final ViewGroup container, final int position, final Object object) {

        mFragmentsHolder.delete(position);
        super.destroyItem(container, position, object);
    }

    public ImageDetailFragment getCachedItem(final int position) {

        // Returns null when the page at that position is not currently instantiated.
        return mFragmentsHolder.get(position, null);
    }
}
