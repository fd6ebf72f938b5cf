/*
 * Wraps an AudioBookChapter; order and startTimestamp are constructor parameters only and are not
 * stored.
 */
package unnamed

import com.belroto.meb.audiobook.business.AudioBookChapter

class ChapterData(order: Int, val chapter: AudioBookChapter, startTimestamp: Long)
