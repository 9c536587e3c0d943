package com.zalnenor.smartmansions.android.business.interactors.database

import android.net.Uri
import android.provider.BaseColumns

object DataProviderTable {
    object StopData : BaseColumns {
        @JvmField
        val CONTENT_URI: Uri = Uri.parse("content://Main")
        const val DATABASE_TABLE  = "Main"
        const val NUMBER = "roomnumber"
        const val DISPLAY_NAME = "stopname"
        const val LATITUDE = "lat"
        const val LONGITUDE = "lon"
        const val SECTION_NUMBER = "floornumber"
        const val SECTION_NAME = "floorname"
        /**
         * ID is an alias, not a separate column: it resolves to "roomnumber", so keying by ID and
         * keying by NUMBER both use the same column.
         */
        const val ID = NUMBER
        const val RATE_AND_REVIEW = "rateAndReview"
        const val SUB_STOPS: String = "substops"
        const val SUB_STOP_TEXT: String = "substoptext"
        const val MUST_DO = "mustWatchTag"
        const val TRANSCRIPT = "transcript"
        const val IMAGE_PATH = "imagepath"
        const val AUDIO_PATH = "audiopath"
        private const val SEQUENCE = "sequence"
        /**
         * SEQUENCE is private, but its value is inlined here to give "sequence ASC". Callers can
         * sort by that column without naming it.
         */
        const val DEFAULT_SORT_ORDER = SEQUENCE + " ASC"
        const val MAP_PATH = "map"
        const val PLAY_AUTO_AUDIO = "isAutoPlaying"
        const val GOTO_BUTTON = "GoToButton"
        const val AVAILABLE = "available"
        const val MARKER_RADIUS = "radius"
        const val MARKER_IMAGE_PATH = "markerImgPath"
        const val SET_VALUE = "Set"
        const val MULTI_PLAY = "multiplay"
        const val SPEED_LIMIT = "speed_limit"
    }

    object CrossPointData : BaseColumns {
        @JvmField
        val CONTENT_URI: Uri = Uri.parse("content://CrossPoints")
        const val DATABASE_TABLE = "CrossPoints"

        const val DEFAULT_SORT_ORDER = ""

        const val LATITUDE = "lat"
        const val LONGITUDE = "lon"
        const val MARKER_RADIUS = "radius"
        const val MARKER_IMAGE_PATH = "markerImgPath"
        const val TO_SET = "ToSet"
        const val FROM_SET  = "FromSet"
    }

    object SubStopData : BaseColumns {

        @JvmField
        val CONTENT_URI: Uri = Uri.parse("content://Substops")
        const val DATABASE_TABLE = "Substops"
        const val TRANSCRIPT = "transcript"
        const val AUDIO_PATH = "audiopath"
        const val DEFAULT_SORT_ORDER = ""
        const val STOP_TEXT = "mainstoptext"
        const val STOP_NUMBER = "mainstop"
        const val NUMBER = "stopnumber"
        const val DISPLAY_NAME = "stopname"
        const val IMAGE_PATH = "imagepath"
        /**
         * This selection template has one ? placeholder, matched against the column named by
         * NUMBER. It needs exactly one selection argument, the stop number.
         */
        const val SUB_STOP_SELECTION = "stopnumber=?"

    }

}
