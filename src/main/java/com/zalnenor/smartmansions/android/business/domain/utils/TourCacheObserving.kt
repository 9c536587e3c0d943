/*
 * Callback that is told a tour configuration changed, with an integer update type.
 */
package com.zalnenor.smartmansions.android.business.domain.utils

interface TourCacheObserving {

    fun onTourConfigUpdated(configUpdateType: Int)

}
