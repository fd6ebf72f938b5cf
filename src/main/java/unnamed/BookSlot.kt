/*
 * Holds an audiobook together with a position and a count.
 */
package unnamed

import com.belroto.meb.audiobook.business.AudioBook

class BookSlot(val book: AudioBook, val position: Int, val count: Int)
