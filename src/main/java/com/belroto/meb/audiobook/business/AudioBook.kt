/*
 * Holds an audio book's identity, cover, total duration and chapter list. It lets the book pass
 * between Android components as a Parcelable: writeToParcel writes the fields in a fixed order,
 * and the Parcel constructor, reached through CREATOR, reads them back in that same order.
 */
package com.belroto.meb.audiobook.business

import android.os.Parcel
import android.os.Parcelable

data class AudioBook(
    val id: Int,
    val name: String,
    val optKey: String,
    val edition: Int,
    val chapters: List<AudioBookChapter>,
    val coverUrl: String,
    val duration: Int
) : Parcelable {
    /**
     * Reads must follow writeToParcel's order exactly (int, string, string, int, chapter list,
     * string, int), or the values land in the wrong fields.
     */
    constructor(source: Parcel) : this(
        source.readInt(),
        source.readString(),
        source.readString(),
        source.readInt(),
        source.createTypedArrayList(AudioBookChapter.CREATOR),
        source.readString(),
        source.readInt()
    )

    /**
     * Matches on sequenceNo, not chapterId, and returns null when no chapter has that number.
     */
    fun getChapterById(id: Int) = this.chapters.find { it.sequenceNo == id }

    /**
     * An empty chapter list counts as available. Otherwise every chapter needs at least one path;
     * a single chapter with no paths makes this false.
     */
    fun isAvailable() = this.chapters.isEmpty() || this.chapters.all { it.paths.isNotEmpty() }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeInt(id)
            writeString(name)
            writeString(optKey)
            writeInt(edition)
            // Paired with createTypedArrayList(AudioBookChapter.CREATOR) in the Parcel
            // constructor.
            writeTypedList(chapters)
            writeString(coverUrl)
            writeInt(duration)
        }
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AudioBook> = object : Parcelable.Creator<AudioBook> {
            override fun createFromParcel(source: Parcel): AudioBook = AudioBook(source)
            override fun newArray(size: Int): Array<AudioBook?> = arrayOfNulls(size)
        }
    }
}
