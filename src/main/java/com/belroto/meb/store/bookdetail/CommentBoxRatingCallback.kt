/*
 * Copies a successful integer result into the rating of the first BookCommentItem in the list,
 * while failures are ignored.
 */
package com.belroto.meb.store.bookdetail

import com.belroto.meb.asynctask.webservice.IGenericCallback
import com.belroto.meb.view.viewmodel.IBaseAdapterItemWithDiffCallback
import unnamed.BookCommentItem

class CommentBoxRatingCallback(val list: List<IBaseAdapterItemWithDiffCallback>) : IGenericCallback<Int> {

    override fun onSuccess(result: Int?) {
        result ?: return
        // Only the first match changes, and no match or a null rating does nothing.
        list.find { it is BookCommentItem }
                ?.let { it as BookCommentItem }
                ?.let {
                    it.rating?.set(result)
                }
    }

    override fun onFailure(code: Int, msg: String?, throwable: Throwable?) {
    }
}
