/*
 * Callback through which the chapter list reports the tapped chapter.
 */
package com.belroto.meb.audiobook.ui

import unnamed.ChapterListItem

interface AudioBookChapterListListener {
    fun onClickChapter(item: ChapterListItem)
}
