/*
 * Turns database cursor rows into TourStop domain objects by reading each column as a string and
 * converting flags, numbers and file paths. Relative audio, image and map paths are joined under
 * the tour content path plus the floor folder and passed through ShareUtils to become URLs. Marker
 * paths skip the floor folder, and values starting with "http" are kept as they are. The tour
 * content path is mutable state on the mapper, so setTourContentPath must run before any mapping
 * call.
 */
package com.zalnenor.smartmansions.android.framework.datasource.cache.mappers.tour.stop

import android.content.res.Resources
import android.database.Cursor
import android.util.Log

import com.zalnenor.smartmansions.android.business.domain.model.tour.stop.TourStop
import com.zalnenor.smartmansions.android.business.domain.model.tour.stop.substop.TourSubStop
import com.zalnenor.smartmansions.android.business.domain.utils.DatabaseUtils
import com.zalnenor.smartmansions.android.business.domain.utils.EntityMapper
import com.zalnenor.smartmansions.android.business.domain.utils.ShareUtils
import com.zalnenor.smartmansions.android.framework.datasource.network.model.model.R

import javax.inject.Inject

private const val LOG_TAG = "StopCacheMapper"

class StopCacheMapper
@Inject
constructor(
    private val resources: Resources,
    private val shareUtils: ShareUtils,
    private val databaseUtils: DatabaseUtils
): EntityMapper<Cursor, TourStop> {
    // Root folder for relative media paths; because it is lateinit, reading it in mapFromEntity
    // before setTourContentPath has run throws UninitializedPropertyAccessException.
    private lateinit var tourContentPath: String

    override fun mapFromEntity(entity: Cursor): TourStop {
        val stopName = databaseUtils.getStringByColumnName(entity, "stopname")
        val roomNumber = databaseUtils.getStringByColumnName(entity, "roomnumber")
        val floorName = databaseUtils.getStringByColumnName(entity, "floorname")
        val floorNumber = databaseUtils.getStringByColumnName(entity, "floornumber")
        val radius = databaseUtils.getStringByColumnName(entity, "radius")
        val transcript = databaseUtils.getStringByColumnName(entity, "transcript")
        val lat = databaseUtils.getStringByColumnName(entity, "lat")
        val lon = databaseUtils.getStringByColumnName(entity, "lon")
        val isAutoPlayingString = databaseUtils.getStringByColumnName(entity, "isAutoPlaying")
        val available = databaseUtils.getStringByColumnName(entity, "available")
        val isMultiPlayString = databaseUtils.getStringByColumnName(entity, "multiplay")
        val setString = databaseUtils.getStringByColumnName(entity, "Set")
        val isMustWatchTagString = databaseUtils.getStringByColumnName(entity, "mustWatchTag")

        // A flag is true only for the text "1", case-insensitive (mustWatchTag only for "yes");
        // empty text or any other value, such as "0" or "true", gives false.
        val isMultiplay = isMultiPlayString.isNotEmpty() && isMultiPlayString.equals("1", true)
        val isAutoPlaying = isAutoPlayingString.isNotEmpty() && isAutoPlayingString.equals("1", true)
        val isMustWatchTag = isMustWatchTagString.isNotEmpty() && isMustWatchTagString.equals("YES", true)

        // Example: tourContentPath "/data/tour" and floorName "ground" give "/data/tour/ground/";
        // if either is empty the prefix stays empty and relative paths are used as read.
        var imageFullPath = ""
        if (tourContentPath.isNotEmpty() && floorName.isNotEmpty()) {
            imageFullPath = "$tourContentPath/$floorName/"
        }

        var audioPath = databaseUtils.getStringByColumnName(entity, "audiopath")
        var imagePath = databaseUtils.getStringByColumnName(entity, "imagepath")
        if (audioPath.isNotEmpty() && !audioPath.startsWith("http")) { // Audio Path not empty and does not have any network address
            audioPath = "$imageFullPath$audioPath"
            if (imagePath.isNotEmpty() && !imagePath.startsWith("http")) { // Image Path not empty and does not have any network address
                imagePath = "$imageFullPath$imagePath"
                // The audio URL is built from both the prefixed audio path and the prefixed image
                // path; this prefixed imagePath only serves the audio lookup.
                audioPath = shareUtils.getAudioUrlFromDirectory(audioPath, imagePath)
            } else { // Image Path empty or has network address
                audioPath = shareUtils.getAudioUrlFromDirectory(audioPath, "")
            }
        }

        // Re-read from the cursor so the image logic starts from the raw value rather than the one
        // already prefixed above, which would otherwise be prefixed twice.
        imagePath = databaseUtils.getStringByColumnName(entity, "imagepath")
        if (imagePath.isNotEmpty() && !imagePath.startsWith("http")) { // Image Path not empty and does not have any network address
            imagePath = "$imageFullPath$imagePath"
            imagePath = shareUtils.getImageUrlFromDirectory(imagePath)
        }

        var map = databaseUtils.getStringByColumnName(entity, "map")
        if (map.isNotEmpty() && !map.startsWith("http")) { // Map path not empty and does not have any network address
            map = "$imageFullPath$map"
            map = shareUtils.getImageUrlFromDirectory(map)
        }

        var subStopText = databaseUtils.getStringByColumnName(entity, "substoptext")
        if (subStopText.isEmpty()) {
            subStopText = resources.getString(R.string.model_default_sub_stop_text)
        }

        var markerImgPath = databaseUtils.getStringByColumnName(entity, "markerImgPath")
        if (markerImgPath.isNotEmpty() && !markerImgPath.startsWith("http")) { // Marker path not empty and does not have any network address
            // Marker images sit directly under the tour content path without the floor folder, so
            // "pin.png" becomes "/data/tour/pin.png" before conversion.
            markerImgPath = "$tourContentPath/$markerImgPath"
            markerImgPath = shareUtils.getImageUrlFromDirectory(markerImgPath)
        }

        var speedLimit = databaseUtils.getStringByColumnName(entity, "speed_limit")
        var speedLimitDouble = 0.0
        try {
            if (speedLimit == "" || speedLimit.isEmpty()) {
               speedLimit = "--"
            } else {
                speedLimitDouble = speedLimit.toDouble()
            }
        } catch (ignore: Exception) {
        }
        // Matched case-insensitively, so "Yes" or "YES" turns the option on; anything else,
        // including empty, turns it off.
        val rateAndReview = databaseUtils.getStringByColumnName(entity, "rateAndReview").equals("yes", true)
        val goToButton = databaseUtils.getStringByColumnName(entity, "GoToButton").equals("yes", true)
        // A missing Set value falls back to 1; non-numeric text makes toInt throw
        // NumberFormatException, which is not caught here and escapes mapFromEntity.
        val set = if (setString.isEmpty()) DEFAULT_SET_VALUE else setString.toInt()

        // These values are not read from the stop row, so every mapped stop starts with an empty
        // sub-stop list and detailsViewed set to false.
        val detailsViewed = false
        val subStops = listOf<TourSubStop>()

        return TourStop(
            roomNumber,
            floorNumber,
            floorName,
            audioPath,
            imagePath,
            transcript,
            stopName,
            subStopText,
            lat,
            lon,
            isAutoPlaying,
            map,
            markerImgPath,
            radius,
            available,
            0,
            isMultiplay,
            set,
            speedLimit,
            speedLimitDouble,
            rateAndReview,
            goToButton,
            isMustWatchTag,
            subStops,
            detailsViewed
        )
    }

    // A null list maps to an empty list; otherwise each cursor is mapped in order using the same
    // content path.
    override fun mapFromEntityList(entityList: List<Cursor>?): List<TourStop> {
        if (entityList == null) return listOf()
        Log.d(LOG_TAG, "mapFromEntityList with count ${entityList.size}")
        return entityList.map { mapFromEntity(it) }
    }

    override fun mapToEntity(domainModel: TourStop): Cursor? {
        return null
    }

    override fun mapToEntityList(entityList: List<TourStop>): List<Cursor> {
        return listOf()
    }

    // Stores the root used by every later mapFromEntity call until it is set again, so it must be
    // called before mapping.
    fun setTourContentPath(contentPath: String) {
        this.tourContentPath = contentPath
    }

    companion object {
        private const val DEFAULT_SET_VALUE = 1
    }
}
