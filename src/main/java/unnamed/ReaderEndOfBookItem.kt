/*
 * Adapter item with no data that only supplies the reader end-of-book layout.
 */
package unnamed

import com.belroto.meb.R
import com.belroto.meb.view.viewmodel.IBaseAdapterItemViewModel

class ReaderEndOfBookItem : IBaseAdapterItemViewModel {
    override fun getLayoutId() = R.layout.reader_end_of_book_item_layout
}
