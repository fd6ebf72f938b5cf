/*
 * Lets items report an enum-ordinal view type that is separate from their layout id. View holders
 * are built by finding the first item of that type and inflating its layout.
 */
package com.belroto.meb.view

import android.view.LayoutInflater
import android.view.ViewGroup
import com.belroto.meb.view.viewmodel.IBaseAdapterItemViewModel
import com.belroto.meb.view.viewmodel.IBaseNestedAdapterItem

class BindableNestedRecyclerviewAdapter<T:Enum<T>>(
    val _items: List<IBaseNestedAdapterItem> = listOf(),
    val _presenter: Any? = null,
    val arrayTypeEnum: Array<T>
    ) : BindableRecyclerViewAdapter(_items,_presenter) {

    override fun getItemViewType(position: Int): Int {
        return (getItem(position) as? IBaseNestedAdapterItem)?.getItemType()
            ?: (getItem(position) as? IBaseAdapterItemViewModel)?.getLayoutId()
            ?: super.getItemViewType(position)
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindableViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val getTypeEnum = arrayTypeEnum.firstOrNull{ it.ordinal == viewType }
        // Example: with entries ordered A, B and a viewType of 1, the first item whose
        // getItemType() is 1 supplies the layout. If no item matches, viewType itself is used as
        // the layout id.
        val getType = getItems().firstOrNull{ it is IBaseNestedAdapterItem && getTypeEnum != null && it.getItemType() ==getTypeEnum.ordinal }

        return DataBindingViewHolder(getType?.getLayoutId() ?: viewType, inflater, parent, _presenter)
    }
}
