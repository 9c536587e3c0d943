/*
 * Converts tour rows between the cache entity and the domain tour detail, copying most fields
 * straight across and changing only a few on the way. Reading an entity turns the stored license
 * text into a boolean, gives a missing identifier a default, and leaves the stop list empty.
 * Writing turns the boolean back into text. The list methods call the single-item methods once per
 * element, in input order. The mapper keeps no state between calls.
 */
package com.zalnenor.smartmansions.android.framework.datasource.cache.mappers.tour

import android.util.Log
import com.zalnenor.smartmansions.android.business.domain.model.tour.TourDetail
import com.zalnenor.smartmansions.android.business.domain.utils.EntityMapper
import com.zalnenor.smartmansions.android.framework.datasource.cache.model.tour.TourEntity
import javax.inject.Inject

class TourCacheMapper
@Inject
constructor(): EntityMapper<TourEntity, TourDetail> {

    // Shared constants for tour data. The two license strings are the only values mapToEntity ever
    // writes into the entity's license field.
    companion object {
        const val TOUR_TYPE_METADATA = "metadata"
        const val TOUR_TYPE_REDEEM = "redeem"
        const val LICENSE_AVAILABLE_YES = "Yes"
        const val LICENSE_AVAILABLE_NO = "No"
        private const val LOG_TAG = "TourCacheMapper"
    }

    override fun mapFromEntity(entity: TourEntity): TourDetail {
        // The match is exact and case-sensitive. "Yes" gives true, while "yes", "No", null or any
        // other text gives false.
        val licenseAvailable = LICENSE_AVAILABLE_YES == entity.isLicenseAvailable
        Log.d(LOG_TAG, "mapFromEntity for tour ${entity.name} - licenseAvailable is $licenseAvailable")
        // An entity whose identifier is null maps to a detail with identifier 1. The detail built
        // here never carries stops, because tourStopList is always empty.
        return TourDetail(
            identifier = entity.identifier?:1,
            aboutMansion = entity.aboutMansion,
            address = entity.address,
            appStartPage = entity.appStartPage,
            belongsTo = entity.belongsTo,
            cultureCode = entity.cultureCode,
            defaultZoomLevel = entity.defaultZoomLevel,
            demoTourPath = entity.demoTourPath,
            exteriorImagePath = entity.exteriorImagePath,
            extra = entity.extra,
            fileSizeInMB = entity.fileSizeInMB,
            gUID = entity.gUID,
            headerText = entity.headerText,
            imagePath = entity.imagePath,
            inAppPurchaseID = entity.inAppPurchaseID,
            interiorImagePath = entity.interiorImagePath,
            isDemo = entity.isDemo,
            latitude = entity.latitude,
            longitude = entity.longitude,
            mansionID = entity.mansionID,
            mansionNumber = entity.mansionNumber,
            name = entity.name,
            password = entity.password,
            priceTagImagePath = entity.priceTagImagePath,
            prismImagePath = entity.prismImagePath,
            rateAndReviewStop = entity.rateAndReviewStop,
            sequence = entity.sequence,
            shortName = entity.shortName,
            tourPath = entity.tourPath,
            isLicenseAvailable = licenseAvailable,
            tourStartDate = entity.tourStartDate,
            tourExpiryDate = entity.tourExpiryDate,
            tourDistance = entity.tourDistance,
            tourStopList = emptyList(),
            tourType = entity.tourType,

        )
    }

    // The round trip is not symmetric: identifier is always written as null, stops are not
    // stored, and latitude and longitude are stored as their toString()
    // text.
    override fun mapToEntity(domainModel: TourDetail): TourEntity {
        // The license field reads back as a boolean, so any stored text other than "Yes" is
        // written out again as "No" after a round trip.
        val licenseAvailable = if (domainModel.isLicenseAvailable) LICENSE_AVAILABLE_YES else LICENSE_AVAILABLE_NO
        Log.d(LOG_TAG, "mapToEntity for tour ${domainModel.name} - licenseAvailable is $licenseAvailable")

        return TourEntity(
            name = domainModel.name,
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
            longitude = domainModel.longitude.toString(),
            latitude = domainModel.latitude.toString(),
            mansionID = domainModel.mansionID,
            mansionNumber = domainModel.mansionNumber,
            password = domainModel.password,
            priceTagImagePath = domainModel.priceTagImagePath,
            prismImagePath = domainModel.prismImagePath,
            rateAndReviewStop = domainModel.rateAndReviewStop,
            sequence = domainModel.sequence,
            shortName = domainModel.shortName,
            tourPath = domainModel.tourPath,
            isLicenseAvailable = licenseAvailable,
            tourStartDate = domainModel.tourStartDate,
            tourExpiryDate = domainModel.tourExpiryDate,
            tourDistance = domainModel.tourDistance,
            tourType = domainModel.tourType,
            identifier = null
        )
    }

    // A null input returns an empty list. Otherwise the result has one detail per entity, in the
    // same order. The elvis branch fires only for null, because apply returns the non-null list
    // itself.
    override fun mapFromEntityList(entityList: List<TourEntity>?): List<TourDetail> {
        val list: ArrayList<TourDetail> = arrayListOf()
        entityList?.let {
            entityList.apply {
                for (entity in this){
                    list.add(mapFromEntity(entity))
                }
            }
        }?: return emptyList()
        return list
    }

    // The input is non-null. Each detail is converted through mapToEntity, keeping order, so an
    // empty input gives an empty result.
    override fun mapToEntityList(entityList: List<TourDetail>): List<TourEntity> {
        val list: ArrayList<TourEntity> = arrayListOf()
        entityList.apply {
            for (domainModel in this){
                list.add(mapToEntity(domainModel))
            }
        }
        return list
    }


}
