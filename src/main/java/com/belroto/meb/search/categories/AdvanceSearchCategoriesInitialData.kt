/*
 * Carries one category group, the categories already chosen in it, a tab name and a select-all
 * flag to the categories screen. It is written to and rebuilt from an Android Parcel.
 */
package com.belroto.meb.search.categories

import android.os.Parcel
import android.os.Parcelable
import com.belroto.meb.search.StoreCategoryGroupModel
import com.belroto.meb.search.StoreCategoryModel

class AdvanceSearchCategoriesInitialData(
        val categoryGroup: StoreCategoryGroupModel,
        val selectedCategories: List<StoreCategoryModel>,
        val tabName: String,
        val selectAll: Boolean
) : Parcelable  {

    /**
     * Reads the fields in the same order that writeToParcel writes them. Reordering either side
     * misreads every field after the change.
     */
    constructor(source: Parcel) : this(
            source.readParcelable<StoreCategoryGroupModel>(StoreCategoryGroupModel::class.java.classLoader),
            source.createTypedArrayList(StoreCategoryModel.CREATOR),
            source.readString(),
            1 == source.readInt()
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeParcelable(categoryGroup, 0)
        writeTypedList(selectedCategories)
        writeString(tabName)
        // Stored as 1 or 0, because the parcel constructor reads true only for 1.
        writeInt((if (selectAll) 1 else 0))
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AdvanceSearchCategoriesInitialData> = object : Parcelable.Creator<AdvanceSearchCategoriesInitialData> {
            override fun createFromParcel(source: Parcel): AdvanceSearchCategoriesInitialData = AdvanceSearchCategoriesInitialData(source)
            override fun newArray(size: Int): Array<AdvanceSearchCategoriesInitialData?> = arrayOfNulls(size)
        }
    }
}
