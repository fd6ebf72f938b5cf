/*
 * Parcelable carrier of a series id, name and finished flag. The Boolean is written as an int, 1
 * for true and 0 for false, and read back as true only when the int equals 1. The constructor
 * reads fields in write order, and the !! throws if the name reads back as null.
 */
package com.belroto.meb.store.bookdetail

import android.os.Parcel
import android.os.Parcelable

class DetailSeriesInitialData(val seriesId: Int, val seriesName: String, val seriesFinished: Boolean) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(seriesId)
        dest.writeString(seriesName)
        dest.writeInt(if (seriesFinished) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    constructor(source: Parcel) : this(
        source.readInt(),
        source.readString()!!,
        1 == source.readInt()
    )

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DetailSeriesInitialData> {
            override fun createFromParcel(source: Parcel): DetailSeriesInitialData = DetailSeriesInitialData(source)
            override fun newArray(size: Int): Array<DetailSeriesInitialData?> = arrayOfNulls(size)
        }
    }
}
