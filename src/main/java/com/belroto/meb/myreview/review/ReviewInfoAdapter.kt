/*
 * Drives the my-review list screen as a RecyclerView adapter. The row types and row count come
 * from a ReviewListModel created in init, and each bind reads the should-review books, the review
 * list or the paging key from that model's getSortType() result. updateReviewInfo, updateReview
 * and the three handle*Event methods only pass their input on to model setters, and the refreshes
 * started here are posted through UiHandler. Review rows rebuild their image, rating, HTML comment
 * and reply controls on every bind, and they keep expanded comments in a set of comment keys that
 * outlives view recycling.
 */
package com.belroto.meb.myreview.review

import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.belroto.meb.R
import com.belroto.meb.dataaccess.webservice.review.response.UserGetUserCommentLoadMoreKeyData
import com.belroto.meb.epub.span.SpoilCallback
import com.belroto.meb.myreview.review.presenter.ReviewOnClickPresenter
import com.belroto.meb.store.bookdetail.BookDetailInitialData
import com.belroto.meb.util.ExpandableTextView
import com.belroto.meb.view.ThemeBindingHelper
import com.belroto.meb.view.setEnableThemeFilter

import java.util.ArrayList
import java.util.LinkedHashSet

import org.greenrobot.eventbus.EventBus
import unnamed.AdapterUpdateListener
import unnamed.Book
import unnamed.BookDetailNavigator
import unnamed.BookImageLoader
import unnamed.CommentFormatter
import unnamed.CommentKeyModel
import unnamed.CommentLoadMoreState
import unnamed.CommentMessage
import unnamed.CommentUserVote
import unnamed.FileCallback
import unnamed.GlobalVariables
import unnamed.HtmlSpanBuilder
import unnamed.MyReviewBookInfo
import unnamed.ResourceUtils
import unnamed.Review
import unnamed.ReviewListPresenter
import unnamed.ReviewListModel
import unnamed.StringUtils
import unnamed.datePastString
import unnamed.getAllReviewInfo
import unnamed.getCommentKey
import unnamed.getCommentMessage
import unnamed.getCreateMicroTimeFloat
import unnamed.getDeleteReason
import unnamed.getDeleted
import unnamed.getEbookId
import unnamed.getLargeThumbnailUrl
import unnamed.getLoadMoreKey
import unnamed.getPaging
import unnamed.getReplyCommentCount
import unnamed.getReviewList
import unnamed.getShouldReviewBookList
import unnamed.getThumbsUp
import unnamed.getTitleName
import unnamed.getUserRating
import unnamed.inflate
import unnamed.toThumbnailUrl

/**
 * Adapter for the review screen. It holds a row for books still to review, a section header, one
 * row per review, and a trailing load-more or retry row. The row layout and counts come from the
 * shared ReviewListModel model.
 */
