/*
 * Wraps a FilterInfo as a CardItem so a filter can be listed like any other card: title,
 * description, image path and header come from the FilterInfo, the two filter ids turn empty
 * strings into null, and the purchase, database, rating and content getters each return an empty
 * string.
 */
package com.zalnenor.android.ui.filter.model

import com.zalnenor.android.ui.view.CardItem
import com.zalnenor.smartmansions.android.business.domain.model.tour.filter.FilterInfo

class FilterCardItem(
    private val filterInfo: FilterInfo,
    private val belongsTo: String
) : CardItem {
    override fun getCardTitle(): String = filterInfo.name

    override fun getCardDescription(): String = filterInfo.description

    override fun getCardId(): String = EMPTY_TEXT

    override fun getCardDatabaseName(): String = EMPTY_TEXT

    override fun getCardPassword(): String = EMPTY_TEXT

    override fun getStartPage(): String = EMPTY_TEXT

    override fun getCardPurchaseSku(): String = EMPTY_TEXT

    override fun getCardImagePath(): String = filterInfo.imagePath

    override fun getCardPurchasePriceImage(): String = EMPTY_TEXT

    override fun getCardRateAndReviewData(): String = EMPTY_TEXT

    override fun getCardHeader(): String = filterInfo.headerText

    // An empty id means no filter.
    override fun getFilterOneId(): String? = if (filterInfo.filterID.isEmpty()) null else filterInfo.filterID

    /**
     * Reads belongsTo from the FilterInfo and applies the same empty-to-null rule as
     * getFilterOneId.
     */
    override fun getFilterTwoId(): String? = if (filterInfo.belongsTo.isEmpty()) null else filterInfo.belongsTo

    /**
     * Filter cards always report a license as available and are never demo cards.
     */
    override fun isCardLicenseAvailable(): Boolean = true

    /**
     * Empty content path: there is nothing to open or download for a filter card.
     */
    override fun getContentPath(): String {
        return EMPTY_TEXT
    }

    override fun getContentDownloadPath(): String {
        return EMPTY_TEXT
    }

    override fun isDemoCard(): Boolean = false

    companion object {
        private const val EMPTY_TEXT = ""
        private const val LOG_TAG = "FilterCardItem"
    }
}
