/*
 * Converts cursor rows into TourSubStop objects, reading columns as strings and turning relative
 * audio and image paths into URLs through ShareUtils. Relative paths are joined directly onto the
 * sub-stop content path with no separator added, so that path needs its own trailing separator.
 * Values starting with "http" pass through unchanged. setSubStopContentPath must be called before
 * mapping, since the path is lateinit state shared by every call.
 */
package com.zalnenor.smartmansions.android.framework.datasource.cache.mappers.tour.stop

import android.database.Cursor
import android.util.Log

import com.zalnenor.smartmansions.android.business.domain.model.tour.stop.substop.TourSubStop
import com.zalnenor.smartmansions.android.business.domain.utils.DatabaseUtils
import com.zalnenor.smartmansions.android.business.domain.utils.EntityMapper
import com.zalnenor.smartmansions.android.business.domain.utils.ShareUtils

import javax.inject.Inject

private const val LOG_TAG = "SubStopCacheMapper"

class SubStopCacheMapper
@Inject
constructor(
    private val shareUtils: ShareUtils,
    private val databaseUtils: DatabaseUtils
): EntityMapper<Cursor, TourSubStop> {

    // Reading this before setSubStopContentPath has run throws
    // UninitializedPropertyAccessException.
    private lateinit var subStopContentPath: String

    override fun mapFromEntity(entity: Cursor): TourSubStop {
        val stopNumber = databaseUtils.getStringByColumnName(entity, "stopnumber")
        val stopName = databaseUtils.getStringByColumnName(entity, "stopname")
        val mainStopText = databaseUtils.getStringByColumnName(entity, "mainstoptext")
        val mainStop = databaseUtils.getStringByColumnName(entity, "mainstop")
        val transcript = databaseUtils.getStringByColumnName(entity, "transcript")

        // Audio Logic
        var audioPath = databaseUtils.getStringByColumnName(entity, "audiopath")
        if (audioPath.isNotEmpty() && !audioPath.startsWith("http")) { // Audio Path not empty and does not have any network address
            // No floor folder is inserted here, so "/tour/sub/" plus "b.mp3" gives
            // "/tour/sub/b.mp3".
            audioPath = "$subStopContentPath$audioPath"
            var imagePath = databaseUtils.getStringByColumnName(entity, "imagepath")
            if (imagePath.isNotEmpty() && !imagePath.startsWith("http")) { // Image Path not empty and does not have any network address
                imagePath = "$subStopContentPath$imagePath"
                // The audio URL takes the prefixed image path as its second argument; an empty
                // string is passed instead when the image is missing or remote.
                audioPath = shareUtils.getAudioUrlFromDirectory(audioPath, imagePath)
            } else { // Image Path is empty or has network address
                audioPath = shareUtils.getAudioUrlFromDirectory(audioPath, "")
            }
        }


        // Image Logic
        var imagePath = databaseUtils.getStringByColumnName(entity, "imagepath")
        // The image path is read again here because the one above is scoped to the audio branch
        // and only exists when the audio path is relative.
        if (imagePath.isNotEmpty() && !imagePath.startsWith("http")) { // Image Path not empty and does not have any network address
            imagePath = "$subStopContentPath$imagePath"
            imagePath = shareUtils.getImageUrlFromDirectory(imagePath)
        }

        return TourSubStop(
            mainStop,
            stopName,
            audioPath,
            imagePath,
            transcript,
            stopNumber,
            mainStopText
        )
    }

    // A null list gives an empty list; otherwise each cursor is mapped in order with the same
    // content path.
    override fun mapFromEntityList(entityList: List<Cursor>?): List<TourSubStop> {
        if (entityList == null) return listOf()
        Log.d(LOG_TAG, "mapFromEntityList with count ${entityList.size}")
        return entityList.map { mapFromEntity(it) }
    }

    override fun mapToEntity(domainModel: TourSubStop): Cursor? {
        return null
    }

    override fun mapToEntityList(entityList: List<TourSubStop>): List<Cursor> {
        return listOf()
    }

    // Sets the prefix used by all later mapFromEntity calls until it is replaced.
    fun setSubStopContentPath(contentPath: String) {
        this.subStopContentPath = contentPath
    }
}
