/*
 * Adapter item model whose only job is to supply the layout id for a loading row.
 */
package unnamed

import com.belroto.meb.R
import com.belroto.meb.view.viewmodel.IBaseAdapterItemViewModel

class LoadingItemViewModel : IBaseAdapterItemViewModel {

    override fun getLayoutId(): Int {
        return R.layout.should_tag_book_loading_item
    }
}
