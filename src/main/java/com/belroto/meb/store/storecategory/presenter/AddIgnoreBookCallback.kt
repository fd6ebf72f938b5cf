/*
 * Handles the server result of adding an ignored book. On success it records the book and category
 * in the presenter's ignore-book manager and then runs successCallback. On failure it runs only
 * failCallback.
 */
package com.belroto.meb.store.storecategory.presenter

import com.belroto.meb.dataaccess.webservice.model.Result
import com.belroto.meb.dataaccess.webservice.personalize.dataclass.UserAddIgnoreBook

class AddIgnoreBookCallback(
    private val presenter: StoreCacheCategoryPresenterImpl,
    private val bookId: Int?, private val categoryId: Int?,
    private val successCallback: () -> Unit,
    private val failCallback: () -> Unit
) : (Result<UserAddIgnoreBook.Fail, Boolean>) -> Unit {
    override fun invoke(result: Result<UserAddIgnoreBook.Fail, Boolean>) {
        result
            .onSuccess {
                // The local manager is updated before successCallback runs, so the callback
                // already sees the book as ignored.
                presenter
                    .getIgnoreBookManager()
                    .addIgnoreBook(bookId, categoryId)
                successCallback()
            }
            .onFail { failCallback() }
    }
}
