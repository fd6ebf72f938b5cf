/*
 * Base for adapter items that carry a layout id. By default an item has no id (-1), and it counts
 * as the same item or content only when it is equal.
 */
package unnamed

import com.belroto.meb.view.viewmodel.IBaseAdapterItemViewModel

abstract class BaseLayoutItem(val layoutResId: Int) :
    IBaseAdapterItemViewModel {

    open fun getItemId(): Int = -1

    open fun isItemSame(other: IBaseAdapterItemViewModel): Boolean = this == other

    open fun isContentSame(other: IBaseAdapterItemViewModel): Boolean = this == other
}
