/*
 * Adapter item for one genre tag in a book detail list, whose diff checks compare the tag's id,
 * name and score.
 */
package unnamed

import com.belroto.meb.R
import com.belroto.meb.view.viewmodel.IBaseAdapterItemWithDiffCallback

class BookTagViewModel(var tag: GenreTag? = null) : IBaseAdapterItemWithDiffCallback {
    /**
     * tagName and tagId are copied once at construction, so reassigning tag later leaves them
     * unchanged.
     */
    val tagName: String? = tag?.name
    val tagId: Int? = tag?.id
    override fun getLayoutId(): Int = R.layout.bookdetail_tag_item

    override fun areContentsTheSame(item: IBaseAdapterItemWithDiffCallback): Boolean {
        return item is BookTagViewModel
                && tag?.id == item.tag?.id
                && tag?.name == item.tag?.name
                && tag?.score == item.tag?.score
    }

    override fun areItemsTheSame(item: IBaseAdapterItemWithDiffCallback): Boolean {
        return item is BookTagViewModel
                && tag?.id == item.tag?.id
    }
}
