/*
 * Runs the genre-tag book search against the secure web service. It packs the search arguments
 * into a request object and sends it through APIConnector with API_NAME and an action name. It
 * then turns the JSON reply into either a converted book list with a count, or a single failure
 * value. Server errors and transport errors both go through one error-code table, so callers only
 * ever receive UserSearchBookByGenreTagsFail values.
 */
package com.belroto.meb.dataaccess.webservice.tag

import com.belroto.meb.asynctask.webservice.APIConnector
import com.belroto.meb.asynctask.webservice.OnFailureCallback
import com.belroto.meb.asynctask.webservice.OnSuccessCallback
import com.belroto.meb.asynctask.webservice.ResponseBody
import com.belroto.meb.dataaccess.webservice.search.response.toBusinessModels
import com.belroto.meb.dataaccess.webservice.store.model.search.UserSearchBookByGenreTagsFail
import com.belroto.meb.dataaccess.webservice.store.model.search.UserSearchBookByGenreTagsRequest
import com.belroto.meb.dataaccess.webservice.tag.response.UserSearchBookByGenreTagsResponse
import unnamed.Book
import unnamed.JsonUtil
import com.google.gson.reflect.TypeToken

object GenreTagsAPI {

    /**
     * Every call here goes to MEB_SECURE_API_URL, and the action string selects the operation
     * within the API_NAME service.
     */
    private fun callSecure(action: String, request: Any, onSuccessCallback: OnSuccessCallback<String>, onFailureCallback: OnFailureCallback) {
        APIConnector.callAPI(APIConnector.MEB_SECURE_API_URL, API_NAME, action, request, onSuccessCallback, onFailureCallback)
    }

    /**
     * Maps numeric error codes to failure kinds; any code not listed, for example 0, 9 or 16,
     * falls through to InternetFail.
     */
    private fun getUserSearchBookByGenreTagsFail(errorCode: Int) =
        when (errorCode) {
            1, 2 -> UserSearchBookByGenreTagsFail.InvalidInputTagId
            3 -> UserSearchBookByGenreTagsFail.InvalidInputCategoryId
            4, 5, 6, 7, 8, 13 -> UserSearchBookByGenreTagsFail.InvalidInput
            12 -> UserSearchBookByGenreTagsFail.NotFoundBook
            14 -> UserSearchBookByGenreTagsFail.InvalidInputSortBy
            15 -> UserSearchBookByGenreTagsFail.InvalidInputCategoryGroupId
            else -> UserSearchBookByGenreTagsFail.InternetFail
        }

    @JvmStatic
    fun userSearchBookByGenreTag(tagList: List<Int>, categoryIdList: List<Int>
                                 , price: String, resultPerPage: Int, pageNo: Int
                                 , bundleType: Int?, condition: String? = null, categoryGroupId: Int? = null
                                 ,onFail: (UserSearchBookByGenreTagsFail) -> Unit
                                 ,onSuccess: (List<Book>, Int) -> Unit) {
        // Arguments are copied into the request's snake_case fields, and nullable ones such as
        // bundleType stay null when the caller leaves them out.
        val request = UserSearchBookByGenreTagsRequest(
            tag_id_list = tagList,
            category_id_list = categoryIdList,
            price = price,
            page_no = pageNo,
            result_per_page = resultPerPage,
            bundle_type = bundleType,
            condition = condition,
            category_group_id = categoryGroupId
        )
        this.callSecure("userSearchBookByGenreTags", request, object : OnSuccessCallback<String> {
            override fun onSuccess(it: String) {
                // The anonymous TypeToken keeps the generic argument, so the parsed ResponseBody
                // gets a typed data field.
                val responseBody: ResponseBody<UserSearchBookByGenreTagsResponse> =
                    JsonUtil.fromJson(it, object : TypeToken<ResponseBody<UserSearchBookByGenreTagsResponse>>() {}.type)

                val status = responseBody.status
                if (status.success) {
                    val responseResult = responseBody.data
                    // A successful status with no data is still reported as a failure, using
                    // whatever error code that status carries.
                    if (responseResult != null) {
                        // The count from the reply is passed on as given, beside the converted
                        // book list.
                        onSuccess.invoke(responseResult.books.toBusinessModels(), responseResult.count)
                    } else {
                        onFail.invoke(getUserSearchBookByGenreTagsFail(status.errorCode))
                    }
                } else {
                    onFail.invoke(getUserSearchBookByGenreTagsFail(status.errorCode))
                }
            }
        }, object : OnFailureCallback {
            // Transport-level failures use the same code table, so any unlisted code is reported
            // as InternetFail.
            override fun onFailure(errorCode: Int, message: String, t: Throwable?) {
                onFail.invoke(getUserSearchBookByGenreTagsFail(errorCode))
            }
        })
    }

    const val API_NAME = "GenreTags"
}
