/*
 * Backs a RecyclerView of books still awaiting a review from the user. When the list is empty it
 * shows a single placeholder cell, either progress or not-found depending on the loading flag.
 * Tapping a rating icon or a cell hands the book to the presenter. A successful review is posted
 * on the EventBus as a ReviewSuccessEvent and removes the book, and every removal also posts the
 * remaining list. The book list and the loading flag are shared state read by getItemViewType and
 * getItemCount, so each change to them is followed by notifyDataSetChanged.
 */
package com.belroto.meb.myreview.review

import android.annotation.SuppressLint
import android.graphics.drawable.Drawable
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.belroto.meb.R
import com.belroto.meb.myreview.review.presenter.ReviewOnClickPresenter.ShouldReviewPresenter
import com.belroto.meb.view.setEnableThemeFilter

import org.greenrobot.eventbus.EventBus
import unnamed.Book
import unnamed.CommentCallback
import unnamed.CellSizeConfig
import unnamed.DateUtil
import unnamed.FileCallback
import unnamed.GlobalVariables
import unnamed.RemoveShouldReviewEvent
import unnamed.ResourceUtils
import unnamed.ReviewSuccessEvent
import unnamed.ShouldReviewRetryEvent
import unnamed.inflate
import unnamed.loadImage
import unnamed.toThumbnailUrl

