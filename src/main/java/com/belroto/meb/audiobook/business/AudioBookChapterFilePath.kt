/*
 * Records where one part of a chapter's audio lives, both on the network and locally, with its
 * part number, the total part count and its size. As a Parcelable, it writes and reads its seven
 * fields in the same order.
 */
package com.belroto.meb.audiobook.business

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("ParcelCreator")
data class AudioBookChapterFilePath(
    val chapterId: Int,
    val chapterSequence: Int,
    val part: Int,
    val totalPart: Int,
    val networkPath: String,
    val localPath: String,
    val fileSize: Int
) : Parcelable {

    /**
     * Must match writeToParcel: four ints, two strings, then one int. Swapping networkPath and
     * localPath here would silently exchange them.
     */
    constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readString(),
            parcel.readString(),
            parcel.readInt())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(chapterId)
        parcel.writeInt(chapterSequence)
        parcel.writeInt(part)
        parcel.writeInt(totalPart)
        parcel.writeString(networkPath)
        parcel.writeString(localPath)
        parcel.writeInt(fileSize)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AudioBookChapterFilePath> = object : Parcelable.Creator<AudioBookChapterFilePath> {
            // AudioBookChapter's Parcel constructor uses this creator to rebuild its path list.
            override fun createFromParcel(source: Parcel): AudioBookChapterFilePath = AudioBookChapterFilePath(source)
            override fun newArray(size: Int): Array<AudioBookChapterFilePath?> = arrayOfNulls(size)
        }
    }
}
