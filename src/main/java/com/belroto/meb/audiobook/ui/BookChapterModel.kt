/*
 * Holds one audiobook chapter as a parcelable value, plus observable download state for data
 * binding. Availability and progress start from the chapter's files on disk and then follow each
 * DownloadProgressEvent passed to update. refresh re-reads the disk and clears the downloading
 * flag.
 */
package com.belroto.meb.audiobook.ui

import android.os.Parcel
import android.os.Parcelable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableInt
import com.belroto.meb.R
import com.belroto.meb.audiobook.business.AudioBookChapterFilePath
import java.io.File
import unnamed.DownloadProgressEvent
import androidx.databinding.ObservableField
import unnamed.LocalizationHelper

data class BookChapterModel(val chapterId: Int, val sequenceNo: Int, val name: String, val extension: String, val key: String, val duration: Int, val paths: List<AudioBookChapterFilePath>) : Parcelable {
    constructor(source: Parcel) : this(
        source.readInt(),
        source.readInt(),
        source.readString()!!,
        source.readString()!!,
        source.readString()!!,
        source.readInt(),
        source.createTypedArrayList(AudioBookChapterFilePath.CREATOR)!!)

    /**
     * Computed once at construction. An empty paths list counts as available, because all on an
     * empty list is true.
     */
    val available = ObservableBoolean(allFilesExist())
    val downloading = ObservableBoolean(false)
    val sizeText = ObservableField<String>()
    /**
     * Starts at 100 when the files are already present, so it matches available before any event
     * arrives.
     */
    val progress = ObservableInt(if (allFilesExist()) 100 else 0)

    val downloadingText = LocalizationHelper.getLocalizedString(R.string.audio_downloading_chapter, name)

    val hasError = ObservableBoolean(false)
    val size: ObservableField<String> get() = sizeText
    val details: String get() = downloadingText
    fun getIsDownloading(): ObservableBoolean = downloading

    fun allFilesExist() : Boolean = paths.all { File(it.localPath).exists() }

    /**
     * progress and sizeText keep their last values; only availability and the downloading flag are
     * reset.
     */
    fun refresh() {
        available.set(allFilesExist())
        downloading.set(false)
    }

    fun update(evt: DownloadProgressEvent) {
        val downloadSize = formatFileSize(evt.downloadedSize)
        val totalSize = formatFileSize(evt.totalSize)
        sizeText.set(LocalizationHelper.getLocalizedString(R.string.audio_downloading_size, downloadSize, totalSize))
        progress.set(evt.progress)
        available.set(evt.available)
        downloading.set(evt.isDownloading)
        hasError.set(evt.isError)
    }

    /**
     * Sizes up to 1048576 bytes give whole kilobytes, truncated, so 512000 gives "500 KB". Larger
     * sizes give megabytes with one decimal, so 1572864 gives "1.5 MB", using the default locale's
     * decimal separator.
     */
    fun formatFileSize(size: Long) : String {
        val doubleSize = size.toDouble()
        return if (doubleSize <= 1024 * 1024) {
            "${(doubleSize / 1024).toInt()} KB"
        } else {
            String.format("%.1f", (doubleSize) / (1024 * 1024)) + " MB"
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(chapterId)
        dest.writeInt(sequenceNo)
        dest.writeString(name)
        dest.writeString(extension)
        dest.writeString(key)
        dest.writeInt(duration)
        // Paired with createTypedArrayList in the parcel constructor, which reads fields in this
        // exact order, so reordering any write breaks reading.
        dest.writeTypedList(paths)

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BookChapterModel> = object : Parcelable.Creator<BookChapterModel> {
            override fun createFromParcel(source: Parcel): BookChapterModel {
                return BookChapterModel(source)
            }

            override fun newArray(size: Int): Array<BookChapterModel?> {
                return arrayOfNulls(size)
            }
        }
    }


}
