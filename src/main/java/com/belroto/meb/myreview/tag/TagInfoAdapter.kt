/*
 * Fills the tag screen's vertical list with three kinds of row: one that hosts the nested
 * horizontal "should tag" list, assigned-tag book rows with a chip inflated for each tag, and
 * tap-to-retry rows. The nested list uses one lazily created ShouldTagBookRecyclerViewAdapter. It
 * is set up only the first time its RecyclerView has no adapter: the first list is pushed, a
 * load-more scroll listener is added, and a property callback that copies the view model's items
 * into it is attached. Retry and load-more calls go to the TagPresenter, and book taps open book
 * detail only when an activity was given.
 */
package com.belroto.meb.myreview.tag

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.Observable
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belroto.meb.R
import com.belroto.meb.asynctask.webservice.IGenericCallback
import com.belroto.meb.myreview.tag.presenter.ShouldTagBookRecyclerViewPresenter
import com.belroto.meb.store.bookdetail.BookDetailInitialData
import com.belroto.meb.view.Listable
import com.belroto.meb.view.viewmodel.TapToRetryViewModel
import unnamed.AssignedTagBookViewModel
import unnamed.BookDetailNavigator
import unnamed.TagPresenter
import androidx.databinding.DataBindingUtil
import unnamed.DialogItemViewModel
import unnamed.GlobalVariables
import unnamed.FileCallback
import unnamed.ImageLoader
import unnamed.LayoutMyAssignedTagItemBinding
import unnamed.ListAdapter
import unnamed.PresenterMarker
import unnamed.ResourceUtils
import unnamed.ShouldTagBookMainLayoutBinding
import unnamed.ShouldTagBookMainViewModel
import unnamed.TagView
import unnamed.TapToRetryBinding

class TagInfoAdapter(val presenter: TagPresenter, val activity: FragmentActivity?, val view: TagView) : ListAdapter(ArrayList()) {

    /**
     * Created on first access; the same instance serves every main row this adapter binds.
     */
    private val shouldTagBookAdapter: ShouldTagBookRecyclerViewAdapter by lazy { ShouldTagBookRecyclerViewAdapter(presenter, view) }

    override fun createViewHolder(dataBinding: ViewDataBinding): TagItemViewHolder {
        return TagItemViewHolder(dataBinding)
    }

