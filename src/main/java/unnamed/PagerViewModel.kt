/*
 * Contract for the similar-book dialog's pager: an optional listener for page swipes, and handlers
 * for four buttons that each receive the dialog's view model.
 */
package unnamed

import androidx.viewpager.widget.ViewPager

/**
 * Buttons and page changes of the similar-book dialog.
 */
interface PagerViewModel {
    val pageChangeListener: ViewPager.OnPageChangeListener?
    fun onPreviousClick(item: SimilarBookDialogViewModel?)
    fun onNextClick(item: SimilarBookDialogViewModel?)
    fun onFirstButtonClick(item: SimilarBookDialogViewModel?)
    fun onSecondButtonClick(item: SimilarBookDialogViewModel?)
}
