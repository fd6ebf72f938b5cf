package unnamed

import com.belroto.meb.asynctask.webservice.APIConnector
import com.belroto.meb.asynctask.webservice.OnFailureCallback
import com.belroto.meb.asynctask.webservice.OnSuccessCallback
import com.belroto.meb.asynctask.webservice.ResponseBody
import com.belroto.meb.dataaccess.webservice.review.request.UserGetUserCommentRequest
import com.belroto.meb.dataaccess.webservice.review.response.UserGetUserCommentLoadMoreKeyData
import com.belroto.meb.dataaccess.webservice.review.response.UserGetUserCommentResponseData
import com.google.gson.reflect.TypeToken

/**
 * Loads comments posted by the current user.
 *
 * @param userManager supplies the current user ID and per-user exclusion state.
 */
class UserCommentRepository(
    val userManager: UserManager
) : CommentLoader {

    /**
     * Fetches one page of the current user's comments and reports the result only through the
     * callbacks, never a return value. A null loadMoreKey requests the first page. The first page
     * also builds the list of the user's books to suggest for review. A non-null key requests a
     * follow-up page and skips that list. The callbacks run from the API success or failure
     * callbacks, after this method has already returned.
     */
    override fun loadComments(
        titleEditionType: String,
        loadMoreKey: UserGetUserCommentLoadMoreKeyData?,
        sortOption: SortOrder,
        onLoaded: (MyReviewBookInfo, String) -> Unit,
        onFailed: (Int, String, Boolean) -> Unit
    ) {
        // When no current user is set, refreshStoreCache is called first, and the token is read
        // right after it.
        if (GlobalVariables.getCurrentUser() == null) {
            GlobalVariables.refreshStoreCache(GlobalVariables.appContext)
        }

        val userId = userManager.getToken()
        // A null or empty token ends the load before any request is sent. This is the only path
        // that passes true as onFailed's third argument; all other failures pass false.
        if (userId.isNullOrEmpty()) {
            onFailed.invoke(0, "", true)
            return
        }

        // 30 is the page size, and it must match the divisor in pageCount so totalPages agrees
        // with what the server returns per page. The sort order is sent as the enum constant's
        // name.
        val parameter = UserGetUserCommentRequest(
            userId,
            titleEditionType,
            30,
            loadMoreKey,
            sortOption.name
        )

        // UserCommentResponseType().type carries the full generic
        // ResponseBody<UserGetUserCommentResponseData> type, which a plain class literal would
        // lose to type erasure.
        APIConnector.callAPI(
            APIConnector.MEB_SECURE_API_URL,
            "Comment",
            "userGetUserComment",
            parameter,
            UserCommentResponseType().type,
            object : OnSuccessCallback<ResponseBody<UserGetUserCommentResponseData>> {
                override fun onSuccess(responseBody: ResponseBody<UserGetUserCommentResponseData>) {
                    val status = responseBody.status
                    val data = responseBody.data
                    // Both a success status and a non-null payload are needed to build results; a
                    // success status with null data falls through to the error-code checks.
                    if (status.success && data != null) {
                        val reviewList = ArrayList<Review>()
                        val pagination = Pagination()
                        // totalItems is the server's count across all pages, while currentItems
                        // counts only the comments in this response.
                        pagination.totalItems = data.count
                        pagination.currentItems = data.comment_list.size
                        // For example, a count of 61 gives 3 pages, 60 gives 2, and 0 gives 0.
                        pagination.totalPages = pageCount(data.count)
                        pagination.loadMoreKey = data.load_more_key

                        // The integer flags is_rating_only, is_comment_hidden and is_sticker_only
                        // become true only when they equal 1; any other value maps to false.
                        data.comment_list.map { item ->
                            Review(
                                titleGuid = item.title_guid,
                                titleEditionGuid = item.title_edition_guid,
                                chapterGuid = item.chapter_guid,
                                titleCommentOrder = item.title_comment_order,
                                readawriteCommentOrder = item.readawrite_comment_order,
                                mebCommentOrder = item.meb_comment_order,
                                externalCommentOrder = item.external_comment_order,
                                chapterCommentOrder = item.chapter_comment_order,
                                commentMessage = item.comment_message,
                                createMicroTimeFloat = item.create_micro_time_float,
                                editMicroTimeFloat = item.edit_micro_time_float,
                                displayName = item.display_name,
                                userRating = item.user_rating,
                                thumbsUp = item.thumbs_up,
                                thumbsDown = item.thumbs_down,
                                isRatingOnly = item.is_rating_only == 1,
                                ipAddress = item.ip_address,
                                commentEdition = item.comment_edition,
                                deleteReason = item.delete_reason,
                                deleted = item.deleted,
                                userIdCommenter = item.user_id_commenter,
                                userIdOwner = item.user_id_owner,
                                actionType = item.action_type,
                                actorType = item.actor_type,
                                commentKey = item.comment_key,
                                replyCommentCount = item.reply_comment_count,
                                titleEditionType = item.title_edition_type,
                                titleEditionTypeName = item.title_edition_type_name,
                                userVoteType = item.user_vote_type,
                                isCommentHidden = item.is_comment_hidden == 1,
                                chapterTitle = item.chapter_title,
                                chapterSubtitle = item.chapter_subtitle,
                                isStickerOnly = item.is_sticker_only == 1,
                                titleName = item.title_name,
                                titleThumbnailPath = item.title_thumbnail_path,
                                bookThumbnailPath = item.book_thumbnail_path
                            )
                        }.let { reviewList.addAll(it) }

                        // The first argument is the size of this page, not data.count.
                        val userCommentInfo = ReviewInfo(
                            data.comment_list.size,
                            reviewList,
                            pagination
                        )

                        // A non-null loadMoreKey means the list is being extended, so only the new
                        // reviews are delivered, with no suggestion list.
                        if (loadMoreKey != null) {
                            onLoaded.invoke(
                                MyReviewBookInfo(
                                    emptyList(),
                                    userCommentInfo
                                ),
                                "userGetUserComment"
                            )
                        } else {
                            // From here, data names this MyReviewBookInfo and shadows the response
                            // payload.
                            val data = MyReviewBookInfo(
                                emptyList(),
                                userCommentInfo
                            )

                            // IDs of the books the user already commented on, used below to leave
                            // those books out of the suggestions; a non-numeric ebookId is skipped.
                            val commentBookIds = ArrayList<Int>()
                            data.allReviewInfo.commentList.map {
                                it.ebookId.toIntOrNull()?.let { id -> commentBookIds.add(id) }
                            }

                            // Keeps only purchased, non-subscription books (subsId <= 0) that are
                            // not hidden and not in an excluded series. It also drops books found
                            // in commentBookIds, which holds only the comments on this first page
                            // of at most 30, and then sorts by buy date, newest first.
                            data.shouldReviewBookList = ManagerRegistry.myBookManager.getBooks()
                                .toList()
                                .filterNot { it.isSample } // Remove sample
                                .filter { it.subsId <= 0 } // Remove subscription
                                .filter { !userManager.isBookExcluded(it.bookId) } // Remove hidden book
                                .filterNot { it.seriesId > 0 && userManager.isSeriesExcluded(it.seriesId) } // Remove exclude series
                                .filterNot { commentBookIds.contains(it.bookId) } // Remove reviewed book
                                .sortedWith(BuyDateDescendingComparator()) // Sort Buy date descending

                            onLoaded.invoke(
                                data,
                                "userGetUserComment"
                            )
                        }
                    } else if (status.errorCode == 8 && loadMoreKey == null) {

                        // success = false, error code = 8 when user doesn't have any comment
                        val reviewList = ArrayList<Review>()
                        // Error code 8 on a first-page request is treated as an empty result, not
                        // a failure. It reaches onLoaded with NOT_FOUND_COMMENT recorded in the
                        // pagination. Code 8 on a follow-up page goes to the final else and
                        // onFailed.
                        val pagination =
                            Pagination(
                                error = CommentLoadResult.NOT_FOUND_COMMENT
                            )

                        val userCommentInfo = ReviewInfo(
                            0,
                            reviewList,
                            pagination
                        )

                        val data = MyReviewBookInfo(
                            emptyList(),
                            userCommentInfo
                        )

                        // This is the same filter chain as the first-page success path, minus the
                        // reviewed-book filter, because there are no comments to exclude.
                        data.shouldReviewBookList = ManagerRegistry.myBookManager.getBooks()
                            .filterNot { it.isSample } // Remove sample
                            .filter { it.subsId <= 0 } // Remove subscription
                            .filter { !userManager.isBookExcluded(it.bookId) } // Remove hidden book
                            .filterNot { it.seriesId > 0 && userManager.isSeriesExcluded(it.seriesId) } // Remove exclude series
                            .sortedWith(BuyDateDescendingFallbackComparator()) // Sort Buy date descending

                        onLoaded.invoke(
                            data,
                            "userGetUserComment"
                        )
                    } else {
                        // Any other status is logged and then passed to onFailed. A null
                        // description is replaced with "Unknown error".
                        GlobalVariables.logCheckDetail("error code = ${status.errorCode} status = ${status.description} data = $data")
                        onFailed.invoke(
                            status.errorCode,
                            status.description ?: "Unknown error",
                            false
                        )
                    }
                }
            },
            FailureCallbackAdapter(onFailed)
        )
    }

    /**
     * Ceiling division by the page size of 30: one extra page is added when a partial page
     * remains.
     */
    private fun pageCount(count: Int): Int {
        val numberOfPages = count / 30
        return if (count % 30 > 0) {
            numberOfPages + 1
        } else {
            numberOfPages
        }
    }

    /**
     * Subclassing TypeToken captures the generic argument at runtime, so the response type can be
     * handed to callAPI.
     */
    private class UserCommentResponseType : TypeToken<ResponseBody<UserGetUserCommentResponseData>>()

    /**
     * Arguments are swapped so later buy dates sort first; each element is cast to Book, so other
     * types throw ClassCastException.
     */
    private class BuyDateDescendingComparator<T> : Comparator<T> {
        /**
         * compareValues treats null as smallest, so if buyDate can be null, books without one sort
         * after dated books here.
         */
        override fun compare(a: T, b: T): Int = compareValues((b as Book).buyDate, (a as Book).buyDate)
    }

    /**
     * This comparator has the same logic as BuyDateDescendingComparator and is used only for the
     * no-comment suggestion list.
     */
    private class BuyDateDescendingFallbackComparator<T> : Comparator<T> {
        override fun compare(a: T, b: T): Int = compareValues((b as Book).buyDate, (a as Book).buyDate)
    }

    /**
     * Adapts API-level failures such as transport errors to the onFailed lambda.
     */
    private class FailureCallbackAdapter(
        private val onFailed: (Int, String, Boolean) -> Unit
    ) : OnFailureCallback {
        /**
         * The throwable is dropped, and false is always passed as the third argument, matching the
         * error-status path rather than the missing-token path.
         */
        override fun onFailure(errorCode: Int, failureDescription: String, throwable: Throwable?) {
            onFailed.invoke(errorCode, failureDescription, false)
        }
    }
}
