/*
 * Parcelable group of store categories made of an id, a name and a nested list of
 * StoreCategoryModel. Its fields are written and read one by one in the same order.
 */
package com.belroto.meb.search

import android.os.Parcel
import android.os.Parcelable

data class StoreCategoryGroupModel(
    val id: Int,
    val name: String,
    val categories: List<StoreCategoryModel>
): Parcelable {
    /**
     * Reads an int, then a string, then a typed list, exactly as writeToParcel writes them.
     * Changing one side without the other misreads every later field.
     */
    constructor(source: Parcel) : this(
        source.readInt(),
        source.readString(),
        source.createTypedArrayList(StoreCategoryModel.CREATOR)
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(name)
        dest.writeTypedList(categories)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StoreCategoryGroupModel> = object : Parcelable.Creator<StoreCategoryGroupModel> {
            override fun createFromParcel(source: Parcel): StoreCategoryGroupModel = StoreCategoryGroupModel(source)
            override fun newArray(size: Int): Array<StoreCategoryGroupModel?> = arrayOfNulls(size)
        }
    }
}
