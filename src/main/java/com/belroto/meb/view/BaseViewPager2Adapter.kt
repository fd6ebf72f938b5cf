/*
 * Feeds a ViewPager2 from IBaseViewPager2AdapterItem entries, each supplying its own fragment and
 * stable id. setItems fills an empty adapter with a full refresh and diffs every later list, while
 * containsItem tells the pager which saved fragment ids still belong to current items.
 */
package com.belroto.meb.view

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DiffUtil
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.belroto.meb.view.viewmodel.IBaseViewPager2AdapterItem
import unnamed.ViewPagerDiffCallback

class BaseViewPager2Adapter(fragment: Fragment) : FragmentStateAdapter(fragment){
    private val items = mutableListOf<IBaseViewPager2AdapterItem>()

    /**
     * Returns the adapter's own mutable list typed as read-only, so later setItems calls show
     * through it.
     */
    fun getItemList(): List<IBaseViewPager2AdapterItem>{
        return items
    }

    override fun getItemCount(): Int {
        return items.size
    }

    private fun checkContainsItem(items: List<IBaseViewPager2AdapterItem>, itemId: Long): Boolean{
        // Queries each item's id with position 0, not with its real index.
        return items.any { it.getViewPager2ItemId(0) == itemId }
    }

    override fun containsItem(itemId: Long): Boolean {
        if(IBaseViewPager2AdapterItem.removableItemType.contains(itemId)) {
            return checkContainsItem(items, itemId) == true
        }
        return super.containsItem(itemId)
    }

    override fun getItemId(position: Int): Long {
        return items[position].getViewPager2ItemId(position)
    }

    override fun createFragment(position: Int): Fragment {
        return items[position].createViewPager2ItemFragment()
    }

    fun setItems(items: List<IBaseViewPager2AdapterItem>){
        if(this.items.isEmpty()) {
            if(items.isEmpty()) return
            this.items.addAll(items)
            notifyDataSetChanged()
        } else {
            // The diff must run before clear(): the callback holds this same list object, and
            // DiffUtil reads it right here.
            val diffResult = DiffUtil.calculateDiff(
                ViewPagerDiffCallback(
                    this.items,
                    items
                )
            )
            this.items.clear()
            this.items.addAll(items)
            diffResult.dispatchUpdatesTo(this)
        }
    }
}
