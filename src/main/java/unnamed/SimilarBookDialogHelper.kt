/*
 * Opens a centered dialog that pages through similar-book entries. A presenter object stores the
 * page index in the dialog view model's counter and decides what each button does.
 */
package unnamed

import android.view.Gravity
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.belroto.meb.R

/**
 * Shows the books the user already has under a similar name, one page each; the buy button goes on
 * with the order.
 */
object SimilarBookDialogHelper {
    fun show(fragment: Fragment, items: List<PagerEntry>, onConfirmed: () -> Unit) {
        val dialogViewModel = SimilarBookDialogViewModel(items)
        // Declared before the presenter so that its click handlers can dismiss the dialog built
        // after them. It stays null only until build returns.
        var dialog: TitleDialogFragment? = null
        val presenter = object : PagerViewModel {
            override val pageChangeListener = object : ViewPager.SimpleOnPageChangeListener() {
                override fun onPageSelected(position: Int) = dialogViewModel.getAmountCount().set(position)
            }

            // Previous and next clamp the counter to the range 0 to items.size - 1, so they stop
            // at the ends. With an empty list, next sets the counter to -1.
            override fun onPreviousClick(item: SimilarBookDialogViewModel?) =
                dialogViewModel.getAmountCount().set(maxOf(0, dialogViewModel.getAmountCount().get() - 1))

            override fun onNextClick(item: SimilarBookDialogViewModel?) =
                dialogViewModel.getAmountCount().set(minOf(items.size - 1, dialogViewModel.getAmountCount().get() + 1))

            override fun onFirstButtonClick(item: SimilarBookDialogViewModel?) {
                dialog?.dismiss()
                onConfirmed()
            }

            override fun onSecondButtonClick(item: SimilarBookDialogViewModel?) {
                dialog?.dismiss()
            }
        }
        dialog = TitleDialogFragment.Builder()
            .setGravity(Gravity.CENTER)
            .setData(dialogViewModel, R.layout.dialog_similar_book, presenter)
            .build()
        // Nothing is shown when the fragment has no fragment manager. The dialog is shown with an
        // empty tag.
        fragment.fragmentManager?.let { dialog.show(it, "") }
    }
}
