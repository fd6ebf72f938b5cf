/*
 * Holds the state that the category groups screen starts from, and is written to and rebuilt from
 * an Android Parcel. The fields are the tab name, two select-all flags, the chosen group id, the
 * chosen categories and the list of groups. Being a data class, it also gets equals, hashCode and
 * copy over these six fields.
 */
package com.belroto.meb.search.categorygroups

import android.os.Parcel
import android.os.Parcelable
import com.belroto.meb.search.StoreCategoryGroupModel
import com.belroto.meb.search.StoreCategoryModel

data class AdvanceSearchCategoryGroupsInitialData(
        val tabName: String,
        val isSelectedAllGroups: Boolean,
        val isSelectedAllCategoriesInGroup: Boolean,
        val selectedGroupId: Int,
        val selectedCategories: List<StoreCategoryModel>,
        val categoryGroups: List<StoreCategoryGroupModel>

) : Parcelable {

    /**
     * Reads in the same order as writeToParcel: the string, two flag ints, the group id, then both
     * typed lists. Any reordering shifts every later field.
     */
    constructor(source: Parcel) : this(
            source.readString(),
            1 == source.readInt(),
            1 == source.readInt(),
            source.readInt(),
            source.createTypedArrayList(StoreCategoryModel.CREATOR),
            source.createTypedArrayList(StoreCategoryGroupModel.CREATOR)
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(tabName)
        // Flags are stored as 1 or 0 and read back as true only for 1.
        writeInt((if (isSelectedAllGroups) 1 else 0))
        writeInt((if (isSelectedAllCategoriesInGroup) 1 else 0))
        writeInt(selectedGroupId)
        writeTypedList(selectedCategories)
        writeTypedList(categoryGroups)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AdvanceSearchCategoryGroupsInitialData> = object : Parcelable.Creator<AdvanceSearchCategoryGroupsInitialData> {
            override fun createFromParcel(source: Parcel): AdvanceSearchCategoryGroupsInitialData = AdvanceSearchCategoryGroupsInitialData(source)
            override fun newArray(size: Int): Array<AdvanceSearchCategoryGroupsInitialData?> = arrayOfNulls(size)
        }
    }
}
