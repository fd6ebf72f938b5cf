package com.belroto.meb.audiobook.ui

import android.view.View

class AudioBookChapterClickListener(
    val presenter2: AudioBookPresenter
) : View.OnClickListener {

    /**
     * Forwards the chapter button tap to the presenter.
     */
    override fun onClick(view: View?) {
        presenter2.onClickChapter()
    }

}
