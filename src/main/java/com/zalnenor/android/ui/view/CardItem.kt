/*
 * Read-only view of a card's content, purchase and license data, so list screens can show titles,
 * images, SKUs and start pages without depending on the concrete model.
 */
package com.zalnenor.android.ui.view

interface CardItem {
    fun getCardId(): String
    fun getCardPassword(): String
    fun getCardTitle(): String
    fun getCardHeader(): String
    fun getCardDescription(): String
    fun getCardImagePath(): String
    fun getCardDatabaseName(): String
    fun getContentPath(): String
    fun getContentDownloadPath(): String
    fun getCardPurchaseSku(): String
    fun getCardPurchasePriceImage(): String
    fun getCardRateAndReviewData(): String
    fun getStartPage(): String
    /**
     * Both filter ids are nullable, so callers must handle a card with no first or second filter
     * id.
     */
    fun getFilterOneId(): String?
    fun getFilterTwoId(): String?
    fun isCardLicenseAvailable(): Boolean
    fun isDemoCard(): Boolean
}
