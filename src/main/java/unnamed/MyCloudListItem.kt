package unnamed

import com.belroto.meb.view.viewmodel.IBaseAdapterItemWithDiffCallback

/**
 * A row of the My Cloud list: its id, title, author and publisher.
 */
abstract class MyCloudListItem(
    val id: Int,
    val title: String,
    val author: String,
    val publisher: String
) : IBaseAdapterItemWithDiffCallback
