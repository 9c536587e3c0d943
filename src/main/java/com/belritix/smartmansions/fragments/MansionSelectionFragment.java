/*
 * Shows the mansions held by the hosting MansionSelectionActivity as cards in a RecyclerView. On
 * screen type 0, a tapped card is forwarded to the activity's language selection. The screen type
 * is an int read from the fragment arguments in onCreate. The fragment uses it to set the header
 * and decide whether taps navigate, and ContentAdapter uses it to choose which card widgets are
 * visible. onViewCreated looks up the views and then calls initScreen, which builds the adapter
 * over the activity's mansion list; that same list object is indexed again when a card is tapped.
 */
package com.belritix.smartmansions.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belritix.smartmansions.MansionSelectionActivity;
import com.belritix.smartmansions.R;
import com.belritix.smartmansions.configuration.FeatureConfiguration;
import com.belritix.smartmansions.configuration.FeatureConfigurationImpl;
import com.belritix.smartmansions.data.TMansion;
import com.belritix.smartmansions.utils.FileLog;
import com.belritix.smartmansions.utils.IconResourceHelper;
import com.belritix.smartmansions.utils.typeface.TypefaceUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The Fragment for the mansion selection screen
 */

public class MansionSelectionFragment extends Fragment {

    public static final String TAG = "MansionTourSelectionView";

    private RecyclerView recyclerView;

    /**
     * Host activity, assigned in onViewCreated. The back arrow and the language navigation both go
     * through it, so it is null until the view exists.
     */
    private Activity mContext;

    private IconResourceHelper mIconResourceHelper;

    private TextView mNavigationHeader;

    /**
     * This is the same list object the adapter reads, so the position reported by a tap indexes
     * the item that card was drawn from.
     */
    private ArrayList<TMansion> mansionList;

    private FeatureConfiguration mFeatures;

    private ImageView mBackArrow;

