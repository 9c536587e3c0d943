/*
 * Lets Android parcel a crossing point made of six strings: writeToParcel writes the fields in
 * declaration order, and the Creator exposed as CREATOR reads them back in that order to rebuild
 * the object.
 */
package com.zalnenor.smartmansions.android.business.domain.model.tour.crosspoint

import android.os.Parcel
import android.os.Parcelable

// Entity class for Tour
data class TourCrossPoint(
     val latitude: String,
     val longitude: String,
     val fromSet: String,
     val toSet: String,
     val markerPath: String,
     val markerRadius: String
): Parcelable {
     override fun writeToParcel(parcel: Parcel, flags: Int) {
          // The write order must match the read order in createFromParcel, or the fields arrive
          // swapped.
          parcel.writeString(latitude)
          parcel.writeString(longitude)
          parcel.writeString(fromSet)
          parcel.writeString(toSet)
          parcel.writeString(markerPath)
          parcel.writeString(markerRadius)
     }

     override fun describeContents(): Int {
          return 0
     }

     class Creator : Parcelable.Creator<TourCrossPoint> {
          override fun createFromParcel(parcel: Parcel): TourCrossPoint {
               // The reads fill the constructor arguments by position, and each !! throws if a
               // read returns null.
               return TourCrossPoint(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!
               )
          }

          override fun newArray(size: Int): Array<TourCrossPoint?> {
               return arrayOfNulls(size)
          }
     }

     companion object {
          @JvmField
          val CREATOR: Parcelable.Creator<TourCrossPoint> = Creator()
     }

}
