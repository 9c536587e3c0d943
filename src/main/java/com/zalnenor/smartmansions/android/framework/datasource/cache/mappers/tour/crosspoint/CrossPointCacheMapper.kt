/*
 * Builds domain cross points from database cursors, reading each column as text through
 * databaseUtils. Marker image paths that are relative are turned into usable image locations with
 * the help of shareUtils. The content directory used for that step is the only state this mapper
 * holds, and it is set separately. setCrossPointContentPath must therefore be called before
 * mapping any row whose marker path is relative.
 */
package com.zalnenor.smartmansions.android.framework.datasource.cache.mappers.tour.crosspoint

import android.database.Cursor
import android.util.Log
import com.zalnenor.smartmansions.android.business.domain.model.tour.crosspoint.TourCrossPoint
import com.zalnenor.smartmansions.android.business.domain.utils.DatabaseUtils
import com.zalnenor.smartmansions.android.business.domain.utils.EntityMapper
import com.zalnenor.smartmansions.android.business.domain.utils.ShareUtils
import javax.inject.Inject

class CrossPointCacheMapper
@Inject
constructor(
    private val databaseUtils: DatabaseUtils,
    private val shareUtils: ShareUtils
) : EntityMapper<Cursor, TourCrossPoint> {

    companion object {
        private const val LOG_TAG = "CrossPointCacheMapper"
    }

    // Reading this before it is set throws UninitializedPropertyAccessException. The value is kept
    // across calls, so every later row uses the most recent path.
    private lateinit var crossPointContentPath: String

    fun setCrossPointContentPath(contentPath: String){
        this.crossPointContentPath = contentPath
    }

    // The lat, lon, FromSet, ToSet and radius values are passed on as strings without any numeric
    // conversion.
    override fun mapFromEntity(entity: Cursor): TourCrossPoint {
        val lat = databaseUtils.getStringByColumnName(entity, "lat")
        val lon = databaseUtils.getStringByColumnName(entity, "lon")
        val fromSet = databaseUtils.getStringByColumnName(entity, "FromSet")
        val toSet = databaseUtils.getStringByColumnName(entity, "ToSet")
        val radius = databaseUtils.getStringByColumnName(entity, "radius")
        var markerImgPath = databaseUtils.getStringByColumnName(entity, "markerImgPath")
        // An empty marker path stays empty, and one starting with "http" is kept as it is.
        // Otherwise the path is joined with no separator added. For example, "/tour/" plus
        // "pin.png" gives "/tour/pin.png", so the content path needs its own trailing separator.
        if (markerImgPath.isNotEmpty()){
            // Relative paths are resolved against the cross point content directory
            if (!markerImgPath.startsWith("http")){
                markerImgPath = "$crossPointContentPath$markerImgPath"
                markerImgPath = shareUtils.getImageUrlFromDirectory(markerImgPath)
            }
        }

        return TourCrossPoint(
            latitude = lat,
            longitude = lon,
            fromSet = fromSet,
            toSet = toSet,
            markerPath = markerImgPath,
            markerRadius = radius
        )
    }

    override fun mapToEntity(domainModel: TourCrossPoint): Cursor? {
        return null
    }

    // A null list returns an empty result without logging. Otherwise each cursor becomes one cross
    // point, in list order.
    override fun mapFromEntityList(entityList: List<Cursor>?): List<TourCrossPoint> {
        val list: ArrayList<TourCrossPoint> = arrayListOf()

        entityList?.let {
            Log.d(LOG_TAG, "mapFromEntityList with count ${entityList.size}")
            entityList.apply {
                for (entity in this){
                    list.add(mapFromEntity(entity))
                }
            }
        }?: return emptyList()

        return list
    }

    override fun mapToEntityList(entityList: List<TourCrossPoint>): List<Cursor> {
        return emptyList()
    }
}
