/*
 * Holds the app configuration that Gson reads from one JSON object, with one nullable list for
 * each top-level key, covering menus, customer data, feedback, tour filters, mansion details and
 * segment views. The SerializedName strings, not the Kotlin property names, decide which JSON key
 * fills each property. Renaming a property leaves parsing unchanged, but editing an annotation
 * string stops that key from being read.
 */
package com.zalnenor.smartmansions.android.framework.datasource.network.model

import com.zalnenor.smartmansions.android.framework.datasource.network.model.customer.CustomerEntity
import com.zalnenor.smartmansions.android.framework.datasource.network.model.customer.FeedbackDetailEntity
import com.zalnenor.smartmansions.android.framework.datasource.network.model.mansion.MansionDetailEntity
import com.zalnenor.smartmansions.android.framework.datasource.network.model.tour.FilterInfoScreenFirstEntity
import com.zalnenor.smartmansions.android.framework.datasource.network.model.tour.FilterInfoScreenSecondEntity
import com.zalnenor.smartmansions.android.framework.datasource.network.model.ux.BottomMenuEntity
import com.zalnenor.smartmansions.android.framework.datasource.network.model.ux.SegmentViewEntity
import com.zalnenor.smartmansions.android.framework.datasource.network.model.ux.SideMenuEntity
import com.zalnenor.smartmansions.android.framework.datasource.network.model.ux.TopMenuEntity
import com.google.gson.annotations.SerializedName

/**
 * Gson leaves a property null when its key is missing or holds JSON null, so callers must
 * null-check every list. Present arrays keep their JSON element order.
 */
data class AppConfigurationEntity(
    @SerializedName("BottomMenu")
    var bottomMenuEntities: List<BottomMenuEntity>?,
    @SerializedName("Customer")
    var customerEntity: List<CustomerEntity>?,
    @SerializedName("FeedbackDetails")
    var feedbackDetailEntities: List<FeedbackDetailEntity>?,
    @SerializedName("FilterInfoScreenFirst")
    var filterInfoScreenFirstEntity: List<FilterInfoScreenFirstEntity>?,
    @SerializedName("FilterInfoScreenSecond")
    var filterInfoScreenSecondEntity: List<FilterInfoScreenSecondEntity>?,
    @SerializedName("MansionDetails")
    var mansionDetailEntities: List<MansionDetailEntity>?,
    @SerializedName("SegmentView")
    var segmentViewEntity: List<SegmentViewEntity>?,
    @SerializedName("SideMenu")
    var sideMenuEntities: List<SideMenuEntity>?,
    @SerializedName("TopMenu")
    var topMenuEntities: List<TopMenuEntity>?
)
