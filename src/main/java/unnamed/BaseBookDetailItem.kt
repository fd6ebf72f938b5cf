/*
 * Abstract adapter item base with diff callback support; the constructor's initial data is not
 * kept as a property.
 */
package unnamed

import com.belroto.meb.store.bookdetail.BookDetailInitialData
import com.belroto.meb.view.viewmodel.IBaseAdapterItemWithDiffCallback

abstract class BaseBookDetailItem(bookDetailInitialData: BookDetailInitialData):IBaseAdapterItemWithDiffCallback{
}
