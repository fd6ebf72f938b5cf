/*
 * Sends the user's genre-tag requests through APIConnector to the "GenreTags" service on the
 * secure API. Each response goes to a callback that converts it and calls onSuccess or onFailed.
 * The token comes from the user manager, and an empty string is sent when there is none;
 * searchUserGenreTags and getGenreTagsByBookId send no token. The two paged searches advance
 * TagPagination only when a response arrives, so a second call made before that asks for the same
 * page again.
 */
package unnamed

import com.belroto.meb.asynctask.webservice.APIConnector
import com.belroto.meb.asynctask.webservice.BaseCallback
import com.belroto.meb.asynctask.webservice.ResponseBody
import com.belroto.meb.dataaccess.webservice.tag.request.UserAssignGenreTagRequest
import com.belroto.meb.dataaccess.webservice.tag.request.UserGetGenreTagsByBookIdRequest
import com.belroto.meb.dataaccess.webservice.tag.request.UserSearchNotAssigneGenreTagsBookListAllItemRequest
import com.belroto.meb.dataaccess.webservice.tag.request.UserSearchAssignedGenreTagRequest
import com.belroto.meb.dataaccess.webservice.tag.request.UserSearchGenreTagsRequest
import com.belroto.meb.dataaccess.webservice.tag.response.TagData
import com.belroto.meb.dataaccess.webservice.tag.response.UserSearchGenreTagData
import com.belroto.meb.dataaccess.webservice.tag.response.UserSearchNotAssigneGenreTagsBookListResponse

/**
 * Each call passes the page after pagination.currentPage, so TagPagination is advanced by the
 * callbacks. seriesIds lives on this instance and is shared by every page of searchNotAssignedGenreTagsBookList.
 */
class GenreTagRepositoryImpl : GenreTagRepository {

    // Series already returned in earlier pages; cleared when paging restarts
    val seriesIds = mutableSetOf<Int>()

    override fun searchAssignedGenreTagByUser(
        bookId: Int?,
        pagination: TagPagination,
        onSuccess: (List<AssignedTagBookViewModel>) -> Unit,
        onFailed: (Int?, String) -> Unit
    ) {
        // Pages of 40, the size SearchAssignedGenreTagsCallback divides by for totalPage, so both
        // must change together. currentPage 0 asks for page 1.
        val request = UserSearchAssignedGenreTagRequest(
            ManagerRegistry.getUserManager().getUserToken() ?: "",
            40,
            pagination.currentPage + 1,
            book_id = bookId
        )
        APIConnector.callAPI(
            APIConnector.MEB_SECURE_API_URL,
            "GenreTags",
            "userSearchAssignedGenreTagByUser",
            request,
            SearchAssignedGenreTagsCallback(pagination, onSuccess, onFailed)
        )
    }

