/*
 * Converts between the network-layer CustomerEntity and the domain Customer, one field at a time,
 * pairing properties of the same name. Reading from the entity replaces every null with a default.
 * Most fields default to an empty string, mapBase to DEFAULT_MAP_BASE, alwaysOfflineTiles to
 * "Yes", and disableCheckMark and emailOption to "No". Writing back copies each domain value
 * unchanged, so after a round trip a field that started as null returns as its default rather than
 * null. The list methods apply the single-item mappers in order, and the class keeps no state
 * between calls.
 */
package com.zalnenor.smartmansions.android.framework.datasource.network.mappers.customer

import com.zalnenor.smartmansions.android.business.domain.model.customer.Customer
import com.zalnenor.smartmansions.android.business.domain.utils.EntityMapper
import com.zalnenor.smartmansions.android.framework.datasource.network.model.customer.CustomerEntity
import javax.inject.Inject

class CustomerMapper
@Inject
constructor(): EntityMapper<CustomerEntity, Customer> {

    // Builds a Customer using named arguments, so their order here does not have to match the
    // constructor's. For example, an entity with mapBase = null, alwaysOfflineTiles = null and
    // name = null yields mapBase 1, alwaysOfflineTiles "Yes" and name "". Non-null values pass
    // through untouched.
    override fun mapFromEntity(entity: CustomerEntity): Customer {
        // Elvis replaces only null, not empty text. An entity alwaysOfflineTiles of "" stays ""
        // even though a null would have become "Yes", and the same holds for the "No" defaults.
        return Customer(
            actionshowImagePath = entity.actionshowImagePath ?: "",
            appStartPage = entity.appStartPage ?: "",
            audioFinishedAction = entity.audioFinishedAction ?: "",
            autoPlayButtonPath = entity.autoPlayButtonPath ?: "",
            bottomMenuColor = entity.bottomMenuColor ?: "",
            closeButtonImagePath = entity.closeButtonImagePath ?: "",
            colorCode = entity.colorCode ?: "",
            copywrite = entity.copywrite ?: "",
            defaultPreview = entity.defaultPreview ?: "",
            deleteButtonImagePath = entity.deleteButtonImagePath ?: "",
            demoTourButton = entity.demoTourButton ?: "",
            demoTourButtonText = entity.demoTourButtonText ?: "",
            donateLink = entity.donateLink ?: "",
            downloadButton = entity.downloadButton ?: "",
            extra = entity.extra ?: "",
            filterCount = entity.filterCount ?: "",
            googleMapImageURL = entity.googleMapImageURL ?: "",
            gridImageIpad = entity.gridImageIpad ?: "",
            gridImageIphone = entity.gridImageIphone ?: "",
            homeButtonSelector = entity.homeButtonSelector ?: "",
            homeButtonText = entity.homeButtonText ?: "",
            isAutoPlay = entity.isAutoPlay ?: "",
            listViewDefaultImagePath = entity.listViewDefaultImagePath ?: "",
            listViewSearchIcon = entity.listViewSearchIcon ?: "",
            listViewSelectedImagePath = entity.listViewSelectedImagePath ?: "",
            mansionLeftArrowPath = entity.mansionLeftArrowPath ?: "",
            mansionRightArrowPath = entity.mansionRightArrowPath ?: "",
            mapBase = entity.mapBase ?: DEFAULT_MAP_BASE,
            maximizeImagePath = entity.maximizeImagePath ?: "",
            name = entity.name ?: "",
            nearbyPlacesToSearch = entity.nearbyPlacesToSearch ?: "",
            passwordDialogText = entity.passwordDialogText ?: "",
            popoverButtonPath = entity.popoverButtonPath ?: "",
            registrationEnabled = entity.registrationEnabled ?: "",
            segmentViewName = entity.segmentViewName ?: "",
            selectItemButton = entity.selectItemButton ?: "",
            selectMansionText = entity.selectMansionText ?: "",
            shareEnable = entity.shareEnable ?: "",
            sideMenuColor = entity.sideMenuColor ?: "",
            sideMenuImage = entity.sideMenuImage ?: "",
            startTourButton = entity.startTourButton ?: "",
            substopBackgroundColor = entity.substopBackgroundColor ?: "",
            substopRemoveImagePath = entity.substopRemoveImagePath ?: "",
            substopShowImagePath = entity.substopShowImagePath ?: "",
            substopText = entity.substopText ?: "",
            tagline = entity.tagline ?: "",
            topMenuColor = entity.topMenuColor ?: "",
            totalFilters = entity.totalFilters ?: "",
            tourNextArrowPath = entity.tourNextArrowPath ?: "",
            tourPauseButtonPath = entity.tourPauseButtonPath ?: "",
            tourPlayButtonPath = entity.tourPlayButtonPath ?: "",
            tourPreviousArrowPath = entity.tourPreviousArrowPath ?: "",
            transcriptMainstopEnable = entity.transcriptMainstopEnable ?: "",
            transcriptSubstopEnable = entity.transcriptSubstopEnable ?: "",
            turnByTurnEnabled = entity.turnByTurnEnabled ?: "",
            website = entity.website ?: "",
            welcomePopUp = entity.welcomePopUp ?: "",
            appKey = entity.appKey ?: "",
            authenticationUrl = entity.authenticationUrl ?: "",
            prismImagePath = entity.prismImagePath ?: "",
            gpsDirectionsLabel = entity.gpsDirectionsLabel ?: "",
            gpsPreviewLabel = entity.gpsPreviewLabel ?: "",
            alwaysOfflineTiles = entity.alwaysOfflineTiles ?:  "Yes",
            systemUnits = entity.systemUnits ?: "",
            drivingSide = entity.drivingSide ?: "",
            disableCheckMark = entity.disableCheckMark ?: "No",
            emailOption = entity.emailOption ?: "No",
        )
    }

    // Copies each Customer property into the CustomerEntity field of the same name with no
    // conversion. Defaults filled in by mapFromEntity therefore go back out as real values. For
    // example, entity emailOption null becomes domain "No", which then becomes entity "No". The
    // result is not guaranteed to equal the entity that mapFromEntity started from.
    override fun mapToEntity(domainModel: Customer): CustomerEntity {
        return CustomerEntity(
            actionshowImagePath = domainModel.actionshowImagePath,
            appStartPage = domainModel.appStartPage,
            audioFinishedAction = domainModel.audioFinishedAction,
            autoPlayButtonPath = domainModel.autoPlayButtonPath,
            bottomMenuColor = domainModel.bottomMenuColor,
            closeButtonImagePath = domainModel.closeButtonImagePath,
            colorCode = domainModel.colorCode,
            copywrite = domainModel.copywrite,
            defaultPreview = domainModel.defaultPreview,
            deleteButtonImagePath = domainModel.deleteButtonImagePath,
            demoTourButton = domainModel.demoTourButton,
            demoTourButtonText = domainModel.demoTourButtonText,
            donateLink = domainModel.donateLink,
            downloadButton = domainModel.downloadButton,
            extra = domainModel.extra,
            filterCount = domainModel.filterCount,
            googleMapImageURL = domainModel.googleMapImageURL,
            gridImageIpad = domainModel.gridImageIpad,
            gridImageIphone = domainModel.gridImageIphone,
            homeButtonSelector = domainModel.homeButtonSelector,
            homeButtonText = domainModel.homeButtonText,
            isAutoPlay = domainModel.isAutoPlay,
            listViewDefaultImagePath = domainModel.listViewDefaultImagePath,
            listViewSearchIcon = domainModel.listViewSearchIcon,
            listViewSelectedImagePath = domainModel.listViewSelectedImagePath,
            mansionLeftArrowPath = domainModel.mansionLeftArrowPath,
            mansionRightArrowPath = domainModel.mansionRightArrowPath,
            mapBase = domainModel.mapBase,
            maximizeImagePath = domainModel.maximizeImagePath,
            name = domainModel.name,
            nearbyPlacesToSearch = domainModel.nearbyPlacesToSearch,
            passwordDialogText = domainModel.passwordDialogText,
            popoverButtonPath = domainModel.popoverButtonPath,
            registrationEnabled = domainModel.registrationEnabled,
            segmentViewName = domainModel.segmentViewName,
            selectItemButton = domainModel.selectItemButton,
            selectMansionText = domainModel.selectMansionText,
            shareEnable = domainModel.shareEnable,
            sideMenuColor = domainModel.sideMenuColor,
            sideMenuImage = domainModel.sideMenuImage,
            startTourButton = domainModel.startTourButton,
            substopBackgroundColor = domainModel.substopBackgroundColor,
            substopRemoveImagePath = domainModel.substopRemoveImagePath,
            substopShowImagePath = domainModel.substopShowImagePath,
            substopText = domainModel.substopText,
            tagline = domainModel.tagline,
            topMenuColor = domainModel.topMenuColor,
            totalFilters = domainModel.totalFilters,
            tourNextArrowPath = domainModel.tourNextArrowPath,
            tourPauseButtonPath = domainModel.tourPauseButtonPath,
            tourPlayButtonPath = domainModel.tourPlayButtonPath,
            tourPreviousArrowPath = domainModel.tourPreviousArrowPath,
            transcriptMainstopEnable = domainModel.transcriptMainstopEnable,
            transcriptSubstopEnable = domainModel.transcriptSubstopEnable,
            turnByTurnEnabled = domainModel.turnByTurnEnabled,
            website = domainModel.website,
            welcomePopUp = domainModel.welcomePopUp,
            appKey = domainModel.appKey,
            authenticationUrl = domainModel.authenticationUrl,
            prismImagePath = domainModel.prismImagePath,
            gpsDirectionsLabel = domainModel.gpsDirectionsLabel,
            gpsPreviewLabel = domainModel.gpsPreviewLabel,
            alwaysOfflineTiles = domainModel.alwaysOfflineTiles,
            systemUnits = domainModel.systemUnits,
            drivingSide = domainModel.drivingSide,
            disableCheckMark = domainModel.disableCheckMark,
            emailOption = domainModel.emailOption,

            )
    }

    // A null list produces an empty list, so callers never receive null. Otherwise each element
    // goes through mapFromEntity and the order is kept, and an empty input gives an empty output.
    override fun mapFromEntityList(entityList: List<CustomerEntity>?): List<Customer> {
        return entityList?.map { mapFromEntity(it) } ?: emptyList()
    }

    // The input is non-nullable, so there is no null handling here. Each Customer is passed to
    // mapToEntity in order, one result per element.
    override fun mapToEntityList(entityList: List<Customer>): List<CustomerEntity> {
        return entityList.map { mapToEntity(it) }
    }

    // Holds the fallback value that mapFromEntity uses for mapBase.
    companion object {
        /**
         * Here it applies only when the entity's mapBase is null. An entity value of 0, or any
         * other number, passes through as is.
         */
        const val DEFAULT_MAP_BASE = 1
    }
}
