/*
 * Holds the texts and asset paths of one sub-stop within a tour stop and makes it Parcelable.
 * writeToParcel writes all seven strings in constructor order, and the nested Creator, published
 * as CREATOR, rebuilds the object by reading them back in that same order.
 */
package com.zalnenor.smartmansions.android.business.domain.model.tour.stop.substop

import android.os.Parcel
import android.os.Parcelable

data class TourSubStop(
    val stopTitle: String,
    val title: String, val audioPath: String, val imagePath: String,
    val transcript: String,
    val number: String,
    val stopText: String
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(stopTitle)
        parcel.writeString(title)
        parcel.writeString(audioPath)
        parcel.writeString(imagePath)
        parcel.writeString(transcript)
        parcel.writeString(number)
        parcel.writeString(stopText)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<TourSubStop> {
        // Fields are read in the same order writeToParcel writes them.
        override fun createFromParcel(parcel: Parcel): TourSubStop {
            // Each !! throws if a string reads back as null; because all the properties are
            // non-null, writeToParcel never writes a null here.
            return TourSubStop(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<TourSubStop?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TourSubStop> = Creator()
    }
}