    override fun searchNotAssignedGenreTagsBookList(
        pagination: TagPagination,
        allItems: Boolean,
        onSuccess: (List<ShouldTagBookItem>) -> Unit,
        onFailed: (Int?, String) -> Unit
    ) {
        if (pagination.currentPage == 0) seriesIds.clear()
        // Both choices go to the same service method. Only the non-allItems request sets a page
        // size, 100, which is the size the page-end check below compares against.
        val request: Any = if (allItems) {
            UserSearchNotAssigneGenreTagsBookListAllItemRequest(
                ManagerRegistry.getUserManager().getUserToken() ?: "",
                pagination.currentPage + 1
            )
        } else {
            UserSearchAssignedGenreTagRequest(
                ManagerRegistry.getUserManager().getUserToken() ?: "",
                result_per_page = 100,
                pagination.currentPage + 1
            )
        }
        APIConnector.callAPI(
            APIConnector.MEB_SECURE_API_URL,
            "GenreTags",
            "userSearchNotAssigneGenreTagsBookList",
            request,
            object :
                BaseCallback<ResponseBody<UserSearchNotAssigneGenreTagsBookListResponse>>() {
                override fun onSuccess(
                    response: ResponseBody<UserSearchNotAssigneGenreTagsBookListResponse>
                ) {
                    val status = response.status
                    val data = response.data
                    val books = mutableListOf<ShouldTagBookItem>()
                    if (status.success && data != null) {
                        // Skips books excluded by id or by series, then keeps only the first book
                        // seen of each positive series id across all pages. Example, with nothing
                        // excluded: page 1 with A and B in series 7 and C with series 0 yields A
                        // and C, and a series 7 book on page 2 is dropped.
                        for (dto in data.books) {
                            if (ManagerRegistry.getUserManager().isBookExcluded(dto.book_id)) continue
                            if (ManagerRegistry.getUserManager().isSeriesExcluded(dto.series_id)) continue
                            if (dto.series_id !in seriesIds) {
                                books.add(ShouldTagBookItem(
                                    dto.book_id,
                                    dto.category_id,
                                    dto.book_name,
                                    dto.series_id
                                ))
                                if (dto.series_id > 0) seriesIds.add(dto.series_id)
                            }
                        }
                        // An empty first page after filtering is reported as error code 4 "empty"
                        // and pagination stays at 0. An empty later page still succeeds.
                        if (pagination.currentPage == 0 && books.isEmpty()) {
                            onFailed.invoke(4, "empty")
                        } else {
                            // currentItem counts only the books kept after filtering, while
                            // totalItem is the server's count, so currentItem can end below
                            // totalItem.
                            pagination.currentItem += books.size
                            pagination.totalItem = data.count
                            // Uses the raw page size and is computed before currentPage moves on.
                            // 100 books on page 0 give totalPage 2. A later page of 37 books at
                            // currentPage 1 gives 2, which equals currentPage after the increment
                            // and marks the last page.
                            pagination.totalPage =
                                if (data.books.size < 100) pagination.currentPage + 1
                                else pagination.currentPage + 2
                            pagination.currentPage++
                            onSuccess.invoke(books)
                        }
                    } else if (!status.success) {
                        onFailed.invoke(
                            status.errorCode,
                            status.description
                        )
                    }
                }

                override fun onFailure(
                    errorCode: Int,
                    failureDescription: String,
                    ex: Throwable?
                ) {
                    // Pagination is left untouched, so a retry asks for the same page. The
                    // exception is not passed on.
                    onFailed.invoke(errorCode, failureDescription)
                }
            }
        )
    }

    override fun assignGenreTags(
        bookId: Int,
        tagList: List<Int>,
        onSuccess: () -> Unit,
        onFailed: (Int?, String) -> Unit
    ) {
        val request = UserAssignGenreTagRequest(
            ManagerRegistry.getUserManager().getUserToken() ?: "", tagList, bookId)
        // AssignGenreTagsCallback only reports success or failure; nothing comes back about the
        // assigned tags.
        APIConnector.callAPI(
            APIConnector.MEB_SECURE_API_URL,
            "GenreTags",
            "userAssignGenreTags",
            request,
            AssignGenreTagsCallback(onSuccess, onFailed)
        )
    }

    override fun searchUserGenreTags(
        tagId: Int?,
        tagIdList: List<Int>?,
        tagName: String?,
        categoryIdList: List<Int>?,
        isDefault: String?,
        officerOnly: String?,
        resultPerPage: Int?,
        pageNo: Int?,
        onSuccess: (List<UserSearchGenreTagData>) -> Unit,
        onFailed: (Int?, String) -> Unit
    ) {
        val request = UserSearchGenreTagsRequest(
            tagId,
            tagIdList,
            tagName,
            categoryIdList,
            isDefault,
            officerOnly,
            resultPerPage,
            pageNo
        )
        // There is no TagPagination here: the caller picks pageNo and resultPerPage, and null
        // filters are passed through into the request.
        APIConnector.callAPI(
            APIConnector.MEB_SECURE_API_URL,
            "GenreTags",
            "userSearchGenreTags",
            request,
            SearchGenreTagsCallback(onSuccess, onFailed)
        )
    }

    override fun getGenreTagsByBookId(
        bookId: Int,
        itemType: String,
        onSuccess: (List<TagData>) -> Unit,
        onFailed: (Int?, String) -> Unit
    ) {
        // An empty itemType is sent as "book". Any other value, blank ones included, is sent
        // unchanged.
        val request = UserGetGenreTagsByBookIdRequest(bookId, if (itemType == "") "book" else itemType)
        APIConnector.callAPI(
            APIConnector.MEB_SECURE_API_URL,
            "GenreTags",
            "userGetGenreTagsByBookId",
            request,
            GenreTagsByBookIdCallback(onSuccess, onFailed)
        )
    }

}
