/*
 * Extends the base presenter and tap-to-retry contracts with a callback for a selected comment.
 */
package unnamed

import com.belroto.meb.store.pickedcomment.viewmodel.IPickedCommentTapToRetryPresenter

interface PickedCommentPresenter : BasePresenter, IPickedCommentTapToRetryPresenter {
    fun onCommentSelected(item: PickedCommentCacheItemViewModel)
}
