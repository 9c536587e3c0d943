/*
 * Binds a list of SelectionCardItem objects into cards in a RecyclerView, filling the title and
 * description from different item fields depending on the fragmentType given at construction. A
 * click on the whole card passes the item and that type to the CardOnClickListener. Tour cards
 * also get an action button: its icon and content description are chosen from the item's licence
 * flag and whether AssetManagerUtil finds the item's content path on disk. A later click on that
 * button maps the content description to an action code, which goes to onCardActionItemClick.
 * updateAdapterData swaps in a new list and redraws every card.
 */
package com.zalnenor.android.ui.view;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.belritix.smartmansions.R;
import com.belritix.smartmansions.utils.FileLog;
import com.zalnenor.android.ui.selection.SelectionConstants;
import com.zalnenor.android.ui.selection.model.SelectionCardItem;
import com.zalnenor.smartmansions.android.business.domain.utils.AssetManagerUtil;

import java.util.List;

public class CardSelectionAdapter extends RecyclerView.Adapter<CardViewHolder> implements SelectionConstants {
    private static final String TAG = CardSelectionAdapter.class.getSimpleName();

    /**
     * May be null; both click paths check it before calling.
     */
    private final CardOnClickListener cardOnClickListener;
    private final int fragmentType;
    private final Resources resources;
    private final AssetManagerUtil assetManagerUtil;

    /**
     * Not final, because updateAdapterData replaces it. A null list reads as zero items.
     */
    private List<SelectionCardItem> selectionCardItems;

    /**
     * Resources and an AssetManagerUtil are taken from the context once here and reused on every
     * bind.
     */
    public CardSelectionAdapter(Context context, CardOnClickListener listener, int fragmentType, List<SelectionCardItem> selectionCardItems) {
        this.cardOnClickListener = listener;
        this.fragmentType = fragmentType;
        this.selectionCardItems = selectionCardItems;
        resources = context.getResources();
        assetManagerUtil = new AssetManagerUtil(context);
    }

