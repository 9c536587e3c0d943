package com.zalnenor.android.ui.filter.model

import com.zalnenor.android.ui.view.CardItem
import com.zalnenor.smartmansions.android.business.domain.model.tour.filter.FilterInfo

class FilterCardItem(
    private val filterInfo: FilterInfo,
    private val belongsTo: String
) : CardItem {
    override val cardTitle: String
        get() = filterInfo.name

    override val cardDescription: String
        get() = filterInfo.description

    /**
     * A filter card has no tour behind it, so id, database, password, page, purchase and review
     * fields are all empty.
     */
    override val cardId: String
        get() = EMPTY_TEXT

    override val cardDatabaseName: String
        get() = EMPTY_TEXT

    override val cardPassword: String
        get() = EMPTY_TEXT

    override val startPage: String
        get() = EMPTY_TEXT

    override val cardPurchaseSku: String
        get() = EMPTY_TEXT

    override val cardImagePath: String
        get() = filterInfo.imagePath

    override val cardPurchasePriceImage: String
        get() = EMPTY_TEXT

    override val cardRateAndReviewData: String
        get() = EMPTY_TEXT

    override val cardHeader: String
        get() = filterInfo.headerText

    // An empty id means no filter.
    override val filterOneId: String?
        get() = if (filterInfo.filterID.isEmpty()) null else filterInfo.filterID

    /**
     * The second id comes from filterInfo.belongsTo, not the belongsTo constructor parameter;
     * empty maps to null.
     */
    override val filterTwoId: String?
        get() = if (filterInfo.belongsTo.isEmpty()) null else filterInfo.belongsTo

    /**
     * Always reported as licensed and never a demo, so no purchase or lock path applies to filter
     * cards.
     */
    override val isCardLicenseAvailable: Boolean
        get() = true

    /**
     * Null content path: there is nothing to open or download for a filter card.
     */
    override fun getContentPath(): String? {
        return null
    }

    override fun getContentDownloadPath(): String {
        return EMPTY_TEXT
    }

    override val isDemoCard: Boolean
        get() = false

    companion object {
        private const val EMPTY_TEXT = ""
        private const val LOG_TAG = "FilterCardItem"
    }
}
