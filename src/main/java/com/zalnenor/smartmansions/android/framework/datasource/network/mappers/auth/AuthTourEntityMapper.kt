/*
 * Converts authenticated tour records from the network into TourDetail domain objects and back. On
 * the way in, nullable fields default to empty strings, and the display name is cut from the file
 * name at the end of the tour link. The start and expiry dates are parsed from yyyy-MM-dd text
 * into epoch milliseconds, and the remaining TourDetail arguments get fixed values. On the way
 * out, the dates are rendered with Date.toString. The top-level EMPTY_STRING constant here is also
 * used by AuthUserEntityMapper in the same package.
 */
package com.zalnenor.smartmansions.android.framework.datasource.network.mappers.auth

import android.util.Log

import com.zalnenor.smartmansions.android.business.domain.model.tour.TourDetail
import com.zalnenor.smartmansions.android.business.domain.model.tour.stop.TourStop
import com.zalnenor.smartmansions.android.business.domain.utils.EntityMapper
import com.zalnenor.smartmansions.android.framework.datasource.network.model.auth.AuthTourEntity

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import javax.inject.Inject

const val EMPTY_STRING = ""

class AuthTourEntityMapper
@Inject
constructor(): EntityMapper<Any, Any> {

    // The cast selects the typed overload; a non-AuthTourEntity argument throws
    // ClassCastException.
    override fun mapFromEntity(entity: Any): Any {
        return mapFromEntity(
            entity = entity as AuthTourEntity
        )
    }

    override fun mapToEntity(domainModel: Any): Any {
        return mapToEntity(
            domainModel = domainModel as TourDetail
        )
    }

    // A null list yields an empty list instead of failing; each element must be an AuthTourEntity
    // or the cast throws.
    override fun mapFromEntityList(entityList: List<Any>?): List<Any> {
        return if (entityList == null) {
            emptyList()
        } else {
            Log.d(LOG_TAG, "mapFromEntityList with count ${entityList.size}")
            entityList.map { mapFromEntity(it as AuthTourEntity) }
        }
    }

    // Each element must be a TourDetail; there is no null case because the parameter is non-null.
    override fun mapToEntityList(entityList: List<Any>): List<Any> {
         return entityList.map { mapToEntity(it as TourDetail) }

    }

    fun mapFromEntity(entity: AuthTourEntity): TourDetail {
        Log.d(LOG_TAG, "mapFromEntity for tour ${entity.tour_name} - licenseAvailable is true")

        var tourName: String = entity.tour_name ?: EMPTY_STRING // default but will be overridden if not empty below

        val tourLink = entity.tour_link ?: EMPTY_STRING

        // take the tour name from the file name in the link
        if (tourLink.isNotEmpty()) {
            // Example: for tours/castle.html the last slash is at 5 and the last period at 12, so
            // the name is castle. With no slash, lastIndexOf returns -1 and the cut starts at 0.
            val lastIndexOfSlash = tourLink.lastIndexOf(
                PATH_SEPARATOR
            )
            // A period at or before the last slash is not part of the file name, so the end falls
            // back to the link length. For example, a.b/tour has its period at 1 and its slash at
            // 3, which gives tour.
            val lastIndexOfPeriod = tourLink.lastIndexOf(
                DOT_SEPARATOR
            ).let { if (it > lastIndexOfSlash) it else tourLink.length }

            tourName = tourLink.substring(lastIndexOfSlash + 1, lastIndexOfPeriod)
        }

        // tourName holds the link-derived name while newName keeps the raw tour_name; the two go
        // into separate TourDetail arguments.
        val newName = entity.tour_name ?: EMPTY_STRING
        val newStartPage = entity.app_start_page ?: EMPTY_STRING
        val newZoom = entity.default_zoom_detail ?: EMPTY_STRING
        val newLink = entity.tour_link ?: EMPTY_STRING
        // A missing date becomes an empty string, which getLongDateFromString turns into 0.
        val newStartDate = getLongDateFromString(entity.tour_start_date ?: EMPTY_STRING)
        val newExpiryDate = getLongDateFromString(entity.expiry_date ?: EMPTY_STRING)
        val newDistance = entity.distance ?: EMPTY_STRING
        val newTourStops = emptyList<TourStop>()

        return createTourDetail(tourName, newName, newStartPage, newZoom, newLink, newStartDate, newExpiryDate, newDistance, newTourStops)
    }

    fun mapToEntity(domainModel: TourDetail): AuthTourEntity {
        val startDate: String = Date(domainModel.tourStartDate).toString()

        val expiryDate: String = Date(domainModel.tourExpiryDate).toString()

        val theId =  EMPTY_STRING
        val theName = domainModel.name
        val tourLink = domainModel.tourPath
        val tourStartDate = startDate
        val expirationDate =  expiryDate
        val distance = domainModel.tourDistance
        val defaultZoom = domainModel.defaultZoomLevel
        val startPage = domainModel.appStartPage
        return createAuthTour(
            theId,
            theName,
            tourLink,
            tourStartDate,
            expirationDate,
            distance,
            defaultZoom,
            startPage,
            EMPTY_STRING)
    }

    // The arguments are positional and only some come from the input. The first argument is fixed
    // at 1, a later one at -1, the one after the link at true, and the last one at "redeem". Every
    // other string is empty, and the nullable inputs fall back to empty strings again here.
    private fun createTourDetail(
        tourName: String,
        newName: String?,
        newStartPage: String?,
        newZoom: String?,
        newLink: String?,
        newStartDate: Long,
        newExpiryDate: Long,
        newDistance: String?,
        authTourStops: List<TourStop>
    ): TourDetail {
        return TourDetail(
            1,
            EMPTY_STRING,
            EMPTY_STRING,
            newStartPage ?: EMPTY_STRING,
            EMPTY_STRING,
            EMPTY_STRING,
            newZoom ?: EMPTY_STRING,
            EMPTY_STRING,
            EMPTY_STRING,
            EMPTY_STRING,
            EMPTY_STRING,
            EMPTY_STRING,
            EMPTY_STRING,
            EMPTY_STRING,
            EMPTY_STRING,
            EMPTY_STRING,
            EMPTY_STRING,
            EMPTY_STRING,
            EMPTY_STRING,
            EMPTY_STRING,
            EMPTY_STRING,
            newName ?: EMPTY_STRING,
            EMPTY_STRING,
            EMPTY_STRING,
            EMPTY_STRING,
            EMPTY_STRING,
            -1,
            tourName,
            newLink ?: EMPTY_STRING,
            true,
            newStartDate,
            newExpiryDate,
            newDistance ?: EMPTY_STRING,
            authTourStops,
            "redeem"
        )
    }

    // The arguments follow the AuthTourEntity constructor order, from the name through to the
    // customer email.
    private fun createAuthTour(
        theId: String,
        theName: String,
        tourLink: String,
        tourStartDate: String,
        expirationDate: String,
        distance: String,
        defaultZoom: String,
        startPage: String,
        customerEmail: String?
    ): AuthTourEntity {

        return AuthTourEntity(
            theName,
            tourStartDate,
            expirationDate,
            distance,
            startPage,
            tourLink,
            defaultZoom,
            customerEmail
        )
    }

    // Parses yyyy-MM-dd text with the default locale and time zone, which gives local midnight of
    // that day in epoch milliseconds. Empty input, a null parse result or any exception gives 0.
    // SimpleDateFormat is lenient by default, so an out-of-range day rolls over into the next
    // month instead of failing.
    private fun getLongDateFromString(dateString: String): Long {
        var milliseconds: Long = 0

        if (dateString.isNotEmpty()) {
            // A fresh formatter per call means no SimpleDateFormat instance, which is not
            // thread-safe, is shared between callers.
            val f: DateFormat = SimpleDateFormat("yyyy-MM-dd",
                Locale.getDefault())
            try {
                var d = f.parse(dateString)
                milliseconds = d?.time ?: 0

            } catch (e: Exception) {
                // unparseable dates stay at 0
            }

        }
        return milliseconds
    }

    companion object{
        private val LOG_TAG = AuthTourEntityMapper::class.java.simpleName
        private const val DATE_FORMATTER = "yyyy-MM-dd"
        private const val DATE_UNKNOWN_LONG: Long = 0
        const val DOT_SEPARATOR = "."
        const val PATH_SEPARATOR = "/"
    }
}
