/*
 * Holds the cloud shelf screen's state: books both as a plain list and as LiveData, selection
 * flags, counts, and two decoration models sized from the same item height dimension.
 */
package unnamed

import androidx.databinding.ObservableBoolean
import androidx.lifecycle.MutableLiveData
import com.belroto.meb.R
import com.belroto.meb.view.mutableLiveDataOf
import com.belroto.meb.view.viewmodel.TapToRetryViewModel

class MyCloudViewModel : EmptyStateViewModel(
    false,
    false,
    title = StringUtils.getLocalizedString(R.string.empty_shelf_title_cloud),
    message = StringUtils.getLocalizedString(R.string.empty_shelf_description_cloud)
) {
    var titleCount: Int? = null
    var bookCount: Int? = null
    var selectedItems: MutableList<Book>? = null
    var isSelectMode: Boolean = false
    val items: MutableList<Book> = ArrayList()
    val emptyShelfVisible = ObservableBoolean(false)
    /**
     * Starts holding an empty list and is a separate object from items.
     */
    val itemsLiveData: MutableLiveData<List<Book>> = mutableLiveDataOf(emptyList<Book>())
    val itemDecoration = LoadMoreItemViewModel(
        itemHeight = ResourceUtils.getDimension(R.dimen.my_cloud_item_height).toInt()
    )
    val gridDecoration = TapToRetryViewModel(
        itemHeight = ResourceUtils.getDimension(R.dimen.my_cloud_item_height).toInt()
    )
    val loadingLiveData: MutableLiveData<Boolean> = mutableLiveDataOf(false)

    /**
     * Returns the base class's loadingVisible object itself, so it is independent of
     * loadingLiveData.
     */
    val busy: ObservableBoolean get() = loadingVisible
}
