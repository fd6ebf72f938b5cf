/*
 * Screen state for the picked-comment list: the adapter items plus a loading header and a
 * tap-to-retry footer. Both take their height from the same dimension resource, truncated to an
 * Int.
 */
package unnamed

import com.belroto.meb.R
import com.belroto.meb.view.recyclerviewfragment.viewmodel.BaseRecyclerViewFragmentViewModel
import com.belroto.meb.view.viewmodel.IBaseAdapterItemViewModel
import com.belroto.meb.view.viewmodel.TapToRetryViewModel

class SeeAllPickedCommentListViewModel : BaseRecyclerViewFragmentViewModel() {

    val items = mutableListOf<IBaseAdapterItemViewModel>()

    val headerLoadingState = LoadMoreItemViewModel(
        itemHeight = ResourceUtils.getDimension(R.dimen.see_all_picked_comment_loading_height).toInt())

    val footerLoadingState =
        TapToRetryViewModel(itemHeight = ResourceUtils.getDimension(R.dimen.see_all_picked_comment_loading_height).toInt())
}