    inner class TagItemViewHolder(val itemBinding: ViewDataBinding) : ViewHolder(itemBinding) {

        /**
         * Shadows the outer presenter, which is why the retry and load-more calls below qualify it
         * with this@TagInfoAdapter.
         */
        var presenter: PresenterMarker? = null

        override fun bind(viewModel: Listable) {
            if (viewModel is ShouldTagBookMainViewModel) {
                if (activity != null) {
                    // A new presenter is made on every bind of a main row; with a null activity
                    // the binding variable is left unset.
                    presenter = ShouldTagBookRecyclerViewPresenter(activity)
                    itemBinding.setVariable(29, presenter)
                }
                // The binding must be a ShouldTagBookMainLayoutBinding, or the unchecked cast
                // throws ClassCastException; the same holds for the assigned-tag branch.
                bindShouldTagList(itemBinding as ShouldTagBookMainLayoutBinding, viewModel)
            } else if (viewModel is AssignedTagBookViewModel) {
                bindAssignedTagItem(itemBinding as LayoutMyAssignedTagItemBinding, viewModel)
            } else if (viewModel is TapToRetryViewModel) {

                val retryBinding = itemBinding as? TapToRetryBinding
                retryBinding?.retryLayout?.setOnClickListener { this@TagInfoAdapter.presenter.retryTagGroups() }
            }

            // Runs after the type-specific setup, for every view model, including types no branch
            // matched.
            itemBinding.setVariable(56, viewModel)
        }

        private fun bindAssignedTagItem(tagItemBinding: LayoutMyAssignedTagItemBinding, assignedItem: AssignedTagBookViewModel) {
            ImageLoader.loadImage(tagItemBinding.tagBookImage, assignedItem.thumbnailUrl, options = null, listener = TagImageLoadCallback(tagItemBinding))
            // Holders are recycled, so chips from a previously bound row are cleared first;
            // without this they would pile up.
            tagItemBinding.tagContainer.removeAllViews()

            for (tag in assignedItem.tagList) {
                // The container is passed only for layout params; attachToRoot is false because
                // addView attaches the chip below.
                val tagBinding: ViewDataBinding = DataBindingUtil.inflate(LayoutInflater.from(itemView.getContext()), R.layout.tag_item_layout, tagItemBinding.tagContainer, false)
                tagBinding.setVariable(56, tag)
                tagItemBinding.tagContainer.addView(tagBinding.root)
            }

            tagItemBinding.menuButton.setOnClickListener {


                val list = ArrayList<DialogItemViewModel>()
                // The menu has a single entry, and the selection is recognised by comparing its
                // label string rather than a position.
                list.add(DialogItemViewModel(GlobalVariables.getGlobalContext().resources.getString(R.string.edit_comment), null))

                ResourceUtils.showPopupMenu(activity, R.layout.recycler_item_comment_menu, list, object : IGenericCallback<DialogItemViewModel> {
                    override fun onSuccess(menuItem: DialogItemViewModel?) {
                        // Throws NullPointerException if the callback delivers a null item.
                        if (menuItem!!.label == GlobalVariables.getGlobalContext().resources.getString(R.string.edit_comment)) {
                            view.openReviewEditor(assignedItem.bookId, -1, assignedItem.categoryId, "", assignedItem.bookName)
                        }
                    }

                    override fun onFailure(errCode: Int, message: String?, e: Throwable?) {

                    }
                })
            }

            // The book id is read from the binding's view model at click time; it was set by
            // setVariable at the end of bind, and the !! throws if it is absent.
            tagItemBinding.bookLayout.setOnClickListener { openBookDetail(tagItemBinding.getViewModel()!!.bookId) }
        }

        private fun bindShouldTagList(mainBinding: ShouldTagBookMainLayoutBinding, mainViewModel: ShouldTagBookMainViewModel) {
            // Setup runs only once per RecyclerView; when the holder is rebound, the existing
            // scroll listener and property callback stay tied to the first view model.
            if (mainBinding.shouldTagRecyclerview.getAdapter() == null) {
                mainBinding.shouldTagRecyclerview.setLayoutManager(LinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, false))
                mainBinding.shouldTagRecyclerview.setAdapter(shouldTagBookAdapter)

                // The nested list starts with one item: the retry view model in retry state,
                // otherwise the header item.
                if (mainViewModel.isTapToRetry().get()) {
                    shouldTagBookAdapter.updateItems(listOf(mainViewModel.tapToRetryViewModel))
                } else {
                    shouldTagBookAdapter.updateItems(listOf(mainViewModel.headerItem))
                }

                mainBinding.shouldTagRecyclerview.addOnScrollListener(LoadMoreScrollListener(mainBinding.shouldTagRecyclerview, mainViewModel, mainBinding))

                mainViewModel.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
                    override fun onPropertyChanged(observable: Observable?, propertyId: Int) {
                        // Only this property id replaces the nested list with mainViewModel.item;
                        // all other ids are ignored.
                        if (propertyId == 1) {

                            shouldTagBookAdapter.updateItems(mainViewModel.item)
                        }
                    }
                })
            }
        }

        inner class TagImageLoadCallback(private val binding: LayoutMyAssignedTagItemBinding) : FileCallback<Drawable> {
            override fun onSuccess(drawable: Drawable?, url: String?) {
                binding.tagBookImageSpinner.visibility = View.GONE
            }

            override fun onFailure(e: Exception, requestUri: String) {

            }

            override fun isSafeToAssignImage(): Boolean = true
        }

        inner private class LoadMoreScrollListener(private val listView: RecyclerView, private val mainViewModel: ShouldTagBookMainViewModel, private val mainBinding: ShouldTagBookMainLayoutBinding) : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                // 스크롤이 끝에 도달했는지 확인
                val lastVisibleItemPosition = (mainBinding.shouldTagRecyclerview.getLayoutManager() as LinearLayoutManager).findLastVisibleItemPosition()
                val adapter = listView.getAdapter()
                // With 5 items, a last visible position of 4 triggers a load. The check runs on
                // every onScrolled call, so it fires again on each scroll event while the last
                // item stays visible. It is skipped in retry state.
                if (adapter != null && adapter.getItemCount() - 1 == lastVisibleItemPosition && !mainViewModel.isTapToRetry().get()) {
                    // 보여줄 아이템이 더 있으면...
                    this@TagInfoAdapter.presenter.loadMoreBooks()
                }
            }

        }

    }

    /**
     * Does nothing when the adapter was built with a null activity.
     */
    fun openBookDetail(bookId: Int) {
        if (activity != null) {
            BookDetailNavigator.navigateToBookDetail(activity, BookDetailInitialData(bookId))
        }
    }
}
