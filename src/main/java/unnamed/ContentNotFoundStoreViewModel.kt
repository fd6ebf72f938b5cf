/*
 * Store-flavoured not-found cell that always uses the not-found content layout and defaults its
 * type to Store.
 */
package unnamed

import com.belroto.meb.R
import com.belroto.meb.view.viewmodel.ContentNotFoundType
import com.belroto.meb.view.viewmodel.ContentNotFoundViewModel
import com.belroto.meb.view.viewmodel.IBaseAdapterItemWithDiffCallback

class ContentNotFoundStoreViewModel(
    text: String? = null,
    subText: CharSequence? = null,
    type: ContentNotFoundType = ContentNotFoundType.Store
) : ContentNotFoundViewModel(text, subText, type), IBaseAdapterItemWithDiffCallback {

    /**
     * Any two instances count as the same item with the same contents, so the diff never rebinds
     * one for another.
     */
    override fun areContentsTheSame(item: IBaseAdapterItemWithDiffCallback): Boolean {
        return item is ContentNotFoundStoreViewModel
    }

    override fun getLayoutId(): Int {
        return R.layout.layout_not_found_content_cell
    }

    override fun areItemsTheSame(item: IBaseAdapterItemWithDiffCallback): Boolean {
        return item is ContentNotFoundStoreViewModel
    }
}
