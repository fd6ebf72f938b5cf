/*
 * Orders audio chapter download responses by ascending sequence_no, using compareValues.
 */
package unnamed

import com.belroto.meb.dataaccess.webservice.mybook.model.AudioChapterListBookDownloadStartMebResponse

class BookSequenceComparator<T> : Comparator<T> {
    /**
     * Both elements must be that response type, or the cast throws ClassCastException.
     */
    override fun compare(x: T, y: T): Int = compareValues(
        (x as AudioChapterListBookDownloadStartMebResponse).sequence_no,
        (y as AudioChapterListBookDownloadStartMebResponse).sequence_no
    )
}
