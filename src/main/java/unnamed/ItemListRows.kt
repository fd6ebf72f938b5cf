package unnamed

/** The list's rows, under the getter name the Kotlin callers use. */
fun TagItemListViewModel.getItem() = item

fun com.belroto.meb.view.viewmodel.BaseRecyclerviewAdapterItemViewModel.getItem() = item
