/*
 * Turns mansion records received from the network into tour detail domain objects and turns those
 * back into records, one at a time or as lists. The list methods apply the single-record
 * conversions in order, so any change to how one record is mapped also changes list results.
 * Licence availability is worked out during the inbound conversion from the purchase identifier
 * and the demo flag, using the demo marker held in the companion object. The class holds no state
 * and takes no dependencies.
 */
package com.zalnenor.smartmansions.android.framework.datasource.network.mappers.tour

import android.util.Log
import com.zalnenor.smartmansions.android.business.domain.model.tour.TourDetail
import com.zalnenor.smartmansions.android.business.domain.utils.EntityMapper
import com.zalnenor.smartmansions.android.framework.datasource.network.model.mansion.MansionDetailEntity
import javax.inject.Inject

class MansionDetailMapper @Inject constructor(): EntityMapper<MansionDetailEntity, TourDetail> {

    /**
     * Converts a network mansion record into a tour detail. Every missing string becomes an empty
     * string and a missing sequence becomes -1, so callers never see null. The identifier, dates,
     * distance, stop list and tour type are fixed values here, not read from the entity.
     */
    override fun mapFromEntity(entity: MansionDetailEntity): TourDetail {

        // Defaulting to an empty string lets the licence check below test emptiness alone, so a
        // null and an empty purchase identifier both count as no purchase.
        val inAppPurchaseID = entity.inAppPurchaseID ?: ""
        // The same defaulted value is stored in the result's isDemo field, so the stored flag and
        // the licence decision agree; for example, a null purchase identifier with isDemo "yes"
        // gives licenseAvailable false, while "No" gives true.
        val isDemo = entity.isDemo ?: ""

        // The raw entity name is logged, so a missing name shows as the text null in the log
        // rather than as the empty string stored in the result.
        Log.d(LOG_TAG, "mapFromEntity for tour ${entity.name} - isDemo is ${isDemo}")

        // A tour with no in-app purchase that is not a demo is available without a purchase
        val licenseAvailable = inAppPurchaseID.isEmpty() && !isDemo.equals(IS_DEMO_YES, ignoreCase = true)

        Log.d(LOG_TAG, "mapFromEntity for tour ${entity.name} - licenseAvailable is ${licenseAvailable}")

        // The inAppPurchaseID argument below applies the same default again instead of using the
        // local value, and both give the same string.
        return TourDetail(
            identifier = 1,
            aboutMansion = entity.aboutMansion ?: "",
            address = entity.address ?: "",
            appStartPage = entity.appStartPage ?: "",
            belongsTo = entity.belongsTo ?: "",
            cultureCode = entity.cultureCode ?: "",
            defaultZoomLevel = entity.defaultZoomLevel ?: "",
            demoTourPath = entity.demoTourPath ?: "",
            exteriorImagePath = entity.exteriorImagePath ?: "",
            extra = entity.extra ?: "",
            fileSizeInMB = entity.fileSizeInMB ?: "",
            gUID = entity.gUID ?: "",
            headerText = entity.headerText ?: "",
            imagePath = entity.imagePath ?: "",
            inAppPurchaseID = entity.inAppPurchaseID ?: "",
            interiorImagePath = entity.interiorImagePath ?: "",
            isDemo = isDemo,
            latitude = entity.latitude ?: "",
            longitude = entity.longitude ?: "",
            mansionID = entity.mansionID ?: "",
            mansionNumber = entity.mansionNumber ?: "",
            name = entity.name ?: "",
            password = entity.password ?: "",
            priceTagImagePath = entity.priceTagImagePath ?: "",
            prismImagePath = entity.prismImagePath ?: "",
            rateAndReviewStop = entity.rateAndReviewStop ?: "",
            sequence = entity.sequence ?: -1,
            shortName = entity.shortName ?: "",
            tourPath = entity.tourPath ?: "",
            isLicenseAvailable = licenseAvailable,
            tourStartDate = 0L,
            tourExpiryDate = 0L,
            tourDistance = "",
            tourStopList = emptyList(),
            tourType = "metadata"
        )
    }

    /**
     * Copies the fields back one to one. Values that only exist on the domain side, such as the
     * identifier, licence and dates, are dropped, so a round trip does not keep them.
     */
    override fun mapToEntity(domainModel: TourDetail): MansionDetailEntity {
        // Empty strings written by mapFromEntity for missing values are passed back as empty
        // strings, and a missing sequence comes back as -1, so a record taken to the domain and
        // back does not regain its nulls.
        return MansionDetailEntity(
            aboutMansion = domainModel.aboutMansion,
            address = domainModel.address,
            appStartPage = domainModel.appStartPage,
            belongsTo = domainModel.belongsTo,
            cultureCode = domainModel.cultureCode,
            defaultZoomLevel = domainModel.defaultZoomLevel,
            demoTourPath = domainModel.demoTourPath,
            exteriorImagePath = domainModel.exteriorImagePath,
            extra = domainModel.extra,
            fileSizeInMB = domainModel.fileSizeInMB,
            gUID = domainModel.gUID,
            headerText = domainModel.headerText,
            imagePath = domainModel.imagePath,
            inAppPurchaseID = domainModel.inAppPurchaseID,
            interiorImagePath = domainModel.interiorImagePath,
            isDemo = domainModel.isDemo,
            latitude = domainModel.latitude,
            longitude = domainModel.longitude,
            mansionID = domainModel.mansionID,
            mansionNumber = domainModel.mansionNumber,
            name = domainModel.name,
            password = domainModel.password,
            priceTagImagePath = domainModel.priceTagImagePath,
            prismImagePath = domainModel.prismImagePath,
            rateAndReviewStop = domainModel.rateAndReviewStop,
            sequence = domainModel.sequence,
            shortName = domainModel.shortName,
            tourPath = domainModel.tourPath
        )
    }

    /**
     * A null list gives an empty list; otherwise the result has one tour detail per record, in the
     * same order, duplicates included.
     */
    override fun mapFromEntityList(entityList: List<MansionDetailEntity>?): List<TourDetail> {
        if (entityList == null) {
            return emptyList()
        }
        val list: MutableList<TourDetail> = mutableListOf()
        for (entity in entityList) {
            list.add(mapFromEntity(entity))
        }
        return list
    }

    /**
     * Produces one record per tour detail in input order; an empty list gives an empty list.
     */
    override fun mapToEntityList(entityList: List<TourDetail>): List<MansionDetailEntity> {
        val list: MutableList<MansionDetailEntity> = mutableListOf()
        for (entity in entityList) {
            list.add(mapToEntity(entity))
        }
        return list
    }

    companion object {

        private const val LOG_TAG = "MansionDetailMapper"
        /**
         * Matched ignoring case, so "YES" and "yes" also mark a demo; any other text, including
         * the empty default, does not.
         */
        private const val IS_DEMO_YES = "Yes"

    }

}
