/*
 * Carries the advanced search screen's starting state (tab, price and rating bounds, free-only,
 * discount and expanded flags, sort type, page index, category selections and content type)
 * through an Android Parcel. writeToParcel and the Parcel constructor must handle fields in
 * exactly the same order, because a Parcel stores bare values with no names. The framework
 * rebuilds instances through CREATOR, which calls the Parcel constructor. Booleans travel as ints,
 * and the content type travels as its data string.
 */
package com.belroto.meb.search.advance

import android.os.Parcel
import android.os.Parcelable

import com.belroto.meb.search.StoreCategoryGroupModel
import com.belroto.meb.search.StoreCategoryModel

import unnamed.ContentType
import unnamed.StringUtils
import unnamed.toBookContentType

class AdvanceSearchInitialData(
    val tabName: String,
    val priceFrom: Int,
    val maxPrice: Int,
    val minRating: Int,
    val maxRating: Int,
    val isFreeOnly: Boolean,
    val sortType: Int,
    val hasDiscount: Boolean,
    val pageIndex: Int,
    val isExpanded: Boolean,
    val selectedCategories: List<StoreCategoryModel>,
    val categoryGroups: List<StoreCategoryGroupModel>,
    val selectedContentType: ContentType
) : Parcelable {

    /**
     * Returns 0 because none of the written values are special objects such as file descriptors.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.tabName)
        dest.writeInt(this.priceFrom)
        dest.writeInt(this.maxPrice)
        dest.writeInt(this.minRating)
        dest.writeInt(this.maxRating)
        // Writes 1 for true and 0 for false; the reader compares with 1, so any other value reads
        // back as false.
        dest.writeInt(if (this.isFreeOnly) 1 else 0)
        dest.writeInt(this.sortType)
        dest.writeInt(if (this.hasDiscount) 1 else 0)
        dest.writeInt(this.pageIndex)
        dest.writeInt(if (this.isExpanded) 1 else 0)
        dest.writeTypedList(this.selectedCategories)
        dest.writeTypedList(this.categoryGroups)
        // The constructor rebuilds this string into a ContentType with toBookContentType, after
        // passing it through StringUtils.orFallback.
        dest.writeString(this.selectedContentType.data)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AdvanceSearchInitialData> =
            object : Parcelable.Creator<AdvanceSearchInitialData> {
                override fun createFromParcel(source: Parcel): AdvanceSearchInitialData =
                    AdvanceSearchInitialData(source)

                override fun newArray(size: Int): Array<AdvanceSearchInitialData?> =
                    arrayOfNulls(size)
            }
    }

    /**
     * Reads match the order in writeToParcel; swapping two int reads would silently shift values,
     * for example maxPrice would land in minRating.
     */
    constructor(source: Parcel) : this(
        source.readString(),
        source.readInt(),
        source.readInt(),
        source.readInt(),
        source.readInt(),
        1 == source.readInt(),
        source.readInt(),
        1 == source.readInt(),
        source.readInt(),
        1 == source.readInt(),
        source.createTypedArrayList(StoreCategoryModel.CREATOR),
        source.createTypedArrayList(StoreCategoryGroupModel.CREATOR),
        StringUtils.orFallback(source.readString()).toBookContentType()
    )
}
