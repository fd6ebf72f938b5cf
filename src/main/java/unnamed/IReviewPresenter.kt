package unnamed

import com.belroto.meb.dataaccess.webservice.review.response.UserGetUserCommentLoadMoreKeyData

interface IReviewPresenter {
  fun hideBook(bookId: Int)
  fun detachView()
  fun hideSeries(seriesId: Int)
  /**
   * The key data tells the presenter where the next page of comments starts.
   */
  fun loadMoreComments(keyData: UserGetUserCommentLoadMoreKeyData?)
  fun confirmDelete(item: Book, onConfirmed: (Boolean) -> Unit)
  fun showEmptyState()
}
