/*
 * Backs a price picker for buying a book, where the buyer pays one, three or five times the base
 * price or types a custom amount of at least the base price. Each public select function sets one
 * option on and the other three off, which swaps backgrounds and text colours. The chosen preset
 * writes book.buyingPrice directly. Custom input is checked on every text change, and again
 * whenever the custom background is replaced, and the result goes into priceValid. setupPriceInput
 * shows or hides the soft keyboard depending on whether the custom option is selected.
 */
package unnamed

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import com.belroto.meb.R
import com.belroto.meb.view.ThemeBindingHelper
import com.belroto.meb.view.setEnableThemeFilter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class BookBuyViewModel (
    val book: Book) {

    /**
     * toInt truncates toward zero, so a priceBaht of 99.75 becomes 99. Every preset price, the
     * custom minimum and the description all derive from this whole-baht value.
     */
    private val price = book.priceBaht.toInt()
    val price1Text = "$price ${StringUtils.getLocalizedString(R.string.baht_text)}"
    /**
     * Multiplies the truncated price, so a base of 99 shows 297 here and 495 for the five-times
     * label.
     */
    val price3Text = "${price * 3} ${StringUtils.getLocalizedString(R.string.baht_text)}"
    val price5Text = "${price * 5} ${StringUtils.getLocalizedString(R.string.baht_text)}"
    val priceInput = ObservableField("")
    val description = "คุณสามารถให้กำลังใจนักเขียนได้ โดยให้ทิปเพิ่มจากราคาปกติของหนังสือ ($price บาท)"
    val option1Background = ObservableField<Drawable>(ResourceUtils.getDrawable(R.drawable.round_stroke_jade_green_width3dp))
    val option3Background = ObservableField<Drawable>(ResourceUtils.getDrawable(R.drawable.custom_button_border))
    val option5Background = ObservableField<Drawable>(ResourceUtils.getDrawable(R.drawable.custom_button_border))
    val customBackground = ObservableField<Drawable>(ResourceUtils.getDrawable(R.drawable.custom_button_border))
    val option1TextColor = ObservableInt(ThemeBindingHelper.linkColor())
    val option3TextColor = ObservableInt(ResourceUtils.getColor(R.color.black))
    val option5TextColor = ObservableInt(ResourceUtils.getColor(R.color.black))
    val customTextColor = ObservableInt(ResourceUtils.getColor(R.color.black))
    val price1TextColor: ObservableInt get() = option1TextColor
    val price3TextColor: ObservableInt get() = option3TextColor
    val price5TextColor: ObservableInt get() = option5TextColor
    val option1Selected = ObservableBoolean(true)
    val option3Selected = ObservableBoolean(false)
    val option5Selected = ObservableBoolean(false)
    val customPanelVisible = ObservableBoolean(false)
    val customSelected = ObservableBoolean(false)
    val priceValid = ObservableBoolean(true)

    init {
        // Starts at the one-times price, matching option 1 being selected by default.
        book.buyingPrice = price.toDouble()
        option1Background.get()?.setEnableThemeFilter(true)
        // setCustomSelected replaces customBackground on every select call. This callback
        // therefore re-runs validation whenever the selection changes: it resets priceValid when
        // custom is off and re-checks the typed amount when custom is on.
        customBackground.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                confirmCustomPrice()
            }
        })

        // Validates on every edit of the custom amount.
        priceInput.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                applyCustomPrice()
            }
        })
    }

    private fun applyCustomPrice() {
        // Empty or unparsable text counts as 0.0. With a base of 99, an input of "150" sets
        // buyingPrice to 150 and marks it valid. An input of "50" only marks it invalid and leaves
        // buyingPrice at its last value.
        val inputPrice = priceInput.get()?.toDoubleOrNull() ?: 0.0
        if (inputPrice >= price) {
            book.buyingPrice = inputPrice
            priceValid.set(true)
        } else {
            priceValid.set(false)
        }
    }

    /**
     * Only the custom option can be invalid, so any preset selection clears the error.
     */
    private fun confirmCustomPrice() {
        if (customSelected.get()) {
            applyCustomPrice()
        } else {
            priceValid.set(true)
        }
    }

    /**
     * Preset setters called with false never touch buyingPrice. Until valid custom input arrives,
     * buyingPrice keeps whatever the previously selected option wrote.
     */
    fun selectCustom() {
        setOption1Selected(false)
        setOption3Selected(false)
        setOption5Selected(false)
        setCustomSelected(true)
    }

    fun selectOption1() {
        setOption1Selected(true)
        setOption3Selected(false)
        setOption5Selected(false)
        setCustomSelected(false)
    }

    fun selectOption3() {
        setOption1Selected(false)
        setOption3Selected(true)
        setOption5Selected(false)
        setCustomSelected(false)
    }

    fun selectOption5() {
        setOption1Selected(false)
        setOption3Selected(false)
        setOption5Selected(true)
        setCustomSelected(false)
    }

    private fun setOption3Selected(selected: Boolean) {
        option3Background.set(if (selected)
            ResourceUtils.getDrawable(R.drawable.round_stroke_jade_green_width3dp)
        else ResourceUtils.getDrawable(R.drawable.custom_button_border))
        option3TextColor.set(if (selected) ThemeBindingHelper.linkColor() else ResourceUtils.getColor(R.color.black))
        // Three times the truncated base, for example 99 becomes 297.0.
        if (selected)  {book.buyingPrice = price.toDouble() * 3
            option3Background.get()?.setEnableThemeFilter(true)}
        option3Selected.set(selected)
    }

    private fun setOption5Selected(selected: Boolean) {
        option5Background.set(if (selected)
            ResourceUtils.getDrawable(R.drawable.round_stroke_jade_green_width3dp)
        else ResourceUtils.getDrawable(R.drawable.custom_button_border))
        option5TextColor.set(if (selected) ThemeBindingHelper.linkColor() else ResourceUtils.getColor(R.color.black))
        if (selected) {
            // Five times the truncated base, for example 99 becomes 495.0.
            book.buyingPrice = price.toDouble() * 5
            option5Background.get()?.setEnableThemeFilter(true)
        }
        option5Selected.set(selected)
    }

    fun setupPriceInput(editText: EditText?) {
        editText?.let { field ->
            field.filters = AppVersion.createDecimalFilters(4, 2)

            GlobalScope.launch(Dispatchers.Main) {
                val imm = field.context.getSystemService(
                    Context.INPUT_METHOD_SERVICE
                ) as InputMethodManager
                // The branch reads customSelected when the coroutine runs on the main thread, not
                // when setupPriceInput is called.
                if (!customSelected.get()) {
                    imm.hideSoftInputFromWindow(field.windowToken, 0)
                } else {
                    // Short pause before focusing the field and showing the keyboard.
                    delay(200)
                    // Clearing focus before requesting it makes the field take focus anew even if
                    // it already held focus.
                    field.clearFocus()
                    field.requestFocus()
                    imm.showSoftInput(field, 0)
                }
            }
        }
    }


    private fun setOption1Selected(selected: Boolean) {
        option1Background.set(if (selected)
            ResourceUtils.getDrawable(R.drawable.round_stroke_jade_green_width3dp)
        else ResourceUtils.getDrawable(R.drawable.custom_button_border))
        option1TextColor.set(if (selected) ThemeBindingHelper.linkColor() else ResourceUtils.getColor(R.color.black))
        if (selected) {
            book.buyingPrice = price.toDouble()
            option1Background.get()?.setEnableThemeFilter(true)
        }
        option1Selected.set(selected)
    }

    /**
     * customSelected is set before customBackground because the background change triggers
     * confirmCustomPrice, which must already see the new flag.
     */
    private fun setCustomSelected(selected: Boolean) {
        customSelected.set(selected)
        customBackground.set(if (selected)
            ResourceUtils.getDrawable(R.drawable.round_stroke_jade_green_width3dp)
        else ResourceUtils.getDrawable(R.drawable.custom_button_border))
        customTextColor.set(if (selected) ThemeBindingHelper.linkColor() else ResourceUtils.getColor(R.color.black))
        if (selected) customBackground.get()?.setEnableThemeFilter(true)
        // The custom entry panel is shown exactly while the custom option is selected.
        customPanelVisible.set(selected)
    }
}

typealias FlexiblePriceViewModel = BookBuyViewModel
