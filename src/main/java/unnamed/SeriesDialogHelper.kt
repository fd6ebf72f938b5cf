/*
 * Builds and shows a dialog where the user picks books of a series to buy, with counting and price
 * helpers over the checkable rows. showSeriesDialog maps the books to rows and seeds the dialog
 * state from the helpers. It then wires an adapter listener and hands the listener's two final
 * lists to the caller before dismissing the dialog.
 */
package unnamed

import android.view.Gravity
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.belroto.meb.R
import com.belroto.meb.view.BindableRecyclerViewAdapter

object SeriesDialogHelper {
    fun showSeriesDialog(
        supportFragmentManager: FragmentManager?,
        seriesName: String,
        bookInSeries: List<Book>,
        onBookAddToCart: (List<Book>?, List<Book>?) -> Unit
    ) {

        val books = BuyAllSeriesItemMapper.mapToBuyAllSeriesItemViewModels(bookInSeries)
        // checkedCount starts from the number of books not owned, while the price sums only rows
        // that are already checked and not owned.
        val itemState = BuyAllSeriesDialogState(
            headerText = seriesName,
            checkedCount = getCheckableCount(books),
            totalCheckedPrice = getCheckedTotalPrice(books)

        )

        // The listener gets both the original books and the mapped rows, so a confirm can report
        // Book values rather than row models.
        val itemListener = SeriesAdapterListener(bookInSeries, itemState, books)
        itemState.adapter.set(BindableRecyclerViewAdapter(books, itemListener))

        val builder = TitleDialogFragment.Builder()
        builder.setTitle(NumberFormatter.getLocalizedString(R.string.series_text) + " " + seriesName)
        builder.setData(itemState, itemState.bindingVariableId, itemListener)
        builder.setSize(ResourceUtils.getDimension(R.dimen.dialog_buy_all_series_width).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
        builder.setGravity(Gravity.CENTER)
        builder.enableCancelOnTouchOutside()
        // The dialog is built before the callback is attached, because the callback closes over
        // the dialog in order to dismiss it.
        val dialog = builder.build()

        itemListener.setCallback(object : SeriesCallback {
            override fun dismiss(
                addToCart: List<Book>?,
                notifiedAbout: List<Book>?
            ) {
                onBookAddToCart.invoke(addToCart, notifiedAbout)
                dialog.dismiss()
            }
        })

        // With a null fragment manager, the dialog is built but never shown, so onBookAddToCart is
        // never called.
        supportFragmentManager?.let {
            dialog.show(it, "")
        }
    }

    fun getCheckedCount(books: List<CheckableBook>): Int {
        var sum = 0
        if (books.isNotEmpty()) {
            for (book in books) {
                // Owned books never count, even when they are checked.
                if (book.checked.get() && !book.isOwned) {
                    sum++
                }
            }
        }
        return sum
    }

    fun getCheckedTotalPrice(books: List<CheckableBook>): Int {
        var sum = 0.0
        for (book in books) {
            // Prices are summed as Double and truncated once at the end: 99.5 and 150.75 give
            // 250.25, which is returned as 250.
            sum += if (book.checked.get() && !book.isOwned) book.price else 0.0
        }
        return sum.toInt()
    }

    fun getCheckableCount(books: List<CheckableBook>): Int {
        var count = 0
        if (books.isNotEmpty()) {
            for (book in books) {
                if (!book.isOwned) {
                    count++
                }
            }
        }
        return count
    }
}
