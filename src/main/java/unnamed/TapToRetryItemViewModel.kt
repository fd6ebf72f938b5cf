/*
 * Adapter item view model whose only behaviour is naming the tap-to-retry row layout.
 */
package unnamed

import com.belroto.meb.R
import com.belroto.meb.view.viewmodel.IBaseAdapterItemViewModel

class TapToRetryItemViewModel : IBaseAdapterItemViewModel {
    override fun getLayoutId(): Int =
        R.layout.should_tag_book_tap_to_retry_item
}
