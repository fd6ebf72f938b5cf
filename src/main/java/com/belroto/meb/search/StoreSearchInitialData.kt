/*
 * Parcelable start state for the store search screen: a starting tab, an initial query and two
 * flags. The defaults mean direct callers only have to supply isBundle.
 */
package com.belroto.meb.search

import android.os.Parcel
import android.os.Parcelable

data class StoreSearchInitialData(
    val startTab: String = "all",
    val initialSearchValue: String = "",
    val isBundle: Boolean,
    val exactKeyword: Boolean = false
): Parcelable {

    /**
     * The defaults apply only to direct construction. Restoring from a Parcel takes every field
     * from the stream in write order, and an int reads as true only when it is 1.
     */
    constructor(source: Parcel) : this(
        source.readString(),
        source.readString(),
        1 == source.readInt(),
        1 == source.readInt()
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(startTab)
        dest.writeString(initialSearchValue)
        dest.writeInt((if (isBundle) 1 else 0))
        dest.writeInt((if (exactKeyword) 1 else 0))
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StoreSearchInitialData> = object : Parcelable.Creator<StoreSearchInitialData> {
            override fun createFromParcel(source: Parcel): StoreSearchInitialData = StoreSearchInitialData(source)
            override fun newArray(size: Int): Array<StoreSearchInitialData?> = arrayOfNulls(size)
        }
    }
}
