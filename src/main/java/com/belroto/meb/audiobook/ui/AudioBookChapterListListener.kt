package com.belroto.meb.audiobook.ui

import unnamed.AudioBookChapter2

/**
 * Receives a tap on an entry in the chapter list.
 */
interface AudioBookChapterListListener {
    fun onClickChapter(item: AudioBookChapter2)
}