class ReviewInfoAdapter(myReviewInfo: MyReviewBookInfo,
                        private val activity: FragmentActivity?,
                        private var shouldReviewPresenter: ReviewOnClickPresenter.ShouldReviewPresenter,
                        private var reviewPresenter: ReviewOnClickPresenter.ReviewPresenter) : RecyclerView.Adapter<ReviewInfoAdapter.BaseViewHolder>(), AdapterUpdateListener {

    /**
     * Main-looper handler. setShouldReviewLoading and setLoadingState use it for
     * notifyDataSetChanged, and the tap-to-retry row uses it for the delayed EventBus post, so all
     * of these run later on the main thread and not inside the caller's stack.
     */
    private val handler: UiHandler
    /**
     * A single horizontal adapter created in init and shared by every ShouldReviewViewHolder. It
     * is attached to the inner RecyclerView only on the first bind, and each later bind calls
     * replaceBooks on this same instance.
     */
    private var shouldReviewBookAdapter: ShouldReviewBookAdapter
    /**
     * Comment keys the user has expanded. Keys are only added in this adapter, and the set ignores
     * duplicates. Because the set belongs to the adapter and not to a holder, a recycled row that
     * binds the same comment again calls expand() and so keeps its expanded state.
     */
    private var expandedCommentKeys: MutableSet<String>
    /**
     * Source of row types, row count and data. init sets it and it is never replaced, so every
     * bind and every forwarded update works on the same model.
     */
    private var dataModel: ReviewListModel

    /**
     * Adds one row to the model's span count when isEmpty is set. For example, a span count of 7
     * with isEmpty true gives 8 rows, and with isEmpty false it gives 7.
     */
    override fun getItemCount(): Int {
        return dataModel.getSpanCount() + if (dataModel.isEmpty) 1 else 0
    }

    /**
     * Called once, from init, to obtain the model from ReviewListPresenter.create().
     */
    fun createDataModel(): ReviewListModel {
        return ReviewListPresenter.create()
    }

    /**
     * The order matters. The model is created first, then it gets this adapter through
     * setViewMode, and only then gets the starting book info through setSortType with false and an
     * empty type. updateReviewInfo later calls setSortType with true and the caller's type.
     */
    init {
        this.handler = UiHandler()
        this.shouldReviewBookAdapter = ShouldReviewBookAdapter(ArrayList(), this.shouldReviewPresenter)
        this.expandedCommentKeys = LinkedHashSet()

        this.dataModel = createDataModel()
        this.dataModel.setViewMode(this)
        this.dataModel.setSortType(myReviewInfo, false, "")
    }

    fun getActivity(): FragmentActivity? {
        return activity
    }

    fun getDataModel(): ReviewListModel {
        return this.dataModel
    }

    fun getReviewPresenter(): ReviewOnClickPresenter.ReviewPresenter {
        return this.reviewPresenter
    }

    /**
     * The model alone decides row types. onCreateViewHolder and onBindViewHolder both switch on
     * the same numbers: 0, 1, 2, 4 and 5.
     */
    override fun getItemViewType(position: Int): Int {
        return this.dataModel.getItemViewType(position)
    }

    /**
     * Type 0 is inflated through data binding, and its root is wrapped. Types 1, 2 and 4 are plain
     * inflations. Any other type becomes a themed progress row when isSelectionMode is set at
     * creation time, and a tap-to-retry row otherwise. onBindViewHolder casts type-5 rows to
     * TapToRetryViewHolder, so a type-5 row has to be created while isSelectionMode is false.
     */
    override fun onCreateViewHolder(parent: ViewGroup, n: Int): BaseViewHolder {
        return when (n) {
            0 -> {
                val viewDataBinding = DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(parent.context), R.layout.should_review_cell, parent, false)
                ShouldReviewViewHolder(viewDataBinding.root)
            }
            1 -> SectionHeaderViewHolder(parent.inflate(R.layout.all_review_section_header))
            2 -> AllReviewBookViewHolder(parent.inflate(R.layout.layout_all_review_item))
            4 -> EmptyViewHolder(parent.inflate(R.layout.all_review_not_found))
            else -> if (dataModel.isSelectionMode) {
                LoadMoreViewHolder(parent.inflate(R.layout.layout_loadmore_progress).apply {
                    findViewById<ProgressBar>(R.id.loading_more).setEnableThemeFilter(true)
                })
            } else {
                TapToRetryViewHolder(parent.inflate(R.layout.tap_to_retry))
            }
        }
    }

    /**
     * Binding has two paths, chosen by whether the review list holds any entries. With reviews
     * present, type 2 rows index the list at position minus 2: position 5 binds review 3, which
     * assumes the two rows above are the should-review row and the header. With no reviews, type 2
     * rows are not bound at all, and types 0, 1 and 5 are bound as in the other path.
     */
    override fun onBindViewHolder(holder: BaseViewHolder, n: Int) {
        if (this.dataModel.getSortType().getAllReviewInfo().getReviewList().size > 0) {
            when (this.getItemViewType(n)) {
                0 -> {
                    (holder as ShouldReviewViewHolder).bindShouldReviewBooks(this.dataModel.getSortType().getShouldReviewBookList())
                    return
                }
                1 -> {
                    (holder as SectionHeaderViewHolder).bindBookCount(this.dataModel.getSortType().getAllReviewInfo().getReviewList().size)
                    return
                }
                2 -> {
                    (holder as AllReviewBookViewHolder).bind(this.dataModel.getSortType().getAllReviewInfo().getReviewList()[n - 2])
                    return
                }
                5 -> {
                    (holder as TapToRetryViewHolder).bindRetry(this.dataModel.getSortType().getAllReviewInfo().getPaging().getLoadMoreKey())
                    return
                }
                else ->
                    // Binding the loading row asks the presenter for the next page.
                    if (dataModel.isEmpty) {
                        // This runs only for row types other than 0, 1, 2 and 5, and only when
                        // there are reviews and isEmpty is set. The key passed is the paging
                        // load-more key as it is at bind time.
                        reviewPresenter.onLoadMoreKeyReceived(dataModel.getSortType().getAllReviewInfo().getPaging().getLoadMoreKey())
                    }
            }
        } else when (this.getItemViewType(n)) {
            0 -> (holder as ShouldReviewViewHolder).bindShouldReviewBooks(this.dataModel.getSortType().getShouldReviewBookList())
            1 -> (holder as SectionHeaderViewHolder).bindBookCount(this.dataModel.getSortType().getAllReviewInfo().getReviewList().size)
            5 -> (holder as TapToRetryViewHolder).bindRetry(this.dataModel.getSortType().getAllReviewInfo().getPaging().getLoadMoreKey())
            else -> {
            }
        }
    }

    /**
     * Does nothing unless the ebook id parses as an Int and the activity is non-null. An id of
     * "42" opens the book detail for 42, while a non-numeric id is silently ignored.
     */
    fun openBookDetail(review: Review) {
        review.getEbookId().toIntOrNull()?.let { bookId ->
            activity?.let { activity ->
                BookDetailNavigator.navigateToBookDetail(activity, BookDetailInitialData(bookId))
            }
        }
    }

    /**
     * The loading flag goes to the shared horizontal adapter, but the full refresh is posted, so
     * the should-review row is redrawn on a later main-thread pass.
     */
    fun setShouldReviewLoading(loading: Boolean) {
        this.shouldReviewBookAdapter.setLoading(loading)
        this.handler.post { notifyDataSetChanged() }
    }

    /**
     * Forwards new book info to the model with true as the flag, which differs from the false used
     * in init. The adapter does not refresh itself here.
     */
    fun updateReviewInfo(newBookReviewInfo: MyReviewBookInfo, type: String) {
        this.dataModel.setSortType(newBookReviewInfo, true, type)
    }

    /**
     * Only hands the review to the model through setOnScrollListener. Any redraw depends on the
     * model.
     */
    fun updateReview(review: Review) {
        this.dataModel.setOnScrollListener(review)
    }

    /**
     * Hands a CommentMessage event to the model through setOnBindClickListener's counterpart,
     * setOnBookClickListener. This adapter does nothing else with it.
     */
    fun handleLoadEvent(event: CommentMessage) {
        this.dataModel.setOnBookClickListener(event)
    }

    /**
     * Hands a CommentUserVote event to the model through setOnHeaderListener.
     */
    fun handleStateEvent(event: CommentUserVote) {
        this.dataModel.setOnHeaderListener(event)
    }

    /**
     * Hands a CommentKeyModel event to the model through setOnMenuListener.
     */
    fun handleErrorEvent(event: CommentKeyModel) {
        this.dataModel.setOnMenuListener(event)
    }

    /**
     * Sets the model's edit mode from the loading flag and then posts a full refresh, so the row
     * count and row types are read again on the main thread.
     */
    fun setLoadingState(loading: Boolean) {
        this.dataModel.setEditMode(loading)
        this.handler.post { notifyDataSetChanged() }
    }

    /**
     * Common base type, so that one adapter type parameter covers every row kind. Binding code
     * casts it to the concrete holder chosen by row type.
     */
    open class BaseViewHolder(view: View) : RecyclerView.ViewHolder(view)

    /**
     * Has no bind logic. Its ProgressBar is themed once, when the row is inflated.
     */
    inner class LoadMoreViewHolder(view: View) : BaseViewHolder(view)

    /**
     * Row for the not-found layout. onBindViewHolder sets nothing on it.
     */
    inner class EmptyViewHolder(view: View) : BaseViewHolder(view)

    inner class TapToRetryViewHolder(view: View) : BaseViewHolder(view) {

        /**
         * The key is captured when the row is bound, not when it is tapped. A tap sets edit mode,
         * refreshes through the model's view mode, and after 500 ms posts
         * CommentLoadMoreState(true, key) on the default EventBus. Repeated taps post repeated
         * events.
         */
        fun bindRetry(loadMoreKeyData: UserGetUserCommentLoadMoreKeyData?) {
            itemView.setOnClickListener { view ->
                dataModel.setEditMode(true)
                dataModel.getViewMode().notifyDataSetChanged()
                handler.postDelayed({ EventBus.getDefault().post(CommentLoadMoreState(true, loadMoreKeyData)) }, 500)
            }
        }
    }

    /**
     * Binds one review row. It also acts as the ExpandableTextView listener that shows or hides
     * the continue-reading toggle.
     */
    inner class AllReviewBookViewHolder(view: View) : BaseViewHolder(view), ExpandableTextView.TextChangeListener {

        /**
         * Every visible control is set again on each bind, because holders are recycled between
         * deleted, rating-only and normal reviews. The deleted branch hides most controls, and the
         * other branch makes them visible again.
         */
        fun bind(review: Review) {
            GlobalVariables.logCheckInfo("ThumbnailPath = " + review.getLargeThumbnailUrl())

            // The spinner is shown before loading starts and hidden only in onSuccess. A failed
            // load leaves it visible.
            val bookImageSpinner = itemView.findViewById<ProgressBar>(R.id.review_book_image_spinner)
            bookImageSpinner.setEnableThemeFilter(true)
            bookImageSpinner.setVisibility(View.VISIBLE)
            val reviewBookImageView = itemView.findViewById<ImageView>(R.id.review_book_image)
            val thumbnailPath = review.getLargeThumbnailUrl()
            // A thumbnail URL is built only when the ebook id parses as an Int and the large
            // thumbnail path is non-null. Otherwise the loader receives null, and there is no
            // error drawable.
            BookImageLoader.loadBookThumbnail(
                reviewBookImageView,
                review.getEbookId().toIntOrNull()?.let { thumbnailPath?.toThumbnailUrl(it) },
                errorDrawable = null,
                callback = object : FileCallback<Drawable?> {
                    override fun onSuccess(
                        drawable: Drawable?,
                        requestUri: String?
                    ) {
                        // The view is looked up again through itemView rather than through the
                        // earlier local. If the holder has been rebound by then, this still hides
                        // the spinner in the current row.
                        itemView.findViewById<ProgressBar>(R.id.review_book_image_spinner)
                            .setVisibility(View.GONE)
                    }

                    // Always returns true, so the image is assigned even if this holder has been
                    // rebound to another review in the meantime.
                    override fun isSafeToAssignImage(): Boolean {
                        return true
                    }

                    override fun onFailure(
                        e: Exception,
                        requestUri: String
                    ) {
                    }
                })
            // Tapping anywhere on the row opens the book detail, subject to the checks in
            // openBookDetail.
            itemView.setOnClickListener { view -> openBookDetail(review) }
            itemView
                .findViewById<TextView>(R.id.all_review_bookname)
                .text = review.getTitleName()
            // A getDeleted() value of 1 marks a removed review and goes to the else branch below.
            // Any other value, 0 or otherwise, renders the review normally.
            if (review.getDeleted() != 1) {
                // Maps a rating to its drawable. For example, 3 gives ratingbar_3, and any value
                // outside 0 to 5, such as 7 or -1, falls back to ratingbar_0.
                val drawableReviewRating = when (review.getUserRating()) {
                    0 -> R.drawable.ratingbar_0
                    1 -> R.drawable.ratingbar_1
                    2 -> R.drawable.ratingbar_2
                    3 -> R.drawable.ratingbar_3
                    4 -> R.drawable.ratingbar_4
                    5 -> R.drawable.ratingbar_5
                    else -> R.drawable.ratingbar_0
                }
                val reviewRating: Drawable? = ResourceUtils.getDrawable(drawableReviewRating)
                itemView
                    .findViewById<ImageView>(R.id.all_review_ratingbar)
                    .setImageDrawable(reviewRating)
                itemView
                    .findViewById<TextView>(R.id.all_review_dateLabel)
                    .text = review.getCreateMicroTimeFloat().datePastString()
                itemView
                    .findViewById<TextView>(R.id.all_review_thumbup_count_label)
                    .text = review
                    .getThumbsUp()
                    .toString()
                val textView =
                    itemView.findViewById<ExpandableTextView>(R.id.all_review_comment_text)
                // This is a var because rating-only reviews replace it with a paragraph-wrapped
                // localized label before it reaches HtmlSpanBuilder.
                var commentText: String? = review.getCommentMessage()
                textView.onTextChange = this
                // The comment text responds to taps in one of two ways. While the continue-reading
                // toggle is visible, meaning the text is cut off, a tap expands the text and
                // records its key. Otherwise the tap opens the book detail, like the rest of the
                // row.
                textView.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        val viewMore =
                            itemView.findViewById<TextView>(R.id.all_review_viewmore)
                        if (viewMore.visibility == View.VISIBLE) {
                            markCommentExpanded(review.getCommentKey())
                        } else {
                            openBookDetail(review)
                        }
                    }
                })
                // Rating-only rows use a gray label in place of the comment, hide the more menu
                // (GONE), keep only an 8dp end gap on the title, and hide the thumbs-up controls
                // while keeping their space (INVISIBLE).
                if (review.isRatingOnly) {
                    textView.setTextColor(ResourceUtils.getColor(R.color.gray_7))
                    commentText = "<p>" + GlobalVariables.getAppContext()
                        .getString(R.string.user_rating_only_label) + "</p>"
                    itemView
                        .findViewById<ImageButton>(R.id.comment_more_menu)
                        .setVisibility(View.GONE)
                    val marginAllReviewBookname = textView.getResources().getDimension(R.dimen.margin_all_review_bookname).toInt()
                    val marginAllReviewBookRatingOnlyCell: Int = ResourceUtils.dpToPx(8.0, GlobalVariables.getAppContext()).toInt()
                    // Both lookups return the same params object, so the end margin is written by
                    // setMarginEnd and then written again by setMargins, which also sets the start
                    // margin from the dimen resource.
                    var params =
                        itemView
                            .findViewById<TextView>(R.id.all_review_bookname)
                            .getLayoutParams() as ConstraintLayout.LayoutParams
                    params.setMarginEnd(marginAllReviewBookRatingOnlyCell)
                    params =
                        itemView
                            .findViewById<TextView>(R.id.all_review_bookname)
                            .getLayoutParams() as ConstraintLayout.LayoutParams
                    params.setMargins(
                        marginAllReviewBookname,
                        0,
                        marginAllReviewBookRatingOnlyCell,
                        0
                    )
                    itemView
                        .findViewById<ImageView>(R.id.all_review_thumbup_image)
                        .setVisibility(View.INVISIBLE)
                    itemView
                        .findViewById<TextView>(R.id.all_review_thumbup_count_label)
                        .setVisibility(View.INVISIBLE)
                    itemView
                        .findViewById<TextView>(R.id.all_review_useful_label)
                        .setVisibility(View.INVISIBLE)
                } else {
                    // Normal reviews show the more menu and give the title a 38dp end margin
                    // instead of 8dp. That is the only layout difference from the rating-only
                    // branch, apart from visibility.
                    itemView
                        .findViewById<ImageButton>(R.id.comment_more_menu)
                        .setVisibility(View.VISIBLE)
                    val marginAllReviewBookname: Int = textView.getResources()
                        .getDimension(R.dimen.margin_all_review_bookname)
                        .toInt()

                    val marginAllReviewBookCell: Int = ResourceUtils.dpToPx(38.0, GlobalVariables.getAppContext()).toInt()
                    var params =
                        itemView
                            .findViewById<TextView>(R.id.all_review_bookname)
                            .getLayoutParams() as ConstraintLayout.LayoutParams
                    params.setMarginEnd(marginAllReviewBookCell)
                    params =
                        itemView
                            .findViewById<TextView>(R.id.all_review_bookname)
                            .getLayoutParams() as ConstraintLayout.LayoutParams
                    params.setMargins(
                        marginAllReviewBookname,
                        0,
                        marginAllReviewBookCell,
                        0
                    )
                    itemView
                        .findViewById<ImageView>(R.id.all_review_thumbup_image)
                        .setVisibility(View.VISIBLE)
                    itemView
                        .findViewById<TextView>(R.id.all_review_thumbup_count_label)
                        .setVisibility(View.VISIBLE)
                    itemView
                        .findViewById<TextView>(R.id.all_review_useful_label)
                        .setVisibility(View.VISIBLE)
                }
                // The comment is rendered as HTML with the default comment styles. Tapping a
                // spoiler expands the comment and records its key, exactly as the view-more link
                // and the comment tap do.
                textView.text =
                    HtmlSpanBuilder(
                        itemView.context,
                        textView,
                        CommentFormatter.getDefaultStyles(),
                        commentText,
                        0,
                        object : SpoilCallback {
                            override fun onClickSpoiler() {
                                markCommentExpanded(review.getCommentKey())
                            }
                        }).build()
                itemView
                    .findViewById<TextView>(R.id.all_review_viewmore)
                    .setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View?) {
                            markCommentExpanded(review.getCommentKey())
                        }
                    })
                itemView
                    .findViewById<TextView>(R.id.all_review_viewmore)
                    .setText(StringUtils.getLocalizedString(R.string.continue_reading_title))
                itemView
                    .findViewById<TextView>(R.id.all_review_viewmore)
                    .setTextColor(ThemeBindingHelper.linkColor())
                // The more-menu callback receives the rating drawable chosen above, together with
                // the review and the clicked view.
                itemView
                    .findViewById<ImageButton>(R.id.comment_more_menu)
                    .setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View?) {
                            getReviewPresenter().onClickMoreMenu(v, review, reviewRating)
                        }
                    })
                // The reply link is shown only when the reply count is above 0. A count of 3
                // formats the localized view-sub-comment string with 3, and the text is set even
                // while the link is hidden.
                val replyCountTextView =
                    itemView.findViewById<TextView>(R.id.viewMoreReply)
                replyCountTextView.setTextColor(ThemeBindingHelper.linkColor())
                replyCountTextView.setVisibility(if (review.getReplyCommentCount() > 0) View.VISIBLE else View.INVISIBLE)
                replyCountTextView.setText(
                    String.format(
                        StringUtils.getLocalizedString(R.string.view_sub_comment),
                        review.getReplyCommentCount()
                    )
                )
                replyCountTextView.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        getReviewPresenter().onClickMoreReviewButton(review)
                    }
                })
                itemView
                    .findViewById<ImageView>(R.id.all_review_ratingbar)
                    .setVisibility(View.VISIBLE)
                itemView
                    .findViewById<TextView>(R.id.all_review_dateLabel)
                    .setVisibility(View.VISIBLE)
                // These visibilities repeat the rating-only choice made above, so the thumbs-up
                // and useful controls end up INVISIBLE for rating-only reviews and VISIBLE for all
                // others.
                itemView
                    .findViewById<ImageView>(R.id.all_review_thumbup_image)
                    .setVisibility(if (review.isRatingOnly) View.INVISIBLE else View.VISIBLE)
                itemView
                    .findViewById<TextView>(R.id.all_review_thumbup_count_label)
                    .setVisibility(if (review.isRatingOnly) View.INVISIBLE else View.VISIBLE)
                itemView
                    .findViewById<ExpandableTextView>(R.id.all_review_comment_text)
                    .setVisibility(View.VISIBLE)
                itemView
                    .findViewById<TextView>(R.id.all_review_useful_label)
                    .setVisibility(if (review.isRatingOnly) View.INVISIBLE else View.VISIBLE)
                // This restores the expansion recorded earlier for this comment key, so scrolling
                // a row off screen and back does not collapse the text.
                if (expandedCommentKeys.contains(review.getCommentKey())) {
                    itemView
                        .findViewById<ExpandableTextView>(R.id.all_review_comment_text)
                        .expand()
                }
            } else {
                // Deleted reviews hide the rating, date, thumbs-up, toggle and reply controls,
                // remove the more menu, and show the delete reason in gray in the comment view.
                itemView
                    .findViewById<ImageView>(R.id.all_review_ratingbar)
                    .setVisibility(View.INVISIBLE)
                itemView
                    .findViewById<TextView>(R.id.all_review_dateLabel)
                    .setVisibility(View.INVISIBLE)
                itemView
                    .findViewById<ImageView>(R.id.all_review_thumbup_image)
                    .setVisibility(View.INVISIBLE)
                itemView
                    .findViewById<TextView>(R.id.all_review_thumbup_count_label)
                    .setVisibility(View.INVISIBLE)
                itemView
                    .findViewById<TextView>(R.id.all_review_viewmore)
                    .setVisibility(View.INVISIBLE)
                itemView
                    .findViewById<TextView>(R.id.all_review_viewmore_bg)
                    .setVisibility(View.INVISIBLE)
                itemView
                    .findViewById<TextView>(R.id.all_review_useful_label)
                    .setVisibility(View.INVISIBLE)
                itemView
                    .findViewById<ImageButton>(R.id.comment_more_menu)
                    .setVisibility(View.GONE)
                itemView
                    .findViewById<ExpandableTextView>(R.id.all_review_comment_text)
                    .setText(review.getDeleteReason())
                itemView
                    .findViewById<ExpandableTextView>(R.id.all_review_comment_text)
                    .setTextColor(ResourceUtils.getColor(R.color.gray_6))
                itemView
                    .findViewById<TextView>(R.id.viewMoreReply)
                    .setVisibility(View.INVISIBLE)
            }
        }

        /**
         * Called by the ExpandableTextView when its text needs a toggle. It shows both the link
         * and its background.
         */
        override fun showToggle() {
            itemView
                .findViewById<TextView>(R.id.all_review_viewmore)
                .setVisibility(View.VISIBLE)
            itemView
                .findViewById<TextView>(R.id.all_review_viewmore_bg)
                .setVisibility(View.VISIBLE)
        }

        /**
         * Hides both toggle views. The deleted-review branch also hides them directly.
         */
        override fun hideToggle() {
            itemView
                .findViewById<TextView>(R.id.all_review_viewmore)
                .setVisibility(View.INVISIBLE)
            itemView
                .findViewById<TextView>(R.id.all_review_viewmore_bg)
                .setVisibility(View.INVISIBLE)
        }

        /**
         * Records the key first and then expands, so that a later bind of this comment in any
         * holder expands it again.
         */
        fun markCommentExpanded(commentKey: String) {
            expandedCommentKeys.add(commentKey)
            itemView
                .findViewById<ExpandableTextView>(R.id.all_review_comment_text)
                .expand()
        }
    }

    inner class SectionHeaderViewHolder(view: View) : BaseViewHolder(view) {

        /**
         * Shows the review count in parentheses, followed by a fixed suffix, next to the localized
         * section label. For example, 12 reviews are shown as 12 inside the parentheses.
         */
        fun bindBookCount(count: Int) {
            itemView
                .findViewById<TextView>(R.id.all_review_bookcount_label)
                .setText("($count เรื่อง)")
            itemView
                .findViewById<TextView>(R.id.all_review_label)
                .setText(StringUtils.getLocalizedString(R.string.all_my_review_label))
        }
    }

    inner class ShouldReviewViewHolder(view: View) : BaseViewHolder(view) {

        /**
         * The layout manager and adapter are attached only when the inner list has no adapter, so
         * rebinding does not reset its scroll position. The loading flag comes from the model's
         * isLoading, not from the flag passed to setShouldReviewLoading.
         */
        fun bindShouldReviewBooks(shouldReviewBookList: List<Book>) {
            if (itemView.findViewById<RecyclerView>(R.id.shouldReview_recyclerview).adapter == null) {
                itemView
                    .findViewById<RecyclerView>(R.id.shouldReview_recyclerview)
                    .layoutManager =
                    LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)
                itemView
                    .findViewById<RecyclerView>(R.id.shouldReview_recyclerview)
                    .adapter = shouldReviewBookAdapter
            }
            val isLoading = getDataModel().isLoading
            shouldReviewBookAdapter.replaceBooks(shouldReviewBookList, isLoading)
            // The list and see-all link are shown whenever there are books or loading is off. Only
            // the combination of an empty list and isLoading true swaps in the not-found cell. For
            // example, an empty list with isLoading false still shows the empty list.
            if (shouldReviewBookList.isNotEmpty() || !isLoading) {
                itemView
                    .findViewById<TextView>(R.id.myreview_seeAllShould)
                    .setVisibility(View.VISIBLE)
                itemView
                    .findViewById<RecyclerView>(R.id.shouldReview_recyclerview)
                    .setVisibility(View.VISIBLE)
                itemView
                    .findViewById<RelativeLayout>(R.id.should_review_not_found_cell)
                    .setVisibility(View.GONE)
            } else {
                itemView
                    .findViewById<TextView>(R.id.myreview_seeAllShould)
                    .setVisibility(View.GONE)
                itemView
                    .findViewById<RecyclerView>(R.id.shouldReview_recyclerview)
                    .setVisibility(View.GONE)
                itemView
                    .findViewById<RelativeLayout>(R.id.should_review_not_found_cell)
                    .setVisibility(View.VISIBLE)
            }
            // The see-all link asks the review presenter to refresh the reviews through
            // onRefreshReviews.
            itemView
                .findViewById<TextView>(R.id.myreview_seeAllShould)
                .setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        getReviewPresenter().onRefreshReviews()
                    }
                })
            itemView
                .findViewById<TextView>(R.id.myreview_shouldReviewLabel)
                .setText(StringUtils.getLocalizedString(R.string.shouldreview_label))
            itemView
                .findViewById<TextView>(R.id.myreview_seeAllShould)
                .setText(StringUtils.getLocalizedString(R.string.see_all_label))
        }
    }

    // Posts adapter refreshes on the main thread.
    class UiHandler : Handler(Looper.getMainLooper())

    companion object

}
