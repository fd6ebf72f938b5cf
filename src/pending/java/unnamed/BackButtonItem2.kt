package unnamed
import androidx.databinding.ObservableField

import com.belroto.meb.R

/**
 * itemId is unused, and layoutId always returns the back-button layout whatever layoutResId is
 * passed.
 */
class BackButtonItem2(itemId: Int, layoutResId: Int) : BaseLayoutItem(layoutResId) {
    override val layoutId: Int
        get() = R.layout.recycler_view_item_my_shelf_back_list
    val backButtonLabel =
        ObservableField<String>(getString(R.string.myshelf_item_back_button_label))
}
