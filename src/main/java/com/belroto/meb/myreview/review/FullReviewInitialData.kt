/*
 * Carries what FullReviewFragment needs to open a review, namely a comment id, book name, page
 * number and an optional reply id to highlight, through a Bundle as a Parcelable.
 */
package com.belroto.meb.myreview.review

import android.os.Parcel
import android.os.Parcelable

class FullReviewInitialData(
    val commentId: Int,
    val bookName: String,
    val pageNumber: Int,
    val highlightCommentId: Int? = null
) : Parcelable {
    /**
     * Reads the fields in the same order writeToParcel writes them; the nullable highlight id goes
     * through readValue so that null is kept.
     */
    constructor(source: Parcel) : this(
        source.readInt(),
        source.readString()!!,
        source.readInt(),
        source.readValue(Int::class.java.classLoader) as Int?
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(commentId)
        dest.writeString(bookName)
        dest.writeInt(pageNumber)
        // writeValue records a null highlight id as well as an Int one.
        dest.writeValue(highlightCommentId)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FullReviewInitialData> =
            object : Parcelable.Creator<FullReviewInitialData> {
                override fun createFromParcel(source: Parcel): FullReviewInitialData =
                    FullReviewInitialData(source)

                override fun newArray(size: Int): Array<FullReviewInitialData?> =
                    arrayOfNulls(size)
            }
    }
}
