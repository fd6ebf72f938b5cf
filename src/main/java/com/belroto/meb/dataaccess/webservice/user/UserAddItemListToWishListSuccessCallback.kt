/*
 * Parses the raw JSON reply to an add-item-list-to-wish-list request as a StatusOnlyResponse,
 * using its TypeToken, and resumes the continuation once.
 */
package com.belroto.meb.dataaccess.webservice.user

import com.belroto.meb.asynctask.webservice.OnSuccessCallback
import com.belroto.meb.asynctask.webservice.StatusOnlyResponse
import com.belroto.meb.dataaccess.webservice.model.Result
import com.belroto.meb.dataaccess.webservice.model.asSuccess
import com.belroto.meb.dataaccess.webservice.user.model.wishList.UserAddItemListToWishList
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import unnamed.JsonUtil

class UserAddItemListToWishListSuccessCallback(private val cont: Continuation<Result<UserAddItemListToWishList.Fail, Boolean>>) : OnSuccessCallback<String> {
    override fun onSuccess(response: String) {
        val statusOnly = JsonUtil.fromJson<StatusOnlyResponse>(response,
                UserAddItemListToWishListStatusType().type)
        // The call always resumes with Success carrying the flag, so a reply with success false
        // reaches the caller as Success(false) and not as a Failure.
        cont.resume(asSuccess(statusOnly.status.success))
    }
}
