/*
 * Binds CardItem data into reusable CardViewHolder rows and turns taps into listener calls. On
 * each bind it fills in the title and description, loads the card image through GlideHelper, and,
 * for tour-type lists only, picks one of four action states. The choice depends on whether the
 * card is a demo, has a license, and has its content file present. The chosen state is stored as
 * the action view's content description, and the click handler reads it back to pick the action
 * code sent to the listener. The list passed in is shared with the caller, and
 * updateAdapterDataItems changes it in place.
 */
package com.zalnenor.android.ui.filter.view

import android.app.Activity
import android.util.DisplayMetrics
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import com.belritix.smartmansions.R
import com.belritix.smartmansions.displayingbitmaps.glide.GlideHelper
import com.belritix.smartmansions.utils.FileLog
import com.zalnenor.android.ui.view.CardItem
import com.zalnenor.android.ui.view.CardViewHolder
import com.zalnenor.smartmansions.android.business.domain.utils.AssetManagerUtil
import com.zalnenor.smartmansions.android.framework.presentation.AppConfigurationManager

/**
 * fragmentType only decides whether action controls are drawn. The activity is used only during
 * construction.
 */
class SelectionAdapter(activity: Activity,
                       private val cardItems: MutableList<CardItem>,
                       private val cardItemClickListener: CardItemClickListener,
                       private val fragmentType: Int,
                       private val glideHelper: GlideHelper,
                       private val appConfigurationManager: AppConfigurationManager
) : androidx.recyclerview.widget.RecyclerView.Adapter<CardViewHolder>() {


    /**
     * Used only to test whether a card's content path exists, which chooses between the download
     * and start states.
     */
    private val assetManagerUtil: AssetManagerUtil = AssetManagerUtil(activity)
    private val displayMetrics: DisplayMetrics = DisplayMetrics()
    init {
        // The screen size is measured once here, so every bind sizes images from this same
        // reading.
        activity.windowManager.defaultDisplay.getMetrics(displayMetrics)
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardViewHolder {
        // viewType is not used, so every row gets the same holder layout.
        return CardViewHolder(LayoutInflater.from(parent.context), parent)
    }

    /**
     * onBindViewHolder sets relevant data from cardItems onto the respective CardViewHolder
     * instance
     */
    override fun onBindViewHolder(holder: CardViewHolder, position: Int) {
        Log.d(LOG_TAG, "onBindViewHolder for position - $position")
        // With an empty list, nothing is bound and the holder keeps whatever it showed before.
        if (cardItems.isEmpty()) {
            Log.d(LOG_TAG, "onBindViewHolder return as cardItems are empty")
            return
        }
        // The bind position is used, so the item matches the data this bind is for.
        val cardItem = cardItems[position]
        populateCardProperties(holder, cardItem)

        // A new listener is set on every bind. A recycled holder therefore reports the item it
        // currently shows, not an earlier one.
        holder.itemView.setOnClickListener {
            cardItemClickListener.onCardItemClick(cardItem)
        }
    }

    private fun loadFilterImageFromUrl(
        imageView: ImageView, progress : ProgressBar, imageUrl: String?,
        defaultImage: Int, widthPixels: Int, heightPixels :Int) {
        Log.d(LOG_TAG, "loadFilterImageFromUrl - $imageUrl")
        // defaultImage is a drawable resource, and the progress bar is handed to the helper along
        // with the target size.
        glideHelper.loadThumbnailBitmapWithCache(imageUrl, imageView, widthPixels, heightPixels, defaultImage, progress)
    }


    override fun getItemCount(): Int {
        Log.d(LOG_TAG, "getItemCount return " + cardItems.size)
        return cardItems.size
    }

    /**
     * Returns selected card item from list of card items available at adapter
     */
    fun getSelectionCardItemForPosition(position: Int): CardItem? {
        // Returns null for an empty list or for any position at or past the end.
        return if (cardItems.isNotEmpty() && position < cardItems.size )
            cardItems[position]
        else
            null
    }

    /**
     * updateAdapterDataItems replaces all the existing items in dataset with the new ones
     * and notifies the changes.
     */
    fun updateAdapterDataItems(updatedItems: List<CardItem>) {
        Log.d(LOG_TAG, "updateAdapterDataItems with items data size " + updatedItems.size)
        try {
            // The old size is saved before clearing, because after clear() it would read 0 and the
            // removal notice would cover no rows.
            val dataSize = cardItems.size
            // Clear dataset
            cardItems.clear()
            notifyItemRangeRemoved(0, dataSize)

            // Replace with updated data
            for ((index, cardItem) in updatedItems.withIndex()) {
                // Each item is announced right after it is added. For example, replacing 3 items
                // with 2 sends a range removal of (0, 3), then insertions at 0 and 1.
                cardItems.add(cardItem)
                notifyItemInserted(index)
            }
        } catch (e: Exception) {
            // A failure part way through is logged and swallowed, so the list may be left holding
            // only the items added before it.
            e.printStackTrace()
            Log.d(LOG_TAG, "updateAdapterDataItems finish with exception $e")
        }
    }


    /**
     * populateCardProperties for each cardItem
     */
    private fun populateCardProperties(holder: CardViewHolder, cardItem: CardItem) {
        // An empty title hides the view with GONE, so it takes up no space in the row.
        if (cardItem.getCardTitle().isNotEmpty()) {
            holder.cardTitle.text = cardItem.getCardTitle()
            holder.cardTitle.visibility = View.VISIBLE
        } else {
            //setting the  view visibility to Gone. This will make sure that it is not rendered during UI updates either.
            holder.cardTitle.visibility = View.GONE
        }

        if (cardItem.getCardDescription().isNotEmpty()) {
            holder.cardDescription.text = cardItem.getCardDescription()
            holder.cardDescription.visibility = View.VISIBLE
        } else {
            //setting the  view visibility to Gone. This will make sure that it is not rendered during UI updates either.
            holder.cardDescription.visibility = View.GONE
        }

        // The image is as wide as the screen and half its height, using integer division. For
        // example, a 1920 pixel tall display gives 960, and 1081 gives 540.
        loadFilterImageFromUrl(holder.cardImage, holder.cardImageLoader, cardItem.getCardImagePath(), R.drawable.prism_image,
            displayMetrics.widthPixels, displayMetrics.heightPixels / IMAGE_HEIGHT_DIVIDER)

        /**
         * For fragment type as tour, add Card Actions e.g Download and Start Tour.
         * To launch the tour.
         */
        if (fragmentType == FRAGMENT_TYPE_TOUR || fragmentType == FRAGMENT_TYPE_AVAILABLE_TOURS)
            // Only tour and available-tours lists get action controls. Filter lists skip them
            // entirely.
            populateCardActionControls(holder, cardItem)
    }

    /**
     * populateCardActionControls populates the action buttons on the card as per the card information
     * e.g Download, Start Tour, Purchase etc.
     */
    private fun populateCardActionControls(holder: CardViewHolder, cardItem: CardItem){
        // This path is the file whose presence decides whether the tour counts as downloaded.
        val cardFileName = cardItem.getContentPath()
        var startTourButtonUrl: String? = null
        var actionResId : Int = 0

        // && binds tighter than ||, so this branch runs for any demo card, or for a licensed card
        // only in the available-tours list. For example, a licensed non-demo card in the tour list
        // falls to the purchased branch below.
        if(cardItem.isDemoCard() || cardItem.isCardLicenseAvailable() && fragmentType == FRAGMENT_TYPE_AVAILABLE_TOURS ){
            Log.d(LOG_TAG, "populateCardActionControls called for demo card or available tour card")
            val toursDowloaded: Boolean = assetManagerUtil.exists(cardFileName)
            if (toursDowloaded) {
                Log.d(LOG_TAG, "populateCardActionControls called for tourDownloaded with isDemoCard = " + cardItem.isDemoCard())
                startTourButtonUrl = appConfigurationManager.startTourButton
                // A downloaded demo card gets the demo icon, and other downloaded cards get the
                // start icon. Either one is the fallback if the configured image fails.
                actionResId = if(cardItem.isDemoCard()) R.drawable.icon_demo_tour else R.drawable.icon_start_tour
                holder.cardAction.contentDescription = CONTENT_DESCRIPTION_START
            }  else {
                Log.d(LOG_TAG, "populateCardActionControls called with tour not downloaded")
                actionResId = R.drawable.icon_download_tour
                startTourButtonUrl = appConfigurationManager.downloadButton
                holder.cardAction.contentDescription = CONTENT_DESCRIPTION_DOWNLOAD
            }
            // When the configured URL is null, no load is started and the action view keeps its
            // current image. The content description set above still applies.
            if(startTourButtonUrl!= null){
                loadFilterImageFromUrl(holder.cardAction, holder.cardImageLoader, startTourButtonUrl, actionResId,
                    CARD_ITEM_ACTION_CONTROL_WIDTH, CARD_ITEM_ACTION_CONTROL_HEIGHT)
            }
        } else if (cardItem.isCardLicenseAvailable()) {
            // A licensed card outside this branch shows a local drawable and loads nothing remote.
            Log.d(LOG_TAG, "populateCardActionControls called for license available tour")
            holder.cardAction.contentDescription = CONTENT_DESCRIPTION_PURCHASED
            holder.cardAction.setImageResource(R.drawable.icon_purchased_tour)
        } else{
            Log.d(LOG_TAG, "populateCardActionControls called for purchase card")
            // The price image comes from the card itself, with a local price icon as the fallback.
            startTourButtonUrl = cardItem.getCardPurchasePriceImage()
            actionResId = R.drawable.icon_purchase_price_4
            holder.cardAction.contentDescription = CONTENT_DESCRIPTION_PURCHASE
            loadFilterImageFromUrl(holder.cardAction, holder.cardImageLoader, startTourButtonUrl, actionResId,
                CARD_ITEM_ACTION_CONTROL_WIDTH, CARD_ITEM_ACTION_CONTROL_HEIGHT)
        }

        // The content description set above selects the action code passed on to the listener
        holder.cardAction.setOnClickListener( View.OnClickListener {view ->

            val contentDescription = view?.contentDescription
            // Mapping: start gives 101, download gives 100, purchase gives 102, purchased gives
            // 103. Any other description only writes to the file log.
            if(contentDescription == CONTENT_DESCRIPTION_START){
                //Launch the Tour
                onActionItemClicked(cardItem, 101)
            }else if(contentDescription == CONTENT_DESCRIPTION_DOWNLOAD){
                //initiate the Tour Download
                onActionItemClicked(cardItem, 100)
            }else if(contentDescription == CONTENT_DESCRIPTION_PURCHASE){
                //initiate purchase
                onActionItemClicked(cardItem, 102)
            }else if (contentDescription == CONTENT_DESCRIPTION_PURCHASED){
                //Already purchased tour
                onActionItemClicked(cardItem, 103)
            }
            else{
                //Do nothing for now.
                FileLog.d(LOG_TAG, "cardAction button clicked but there is no available action for this click")
            }

        })
    }

    /**
     * onActionItemClicked informs the listener about the desired action taken by user
     */
    private fun onActionItemClicked(cardItem: CardItem, actionType : Int){
        FileLog.d(LOG_TAG, "onActionItemClicked for action $actionType")
        // Every action code reaches the listener through this one method, after being written to
        // the file log.
        cardItemClickListener.onCardActionItemClick(cardItem, actionType);
    }

    companion object {

        private const val LOG_TAG = "SelectionAdapter"

        /**
         * These values are passed in as fragmentType. Only TOUR and AVAILABLE_TOURS enable action
         * controls.
         */
        const val FRAGMENT_TYPE_FILTER : Int = 1
        const val FRAGMENT_TYPE_TOUR: Int = 2
        const val FRAGMENT_TYPE_AVAILABLE_TOURS : Int = 3

        /**
         * These strings serve both as accessibility text and as the keys the click handler matches
         * on, so changing one changes the action it triggers.
         */
        private const val CONTENT_DESCRIPTION_START : String = "start"
        private const val CONTENT_DESCRIPTION_DOWNLOAD : String = "download"
        private const val CONTENT_DESCRIPTION_PURCHASE : String = "purchase"
        private const val CONTENT_DESCRIPTION_PURCHASED : String = "purchased"
        private const val CARD_ITEM_ACTION_CONTROL_WIDTH = 0
        private const val CARD_ITEM_ACTION_CONTROL_HEIGHT = 0

        /**
         * Card images are drawn at screen height divided by this value.
         */
        private const val IMAGE_HEIGHT_DIVIDER = 2
    }
}
