/*
 * Holds one tour stop's content, map, audio and playback settings, and moves it through an Android
 * Parcel. writeToParcel flattens the fields in a fixed order, and the nested Creator reads them
 * back in that same order to rebuild the object. Sub-stops are stored as a count followed by each
 * sub-stop's own parcel record, and they are read back through TourSubStop.CREATOR. Any change to
 * the field order must be made in both methods at once, or every value after the change is
 * misread.
 */
package com.zalnenor.smartmansions.android.business.domain.model.tour.stop

import android.os.Parcel
import android.os.Parcelable
import com.zalnenor.smartmansions.android.business.domain.model.tour.stop.substop.TourSubStop

/**
 * stopPlayCount, subStops and isCompleted are the only var properties, so they are the only ones
 * that can change after construction.
 */
data class TourStop(
    val number: String,
    val sectionNumber: String,
    val sectionName: String,
    val audioPath: String,
    val imagePath: String,
    val transcript: String,
    val title: String,
    val subStopText: String,
    val latitude: String,
    val longitude: String,
    val autoPlayAudio: Boolean,
    val mapPath: String,
    val markerImagePath: String,
    val markerRadius: String,
    val availableText: String,
    var stopPlayCount: Int,
    val isMultiPlay: Boolean,
    val setValue: Int,
    val speedLimit: String,
    val speedLimitNumber: Double,
    val rateAndReview: Boolean,
    val goToButton: Boolean,
    val isMustDo: Boolean,
    var subStops: List<TourSubStop>,
    var isCompleted: Boolean,
) : Parcelable {

    /**
     * Returns 0 because no special contents, such as file descriptors, are flagged.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(number)
        parcel.writeString(sectionNumber)
        parcel.writeString(sectionName)
        parcel.writeString(audioPath)
        parcel.writeString(imagePath)
        parcel.writeString(transcript)
        parcel.writeString(title)
        parcel.writeString(subStopText)
        parcel.writeString(latitude)
        parcel.writeString(longitude)
        // Booleans are written as 1 or 0. On reading, any non-zero int becomes true.
        parcel.writeInt(if (autoPlayAudio) 1 else 0)
        parcel.writeString(mapPath)
        parcel.writeString(markerImagePath)
        parcel.writeString(markerRadius)
        parcel.writeString(availableText)
        parcel.writeInt(stopPlayCount)
        parcel.writeInt(if (isMultiPlay) 1 else 0)
        parcel.writeInt(setValue)
        parcel.writeString(speedLimit)
        parcel.writeDouble(speedLimitNumber)
        parcel.writeInt(if (rateAndReview) 1 else 0)
        parcel.writeInt(if (goToButton) 1 else 0)
        parcel.writeInt(if (isMustDo) 1 else 0)
        // The size goes first so the reader knows how many records follow. For example, two
        // sub-stops write 2 and then two sub-stop records.
        parcel.writeInt(subStops.size)
        subStops.forEach { it.writeToParcel(parcel, flags) }
        // This is written after the sub-stops, so the reader must consume every sub-stop record
        // before reading it.
        parcel.writeInt(if (isCompleted) 1 else 0)
    }

    class Creator : Parcelable.Creator<TourStop> {
        override fun createFromParcel(parcel: Parcel): TourStop {
            // Each readString()!! throws if a null string was stored at that position.
            return TourStop(
                number = parcel.readString()!!,
                sectionNumber = parcel.readString()!!,
                sectionName = parcel.readString()!!,
                audioPath = parcel.readString()!!,
                imagePath = parcel.readString()!!,
                transcript = parcel.readString()!!,
                title = parcel.readString()!!,
                subStopText = parcel.readString()!!,
                latitude = parcel.readString()!!,
                longitude = parcel.readString()!!,
                autoPlayAudio = parcel.readInt() != 0,
                mapPath = parcel.readString()!!,
                markerImagePath = parcel.readString()!!,
                markerRadius = parcel.readString()!!,
                availableText = parcel.readString()!!,
                stopPlayCount = parcel.readInt(),
                isMultiPlay = parcel.readInt() != 0,
                setValue = parcel.readInt(),
                speedLimit = parcel.readString()!!,
                speedLimitNumber = parcel.readDouble(),
                rateAndReview = parcel.readInt() != 0,
                goToButton = parcel.readInt() != 0,
                isMustDo = parcel.readInt() != 0,
                subStops = MutableList(parcel.readInt()) {
                    // MutableList runs this initializer once per index, in order, so each call
                    // reads the next sub-stop record from the parcel.
                    TourSubStop.CREATOR.createFromParcel(parcel)
                },
                isCompleted = parcel.readInt() != 0,
            )
        }

        override fun newArray(size: Int): Array<TourStop?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TourStop> = Creator()
    }
}
