/*
 * Converts a book download-start web response into an AudioBook. toAudioBook passes the optional
 * chapter list through toAudioBookChapters, builds a cover URL with a time-based query, and fills
 * in the duration. Each chapter gets a key from OptKeyBuilder over an MD5 hash, plus one file path
 * entry per part, each with a network and a local path.
 */
package unnamed

import com.belroto.meb.audiobook.business.AudioBook
import com.belroto.meb.audiobook.business.AudioBookChapter
import com.belroto.meb.audiobook.business.AudioBookChapterFilePath
import com.belroto.meb.dataaccess.webservice.mybook.model.AudioChapterListBookDownloadStartMebResponse
import com.belroto.meb.dataaccess.webservice.mybook.model.BookDownloadStartMebResponse

fun BookDownloadStartMebResponse.toAudioBook(
    bookId: Int,
    deviceId: String,
    user: UserInfo,
    isCDReady: Boolean,
): AudioBook {
    // A null chapter list yields an empty chapter list rather than an error.
    val chapterList = this.audio_chapter_list?.toAudioBookChapters(
        opt_key,
        isCDReady,
        deviceId,
        user,
        bookId,
        book_path,
        file_type,
    ) ?: listOf()

    // Current time rounded down by 60 and scaled to milliseconds, appended to the thumbnail URL
    val generatedHashTime = (System.currentTimeMillis() / 60 * 60) * 1000
    // With currentTimeMillis 125, integer division gives 2, times 60 gives 120, so the query is
    // ?120000.
    val thumbnailUrl = book_thumbnail_path + "large.gif?$generatedHashTime"
    // The response duration wins when present; otherwise the chapter durations are summed, giving
    // 0 for no chapters.
    val duration = audio_duration ?: chapterList.sumOf { it.duration }
    return AudioBook(
        id = bookId,
        name = book_name,
        edition = book_edition,
        optKey = opt_key,
        chapters = chapterList,
        coverUrl = thumbnailUrl,
        duration = duration,
    )
}

/**
 * The same response key, file type and book path are applied to every chapter.
 */
fun List<AudioChapterListBookDownloadStartMebResponse>.toAudioBookChapters(
    optKey: String,
    isCDReady: Boolean,
    deviceId: String,
    user: UserInfo,
    bookId: Int,
    bookPath: String,
    fileType: String,
): List<AudioBookChapter> {
    return map {
        // The hashed part includes size, the chapter count, so every chapter shares one hash and
        // keys differ only by chapter id. A null file_count or file_size throws a
        // NullPointerException.
        AudioBookChapter(
            chapterId = it.chapter_id,
            sequenceNo = it.sequence_no,
            name = it.chapter_name,
            extension = fileType,
            duration = it.duration,
            key = OptKeyBuilder.build(
                optKey,
                HashUtils.md5Of(
                    deviceId,
                    user.serverId,
                    bookId.toString(),
                    isCDReady,
                    size.toString()
                ),
                bookId.toString(),
                it.chapter_id.toString()
            ),
            fileCount = it.file_count!!,
            fileSize = it.file_size!!,
            edition = it.edition,
            paths = (1..it.file_count!!).map { partCount ->
                AudioBookChapterFilePath(
                    chapterId = it.chapter_id,
                    chapterSequence = it.sequence_no,
                    part = partCount,
                    totalPart = it.file_count!!,
                    networkPath = buildBookPathUrl(
                        bookId,
                        bookPath,
                        it.chapter_id,
                        fileType,
                        partCount
                    ),
                    localPath = BookRepository.BookPaths.buildChapterFilePath(
                        user.userName,
                        bookId,
                        it.chapter_id,
                        fileType,
                        partCount
                    ),
                    fileSize = it.file_size!!,
                )
            }
        )
    }
}
