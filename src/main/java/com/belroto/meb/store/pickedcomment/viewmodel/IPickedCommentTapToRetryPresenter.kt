/*
 * Declares one callback for a picked-comment tap-to-retry click.
 */
package com.belroto.meb.store.pickedcomment.viewmodel

interface IPickedCommentTapToRetryPresenter {
    fun onClickPickedCommentTapToRetry()
}
