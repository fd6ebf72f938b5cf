/*
 * Holds one MyReviewBookInfo and maps it onto list rows for an adapter that is kept by weak
 * reference and told after data changes. Rows 0 and 1 are headers, comments start at row 2, and
 * one trailing row shows load state. getSpanCount gives the row count and getItemViewType the type
 * of each row, so the two must agree. setViewMode must run before any method that notifies,
 * because getViewMode reads the lateinit reference.
 */
package unnamed

import java.lang.ref.WeakReference

class ReviewListPresenter : ReviewListModel {
    /**
     * Weak, so the presenter does not keep the adapter alive; once the adapter is collected,
     * getViewMode throws NullPointerException.
     */
    private lateinit var adapter: WeakReference<AdapterUpdateListener>
    internal var reviewInfo: MyReviewBookInfo? = null;
    private var loaded = false;
    private var loadingEnabled = true;

    /**
     * True only while the pagination holds a load-more key; any null link in the chain gives
     * false.
     */
    override val isEmpty: Boolean
        get() = reviewInfo
            ?.allReviewInfo
            ?.pagination
            ?.loadMoreKey != null

    override val isSelectionMode: Boolean
        get() = loadingEnabled

    override val isLoading: Boolean
        get() = loaded

    override fun getItemViewType(position: Int): Int {
        reviewInfo
            ?.allReviewInfo
            ?.let { rv ->
                if (rv.count == 0) {
                    // 件数0件のときは位置2以降に読み込み状態の表示を出す
                    return when (position) {
                        0 -> 0
                        1 -> 1
                        else -> reviewInfo?.allReviewInfo?.pagination?.error
                            ?.let {
                                when (it) {
                                    // A NOT_FOUND_COMMENT error gives type 4 and any other error
                                    // gives 5 or 3; with no error set, a row past the headers
                                    // throws NullPointerException.
                                    CommentLoadResult.NOT_FOUND_COMMENT -> 4
                                    else -> if (!loadingEnabled) 5 else 3
                                }
                            }
                            ?: throw NullPointerException()
                    }
                }
            }

        // 位置0,1はヘッダー、以降がコメント行
        return when (position) {
            0 -> 0
            1 -> 1
            else -> {
                // Example: with 5 comments, position 6 gives index 4, a comment row (2); position
                // 7 gives index 5, the footer (3, or 5 when loading is disabled).
                val index = position - 2
                when {
                    index < (reviewInfo?.allReviewInfo?.commentList?.size
                        ?: throw NullPointerException()) -> 2
                    !loadingEnabled -> 5
                    else -> 3
                }
            }
        }
    }

    override fun setViewMode(adapter:  AdapterUpdateListener) {
        this.adapter = WeakReference(adapter)
    }

    override fun getViewMode(): AdapterUpdateListener {
        return adapter.get()?: throw NullPointerException()
    }

    override fun getSortType(): MyReviewBookInfo {
        return reviewInfo ?: throw NullPointerException()
    }

    override fun setSortType(
        reviewInfo: MyReviewBookInfo,
        conputeScrollVerticallyType: Boolean,
        type: String
    ) {
        // A page is appended only when comments already exist and the type is userGetUserComment,
        // and the incoming load-more key is copied so the next request continues. Otherwise the
        // first call stores the whole object and later calls replace only the part named by type.
        val commentListSize = this.reviewInfo?.allReviewInfo?.commentList?.size ?: 0
        if (commentListSize > 0 && type.equals("userGetUserComment")) {
            this.reviewInfo?.allReviewInfo?.commentList?.addAll(reviewInfo?.allReviewInfo?.commentList!!)
            this.reviewInfo?.allReviewInfo?.pagination
                ?.loadMoreKey = reviewInfo?.allReviewInfo?.pagination?.loadMoreKey
        } else {
            if (this.reviewInfo == null) {
                this.reviewInfo = reviewInfo
            } else if (type.equals("userGetShouldReviewBook")) {
                this.reviewInfo?.shouldReviewBookList = reviewInfo.shouldReviewBookList
                setLoaded(conputeScrollVerticallyType)
            } else if (type.equals("userGetUserComment")) {
                this.reviewInfo?.allReviewInfo = reviewInfo.allReviewInfo
            } else {
                this.reviewInfo = reviewInfo
            }
        }
        // Runs after the branch above, so on the first call, when the object was just stored
        // whole, the book list and loaded flag are still set.
        if (type.equals("userGetShouldReviewBook")) {
            this.reviewInfo?.shouldReviewBookList = reviewInfo.shouldReviewBookList
            setLoaded(conputeScrollVerticallyType)
        }
        getViewMode().notifyDataSetChanged()
    }

    /**
     * Two headers plus the comments, plus one footer while fewer than totalItems are loaded and a
     * load-more key exists. Example: 10 of 25 loaded with a key gives 13; without a key it gives
     * 12, or 3 when count is 0.
     */
    override fun getSpanCount(): Int {
        reviewInfo?.allReviewInfo?.let {
            if ((it.commentList?.size ?: throw NullPointerException()) < (it.pagination?.totalItems ?: throw NullPointerException())) {
                if (it.pagination?.loadMoreKey != null) {
                    return (reviewInfo?.allReviewInfo?.commentList?.size ?: throw NullPointerException()) + 2 + 1
                }
            }
            if (it.count == 0) {
                return 3
            }
        }
        return 2 + (reviewInfo?.allReviewInfo?.commentList?.size ?: throw NullPointerException())
    }

    override fun setEditMode(editMode: Boolean) {
        loadingEnabled =editMode
    }

    override fun setOnScrollListener(review: Review) {
        // Inserted first, which is row 2 after the two headers.
        reviewInfo!!.allReviewInfo!!.commentList!!.add(0, review)
        getViewMode().notifyItemInserted(2)
    }

    override fun setOnBookClickListener(event: CommentMessage) {
        // Every comment with a matching key takes the new message; with no match the adapter is
        // still notified.
        for (review in reviewInfo!!.allReviewInfo!!.commentList!!) {
            if (review.getCommentKey() == event.getCommentKey()) {
                review.setCommentMessage(event.getMessage());
            }
        }
        getViewMode().notifyDataSetChanged()
    }

    override fun setOnHeaderListener(event: CommentUserVote) {
        for (review in reviewInfo!!.allReviewInfo!!.commentList!!) {
            if (review.getCommentKey() == event.getCommentKey()) {
                review.setThumbsUp((event.getUserVote() ?: throw NullPointerException()).getNew_thumbs_up_count())
                review.setThumbsDown((event.getUserVote() ?: throw NullPointerException()).getNew_thumbs_down_count())
            }
        }
        getViewMode().notifyDataSetChanged()
    }

    override fun setOnMenuListener(event: CommentKeyModel) {
        for (review in reviewInfo!!.allReviewInfo!!.commentList!!) {
            if (review.getCommentKey() == event.getCommentKey()) {
                // A null reply count throws NullPointerException instead of starting from zero.
                review.setReplyCommentCount(
                    (review.getReplyCommentCount() ?: throw NullPointerException()) + 1
                )
            }
        }
        getViewMode().notifyDataSetChanged()
    }

    fun setLoaded(loaded: Boolean) {
        this.loaded = loaded
    }

    override fun setBooks(books: List<Book>) {
        // Disabling loading makes any footer row report type 5.
        loadingEnabled = false
        loaded = true
        reviewInfo?.books= books
        getViewMode().notifyDataSetChanged()
    }

    companion object ReviewPresenterFactory {
        fun create(): ReviewListModel {
            return ReviewListPresenter()
        }
    }

}
