/*
 * Parcelable set of a search type, an initial query and two flags. The booleans travel as ints,
 * with 1 for true and 0 for false.
 */
package com.belroto.meb.search

import android.os.Parcel
import android.os.Parcelable

class StoreSearchFragmentInitialData(
    val searchType: String,
    val initialSearchValue: String,
    val isBundle: Boolean,
    val exactKeyword: Boolean
): Parcelable {

    /**
     * The four reads must follow the write order. Any int other than 1 reads back as false, so
     * only a 1 written by writeToParcel restores true.
     */
    constructor(source: Parcel) : this(
        source.readString(),
        source.readString(),
        1 == source.readInt(),
        1 == source.readInt()
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(searchType)
        dest.writeString(initialSearchValue)
        dest.writeInt((if (isBundle) 1 else 0))
        dest.writeInt((if (exactKeyword) 1 else 0))
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StoreSearchFragmentInitialData> = object : Parcelable.Creator<StoreSearchFragmentInitialData> {
            override fun createFromParcel(source: Parcel): StoreSearchFragmentInitialData = StoreSearchFragmentInitialData(source)
            override fun newArray(size: Int): Array<StoreSearchFragmentInitialData?> = arrayOfNulls(size)
        }
    }
}
