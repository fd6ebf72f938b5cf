/*
 * Describes one audio book chapter whose audio is split into part files. It turns each part's
 * local path into a File and reports which parts exist on disk. As a Parcelable, it writes ten
 * fields in a fixed order, and the Parcel constructor reads them back in that order.
 */
package com.belroto.meb.audiobook.business

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import java.io.File

@SuppressLint("ParcelCreator")
data class AudioBookChapter(
    val chapterId: Int,
    val sequenceNo: Int,
    val name: String,
    val extension: String,
    val duration: Int,
    val key: String,
    val fileCount: Int,
    val fileSize: Int,
    val edition: Int,
    val paths: List<AudioBookChapterFilePath>
) : Parcelable {

    /**
     * The order must mirror writeToParcel: chapterId, sequenceNo, name, extension, duration, key,
     * fileCount, fileSize, edition, then the typed path list.
     */
    constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readInt(),
            parcel.readString(),
            parcel.readString(),
            parcel.readInt(),
            parcel.readString(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.createTypedArrayList(AudioBookChapterFilePath.CREATOR))

    /**
     * Built once at construction from paths, so it follows the path list but never changes
     * afterwards.
     */
    val files: List<File> = paths.map { File(it.localPath) }

    /**
     * Checks the disk on every call; it is true when paths is empty.
     */
    fun allFilesExist() = this.files.all { it.exists() }
    /**
     * Returns the path entries, not Files, so each one keeps its network path. For example, with
     * three parts where only part 2's local file is absent, it yields just part 2's entry. The
     * disk is checked again on every access.
     */
    val missingPaths get() = this.paths.filterNot { File(it.localPath).exists() }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(chapterId)
        parcel.writeInt(sequenceNo)
        parcel.writeString(name)
        parcel.writeString(extension)
        parcel.writeInt(duration)
        parcel.writeString(key)
        parcel.writeInt(fileCount)
        parcel.writeInt(fileSize)
        parcel.writeInt(edition)
        // Read back by createTypedArrayList(AudioBookChapterFilePath.CREATOR) in the Parcel
        // constructor.
        parcel.writeTypedList(paths)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AudioBookChapter> = object : Parcelable.Creator<AudioBookChapter> {
            override fun createFromParcel(source: Parcel): AudioBookChapter = AudioBookChapter(source)
            override fun newArray(size: Int): Array<AudioBookChapter?> = arrayOfNulls(size)
        }
    }
}
