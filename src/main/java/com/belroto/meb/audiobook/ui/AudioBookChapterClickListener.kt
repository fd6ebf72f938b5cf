/*
 * Forwards every click on its view to the presenter's no-argument onClickChapter, whichever view
 * was clicked.
 */
package com.belroto.meb.audiobook.ui

import android.view.View

class AudioBookChapterClickListener(
    val presenter: AudioBookPresenter
) : View.OnClickListener {

    override fun onClick(view: View?) {
        presenter.onClickChapter()
    }

}
