/*
 * Forwards every click on its view to the presenter's onClickTapToRetry, whichever view was
 * clicked.
 */
package com.belroto.meb.audiobook.ui

import android.view.View

class AudioBookRetryClickListener(
    val presenter: AudioBookPresenter
) : View.OnClickListener {

    override fun onClick(view: View?) {
        presenter.onClickTapToRetry()
    }


}
