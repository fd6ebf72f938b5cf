package unnamed

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import com.belroto.meb.R
import com.belroto.meb.view.BindableRecyclerViewAdapter

/**
 * The buy-the-whole-series dialog: its rows, the "select all" box and the add-to-cart button with
 * the number and total price of the ticked books.
 */
class BuyAllSeriesDialogState(
    val headerText: String,
    var checkedCount: Int,
    var totalCheckedPrice: Int
) {
    /**
     * The dialog's layout, handed to the dialog builder with this state.
     */
    val bindingVariableId = R.layout.dialog_buy_all_series
    val adapter = ObservableField<BindableRecyclerViewAdapter>()
    val buttonText = ObservableField(buttonLabel())
    val buttonEnabled = ObservableBoolean(checkedCount > 0)

    /**
     * Books that can be ticked (the unowned ones); the "select all" box is off when there are none.
     */
    val count: Int = checkedCount
    val checkBoxText: String = StringResources.getString(R.string.select_all_text)
    val checked = ObservableBoolean(checkedCount > 0)

    fun update(checkedCount: Int, totalCheckedPrice: Int) {
        this.checkedCount = checkedCount
        this.totalCheckedPrice = totalCheckedPrice
        buttonText.set(buttonLabel())
        buttonEnabled.set(checkedCount > 0)
        checked.set(count > 0 && checkedCount == count)
    }

    private fun buttonLabel(): String =
        StringResources.getString(R.string.series_page_add_to_cart_button_label, checkedCount, totalCheckedPrice)
}
