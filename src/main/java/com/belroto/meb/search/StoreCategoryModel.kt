/*
 * Parcelable store category holding an id and a name. It is the element type of
 * StoreCategoryGroupModel's nested list.
 */
package com.belroto.meb.search

import android.os.Parcel
import android.os.Parcelable

data class StoreCategoryModel(
    val id: Int,
    val name: String
): Parcelable {
    constructor(source: Parcel) : this(
        source.readInt(),
        source.readString()
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(name)
    }

    companion object {
        /**
         * Exposed as a static field so that the Parcel framework, and createTypedArrayList in
         * StoreCategoryGroupModel, can find it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<StoreCategoryModel> = object : Parcelable.Creator<StoreCategoryModel> {
            override fun createFromParcel(source: Parcel): StoreCategoryModel = StoreCategoryModel(source)
            override fun newArray(size: Int): Array<StoreCategoryModel?> = arrayOfNulls(size)
        }
    }
}
