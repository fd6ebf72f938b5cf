/*
 * Holds an audiobook's id, name, chapters, cover URL and duration so it can cross Android Parcel
 * boundaries. writeToParcel writes the fields, and CREATOR rebuilds them through the secondary
 * constructor.
 */
package com.belroto.meb.audiobook.ui

import android.os.Parcel
import android.os.Parcelable

data class AudioBookModel(
    val id: Int,
    val name: String,
    val chapters: List<BookChapterModel>,
    val bookCoverUrl: String,
    val duration: Int
) : Parcelable {
    /**
     * Reads in exactly the order writeToParcel writes: int, string, chapter list, string, int.
     * Reordering either side corrupts every field after the change.
     */
    constructor(source: Parcel) : this(
        source.readInt(),
        source.readString(),
        source.createTypedArrayList(BookChapterModel.CREATOR),
        source.readString(),
        source.readInt()
    )

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(id)
        writeString(name)
        // Chapters are written as a typed list so the constructor can rebuild them with
        // BookChapterModel.CREATOR.
        writeTypedList(chapters)
        writeString(bookCoverUrl)
        writeInt(duration)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AudioBookModel> = object : Parcelable.Creator<AudioBookModel> {
            override fun createFromParcel(source: Parcel): AudioBookModel = AudioBookModel(source)
            override fun newArray(size: Int): Array<AudioBookModel?> = arrayOfNulls(size)
        }
    }
}
