package unnamed

import com.belroto.meb.R
import com.belroto.meb.view.viewmodel.IBaseAdapterItemViewModel

/**
 * The cell of the should-tag strip when no book is left to tag.
 */
class ShouldTagEmptyViewModel : IBaseAdapterItemViewModel {
    override fun getLayoutId(): Int = R.layout.empty_layout
}
