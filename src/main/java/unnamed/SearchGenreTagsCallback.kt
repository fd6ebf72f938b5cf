/*
 * Sends the tag_list of a genre-tag search to onSuccess on a success status. Otherwise, and on
 * transport failure, onFailed gets the error code and description.
 */
package unnamed

import com.belroto.meb.asynctask.webservice.BaseCallback
import com.belroto.meb.asynctask.webservice.ResponseBody
import com.belroto.meb.dataaccess.webservice.tag.response.UserSearchGenreTagData
import com.belroto.meb.dataaccess.webservice.tag.response.UserSearchGenreTagsResponse

class SearchGenreTagsCallback(
    private val onSuccess: (List<UserSearchGenreTagData>) -> Unit,
    private val onFailed: (Int?, String) -> Unit
) : BaseCallback<ResponseBody<UserSearchGenreTagsResponse>>() {
    override fun onSuccess(response: ResponseBody<UserSearchGenreTagsResponse>) {
        if (response.status.success) {
            // data is assumed present on success; null data throws here instead of calling either
            // lambda.
            onSuccess.invoke(response.data!!.tag_list)
        } else {
            onFailed.invoke(response.status.errorCode, response.status.description)
        }
    }

    override fun onFailure(errorCode: Int, failureDescription: String, ex: Throwable?) {
        onFailed.invoke(errorCode, failureDescription)
    }
}
