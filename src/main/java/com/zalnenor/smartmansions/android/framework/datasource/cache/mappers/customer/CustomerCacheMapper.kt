/*
 * Converts customer configuration between the cached CustomerEntity row and the domain Customer,
 * one record or a list at a time, for the EntityMapper contract on that pair. Reads build Customer
 * from entity values by argument position, while writes fill CustomerEntity by parameter name, so
 * the two directions break in different ways when either class changes. The list methods only loop
 * over the single-record methods, and the class holds no state, so calls can come in any order.
 */
package com.zalnenor.smartmansions.android.framework.datasource.cache.mappers.customer

import com.zalnenor.smartmansions.android.business.domain.model.customer.Customer
import com.zalnenor.smartmansions.android.business.domain.utils.EntityMapper
import com.zalnenor.smartmansions.android.framework.datasource.cache.model.customer.CustomerEntity

import javax.inject.Inject

class CustomerCacheMapper @Inject constructor() : EntityMapper<CustomerEntity, Customer> {

    /**
     * Arguments go by position, so each entity value lands in whichever Customer parameter sits at
     * that place; swapping two same-typed parameters in Customer would still compile and silently
     * exchange their values. Domain property names differ from the columns in places (Customer
     * exposes substopRemoveImagePath where the row has hideSubStopImagePath), so the names in
     * mapToEntity are no guide to the order here.
     */
    override fun mapFromEntity(entity: CustomerEntity): Customer {
        // The named authenticationUrl in the middle is allowed only because it stands at its own
        // position among Customer's parameters, and the positional values after it keep counting
        // from there; moving that parameter in Customer stops this call from compiling.
        return Customer(
            entity.actionShowImage,
            entity.appKey,
            entity.appStartPage,
            entity.audioFinishedAction,
            entity.autoPlayButtonPath,
            entity.bottomMenuColor,
            entity.closeButtonImagePath,
            entity.colorCode,
            entity.copywrite,
            entity.defaultPreview,
            entity.disableCheckMark,
            entity.deleteButtonImagePath,
            entity.demoTourButton,
            entity.demoTourButtonText,
            entity.donateLink,
            entity.downloadButton,
            entity.extra,
            entity.filterCount,
            entity.googleMapImageURL,
            entity.gridImageIpad,
            entity.gridImageIphone,
            entity.homeButtonSelector, entity.homeButtonText,
            entity.isAutoPlay,
            entity.listViewDefaultImagePath,
            entity.listViewSearchIcon,
            entity.listViewSelectedImagePath,
            entity.mansionLeftArrowPath,
            entity.mansionRightArrowPath,
            entity.mapBase,
            entity.maximizeImagePath,
            entity.name,
            entity.nearbyPlacesToSearch,
            entity.passwordDialogText,
            authenticationUrl = entity.authenticationUrl,
            entity.popoverButtonPath,
            entity.registrationEnabled,
            entity.segmentViewName,
            entity.selectItemButton,
            entity.selectMansionText,
            entity.shareEnable,
            entity.sideMenuColor,
            entity.sideMenuImage,
            entity.startTourButton,
            entity.subStopBackgroundColor,
            entity.hideSubStopImagePath,
            entity.showSubStopImagePath,
            entity.subStopText,
            entity.tagLine,
            entity.topMenuColor,
            entity.totalFilters,
            entity.tourNextArrowPath,
            entity.tourPauseButtonPath,
            entity.tourPlayButtonPath,
            entity.tourPreviousArrowPath,
            entity.transcriptMainStopEnable,
            entity.transcriptSubStopEnable,
            entity.turnByTurnEnabled, entity.website,
            entity.prismImagePath,
            entity.welcomePopUp,
            entity.gpsPreviewLabel,
            entity.gpsDirectionsLabel, entity.alwaysOfflineTiles,
            entity.systemUnits,
            entity.drivingSide,
            entity.emailOption
            )
    }

    /**
     * A null list maps to an empty list rather than null, so callers need no null check; an empty
     * input also gives an empty list.
     */
    override fun mapFromEntityList(entityList: List<CustomerEntity>?): List<Customer> {
        return entityList?.map {
            // One Customer per row, in the same order as the input.
            mapFromEntity(it)
        }?: listOf()
    }

    /**
     * Takes a non-null list, unlike mapFromEntityList; the output keeps the input order, one
     * entity per Customer.
     */
    override fun mapToEntityList(entityList: List<Customer>): List<CustomerEntity> {
        return entityList.map {
            mapToEntity(it)
        }
    }


    /**
     * Every argument is named, so their order is free, and a new CustomerEntity parameter breaks
     * compilation here only if it has no default. Several domain names differ from the columns
     * they fill: actionshowImagePath goes to actionShowImage, substopRemoveImagePath to
     * hideSubStopImagePath, substopShowImagePath to showSubStopImagePath, tagline to tagLine, and
     * the transcript flags change case.
     */
    override fun mapToEntity(domainModel: Customer): CustomerEntity {
        return CustomerEntity(
            actionShowImage = domainModel.actionshowImagePath,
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
            subStopBackgroundColor = domainModel.substopBackgroundColor,
            hideSubStopImagePath = domainModel.substopRemoveImagePath,
            showSubStopImagePath = domainModel.substopShowImagePath,
            subStopText = domainModel.substopText,
            tagLine = domainModel.tagline,
            topMenuColor = domainModel.topMenuColor,
            totalFilters = domainModel.totalFilters,
            tourNextArrowPath = domainModel.tourNextArrowPath,
            tourPauseButtonPath = domainModel.tourPauseButtonPath,
            tourPlayButtonPath = domainModel.tourPlayButtonPath,
            tourPreviousArrowPath = domainModel.tourPreviousArrowPath,
            transcriptMainStopEnable = domainModel.transcriptMainstopEnable,
            transcriptSubStopEnable = domainModel.transcriptSubstopEnable,
            turnByTurnEnabled = domainModel.turnByTurnEnabled,
            website = domainModel.website,
            welcomePopUp = domainModel.welcomePopUp, appKey = domainModel.appKey,
            authenticationUrl = domainModel.authenticationUrl,
            prismImagePath = domainModel.prismImagePath,
            gpsDirectionsLabel = domainModel.gpsDirectionsLabel,
            gpsPreviewLabel = domainModel.gpsPreviewLabel,
            alwaysOfflineTiles = domainModel.alwaysOfflineTiles,
            systemUnits = domainModel.systemUnits,
            drivingSide = domainModel.drivingSide,
            disableCheckMark = domainModel.disableCheckMark,
            emailOption = domainModel.emailOption
        )
    }
}
