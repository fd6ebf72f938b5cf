/*
 * Wraps one tab index as a Parcelable and writes it as a single int. CREATOR reads it back through
 * the Parcel constructor, and the default index is 0.
 */
package com.belroto.meb.search

import android.os.Parcel
import android.os.Parcelable

data class StoreSearchSavedStateData(val tabIndex: Int = 0) : Parcelable {

    /**
     * Reads exactly the one int that writeToParcel writes, so any added field must be written and
     * read in the same order.
     */
    constructor(source: Parcel) : this(
            source.readInt()
    )

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(tabIndex)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StoreSearchSavedStateData> = object : Parcelable.Creator<StoreSearchSavedStateData> {
            override fun createFromParcel(source: Parcel): StoreSearchSavedStateData = StoreSearchSavedStateData(source)
            override fun newArray(size: Int): Array<StoreSearchSavedStateData?> = arrayOfNulls(size)
        }
    }
}
