package unnamed

import androidx.databinding.ObservableField
import com.belroto.meb.R

/**
 * The id and position parameters don't affect the layout, which is always the back button grid
 * layout.
 */
class BackButtonItem(id: Int, position: Int) : BaseLayoutItem(position){

    private val label = ObservableField<String>(StringResources.getString(R.string.myshelf_item_back_button_label))

    override fun getLayoutId(): Int {
        return R.layout.recycler_view_item_my_shelf_back_grid
    }

    fun getLabel(): ObservableField<String> {
        return label
    }
}
