/*
 * Runs route requests for a map view and passes the outcome to MapViewable. Each start method
 * gathers points, deletes the stored route file, clears the model's state and either asks
 * MapModelImpl for a route, with itself as the DirectionListener, or reports completion at once.
 * The model calls back onDirectionSuccess or onDirectionFailure, which forward to the view. After
 * a fully successful chain the model writes the steps to a private file, which
 * showDirectionFromJson can later read back and show without a new request.
 */
package com.zalnenor.android.ui.navigation.presenter

import android.content.Context
import android.location.Location
import android.text.TextUtils

import com.belritix.smartmansions.direction.DirectionListener
import com.belritix.smartmansions.utils.FileLog
import com.zalnenor.android.ui.navigation.model.MapModel
import com.zalnenor.android.ui.navigation.model.MapModelImpl
import com.zalnenor.android.ui.navigation.model.MapModelImpl.Companion.DIRECTION_JSON_FILE_NAME
import com.zalnenor.android.ui.navigation.model.WayPointManager
import com.zalnenor.android.ui.navigation.utils.DirectionUtils
import com.zalnenor.android.ui.navigation.view.MapViewable
import com.zalnenor.smartmansions.android.business.domain.model.tour.stop.TourStop
import com.akexorcist.googledirection.model.Step
import com.google.android.gms.maps.model.LatLng
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import java.io.BufferedReader
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader

