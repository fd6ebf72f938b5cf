/*
 * Presenter that is told when a picked comment cache item is clicked.
 */
package unnamed

import com.belroto.meb.view.IPresenter

interface PickedCommentCacheItemPresenter: IPresenter {
    fun onItemClick(item: PickedCommentCacheItemViewModel)
}
