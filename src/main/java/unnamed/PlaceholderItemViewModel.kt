package unnamed

import com.belroto.meb.R
import com.belroto.meb.view.viewmodel.IBaseAdapterItemViewModel

/**
 * The empty first row of a list: new items go in below it, so a list scrolled to its top stays
 * there.
 */
class PlaceholderItemViewModel : IBaseAdapterItemViewModel {
    override fun getLayoutId(): Int = R.layout.empty_layout
}

typealias HeaderItemViewModel = PlaceholderItemViewModel
