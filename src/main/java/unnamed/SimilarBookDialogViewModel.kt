/*
 * Backs a dialog that pages through similar books. It holds the pager entries, fixed localized
 * texts for the title and buttons, a pager adapter filled with the entries, and a page counter.
 * amountCount is the zero-based current page. A callback added in init rebuilds amountText
 * whenever amountCount changes, so bound counter text follows paging. The second set of properties
 * exposes the same objects under other names.
 */
package unnamed

import androidx.databinding.Observable
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import com.belroto.meb.R

class SimilarBookDialogViewModel(val itemsViewModel: List<PagerEntry>) {
    private val amountCount: ObservableInt
    val amountText: ObservableField<String>
    val listViewModel: ViewDataBindingPagerAdapter
    val descriptionText: String
    val buyButtonLabel: String
    val cancelLabel: String
    val title: String get() = descriptionText
    val firstButtonText: String get() = buyButtonLabel
    val secondButtonText: String get() = cancelLabel
    val pagerAdapter: ViewDataBindingPagerAdapter get() = listViewModel
    val currentIndex: ObservableInt get() = amountCount
    val pageCounterText: ObservableField<String> get() = amountText
    val items: List<PagerEntry> get() = itemsViewModel

    fun getAmountCount(): ObservableInt {
        return amountCount
    }

    /**
     * Shows the page one-based against the entry count. For example, index 2 with 5 entries passes
     * 3 and 5 to the string.
     */
    fun buildAmountLabel(): String {
        return LocalizationHelper.getLocalizedString(
            R.string.dialog_similar_book_amount_label,
            amountCount.get() + 1,
            itemsViewModel.size
        )
    }

    companion object {}

    /**
     * amountCount must exist before amountText, because buildAmountLabel reads it. The callback is
     * added last, so the first label is built directly.
     */
    init {
        descriptionText = NumberFormatter.getLocalizedString(R.string.dialog_similar_book_description)
        buyButtonLabel =
            NumberFormatter.getLocalizedString(R.string.dialog_similar_book_buy_button_label)
        cancelLabel = NumberFormatter.getLocalizedString(R.string.dialog_cancel)
        amountCount = ObservableInt(0)
        amountText = ObservableField(buildAmountLabel())
        listViewModel = ViewDataBindingPagerAdapter()
        listViewModel.setItems(itemsViewModel)
        amountCount.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                // The cast is not used further. Any change simply rebuilds the label from
                // amountCount.
                sender as ObservableInt
                amountText.set(buildAmountLabel())
            }
        })
    }
}
