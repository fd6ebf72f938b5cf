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

    fun onTagAdded(tagId: Int, tagName: String)

    fun onTagRemoved(tagId: Int, tagName: String)
}
