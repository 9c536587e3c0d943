/*
 * Holds the views of one selection card row in a RecyclerView. The constructor inflates the card
 * layout into the parent without attaching it and looks up the description, title, image, action
 * icon and image progress bar once. It also applies a typeface to both text views, so binding code
 * only sets content.
 */
package com.zalnenor.android.ui.view

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belritix.smartmansions.R
import com.belritix.smartmansions.utils.typeface.TypefaceUtils

class CardViewHolder(inflater: LayoutInflater, parent: ViewGroup) :
    RecyclerView.ViewHolder(inflater.inflate(R.layout.layout_selection_card, parent, false)) {

    @JvmField
    var cardDescription: TextView = itemView.findViewById(R.id.card_description)
    @JvmField
    var cardTitle: TextView = itemView.findViewById(R.id.card_title)
    @JvmField
    var cardImage: ImageView = itemView.findViewById(R.id.card_image)
    @JvmField
    var cardAction: ImageView = itemView.findViewById(R.id.card_action)
    @JvmField
    var cardImageLoader: ProgressBar = itemView.findViewById(R.id.card_image_loader)

    /**
     * Runs after the field initialisers above, so both text views are already found when the
     * typeface is applied.
     */
    init {
        TypefaceUtils.setTypeFace(cardTitle, 0)
        TypefaceUtils.setTypeFace(cardDescription, 0)
    }

    companion object {
        private const val LOG_TAG: String = "CardViewHolder"
    }
}
