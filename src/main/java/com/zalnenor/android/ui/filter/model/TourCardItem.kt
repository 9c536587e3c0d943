/*
 * Presents one TourDetail as a CardItem for the selection screens. Most getters pass a TourDetail
 * field straight through, while the image path, filter ids, card id and download path choose
 * between sources or turn an empty string into null. The tour's shortName is used three ways: as
 * the first filter id, as the content folder name and as the database name.
 */
package com.zalnenor.android.ui.filter.model

import android.text.TextUtils

import com.belritix.smartmansions.app.SmartMansion
import com.zalnenor.android.ui.view.CardItem
import com.zalnenor.smartmansions.android.business.domain.model.tour.TourDetail

class TourCardItem(
    private val tourDetail : TourDetail,
    private val belongsToOne: String,
    private val defaultCardImageUrl: String
) : CardItem {

    companion object{
        private const val LOG_TAG = "TourCardItem"
        private const val EMPTY_TEXT = ""
    }

    override fun getCardTitle(): String = tourDetail.name

    override fun getCardDescription(): String = tourDetail.aboutMansion

    /**
     * A non-empty default image URL given to the constructor wins over the tour's own prism image
     * path.
     */
    override fun getCardImagePath(): String {
        return if(defaultCardImageUrl.isNotEmpty()){
            defaultCardImageUrl
        }else{
            tourDetail.prismImagePath
        }
    }

    /**
     * An empty shortName gives no filter id (null) rather than an empty one; getFilterTwoId treats
     * belongsToOne the same way.
     */
    override fun getFilterOneId(): String? {
        return when{
            tourDetail.shortName.isEmpty() -> null
            else -> tourDetail.shortName
        }
    }

    override fun getFilterTwoId(): String? {
        return when{
            belongsToOne.isEmpty() -> null
            else -> belongsToOne
        }
    }

    override fun getCardId(): String {
        return when{
            tourDetail.belongsTo.isEmpty() -> EMPTY_TEXT
            else -> tourDetail.belongsTo
        }
    }

    /**
     * Joins the app's content storage path and shortName with a slash, so shortName "abc" gives
     * "<storage>/abc".
     */
    override fun getContentPath(): String {
        return "${SmartMansion.getContentStoragePath()}/${tourDetail.shortName}"
    }

    override fun getContentDownloadPath(): String {
        // Only the exact, case-sensitive string "Yes" selects the demo path; isDemoCard applies
        // the same test, so the two always agree.
        return if("Yes" == tourDetail.isDemo){
            tourDetail.demoTourPath
        }else{
            tourDetail.tourPath
        }
    }

    override fun isCardLicenseAvailable(): Boolean {
        return tourDetail.isLicenseAvailable
    }

    override fun isDemoCard(): Boolean {
        return TextUtils.equals(tourDetail.isDemo, "Yes")
    }

    override fun getCardPurchasePriceImage(): String {
        return tourDetail.priceTagImagePath
    }

    override fun getCardPurchaseSku(): String {
        return tourDetail.inAppPurchaseID
    }

    override fun getCardPassword(): String {
        return tourDetail.password
    }

    override fun getCardDatabaseName(): String {
        return tourDetail.shortName
    }

    override fun getCardRateAndReviewData(): String {
        return tourDetail.rateAndReviewStop
    }

    override fun getStartPage(): String {
        return tourDetail.appStartPage
    }

    override fun getCardHeader(): String {
        return tourDetail.headerText
    }
}
