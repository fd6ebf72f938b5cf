/*
 * Item model for an end-of-book row that points to a target book.
 */
package unnamed

import androidx.databinding.ObservableField
import com.belroto.meb.R
import com.belroto.meb.view.viewmodel.IBaseAdapterItemViewModel

class TargetBookItemViewModel(
    val bookTitle: String,
    val bookId: Int,
    titleData: String?,
    val targetType: BookLocation,
    var title: String = LocalizationHelper.getLocalizedStringFromKey(R.string.next_issue_text),
    private val layoutId: Int = R.layout.reader_end_of_book_go_to_book_item_layout,
    val ids: List<Int>? = null
): IBaseAdapterItemViewModel {
    val titleData = ObservableField<String?>(titleData)
    /**
     * BOOK_IN_SHELF gives the open text; every other location gives the buy text.
     */
    val buttonText: String
        get() =
            if (targetType == BookLocation.BOOK_IN_SHELF) {
                LocalizationHelper.getLocalizedStringFromKey(R.string.open_text)
            } else {
                LocalizationHelper.getLocalizedStringFromKey(R.string.buy_text)
            }

    override fun getLayoutId() = layoutId
}
