package unnamed

interface TagView {
    fun showTagGroupsLoading()

    fun onTagGroupsLoaded()

    fun onTagGroupsLoadFailed()

    fun onTagGroupsLoadRejected()

    fun showBooksLoading()

    fun onBooksLoaded()

    fun onBooksLoadFailed()

    fun onBooksLoadRejected()

    fun onTagButtonClick(bookId: Int, seriesId: Int)

    fun openReviewEditor(bookId: Int, seriesId: Int?, categoryId: Int, bookType: String, bookName: String)

    /** The tag was taken off the book and is one of the recommended tags again. */
    fun onTagAdded(tagId: Int, tagName: String)

    /** The tag left the recommended tags for the book's tags. */
    fun onTagRemoved(tagId: Int, tagName: String)
}
