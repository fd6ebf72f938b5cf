/*
 * Holds item view models, uses each item's layout id as its view type, and inflates a data-binding
 * holder that receives the presenter. The updateItems overloads either reset the whole list or
 * dispatch DiffUtil changes between the old and new lists. Subclasses can hook each new binding
 * through onDataBindingCreated.
 */
package com.belroto.meb.view

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import com.belroto.meb.view.viewmodel.IBaseAdapterItemViewModel
import com.belroto.meb.view.viewmodel.IBaseAdapterItemWithDiffCallback
import unnamed.ItemDiffCallback

open class BindableRecyclerViewAdapter @JvmOverloads constructor(
    private var _items: List<IBaseAdapterItemViewModel> = listOf(),
    private var presenter: Any? = null
) : BaseRecyclerViewAdapter(_items) {

    /**
     * Holders created from here on receive this presenter in onCreateViewHolder.
     */
    fun setPresenter(presenter: Any?) {
        this.presenter = presenter
        notifyDataSetChanged()
    }

    var currentLastIndex = -1

    override fun getItemViewType(position: Int): Int {
        val item = getItem(position) as? IBaseAdapterItemViewModel
        return item?.getLayoutId() ?: super.getItemViewType(position)
    }

    fun getItems(): List<IBaseAdapterItemViewModel>{
        return _items
    }


    @JvmOverloads
    fun updateItems(items: List<IBaseAdapterItemViewModel>, diffCallback: DiffUtil.Callback? = null, isForce: Boolean = false) {
        // A full refresh is used when nothing is held yet, when isForce is set, or when no
        // callback is given. ArrayList copies the list, so later changes to the caller's list do
        // not reach the adapter.
        if (_items.isEmpty() || isForce == true || diffCallback == null) {
            _items = ArrayList(items)
            setItem(_items)
            notifyDataSetChanged()
        } else {
            // The diff is computed before _items is replaced, and the changes are dispatched only
            // after the new list has been stored.
            val diffResult = DiffUtil.calculateDiff(diffCallback)
            _items = ArrayList(items)
            setItem(_items)
            diffResult.dispatchUpdatesTo(this)
        }
    }

    fun updateItems(items: List<IBaseAdapterItemViewModel>, areItemsTheSame: (IBaseAdapterItemViewModel, IBaseAdapterItemViewModel) -> Boolean, areContentsTheSame: (IBaseAdapterItemViewModel, IBaseAdapterItemViewModel) -> Boolean, isForce: Boolean = false){
        // getItems() is read here, before updateItems swaps the list, so it serves as the old side
        // of the diff.
        updateItems(items, object : ItemDiffCallback(
            getItems(),
            items
        ){
            override fun areContentsTheSame(
                oldItem: IBaseAdapterItemViewModel,
                newItem: IBaseAdapterItemViewModel
            ): Boolean {
                return areContentsTheSame.invoke(oldItem, newItem)
            }

            override fun areItemsTheSame(
                oldItem: IBaseAdapterItemViewModel,
                newItem: IBaseAdapterItemViewModel
            ): Boolean {
                return areItemsTheSame.invoke(oldItem, newItem)
            }
        }, isForce)
    }


    fun updateItemWithDiffCallback(itemList: List<IBaseAdapterItemWithDiffCallback>) {
        // Either lambda returns false when the old item does not implement the diff interface, so
        // DiffUtil treats such a row as removed and re-inserted.
        updateItems(itemList, {old, new -> if(old is IBaseAdapterItemWithDiffCallback) old.areItemsTheSame(new as IBaseAdapterItemWithDiffCallback) else false}, {old, new -> if(old is IBaseAdapterItemWithDiffCallback) old.areContentsTheSame( new as IBaseAdapterItemWithDiffCallback) else false},isForce =  false )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindableViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val dataBindingViewHolder = DataBindingViewHolder(viewType, inflater, parent, presenter)
        onDataBindingCreated(dataBindingViewHolder.binding)
        return dataBindingViewHolder
    }

    override fun onViewRecycled(holder: BindableViewHolder) {
        super.onViewRecycled(holder)
    }

    open fun onDataBindingCreated(binding: ViewDataBinding) {}
}
