package unnamed

import com.belroto.meb.view.viewmodel.BaseRecyclerviewAdapterItemViewModel

/** The list's rows, under the getter name the Kotlin callers use. */
fun BaseRecyclerviewAdapterItemViewModel.getItem() = item

fun ItemListViewModel2.getItem() = item
