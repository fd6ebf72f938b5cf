package unnamed

import androidx.databinding.ObservableBoolean

/**
 * The series page's state; inside the book pager it shows the close button and reports whether the
 * list has scrolled past its first item.
 */
class DetailSeriesViewModel : FragmentViewModel() {
    val pagerViewModel get() = isCloseVisible
    val scrollViewModel = ObservableBoolean(false)
}
