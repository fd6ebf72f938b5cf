/*
 * A single pager page or list row that shows a connection-failure message in a tap-to-retry
 * layout. The message is picked once from the language given to the constructor and stored in an
 * observable field. The width and height fields are observable so a bound layout can size the row.
 * In a ViewPager2 it has no id, any instance matches any other, and it opens a
 * BookDetailTapToRetryFragment that carries the current message.
 */
package unnamed

import android.view.ViewGroup
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.belroto.meb.R
import com.belroto.meb.store.bookdetail.BookDetailTapToRetryFragment
import com.belroto.meb.store.bookdetail.BookDetailViewPagerInitialDataHolder
import com.belroto.meb.view.viewmodel.IBaseAdapterItemViewModel
import com.belroto.meb.view.viewmodel.IBaseViewPager2AdapterItem

class LocalizedTapToRetryViewModel(
    language: Int = LocalizationHelper.currentLanguage,
    initialWidth: Int = ViewGroup.LayoutParams.MATCH_PARENT,
    initialHeight: Int = ViewGroup.LayoutParams.WRAP_CONTENT
) : IBaseAdapterItemViewModel, BookDetailPage {

    /**
     * Width and height start from the constructor arguments, which default to MATCH_PARENT and
     * WRAP_CONTENT.
     */
    val width: ObservableInt = ObservableInt(initialWidth)
    val height: ObservableInt = ObservableInt(initialHeight)
    /**
     * The text is fixed when the object is built, so a later language change reaches it only if
     * someone calls set() on this field.
     */
    val message: ObservableField<String> = ObservableField<String>(getErrorMessage(language))

    override fun getLayoutId() = R.layout.recyclerview_item_tap_to_retry

    fun isSameKind(item: IBaseAdapterItemViewModel) = item is LocalizedTapToRetryViewModel

    fun hasSameMessage(item: IBaseAdapterItemViewModel): Boolean {
        return item is LocalizedTapToRetryViewModel && message == item.message
    }

    // language 0 selects the Thai message, any other the English one
    fun getErrorMessage(language: Int): String {
        // The check is against StringResources.THAI only. Both texts contain a line break, so they
        // show on two lines.
        return if (language == StringResources.THAI) {
            "\u0e44\u0e21\u0e48\u0e2a\u0e32\u0e21\u0e32\u0e23\u0e16\u0e40\u0e0a\u0e37\u0e48\u0e2d\u0e21\u0e15\u0e48\u0e2d\u0e01\u0e31\u0e1a\u0e40\u0e0b\u0e34\u0e23\u0e4c\u0e1f\u0e40\u0e27\u0e2d\u0e23\u0e4c\u0e44\u0e14\u0e49\n\u0e01\u0e23\u0e38\u0e13\u0e32\u0e41\u0e15\u0e30\u0e40\u0e1e\u0e37\u0e48\u0e2d\u0e25\u0e2d\u0e07\u0e43\u0e2b\u0e21\u0e48"
        } else {
            "Cannot connect to server.\nPlease tap to try again."
        }
    }

    /* IBaseViewPager2AdapterItem */
    override fun getViewPager2ItemId(position: Int): Long {
        // NO_ID means this page carries no stable id of its own.
        return RecyclerView.NO_ID
    }

    /**
     * Because contents always compare equal below, a new instance with a different message still
     * counts as the same, unchanged page.
     */
    override fun areViewPager2ItemsTheSame(item: IBaseViewPager2AdapterItem): Boolean {
        return item is LocalizedTapToRetryViewModel
    }

    override fun areViewPager2ContentsTheSame(item: IBaseViewPager2AdapterItem): Boolean {
        return true
    }

    override fun createViewPager2ItemFragment(): Fragment {
        // If the field has been set to null, the fragment gets an empty string.
        return BookDetailTapToRetryFragment.newInstance(message.get() ?: "")
    }

    /* BookDetailPage */
    override fun createSavedInstanceDataForBookDetail(): BookDetailViewPagerInitialDataHolder? {
        // There is no book behind this page, so there is nothing to save for book detail.
        return null
    }
}
