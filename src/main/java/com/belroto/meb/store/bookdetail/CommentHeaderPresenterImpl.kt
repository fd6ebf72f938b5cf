/*
 * Toggles spoiler visibility from a comment header and pushes the new value to the shared
 * CommentSpoilDataSource, the header item and each reply in the list. The list is fetched fresh
 * from the currentItems lambda on every click, so items added since the last click are included.
 * Other presenters read the same data source when they create replies.
 */
package com.belroto.meb.store.bookdetail

import unnamed.BaseListItem
import unnamed.CommentHeaderItem
import unnamed.CommentItemModel
import unnamed.CommentSpoilDataSource
import unnamed.ReplyCommentItemViewModel

class CommentHeaderPresenterImpl(
    private val commentSpoilDataSource: CommentSpoilDataSource,
    private val currentItems: () -> List<BaseListItem>
) : CommentHeaderPresenter {

    override fun onClickToggleSpoil(item: CommentHeaderItem) {
        val spoiledCurrent = !item.isSpoiled()
        commentSpoilDataSource.spoiled = spoiledCurrent
        item?.spoiled = spoiledCurrent
        for (it in currentItems()) {
            if (it is CommentItemModel) {
                val commentItemModel = it
                // Only reply comments follow the toggle; their expanded flag is set to the new
                // value, true or false.
                if (commentItemModel.isReply()) {
                    commentItemModel?.expanded?.set(spoiledCurrent)
                }
            } else if (it is ReplyCommentItemViewModel) {
                val reviewItemViewModel = it
                // Reply view models expand only when spoilers are now shown and the item reports
                // itself as a reply. Otherwise they collapse.
                reviewItemViewModel?.expanded?.set(spoiledCurrent && reviewItemViewModel.isReply())
            }
        }
    }
}
