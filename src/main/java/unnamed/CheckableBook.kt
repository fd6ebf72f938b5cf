package unnamed

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import com.belroto.meb.R
import com.belroto.meb.view.viewmodel.IBaseAdapterItemViewModel

/**
 * A row of the buy-the-whole-series dialog. Unowned books start ticked; an owned book is shown
 * greyed out and counts for nothing.
 */
class CheckableBook(
    val id: Int,
    val price: Double,
    val thumbnailUrl: String,
    val isInMyBook: Boolean,
    val bookName: String
) : IBaseAdapterItemViewModel {
    val checked = ObservableBoolean(!isInMyBook)
    val checkedObservable: ObservableBoolean get() = checked
    val title = ObservableField(bookName)
    val imageUrl: String get() = thumbnailUrl
    val isOwned: Boolean get() = isInMyBook

    /**
     * The row's disabled state: true for a book already on the shelf.
     */
    fun isChecked(): Boolean = isInMyBook

    override fun getLayoutId(): Int = R.layout.dialog_buy_all_series_item
}
