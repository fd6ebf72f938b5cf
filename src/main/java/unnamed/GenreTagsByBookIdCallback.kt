/*
 * Sends a book's tag_list to onSuccess when the status succeeds. Otherwise onFailed gets the error
 * code and description, and unlike the other callbacks it takes a non-null code.
 */
package unnamed

import com.belroto.meb.asynctask.webservice.BaseCallback
import com.belroto.meb.asynctask.webservice.ResponseBody
import com.belroto.meb.dataaccess.webservice.tag.response.TagData
import com.belroto.meb.dataaccess.webservice.tag.response.UserGetGenreTagsByBookIdResponse

class GenreTagsByBookIdCallback(
    private val onSuccess: (List<TagData>) -> Unit,
    private val onFailed: (Int, String) -> Unit
) : BaseCallback<ResponseBody<UserGetGenreTagsByBookIdResponse>>() {
    override fun onSuccess(response: ResponseBody<UserGetGenreTagsByBookIdResponse>) {
        if (response.status.success) {
            // A success status with null data throws here instead of reaching either lambda.
            onSuccess.invoke(response.data!!.tag_list)
        } else {
            onFailed.invoke(response.status.errorCode, response.status.description)
        }
    }

    override fun onFailure(errorCode: Int, failureDescription: String, ex: Throwable?) {
        onFailed.invoke(errorCode, failureDescription)
    }
}
