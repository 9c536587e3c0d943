package com.zalnenor.smartmansions.android.framework.datasource.network.model.customer

import com.google.gson.annotations.SerializedName

/**
 * One item of the metadata "Customer" list, as Gson reads it. Every field may be missing, so all are
 * nullable; the JSON key is the field name with its first letter upper-cased.
 */
data class CustomerEntity(
    @SerializedName("ActionshowImagePath")
    var actionshowImagePath: String?,
    @SerializedName("AppKey")
    var appKey: String?,
    @SerializedName("AppStartPage")
    var appStartPage: String?,
    @SerializedName("AudioFinishedAction")
    var audioFinishedAction: String?,
    @SerializedName("AutoPlayButtonPath")
    var autoPlayButtonPath: String?,
    @SerializedName("BottomMenuColor")
    var bottomMenuColor: String?,
    @SerializedName("CloseButtonImagePath")
    var closeButtonImagePath: String?,
    @SerializedName("ColorCode")
    var colorCode: String?,
    @SerializedName("Copywrite")
    var copywrite: String?,
    @SerializedName("DefaultPreview")
    var defaultPreview: String?,
    @SerializedName("DisableCheckMark")
    var disableCheckMark: String?,
    @SerializedName("DeleteButtonImagePath")
    var deleteButtonImagePath: String?,
    @SerializedName("DemoTourButton")
    var demoTourButton: String?,
    @SerializedName("DemoTourButtonText")
    var demoTourButtonText: String?,
    @SerializedName("DonateLink")
    var donateLink: String?,
    @SerializedName("DownloadButton")
    var downloadButton: String?,
    @SerializedName("Extra")
    var extra: String?,
    @SerializedName("FilterCount")
    var filterCount: String?,
    @SerializedName("GoogleMapImageURL")
    var googleMapImageURL: String?,
    @SerializedName("GridImageIpad")
    var gridImageIpad: String?,
    @SerializedName("GridImageIphone")
    var gridImageIphone: String?,
    @SerializedName("HomeButtonSelector")
    var homeButtonSelector: String?,
    @SerializedName("HomeButtonText")
    var homeButtonText: String?,
    @SerializedName("IsAutoPlay")
    var isAutoPlay: String?,
    @SerializedName("ListViewDefaultImagePath")
    var listViewDefaultImagePath: String?,
    @SerializedName("ListViewSearchIcon")
    var listViewSearchIcon: String?,
    @SerializedName("ListViewSelectedImagePath")
    var listViewSelectedImagePath: String?,
    @SerializedName("MansionLeftArrowPath")
    var mansionLeftArrowPath: String?,
    @SerializedName("MansionRightArrowPath")
    var mansionRightArrowPath: String?,
    @SerializedName("MapBase")
    var mapBase: Int?,
    @SerializedName("MaximizeImagePath")
    var maximizeImagePath: String?,
    @SerializedName("Name")
    var name: String?,
    @SerializedName("NearbyPlacesToSearch")
    var nearbyPlacesToSearch: String?,
    @SerializedName("PasswordDialogText")
    var passwordDialogText: String?,
    @SerializedName("AuthenticationUrl")
    var authenticationUrl: String?,
    @SerializedName("PopoverButtonPath")
    var popoverButtonPath: String?,
    @SerializedName("RegistrationEnabled")
    var registrationEnabled: String?,
    @SerializedName("SegmentViewName")
    var segmentViewName: String?,
    @SerializedName("SelectItemButton")
    var selectItemButton: String?,
    @SerializedName("SelectMansionText")
    var selectMansionText: String?,
    @SerializedName("ShareEnable")
    var shareEnable: String?,
    @SerializedName("SideMenuColor")
    var sideMenuColor: String?,
    @SerializedName("SideMenuImage")
    var sideMenuImage: String?,
    @SerializedName("StartTourButton")
    var startTourButton: String?,
    @SerializedName("SubstopBackgroundColor")
    var substopBackgroundColor: String?,
    @SerializedName("SubstopRemoveImagePath")
    var substopRemoveImagePath: String?,
    @SerializedName("SubstopShowImagePath")
    var substopShowImagePath: String?,
    @SerializedName("SubstopText")
    var substopText: String?,
    @SerializedName("Tagline")
    var tagline: String?,
    @SerializedName("TopMenuColor")
    var topMenuColor: String?,
    @SerializedName("TotalFilters")
    var totalFilters: String?,
    @SerializedName("TourNextArrowPath")
    var tourNextArrowPath: String?,
    @SerializedName("TourPauseButtonPath")
    var tourPauseButtonPath: String?,
    @SerializedName("TourPlayButtonPath")
    var tourPlayButtonPath: String?,
    @SerializedName("TourPreviousArrowPath")
    var tourPreviousArrowPath: String?,
    @SerializedName("TranscriptMainstopEnable")
    var transcriptMainstopEnable: String?,
    @SerializedName("TranscriptSubstopEnable")
    var transcriptSubstopEnable: String?,
    @SerializedName("TurnByTurnEnabled")
    var turnByTurnEnabled: String?,
    @SerializedName("Website")
    var website: String?,
    @SerializedName("PrismImagePath")
    var prismImagePath: String?,
    @SerializedName("WelcomePopUp")
    var welcomePopUp: String?,
    @SerializedName("GpsPreviewLabel")
    var gpsPreviewLabel: String?,
    @SerializedName("GpsDirectionsLabel")
    var gpsDirectionsLabel: String?,
    @SerializedName("AlwaysOfflineTiles")
    var alwaysOfflineTiles: String?,
    @SerializedName("SystemUnits")
    var systemUnits: String?,
    @SerializedName("DrivingSide")
    var drivingSide: String?,
    @SerializedName("EmailOption")
    var emailOption: String?
)
