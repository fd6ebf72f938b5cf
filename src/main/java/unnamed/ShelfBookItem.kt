package unnamed

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableDouble
import androidx.databinding.ObservableInt
import androidx.lifecycle.MutableLiveData
import com.belroto.meb.R

/**
 * One book on the shelf in the grid layout; the large-cover and list forms change only the layout
 * and what the list row adds.
 */
open class ShelfBookItem(
    id: Int,
    position: Int,
    bookName: String?,
    val thumbnailUrl: String,
    thumbnailPath: String?,
    thumbnailEdition: Int,
    val issueId: Int,
    borrowExpiredDate: String?,
    isNormalBorrow: Boolean,
    isPromotionBorrow: Boolean,
    val isMagazine: Boolean,
    layoutId: Int = R.layout.recycler_view_item_my_shelf_book_grid
) : MyShelfItemViewModel(id, layoutId, thumbnailPath.orEmpty(), bookName, thumbnailEdition, position,
    borrowExpiredDate, isNormalBorrow, isPromotionBorrow, isMagazine) {

    /** The cover the cell loads: the server's thumbnail folder, to which the loader adds the size's file name. */
    override val coverThumbnailPath: String? = thumbnailPath

    /** Whether the book's files are on the device, as the book manager saw it when mapped (the cell's `downloaded`). */
    val downloadState = object : MutableLiveData<Boolean>(false) {
        override fun setValue(value: Boolean?) {
            super.setValue(value)
            visible.set(value == true)
        }
    }

    val eventViewModel: EventViewModel get() = itemFlags.config

    val isMarked: Boolean get() = status.newEditionFlag.value == true

    val count: Int get() = 0

    val editing = ObservableBoolean(false)

    val loading: ObservableBoolean get() = downloading

    val visible = ObservableBoolean(false)

    val badge: EventViewModel get() = eventViewModel

    val bannerFlags: BannerFlags get() = itemFlags

    val flagged: ObservableBoolean get() = selected

    val enabled: ObservableBoolean get() = itemFlags.favorite

    val checked: ObservableBoolean get() = itemFlags.checkedFlag

    val queued: ObservableBoolean get() = editing

    val downloaded: ObservableBoolean get() = visible

    val downloadProgress: ObservableDouble get() = progress

    val readingProgress: ObservableInt get() = progressValue

    val max: ObservableInt get() = progressValue

    open val secondaryText: String? get() = null

    open val infoText: String? get() = null

    override fun getLayoutId(): Int = layoutResId
}
