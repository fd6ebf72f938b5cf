/*
 * Parcelable carrier for a single bookId. writeToParcel and the Parcel constructor handle the same
 * single Long, so both must change together. CREATOR is the field Android uses to rebuild
 * instances from a Parcel.
 */
package com.belroto.meb.store.bookdetail

import android.os.Parcel
import android.os.Parcelable

class BookDetailViewPagerInitialData(val bookId: Long) : Parcelable {

    constructor(source: Parcel) : this(source.readLong())

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(bookId)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BookDetailViewPagerInitialData> =
            object : Parcelable.Creator<BookDetailViewPagerInitialData> {
                override fun createFromParcel(source: Parcel): BookDetailViewPagerInitialData =
                    BookDetailViewPagerInitialData(source)

                override fun newArray(size: Int): Array<BookDetailViewPagerInitialData?> =
                    arrayOfNulls(size)
            }
    }
}
