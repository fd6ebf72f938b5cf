/*
 * Turns one page of assigned_list into AssignedTagBookViewModels and writes the counts into the
 * shared TagPagination before calling onSuccess, so the lambda already sees the advanced page.
 * Errors and transport failures go to onFailed.
 */
package unnamed

import com.belroto.meb.asynctask.webservice.BaseCallback
import com.belroto.meb.asynctask.webservice.ResponseBody
import com.belroto.meb.dataaccess.webservice.tag.response.UserSearchAssignedGenreTagByUserResponse

class SearchAssignedGenreTagsCallback(
    private val pagination: TagPagination,
    private val onSuccess: (List<AssignedTagBookViewModel>) -> Unit,
    private val onFailed: (Int?, String) -> Unit
) : BaseCallback<ResponseBody<UserSearchAssignedGenreTagByUserResponse>>() {
    override fun onSuccess(response: ResponseBody<UserSearchAssignedGenreTagByUserResponse>) {
        val status = response.status
        val data = response.data
        val models = mutableListOf<AssignedTagBookViewModel>()
        if (status.success && data != null) {
            for (dto in data.assigned_list) {
                models.add(AssignedTagBookViewModel(
                        dto.book_name,
                        dto.category_id,
                        dto.book_id,
                        dto.tag_list
                ))
            }
            pagination.currentItem += models.size
            pagination.totalItem = data.count
            // Ceiling of count over the page size of 40 used by the request: 81 gives 3, 80 gives
            // 2, and 0 gives 0.
            pagination.totalPage = if (data.count % 40 != 0) (data.count / 40) + 1 else data.count / 40
            pagination.currentPage += 1
            onSuccess.invoke(models)
        } else if (!status.success) {
            onFailed.invoke(status.errorCode, status.description)
        }
    }

    override fun onFailure(errorCode: Int, failureDescription: String, ex: Throwable?) {
        onFailed.invoke(errorCode, failureDescription)
    }
}
