/*
 * Converts an authenticated user record into the AppUser domain model and back, delegating every
 * tour to AuthTourEntityMapper. Inbound, a tour described directly on the user record is wrapped
 * into an AuthTourEntity and mapped like the nested ones, so both get the same name derivation and
 * date parsing. The user fields default to empty strings and the id is fixed at "1". Outbound,
 * each TourDetail becomes an AuthTourEntity, and the user fields go positionally into
 * AuthUserEntity with the remaining slots left empty. The helper builders take positional
 * arguments, so their order has to follow the model constructors.
 */
package com.zalnenor.smartmansions.android.framework.datasource.network.mappers.auth

import android.util.Log

import com.zalnenor.smartmansions.android.business.domain.model.auth.AppUser
import com.zalnenor.smartmansions.android.business.domain.model.tour.TourDetail
import com.zalnenor.smartmansions.android.business.domain.utils.EntityMapper
import com.zalnenor.smartmansions.android.framework.datasource.network.model.auth.AuthTourEntity
import com.zalnenor.smartmansions.android.framework.datasource.network.model.auth.AuthUserEntity

import javax.inject.Inject

class AuthUserEntityMapper
@Inject
constructor(
    private val authTourEntityMapper: AuthTourEntityMapper
): EntityMapper<Any, Any>{

    // The cast selects the typed overload; any other argument type throws ClassCastException.
    override fun mapFromEntity(entity: Any): Any {
        return mapFromEntity(
            entity = entity as AuthUserEntity
        )
    }

    override fun mapToEntity(domainModel: Any): Any {
        return mapToEntity(
            domainModel = domainModel as AppUser
        )
    }

    // A null list gives an empty list; each element must be an AuthUserEntity or the cast throws.
    override fun mapFromEntityList(entityList: List<Any>?): List<Any> {
        return if (entityList == null) {
            emptyList()
        } else {
            Log.d(LOG_TAG, "mapFromEntityList with count ${entityList.size}")
            entityList.map { mapFromEntity(it as AuthUserEntity) }
        }
    }

    override fun mapToEntityList(entityList: List<Any>): List<Any> {
        return entityList.map { mapToEntity(it as AppUser) }

    }

    // The resulting tour list starts with the record's own tour, if it has one, followed by the
    // nested tours in their original order.
    fun mapFromEntity(entity: AuthUserEntity): AppUser {
        val tourDetailsList: MutableList<TourDetail> = ArrayList()
        val singleTourName = entity.tour_name
        val singleTourLink = entity.tour_link
        // Both name and link must be non-empty. For example, a record with a name but a null link
        // adds no top-level tour, while its nested tours are still mapped.
        if (!singleTourName.isNullOrEmpty() && !singleTourLink.isNullOrEmpty()) {
            tourDetailsList.add(
                createTourDetails(
                    entity.tour_name,
                    entity.app_start_page,
                    entity.default_zoom_detail,
                    entity.tour_link,
                    entity.tour_start_date,
                    entity.expiry_date,
                    entity.distance,
                    entity.customerEmail
                )
            )
        }
        // Each nested entry goes straight to the typed overload. The list itself has a non-null
        // type, because iterating it with for requires that.
        for (authTour in entity.authTour_Entity_list) {
            tourDetailsList.add(authTourEntityMapper.mapFromEntity(authTour))
        }
        // The id is a constant, so every mapped user gets the same id whatever the record holds.
        val theId =  "1"
        val theUserName = entity.user_name ?: EMPTY_STRING
        val theUserPassword = entity.password ?: EMPTY_STRING
        val thePdfLink = entity.pdf_link ?: EMPTY_STRING
        val theRedeemCount = entity.password_redeem_count ?: EMPTY_STRING
        val theAppKey = entity.app_key ?: EMPTY_STRING
        val theDistance = entity.distance ?: EMPTY_STRING
        // The email stays nullable here; createAppUser stores null as an empty string.
        val theCustomerEmail = entity.customerEmail

        return createAppUser(
            theId,
            theUserName,
            theUserPassword,
            thePdfLink,
            theRedeemCount,
            theAppKey,
            theDistance,
            theCustomerEmail,
            tourDetailsList
        )
    }

    // Tours are converted first. The user record's own tour link, latitude, dates, start page,
    // zoom and distance slots are passed as empty strings, so the tours travel only in the nested
    // list.
    fun mapToEntity(domainModel: AppUser): AuthUserEntity {
        val entityTourList = mutableListOf<AuthTourEntity>()
        for (tourDetail in domainModel.userTourList) {
            entityTourList.add(authTourEntityMapper.mapToEntity(tourDetail))
        }

        val theId = domainModel.userId
        val theUserName = domainModel.userPassword
        val theUserPassword = domainModel.userName
        val theRedeemCount = domainModel.passwordRedeemCount
        val theAppKey = domainModel.userAppKey
        val thePdfLink = domainModel.userPdfLink
        val theCustomerEmail = domainModel.userEmail

        return createAuthUser(
            theId,
            theUserName,
            theUserPassword,
            EMPTY_STRING,
            theRedeemCount,
            EMPTY_STRING,
            thePdfLink,
            EMPTY_STRING,
            EMPTY_STRING,
            EMPTY_STRING,
            EMPTY_STRING,
            EMPTY_STRING,
            theAppKey,
            theCustomerEmail,
            entityTourList
        )
    }

    // The arguments follow the AppUser constructor order; a null customer email becomes an empty
    // string.
    private fun createAppUser(
        theId: String,
        theUserName: String,
        theUserPassword: String,
        thePdfLink: String,
        theRedeemCount: String,
        theAppKey: String,
        theDistance: String,
        theCustomerEmail: String?,
        userTourList: MutableList<TourDetail>
    ): AppUser {
        return AppUser(
            theId,
            theUserPassword,
            theUserName,
            theRedeemCount,
            thePdfLink,
            theAppKey,
            theDistance,
            theCustomerEmail ?: EMPTY_STRING,
            userTourList
        )
    }

    // The arguments follow the AuthUserEntity constructor order, where the customer email comes
    // second, right after the id. A null email becomes an empty string.
    private fun createAuthUser(
        theId: String,
        theUserName: String,
        theUserPassword: String,
        theTourLink: String,
        theRedeemCount: String,
        theLatitude: String,
        thePdfLink: String,
        theStartDate: String,
        theExpiryDate: String,
        theAppStartPage: String,
        theDefaultZoom: String,
        theDistance: String,
        theAppKey: String,
        theCustomerEmail: String?,
        authTourRecordArray: MutableList<AuthTourEntity>
    ): AuthUserEntity {
        return AuthUserEntity(
            theId,
            theCustomerEmail ?: EMPTY_STRING,
            theUserName,
            theUserPassword,
            theTourLink,
            theRedeemCount,
            theLatitude,
            thePdfLink,
            theStartDate,
            theExpiryDate,
            theAppStartPage,
            theDefaultZoom,
            theDistance,
            theAppKey,
            authTourRecordArray
        )
    }

    // Wraps the loose tour fields in an AuthTourEntity so the top-level tour follows the same
    // AuthTourEntityMapper rules as nested ones. The resulting display name comes from the link,
    // which the caller has already checked is non-empty.
    private fun createTourDetails(
        tourName: String?,
        tourStartPage: String?,
        tourDefaultZoomDetail: String?,
        tourLink: String?,
        tourStartDate: String?,
        tourExpirationDate: String?,
        tourDistance: String?,
        tourCustomerEmail: String?
    ): TourDetail {
        Log.d(LOG_TAG, "createTourDetails for $tourName")
        val authTourEntity: AuthTourEntity = createAuthTour(
            EMPTY_STRING,
            tourName,
            tourLink,
            tourStartDate,
            tourExpirationDate,
            tourDistance,
            tourDefaultZoomDetail,
            tourStartPage,
            tourCustomerEmail
        )
        return authTourEntityMapper.mapFromEntity(authTourEntity)
    }

    // This builder accepts nulls and passes them straight into the entity, leaving the
    // empty-string defaults to AuthTourEntityMapper.mapFromEntity.
    private fun createAuthTour(
        theId: String,
        theName: String?,
        tourLink: String?,
        tourStartDate: String?,
        expirationDate: String?,
        distance: String?,
        defaultZoom: String?,
        startPage: String?,
        customerEmail: String?
    ): AuthTourEntity {

        return AuthTourEntity(theName, tourStartDate, expirationDate, distance, startPage, tourLink, defaultZoom, customerEmail)
    }

    companion object {
        private val LOG_TAG = AuthUserEntityMapper::class.java.simpleName
    }
}
