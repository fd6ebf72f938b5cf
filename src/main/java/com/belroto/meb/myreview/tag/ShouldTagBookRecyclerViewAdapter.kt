/*
 * Binds the rows of a list of books still waiting for a tag, along with retry and empty rows, by
 * choosing a binder from each row's view model type. On tablets, each row's width is reset from
 * the screen width and the row height before its content is bound. Retry clicks go to the
 * presenter, while tag and row clicks go to the view. A book cover's spinner is hidden once its
 * image loads.
 */
package com.belroto.meb.myreview.tag

import android.graphics.drawable.Drawable
import android.view.View
import androidx.databinding.ViewDataBinding
import com.belroto.meb.R
import com.belroto.meb.view.Listable
import com.belroto.meb.view.viewmodel.TapToRetryViewModel
import unnamed.ShouldTagBookItemBinding
import unnamed.ShouldTagBookItem
import unnamed.TagPresenter
import unnamed.GlobalVariables
import unnamed.FileCallback
import unnamed.ImageLoader
import unnamed.ListAdapter
import unnamed.ResourceUtils
import unnamed.ShouldTagEmptyItemBinding
import unnamed.ShouldTagEmptyViewModel
import unnamed.TagView
import unnamed.TapToRetryBinding
import unnamed.TapToRetryItemBinding
import unnamed.TapToRetryItemViewModel

open class ShouldTagBookRecyclerViewAdapter(val presenter: TagPresenter, val view: TagView) : ListAdapter(ArrayList()) {

    /**
     * Computed once, at construction, with integer division: a 1080-pixel screen gives (1080 -
     * 175) / 4 = 226.
     */
    val itemWidth = (ResourceUtils.getScreenWidth(GlobalVariables.getGlobalContext()).toInt() - 175) / 4
    val isTablet: Boolean

    init {
        isTablet = GlobalVariables.getGlobalContext().resources.getBoolean(R.bool.isTablet)
    }

    override fun createViewHolder(dataBinding: ViewDataBinding): TagItemViewHolder {
        return TagItemViewHolder(dataBinding)
    }

    inner class TagItemViewHolder(dataBinding: ViewDataBinding) : ViewHolder(dataBinding) {

        /**
         * super.bind runs first. A row is only bound when its binding class matches its view
         * model, so any other pairing is left unchanged. The TapToRetryViewModel row keeps its
         * width and sets its click listener on retryLayout rather than on the whole row.
         */
        override fun bind(viewModel: Listable) {
            super.bind(viewModel)

            if (viewModel is ShouldTagBookItem) {
                if (binding is ShouldTagBookItemBinding) {
                    bindBookItem(binding, viewModel)
                }
            } else if (viewModel is TapToRetryViewModel) {

                val retryBinding = binding as? TapToRetryBinding
                retryBinding?.retryLayout?.setOnClickListener { presenter.retryShouldTagBooks() }
            } else if (viewModel is TapToRetryItemViewModel) {
                if (binding is TapToRetryItemBinding) {
                    bindRetryState(binding, viewModel)
                }
            } else if (viewModel is ShouldTagEmptyViewModel && binding is ShouldTagEmptyItemBinding) {
                bindEmptyState(binding, viewModel)
            }
        }

        fun bindEmptyState(emptyBinding: ShouldTagEmptyItemBinding, emptyViewModel: ShouldTagEmptyViewModel) {
            adjustCoverWidth(itemView)
        }

        fun bindRetryState(retryBinding: TapToRetryItemBinding, retryViewModel: TapToRetryItemViewModel) {
            adjustCoverWidth(itemView)

            itemView.setOnClickListener { presenter.retryShouldTagBooks() }
        }

        fun bindBookItem(bookBinding: ShouldTagBookItemBinding, item: ShouldTagBookItem) {
            adjustCoverWidth(itemView)
            ImageLoader.loadImage(bookBinding.shouldTagBookImage, item.thumbnailUrl, options = null, listener = CoverImageLoadCallback(bookBinding))


            bookBinding.tagButton.setOnClickListener {
                view.onTagButtonClick(item.bookId, item.seriesId)
            }

            itemView.setOnClickListener {
                view.openReviewEditor(item.bookId, item.seriesId, item.categoryId, "book", item.title)
            }
        }

        /**
         * Sets the width to whichever is larger: itemWidth, or height / 26 * 15, with the division
         * done first. For example, a height of 520 gives 300, which beats an itemWidth of 226. All
         * callers pass itemView, so the height in the test and the height in the assignment are
         * the same value.
         */
        private fun adjustCoverWidth(view: View) {
            if (isTablet) {
                if (itemWidth > ((itemView.layoutParams.height / 26) * 15)) {
                    view.layoutParams.width = itemWidth
                } else {
                    view.layoutParams.width = (view.layoutParams.height / 26) * 15
                }
            }
        }

        /**
         * Only a successful load changes the row, by hiding the spinner; a failed load leaves it
         * visible.
         */
        inner class CoverImageLoadCallback(private val binding: ShouldTagBookItemBinding) : FileCallback<Drawable> {
            override fun onSuccess(drawable: Drawable?, url: String?) {
                binding.bookCoverSpinner.visibility = View.GONE
            }

            override fun onFailure(e: Exception, requestUri: String) {

            }

            override fun isSafeToAssignImage(): Boolean = true
        }
    }

}