class ShouldReviewBookAdapter(
    private var shouldReviewBooklist: MutableList<Book>,
    private val presenter: ShouldReviewPresenter
) : RecyclerView.Adapter<ShouldReviewBookAdapter.BaseViewHolder>() {
    /**
     * The no-argument Handler binds to the looper of the thread that builds the adapter, and runs
     * the delayed retry and rating work on it.
     */
    private val handler = Handler()
    /**
     * Starts true so that an empty list first shows the progress cell (type 1) rather than the
     * not-found cell; replaceBooks sets it back to false.
     */
    private var loading = true

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        // Binding is done in the payloads overload.
    }


    /**
     * Payloads are ignored. Only book cells and retry cells need binding; the progress and
     * not-found holders show their layouts as inflated.
     */
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int, payloads: MutableList<Any?>) {
        when (holder) {
            is ShouldReviewBookItemViewHolder -> {
                // Indexing is valid here only because a book cell (type 0) is created just when
                // the list is non-empty.
                holder.bind(shouldReviewBooklist[position])
            }
            is TapToRetryViewHolder -> {
                holder.bind()
            }
        }
    }

    /**
     * Type 0 is a book cell, 2 is not-found and 5 is tap-to-retry. Any other type, including the 1
     * used while loading, gets a progress cell whose spinner is theme-tinted.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return when (viewType) {
            0 -> ShouldReviewBookItemViewHolder(parent.inflate(R.layout.should_review_suggestion_book_item))
            2 -> NotFoundViewHolder(parent.inflate(R.layout.layout_not_found_should_review_cell))
            5 -> TapToRetryViewHolder(parent.inflate(R.layout.tap_to_retry))
            else -> {
                val view = parent.inflate(R.layout.layout_loadmore_progress)
                view.findViewById<ProgressBar>(R.id.loading_more).setEnableThemeFilter(true)
                LoadMoreViewHolder(view)
            }
        }
    }

    /**
     * Worked cases: an empty list while loading gives 1 (progress), an empty list after loading
     * gives 2 (not-found), and a non-empty list gives 0 for every row.
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            shouldReviewBooklist.isEmpty() -> {
                when {
                    loading -> 1
                    else -> 2
                }
            }
            else -> 0
        }
    }

    /**
     * An empty list still reports one row so the placeholder can show; for example, 0 books gives
     * 1 and 3 books gives 3.
     */
    override fun getItemCount(): Int {
        return when {
            shouldReviewBooklist.isEmpty() -> 1
            else -> shouldReviewBooklist.size
        }
    }

    inner class NotFoundViewHolder(view: View) : BaseViewHolder(view)

    inner class LoadMoreViewHolder(view: View) : BaseViewHolder(view)

    inner class TapToRetryViewHolder(view: View) : BaseViewHolder(view) {

        fun bind() {
            // Turns loading on and redraws so an empty list shows progress again, then posts the
            // retry event after 500 ms on the adapter's handler.
            itemView.setOnClickListener {
                setLoading(true)
                notifyDataSetChanged()
                handler.postDelayed({
                    EventBus.getDefault().post(ShouldReviewRetryEvent(true))
                }, 500)
            }
        }
    }

    inner class ShouldReviewBookItemViewHolder(view: View) : BaseViewHolder(view) {
        @SuppressLint("ClickableViewAccessibility")
        fun bind(book: Book) {
            val context = GlobalVariables.appContext
            // Tablets split the display width into 4 covers and phones into 3, with 10 dp
            // (converted to px) passed as the spacing.
            val bookCoverRatio = if (ResourceUtils.isTablet(GlobalVariables.appContext))
                4.0 else
                3.0
            // divide the screen width into 3 pieces (4 on tablets) minus a little space.
            val bookCoverWidth =
                CellSizeConfig.instance.scaleWidthFromDisplay(
                    bookCoverRatio, ResourceUtils.dpToPx(
                        10.toDouble(),
                        context
                    )
                )
            val imageView = itemView.findViewById<ImageView>(R.id.should_review_book_image)
            val layoutParams: ViewGroup.LayoutParams =
                imageView.layoutParams
            layoutParams.width = bookCoverWidth.toInt()
            val bookCoverWidthD = bookCoverWidth.toDouble()
            // Height keeps a fixed 1.415 cover ratio; for example, a width of 300 px gives 1.415 ×
            // 300 = 424.5, truncated to 424 px.
            layoutParams.height = (1.415 * bookCoverWidthD).toInt()
            itemView.findViewById<ImageView>(R.id.should_review_book_image).layoutParams =
                layoutParams
            val ratingLayout = itemView.findViewById<LinearLayout>(R.id.ratingLayout)
            // The safe call leaves the weight untouched when the layout has no ratingLayout.
            ratingLayout?.weightSum = 6F

            val spinner = itemView.findViewById<ProgressBar>(R.id.book_cover_spinner)
            // Shown again on every bind because holders are recycled. It is hidden only in
            // onSuccess, so it stays visible when loading fails.
            spinner.visibility = View.VISIBLE
            spinner.setEnableThemeFilter(true)

            itemView.findViewById<ImageView>(R.id.should_review_book_image).loadImage(
                book.thumbnailPath?.toThumbnailUrl(book.bookId),
                null,
                callback = object : FileCallback<Drawable>{
                    override fun onSuccess(result: Drawable?, gifUrl: String?) {
                        itemView.findViewById<ProgressBar>(R.id.book_cover_spinner).visibility = View.GONE
                    }
                    override fun onFailure(exception: Exception?, gifUrl: String?) {
                    }
                    // Returning true lets the loader assign the image to this view in every case.
                    override fun isSafeToAssignImage(): Boolean {
                        return true
                    }
                }
            )

            itemView.findViewById<TextView>(R.id.should_review_book_name).text = book.bookName

            // Each of the five rating icons passes its own index, 1 to 5, to setRating for this
            // book.
            itemView.findViewById<ImageView>(R.id.should_review_rating_1).apply {
                setOnClickListener {
                    setRating(itemView, 1, book)
                }
                this.drawable.setEnableThemeFilter(true)
            }

            itemView.findViewById<ImageView>(R.id.should_review_rating_2).apply {
                setOnClickListener {
                    setRating(itemView, 2, book)
                }
                this.drawable.setEnableThemeFilter(true)
            }

            itemView.findViewById<ImageView>(R.id.should_review_rating_3).apply {
                setOnClickListener {
                    setRating(itemView, 3, book)
                }
                this.drawable.setEnableThemeFilter(true)
            }

            itemView.findViewById<ImageView>(R.id.should_review_rating_4).apply {
                setOnClickListener {
                    setRating(itemView, 4, book)
                }
                this.drawable.setEnableThemeFilter(true)
            }

            itemView.findViewById<ImageView>(R.id.should_review_rating_5).apply {
                setOnClickListener {
                    setRating(itemView, 5, book)
                }
                this.drawable.setEnableThemeFilter(true)
            }

            // The presenter reports through the callback whether the delete applies to the whole
            // series or only this book, and the matching removal follows.
            itemView.findViewById<ImageView>(R.id.delete_should_review_book_button)
                ?.setOnClickListener {
                    presenter.onClickDeleteButton(book) { isSeries ->
                        if (isSeries) {
                            removeBooksBySeriesId(book.seriesId)
                        } else {
                            removeBookById(book.bookId)
                        }
                    }
                }

            // A tap on the cell itself opens the review flow with rating 0, while the rating icons
            // pass 1 to 5.
            itemView.setOnClickListener {
                presenter.onClickReviewListener(book, object : CommentCallback {
                    override fun onSuccess(
                        commentKey: String,
                        chapterId: Int,
                        position: Int,
                        message: String,
                        private: Boolean
                    ) {
                        postReview(book, message, commentKey, chapterId, position, private)
                    }

                    override fun onFailure(errorCode: Int, failureDescription: String, e: Throwable) {}
                }, 0)
            }
        }
    }

    /**
     * Fills icons cumulatively from 1 up to the chosen rating; for example, rating 3 sets icons 3,
     * 2 and 1 to the solid drawable and leaves 4 and 5 unchanged. It then asks the presenter to
     * start a review with that rating.
     */
    fun setRating(
        view: View,
        rating: Int,
        book: Book
    ) {
        // Queued on the adapter's handler to run 1000 ms later with the tapped cell's view.
        handler.postDelayed(HeartRatingRunnable(view), 1000)
        if (rating == 5) {
            val button5 = view.findViewById<ImageView>(R.id.should_review_rating_5)
            button5.setImageDrawable(ResourceUtils.getDrawable(R.drawable.ic_review_solid_new))
        }
        if (rating >= 4) {
            val button4 = view.findViewById<ImageView>(R.id.should_review_rating_4)
            button4.setImageDrawable(ResourceUtils.getDrawable(R.drawable.ic_review_solid_new))
        }
        if (rating >= 3) {
            val button3 = view.findViewById<ImageView>(R.id.should_review_rating_3)
            button3.setImageDrawable(ResourceUtils.getDrawable(R.drawable.ic_review_solid_new))
        }
        if (rating >= 2) {
            val button2 = view.findViewById<ImageView>(R.id.should_review_rating_2)
            button2.setImageDrawable(ResourceUtils.getDrawable(R.drawable.ic_review_solid_new))
        }
        if (rating >= 1) {
            val button1 = view.findViewById<ImageView>(R.id.should_review_rating_1)
            button1.setImageDrawable(ResourceUtils.getDrawable(R.drawable.ic_review_solid_new))
        }

        presenter.onClickReviewListener(book, object : CommentCallback {
            override fun onSuccess(
                commentKey: String,
                chapterId: Int,
                position: Int,
                message: String,
                private: Boolean
            ) {
                postReview(book, message, commentKey, chapterId, position, private)
            }

            override fun onFailure(
                errorCode: Int,
                failureDescription: String,
                e: Throwable
            ) {
            }
        }, rating)
    }
    open class BaseViewHolder(view: View) : RecyclerView.ViewHolder(view)

    /**
     * Only stores the flag; the caller must trigger a redraw for the placeholder type to change.
     */
    fun setLoading(newLoading: Boolean) {
        this.loading = newLoading
    }

    /**
     * Clears the loading flag and refills the current list in place, so an empty bookList then
     * shows the not-found cell.
     */
    fun replaceBooks(bookList: List<Book>, append: Boolean) {
        this.loading = false
        this.shouldReviewBooklist.clear()
        this.shouldReviewBooklist.addAll(bookList)
        notifyDataSetChanged()
    }

    fun removeBooksBySeriesId(seriesId: Int) {
        // Assigns a new filtered list instead of mutating the old one, so the adapter stops
        // sharing the instance it was constructed with. Subscribers receive a read-only copy of
        // what remains.
        this.shouldReviewBooklist = this.shouldReviewBooklist.filter { book ->
            book.seriesId != seriesId
        }.toMutableList()
        EventBus.getDefault().post(RemoveShouldReviewEvent(this.shouldReviewBooklist.toList()))
        notifyDataSetChanged()
    }
    /**
     * An id that matches no book leaves the contents unchanged but still posts the event and
     * redraws.
     */
    fun removeBookById(id: Int) {
        this.shouldReviewBooklist = this.shouldReviewBooklist.filter { book ->
            book.bookId != id
        }.toMutableList()
        EventBus.getDefault().post(RemoveShouldReviewEvent(this.shouldReviewBooklist.toList()))
        notifyDataSetChanged()
    }

    /**
     * Publishes the review with the current time from DateUtil.now, then removes the reviewed book
     * so it leaves the list and a RemoveShouldReviewEvent follows.
     */
    fun postReview(
        book: Book, message: String, commentKey: String, chapterId: Int, position: Int, private: Boolean
    ) {
        EventBus.getDefault().post(
            ReviewSuccessEvent(
                book = book,
                text = message,
                publishDate = DateUtil.now(),
                commentKey = commentKey,
                chapterId = chapterId,
                position = position,
                private = private
            )
        )

        removeBookById(book.bookId)
    }

    /**
     * Exposes the adapter's handler so outside code can post to, or clear, the same queue used for
     * the delayed retry and rating work.
     */
    fun getHandler(): Handler {
        return handler
    }

    fun getPresenter(): ShouldReviewPresenter {
        return presenter
    }
}
