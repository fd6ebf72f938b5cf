/*
 * Changes the book detail base item only by choosing the mobile cover layout; the initial data and
 * the presenter pass straight to the base.
 */
package unnamed

import com.belroto.meb.R
import com.belroto.meb.store.bookdetail.BookDetailInitialData
import com.belroto.meb.store.bookdetail.BookDetailPresenterImpl

class BookDetailCoverItem(
        initialData: BookDetailInitialData,
        presenter: BookDetailPresenterImpl
) : BookDetailBaseItem(initialData, presenter) {

    override fun getLayoutId(): Int =
        R.layout.bookdetail_cover_item_mobile
}
