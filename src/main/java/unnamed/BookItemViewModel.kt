/*
 * Represents one book as a bound list item with observable progress, a percent label, selection
 * and banner flags. Adapters match items by bookId and redraw when isContentSame sees a
 * difference. Setting progress updates progressText through the callback added in init: -1 gives
 * "0%", 150 gives "100%", and values between go through formatDigits(0) plus a percent sign.
 */
package unnamed

import androidx.databinding.ObservableField
import androidx.annotation.LayoutRes
import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableDouble

import com.belroto.meb.view.viewmodel.IBaseAdapterItemViewModel

abstract class BookItemViewModel(
    val bookId: Int,
    @LayoutRes layoutId: Int,
    open val title: String?,
    val categoryId: Int,
    val firstVolumeId: String?,
    val isUserBook: Boolean
) : BaseLayoutItem(layoutId) {

    /**
     * Compares the drawn label rather than progress itself, so a progress change that keeps the
     * same text is not a content change. bookId, firstVolumeId and isUserBook are left out.
     */
    open override fun isContentSame(other: IBaseAdapterItemViewModel): Boolean {
        return (other is BookItemViewModel)
                && layoutResId == other.layoutResId
                && progressText.get() == other.progressText.get()
                && title == other.title
                && categoryId == other.categoryId
                && itemFlags.loadingFlag.isEnabled == other.itemFlags.loadingFlag.isEnabled
                && itemFlags.selectedFlag.isEnabled == other.itemFlags.selectedFlag.isEnabled
                && itemFlags.checkedFlag.isEnabled == other.itemFlags.checkedFlag.isEnabled
                && itemFlags.visibleFlag.isEnabled == other.itemFlags.visibleFlag.isEnabled
                && itemFlags.expandedFlag.isEnabled == other.itemFlags.expandedFlag.isEnabled
                && selected.get() == other.selected.get()
    }

    /**
     * Final, so every subclass identifies items by bookId alone, whatever their layout.
     */
    final override fun isItemSame(other: IBaseAdapterItemViewModel): Boolean {
        return other is BookItemViewModel
                && bookId == other.bookId
    }

    /**
     * The callback ignores this -1.0 start value, so progressText keeps "0%" until progress is
     * next set.
     */
    val progress: ObservableDouble = ObservableDouble(-1.0)

    val progressText: ObservableField<String> = ObservableField("0%")

    val selected: ObservableBoolean = ObservableBoolean(false)

    val itemFlags : BannerFlags = BannerFlags()

    val state: BookItemViewModel get() = this

    val status: BannerFlags get() = itemFlags

    open val author: String? get() = firstVolumeId

    val progressObservable: ObservableDouble get() = progress

    /**
     * Must stay below the property initializers, since Kotlin runs them in order; placed earlier,
     * this block would reach progress and progressText before they exist.
     */
    init {
        progress.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                val value = (sender as ObservableDouble).get()
                when {
                    value <= 0 -> progressText.set("0%")
                    value >= 100 -> progressText.set("100%")
                    else -> progressText.set("${value.formatDigits(0)}%")
                }
            }
        })
    }
}

private val ObservableBoolean.isEnabled: Boolean get() = get()
