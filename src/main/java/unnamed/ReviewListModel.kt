package unnamed

/**
 * Basic interface of the review list.
 */
interface ReviewListModel {
    /**
     * Sets whether shelf is in edit mode or not.
     */
    fun setEditMode(editMode: Boolean)
    /**
     * Whether list is empty or not
     */
    val isEmpty: Boolean
    /**
     * Current view mode On Shelf.
     */
    fun setViewMode(adapter: AdapterUpdateListener)
    fun getViewMode(): AdapterUpdateListener
    /**
     * Current column number.
     */
    fun getSpanCount(): Int
    /**
     * Whether the list is in selection mode or not.
     */
    val isSelectionMode: Boolean
    /**
     * Whether the book shelf is in loading state or not.
     */
    val isLoading: Boolean
    /**
     * Set book data to adapter.
     */
    fun setBooks(books: List<Book>)
    /**
     * Get view type of the item at the given position.
     */
    fun getItemViewType(position: Int): Int
    /**
     * Interface menu click event listener.
     */
    fun setOnMenuListener(listener: CommentKeyModel)
    /**
     * Interface book click event listener.
     */
    fun setOnBookClickListener(listener: CommentMessage)
    /**
     * Interface header click event listener.
     */
    fun setOnHeaderListener(listener: CommentUserVote)

    /**
     * previousType is the sort type in force before this call; rebuildBlocks chooses whether the
     * blocks are rebuilt.
     */
    fun setSortType(type: MyReviewBookInfo, rebuildBlocks: Boolean, previousType: String)

    /**
     * Sets the listener for scroll events on the shelf.
     */
    fun setOnScrollListener(listener: Review)
    fun getSortType(): MyReviewBookInfo
}
