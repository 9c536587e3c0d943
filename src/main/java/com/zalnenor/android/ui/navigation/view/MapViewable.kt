/*
 * Only onDirectionSuccess carries data. @JvmSuppressWildcards keeps its Java signature a plain
 * List<Step> rather than List<? extends Step>, so Java classes can implement it directly.
 */
package com.zalnenor.android.ui.navigation.view

import com.akexorcist.googledirection.model.Step

/**
 * The map screen's side of a direction request: started, finished without a route, failed, or
 * the route's steps.
 */
interface MapViewable {
    fun onDirectionRequestInitiated()
    fun onDirectionRequestComplete()
    fun onDirectionRequestFailed()
    fun onDirectionSuccess(stepList: List<@JvmSuppressWildcards Step>)
}
