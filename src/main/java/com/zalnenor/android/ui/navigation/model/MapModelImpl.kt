package com.zalnenor.android.ui.navigation.model

import android.content.Context

import com.belritix.smartmansions.R
import com.belritix.smartmansions.direction.DirectionListener
import com.belritix.smartmansions.direction.DrawDirectionAsyncTask
import com.belritix.smartmansions.utils.FileLog
import com.akexorcist.googledirection.DirectionCallback
import com.akexorcist.googledirection.model.Direction
import com.akexorcist.googledirection.model.Leg
import com.akexorcist.googledirection.model.Step
import com.google.android.gms.maps.model.LatLng
import com.google.gson.Gson

import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException

/**
 * Routes a list of points in chained requests. The last point of each request becomes the origin
 * of the next, so the returned steps join end to end in stopStepsList.
 */
class MapModelImpl(private val context: Context) :
    MapModel,
    DirectionCallback {
    private val mapApiKey = context.resources.getString(R.string.google_maps_key)
    private var directionalWayPoints = mutableListOf<LatLng>()
    private var usedWayPoints = mutableListOf<LatLng>()
    private var stepsList: MutableList<Step> = mutableListOf()

    /**
     * Requests still to send after the current one. Set to 0 on failure, which stops the chain.
     */
    private var numberOfHitsRequired = 0

    /**
     * Set on every makeDirectionRequest and used by the callbacks, so a request must be made
     * before any callback arrives.
     */
    private lateinit var directionListener: DirectionListener

    /**
     * @param fromLocation, can be null, in case of complete direction mode
     */
    override fun makeDirectionRequest(fromLocation: LatLng?, wayPoints: List<LatLng>, directionListener: DirectionListener) {
        FileLog.d(LOG_TAG, "makeDirectionRequest with wayPoints count ${wayPoints.size}")
        this.directionListener = directionListener
        //Add fromLocation to the directional wayPoints
        fromLocation?.let {
            FileLog.d(LOG_TAG, "makeDirectionRequest with fromLocation $it")
            directionalWayPoints.add(0, fromLocation)
        }
        //Add other wayPoints to the directional wayPoints
        directionalWayPoints.addAll(wayPoints)
        // The count includes fromLocation when it is given, since it was inserted at index 0
        // above.
        setNumberOfHitsRequired(directionalWayPoints.size)
        // With no points at all there is nothing to route, so the listener is told of failure and
        // no request is sent.
        if (numberOfHitsRequired == 0) {
            directionListener.onDirectionFailure(Throwable())
        }
        if (numberOfHitsRequired > 0) {
            // The first request is counted here before it is sent. onDirectionSuccess then counts
            // down the rest.
            numberOfHitsRequired -= 1
            executeDirectionRequest(directionalWayPoints)
        }
    }

    // One request per started block of 25 way points after the first point
    private fun setNumberOfHitsRequired(wayPointSize: Int) {
        // The first request sends up to 26 points, and each later request re-sends the previous
        // destination as its origin plus up to 25 new points. For example, 60 points gives
        // 26 + 25 + 9, so 3 requests.
        numberOfHitsRequired = if (wayPointSize > 0) (wayPointSize - 2) / 25 + 1 else 0
        FileLog.d(LOG_TAG, "setNumberOfHitsRequired numberOfHitsRequired $numberOfHitsRequired")
    }

    /**
     * Execute direction request for a sub set of way points,
     * at most DEFAULT_DESTINATION_WAY_POINT_INDEX points per request
     * @param wayPoints, requires list of way points
     *        First index is always used as origin, last index is used as destination,
     *          rest of the indexes are used as way points
     */
    private fun executeDirectionRequest(wayPoints: MutableList<LatLng>?) {
        if (!wayPoints.isNullOrEmpty()) {
            val originIndex = 0
            // At most 26 points go in one request: the origin plus 25 more. With 30 points,
            // indices 0..25 are sent and 4 remain.
            val destinationIndex = if (wayPoints.size > DEFAULT_DESTINATION_WAY_POINT_INDEX)
                DEFAULT_DESTINATION_WAY_POINT_INDEX else wayPoints.size
            FileLog.d(LOG_TAG, "origin index $originIndex & destination index $destinationIndex")
            // When the list is longer than 26, only the first 26 points are taken. Otherwise the
            // whole remaining list is sent.
            usedWayPoints = if (destinationIndex == DEFAULT_DESTINATION_WAY_POINT_INDEX) {
                wayPoints.subList(originIndex, destinationIndex).toMutableList()
            } else {
                wayPoints
            }
            FileLog.d(LOG_TAG, "executeDirectionRequest, with usedWayPoints size: ${usedWayPoints.size}")
            sendDirectionRequest(usedWayPoints)
            // Remembered so that onDirectionSuccess can put it back as the origin of the next
            // request. This keeps the segments connected.
            nextFromLocation = usedWayPoints[usedWayPoints.size - 1]
        }
    }

    /**
     * Assigned in executeDirectionRequest before it is read in onDirectionSuccess.
     */
    private lateinit var nextFromLocation: LatLng

    private fun sendDirectionRequest(directionPoints: MutableList<LatLng>) {
        FileLog.d(LOG_TAG, "sendDirectionRequest called with directionPoints $directionPoints.size")
        val drawDirectionTask = DrawDirectionAsyncTask(context,
            directionPoints, this, mapApiKey,
            context.resources.getBoolean(R.bool.enable_direction_request_logs)
        )
        drawDirectionTask.execute()
    }

    override fun onDirectionSuccess(direction: Direction?, rawBody: String?) {
        // Drops the points already routed, so the next request starts from the points not yet
        // sent.
        val result = usedWayPoints.size
        directionalWayPoints.subList(0, result).clear()
        FileLog.d(
            LOG_TAG, "Removed directional wayPoints result $result " +
                "remaining list contains waypoint count ${directionalWayPoints.size}"
        )
        // An empty or non-OK response goes to the failure path from here, zeroes the remaining
        // count and ends the chain.
        processDirectionResponse(direction)
        if (direction == null || !direction.isOK) return
        if (numberOfHitsRequired > 0) {
            FileLog.d(LOG_TAG, "onDirectionSuccess, execute next direction request numberOfHitsRequired: $numberOfHitsRequired")
            numberOfHitsRequired -= 1
            // The previous destination was removed with the used points. It is re-added at index 0
            // so the next route starts where the last one ended.
            directionalWayPoints.add(0, nextFromLocation)
            FileLog.d(LOG_TAG, "onDirectionSuccess, added last destination as new origin in the directional way points list: $nextFromLocation")
            executeDirectionRequest(directionalWayPoints)
        } else {
            // Only reached after the last request, so the listener receives the steps of all
            // requests together.
            directionListener.onDirectionSuccess(stepsList)
            createDirectionJson(context, stepsList)
        }
    }

    override fun onDirectionFailure(t: Throwable?) {
        numberOfHitsRequired = 0 //If error, do not execute any request
        directionListener.onDirectionFailure(null)
    }

    override fun clearDirectionResponse() {
        directionalWayPoints.clear()
        stepsList.clear()
        usedWayPoints.clear()
    }

    /**
     * Extract the json responses and add in to steps list
     */
    private fun processDirectionResponse(direction: Direction?) {
        if (direction != null && direction.isOK) {
            // Only the first route of the response is used. All of its legs are added in order.
            val legList = direction.routeList[0].legList
            for (leg: Leg in legList) {
                val stepList = leg.stepList
                stepsList.addAll(stepList)
            }
        } else {
            onDirectionFailure(null)
        }
    }

    private fun createDirectionJson(context: Context?, stepsList: List<Step>?) {
        if (!stepsList.isNullOrEmpty()) {
            try {
                // MODE_PRIVATE replaces any earlier file of this name in the app's internal
                // storage.
                val fos: FileOutputStream = context!!.openFileOutput(DIRECTION_JSON_FILE_NAME, Context.MODE_PRIVATE)
                val gson = Gson().toJson(stepsList)
                gson?.let {
                    FileLog.d(LOG_TAG, "create direction json with content $it")
                    fos.write(it.toByteArray())
                }
                // An empty steps list writes no file at all, because of the guard above.
                fos.close()
                FileLog.d(LOG_TAG, "create direction json file success")
            } catch (fileNotFound: FileNotFoundException) {
                FileLog.d(LOG_TAG, "create direction json file success failed with exception ${fileNotFound.message}")
            } catch (ioException: IOException) {
                FileLog.d(LOG_TAG, "create direction json file success failed with exception ${ioException.message}")
            }
        }
    }

    companion object {
        private const val LOG_TAG = "MapModelImpl"
        const val DIRECTION_JSON_FILE_NAME = "directions.json"
        const val DEFAULT_DESTINATION_WAY_POINT_INDEX = 26
    }
}