    @Override
    public CardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new CardViewHolder(inflater, parent);
    }

    @Override
    public void onBindViewHolder(CardViewHolder vh, int index) {
        // The index argument is used rather than the holder's adapter position, which can be
        // RecyclerView.NO_POSITION (-1) while updates are pending.
        int pos = index;
        if (selectionCardItems == null || selectionCardItems.isEmpty()) {
            return;
        }
        SelectionCardItem cardItem = selectionCardItems.get(pos);
        // A null entry returns early, so the holder keeps whatever image, text and listener it had
        // from an earlier bind.
        if (cardItem == null) {
            return;
        }

        vh.cardImage.setImageResource(cardItem.getCardImageResId());

        populateCardProperties(vh, cardItem, fragmentType);

        // The lambda captures this bind's item, so a recycled holder reports the item it was most
        // recently bound to.
        vh.itemView.setOnClickListener(v -> {
            if (cardOnClickListener != null) {
                cardOnClickListener.onCardItemClick(cardItem, fragmentType);
            }
        });
    }

    @Override
    public int getItemCount() {
        return (selectionCardItems != null) ? selectionCardItems.size() : 0;
    }

    private void populateCardProperties(final CardViewHolder vh, final SelectionCardItem cardItem, int fragmentType) {
        // 1 fills the tour fields and the action button, 2 fills the language fields, and any
        // other value, including 0, falls back to the mansion fields.
        switch (fragmentType) {
            case 1:
                populateTourCard(vh, cardItem);
                break;

            case 2:
                populateLanguageCard(vh, cardItem);
                break;

            default:
                populateMansionCard(vh, cardItem);
        }
    }

    /**
     * Returns null only for a null list; an index outside the list throws
     * IndexOutOfBoundsException from List.get.
     */
    public SelectionCardItem getSelectionCardItemForPosition(int index) {
        return (selectionCardItems != null) ? selectionCardItems.get(index) : null;
    }

    /**
     * Stores the new list, also when the current list is null.
     */
    public void updateAdapterData(List<SelectionCardItem> selectionCardItems) {
        // The old list is cleared in place before it is replaced, so any other holder of that list
        // object sees it empty. Passing the same list again skips the clear, so that list is not
        // wiped.
        if (this.selectionCardItems != null && this.selectionCardItems != selectionCardItems) {
            this.selectionCardItems.clear();
        }
        this.selectionCardItems = selectionCardItems;
        // Redraws all cards, since no finer change information is tracked.
        notifyDataSetChanged();
    }

    private void populateMansionCard(final CardViewHolder vh, final SelectionCardItem cardItem) {
        if (!TextUtils.isEmpty(cardItem.getCardTitle())) {
            vh.cardTitle.setText(cardItem.getCardTitle());
            vh.cardTitle.setVisibility(View.VISIBLE);
        } else {
            vh.cardTitle.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(cardItem.getCardDescription())) {
            vh.cardDescription.setText(cardItem.getCardDescription());
            vh.cardDescription.setVisibility(View.VISIBLE);
        } else {
            vh.cardDescription.setVisibility(View.GONE);
        }
    }

    private void populateTourCard(final CardViewHolder vh, final SelectionCardItem cardItem) {
        if (!TextUtils.isEmpty(cardItem.getTourDisplayName())) {
            vh.cardTitle.setText(cardItem.getTourDisplayName());
            vh.cardTitle.setVisibility(View.VISIBLE);
        } else {
            vh.cardTitle.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(cardItem.getTourDescription())) {
            vh.cardDescription.setText(cardItem.getTourDescription());
            vh.cardDescription.setVisibility(View.VISIBLE);
        } else {
            vh.cardDescription.setVisibility(View.GONE);
        }

        // set card action item icon based on tour is downloaded or it is DEMO tour
        boolean pathExists = assetManagerUtil.exists(cardItem.getContentPath());
        // Three outcomes. A licensed item with content on disk shows the demo icon for tour type 1
        // or the start icon otherwise, marked downloaded. A licensed item without content shows
        // the download icon. An unlicensed item shows its own fee icon, marked purchase.
        if (cardItem.isLicenceAvailable()) {
            if (pathExists) {
                int iconId = cardItem.getTourType() == 1 ? R.drawable.icon_demo_tour : R.drawable.icon_start_tour;
                vh.cardAction.setBackgroundResource(iconId);
                vh.cardAction.setContentDescription(resources.getString(R.string.downloaded_button_text));
            } else {
                vh.cardAction.setBackgroundResource(R.drawable.icon_download_tour);
                vh.cardAction.setContentDescription(resources.getString(R.string.download_button_text));
            }
        } else {
            vh.cardAction.setBackgroundResource(cardItem.getLicenceFeeIconId());
            vh.cardAction.setContentDescription(resources.getString(R.string.purchase_button_text));
        }

        // The button is hidden whenever the item has a non-empty link, though its icon and
        // description are still set above.
        if (!cardItem.getLink().isEmpty()) {
            vh.cardAction.setVisibility(View.GONE);
        } else {
            vh.cardAction.setVisibility(View.VISIBLE);
        }

        vh.cardAction.setOnClickListener((View v) -> {
            // The content description set during bind acts as the button's state: downloaded sends
            // 101, purchase sends 102 and download sends 100. The strings are read again on each
            // click, so they must match the ones assigned above.
            if (TextUtils.equals(resources.getString(R.string.downloaded_button_text), vh.cardAction.getContentDescription())) {
                onActionItemClicked(cardItem, 101);
            } else if (TextUtils.equals(resources.getString(R.string.purchase_button_text), vh.cardAction.getContentDescription())) {
                onActionItemClicked(cardItem, 102);
            } else if (TextUtils.equals(resources.getString(R.string.download_button_text), vh.cardAction.getContentDescription())) {
                onActionItemClicked(cardItem, 100);
            } else {
                FileLog.d(TAG, "cardAction button clicked but there is no available action for this click");
            }
        });
    }

    /**
     * Logs and forwards the code; with a null listener the click does nothing beyond the log.
     */
    private void onActionItemClicked(SelectionCardItem cardItem, int actionItem) {
        FileLog.d(TAG, "onActionItemClicked for action " + actionItem);
        if (cardOnClickListener != null) {
            cardOnClickListener.onCardActionItemClick(cardItem, actionItem);
        }
    }

    private void populateLanguageCard(final CardViewHolder vh, final SelectionCardItem cardItem) {
        // The title shows the raw language id rather than a separate display name.
        if (!TextUtils.isEmpty(cardItem.getLanguageId())) {
            vh.cardTitle.setText(cardItem.getLanguageId());
            vh.cardTitle.setVisibility(View.VISIBLE);
        } else {
            vh.cardTitle.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(cardItem.getLanguageDescription())) {
            vh.cardDescription.setText(cardItem.getLanguageDescription());
            vh.cardDescription.setVisibility(View.VISIBLE);
        } else {
            vh.cardDescription.setVisibility(View.GONE);
        }
    }
}