    /**
     * Type 0 sets the mansion selection header and makes taps navigate; types 1 and 2 only change
     * which card widgets are shown. The value stays 0 when there are no arguments or the key is
     * absent, because Bundle.getInt returns 0 for a missing key.
     */
    private int mFragmentType;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.mansion_selection_fragment, container, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retrieve the parameters
        if(getArguments() != null) {
            mFragmentType = getArguments().getInt("fragment_type");
        }
    }

    /**
     * mContext and the views must be assigned before initScreen, which reads recyclerView,
     * mNavigationHeader and mContext.
     */
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mContext = this.getActivity();
        recyclerView = (RecyclerView)view.findViewById(R.id.recycler_view);
        mNavigationHeader = (TextView) view.findViewById(R.id.screen_navigation_header);
        mBackArrow = (ImageView) view.findViewById(R.id.back_arrow);
        mBackArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mContext.onBackPressed();
            }
        });
        initScreen();
    }

    /**
     * To inflate the adapter and elements, and show the header for the mansion tour screen
     */
    public void initScreen() {
        // The adapter's onBindViewHolder resolves card images through this helper, so it has to
        // exist before the adapter is attached below.
        mIconResourceHelper = new IconResourceHelper(getResources(), mContext.getPackageName());
        mFeatures = new FeatureConfigurationImpl(getResources());

        // The cast throws ClassCastException if the fragment is hosted by any other activity.
        mansionList = ((MansionSelectionActivity)getActivity()).getSmartMansion().getMansionArray();
        ContentAdapter adapter = new ContentAdapter(recyclerView.getContext(), mansionList, mFragmentType);
        recyclerView.setAdapter(adapter);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));

        // The header text is set and shown only for type 0. For any other type, the header keeps
        // whatever the layout defines.
        if(mFragmentType == 0) {
            mNavigationHeader.setText(R.string.mansion_select_header_text);
            mNavigationHeader.setVisibility(View.VISIBLE);
        }
    }

    /**
     * To navigate to language selection screen
     * @param position position of the selected card
     */
    public void onCardItemSelected(int position) {
        FileLog.d(TAG,"onCardItemSelected :" + position);
        // Taps are ignored for every type other than 0.
        if (mFragmentType == 0) {
            goToSelectLanguages(position);
        }
    }

    private void goToSelectLanguages(int position) {
        // With a null or different host activity, the tap does nothing. Otherwise, the mansion id
        // at that position is handed to the activity.
        if (mContext != null && MansionSelectionActivity.class.isInstance(mContext)) {
            ((MansionSelectionActivity)mContext).goToSelectLanguages(mansionList.get(position).getMansionId(), false);
        }
    }

    /**
     * define holder for recycler view
     */
    private class TourCardViewHolder extends RecyclerView.ViewHolder {
        private TextView title;
        private TextView description;
        private ImageView image;
        private ImageView languageImage;
        private Button download;
        private LinearLayout downloadProgress;

        /**
         * UI elements present in card, to enable and disable it separately based on the screen type
         */
        private TourCardViewHolder(LayoutInflater inflater, ViewGroup parent, int fragmentType) {
            // attachToRoot is false because RecyclerView adds the item view itself. The parent is
            // passed only so the layout params are resolved.
            super(inflater.inflate(R.layout.card_items, parent, false));
            title = (TextView) itemView.findViewById(R.id.card_title);
            TypefaceUtils.setTypeFace(title, 0);

            description = (TextView) itemView.findViewById(R.id.card_description);
            TypefaceUtils.setTypeFace(description, 0);

            image = (ImageView) itemView.findViewById(R.id.card_image);

            languageImage = (ImageView) itemView.findViewById(R.id.card_language_image);

            download = (Button) itemView.findViewById(R.id.item_download_button);
            TypefaceUtils.setTypeFace(download, 0);

            downloadProgress = (LinearLayout) itemView.findViewById(R.id.item_downloading_progress);

            // These branches only make widgets visible or hide them; a widget not named keeps its
            // layout visibility. For example, type 2 shows the download button and hides the
            // progress row. For type 0, the title can still be hidden later in onBindViewHolder
            // when the name is empty.
            if (fragmentType == 0) {
                title.setVisibility(View.VISIBLE);
                image.setVisibility(View.VISIBLE);
            } else if (1 == fragmentType) {
                languageImage.setVisibility(View.VISIBLE);
            } else if (2 == fragmentType) {
                download.setVisibility(View.VISIBLE);
                downloadProgress.setVisibility(View.GONE);
            }
        }
    }

    /**
     * adapter that displays the layout for recycler view
     */
    public class ContentAdapter extends RecyclerView.Adapter<TourCardViewHolder> {

        /**
         * Holds the fragment's mansionList reference, not a copy.
         */
        public ArrayList<TMansion> list;
        private Context mContext;
        private int fragmentType;

        private ContentAdapter(Context context, ArrayList<TMansion> mansionArray, int fragmentType) {
            this.mContext = context;
            this.list = mansionArray;
            this.fragmentType = fragmentType;
        }

        @Override
        public TourCardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new TourCardViewHolder(LayoutInflater.from(parent.getContext()), parent, fragmentType);
        }

        public void onBindViewHolder(final TourCardViewHolder holder, int position) {
            // Uses the position argument rather than the holder's adapter position, which can be
            // RecyclerView.NO_POSITION (-1) while updates are pending.
            int index = position;

            // The title is shown only when the item exists and its name is non-null and non-empty;
            // otherwise it is set to GONE.
            if (list != null && list.get(index) != null && !TextUtils.isEmpty(list.get(index).getName())) {
                holder.title.setText(list.get(index).getName());
                holder.title.setVisibility(View.VISIBLE);
            } else {
                holder.title.setVisibility(View.GONE);
            }

            // For a non-null item, the description is shown, and the image is set from the
            // drawable identifier that mIconResourceHelper maps from the item's image id.
            if (list != null && list.get(index) != null) {
                holder.description.setText(list.get(index).getIntroduction());
                holder.description.setVisibility(View.VISIBLE);
                holder.image.setImageResource(mIconResourceHelper.getDrawableIdentifier(list.get(index).getImageId()));
            } else {
                holder.description.setVisibility(View.GONE);
            }

            // The position is read when the card is tapped rather than captured at bind time, so a
            // card that has moved since binding reports its current position.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onCardItemSelected(holder.getAdapterPosition());
                }
            });

        }

        @Override
        public int getItemCount() {
            // A null list counts as zero items, so the RecyclerView draws nothing instead of
            // failing.
            return list != null ? list.size() : 0;
        }

        /**
         * Returns the same list the adapter binds from, not a copy.
         */
        public List<TMansion> getData() {
            return list;
        }
    }
}
