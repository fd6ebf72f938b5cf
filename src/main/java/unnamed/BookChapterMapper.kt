/*
 * Converts audiobook chapters into UI chapter models, copying every field one to one and keeping
 * the list's order and size.
 */
package unnamed

import com.belroto.meb.audiobook.business.AudioBookChapter
import com.belroto.meb.audiobook.ui.BookChapterModel

fun List<AudioBookChapter>.toUiModels(): List<BookChapterModel> = map {
    BookChapterModel(
        chapterId = it.chapterId,
        sequenceNo = it.sequenceNo,
        name = it.name,
        extension = it.extension,
        key = it.key,
        duration = it.duration,
        paths = it.paths
    )
}
