package unnamed

import com.belroto.meb.R
import com.belroto.meb.view.recyclerviewfragment.viewmodel.BaseRecyclerViewFragmentViewModel
import com.belroto.meb.view.viewmodel.IBaseAdapterItemViewModel

class SuggestionListViewModel : BaseRecyclerViewFragmentViewModel() {

    val items = mutableListOf<IBaseAdapterItemViewModel>()

    /**
     * Header and footer loading rows share one dimension, so both have the same height.
     */
    val headerLoadingState = LoadMoreItemViewModel2(
        height = ResourceUtils.getDimension(R.dimen.see_all_picked_comment_loading_height).toInt())

    val footerLoadingState =
        TapToRetryViewModel2(height = ResourceUtils.getDimension(R.dimen.see_all_picked_comment_loading_height).toInt())
}
