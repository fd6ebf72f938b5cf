package unnamed

import com.belroto.meb.view.viewmodel.IBaseAdapterItemViewModel

/**
 * Carries the layout resource used to inflate this item.
 */
abstract class BaseLayoutItem(val layoutResId: Int) :
    IBaseAdapterItemViewModel