class MapPresenter(
    private val context: Context,
    private val mapViewable: MapViewable,
    private val wayPointManager: WayPointManager,
    private val isRightDrive: Boolean,
) : MapPresentable, DirectionListener {
    /**
     * The model keeps way points and steps between requests and adds new points to what it holds,
     * so clearDirectionResponse must run before every makeDirectionRequest, as both start methods
     * do.
     */
    private val mapModel: MapModel = MapModelImpl(context)
    private val directionUtils = DirectionUtils(isRightDrive)

    override fun startCompleteDirectionMode(fromLatLng: LatLng?) {
        FileLog.d(LOG_TAG, "startCompleteDirectionMode $fromLatLng")
        // Deleting first means no older route can be shown from the file; the model writes a new
        // file only after every request in its chain succeeds.
        deleteDirectionJsonIfRequired()
        mapModel.clearDirectionResponse()
        val hasDirectionalWayPoints = getDirectionalWayPointsForCompleteTour()
        // An empty list skips the request and reports completion straight away.
        if (hasDirectionalWayPoints.isNotEmpty()) {
            FileLog.d(LOG_TAG, "Directional wayPoints are not empty, go for direction request : size ${hasDirectionalWayPoints.size}")
            mapViewable.onDirectionRequestInitiated()
            // fromLatLng may be null; the model then starts the route at the first way point.
            mapModel.makeDirectionRequest(fromLatLng, hasDirectionalWayPoints, this)
        } else {
            FileLog.d(LOG_TAG, "Directional wayPoints are empty, do not go for direction request")
            mapViewable.onDirectionRequestComplete()
        }
    }

    override fun startDirectionModeTillStop(tourRooms: List<TourStop>?, fromLatLng: LatLng?, toLatLng: LatLng?) {
        FileLog.d(LOG_TAG, "startDirectionModeTillStop $fromLatLng, toLatLng$toLatLng")
        deleteDirectionJsonIfRequired()
        mapModel.clearDirectionResponse()
        // With both ends set, the model gets two points, and (2 - 2) / 25 + 1 = 1, so it sends one
        // request.
        if (fromLatLng == null || toLatLng == null) {
            FileLog.d(LOG_TAG, "Directional wayPoints are empty, do not go for direction request")
            mapViewable.onDirectionRequestComplete()
        } else {
            val destinationWaypoint = arrayListOf(toLatLng)
            FileLog.d(LOG_TAG, "Destination wayPoint is not empty, go for direction request : size ${destinationWaypoint.size}")
            mapViewable.onDirectionRequestInitiated()
            mapModel.makeDirectionRequest(fromLatLng, destinationWaypoint, this)
        }
    }

    private fun deleteDirectionJsonIfRequired() {
        if (isDirectionJsonPresent()) {
            deleteDirectionJsonFile()
        }
    }

    /**
     * A null list is ignored, so the view then gets neither a success nor a failure callback.
     */
    override fun onDirectionSuccess(stepList: MutableList<Step>?) {
        stepList?.let {
            mapViewable.onDirectionSuccess(it)
        }
    }

    /**
     * The throwable is not forwarded; the view only learns that the request failed.
     */
    override fun onDirectionFailure(throwable: Throwable?) {
        mapViewable.onDirectionRequestFailed()
    }

    override fun isDirectionJsonPresent(): Boolean {
        // Same directory that openFileOutput, openFileInput and deleteFile use for this name.
        val filePath = context.filesDir.absolutePath + "/" + DIRECTION_JSON_FILE_NAME
        val file = File(filePath)
        return file.exists()
    }

    override fun deleteDirectionJsonFile() {
        // Returns false when there was no file; that result is only logged.
        val result: Boolean = context.deleteFile(DIRECTION_JSON_FILE_NAME)
        FileLog.d(LOG_TAG, "deleteDirectionJsonFile with result $result")
    }

    override fun showDirectionFromJson() {
        val stepsListJson: String? = readDirectionJsonFile(context)
        // Nothing is shown when the file is missing, unreadable or empty.
        if (!stepsListJson.isNullOrEmpty() && !TextUtils.isEmpty(stepsListJson)) {
            // TypeToken keeps the element type, so Gson rebuilds Step objects rather than generic
            // maps.
            val type = object : TypeToken<MutableList<Step>>() {}.type
            val stepsList: MutableList<Step> = Gson().fromJson<MutableList<Step>>(stepsListJson, type)
            mapViewable.onDirectionSuccess(stepsList)
        }
    }

    private fun readDirectionJsonFile(context: Context): String? {
        try {
            val inputStream: InputStream = context.openFileInput(DIRECTION_JSON_FILE_NAME)
            val inputStreamReader = InputStreamReader(inputStream)
            val bufferedReader = BufferedReader(inputStreamReader)
            val stringBuilder = StringBuilder()
            // Lines are joined without separators, because readLine drops line breaks.
            var line: String? = bufferedReader.readLine()
            while (line != null) {
                stringBuilder.append(line)
                line = bufferedReader.readLine()
            }
            return stringBuilder.toString()
        } catch (ioException: IOException) {
            // Missing or unreadable file, no stored direction
        }
        // Reached on any IOException, including FileNotFoundException, which is a subclass of it.
        return null
    }

    override fun getDirectionArrowResId(maneuver: String?): Int {
        // The arrow chosen depends on the isRightDrive flag given to DirectionUtils.
        return directionUtils.getDirectionArrowResId(maneuver)
    }

    private fun getDirectionalWayPointsForCompleteTour(): List<LatLng> {
        // A null list from the manager gives an empty result; otherwise the points keep the
        // manager's order.
        val wayPointList = wayPointManager.getAllWayPoints()
        val directionalWayPoints = mutableListOf<LatLng>()
        wayPointList?.let {
            wayPointList.forEach {
                FileLog.d(LOG_TAG, "Add wayPoint details $it")
                directionalWayPoints.add(
                    LatLng(java.lang.Double.valueOf(it.latitude), java.lang.Double.valueOf(it.longitude))
                )
            }
        }
        return directionalWayPoints
    }

    /**
     * @param tourStops, tour model consists of all the tour room details
     * @param toLatLng, room lat & lng details where user want to navigate
     */
    private fun getDirectionalWayPointsTillStop(tourStops: List<TourStop>?, toLatLng: LatLng?): List<LatLng> {
        // Collects stops in order up to and including the first whose coordinates equal toLatLng;
        // if none match, all stops come back. For example, stops A, B, C with toLatLng equal to B
        // give [A, B]. It is empty when toLatLng or tourStops is null.
        val wayPointList = mutableListOf<LatLng>()
        toLatLng?.let {
            tourStops?.let {
                for (index: Int in it.indices) {
                    val tourRoom = tourStops[index]
                    // Location.convert parses each coordinate string to degrees and throws
                    // IllegalArgumentException on text it cannot parse.
                    val roomLatLng = LatLng(
                        Location.convert(tourRoom.latitude),
                        Location.convert(tourRoom.longitude)
                    )
                    val isRoomStop = isRoomStop(roomLatLng, toLatLng)
                    if (isRoomStop) {
                        wayPointList.add(roomLatLng)
                        FileLog.d(LOG_TAG, "isRoomStop return the waypoints till this stop")
                        break
                    } else {
                        FileLog.d(LOG_TAG, "insertDirectionWayPoint for index $index, roomLatLng$roomLatLng")
                        wayPointList.add(roomLatLng)
                    }
                }
            }
        }
        return wayPointList
    }

    private fun isRoomStop(roomLatLng: LatLng, toLatLng: LatLng?): Boolean {
        return toLatLng?.let {
            // Exact double comparison, so a stop matches only when both of its parsed values equal
            // the target's exactly.
            toLatLng.latitude == roomLatLng.latitude && toLatLng.longitude == roomLatLng.longitude
        } ?: kotlin.run { false }
    }

    companion object {
        private const val LOG_TAG = "MapPresenter"
    }
}
