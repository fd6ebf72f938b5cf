/*
 * Flow-layout item that carries the book-detail presenter as payload and shows the book-detail
 * tags layout.
 */
package unnamed

import com.belroto.meb.R
import com.belroto.meb.store.bookdetail.IBookDetailPresenter

class BookDetailTagItemViewModel(presenter: IBookDetailPresenter) : FlowLayoutItem(payload = presenter) {
    override fun getLayoutId(): Int {
        return R.layout.bookdetail_tags_item
    }
}
