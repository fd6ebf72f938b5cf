/*
 * Pages in more tag groups while the list scrolls, unless the view model currently shows
 * tap-to-retry.
 */
package unnamed

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class TagListScrollListener(private val recyclerView : RecyclerView, private val tagFragment: TagFragment) : RecyclerView.OnScrollListener() {


    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        val layoutManager : LinearLayoutManager = tagFragment.binding.myreviewRecyclerview.layoutManager as LinearLayoutManager
        val lastVisibleItemIndex  = layoutManager.findLastVisibleItemPosition()
        this.recyclerView.adapter?.also {
            // Example: with 20 items the load fires when index 18 is the last visible one. The
            // test is exact equality, so a fling that skips index 18 does not trigger it.
            if (( it.itemCount -2) == lastVisibleItemIndex ) { // load the next page near the end of the list
                if(!tagFragment.viewModel.isTapToRetry().get()){
                    tagFragment.presenter.loadMoreTagGroups()
                }
            }
        }
    }
}
