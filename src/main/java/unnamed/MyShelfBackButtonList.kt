package unnamed
import androidx.databinding.ObservableField

import com.belroto.meb.R

/**
 * id is unused, and getLayoutId always returns the back-button layout whatever position is
 * passed.
 */
class MyShelfBackButtonList(id: Int, position: Int) : BaseLayoutItem(position) {
    override fun getLayoutId(): Int = R.layout.recycler_view_item_my_shelf_back_list
    val backButtonLabel =
        ObservableField<String>(StringResources.getString(R.string.myshelf_item_back_button_label))
}
