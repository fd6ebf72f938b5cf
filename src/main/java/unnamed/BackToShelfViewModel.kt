/*
 * An adapter item view model whose only behaviour is naming the end-of-book back-to-shelf layout.
 */
package unnamed

import com.belroto.meb.R
import com.belroto.meb.view.viewmodel.IBaseAdapterItemViewModel

class BackToShelfViewModel : IBaseAdapterItemViewModel {
    override fun getLayoutId(): Int =
        R.layout.reader_end_of_book_back_to_shelf_layout
}
