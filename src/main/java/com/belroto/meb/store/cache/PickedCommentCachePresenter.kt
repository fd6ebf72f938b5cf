/*
 * Handles taps on cached picked comments: it looks the tapped item up in commentCache by its key
 * and shows a PickedCommentDialog for it, whose callback passes the item on to onCommentSelected.
 * commentCache and activity are lateinit and must be set before any item click.
 */
package com.belroto.meb.store.cache

import com.belroto.meb.ASKActivity
import com.belroto.meb.notification.TapToRetryPresenter
import unnamed.ContentStateViewModel
import unnamed.CommentItem
import unnamed.PickedCommentDialog
import unnamed.PickedCommentItemPresenter
import unnamed.PickedCommentCacheItemViewModel

class PickedCommentCachePresenter : PickedCommentItemPresenter, TapToRetryPresenter {
    lateinit var commentCache: Map<String, CommentItem>
    lateinit var activity: ASKActivity
    var viewModelHolder: ContentStateViewModel? = null

    override fun onClickRecyclerViewItemTapToRetry() {
        // Only hides the retry view; no reload is started.
        viewModelHolder?.tapToRetryViewModel?.isShowing?.set(false)
    }

    override fun onItemClicked(item: PickedCommentCacheItemViewModel) {
        // Keys missing from the cache show nothing.
        commentCache[item.commentKey]?.let {
            PickedCommentDialog.show(
                activity.baseDialogContext,
                activity.layoutInflater,
                null,
                it,
                true
            ) {
                onCommentSelected(item)
            }
        }
    }


    override fun onCommentSelected(itemViewModel: PickedCommentCacheItemViewModel) {
    }

    override fun onClickPickedCommentTapToRetry() {
    }
}
