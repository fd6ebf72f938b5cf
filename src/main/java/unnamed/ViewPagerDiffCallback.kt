/*
 * Lets DiffUtil compare two snapshots of ViewPager2 adapter items, taking the sizes from the lists
 * and handing each comparison to the old item's own method.
 */
package unnamed

import androidx.recyclerview.widget.DiffUtil
import com.belroto.meb.view.viewmodel.IBaseViewPager2AdapterItem

class ViewPagerDiffCallback(
    private val oldItems: List<IBaseViewPager2AdapterItem>,
    private val newItems: List<IBaseViewPager2AdapterItem>
) : DiffUtil.Callback() {
    override fun getOldListSize(): Int {
        return oldItems.size
    }

    override fun getNewListSize(): Int {
        return newItems.size
    }

    /**
     * Only pairs judged the same item here are then checked with areContentsTheSame for changed
     * content.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldItems[oldItemPosition].areViewPager2ItemsTheSame(newItems[newItemPosition])
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldItems[oldItemPosition].areViewPager2ContentsTheSame(newItems[newItemPosition])
    }
}
