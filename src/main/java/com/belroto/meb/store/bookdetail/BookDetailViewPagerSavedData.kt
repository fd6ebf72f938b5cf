/*
 * Parcelable snapshot of a list of BookDetailViewPagerInitialDataHolder items plus an int
 * position, rebuilt through CREATOR. writeToParcel and the Parcel constructor mirror each other:
 * the typed list is written and read first, then the position.
 */
package com.belroto.meb.store.bookdetail

import android.os.Parcel
import android.os.Parcelable

class BookDetailViewPagerSavedData(val items: List<BookDetailViewPagerInitialDataHolder>, val position: Int) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeTypedList(items)
        dest.writeInt(position)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Reads fields in the same order they were written, and the !! throws if the typed list reads
     * back as null.
     */
    constructor(source: Parcel) : this(
        source.createTypedArrayList(BookDetailViewPagerInitialDataHolder.CREATOR)!!,
        source.readInt()
    )

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<BookDetailViewPagerSavedData> {
            override fun createFromParcel(source: Parcel): BookDetailViewPagerSavedData = BookDetailViewPagerSavedData(source)
            override fun newArray(size: Int): Array<BookDetailViewPagerSavedData?> = arrayOfNulls(size)
        }
    }
}
