package unnamed

import android.graphics.drawable.Drawable
import com.belroto.meb.R
import com.belroto.meb.view.setEnableThemeFilter
import com.belroto.meb.view.viewmodel.IBaseAdapterItemWithDiffCallback

/**
 * One sub-category in the personalise dialog: its name and picture, and whether it is chosen
 * (enable 1).
 */
class PersonalizeCell(
    subCategoryGroupId: Int,
    subCategoryGroupName: String?,
    val mobileThumbnailUrl: String?,
    val desktopThumbnailUrl: String?,
    subCategoryGroupDescription: String?,
    val thumbnailEdition: Int?,
    val enable: Int
) : IBaseAdapterItemWithDiffCallback {

    val subcategoryGroupId: Int = subCategoryGroupId
    val subcategoryGroupName: String? = subCategoryGroupName
    val subcategoryGroupDescription: String? = subCategoryGroupDescription

    val title: String get() = subcategoryGroupName.orEmpty()
    val isLinked: Boolean get() = enable == 1
    val isThemeFilterEnabled: Boolean get() = ResourceUtils.isEnabled()
    val imageUrl: String? get() = mobileThumbnailUrl

    /** Left of the toggle: the close mark of a sub-category that is not chosen. */
    val primaryDrawable: Drawable? get() = if (isLinked) null else ResourceUtils.getDrawable(R.mipmap.icon_x_close)

    /** Right of the toggle: the tick of a chosen sub-category. */
    val secondaryDrawable: Drawable?
        get() = if (isLinked) ResourceUtils.getDrawable(R.mipmap.icon_enable)?.apply { setEnableThemeFilter(true) } else null

    override fun areItemsTheSame(item: IBaseAdapterItemWithDiffCallback): Boolean =
        item is PersonalizeCell && item.subcategoryGroupId == subcategoryGroupId

    override fun areContentsTheSame(item: IBaseAdapterItemWithDiffCallback): Boolean =
        item is PersonalizeCell && item.enable == enable && item.title == title

    override fun getLayoutId(): Int = R.layout.recyclerview_item_personalize
}
